/*
 * Runs a sing-along assessment screen that plays an accompaniment while recording the microphone
 * to an MP3 file. A 50 ms timer advances the lyric and pitch views, and the user can also replay
 * the original vocals or their own take. On analysis, the recording is uploaded to object storage
 * and a challenge request is posted with its address. The returned report id is then polled every
 * 3 seconds until a report arrives, which opens the result screen. initView must run before any
 * click because it builds the dialog, countdown, song infos and recorder setup, and initData
 * builds the OSS client the upload uses.
 */
package com.hjq.singchina.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.CpSongListMoudle;
import com.hjq.singchina.http.model.MusicResultMoudle;
import com.hjq.singchina.http.model.Upmp3ResultModle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.WaitMusicReportDialog;
import com.hjq.singchina.widget.AudioView;
import com.hjq.singchina.widget.MusicReportPitchView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import io.agora.lrcview.LrcListView;
import io.agora.lrcview.LrcLoadUtils;
import io.agora.lrcview.bean.LrcData;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Views are injected through the BindView annotations, and clicks on the seven ids listed on
 * onClick are routed to that method.
 */
public class MusicReportActivity extends MyActivity {
    @BindView(R.id.songDuration)
    TextView songDuration;
    @BindView(R.id.songProgress)
    TextView songProgress;
    @BindView(R.id.listen)
    TextView listen;
    @BindView(R.id.listenme)
    TextView listenme;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.again2)
    TextView again2;
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.lzstatus)
    TextView lzstatus;
    @BindView(R.id.yf5)
    ImageView yf5;
    @BindView(R.id.yf4)
    ImageView yf4;
    @BindView(R.id.yf3)
    ImageView yf3;
    @BindView(R.id.yf2)
    ImageView yf2;
    @BindView(R.id.yf1)
    ImageView yf1;
    @BindView(R.id.yfll)
    LinearLayout yfll;
    @BindView(R.id.pitchview)
    MusicReportPitchView pitchview;//音准区域


    @BindView(R.id.audioview)
    AudioView audioview;//音量区域
    @BindView(R.id.lrcControlView)
    LrcListView lrcControlView;
    @BindView(R.id.lineview)
    View lineview;
    @BindView(R.id.fenxi)
    TextView fenxi;

    /**
     * Read from the intent's dataBean in initView and sent in the body of the challenge request in
     * startFenxi.
     */
    private String challengeId;
    /**
     * Builds the OSS client with a provider that fetches temporary credentials from the app
     * server's upload/sts path; uoloadVideoing needs oss to be set, which initData does.
     */
    private void ziqianming(){
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Api.url + "api/upload/sts");
        //创建OSSService
        oss = new OSSClient(getApplicationContext(), Api.ossEndpoint, credentialProvider);
    }
    private int playingNum=0;
    /**
     * Waiting dialog shown for the whole upload-and-poll sequence; it is dismissed on upload
     * failure, analysis failure, poll error, unparsable poll response or arrival of the report.
     */
    private BaseDialog mDialogs;
    private CpSongListMoudle.DataBean dataBean;
    /**
     * Bound to the activity lifecycle in initStarrySky; it runs the task that copies the player
     * position into songProgress.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    private long playingPosition;
    /**
     * Horizontal position of the pitch view's reference dot, copied into the left margins of the
     * line and wave views by initZsq.
     */
    private float dotPointX;
    /**
     *  音录音
     */
    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Assigned by the recorder's result listener; while it is still null, the analyse button stops
     * playback but starts no upload.
     */
    private File songFile;
    /**
     * Created in initView as a 5-second countdown ticking each second; startSingSong starts it to
     * dim the five lights one by one.
     */
    private MyCountDownTimer mCountDownTimer;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report;
    }

    /**
     * Restart and back ask for confirmation through MessageDialog first; the other ids act at
     * once.
     */
    @OnClick({R.id.again,R.id.again2,R.id.back,R.id.listen,R.id.listenme,R.id.start,R.id.fenxi})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.again:
            case R.id.again2:
                // Both restart buttons open the same confirmation; only confirming changes state.
                new MessageDialog.Builder(this)
                        // 标题可以不用填写
                        .setMessage("重新演唱将会删除刚才的录制内容")
                        .setTitle("重新演唱")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("确认重唱")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        // 设置 null 表示不显示取消按钮
                        .setCancel("我再想想")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The clock goes back to 0 together with the views, so lyrics and
                                // pitch line up again with the accompaniment that restarts below.
                                playingTime = 0;
                                pitchview.updateTime(0,0);
                                lrcControlView.updateTime(0);
                                audioview.setVisibility(View.VISIBLE);
                                StarrySky.with().stopMusic();
                                // Recording is stopped before the accompaniment and recorder are
                                // started again, so the new take begins together with the
                                // restarted track.
                                recordManager.stop();
                                playingNum=0;
                                yf5.setImageResource(R.mipmap.yf_liang);
                                yf4.setImageResource(R.mipmap.yf_liang);
                                yf3.setImageResource(R.mipmap.yf_liang);
                                yf2.setImageResource(R.mipmap.yf_liang);
                                yf1.setImageResource(R.mipmap.yf_liang);
                                lzstatus.setText("准备中");
                                StarrySky.with().playMusicByInfo(songInfoacc);
                                recordManager.start();
                                // After a restart only the restart button, the spinning circle and
                                // the wave view stay visible; listening, analysis and replay are
                                // hidden again.
                                again.setVisibility(View.VISIBLE);
                                again2.setVisibility(View.GONE);
                                listen.setVisibility(View.GONE);
                                start.setVisibility(View.GONE);
                                circle.setVisibility(View.VISIBLE);
                                fenxi.setVisibility(View.GONE);
                                listenme.setVisibility(View.GONE);

                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            // Confirming leaving stops playback, recording, the countdown and the 50 ms timer
            // before the activity finishes.
            case R.id.back:
                new MessageDialog.Builder(this)
                        // 标题可以不用填写
                        .setMessage("退出后录制内容不会保存")
                        .setTitle("退出演唱")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("退出演唱")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        // 设置 null 表示不显示取消按钮
                        .setCancel("我再想想")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                StarrySky.with().stopMusic();
                                recordManager.stop();
                                mCountDownTimer.cancel();
                                mCountDownTimer = null;
                                mtimer.cancel();
                                finish();
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            // Playback is stopped first; the dialog then stays open through upload, analysis and
            // polling.
            case R.id.fenxi:
                StarrySky.with().stopMusic();
                if (songFile != null) {
                    mDialogs.show();
                    uoloadVideoing(songFile.getPath());
                }
                break;
            // The button label is the state: when it reads 取消 the original vocals are playing and
            // a click stops them; otherwise a click starts them from time 0.
            case R.id.listen:
                playingTime = 0;
                if(listen.getText().toString().equals("取消")){

                    isShiting=false;
                    StarrySky.with().stopMusic();
                    pitchview.updateTime(0,0);
                    lrcControlView.updateTime(0);
                    listen.setText("试听");
                }else {
                    pitchview.updateTime(0,0);
                    lrcControlView.updateTime(0);

                    isShiting=true;

                    // The marker line and wave view are aligned to the pitch dot before playback,
                    // because the dot position is only read here and in startSingSong.
                    initZsq();
                    // timeIsRun keeps updateTimer from being scheduled twice, since scheduling the
                    // same TimerTask again throws IllegalStateException.
                    if (!timeIsRun) {
                        mtimer.schedule(updateTimer, 0, 50);
                        timeIsRun = true;
                    }
                    listen.setText("取消");
                    StarrySky.with().playMusicByInfo(songInfoVocals);
                }

                break;
            // Replays the user's own take by giving the recorded file's absolute path to the
            // player as both URL and id; the button label toggles as for listen.
            case R.id.listenme:
                playingTime = 0;
                if(listenme.getText().toString().equals("取消")){
                    isShiting=false;
                    StarrySky.with().stopMusic();
                    pitchview.updateTime(0,0);
                    lrcControlView.updateTime(0);
                    listenme.setText("回听");
                }else {
                    isShiting=true;
                    pitchview.updateTime(0,0);
                    lrcControlView.updateTime(0);
                    SongInfo songInfo=new SongInfo();
                    // songFile is read here directly, so this branch relies on a recording having
                    // finished earlier.
                    songInfo.setSongUrl(songFile.getAbsolutePath());
                    songInfo.setSongId(songFile.getAbsolutePath());

                    StarrySky.with().playMusicByInfo(songInfo);
                    listenme.setText("取消");
                }

                break;
            // With a wired headset the take starts at once; otherwise a hint with only a confirm
            // button appears, and confirming it still starts the take.
            case R.id.start:
                if(audoManager.isWiredHeadsetOn()){
                    startSingSong();
                }else {

                    new MessageDialog.Builder(this)
                            .setMessage("请连接耳机进行ai声乐测评哦！")
                            .setMessageSize(16)
                            .setConfirm("我知道了")
                            .setConfirmTextColor(Color.parseColor("#FF4A40"))
                            .setConfirmTextSize(18)
                            // 设置 null 表示不显示取消按钮
                            .setCancel(null)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    startSingSong();
                                }
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Resets the five lights and both clocks, then starts accompaniment and recording together,
     * the countdown and, once only, the 50 ms timer.
     */
    private void startSingSong() {
        yf5.setImageResource(R.mipmap.yf_liang);
        yf4.setImageResource(R.mipmap.yf_liang);
        yf3.setImageResource(R.mipmap.yf_liang);
        yf2.setImageResource(R.mipmap.yf_liang);
        yf1.setImageResource(R.mipmap.yf_liang);
        playingNum=0;
        playingTime = 0;
        pitchview.updateTime(0,0);
        lrcControlView.updateTime(0);
        isShiting=false;
        initZsq();
        lzstatus.setText("准备中");
        StarrySky.with().playMusicByInfo(songInfoacc);
        recordManager.start();
        // The countdown runs beside the accompaniment and hides the light row after 5 seconds.
        mCountDownTimer.start();
        if (!timeIsRun) {
            mtimer.schedule(updateTimer, 0, 50);
            timeIsRun = true;
        }
        again.setVisibility(View.VISIBLE);
        listen.setVisibility(View.GONE);
        start.setVisibility(View.GONE);

    }

    /**
     * The intent must carry a dataBean, which start() puts there, because challengeId and the song
     * URLs are read from it here.
     */
    @Override
    protected void initView() {
        audoManager =(AudioManager) getSystemService(AUDIO_SERVICE);
        // The static polling timer is created here and recreated by getReports after closeTimerTak
        // clears it.
        liveTimer = new Timer();
        mDialogs = new WaitMusicReportDialog.Builder(this,new WaitMusicReportDialog.ClickHomeBtn(){

            @Override
            public void homebtnClick() {
                MusicReportActivity.closeTimerTak();
                mtimer.cancel();
                mDialogs.dismiss();
                finish();
            }
        })
                // 点击外部不能取消
                .setCancelable(false)
                // 设置背景是否昏暗
                .setBackgroundDimEnabled(true)
                .setBackgroundDimAmount(0.8f)
                .create();
        // 5000 ms in total with 1000 ms ticks gives one onTick per second, each dimming one light.
        mCountDownTimer=new MyCountDownTimer(5000,1000);
        dataBean= (CpSongListMoudle.DataBean) getIntent().getSerializableExtra("dataBean");
        challengeId=dataBean.getChallengeId();
        // The krcJson is turned into JSON, then XML, with the tone timing and pitch fields forced
        // to attributes; "<?xml …?><midi_lrc>…</midi_lrc>" becomes "<?xml
        // …?><song><midi_lrc>…</midi_lrc></song>", so the parser gets one song root element.
        LrcData data = LrcLoadUtils.parseStr(  new JsonToXml.Builder(GsonUtils.toJson(dataBean.getKrcJson()))
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/begin")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/end")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/pitch")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/duration")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/endmil")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/beginmil")
                .build().toString().replace("?>","?><song>")+"</song>");
        // Both views get the same LrcData and are moved by the same playingTime, so lyrics and
        // pitch stay in step.
        lrcControlView.setLrcData(data);
        pitchview.setLrcData(data);
        lrcControlView.setEnableDrag(false);

        // The vocals id carries a "Vocals" suffix so the player keeps it apart from the
        // accompaniment, which shares the same song code.
        songInfoVocals =new SongInfo();
        songInfoVocals.setSongUrl(dataBean.getOrg());
        songInfoVocals.setSongId(dataBean.getSongCode()+"Vocals");
        songInfoacc=new SongInfo();
        songInfoacc.setSongUrl(dataBean.getAcc());
        songInfoacc.setSongId(dataBean.getSongCode());
        songname.setText(dataBean.getName());
        initRecord();
        initStarrySky();
        // Both listener methods return false, so Glide handles success and failure itself and
        // shows the animation in the circle.
        Glide.with(getActivity())
                .load(R.drawable.redorwrite)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(circle);

    }

    /**
     * Sets the recorder to MP3 at 44100 Hz in the app's external music folder and attaches its
     * listeners; only the FFT and result listeners do anything.
     */
    private void initRecord() {
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);//m4a aac mp3

        String dir =getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();

        recordManager.changeRecordDir(dir);

        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        //录音状态
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftdouble(double data[]) {
                // Only arrays of at least 1024 values reach the wave view; shorter frames are
                // dropped.
                if (data!=null && data.length>=1024){
                    audioview.setWaveData(data,30,66);
                }
            }
            @Override
            public void onFftData(byte[] data) {

            }
        });


        recordManager.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // This is the only place songFile is set, so listen-me and analysis see the latest
                // file reported by the recorder.
                songFile=result;
            }
        });

    }
    /**
     * Runs updateTimer every 50 ms; once cancelled on exit it cannot schedule again, which is why
     * every cancel is followed by finish.
     */
    private Timer mtimer = new Timer();
    private boolean timeIsRun = false;

    /**
     * The progress task does nothing once the status label reads 录制结束, and writes only positive
     * positions, so a stopped player leaves the last shown time.
     */
    private void initStarrySky() {
        timerTaskManager.bindLifecycle(getLifecycle());
        //设置进度条更新
        timerTaskManager.startToUpdateProgress(0);

        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                if(lzstatus.getText().toString().equals("录制结束")){
                    return;
                }
                //我需要在这里面不停地设置进度条的进度
                playingPosition = StarrySky.with().getPlayingPosition();
                if (playingPosition > 0) {
                    songProgress.setText(Wan.stringForTime((int) playingPosition));
                }
            }
        });
    }
    /**
     * Advances by 10 per 50 ms tick while the player is playing, so it grows 200 per second of
     * playback: after 3 seconds it is 600.
     */
    private long playingTime = 0;
    TimerTask updateTimer = new TimerTask() {
        @Override
        public void run() {
            // The tick arrives on the Timer's thread, so the player check and view updates are
            // posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(StarrySky.with().isPlaying()) {
                        playingTime += 10;
                        pitchview.updateTime(playingTime, 0);
                        lrcControlView.updateTime(playingTime);
                    }
                }
            });
        }
    };
    private AudioManager audoManager;
    private boolean isShiting = false;
    private OSS oss;
    /**
     * Built in uoloadVideoing and read by startFenxi to form the uploaded file's address, so the
     * upload must succeed first.
     */
    private String objectKey;
    private SongInfo songInfoVocals,songInfoacc;

    /**
     * Only the storage client is built here; song and view setup happen in initView.
     */
    @Override
    protected void initData() {
        ziqianming();
    }

    /**
     * Copies the pitch dot's x into the left margin of the marker line and the wave view; the
     * casts require both views to sit in a FrameLayout.
     */
    private void initZsq() {
        dotPointX = pitchview.getdotPointX();
        FrameLayout.LayoutParams lineviewLayoutParams =
                (FrameLayout.LayoutParams)lineview.getLayoutParams();
        //setMargins(int left, int top, int right, int bottom)
        lineviewLayoutParams.setMargins((int) dotPointX, 0, 0, 0);
        lineview.setLayoutParams(lineviewLayoutParams);

        FrameLayout.LayoutParams audioviewLayoutParams =
                (FrameLayout.LayoutParams)audioview.getLayoutParams();
        //setMargins(int left, int top, int right, int bottom)
        audioviewLayoutParams.setMargins((int) dotPointX, 0, 0, 0);
        audioview.setLayoutParams(audioviewLayoutParams);



    }

    /**
     * Asks for recording and storage permission and opens the screen only when every permission is
     * granted; every other outcome shows the same failure toast.
     */
    public static void start(Context context, CpSongListMoudle.DataBean dataBean) {
        XXPermissions.with(context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(context, MusicReportActivity.class);
                            intent.putExtra("dataBean",dataBean);
                            context. startActivity(intent);
                        } else {
                            Toast.makeText(context,"获取权限失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(context,"获取权限失败",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,"获取权限失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }


    /**
     * The hardware back key is consumed by returning true, so the screen closes only through the
     * back button's dialog or the flows that call finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Static, so the polling timer is shared by every instance; initView, getReports and
     * closeTimerTak all replace or clear it.
     */
    @SuppressLint("StaticFieldLeak")
    private  static Timer liveTimer;
    /**
     * Static task that posts a message to the polling handler on each run; closeTimerTak and
     * getReports cancel and replace it.
     */
    public static TimerTask timerTask;
    /**
     * The object key joins the account id with the current time in millis, for example account 42
     * at 123456 gives "cp/s/42-123456.mp3", and the file at path is sent to it asynchronously.
     */
    private void uoloadVideoing(String path) {
        long time= TimeUtils.string2Millis(TimeUtils.getNowString());
        objectKey ="cp/s/"+ SaveUserInfo.getAccountId()+"-"+ time +".mp3";
        PutObjectRequest put = new PutObjectRequest("videos-singchina", objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        //任务执行
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // On success the analysis request is posted at once; the dialog remains open.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("qwer", "--------------------");
                startFenxi();
            }

            // Failures are logged, the waiting dialog is closed and no analysis request is made.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("PutObject", "errormsg==" + serviceException.getRawMessage());
                }
                // The dialog and toast are posted to the main thread before the failure is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialogs.dismiss();
                        Toast.makeText(MusicReportActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * The body is built by string concatenation as {"challengeId": "<id>","mp3": "<address>"} and
     * sent with the Authorization header from Api.getHeads.
     */
    private void startFenxi() {
        // The storage host prefix is joined with objectKey, giving the address of the file just
        // uploaded.
        String mp3Url="https://oss.company.example/"+objectKey;
        String json="{\"challengeId\": \""+challengeId+"\",\"mp3\": \""+mp3Url+"\"}";
        PostRequest post = OkGo.post(Api.challenge)
                .headers("Authorization",Api.getHeads())
                .upJson(json);
        post.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("qwer","sc=="+s);
                Upmp3ResultModle upmp3 = GsonUtils.fromJson(s, Upmp3ResultModle.class);
                // A successful response hands its report id to polling; any other outcome closes
                // the dialog and shows the analysis failure toast.
                if(upmp3.isSuccess()) {
                    getReports(upmp3.getData().getReportId());
                } else {
                    mDialogs.dismiss();
                    Toast.makeText(MusicReportActivity.this, "分析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mDialogs.dismiss();
                Toast.makeText(MusicReportActivity.this, "分析失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The handler uses the calling thread's looper, so each timer message becomes a report request
     * issued from that thread.
     */
    @SuppressLint("HandlerLeak")
    private void getReports(String reId) {
        String getReJson="{\"reportId\": \""+reId+"\"}";
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1, the value TimerTaskInstance sends, triggers a request; other
                // messages just reach the superclass.
                if(msg.what == 1) {
                    PostRequest post = OkGo.post(Api.cpreport)
                            .headers("Authorization", Api.getHeads())
                            .upJson(getReJson);
                    post.execute(new ResCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                MusicResultMoudle resultMoudle = GsonUtils.fromJson(s, MusicResultMoudle.class);
                                if (resultMoudle.isSuccess()) {
                                    // Polling continues while the response is successful but has
                                    // no report; it stops when a report arrives, the response
                                    // cannot be parsed, or onError runs, which also dismisses the
                                    // dialog.
                                    if (resultMoudle.getData().getReport() != null) {
                                        // Polling, the 50 ms timer and the dialog are stopped
                                        // before the result screen opens with the report data.
                                        closeTimerTak();
                                        mtimer.cancel();
                                        mDialogs.dismiss();
                                        MusicReportResultActivity.start(MusicReportActivity.this, resultMoudle.getData());
                                        finish();
                                    }
                                }
                            }catch (Exception e){
                                // A response that fails to parse, or a null data field, stops
                                // polling and closes the dialog without any toast.
                                closeTimerTak();
                                mDialogs.dismiss();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            closeTimerTak();
                            mDialogs.dismiss();
                        }
                    });
                }
                super.handleMessage(msg);
            }
        };
        // Each branch schedules a new task, because a TimerTask cannot be rescheduled. A liveTimer
        // set to null by closeTimerTak is recreated before scheduling.
        if (liveTimer == null) {
            liveTimer = new Timer();
        }
        try {
            if (timerTask == null) {
                timerTask = TimerTaskInstance(handler);
                liveTimer.schedule(timerTask, 0, 3000);
            } else {
                timerTask.cancel();
                timerTask = null;
                timerTask = TimerTaskInstance(handler);
                liveTimer.schedule(timerTask, 0, 3000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the existing static task when there is one; callers clear timerTask first, so each
     * call here builds a new task that sends a what = 1 message per run.
     */
    public static TimerTask TimerTaskInstance(Handler handler) {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
        }
        return timerTask;
    }
    /**
     * liveTimer is recreated in initView or by the next getReports call after this one. Both
     * fields are static and shared by every instance.
     */
    public static void closeTimerTak() {
        // Cancels and clears both static fields, so a later getReports must build new ones; each
        // step is skipped when its field is already null.
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (liveTimer != null) {
                liveTimer.cancel();
                liveTimer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dims the five lights from yf5 down to yf1 as the seconds pass, then hides the whole row when
     * the countdown ends.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            yfll.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 3999 ms gives 3 and dims yf4, and 999 ms gives 0
            // and falls to the last branch.
            long time= millisUntilFinished / 1000;
            //设置倒计时的时间
            if(time == 4){
                yf5.setImageResource(R.mipmap.yf_an);
            }else if(time == 3){
                yf4.setImageResource(R.mipmap.yf_an);
            }else if(time == 2){
                yf3.setImageResource(R.mipmap.yf_an);
            }else if(time == 1){
                yf2.setImageResource(R.mipmap.yf_an);
            }else {
                yf1.setImageResource(R.mipmap.yf_an);
            }
        }
    }
}
