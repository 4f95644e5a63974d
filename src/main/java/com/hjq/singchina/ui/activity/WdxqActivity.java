/*
 * Shows one topic fetched from Api.qadetail by its id: the author, title, text, an optional audio
 * clip and cover, a like button, sharing, and two pages that hold a TeacherAnswerFragment and a
 * TalkListFragment. initData stores the parsed topic in moudle and accountId, and the click
 * handlers, the like toggle and the page listeners read those fields afterwards. A reply starts in
 * the text box, or in the image, video or recording pickers. Media is first uploaded by sendMsg's
 * caller sendSmartMedia, whose returned URL and sizes feed sendMsg, and each accepted reply is
 * echoed as a QaListBean posted on EventBus. Audio playback goes through StarrySky, and the play
 * button and the playback-state observer keep isPlayMusic and the play icon in step.
 */
package com.hjq.singchina.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.KeyboardUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.ImgVideoMoudle;
import com.hjq.singchina.http.model.Mp3QuesMoudle;
import com.hjq.singchina.http.model.QaCommentBean;
import com.hjq.singchina.http.model.QaDetailMoudle;
import com.hjq.singchina.http.model.QaLikeBean;
import com.hjq.singchina.http.model.QaShareMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.ui.fragment.TalkListFragment;
import com.hjq.singchina.ui.fragment.TeacherAnswerFragment;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.yhao.floatwindow.FloatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WdxqActivity extends MyActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.xxyimg)
    CircularImageView xxyimg;
    @BindView(R.id.wdname)
    TextView wdname;
    @BindView(R.id.xxyhot)
    TextView xxyhot;
    @BindView(R.id.xxyrl)
    RelativeLayout xxyrl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.wdtitle)
    TextView wdtitle;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.mp3_img)
    ImageView mp3_img;
    @BindView(R.id.mp3status)
    ImageView mp3status;
    @BindView(R.id.mp3ll)
    LinearLayout mp3ll;
    @BindView(R.id.mp3time)
    TextView mp3time;
    @BindView(R.id.wdimg)
    ImageView wdimg;
    @BindView(R.id.vudeoimg)
    ImageView vudeoimg;
    @BindView(R.id.zannum)
    TextView zannum;
    @BindView(R.id.wd_zan)
    ImageView wdZan;
    /**
     * Despite its name, this EditText is the reply box: initSearch sends its text as a Text
     * comment when Enter is released, and sendEvent empties it after a successful post.
     */
    @BindView(R.id.input_et)
    EditText searchEt;
    /**
     * Bottom bar that is visible only while page 0 is showing, and only when the stored isTeacher
     * flag is true or the topic's accountId matches the signed-in account.
     */
    @BindView(R.id.teacher_botm)
    LinearLayout teacher_botm;
    @BindView(R.id.flimg)
    FrameLayout flimg;

    /**
     * Tab titles in page order. Index 0 matches teacherAnswerFragment and index 1 matches
     * talkListFragment, so the order of these titles and the order of the fragments added in
     * inittabs must stay the same.
     */
    private String[] mTitle = {"导师解答","评论区域"};
    /**
     * This list object is handed to MyViewPagerAdapter as well, so the adapter and the activity
     * read the same list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Built from mTitle in inittabs and given to the tab bar in initVp. It needs one entry per
     * page.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private MyViewPagerAdapter mPagerAdapter;

    /**
     * Null until the detail request in initData succeeds. dianzan checks for that, while the
     * mp3status, vudeoimg and wdimg handlers read moudle.getData() directly.
     */
    private QaDetailMoudle moudle;
    /**
     * Topic id taken from the launching Intent. It is used as the id parameter of the detail
     * request, as topicId in comment, like and share requests.
     */
    private String classId;
    /**
     * Author account of the topic, set from the detail response. While it is null, the null checks
     * in the page listeners keep the bottom bar hidden unless the isTeacher flag is set.
     */
    private String accountId;

    /**
     * Puts the topic id under the "classId" extra, which initView reads back.
     */
    public static void GoWdxqActivity(Context context,String classid){
        Intent intent=new Intent(context,WdxqActivity.class);
        intent.putExtra("classId",classid);
        // NEW_TASK lets this be started from a Context that is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Creates both page fragments, keeping references so that initData can later pass the loaded
     * topic to them, builds one tab entity per title, wires the listeners and then sets the
     * adapter.
     */
    private void inittabs() {
        teacherAnswerFragment= TeacherAnswerFragment.newInstance();
        mFragments.add(teacherAnswerFragment);
        talkListFragment= TalkListFragment.newInstance();
        mFragments.add(talkListFragment);
        // One HomeTabEntity per title, with 0 passed for both remaining arguments. Two titles give
        // two tabs.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        // initVp sets the tab data before the adapter is attached, so the tab bar already has its
        // two entries when the pager first shows page 0.
        initVp();
        // The adapter gets the same mFragments list, so getCount is 2 here.
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);

    }

    /**
     * Links the tab bar and the pager both ways: tapping a tab moves the pager, and swiping the
     * pager moves the tab indicator. Both directions also decide whether teacher_botm shows.
     */
    private void initVp() {
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0){
                    // Same rule as onPageSelected and initData: on page 0, the bar shows for a
                    // teacher or for the topic's own author. On page 1 it is always hidden.
                    if (SPUtils.getInstance().getBoolean("isTeacher") || (accountId != null && accountId.equals(SaveUserInfo.getAccountId()))){
                        teacher_botm.setVisibility(View.VISIBLE);
                    }else {
                        teacher_botm.setVisibility(View.GONE);
                    }
                }else {
                    teacher_botm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the tab indicator and the bottom bar when the user swipes between pages.
                tabs.setCurrentTab(position);
                // Selecting page 1 from code, as the wd_pinglun button does, also comes through
                // here and hides the bar.
                if (position == 0 && (SPUtils.getInstance().getBoolean("isTeacher") || (accountId != null && accountId.equals(SaveUserInfo.getAccountId())))){
                    teacher_botm.setVisibility(View.VISIBLE);
                }else {
                    teacher_botm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdxq;
    }

    /**
     * True from the moment the play button starts the clip until the user pauses it or the
     * playback observer reports STOP or IDEA.
     */
    private boolean isPlayMusic=false;
    /**
     * Both fragment fields are assigned in inittabs. The detail callback in initData calls into
     * them without a null check, so inittabs has to run before that callback fires.
     */
    private TeacherAnswerFragment teacherAnswerFragment;
    private TalkListFragment talkListFragment;

    @Override
    protected void initView() {
        // Can be null if the activity is started without GoWdxqActivity. The null is then sent as
        // the id of each request.
        classId= getIntent().getStringExtra("classId");
        // seleList supplies the picker menu entries. In onViewClicked, position 0 leads to
        // chooseTupian and position 1 to chooseVideo, so these two entries must stay in this
        // order.
        seleList.add("图片");
        seleList.add("视频");
        // The view setup runs in this order: the reply box, then the tabs and pager, then the
        // playback observer.
        initSearch();
        inittabs();
        initPlayer();
    }

    /**
     * Sets up the reply box so that the keyboard's Enter key sends a text comment. The box also
     * takes focus and opens the soft keyboard shortly after the screen is built.
     */
    private void initSearch() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only handles calls that carry an Enter key event. A call with a null keyEvent
                // returns false, so the EditText falls back to its default handling.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
                    // The key-down half of Enter is consumed without sending. Only the key-up half
                    // posts, so one press sends one comment.
                    if (keyEvent.getAction() != KeyEvent.ACTION_UP)
                        return true;
                    // A non-empty text is sent as a plain text comment with every media field
                    // empty or zero. For example, typing "ok" calls sendMsg("ok", "", "", "", 0,
                    // …).
                    if (textView.getText() != null && textView.getText().toString().length() > 0) {
                        sendMsg(textView.getText().toString(), "", "", "",0,0,0,0,0,0);
                    } else {
                        toast("填写评论内容~");
                    }
                    return true;
                }
                return false;
            }
        });
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        // The Timer runs the task once, 200 ms later, on the Timer's own thread. By then
        // requestFocus has made searchEt the focused view that showSoftInput is asked about.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);


            }
        }, 200);
    }

    /**
     * Builds a local copy of a comment that was just accepted, filled with the signed-in user's
     * id, avatar and nickname and the current time, then posts it on EventBus. Any subscriber for
     * QaListBean can then show the new comment without reloading.
     */
    private void sendEvent(String content,String msgType,String pic,String video,String audio,double audiotime){
        QaDetailMoudle.DataBean.QaListBean listBean=new QaDetailMoudle.DataBean.QaListBean();
        listBean.setAccountId(SaveUserInfo.getAccountId());
        listBean.setAvatar(SaveUserInfo.getUserImg());
        listBean.setContent(content);
        listBean.setNickName(SaveUserInfo.getNickName());
        listBean.setIsLike(false);
        // The time is taken on the device at the moment the reply is echoed, not from the server
        // response.
        listBean.setCreateTime(TimeUtils.getNowString());
        listBean.setMsgType(msgType);
        listBean.setAudio(audio);
        listBean.setPic(pic);
        listBean.setVideo(video);
        listBean.setAudioDuration(audiotime);
        // Posted only after the server reported success, so a failed send never shows a comment
        // that was not stored.
        EventBus.getDefault().post(listBean);
        // Clearing the box and hiding the keyboard happen only on success. After a failure the
        // typed text stays in place so it can be sent again.
        searchEt.setText("");
        KeyboardUtils.hideKeyboard(searchEt);
    }

    //提交评论数据加载数据-------------------------------------------------------------------
    private void sendMsg(String content,String audio,String video,String pic,double audiotime,double videotime,int videoW,int videoH,int picW,int picH) {
        // The argument order is content, audio, video, pic, audio length, video length, video
        // width and height, picture width and height. The callers in sendSmartMedia depend on this
        // order: a video passes its cover URL in the pic slot.
        QaCommentBean bean=new QaCommentBean();
        bean.setTopicId(classId);
        // Every comment sent from this screen is marked as a Q&A comment for the topic in classId.
        bean.setIsQA(true);
        bean.setContent(content);
        bean.setAudio(audio);
        bean.setVideo(video);
        bean.setAudioDuration(audiotime);
        bean.setVideoDuration(videotime);
        bean.setVideoWidth(videoW);
        bean.setVideoHeight(videoH);
        bean.setPicHeight(picH);
        bean.setPicWidth(picW);
        bean.setPic(pic);
        // Each unused media field is sent as an empty string or zero, not left out.
        String json= GsonUtils.toJson(bean);
        OkGo.<String>post(Api.qacomment)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismisses the progress dialog that sendSmartMedia opened before the
                        // upload. Text comments never opened one.
                        hideDialog();
                        try {
                            DefauleMoudle moudle= GsonUtils.fromJson(s, DefauleMoudle.class);
                            // The echoed type is chosen by the first match: non-empty content
                            // gives Text, then non-empty audio gives Audio, then videoW above 0
                            // gives Video, and anything else gives Img. For example, a photo
                            // upload passes videoW 0 and picW 800, so it falls through to Img.
                            if (moudle.isSuccess()){
                                //发送评论成功
                                if (content.length()>0){
                                    sendEvent(content,"Text","","","",0);
                                }
                                else if (audio.length()>0){
                                    sendEvent("","Audio","","",audio,audiotime);
                                }else if (videoW>0){
                                    //发送视频
                                    sendEvent("","Video",pic,video,"",0);
                                }else {
                                    //发送图片
                                    sendEvent("","Img",pic,"","",0);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the dialog is closed here. The reply box keeps its text, and no
                        // event is posted.
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Keeps the audio widgets in step with StarrySky's playback state.
     */
    private void initPlayer() {
        StarrySky.playbackState().observe(this, stage -> {
            // Stages are compared as exact strings. "PLAYING" hides the "scv" float window. "STOP"
            // and "IDEA" both put back the idle image and the pause icon and clear isPlayMusic.
            if (stage.getStage().equals("PLAYING")) {
                FloatWindow.get("scv").hide();
            }else if (stage.getStage().equals("STOP")){
                isPlayMusic=false;
                Glide.with(WdxqActivity.this).load(R.mipmap.mp3_img).into(mp3_img);
                mp3status.setImageResource(R.mipmap.wd_mp3_pause);
            }else if (stage.getStage().equals("IDEA")){
                isPlayMusic=false;
                Glide.with(WdxqActivity.this).load(R.mipmap.mp3_img).into(mp3_img);
                mp3status.setImageResource(R.mipmap.wd_mp3_pause);
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until one of the two callbacks below calls hideDialog.
        showDialog();
        OkGo.<String>get(Api.qadetail)
                .headers("Authorization", Api.getHeads())
                .params("id",classId)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            // The parsed topic replaces moudle, and accountId is derived from it.
                            // All later clicks and like toggles read these two fields.
                            moudle= GsonUtils.fromJson(s, QaDetailMoudle.class);
                            accountId=moudle.getData().getAccountId();
                            // Same visibility rule as the tab listeners, applied once the author
                            // is known, since the pager starts on page 0.
                            if (SPUtils.getInstance().getBoolean("isTeacher") || accountId.equals(SaveUserInfo.getAccountId())){
                                teacher_botm.setVisibility(View.VISIBLE);
                            }else {
                                teacher_botm.setVisibility(View.GONE);
                            }
                            // Hands the full topic model to the first page and only the topic id
                            // to the comment list.
                            teacherAnswerFragment.setJson(moudle);
                            talkListFragment.setTopicId(moudle.getData().getTopicId());
                            Glide.with(WdxqActivity.this).load(moudle.getData().getAvatar()).into(xxyimg);
                            wdname.setText(moudle.getData().getNickName());
                            xxyhot.setText(moudle.getData().getCreateTime());
                            wdtitle.setText(moudle.getData().getTitle());
                            desc.setText(moudle.getData().getContent());

                            // The audio row appears only when the topic has an audio URL. The
                            // duration label below is set in either case.
                            if (!StringUtils.isEmpty(moudle.getData().getAudio())){
                                mp3ll.setVisibility(View.VISIBLE);
                            }else {
                                mp3ll.setVisibility(View.GONE);
                            }
                            // The server gives the length in seconds and formatMs takes
                            // milliseconds. For example, 12.5 × 1000 gives 12500.0, and longValue
                            // gives 12500.
                            mp3time.setText(DateTimeUtils.formatMs(new Double(moudle.getData().getAudioDuration()*1000).longValue()));

                            // The cover frame appears only when a cover URL exists. The image is
                            // drawn with 4.0F rounded corners on all four corners.
                            if (!StringUtils.isEmpty(moudle.getData().getCover())){
                                flimg.setVisibility(View.VISIBLE);
                                GlideApp.with(getActivity())
                                        .load(moudle.getData().getCover())
                                        .apply(new RequestOptions()
                                                .transform(new GlideRoundedCornersTransform(WdxqActivity.this, 4.0F, GlideRoundedCornersTransform.CornerType.ALL)))
                                        .into(wdimg);
                                // For a Video topic the play overlay vudeoimg is shown over the
                                // cover. For any other type only the picture is shown, and tapping
                                // it opens LargeImgActivity.
                                if (moudle.getData().getTopicType().equals("Video")){
                                    vudeoimg.setVisibility(View.VISIBLE);
                                }else {
                                    vudeoimg.setVisibility(View.GONE);
                                }
                            }else {
                                flimg.setVisibility(View.GONE);
                            }

                            // The icon starts from the server's isLike state, which dianzan later
                            // flips.
                            if (moudle.getData().isIsLike()){
                                wdZan.setImageResource(R.mipmap.wd_yizan);
                            }else {
                                wdZan.setImageResource(R.mipmap.wd_weizan);
                            }

                            // Wan.intChange2Str turns the raw like count into the text for the
                            // label.
                            zannum.setText(Wan.intChange2Str(moudle.getData().getLikeCount()));
                        } catch (Exception e) {
                            // Any failure while parsing or binding lands here. Views bound before
                            // the failure keep their new values.
                            toast("服务器拥挤,请您稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    //点赞功能-------------------------------------------------------------------
    private void dianzan(){
        // Does nothing until a topic has loaded, because the request asks for the opposite of the
        // current isLike.
        if (moudle == null || moudle.getData() == null)
            return;
        QaLikeBean bean=new QaLikeBean();
        // Asks for the opposite of the current state: a liked topic sends isLike false, and a
        // topic without a like sends true.
        bean.setIsLike(!moudle.getData().isIsLike());
        bean.setTopicId(classId);
        String json= GsonUtils.toJson(bean);
        OkGo.<String>post(Api.qalike)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // No progress dialog is used for likes, and a response without success
                        // changes neither the icon nor the count.
                        DefauleMoudle defauleMoudle= GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (defauleMoudle.isSuccess()){
                            // likeCount follows the likes: minus 1 when removing a like and plus 1
                            // when adding one, and the shown count is the new likeCount.
                            if (moudle.getData().isIsLike()){
                                moudle.getData().setLikeCount(moudle.getData().getLikeCount()-1);
                                wdZan.setImageResource(R.mipmap.wd_weizan);
                            }else {
                                moudle.getData().setLikeCount(moudle.getData().getLikeCount()+1);
                                wdZan.setImageResource(R.mipmap.wd_yizan);
                            }
                            zannum.setText(Wan.intChange2Str(moudle.getData().getLikeCount()));
                            // The flag is flipped last because the if above must read the old
                            // state. For example, a liked topic with 10 likes shows 9 and the
                            // empty icon, then isLike becomes false.
                            moudle.getData().setIsLike(!moudle.getData().isIsLike());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is swallowed, so the screen only closes through the back view,
        // whose handler also stops the music.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single handler for all tappable views. Several cases read moudle, so they rely on the detail
     * request having succeeded.
     */
    @OnClick({R.id.back, R.id.jdimg, R.id.jdyuyin, R.id.mp3status, R.id.share, R.id.vudeoimg, R.id.wd_share, R.id.wd_pinglun, R.id.wd_zan, R.id.wdimg, R.id.xxyimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Audio is stopped before finishing, so the clip does not keep playing after the
                // screen closes.
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.jdimg:
                // Any playing clip is stopped before leaving for the picker. That stop reaches the
                // playback observer, which resets isPlayMusic and the icons.
                if (StarrySky.with().isPlaying()){
                    StarrySky.with().stopMusic();
                }
                // Storage and camera access are both required before the image/video menu is
                // offered.
                XXPermissions.with(this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If only some of the permissions were granted, the menu is not
                                // shown and a toast appears instead.
                                if (!all) {
                                    toast("请授予我部分权限呀");
                                    return;
                                }
                                new MenuDialog.Builder(WdxqActivity.this)
                                        .setList(seleList)
                                        .setDialogTitle("请选择")
                                        .setListener(new MenuDialog.OnListener<String>() {

                                            @Override
                                            public void onSelected(BaseDialog dialog, int position, String string) {
                                                // Positions follow the order that initView added to
                                                // seleList: 0 for image and 1 for video. Any other
                                                // position is ignored.
                                                if (position == 0) {
                                                    //图片
                                                    chooseTupian();
                                                } else if (position == 1) {
                                                    //视频
                                                    chooseVideo();
                                                }
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        })
                                        .show();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Permanent denial and a plain denial only differ in the toast
                                // text.
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });


                break;
            case R.id.jdyuyin:
                if (StarrySky.with().isPlaying()){
                    StarrySky.with().stopMusic();
                }
                XXPermissions.with(this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The recording screen is started for result with code 111, which
                                // onActivityResult matches to upload the recording as audio, type
                                // 2.
                                if (all){
                                    Intent intent = new Intent(WdxqActivity.this, SoundRecordingActivity.class);
                                    startActivityForResult(intent,111);
                                }else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never){
                                    toast("被永久拒绝授权，请手动授予权限");
                                }else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                break;
            case R.id.mp3status:
                // isPlayMusic is set by this button and cleared when playback stops. Playing uses the topic id as
                // the song id and the topic's audio URL. The name is fixed because the topic has
                // no audio title.
                if (isPlayMusic){
                    // Pausing uses pauseMusic, and the icons are reset here directly. Whether the
                    // observer also fires depends on the state StarrySky reports for a pause.
                    isPlayMusic=false;
                    StarrySky.with().pauseMusic();
                    Glide.with(this).load(R.mipmap.mp3_img).into(mp3_img);
                    mp3status.setImageResource(R.mipmap.wd_mp3_pause);
                }else {
                    // The flag is set before playback starts, so a second tap pauses even if the
                    // player has not reported PLAYING yet.
                    isPlayMusic=true;
                    SongInfo songInfo = new SongInfo();
                    // The topic id is used as the song id, so the topic's one clip always maps to
                    // the same entry in the player.
                    songInfo.setSongId(moudle.getData().getTopicId());
                    songInfo.setSongName("未知音频");//暂时没有音频名称
                    songInfo.setSongUrl(moudle.getData().getAudio());
                    StarrySky.with().playSingleMusicByInfo(songInfo);
                    mp3status.setImageResource(R.mipmap.playrecord);
                    // Both listener methods return false, so Glide goes on to put the result, or
                    // the error handling, into mp3_img as usual.
                    Glide.with(this).load(R.mipmap.answer).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(mp3_img);
                }
                break;
            case R.id.share:
            case R.id.wd_share:
                shareInfo();
                break;
            case R.id.vudeoimg:
                    // The orientation decides how the full-screen player is opened. A 1280×720
                    // video, with width at least height, uses the URL-only call, and a 720×1280
                    // video uses the overload with the extra "" and 1 arguments.
                    if (moudle.getData().getVideoWidth()>=moudle.getData().getVideoHeight()){
                        FullVideoActivity.gotoFullVideoAct(this,moudle.getData().getVideo());
                    }else {
                        FullVideoActivity.gotoFullVideoAct(this,moudle.getData().getVideo(),"",1);
                    }
                break;
            case R.id.wd_pinglun:
                // Moving the pager fires onPageSelected, which syncs the tab indicator and hides
                // teacher_botm.
                viewPager.setCurrentItem(1);
                break;
            case R.id.wd_zan:
                dianzan();
                break;
            case R.id.wdimg:
                // Video topics ignore taps on the cover image here, and the overlay button opens
                // them instead. Other topic types open the cover full size only when a cover URL
                // exists.
                if (!moudle.getData().getTopicType().equals("Video")){
                    if (!StringUtils.isEmpty(moudle.getData().getCover())){
                        LargeImgActivity.goLargeImgActivity(this, moudle.getData().getCover());
                    }
                }
                break;
            case R.id.xxyimg:
                // accountId is null until the detail request has succeeded.
                PersonalHomepageActivity.GoPerHomeActivity(this,accountId);
                break;
        }
    }

    //分享功能-------------------------------------------------------------------
    private void shareInfo() {
        // Stops any playing clip, asks the server for this topic's share data and opens the share
        // dialog with it. No dialog is shown while waiting.
        StarrySky.with().stopMusic();
        // The body is built by hand as a one-field JSON object holding classId.
        String json="{\"topicId\": \""+classId+"\"}";
        OkGo.<String>post(Api.qashare)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            QaShareMoudle sha= GsonUtils.fromJson(s, QaShareMoudle.class);
                            // The four local names are filled from only two fields: xcxPath goes
                            // to sharenum and smallshareRul, and xcxText to songname and
                            // smallSongName.
                            String sharenum=sha.getData().getXcxPath();
                            String songname=sha.getData().getXcxText();
                            String smallshareRul=sha.getData().getXcxPath();
                            String smallSongName=sha.getData().getXcxText();

                            String shareUrl=sha.getData().getWeiboImgUrl();
                            // The arguments are positional, so their order sets the mapping:
                            // weiboImgUrl becomes shareImgurl, xcxPath fills smallWxShareUrl and
                            // smallWxUrl, xcxText fills smallTitle and smallText, shareId goes in
                            // as songId, and shareLink becomes copyUrl.
                            showShareDialog(WdxqActivity.this,shareUrl,sharenum,
                                    smallSongName,songname,sha.getData().getShareId(),smallshareRul
                                    ,sha.getData().getShareLink(),sha.getData().getWeiboImgUrl(),sha.getData().getWeiboText(),
                                    sha.getData().getWeiboLink(),sha.getData().getPyqText(),sha.getData().getWxTitle(),sha.getData().getWxDesc(),
                                    sha.getData().getWxImg(),sha.getData().getWxUrl());
                        } catch (Exception e) {
                            toast("服务器拥挤,请您稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fills a ShareDialog.Builder from the share data. shareImgurl serves both as the image passed
     * to the constructor and as the file saved by the download button.
     */
    private void showShareDialog(Context context, String shareImgurl, String smallWxShareUrl, String smallTitle,
                                 String smallText,String songId,String smallWxUrl,String copyUrl,String weiboImgUrl,String weiboText,
                                 String weiboLink,String pyqText,String wxTitle,String wxDesc,String wxImg,String wxUrl) {
        // The 0, 111, false constructor arguments and setType(1081) are passed to ShareDialog
        // unchanged.
        ShareDialog.Builder dialog = new ShareDialog.Builder(context,shareImgurl,0,111,false);
        dialog.setSmallTotle(smallTitle).setSmallText(smallText).setSongId(songId).setType(1081)
                .setSmallWxUrl(smallWxUrl).setsmallwxshareUrl(smallWxShareUrl)
                .setCopyUrl(copyUrl).setWeiboImgUrl(weiboImgUrl).setWeiboText(weiboText).setWeiboLink(weiboLink)
                .setshowShareImg(false).setPYQText(pyqText).setShareUrl(shareImgurl).setwxDesc(wxDesc).setwxImg(wxImg)
                .setwxTitle(wxTitle).setwxUrl(wxUrl).setDownloadClick(new ShareDialog.downloadInteface() {
            @Override
            public void click() {
                // The context is cast to Activity for the permission request. The only caller
                // passes this activity.
                XXPermissions.with((Activity) context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Saves shareImgurl through DownloadImg and toasts once its Ok
                                // callback reports that the save is done.
                                DownloadImg.down(shareImgurl, context, new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("保存到相册");
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Both branches show the same toast, so permanent and plain denial
                                // cannot be told apart.
                                if (doNotAskAgain) {
                                    com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("获取权限失败");
                                } else {
                                    com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("获取权限失败");
                                }
                            }
                        });
            }
        }).setListener(new UmengShare.OnShareListener() {
            // All three share outcomes are ignored, and the screen stays as it is whatever the
            // result.
            @Override
            public void onSucceed(Platform platform) {
            }

            @Override
            public void onError(Platform platform, Throwable t) {}

            @Override
            public void onCancel(Platform platform) {}
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, as when the recorder finishes without setting one, is ignored.
        if (data==null)
            return;
        // Only request code 111, the recording screen, is handled. Its filePath extra is uploaded
        // as audio, type 2. resultCode is not checked.
        if (requestCode==111){
            sendSmartMedia(data.getStringExtra("filePath"),2);
        }
    }

    //选择视频---------------------------------------------------------------------------------------------------------------
    private void chooseVideo() {
        // Only the first selected video is used, and it is uploaded as type 1.
        VideoSelectActivity.start(this, 1,
                new VideoSelectActivity.OnVideoSelectListener(){
                    @Override
                    public void onSelected(List<VideoSelectActivity.VideoBean> data) {
                        // data.get(0) expects the selector to return at least one item.
                        sendSmartMedia(data.get(0).getVideoPath(),1);
                    }
                });
    }

    //选择图片---------------------------------------------------------------------------------------------------------------
    private void chooseTupian() {
        // Only the first selected photo path is used, and it is uploaded as type 0. Cancelling
        // sends nothing.
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // data.get(0) expects the picker to return at least one path.
                sendSmartMedia(data.get(0),0);
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Menu entries for the media picker, filled in initView. Their positions are the keys used in
     * the menu's onSelected.
     */
    private  List<String> seleList=new ArrayList<>();
    //上传图片、视频或音频文件
    private void sendSmartMedia(String path,int type){
        // Uploads one local file and sends its server URL on as a comment. The type is 0 for
        // image, 1 for video and 2 for audio, and it is also sent as uploadFileType. The dialog
        // opened here is closed by sendMsg's callback on success, or by onError below.
        showDialog();
        OkGo.<String>post(Api.smartupload)
                .headers("Authorization", Api.getHeads())
                .params("file", new File(path))
                .params("uploadFileType", type)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Audio uses a different response model from images and video. Its URL and
                        // duration go into sendMsg's audio slots, and because content is empty,
                        // sendMsg later echoes the reply as Audio.
                        if (type==2){
                            //音频
                            Mp3QuesMoudle mp3QuesMoudle=GsonUtils.fromJson(s,Mp3QuesMoudle.class);
                            sendMsg("",mp3QuesMoudle.getData().getUrl(),"",
                                    "",mp3QuesMoudle.getData().getDuration(),0,0,0,0,0);
                        }else {
                            // Images and videos share one response model. The type picks which
                            // sendMsg slots its URL, sizes and cover go into.
                            ImgVideoMoudle imgVideoMoudle=GsonUtils.fromJson(s,ImgVideoMoudle.class);
                            // An image goes into the pic slot, with its width and height as picW
                            // and picH. videoW stays 0, so sendMsg echoes it as Img.
                            if (type==0){
                                //图片
                                sendMsg("","","",imgVideoMoudle.getData().getUrl(),0,0,0,0,
                                        imgVideoMoudle.getData().getWidth(),imgVideoMoudle.getData().getHeight());
                            }else {
                                //视频上传----------------------------------------------------------
                                sendMsg("","",imgVideoMoudle.getData().getUrl(),
                                        imgVideoMoudle.getData().getCover(),0,Double.valueOf(imgVideoMoudle.getData().getDuration())
                                        ,imgVideoMoudle.getData().getWidth(),imgVideoMoudle.getData().getHeight(),0,0);
                            }
                        }
                    }
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Upload progress is not shown. The override only passes the call on to
                        // ResCallback.
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // An upload failure closes the dialog and shows a toast. sendMsg is not
                        // called, so no comment is created.
                        super.onError(call, response, e);
                        hideDialog();
                        toast("服务器拥挤,请您稍后再试");
                    }
                });
    }


    /**
     * Pager adapter over a fragment list. Each page is taken directly from the list by position.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object that the caller passed in. With the three-argument constructor,
         * that is the activity's own mFragments.
         */
        ArrayList<Fragment> mFragments;
        Context mContext;

        /**
         * This constructor leaves mFragments null, and setClearData checks for that case.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The list passed in is kept as is, not copied, so later changes to it show up in getItem
         * and getCount.
         */
        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * Clearing empties the shared list, the activity's copy included, and notifyDataSetChanged
         * makes the pager ask for the new count of zero.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }
        @Override
        public Fragment getItem(int position) {
            // The position indexes straight into the list: 0 is the first fragment and 1 the
            // second.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the list size, which is 2 after inittabs and 0 after
            // setClearData.
            return mFragments.size();
        }

    }
}
