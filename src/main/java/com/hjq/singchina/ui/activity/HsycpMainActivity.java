/*
 * Runs one singing test. The user picks the backing or original track, and a three-second
 * countdown then starts that track and an MP3 recording together, while the lyrics and a time
 * label follow the playing position. When the playback stage turns to IDEA or STOP, the recorder
 * stops and hands over its file; the user can then play it back, re-record, or upload it. An
 * upload sends the file, registers its URL under the song's evaId to get a logId, and then polls
 * for the report every three seconds on a static Timer until a WebActivity can show the result.
 * The ListenerSelfSing and huitingplaySong flags decide what the two result buttons do, and a
 * headphone-unplug receiver is registered only while the screen is resumed.
 */
package com.hjq.singchina.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioFormat;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AddSingModule;
import com.hjq.singchina.http.model.EvaAllListMoudle;
import com.hjq.singchina.http.model.EvaResultFileMoudle;
import com.hjq.singchina.http.model.EvaUpMoudle;
import com.hjq.singchina.http.model.EvaUploadBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.http.server.UploadFile;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.WaitEvaReportDialog;
import com.hjq.singchina.widget.SwitchMultiButton;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import me.wcy.lrcview.LrcView;

import okhttp3.Call;
import okhttp3.Response;

public class HsycpMainActivity extends MyActivity {
    /**
     * Non-cancelable wait dialog. It is shown from the moment an upload starts until the report
     * opens or a step fails.
     */
    private BaseDialog mDialogs;
    /**
     * Song being tested, read from the launching intent in initView; nearly every step reads its
     * ids, names or URLs.
     */
    private EvaAllListMoudle.DataBean dataBean;
    /**
     * Recorded file handed over by the recorder's result listener; it stays null until a take has
     * been stopped, and it is what both upload paths send.
     */
    private File mp3File;
    @BindView(R.id.czlzimg)
    ImageView czlzimg;
    @BindView(R.id.htgq)
    RelativeLayout htgq;
    @BindView(R.id.htyc_tv)
    TextView htyc_tv;
    @BindView(R.id.cxlz)
    RelativeLayout cxlz;

    @BindView(R.id.nametitle)
    TextView nametitle;
    @BindView(R.id.songci_tv)
    LrcView songciTv;
    @BindView(R.id.totaltime)
    TextView totaltime;
    @BindView(R.id.playtime)
    TextView playtime;
    @BindView(R.id.sclztv)
    TextView sclztv;
    @BindView(R.id.kslz_tv)
    TextView kslzTv;
    @BindView(R.id.yfll)
    LinearLayout yfll;
    @BindView(R.id.smbtn)
    SwitchMultiButton smbtn;
    @BindView(R.id.yanchang)
    ImageView yanchang;
    @BindView(R.id.singing)
    FrameLayout singing;
    /**
     * Path of the same recorded file, used as both the song id and the URL when the user plays the
     * take back.
     */
    private String mysingUrl;
    private MyCountDownTimer mCountDownTimer;
    @BindView(R.id.mpcle)
    MagicProgressCircle mpcle;
    private MyCountDownDongTimer myCountDownDongTimer;
    /**
     * Last playing position in milliseconds, refreshed by the progress task; initMusicDjs reads
     * it.
     */
    private long duration = 0;
    @BindView(R.id.playstatus)
    ImageView playstatus;
    @BindView(R.id.playdx)
    ImageView playdx;
    /**
     * Runs the progress Runnable set in initView; it is bound to this activity's lifecycle and
     * started in MyCountDownTimer.onFinish.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Single shared recorder instance; its format, directory and listeners are set once in
     * initRecord.
     */
    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * False while singing or right after a take; htgq sets it true when playback of the user's own
     * recording starts, which switches what playstatus and htgq do and stops the indicator updates
     * in initMusicDjs.
     */
    private boolean ListenerSelfSing = false;
    /**
     * True while the user's own recording is playing during play-back; playstatus flips it on each
     * pause or resume.
     */
    private boolean huitingplaySong = true;
    private SongInfo songInfo;
    private boolean isClick = true;

    //声音参数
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
    /**
     * Report id returned by the evaupload call and passed to getReports.
     */
    private String logId;

    @BindView(R.id.singtip)
    TextView singtip;

    /**
     * Index chosen on the switch: 0 selects the instrumental URL in MyCountDownTimer.onFinish, and
     * any other value selects the original song URL.
     */
    private int switchPosition = 0;
    /**
     * Tab labels in index order, so position 0 is the first label.
     */
    private String[] tabTexts = {"伴奏", "原唱"};

    /**
     * Reacts only to the audio-becoming-noisy broadcast; confirming its dialog ends the whole
     * session instead of resetting for another take.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //耳机拔出（音频即将外放）时提示重新录制
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // The dialog has no cancel button (setCancel(null)), so confirming is the only
                // action it offers.
                new MessageDialog.Builder(getActivity())
                        .setMessage("请佩戴耳机后重新录制")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("我知道了")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel(null)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                recordManager.stop();
                                StarrySky.with().stopMusic();
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Static, so every instance of this activity and the closeTimerTak calls share one polling
     * task.
     */
    public static TimerTask timerTask;
    /**
     * Polling timer, replaced in initView, recreated by getReports when it is null, and cancelled
     * by closeTimerTak.
     */
    private static Timer liveTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsycp_main;
    }

    @Override
    protected void initView() {
        // Sets the switch labels and listener before anything can read switchPosition.
        initSwitch();
        // Creates a fresh Timer for this screen, replacing any static one left from before.
        liveTimer = new Timer();
        mDialogs = new WaitEvaReportDialog.Builder(this)
                .setCancelable(false)
                .create();

        // Precondition: the launching intent must carry a serializable DataBean under "bean",
        // because the next lines dereference it straight away.
        dataBean = (EvaAllListMoudle.DataBean) getIntent().getSerializableExtra("bean");
        // Reports one more attempt at this song as soon as the screen opens; the reply is not
        // used.
        addSingNum();
        nametitle.setText(dataBean.getSongName());
        songciTv.loadLrc(dataBean.getLyric());
        initRecord();
        // Binding to the lifecycle ties the progress updates to this activity's lifecycle events.
        timerTaskManager.bindLifecycle(getLifecycle());
        // Each progress tick pulls the current playing position, updates the time label and
        // indicators, and moves the lyrics.
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                duration = StarrySky.with().getPlayingPosition();
                initMusicDjs();
                // Lyrics only start scrolling after the first second of playback; the time label
                // has its own 1000 ms threshold in initMusicDjs.
                if (duration > 1000) {
                    songciTv.updateTime(duration);
                }
            }
        });
    }

    private void initSwitch() {
        smbtn.setText(tabTexts);
        smbtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Only stores the index; the track is chosen later, when the countdown finishes.
                switchPosition = position;
            }
        });
    }

    /**
     * 添加歌曲演唱次数接口
     */
    private void addSingNum() {
        // Builds the JSON body {paramData:{evaId}, asmName} that the startLive endpoint is posted
        // with.
        AddSingModule addSingModule = new AddSingModule();
        AddSingModule.ParamDataBean bean = new AddSingModule.ParamDataBean();
        bean.setEvaId(dataBean.getEvaId());
        addSingModule.setParamData(bean);
        addSingModule.setAsmName("测评_记录歌曲演唱次数");
        String json = GsonUtils.toJson(addSingModule);
        // The Authorization header comes from Api.getHeads(); errors go to ResCallback's default
        // handling.
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops a pending onFinish from starting playback and recording
        // after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (myCountDownDongTimer != null) {
            myCountDownDongTimer.cancel();
        }
        // Clears the static polling task and timer. Because they are shared, this also stops
        // polling started by any other instance.
        closeTimerTak();
        recordManager.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so the receiver is registered only while
        // resumed; unregistering a receiver that was never registered would throw.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    /**
     * 录音配置
     */
    private void initRecord() {
        // Three-second countdown with one-second ticks; onTick shows 3, 2, 1 in singtip, and
        // onFinish starts the take.
        mCountDownTimer = new MyCountDownTimer(3000, 1000);
        // Takes are written as MP3 into the app-specific external Music directory.
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        recordManager.changeRecordDir(recordDir);
        // Sample rate 44100 Hz; the next line sets 8-bit PCM encoding, each time by changing the
        // recorder's current config.
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case FINISH:
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        // Fires after the recorder stops, which the playback-state observer below triggers. Until
        // then mp3File and mysingUrl hold null or the previous take.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                mysingUrl = result.getPath();
                mp3File = result;
            }
        });
        // The take ends with the track (played to its end, or stopped): the recorder then hands its file over.
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("IDEA") || playbackStage.getStage().equals("STOP")) {
                    recordManager.stop();
                }
            }
        });
    }

    /**
     * Pre-roll countdown started by the yanchang button; when it ends, the chosen track and the
     * recorder start together.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长，单位毫秒
         * @param countDownInterval 调用 onTick() 的间隔，单位毫秒
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        //计时过程显示
        public void onTick(long millisUntilFinished) {
            // With 3000 ms total and 1000 ms interval, millisUntilFinished arrives just under 3000,
            // 2000 and 1000. For example, 2998/1000+1 = 3, then 2, then 1. The
            // millisUntilFinished < 3000 check keeps an exact 3000 from showing 4.
            if (millisUntilFinished < 3000) {
                long s = millisUntilFinished / 1000 + 1;
                singtip.setText(s + "");
            }
        }

        @Override
        //计时完毕时触发
        public void onFinish() {
            // Builds the track to sing along to; its id is the evaId, unlike the play-back
            // SongInfo, which uses the file path.
            songInfo = new SongInfo();
            songInfo.setSongName(dataBean.getSongName());
            songInfo.setSongId(dataBean.getEvaId());
            // Position 0 is the first tab, so it plays the instrumental URL; any other position
            // plays the full song URL.
            if (switchPosition == 0) {
                songInfo.setSongUrl(dataBean.getInstUrl());
            } else {
                songInfo.setSongUrl(dataBean.getSongUrl());
            }

            songInfo.setArtist(dataBean.getAuthor());
            // Playback starts first and the recorder right after, so the take lines up with the
            // track; the progress task then drives the lyrics and the time label.
            StarrySky.with().playSingleMusicByInfo(songInfo);
            recordManager.start();
            timerTaskManager.startToUpdateProgress();
            kslzTv.setVisibility(View.INVISIBLE);
            singing.setVisibility(View.VISIBLE);
            yfll.setVisibility(View.VISIBLE);
            playdx.setVisibility(View.VISIBLE);
        }
    }


    /**
     * While singing, lights one indicator per elapsed second from yf5 down to yf1 and hides the
     * row at 6 s. For example, a duration of 3500 switches yf5, yf4 and yf3 to yf_an, while yf2
     * and yf1 keep their image. The cxlz reset puts all five back to yf_liang.
     */
    private void initMusicDjs() {
        if (!ListenerSelfSing) {
            if (duration >= 1000) {
                playtime.setText(Wan.stringForTime((int) duration));
                yf5.setImageResource(R.mipmap.yf_an);
            }
            if (duration >= 2000) {
                yf4.setImageResource(R.mipmap.yf_an);
            }
            if (duration >= 3000) {
                yf3.setImageResource(R.mipmap.yf_an);
            }
            if (duration >= 4000) {
                yf2.setImageResource(R.mipmap.yf_an);
            }
            if (duration >= 5000) {
                yf1.setImageResource(R.mipmap.yf_an);
            }
            if (duration >= 6000) {
                yfll.setVisibility(View.INVISIBLE);
            }
        } else {
            // During play-back only the time label changes, and only once the position reaches
            // 1000 ms.
            if (duration >= 1000) {
                playtime.setText(Wan.stringForTime((int) duration));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens only for ACTION_AUDIO_BECOMING_NOISY; it is unregistered again in onPause.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key, so the screen can be left only through the dialogs that
        // stop recording and playback first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    class MyCountDownDongTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长，单位毫秒
         * @param countDownInterval 调用 onTick() 的间隔，单位毫秒
         */
        public MyCountDownDongTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        //计时过程显示
        public void onTick(long millisUntilFinished) {
            mpcle.setSmoothPercent((float)
                    ((StarrySky.with().getDuration() - millisUntilFinished))
                    / StarrySky.with().getDuration());
        }

        @Override
        //计时完毕时触发
        public void onFinish() {
            mpcle.setSmoothPercent(1f);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.cxlz, R.id.playstatus, R.id.yanchang, R.id.htgq})
    public void onClick(View view) {
        // The view ids come from the @OnClick binding above, so only these five views reach this
        // switch.
        switch (view.getId()) {
            case R.id.back:
                new MessageDialog.Builder(getActivity())
                        .setMessage("是否要退出演唱？")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("退出")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Stops the recorder before playback, and only then finishes the
                                // activity.
                                recordManager.stop();
                                StarrySky.with().stopMusic();
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            // Re-record: confirming resets the screen to its pre-countdown state so that yanchang
            // can start a new take.
            case R.id.cxlz:
                new MessageDialog.Builder(getActivity())
                        .setMessage("是否要重新录制这首歌？")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("重新录制")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("继续演唱")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Stopping playback lets the playback-state observer stop the
                                // recorder, which then delivers the file of the abandoned take.
                                StarrySky.with().stopMusic();
                                yf1.setImageResource(R.mipmap.yf_liang);
                                yf2.setImageResource(R.mipmap.yf_liang);
                                yf3.setImageResource(R.mipmap.yf_liang);
                                yf4.setImageResource(R.mipmap.yf_liang);
                                yf5.setImageResource(R.mipmap.yf_liang);
                                sclztv.setText("上传录制");
                                czlzimg.setImageResource(R.mipmap.listener_btn);
                                htyc_tv.setText("回听演唱");
                                // Both flags go back to singing mode, so playstatus and htgq
                                // upload and play back again instead of pausing.
                                huitingplaySong = true;
                                ListenerSelfSing = false;
                                playtime.setText("00:00");
                                sclztv.setVisibility(View.GONE);
                                htgq.setVisibility(View.GONE);
                                cxlz.setVisibility(View.GONE);
                                playstatus.setVisibility(View.GONE);
                                singtip.setVisibility(View.VISIBLE);
                                // Resets the progress circle, and the next lines show the track
                                // switch and the start button again.
                                mpcle.setSmoothPercent(0);
                                yanchang.setVisibility(View.VISIBLE);
                                smbtn.setVisibility(View.VISIBLE);
                                singing.setVisibility(View.GONE);
                                kslzTv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            // Hides the switch so the track choice is fixed, then starts the 3 s pre-roll;
            // playback and recording begin in MyCountDownTimer.onFinish.
            case R.id.yanchang:
                smbtn.setVisibility(View.GONE);
                yanchang.setVisibility(View.GONE);
                singing.setVisibility(View.VISIBLE);
                kslzTv.setVisibility(View.VISIBLE);
                mCountDownTimer.start();
                break;
            case R.id.playstatus:
                // Not in play-back mode: the button uploads the take; in play-back mode it pauses
                // or resumes the user's recording.
                if (!ListenerSelfSing) {
                    mDialogs.show();
                    // Uploads the recorded file; on success, upKey registers the returned URL. On
                    // failure the wait dialog closes and the error message is shown.
                    UploadFile.upMp3file(mp3File, new UploadFile.UploadInterface() {
                        @Override
                        public void success(String taskUrl) {
                            upKey(taskUrl);
                        }

                        @Override
                        public void fail(String errormsg) {
                            mDialogs.dismiss();
                            toast(errormsg);
                        }
                    });
                } else {
                    // huitingplaySong true means playing, so a tap pauses and shows jx_icon and
                    // 恢复播放; the next tap resumes and shows zt_icon and 暂停播放.
                    if (huitingplaySong) {
                        huitingplaySong = false;
                        StarrySky.with().pauseMusic();
                        playstatus.setImageResource(R.mipmap.jx_icon);
                        sclztv.setText("恢复播放");
                    } else {
                        huitingplaySong = true;
                        StarrySky.with().restoreMusic();
                        playstatus.setImageResource(R.mipmap.zt_icon);
                        sclztv.setText("暂停播放");
                    }
                }
                break;
            case R.id.htgq:
                // First tap: switch to play-back mode and play the user's own file. After that,
                // the same button uploads.
                if (!ListenerSelfSing) {
                    sclztv.setText("暂停播放");
                    playstatus.setImageResource(R.mipmap.zt_icon);
                    czlzimg.setImageResource(R.mipmap.wcandsc_icon);
                    htyc_tv.setText("完成上传");
                    ListenerSelfSing = true;
                    songInfo = new SongInfo();
                    songInfo.setSongName(dataBean.getSongName());
                    // The file path serves as both the id and the URL of the play-back track.
                    songInfo.setSongId(mysingUrl);
                    songInfo.setSongUrl(mysingUrl);
                    songInfo.setArtist(dataBean.getAuthor());
                    StarrySky.with().playSingleMusicByInfo(songInfo);
                } else {
                    // Same upload path as playstatus, but the failure branch closes the dialog
                    // through hideDialog().
                    mDialogs.show();
                    UploadFile.upMp3file(mp3File, new UploadFile.UploadInterface() {
                        @Override
                        public void success(String taskUrl) {
                            upKey(taskUrl);
                        }

                        @Override
                        public void fail(String errormsg) {
                            hideDialog();
                            toast(errormsg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Second upload step: it posts the uploaded file URL with the evaId to evaupload and takes the
     * logId from the reply to start report polling.
     */
    private void upKey(String taskUrl) {
        // Stops any play-back before the report is requested.
        StarrySky.with().stopMusic();
        EvaUploadBean uploadBean = new EvaUploadBean();
        uploadBean.setSongUrl(taskUrl);
        uploadBean.setEvaId(dataBean.getEvaId());
        String json = GsonUtils.toJson(uploadBean);
        OkGo.<String>post(Api.evaupload).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is parsed into EvaUpMoudle, and data.logId keys every later report
                // query.
                EvaUpMoudle evaUpMoudle = GsonUtils.fromJson(s, EvaUpMoudle.class);
                logId = evaUpMoudle.getData().getLogId();
                // The wait dialog stays open here; getReports dismisses it once polling ends.
                getReports(logId);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mDialogs.dismiss();
            }
        });
    }

    /**
     * Polls the report for a logId. A background Timer fires every 3000 ms with no initial delay,
     * and each firing posts message 1 to a Handler that issues the request.
     */
    private void getReports(String logId) {
        // The no-argument Handler binds to the looper of the thread calling getReports, so the
        // requests and UI updates run there rather than on the Timer thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every 3000 ms tick queries the report. Polling stops only when the reply
                // succeeds with a non-empty evaResult, when parsing throws, or on a request error.
                // An empty result keeps the wait dialog up and the next tick asks again. onError
                // dismisses the dialog and cancels the timer.
                if (msg.what == 1) {
                    OkGo.<String>get(Api.evareport + "?logId=" + logId).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("qwer", s);
                            try {
                                EvaResultFileMoudle evaResultFileMoudle = GsonUtils.fromJson(s, EvaResultFileMoudle.class);
                                if (evaResultFileMoudle.isSuccess() && !StringUtils.isEmpty(evaResultFileMoudle.getData().getEvaResult())) {
                                    closeTimerTak();
                                    mDialogs.dismiss();
                                    Intent intent = new Intent(HsycpMainActivity.this, WebActivity.class);
                                    // The report page URL is Api.evareportdetail followed by the
                                    // logId taken from this reply.
                                    intent.putExtra("webUrl", Api.evareportdetail + evaResultFileMoudle.getData().getLogId());
                                    startActivity(intent);
                                    // Closes the singing screen so the report replaces it.
                                    finish();
                                }
                            } catch (Exception e) {
                                closeTimerTak();
                                mDialogs.dismiss();
                                toast("获取报告失败");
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
        // liveTimer is null after closeTimerTak, for example after an earlier poll ended, so a new
        // Timer is made before scheduling.
        if (liveTimer == null) {
            liveTimer = new Timer();
        }
        try {
            // Each call runs with a fresh TimerTask: a cancelled task cannot be scheduled again,
            // so any existing one is cancelled and cleared first.
            if (timerTask == null) {
                timerTask = TimerTaskInstance(handler);
                // Period 3000 ms with no delay: the first query goes out at once, then one every
                // three seconds until closeTimerTak.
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
     * Returns the static task when one exists; otherwise it creates a task that posts a message
     * with what = 1 to the given handler.
     */
    public static TimerTask TimerTaskInstance(Handler handler) {
        // getReports always clears timerTask before calling this, so a new task bound to the
        // current handler is created there.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        return timerTask;
    }

    /**
     * timerTask and liveTimer are static, so every instance of this activity shares them. After
     * this runs, liveTimer stays null until initView or getReports creates a new one.
     */
    public static void closeTimerTak() {
        // Cancels and clears the task first, then the timer. Exceptions are caught and ignored.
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
}
