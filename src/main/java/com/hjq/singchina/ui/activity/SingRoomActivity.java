/*
 * Runs one two-player singing duel. It reads both players' room data from the launch intent, lets
 * the user pick an accompaniment during a countdown, plays and records the user's chorus section,
 * uploads the recording, then plays the opponent's chorus and finally fetches and shows the match
 * result. Control moves through a chain of callbacks: the countdown timer or a choice button calls
 * tipBgAnim, whose slide-in animation starts playback in initStarrySky. From there, playback-state
 * events and a periodic progress task advance the shared SongParagraph counter, which decides
 * whether the screen is in the user's turn, the opponent's turn or the result stage. The UpFile
 * flag marks the end of the user's turn: it switches the countdown timer to the opponent pre-roll
 * and lets the recorder's result callback upload the file, while GameFinish changes how back
 * presses behave once the result is requested.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.DgRoomResultMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.RoomInfoMoudle;
import com.hjq.singchina.http.model.SingRoomEwmMoudle;
import com.hjq.singchina.http.model.UpFileResultMoult;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.QuickChatView;
import com.hjq.singchina.widget.SingRoomResultView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.yhao.floatwindow.FloatWindow;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.wcy.lrcview.LrcView;

import okhttp3.Call;
import okhttp3.Response;

public class SingRoomActivity extends MyActivity {
    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    @BindView(R.id.iv_wave_1)
    ImageView iv_wave_1;
    @BindView(R.id.iv_wave_2)
    ImageView iv_wave_2;
    @BindView(R.id.songci_tv)
    LrcView songci_tv;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.totaltime)
    TextView totaltime;
    @BindView(R.id.myimg)
    CircularImageView myimg;
    @BindView(R.id.myrl)
    RelativeLayout myrl;
    @BindView(R.id.chat_rl)
    RecyclerView chat_rl;
    @BindView(R.id.url)
    RelativeLayout url;
    @BindView(R.id.mytxbghg)
    ImageView my_tx_bg_hg;
    @BindView(R.id.uimg)
    CircularImageView uimg;
    @BindView(R.id.myname)
    TextView myname;
    @BindView(R.id.myscore)
    TextView myscore;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.uscore)
    TextView uscore;
    @BindView(R.id.utxbghg)
    ImageView u_tx_bg_hg;
    @BindView(R.id.vs_icon_small)
    ImageView vs_icon_small;
    @BindView(R.id.finish_sing_img)
    ImageView finish_sing_img;
    @BindView(R.id.game_result)
    ImageView game_result;
    @BindView(R.id.jsk)
    TextView jsk;
    @BindView(R.id.fanbeibai)
    TextView fanbeibai;
    @BindView(R.id.fanbei)
    TextView fanbei;
    @BindView(R.id.zhongview)
    View zhongview;
    @BindView(R.id.share_zhanji)
    ImageView share_zhanji;
    @BindView(R.id.thisgame_point)
    TextView thisgame_point;
    @BindView(R.id.bottom_share)
    LinearLayout bottom_share;
    @BindView(R.id.total_point)
    TextView total_point;
    @BindView(R.id.niubantext)
    TextView niubantext;
    @BindView(R.id.my_result_img)
    ImageView my_result_img;
    @BindView(R.id.my_songname)
    TextView my_songname;
    @BindView(R.id.my_res_point)
    TextView my_res_point;
    @BindView(R.id.u_result_img)
    ImageView u_result_img;
    @BindView(R.id.u_songname)
    TextView u_songname;
    @BindView(R.id.u_res_point)
    TextView u_res_point;
    @BindView(R.id.tip_bg)
    RelativeLayout tipBg;
    @BindView(R.id.tip_txt)
    TextView tip_txt;
    @BindView(R.id.yfll)
    LinearLayout yfll;
    @BindView(R.id.yf1)
    ImageView yf1;
    @BindView(R.id.yf2)
    ImageView yf2;
    @BindView(R.id.yf3)
    ImageView yf3;
    @BindView(R.id.yf4)
    ImageView yf4;
    @BindView(R.id.yf5)
    ImageView yf5;
    @BindView(R.id.sybz_tv)
    TextView sybz_tv;
    @BindView(R.id.ewmimg)
    ImageView ewmimg;
    @BindView(R.id.pingfen_load)
    ImageView pingfen_load;
    @BindView(R.id.resule_load)
    LinearLayout resule_load;
    @BindView(R.id.kuailiao_btn)
    ImageView kuailiao_btn;
    @BindView(R.id.res_ll)
    LinearLayout res_ll;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.rl_result)
    RelativeLayout rl_result;
    @BindView(R.id.choosetype_ll)
    LinearLayout choosetype_ll;
    @BindView(R.id.result_tip_txt)
    TextView result_tip_txt;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.singing_rl)
    RelativeLayout singing_rl;
    /**
     * Adapter over chatList; rows are appended from the quick-chat dialog in onViewClicked and
     * never removed here.
     */
    private MyQuickAdapter<String> chatadapter;
    private List<String> chatList = new ArrayList();
    /**
     * mySongInfo is built in tipBgAnim from the user's own data; otherSongInfo uses the opponent's
     * VoiceUrl and is what playOtherSong plays.
     */
    private SongInfo mySongInfo ,otherSongInfo;

    /**
     * Runs the progress runnable installed at the end of initStarrySky; it is bound to this
     * activity's lifecycle there.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Shared recorder instance: configured in initRecord, started on the first PLAYING event, and
     * stopped at turn end, on the back button, on exit and in onDestroy.
     */
    final RecordManager recordManager = RecordManager.getInstance();

    private RoomInfoMoudle roomInfoMoudle;
    /**
     * Row 0 of the room's result table is taken as the user and row 1 as the opponent; every later
     * lookup relies on that order.
     */
    private RoomInfoMoudle.ResultBean.ResultDataBean.ResultTableBean otherInfoBean,myInfoBean;

    /**
     * Counts PLAYING events, not songs. At 1 the user's chorus plays and is recorded, reaching 2
     * triggers a seek to the opponent's chorus start, and at 3 the opponent's chorus is timed. The
     * STOP handler uses 1 and 3 to choose between ending the user's turn and showing results.
     */
    private int SongParagraph=0;
    /**
     * Measured width used as a slide-in offset; initAnim sets it from myrl and the win screen
     * overwrites it with fanbei's width.
     */
    private int rlWidth;
    /**
     * Last playback position read by the progress task, compared against the chorus start and end
     * values of the current singer; initMusicDjs reads it too.
     */
    private long playPosition=0;
    /**
     * False during the pick countdown and the user's turn. Set true when that turn ends, so the
     * finished recording is uploaded and MyCountDownTimer runs the opponent pre-roll instead of
     * the pick countdown.
     */
    private boolean UpFile=false;
    /**
     * xcxpic stays null until the share-code request succeeds; showShareDialog passes whatever it
     * holds to the dialog.
     */
    private String roomInfojson,xcxpic;
    /**
     * Set when the result request starts. Until then the hardware back key is consumed and the
     * on-screen back button asks for confirmation.
     */
    private boolean GameFinish=false;
    private SingRoomResultView resultView;
    /**
     * One slot reused for both countdowns; tipBgAnim2 replaces the reference, so onDestroy and the
     * choice buttons cancel only the most recent timer.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Milliseconds: 8000 for choosing an accompaniment and 5000 for the pause before the
     * opponent's chorus; both timers tick once per second.
     */
    private int Djsduration=8000,OtherPeopleReadyTime=5000;
    /**
     * 1 plays the user's BGMusic URL, 2 (set by the sylc_ll button) plays SongUrl.
     */
    private int seleSongBgType=1;
    /**
     * Playlist handed to StarrySky, with the user's track appended first (index 0) and the
     * opponent's second.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    /**
     * Becomes 1 if a wired headset is connected when the user's chorus starts, otherwise 0; sent
     * as useMicroPhone with the upload.
     */
    private int hasErji = 0;
    private AudioManager audoManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sing_room;
    }

    @Override
    protected void initView() {
        audoManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        roomInfojson=getIntent().getStringExtra("roomInfo");
        // A parse failure, or a result table with fewer than two rows (get(1) throws), lands in
        // the catch, so the screen closes before any timer, recorder or request starts.
        try {
            roomInfoMoudle= GsonUtils.fromJson(roomInfojson,RoomInfoMoudle.class);
            myInfoBean=roomInfoMoudle.getResult().getResultData().getResultTable().get(0);
            otherInfoBean=roomInfoMoudle.getResult().getResultData().getResultTable().get(1);
            // Null rows abort too; the early return keeps the setup steps below from running
            // without both players' data.
            if (myInfoBean==null||otherInfoBean==null){
                toast("进入房间失败");
                finish();
                return;
            }
            InitShow();
        }catch (Exception e){
            toast("进入房间失败");
            finish();
            return;
        }
        // The pick countdown starts while the entrance animations play. initRecord only configures
        // the recorder; recording itself begins on the first PLAYING event.
        initChooseSongType();
        initAnim();
        initQuickChat();
        initRecord();
        getShareEwm();
    }

    /**
     * Posts the room id to Api.startLive to get share data. On success it loads the first share
     * entry's QR image into ewmimg and keeps its small-program picture for showShareDialog. Parse
     * failures, including an empty share list, are ignored, leaving the image blank and xcxpic
     * null; network errors only show a toast.
     */
    private void getShareEwm() {
        OtherInfoBean request=new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean=new OtherInfoBean.ParamDataBean();
        paramDataBean.setRoomId(myInfoBean.getDGRoomId());
        request.setParamData(paramDataBean);
        request.setAsmName("斗歌分享二维码");
        String jsonData= GsonUtils.toJson(request);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization",Api.getHeads())
                .upJson(jsonData)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            SingRoomEwmMoudle singRoomEwmMoudle= GsonUtils.fromJson(json,SingRoomEwmMoudle.class);
                            Glide.with(SingRoomActivity.this).load(singRoomEwmMoudle.getResult().getResultData().getShare().get(0).getQrcode()).into(ewmimg);
                            xcxpic=singRoomEwmMoudle.getResult().getResultData().getShare().get(0).getXcxpic();
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast("服务器拥挤,请您稍后再试");
                    }
                });
    }

    /**
     * With UpFile still false, each tick updates the sybz_tv label and the finish calls tipBgAnim
     * with the default accompaniment.
     */
    private void initChooseSongType() {
        mCountDownTimer = new MyCountDownTimer(Djsduration, 1000);
        mCountDownTimer.start();//开始倒计时
    }

    /**
     * Fills both player panels from the parsed rows and shows the length of the user's chorus
     * window. For example, start 30000 and end 75000 formats 45000 through Wan.stringForTime.
     */
    private void InitShow() {
        //我的信息
        Glide.with(this).load(myInfoBean.getAvatar()).into(myimg);
        myname.setText(myInfoBean.getNickName());
        myscore.setText(myInfoBean.getTotalScore()+"积分");
        songname.setText(myInfoBean.getDGSongName());
        my_songname.setText(myInfoBean.getDGSongName());

        //对方信息
        Glide.with(this).load(otherInfoBean.getAvatar()).into(uimg);
        uname.setText(otherInfoBean.getNickName());
        uscore.setText(otherInfoBean.getTotalScore()+"积分");
        u_songname.setText(otherInfoBean.getDGSongName());

        totaltime.setText("/"+Wan.stringForTime(myInfoBean.getChrousEnd()-myInfoBean.getChrousStart()));
    }

    /**
     * Sets the format (WAV), the sample rate (44100 Hz), 8-bit PCM encoding and a Record folder on
     * external storage. These settings must be in place before the first recordManager.start in
     * initStarrySky.
     */
    private void initRecord() {
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        String rootPath= String.format(Locale.getDefault(),"%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(rootPath);

        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));

        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state== RecordHelper.RecordState.FINISH){

                }
            }
            @Override
            public void onError(String error) {
            }
        });
        // Called with the finished file after a stop. Only stops made while UpFile is true lead to
        // an upload; onDestroy clears the flag before stopping for that reason.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if (UpFile){
                    UpSingFile(result);
                }
            }
        });
    }

    /**
     * Multipart POST of the recording with roomId and the headset flag. A response whose success
     * flag is false, or a network error, shows a toast and closes the room; an unparseable
     * response is silently ignored.
     */
    private void UpSingFile(File result) {
        OkGo.<String>post(Api.dg_pk_upload)
                .headers("Authorization",Api.getHeads())
                .params("file",result)
                .params("roomId",myInfoBean.getDGRoomId())
                .params("useMicroPhone",hasErji)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            UpFileResultMoult upFileResultMoult= GsonUtils.fromJson(json,UpFileResultMoult.class);
                            if (!upFileResultMoult.isSuccess()){
                                toast("上传录音文件失败,已退出录音室");
                                finish();
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast("上传录音文件失败,已退出录音室");
                        finish();
                    }
                });
    }

    /**
     * true swaps the tip panel for the lyrics and the note row. false brings the tip panel back
     * and also hides framelayout, which initMusicDjs and the pre-roll timer reveal once the note
     * countdown ends.
     */
    private void updateViewState( boolean b) {
        if (b){
            tipBg.setVisibility(View.GONE);
            songci_tv.setVisibility(View.VISIBLE);
            yfll.setVisibility(View.VISIBLE);
        }else {
            tipBg.setVisibility(View.VISIBLE);
            framelayout.setVisibility(View.GONE);
            songci_tv.setVisibility(View.GONE);
            yfll.setVisibility(View.GONE);
        }
    }

    //IDEA:空闲,即什么都没有干,如停止播放后就是空闲状态,相当于重置到还没有播放的状态下
    //BUFFERING:缓冲..
    //PLAYING:播放中
    //PAUSE:暂停
    //STOP:停止
    private void initStarrySky() {
        // bindLifecycle ties the polling to this activity's lifecycle and startToUpdateProgress
        // begins it; the runnable it runs is set at the end of this method.
        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.startToUpdateProgress();

        // Starts the two-item list at index 0 (the user's track) and seeks straight to the user's
        // chorus start, so only the chorus section is sung.
        StarrySky.with().playMusic(mSongList,0);
        StarrySky.with().seekTo(myInfoBean.getChrousStart());
        StarrySky.with().setRepeatMode(200, false);
        // Observer owned by this activity. Every PLAYING event increments SongParagraph, so the
        // stage advances per event rather than per song.
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(final PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PLAYING")){
                    FloatWindow.get("scv").hide();
                    ++SongParagraph;
                    // First PLAYING event: start recording, switch to the singing view and capture
                    // the headset state for the upload.
                    if (SongParagraph==1){
                        recordManager.start();
                        updateViewState(true);
                        if (audoManager.isWiredHeadsetOn()){
                            hasErji=1;
                        }else{
                            hasErji = 0;
                        }
                    }else if (SongParagraph==2){
                        // The progress task does nothing at 2, so the opponent's chorus is timed
                        // and stopped only once a further PLAYING event brings the count to 3.
                        StarrySky.with().seekTo(otherInfoBean.getChrousStart());
                    }
                }else if (playbackStage.getStage().equals("STOP")){
                    //自己唱完后准备播放对方的歌
                    if (SongParagraph==1){
                        kuailiao_btn.setVisibility(View.VISIBLE);
                        updateViewState(false);
                        UpFile=true;
                        recordManager.stop();
                        finish_sing_img.setVisibility(View.GONE);
                        songci_tv.loadLrc(otherInfoBean.getLyric());
                        tip_txt.setText("您已演唱完毕\n请耐心等待对方演唱结束");
                        yf4.setImageResource(R.mipmap.yf_liang);
                        yf3.setImageResource(R.mipmap.yf_liang);
                        yf2.setImageResource(R.mipmap.yf_liang);
                        yf1.setImageResource(R.mipmap.yf_liang);
                        songname.setText(otherInfoBean.getDGSongName());
                        totaltime.setText("/"+Wan.stringForTime(otherInfoBean.getChrousEnd()-otherInfoBean.getChrousStart()));
                        tipBgAnim2();
                    }
                    // STOP at 3 ends the opponent's chorus. The singing area is hidden and
                    // pingfen_load spins around its centre (one linear turn per second, repeating
                    // forever) while the result is fetched.
                    if (SongParagraph==3){
                        singing_rl.setVisibility(View.GONE);
                        resule_load.setVisibility(View.VISIBLE);

                        RotateAnimation rotateAnimation=new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        pingfen_load.setAnimation(rotateAnimation);
                        pingfen_load.startAnimation(rotateAnimation);

                        ShowPKResult();
                    }
                }else if (playbackStage.getStage().equals("IDEA")){
                }
            }
        });

        // Each poll shows the elapsed time inside the current singer's chorus window and stops
        // playback at the window's end, producing the STOP event that advances the turn. For
        // example, with a window of 30000–75000, position 42500 shows stringForTime(12500),
        // position 20000 shows 00:00, and position 76000 stops the music.
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                playPosition = StarrySky.with().getPlayingPosition();
                if (SongParagraph==1){
                    if (playPosition >= myInfoBean.getChrousStart() && playPosition <= myInfoBean.getChrousEnd()) {
                        starttime.setText(Wan.stringForTime((int)(playPosition-myInfoBean.getChrousStart())));
                    }else {
                        starttime.setText("00:00");
                    }
                    if (playPosition >= myInfoBean.getChrousEnd()) {
                        StarrySky.with().stopMusic();
                    }
                }else if (SongParagraph==3){
                    if (playPosition >= otherInfoBean.getChrousStart() && playPosition <= otherInfoBean.getChrousEnd()) {
                        starttime.setText(Wan.stringForTime((int)(playPosition-otherInfoBean.getChrousStart())));
                    }else {
                        starttime.setText("00:00");
                    }
                    if (playPosition >= otherInfoBean.getChrousEnd()) {
                        StarrySky.with().stopMusic();
                    }
                }

                //音符倒计时
                initMusicDjs();

                // Lyrics are only advanced once the position passes one second.
                if (playPosition > 1000 ) {
                    songci_tv.updateTime(playPosition);
                }
            }
        });
    }

    /**
     * While GameFinish is false the back key is consumed by returning true. Afterwards it returns
     * false without calling super; other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {//监控/拦截/屏蔽返回键
            return !GameFinish;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the chat controls before the result request; getGameResule sets GameFinish itself.
     */
    private void ShowPKResult() {
        chat_rl.setVisibility(View.GONE);
        kuailiao_btn.setVisibility(View.GONE);
        //网络请求赢了还是输了
        getGameResule();
    }

    /**
     * GETs the result with the room id appended. Data row 0 is treated as the user and row 1 as
     * the opponent. The user wins when their score is at least the opponent's, so a tie counts as
     * a win: 80 vs 80 wins, 79 vs 80 loses.
     */
    private void getGameResule() {
        GameFinish=true;
        OkGo.<String>get(Api.dgroomresult+myInfoBean.getDGRoomId())
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            DgRoomResultMoudle dgRoomResultMoudle=GsonUtils.fromJson(json,DgRoomResultMoudle.class);
                            result_tip_txt.setVisibility(View.VISIBLE);
                            if (dgRoomResultMoudle.getData().get(0).getScore()>=dgRoomResultMoudle.getData().get(1).getScore()){
                                //赢了
                                niubantext.setText("恭喜你获得在线测评资格");
                                result_tip_txt.setText("恭喜你在本场比赛中胜出！继续迎接新的挑战吧！");
                                resultView=SingRoomResultView.newInstance(true, dgRoomResultMoudle.getData().get(0).getWinCount());
                                game_result.setImageResource(R.mipmap.game_succ);
                                u_tx_bg_hg.setVisibility(View.GONE);
                                // A coupon flag of 1 shows jsk; otherwise jsk and zhongview are
                                // hidden. zhongview is also hidden when the win count is 1 or
                                // less, so it keeps its laid-out visibility only when both badges
                                // show.
                                if (dgRoomResultMoudle.getData().get(0).getHasCouponBuff()==1){
                                    jsk.setVisibility(View.VISIBLE);
                                }else{
                                    jsk.setVisibility(View.GONE);
                                    zhongview.setVisibility(View.GONE);
                                }
                                if (dgRoomResultMoudle.getData().get(0).getWinCount()>1){
                                    fanbeibai.setVisibility(View.VISIBLE);
                                }else{
                                    fanbeibai.setVisibility(View.GONE);
                                    zhongview.setVisibility(View.GONE);
                                }
                                // fanbei slides in from beyond the right edge, from an offset of
                                // its width plus the screen width to 0, over 500 ms, and stays
                                // there because of fillAfter.
                                rlWidth=fanbei.getWidth();
                                Animation anim2=new TranslateAnimation(rlWidth+ ScreenUtils.getWidth(SingRoomActivity.this),0,0,0);
                                anim2.setDuration(500);
                                anim2.setFillAfter(true);
                                fanbei.startAnimation(anim2);
                            }else{
                                // Loss path: hides res_ll, the fanbei banner and the user's own
                                // crown, and builds the result dialog with false and a zero win
                                // count.
                                res_ll.setVisibility(View.GONE);
                                //输了
                                niubantext.setText("不要灰心赶快来测评下你的音乐功力吧！");
                                resultView=SingRoomResultView.newInstance(false,0);
                                fanbei.setVisibility(View.GONE);
                                game_result.setImageResource(R.mipmap.game_fail);
                                my_tx_bg_hg.setVisibility(View.GONE);
                            }
                            // Steps shared by both outcomes: show the dialog, this round's points,
                            // the life-limit message and both players' scores and avatars.
                            resultView.show(getSupportFragmentManager(),"");
                            thisgame_point.setText("本局获得积分  "+dgRoomResultMoudle.getData().get(0).getPkScore());
                            // A positive lifeLimit shows the remaining count with the bottom share
                            // bar; zero or less shows share_zhanji instead. Either message
                            // replaces the text set in the branches above.
                            if (dgRoomResultMoudle.getData().get(0).getLifeLimit()>0){
                                result_tip_txt.setText("今日复活次数只剩"+dgRoomResultMoudle.getData().get(0).getLifeLimit()+"次啦， 继续加油哟！");
                                bottom_share.setVisibility(View.VISIBLE);
                            }else {
                                result_tip_txt.setText("今日5次复活次数已用尽，你通过分享来获取复活机会哦！");
                                share_zhanji.setVisibility(View.VISIBLE);
                            }
                            resule_load.setVisibility(View.GONE);
                            rl_result.setVisibility(View.VISIBLE);
                            total_point.setText("总积分  "+dgRoomResultMoudle.getData().get(0).getTotalScore());
                            myscore.setText(dgRoomResultMoudle.getData().get(0).getTotalScore()+"积分");
                            my_res_point.setText("演唱分数:"+dgRoomResultMoudle.getData().get(0).getScore());
                            u_res_point.setText("演唱分数:"+dgRoomResultMoudle.getData().get(1).getScore());

                            Glide.with(SingRoomActivity.this).load(dgRoomResultMoudle.getData().get(0).getAvatar()).into(my_result_img);
                            Glide.with(SingRoomActivity.this).load(dgRoomResultMoudle.getData().get(1).getAvatar()).into(u_result_img);
                        }catch (Exception e){
                            resule_load.setVisibility(View.GONE);
                            toast("服务器拥挤,请您稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        resule_load.setVisibility(View.GONE);
                        toast("服务器拥挤,请您稍后再试");
                    }
                });
    }

    /**
     * The PLAYING event this causes reaches the observer, which seeks to the opponent's chorus
     * start when the count reaches 2.
     */
    private void playOtherSong() {
        StarrySky.with().playMusicByInfo(otherSongInfo);
    }

    /**
     * During the user's turn, dims one note icon per second after the chorus start: +1000 ms yf5,
     * +2000 yf4, up to +5000 yf1. At +6000 the note row is replaced by framelayout. For example,
     * with start 30000 and position 33200, yf5, yf4 and yf3 are already switched to yf_an. The
     * checks are cumulative and rerun on every poll.
     */
    private void initMusicDjs() {
        if (SongParagraph==1){
            if (playPosition>=myInfoBean.getChrousStart()+1000){
                yf5.setImageResource(R.mipmap.yf_an);
            }
            if (playPosition>=myInfoBean.getChrousStart()+2000){
                yf4.setImageResource(R.mipmap.yf_an);
            }
            if (playPosition>=myInfoBean.getChrousStart()+3000){
                yf3.setImageResource(R.mipmap.yf_an);
            }
            if (playPosition>=myInfoBean.getChrousStart()+4000){
                yf2.setImageResource(R.mipmap.yf_an);
            }
            if (playPosition>=myInfoBean.getChrousStart()+5000){
                yf1.setImageResource(R.mipmap.yf_an);
            }
            if (playPosition>=myInfoBean.getChrousStart()+6000){
                yfll.setVisibility(View.GONE);
                framelayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each row shows the chosen phrase next to the current user's avatar from SaveUserInfo,
     * whatever the phrase.
     */
    private void initQuickChat() {
        chat_rl.setLayoutManager(new LinearLayoutManager(this));
        chatadapter = new MyQuickAdapter<String>(R.layout.quickchat_rlitem, chatList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                helper.setText(R.id.duanyu,item);
                ImageView imageView=helper.getView(R.id.tip_img);
                Glide.with(SingRoomActivity.this).load(SaveUserInfo.getUserImg()).into(imageView);
            }
        };
        chat_rl.setAdapter(chatadapter);
    }

    /**
     * post defers the measurement until after layout so myrl's width is not 0. url slides in from
     * the right by that width plus the screen width. When url's animation starts, myrl slides in
     * from the left by its own width, both over 600 ms, and the VS icon appears when url's
     * animation ends.
     */
    private void initAnim() {
        myrl.post(new Runnable() {
            @Override
            public void run() {
                rlWidth = myrl.getWidth();
                Animation anim=new TranslateAnimation(rlWidth+ScreenUtils.getWidth(SingRoomActivity.this),0,0,0);
                anim.setDuration(600);
                anim.setFillAfter(true);
                url.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Animation anim2=new TranslateAnimation(-rlWidth,0,0,0);
                        anim2.setDuration(600);
                        anim2.setFillAfter(true);
                        myrl.startAnimation(anim2);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        vs_icon_small.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        //波动动画
        AnimationSet animationSet1 = new AnimationSet(true);
        //从正常大小缩放到1.4倍，中心点是自身的一半
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 1.4f, 1, 1.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        //透明度从0.6降到0.3
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.6f, 0.3f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        animationSet1.setDuration(800);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        iv_wave_1.startAnimation(animationSet1);

        AnimationSet animationSet2 = new AnimationSet(true);
        //从1.4倍缩放到1.8倍，中心点是自身的一半
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        //透明度从0.3降到0.1
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 0.1f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(800);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        iv_wave_2.startAnimation(animationSet2);

        // The wave centre starts with the user's avatar; tipBgAnim2 swaps in the opponent's.
        Glide.with(this).load(SaveUserInfo.getUserImg()).into(iv_wave);
    }

    @Override
    protected void initData() {

    }


    /**
     * UpFile is cleared before the recorder stops so no upload starts after leaving; only the
     * timer currently held in mCountDownTimer is cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpFile=false;
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        recordManager.stop();
    }

    @OnClick({R.id.back, R.id.finish_sing_img, R.id.kuailiao_btn, R.id.sybz_ll, R.id.sylc_ll, R.id.gameagain, R.id.share_zhanji, R.id.share_short, R.id.niubantext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.niubantext:
                // Opens the assessment web page with a fixed query string.
                Intent intent2=new Intent(getActivity(),WebActivity.class);
                intent2.putExtra("webUrl",Api.CEPINGPAGE+"classType=0"+"&entryNo=dgresult");
                startActivity(intent2);
                break;
            case R.id.back:
                // After the result is requested, the button stops playback and recording and
                // closes. Before that, it asks for confirmation through exitRoom.
                if (GameFinish){
                    StarrySky.with().stopMusic();
                    recordManager.stop();
                    finish();
                }else{
                    exitRoom();
                }
                break;
            // Ends the user's turn early, in the same order as the STOP handler: UpFile is set
            // before the stop so the recording uploads. It then plays the opponent's track at
            // once, skipping tipBgAnim2's slide-in and 5-second pre-roll.
            case R.id.finish_sing_img:
                updateViewState(false);
                UpFile=true;
                recordManager.stop();
                finish_sing_img.setVisibility(View.GONE);
                tip_txt.setText("对方开始演唱");
                yf4.setImageResource(R.mipmap.yf_liang);
                yf3.setImageResource(R.mipmap.yf_liang);
                yf2.setImageResource(R.mipmap.yf_liang);
                yf1.setImageResource(R.mipmap.yf_liang);
                songname.setText(otherInfoBean.getDGSongName());
                playOtherSong();
                break;
            case R.id.kuailiao_btn:
                QuickChatView quickChatView=QuickChatView.newInstance();
                quickChatView.setDuanyuClick(new QuickChatView.DuanyuClick() {
                    @Override
                    public void duanyuclick(String text) {
                        // Appends the phrase, notifies a single insertion at the last index and
                        // scrolls there.
                        chatList.add(text);
                        chatadapter.notifyItemInserted(chatList.size()-1);
                        chat_rl.smoothScrollToPosition(chatList.size()-1);
                    }
                });
                quickChatView.show(getSupportFragmentManager(),"");
                break;
            case R.id.sybz_ll:
                // The pick countdown is cancelled so its onFinish cannot call tipBgAnim a second
                // time; playback then starts with the BGMusic accompaniment unless the type was
                // already changed.
                if (mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                }
                tipBgAnim();
                break;
            case R.id.sylc_ll:
                if (mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                }
                // Same as above, but selects SongUrl first; tipBgAnim closes the screen if that
                // URL is empty.
                seleSongBgType=2;
                tipBgAnim();
                break;
            case R.id.gameagain:
                // Opens the duel web page and closes this room.
                Intent intent=new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", Api.duelSong);
                startActivity(intent);
                finish();
                break;
            case R.id.share_zhanji:
            case R.id.share_short:
                // Both share buttons log an analytics event, serialise a request carrying the room
                // id, and hand the JSON to CommonShareUtil.
                UmengTongji.pointAdd(this,"num_PK_tapshare");
                OtherInfoBean request=new OtherInfoBean();
                OtherInfoBean.ParamDataBean paramDataBean=new OtherInfoBean.ParamDataBean();
                paramDataBean.setDGRoomId(myInfoBean.getDGRoomId());
                request.setParamData(paramDataBean);
                request.setAsmName("斗歌参赛记录分享");
                String jsonData= GsonUtils.toJson(request);
                CommonShareUtil.getCommonShareUtil().startShare(this,jsonData);
                break;
        }
    }

    /**
     * Confirmation dialog: the dismiss button only closes it, and the exit button calls
     * ToFwqExitRoom with the dialog. The key listener returns false, so key events are not
     * consumed by it.
     */
    private void exitRoom() {
        new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_custom)
                .setOnClickListener(R.id.dismis, (BaseDialog.OnClickListener<TextView>) (dialog, view) -> dialog.dismiss())
                .setOnClickListener(R.id.exit, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        ToFwqExitRoom(dialog);
                    }
                })
                .setOnKeyListener((dialog, event) -> false)
                .show();
    }

    /**
     * Tells the server the user left. Success and error both stop playback and recording, dismiss
     * the dialog and finish, so leaving never depends on the server's answer.
     */
    private void ToFwqExitRoom(BaseDialog dialog) {
        OkGo.<String>get(Api.dgroomleft+myInfoBean.getDGRoomId())
                .headers("Authorization",Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s2, Call call, Response response) {
                        StarrySky.with().stopMusic();
                        recordManager.stop();
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        StarrySky.with().stopMusic();
                        recordManager.stop();
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Builds the share dialog from the passed image URL, copy link, file and weibo and moments
     * texts, plus xcxpic from getShareEwm, which is null if that request has not succeeded. The
     * download button asks for MANAGE_EXTERNAL_STORAGE before saving shareImgurl, and both denial
     * cases show the same toast. The share result callbacks do nothing.
     */
    public void showShareDialog(String shareImgurl,String copyUrl,File file,String weiboText,String weiboLink,String pyqText) {
        new ShareDialog.Builder(this, shareImgurl,0,1081)
                .setType(1081)
                .setXcxType(1081)
                .setCopyUrl(copyUrl)
                .setSmallWxUrl(xcxpic)
                .setSmallTotle("下载「中国好声音」APP 和我一起PK斗歌吧！")
                .setSmallText("下载「中国好声音」APP 和我一起PK斗歌吧！")
                .setshareFile(file)
                .setWeiboText(weiboText)
                .setWeiboLink(weiboLink)
                .setsmallwxshareUrl("videoPage/recruit/recruit?type=duelSong")
                .setPYQText(pyqText)
                .setShareUrl(shareImgurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        XXPermissions.with(getActivity())
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                DownloadImg.down(shareImgurl,getActivity(), new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        toast("保存到相册");
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("获取权限失败");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                    }
                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }
                    @Override
                    public void onCancel(Platform platform) {
                    }
                })
                .show();
    }

    /**
     * Builds the user's track from the chosen accompaniment type: type 1 uses BGMusic, and type 2
     * uses SongUrl or closes the screen if it is empty. The opponent's track needs a VoiceUrl, or
     * the screen closes. The append order keeps the user at index 0 for playMusic(mSongList, 0).
     */
    private void tipBgAnim() {
        mySongInfo = new SongInfo();
        mySongInfo.setSongId(myInfoBean.getSongId());
        mySongInfo.setSongName(myInfoBean.getDGSongName());
        mySongInfo.setSongCover(myInfoBean.getAvatar());
        if (seleSongBgType==1){
            mySongInfo.setSongUrl(myInfoBean.getBGMusic());
        }else{
            if (!StringUtils.isEmpty(myInfoBean.getSongUrl())){
                mySongInfo.setSongUrl(myInfoBean.getSongUrl());
            }else{
                toast("当前歌曲暂时无法使用");
                finish();
                return;
            }
        }
        mSongList.add(mySongInfo);


        if (StringUtils.isEmpty(otherInfoBean.getVoiceUrl())){
            toast("伴奏获取失败,请稍后再试");
            finish();
            return;
        }
        otherSongInfo=new SongInfo();
        otherSongInfo.setSongId(otherInfoBean.getSongId());
        otherSongInfo.setSongUrl(otherInfoBean.getVoiceUrl());
        otherSongInfo.setSongName(otherInfoBean.getDGSongName());
        otherSongInfo.setSongCover(otherInfoBean.getAvatar());
        mSongList.add(otherSongInfo);

        // Replaces the choice buttons with the tip panel, which slides up from one screen height
        // below over 1000 ms.
        choosetype_ll.setVisibility(View.GONE);
        tipBg.setVisibility(View.VISIBLE);
        Animation anim=new TranslateAnimation(0,0,ScreenUtils.getHeight(SingRoomActivity.this),0);
        anim.setDuration(1000);
        tipBg.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // A type-1 track can still have an empty BGMusic URL; checking it here, before
                // initStarrySky, keeps playback and recording from starting.
                if (StringUtils.isEmpty(mySongInfo.getSongUrl())){
                    toast("伴奏获取失败,请稍后再试");
                    finish();
                    return;
                }
                initStarrySky();
                songci_tv.loadLrc(myInfoBean.getLyric());
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Prepares the opponent's track by song id and slides the tip panel in. When the slide ends,
     * it shows the opponent's avatar in the wave, positions the lyrics at the opponent's chorus
     * start, and starts the 5-second pre-roll timer.
     */
    private void tipBgAnim2() {
        StarrySky.with().prepareFromSongId(otherSongInfo.getSongId());
        tipBg.setVisibility(View.VISIBLE);
        Animation anim=new TranslateAnimation(0,0,ScreenUtils.getHeight(SingRoomActivity.this),0);
        anim.setDuration(1000);
        tipBg.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Glide.with(SingRoomActivity.this).load(otherInfoBean.getAvatar()).into(iv_wave);
                songci_tv.updateTime(otherInfoBean.getChrousStart());
                tipBg.setVisibility(View.GONE);
                songci_tv.setVisibility(View.VISIBLE);
                mCountDownTimer=new MyCountDownTimer(OtherPeopleReadyTime, 1000);
                mCountDownTimer.start();//开始倒计时
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Serves both countdowns; UpFile, read at each callback, decides whether it is the
     * accompaniment-pick countdown or the opponent pre-roll.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Pick countdown over: start with the current accompaniment type. Pre-roll over: play
            // the opponent's track and swap the note row for framelayout.
            if (!UpFile){
                tipBgAnim();
            }else{
                playOtherSong();
                yfll.setVisibility(View.GONE);
                framelayout.setVisibility(View.VISIBLE);
            }
            if (mCountDownTimer!=null){
                mCountDownTimer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated by integer division, so 7999 ms shows 7s.
            if (!UpFile){
                sybz_tv.setText("不用领唱"+"("+(millisUntilFinished /1000)+"s"+")");
            }else{
                yfll.setVisibility(View.VISIBLE);
                // For the 5000 ms pre-roll, 4xxx ms dims yf4, 3xxx yf3, 2xxx yf2 and 1xxx yf1; yf5
                // is not changed by this timer.
                long secondsLeft = millisUntilFinished / 1000;
                if (secondsLeft==4){
                    yf4.setImageResource(R.mipmap.yf_an);
                }else if (secondsLeft==3){
                    yf3.setImageResource(R.mipmap.yf_an);
                }else if (secondsLeft==2){
                    yf2.setImageResource(R.mipmap.yf_an);
                }else if (secondsLeft==1){
                    yf1.setImageResource(R.mipmap.yf_an);
                }
            }
        }
    }
}
