/*
 * Lets the user write a question with a title and body, attach at most one image or video and at
 * most one audio clip, and post it to the server. Attachments come from permission-gated pickers
 * or a recording screen and are held only as local paths until sending. Sending runs a chain of
 * uploads, audio first and then the image or video, where each success callback stores the
 * returned URLs and sizes in fields and starts the next step, until upSendQuestion posts all
 * fields as JSON. A wait dialog shown at send time is closed by an upload error or by the post's
 * result. A global player-state observer swaps the audio icons, and a layout listener lifts the
 * bottom bar when the keyboard opens.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AddQuestionBean;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.ImgVideoMoudle;
import com.hjq.singchina.http.model.Mp3QuesMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ErrorCallback;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.widget.LocalMusicView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yhao.floatwindow.FloatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SendQuestionActivity extends MyActivity {

    @BindView(R.id.asktitle)
    EditText asktitle;
    @BindView(R.id.asktxt)
    EditText asktxt;
    @BindView(R.id.media_fl)
    FrameLayout media_fl;
    @BindView(R.id.msg_video)
    ImageView msg_video;
    @BindView(R.id.mediafengmian)
    ImageView mediafengmian;
    @BindView(R.id.sendask)
    TextView sendask;
    @BindView(R.id.mp3_img)
    ImageView mp3_img;
    @BindView(R.id.mp3status)
    ImageView mp3status;
    @BindView(R.id.mp3time)
    TextView mp3time;
    @BindView(R.id.mp3ll)
    LinearLayout mp3ll;
    @BindView(R.id.bottomll)
    LinearLayout bottomll;

    /**
     * Local path of the picked image or video; empty means none. Its "mp4" suffix is what the
     * audio buttons use to detect an attached video.
     */
    private String mMediaPath="";
    /**
     * Local path of the audio from the file picker or the recorder; empty means none. A non-empty
     * value blocks a second audio, and an "mp3" or "wav" suffix blocks picking a video.
     */
    private String Mp3PathUrl="";
    /**
     * Read from the edit texts only when the post is built, so edits made while uploads run are
     * still sent.
     */
    private String title;

    private String content;

    /**
     * Server URL set by upMp3: for an image it is the uploaded image URL, for a video the cover
     * the server returns. Stays null when nothing was uploaded.
     */
    private String cover;
    /**
     * audio and video stay null unless their upload succeeded; null values go into the posted bean
     * unchanged.
     */
    private String audio;
    /**
     * The "0" defaults are what the post carries for durations and sizes when no matching
     * attachment exists.
     */
    private String audioDuration="0";

    private String video;
    private String videoDuration="0";
    private String videoWidth="0";
    private String videoHeight="0";

    /**
     * 0 after an image is picked, 1 after a video; it is sent as uploadFileType, while audio
     * always uploads with type 2.
     */
    private int mediaType;
    private String picWidth="0";
    private String picHeight="0";

    /**
     * Menu entries for choosePhoto; order matters because onSelected maps position 0 to image and
     * 1 to video.
     */
    private List<String> seleList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_question;
    }

    @Override
    protected void initView() {
        //获取当前窗口最上层的View对象
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

        seleList.add("图片");
        seleList.add("视频");


        initPlayer();



        asktitle.setFocusable(true);
        asktitle.setFocusableInTouchMode(true);
        asktitle.requestFocus();

        // The keyboard request runs once, 200 ms later, on the timer's own thread; the timer
        // cancels itself after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(asktitle, 0);
                timer.cancel();
            }
        }, 200);
        asktitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is shown only while the title is non-empty; the body is checked
                // only when send is tapped.
                if (!StringUtils.isEmpty(s.toString())) {
                    sendask.setVisibility(View.VISIBLE);
                } else {
                    sendask.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The observer is bound to this activity's lifecycle. PLAYING switches to the playing icon and
     * hides the floating window "scv"; STOP or IDEA restore the audio image and pause icon; any
     * other stage leaves the views unchanged.
     */
    private void initPlayer() {
        // 监听当前整体的播放状态
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playback) {
                if (playback.getStage().equals("PLAYING")) {
                    mp3status.setImageResource(R.mipmap.playering);
                    FloatWindow.get("scv").hide();
                } else if (playback.getStage().equals("STOP") || playback.getStage().equals("IDEA")) {
                    Glide.with(SendQuestionActivity.this).load(R.mipmap.mp3_img).into(mp3_img);
                    mp3status.setImageResource(R.mipmap.wd_mp3_pause);
                }
            }
        });
    }

    private void showSoftInput(EditText editText){
        InputMethodManager inputManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText,0);
    }
    @Override
    protected void initData() {

    }

    /**
     * The attachment rules across these cases: one image or video, one audio, and a video and an
     * audio never together.
     */
    @OnClick({R.id.askfile, R.id.cancel, R.id.jdimg, R.id.jdyuyin, R.id.delectmedia, R.id.msg_video, R.id.mp3status, R.id.delectvideo, R.id.sendask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.askfile://添加mp3音频

                if (!StringUtils.isEmpty(Mp3PathUrl)) {
                    toast("只能发布一段音频");
                    return;
                }

                if (mMediaPath.endsWith("mp4")){
                    toast("请先删除视频，才能添加音频");
                    return;
                }

                // 正在播放则先停止
                if (StarrySky.with().isPlaying()) {
                    StarrySky.with().stopMusic();
                }

                // Only playBGMPath of the picker listener acts: it stores the path, shows the
                // audio row and labels it with the Wan duration plus "s".
                XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            LocalMusicView newInstance = LocalMusicView.newInstance(false);
                            newInstance.setListerer(new LocalMusicView.BGMListerer() {
                                @Override
                                public void playBGM(int index) {
                                }

                                @Override
                                public void playBGMPath(String path) {

                                    Mp3PathUrl=path;
                                    mp3ll.setVisibility(View.VISIBLE);
                                    mp3time.setText(Wan.getLocalVideoDuration(Mp3PathUrl)+"s");
                                }

                            });
                            newInstance.show(getActivity().getSupportFragmentManager(),"");
                        }else {
                            toast("请授予我部分权限呀");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });

                break;
            case R.id.cancel:
                // Confirming stops any playing audio and closes the screen; cancelling keeps the
                // draft as it is.
                new MessageDialog.Builder(getActivity())
                        .setMessage("确定要放弃编辑吗?")
                        .setMessageSize(16)
                        .setConfirm("确定")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if (StarrySky.with().isPlaying()){
                                    StarrySky.with().stopMusic();
                                }
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.jdimg:
                // mMediaPath holds either the single image or the single video. Any non-empty
                // value blocks a second pick.
                if (StringUtils.isEmpty(mMediaPath)){
                    choosePhoto();
                }else {
                    toast("只能发布一张图片或一段视频");
                }

                break;
            case R.id.jdyuyin:

                // Same two checks as the file picker, in the other order. The recorder needs
                // storage and microphone permission, and its result comes back to onActivityResult
                // under request code 111.
                if (mMediaPath.endsWith("mp4")){
                    toast("请先删除视频，才能添加音频");
                    return;
                }


                if (!StringUtils.isEmpty(Mp3PathUrl)) {
                    toast("只能发布一段音频");
                    return;
                }
                XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.RECORD_AUDIO).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(SendQuestionActivity.this, SoundRecordingActivity.class);
                            startActivityForResult(intent, 111);
                        }else {
                            toast("请授予我部分权限呀");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
                break;
            case R.id.delectmedia:
                // Only the local path is cleared. mediaType keeps its old value, which is harmless
                // because the send step checks mMediaPath first.
                mMediaPath="";
                media_fl.setVisibility(View.GONE);
                break;
            case R.id.delectvideo:
                // This case clears the audio attachment, not the image or video: the path is
                // emptied, the row hidden and playback stopped.
                Mp3PathUrl = "";
                mp3ll.setVisibility(View.GONE);
                StarrySky.with().stopMusic();
                break;
            case R.id.msg_video:
                FullVideoActivity.gotoFullVideoAct(this, mMediaPath, "", 1);
                break;
            case R.id.mp3status:
                // Plays the local audio file as a single song. The id is the current time in
                // milliseconds, so each tap yields a new id.
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId("" + TimeUtils.getNowMills());
                songInfo.setSongName("未知音频");
                songInfo.setSongUrl(Mp3PathUrl);

                StarrySky.with().playSingleMusicByInfo(songInfo);

                // The audio image switches to the answer drawable while playing; both listener
                // methods return false, so Glide handles the load as usual, and the player
                // observer restores the image on STOP or IDEA.
                Glide.with(this)
                        .load(R.mipmap.answer)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(mp3_img);
                break;
            case R.id.sendask:

                // Both title and body must be non-empty. The chain goes audio, then image or
                // video, then the post. Example: audio plus image runs upMp3(audio, 2), its
                // success runs upMp3(image, 0), and that success runs upSendQuestion. With nothing
                // attached the post starts at once.
                if (asktitle.getText().toString().length()>0&&asktxt.getText().toString().length()>0){
                    showDialog();
                    //先上传音频
                    if (!StringUtils.isEmpty(Mp3PathUrl)) {

                        upMp3(Mp3PathUrl, 2);
                        // Returning here matters: the audio success callback starts the media
                        // upload itself, so going on would start it a second time.
                        return;
                    }
                    if (!StringUtils.isEmpty(mMediaPath)){
                        upMp3(mMediaPath,mediaType);
                    }else {
                        upSendQuestion();
                    }


                }else {
                    toast("您还有什么东西没有填写吧~");
                }


                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so in this screen leaving goes through the cancel dialog or a
        // successful post.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends one multipart POST with the file and uploadFileType. The reply arrives asynchronously,
     * and fileType decides which model parses it and which fields it fills before the chain goes
     * on.
     */
    private void upMp3(String filePath,int fileType) {

        OkGo.<String>post(Api.smartupload)
                .headers("Authorization", Api.getHeads())
                .params("file", new File(filePath))
                .params("uploadFileType",fileType)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Audio reply: its URL and duration are stored, then the chain moves to
                        // the image or video if one is attached.
                        if (fileType==2) {
                            Mp3QuesMoudle mp3QuesMoudle = GsonUtils.fromJson(s, Mp3QuesMoudle.class);
                            audio = mp3QuesMoudle.getData().getUrl();
                            // The duration is turned into a string by concatenation, the form the
                            // post bean takes.
                            audioDuration = mp3QuesMoudle.getData().getDuration() + "";
                            if (!StringUtils.isEmpty(mMediaPath)) {

                                upMp3(mMediaPath, mediaType);
                            } else {
                                upSendQuestion();
                            }
                        }else{
                            ImgVideoMoudle imgVideoMoudle=GsonUtils.fromJson(s,ImgVideoMoudle.class);
                            // Image reply: the image URL itself becomes the cover, with its width
                            // and height.
                            if (fileType==0){//上传图片
                                cover=imgVideoMoudle.getData().getUrl();
                                picWidth=imgVideoMoudle.getData().getWidth()+"";
                                picHeight=imgVideoMoudle.getData().getHeight()+"";
                            }else{//上传视频
                                // Video reply: the server supplies both the cover and the video
                                // URL, plus duration and size.
                                cover = imgVideoMoudle.getData().getCover();
                                video = imgVideoMoudle.getData().getUrl();
                                videoDuration = imgVideoMoudle.getData().getDuration();
                                videoWidth=imgVideoMoudle.getData().getWidth()+"";
                                videoHeight=imgVideoMoudle.getData().getHeight()+"";
                            }
                            // Image or video is always the last upload, so the post follows
                            // directly.
                            upSendQuestion();
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Progress is passed to the base callback only; nothing on screen shows
                        // it.
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    // A failed upload stops the chain here, so the question is not posted. The wait
                    // dialog closes and a toast is shown.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        toast("服务器拥挤,请您稍后再试");
                    }
                });

    }

    /**
     * Builds the post from whatever the upload fields hold right now. Tag is always empty.
     */
    private void upSendQuestion() {

        title=asktitle.getText().toString();
        content=asktxt.getText().toString();
        AddQuestionBean addQuestionBean=new AddQuestionBean();
        addQuestionBean.setTitle(title);
        addQuestionBean.setTag("");
        addQuestionBean.setContent(content);
        addQuestionBean.setCover(cover);
        addQuestionBean.setAudio(audio);
        addQuestionBean.setVideo(video);
        addQuestionBean.setAudioDuration(audioDuration);
        addQuestionBean.setVideoDuration(videoDuration);
        addQuestionBean.setVideoWidth(videoWidth);
        addQuestionBean.setVideoHeight(videoHeight);
        addQuestionBean.setPicWidth(picWidth);
        addQuestionBean.setPicHeight(picHeight);
        String json=GsonUtils.toJson (addQuestionBean);

        // The whole bean goes up as a JSON body with the same Authorization header as the uploads.
        OkGo.<String>post(Api.qaadd)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ErrorCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try{
                            // The refresh event is posted on every HTTP success, before the reply
                            // is parsed, so it fires even when the server refuses the question.
                            EventBus.getDefault().post("refreshQaList");
                            DefauleMoudle defauleMoudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                            toast(defauleMoudle.getMessage());
                            // A refused question stays on screen, with what was typed.
                            if (defauleMoudle.isSuccess()) {
                                finish();
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void MyOnError(Call call, Response response, Exception e, String s) {
                        hideDialog();
                    }
                });
    }

    /**
     * 界面回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Nothing changes when the recorder returns no intent. The result code itself is not
        // checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // The recorder's path is taken from the "filePath" extra and shown with its duration.
        if (requestCode == 111) {//录制音频
            mp3ll.setVisibility(View.VISIBLE);
            Mp3PathUrl = data.getStringExtra("filePath");
            mp3time.setText(Wan.getLocalVideoDuration(Mp3PathUrl)+"s");
        }

    }

    private void choosePhoto() {
        // Needs storage and camera permission before the menu opens. An image may be picked even
        // when audio is attached; only the video entry checks for audio.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    new MenuDialog.Builder(SendQuestionActivity.this)
                            .setList(seleList)
                            .setDialogTitle("请选择")
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, String data) {
                                    if (position == 0) {//图片
                                        chooseTupian();
                                    } else if (position == 1) {
                                        // Only audio paths ending in mp3 or wav block the video
                                        // choice here.
                                        if (Mp3PathUrl.endsWith("mp3") || Mp3PathUrl.endsWith("wav")) {
                                            toast("请先删除音频，才能添加视频");
                                            return;
                                        }
                                        chooseVideo();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }

                            })
                            .show();
                }else {
                    toast("请授予我部分权限呀");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    toast("被永久拒绝授权，请手动授予权限");
                } else {
                    toast("获取权限失败");
                }
            }

        });
    }

    private void chooseVideo() {
        // Asks the video picker for one video and uses only the first entry of the result.
        VideoSelectActivity.start(this, 1, new VideoSelectActivity.OnVideoSelectListener() {

            @Override
            public void onSelected(List<VideoSelectActivity.VideoBean> data) {
                // mediaType is set before the path so a later send uploads it as type 1.
                mediaType=1;
                media_fl.setVisibility(View.VISIBLE);
                mMediaPath = data.get(0).getVideoPath();
                // Glide loads the local video path into the cover view with 4-unit rounded corners
                // on all sides.
                GlideApp.with(getActivity())
                        .load(mMediaPath)
                        .apply(new RequestOptions()
                                .transform(new GlideRoundedCornersTransform(SendQuestionActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))
                        )
                        .into(mediafengmian);
                // The play overlay is shown only for a video; tapping it opens the full-screen
                // player with the local path.
                msg_video.setVisibility(View.VISIBLE);

            }

        });
    }

    private void chooseTupian() {
        // Only the first selected path is used; cancelling the picker changes nothing.
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(List<String> data) {
                // mediaType 0 makes a later send upload the file as an image.
                mediaType=0;
                media_fl.setVisibility(View.VISIBLE);
                mMediaPath = data.get(0);
                GlideApp.with(getActivity())
                        .load(mMediaPath)
                        .apply(new RequestOptions()
                                .transform(new GlideRoundedCornersTransform(SendQuestionActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))
                        )
                        .into(mediafengmian);
                // An image has no play overlay, so it is hidden again in case a video was shown
                // before.
                msg_video.setVisibility(View.GONE);
            }



        });
    }

    /**
     * 内部类实现OnGlobalLayoutListener接口，用来监听输入法弹窗对布局输入框的影响。
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int getScreenHeight() {
            return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();//这个方法已过时，但能用
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            //获取当前窗口的可视区域
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //计算出键盘的高度
            int keyHeight = getScreenHeight() - rect.bottom;
            if (keyHeight>0){//输入法弹窗了
                // Fresh wrap-content params replace whatever params the layout gave the bar, in
                // both branches.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0,keyHeight+500);

                bottomll.setLayoutParams(layoutParams);
            }else {//收缩了
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                bottomll.setLayoutParams(layoutParams);
            }

        }
    }

}
