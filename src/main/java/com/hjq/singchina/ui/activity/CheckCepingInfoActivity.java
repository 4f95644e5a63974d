/*
 * Runs one sung assessment of a song: it builds lyric and pitch displays from the song's lyric
 * JSON, plays the accompaniment through StarrySky while recording the microphone to MP3, then
 * uploads the recording to OSS, requests an evaluation and polls for the report. Player stage
 * events drive the flow: the first PLAYING event of a run starts the recorder, the countdown and
 * the 50 ms display timer, and the IDEA event stops recording and switches the screen to its
 * result buttons. isShiting marks preview playback (sample vocals or the user's own recording), so
 * those stage handlers skip recording work. The recorder's result callback fills songFile, which
 * the replay and analysis buttons need. Report polling uses a static Timer and TimerTask that
 * closeTimerTak tears down.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.lzx.starrysky.OnPlayProgressListener;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.yhao.floatwindow.FloatWindow;
import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.utils.ColorUtils;
import com.zlm.hp.lyrics.widget.AbstractLrcView;
import com.zlm.hp.lyrics.widget.ManyLyricsView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import io.agora.lrcview.LrcLoadUtils;
import io.agora.lrcview.bean.LrcData;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen that plays a song's accompaniment, records the user singing over it, and sends the
 * recording for evaluation.
 */
public class CheckCepingInfoActivity extends MyActivity {

    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.manyLyricsView)
    ManyLyricsView mManyLyricsView;
    @BindView(R.id.listen)
    TextView listen;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.pitchview)
    MusicReportPitchView pitchview;
    /**
     * Song data read from the "dataBean" intent extra; it supplies the audio URLs, lyric JSON,
     * name and challengeId that everything else uses.
     */
    private CpSongListMoudle.DataBean dataBean;
    private AudioManager audoManager;
    /**
     * Sample vocals use songCode plus "Vocals" as their ID, so the player keeps them apart from
     * the accompaniment, whose ID is the bare songCode.
     */
    private SongInfo songInfoVocals;
    private SongInfo songInfoacc;
    @BindView(R.id.audioview)
    AudioView audioview;
    @BindView(R.id.lineview)
    View lineview;
    @BindView(R.id.songProgress)
    TextView songProgress;
    @BindView(R.id.songDuration)
    TextView songDuration;
    @BindView(R.id.listenme)
    TextView listenme;
    @BindView(R.id.again2)
    TextView again2;
    @BindView(R.id.fenxi)
    TextView fenxi;
    /**
     * Five-second countdown that darkens the five yf images; the back dialog cancels it and sets
     * it to null, which the PLAYING handler checks.
     */
    private MyCountDownTimer mCountDownTimer;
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
    /**
     * Counts PLAYING stage events since the last IDEA event or reset; only the first one (value 1)
     * starts recording, so a later PLAYING event in the same run does not restart the recorder.
     */
    private int playingNum = 0;
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Last known playing position in ms, written both by the lifecycle progress task and by the
     * progress listener.
     */
    private long duration;
    private final RecordManager recordManager = RecordManager.getInstance();
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.lzstatus)
    TextView lzstatus;
    @BindView(R.id.ejstatus)
    ImageView ejstatus;
    private BaseDialog mDialogs;
    /**
     * Guards mtimer.schedule, because java.util.Timer throws IllegalStateException when the same
     * TimerTask is scheduled twice.
     */
    private boolean timeIsRun = false;
    private String objectKey;
    /**
     * True while sample vocals or the user's own recording are playing; the stage handlers then
     * leave the recorder and result UI alone.
     */
    private boolean isShiting = false;
    /**
     * Text of the listenme button saved before it is changed to the cancel label, restored when
     * that playback is cancelled or ends.
     */
    private CharSequence listenmeLabel;
    private String challengeId;
    private float dotPointX;
    public static final String StarTag = "CePing";
    private OSS oss;
    /**
     * Set by the recorder's result callback; null until a recording has finished, and the replay
     * and analysis buttons do nothing useful without it.
     */
    private File songFile;
    /**
     * KRC-style header; changeToKrc appends artist, title and one line per lyric sentence.
     */
    private String krcStr = "[id:$00000000]";
    private List<CpSongListMoudle.DataBean.KrcJsonBean.MidiLrcBean.ParagraphBean.SentenceBean> krclist = new ArrayList<>();
    private Timer mtimer = new Timer();//驱动音高图和歌词进度的定时器
    /**
     * Elapsed play time counted by updateTimer in 50 ms steps rather than read from the player;
     * reset to 0 before each playback.
     */
    private long playingTime = 0;

    /**
     * Requests microphone and storage permission first and opens the screen only when every
     * requested permission is granted; the extra must be Serializable because initView reads it
     * with getSerializableExtra.
     */
    public static void start(Context context, CpSongListMoudle.DataBean dataBean) {
        XXPermissions.with(context)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all == false) is treated like a refusal and only shows
                        // the failure toast.
                        if (all) {
                            Intent intent = new Intent(context, CheckCepingInfoActivity.class);
                            intent.putExtra("dataBean", dataBean);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches show the same toast, so permanent and one-time denial look
                        // identical to the user.
                        if (never) {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkcp;
    }

    @Override
    protected void initView() {
        // The headset check here only sets the headset icon; the start button checks again before
        // singing.
        audoManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audoManager.isWiredHeadsetOn()) {
            ejstatus.setImageResource(R.mipmap.ejcr);
        }
        // liveTimer is static and shared; it must exist before getReports schedules polling on it.
        liveTimer = new Timer();
        // The wait dialog's home button stops report polling and the display timer and detaches
        // the player listener before leaving, so no callback reaches the finished screen.
        mDialogs = new WaitMusicReportDialog.Builder(this, new WaitMusicReportDialog.ClickHomeBtn() {
            @Override
            public void homebtnClick() {
                closeTimerTak();
                mtimer.cancel();
                StarrySky.with().removePlayerEventListener(StarTag);
                mDialogs.dismiss();
                finish();
            }
        })
                // 设置点击屏幕外是否可以取消
                .setCancelable(false)
                // 设置对话框背景是否变暗
                .setBackgroundDimEnabled(true)
                .setBackgroundDimAmount(0.8f)
                .create();
        mCountDownTimer = new MyCountDownTimer(5000, 1000);
        // The extra must be present; every later step in this method reads dataBean.
        dataBean = (CpSongListMoudle.DataBean) getIntent().getSerializableExtra("dataBean");
        //给ai评测接口提供的id
        challengeId = dataBean.getChallengeId();
        // The lyric JSON is turned into XML with the tone timing and pitch fields forced to
        // attributes, then wrapped in a song root element by inserting it after the XML
        // declaration's closing "?>" and closing it at the end; LrcLoadUtils parses that string
        // into the LrcData shown by the pitch view.
        String krcJson = GsonUtils.toJson(dataBean.getKrcJson());
        JsonToXml jsonToXml = new JsonToXml.Builder(krcJson).forceAttribute("/midi_lrc/paragraph/sentence/tone/begin").forceAttribute("/midi_lrc/paragraph/sentence/tone/end").forceAttribute("/midi_lrc/paragraph/sentence/tone/pitch").forceAttribute("/midi_lrc/paragraph/sentence/tone/duration").forceAttribute("/midi_lrc/paragraph/sentence/tone/endmil").forceAttribute("/midi_lrc/paragraph/sentence/tone/beginmil").build();
        String krcXml = jsonToXml.toString().replace("?>", "?><song>") + "</song>";
        LrcData lrcData = LrcLoadUtils.parseStr(krcXml);
        // Colours are set on the lyric view before changeToKrc starts loading lyrics into it.
        initKrcVeiw();
        changeToKrc();
        pitchview.setLrcData(lrcData);
        songInfoVocals = new SongInfo();
        songInfoVocals.setSongUrl(dataBean.getOrg());
        songInfoVocals.setSongId(dataBean.getSongCode() + "Vocals");
        songInfoacc = new SongInfo();
        songInfoacc.setSongUrl(dataBean.getAcc());
        songInfoacc.setSongId(dataBean.getSongCode());
        songname.setText(dataBean.getName());
        initRecord();
        initStarrySky();

        // Both listener methods return false, so Glide itself puts the animated record indicator
        // into circle on success or failure.
        Glide.with(getActivity()).load(R.drawable.redorwrite).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(circle);
    }

    /**
     * Builds KRC-style text from the first paragraph's sentences: each sentence gets a
     * "[start,length]" tag in ms followed by one "<begin,duration,0>word" entry per tone. The text
     * is stored under "KRCTXT"; the lyric view is filled by loadLrcFile from a bundled raw
     * resource.
     */
    private void changeToKrc() {
        krcStr = krcStr + "[ar:" + dataBean.getKrcJson().getGeneral().getSinger() + "]";
        krcStr = krcStr + "[ti:" + dataBean.getKrcJson().getGeneral().getName() + "]";
        krclist = dataBean.getKrcJson().getMidi_lrc().getParagraph().get(0).getSentence();
        for (int i = 0; i < krclist.size(); i++) {
            for (int j = 0; j < krclist.get(i).getTone().size(); j++) {
                if (j == 0) {
                    // Example: first tone begins at 1.2 s and last tone ends at 3.5 s, giving
                    // "[1200,2300]"; the int cast truncates, so 1.2345 s becomes 1234.
                    krcStr = krcStr + "[" + (int) (krclist.get(i).getTone().get(0).getBegin() * 1000) + "," + (int) (krclist.get(i).getTone().get(krclist.get(i).getTone().size() - 1).getEnd() * 1000 - krclist.get(i).getTone().get(0).getBegin() * 1000) + "]";
                }
                // Tone begin is scaled from seconds to ms, but duration is appended as stored; a
                // tone at 1.2 s with duration 300 and word "a" yields "<1200,300,0>a".
                krcStr = krcStr + "<" + (int) (krclist.get(i).getTone().get(j).getBegin() * 1000) + "," + krclist.get(i).getTone().get(j).getDuration() + ",0" + ">" + krclist.get(i).getTone().get(j).getWord();
            }
        }
        loadLrcFile();
        SPUtils.getInstance().put("KRCTXT", krcStr);
    }

    /**
     * Font size is set on the UI thread; the resource read and parse run on a background thread,
     * so opening the screen is not blocked.
     */
    private void loadLrcFile() {
        mManyLyricsView.setFontSize(40f, true);
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // The whole raw resource is read into one buffer sized by available() and handed
                // to a LyricsReader under a .krc file name.
                InputStream in = getResources().openRawResource(R.raw.jiangnan_krc);
                try {
                    // The one-second sleep runs on the background thread, so it delays only when
                    // the lyrics appear.
                    Thread.sleep(1000);
                    LyricsReader lyricsReader = new LyricsReader();
                    byte[] bytes = new byte[in.available()];
                    in.read(bytes);
                    lyricsReader.loadLrc(bytes, null, "jiangnan_krc.krc");
                    mManyLyricsView.setLyricsReader(lyricsReader);
                    in.close();
                } catch (Exception e) {
                    // On any read or parse failure the view is put into status 5 instead of
                    // receiving a reader.
                    mManyLyricsView.setLrcStatus(5);
                    e.printStackTrace();
                }
                return null;
            }
        }.execute("");
    }

    /**
     * Configures the shared recorder for 44100 Hz MP3 files in the app's external Music directory
     * and wires its callbacks to this screen.
     */
    private void initRecord() {
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        recordManager.changeRecordDir(recordDir);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.RECORDING) {

                }
            }

            @Override
            public void onError(String error) {

            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }

            @Override
            public void onFftdouble(double[] data) {
                // Only FFT frames of at least 1024 values reach the waveform view; shorter or null
                // frames are dropped.
                if (data != null && data.length >= 1024) {
                    audioview.setWaveData(data, 30, 66);
                }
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
                // The recorder reports the finished file here after stop(); replay and analysis
                // read it from songFile.
                songFile = result;
            }
        });
    }

    private void initStarrySky() {
        // Binding to the lifecycle lets the progress task stop and start with the activity.
        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Once the status label reads the recording-finished text, the task stops
                // updating, so the full-duration label set by the IDEA handler is not overwritten.
                if (lzstatus.getText().toString().equals("录制结束")) {
                    return;
                }
                duration = StarrySky.with().getPlayingPosition();
                Log.i("duration", "11==" + duration);
                if (duration > 0) {
                    songProgress.setText(Wan.stringForTime((int) duration));
                }
            }
        });
        StarrySky.with().setOnPlayProgressListener(new OnPlayProgressListener() {
            @Override
            public void onPlayProgress(long currPos, long duration) {
                CheckCepingInfoActivity.this.duration = currPos;
                if (CheckCepingInfoActivity.this.duration > 0) {
                    songProgress.setText(Wan.stringForTime((int) currPos));
                }
            }
        });
        // Registered under StarTag so the back, home and report paths can remove exactly this
        // listener.
        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(PlaybackStage stage) {
                // The first PLAYING event of a run shows the total duration and the countdown row
                // and, unless previewing, starts the recorder and the recording animation; mtimer
                // is scheduled at most once.
                if (stage.getStage().equals("PLAYING")) {
                    playingNum++;
                    Log.i("qwer", "playingNum==" + playingNum);
                    if (playingNum == 1) {
                        songDuration.setText("/" + Wan.stringForTime((int) StarrySky.with().getDuration()));
                        yfll.setVisibility(View.VISIBLE);
                        if (mCountDownTimer != null) {
                            mCountDownTimer.start();
                        }
                        if (!isShiting) {
                            circle.setVisibility(View.VISIBLE);
                            recordManager.start();
                            lzstatus.setText("正在录制");
                            Glide.with(getActivity()).load(R.drawable.redorwrite).listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(circle);
                        }
                        if (!timeIsRun) {
                            mtimer.schedule(updateTimer, 0, 50);
                            timeIsRun = true;
                        }
                    }
                    // The floating window tagged "scv" is hidden on every PLAYING event, including
                    // previews.
                    FloatWindow.get("scv").hide();
                } else if (stage.getStage().equals("IDEA")) {
                    playingNum = 0;
                    if (isShiting && listenmeLabel != null) {
                        listenme.setText(listenmeLabel);
                    }
                    mManyLyricsView.seekto(0);
                    pitchview.updateTime(0, 0);
                    if (!isShiting) {
                        circle.setImageResource(R.mipmap.huipoint);
                        lzstatus.setText("录制结束");
                        songProgress.setText(Wan.stringForTime((int) StarrySky.with().getDuration()));
                        songDuration.setText("/" + Wan.stringForTime((int) StarrySky.with().getDuration()));
                        again2.setVisibility(View.VISIBLE);
                        fenxi.setVisibility(View.VISIBLE);
                        listenme.setVisibility(View.VISIBLE);
                        start.setVisibility(View.GONE);
                        listen.setVisibility(View.GONE);
                        again.setVisibility(View.GONE);
                        audioview.setVisibility(View.GONE);
                        recordManager.stop();
                        Log.i("qwer", "准备或者播放完成");
                    }
                }
            }
        }, StarTag);
    }

    /**
     * Every 50 ms hops to the UI thread and, only while the player is playing, adds 50 ms to
     * playingTime and moves pitch and lyrics to it; after 20 playing ticks both show 1000 ms, and
     * paused ticks add nothing.
     */
    TimerTask updateTimer = new TimerTask() {
        public void run() {
            CheckCepingInfoActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StarrySky.with().isPlaying()) {
                        playingTime = playingTime + 50;
                        pitchview.updateTime(playingTime, 0);
                        mManyLyricsView.seekto((int) playingTime);
                    }
                }
            });
        }
    };

    /**
     * Only the OSS client is prepared here; nothing is loaded from the server yet.
     */
    @Override
    protected void initData() {
        ziqianming();
    }

    private void ziqianming() {
        // The credential provider fetches temporary upload credentials from the server's
        // api/upload/sts path whenever the OSS client needs them.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Api.url + "api/upload/sts");
        String endpoint = Api.ossEndpoint;
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Both lineview and audioview must use FrameLayout.LayoutParams, or the casts below fail.
     */
    private void initZsq() {
        //根据歌词第一句的位置确定竖线和扬声器的位置
        dotPointX = pitchview.getdotPointX();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lineview.getLayoutParams();
        layoutParams.setMargins((int) dotPointX, 0, 0, 0);
        lineview.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) audioview.getLayoutParams();
        layoutParams2.setMargins((int) dotPointX, 0, 0, 0);
        audioview.setLayoutParams(layoutParams2);
    }

    @OnClick({R.id.again, R.id.start, R.id.listen, R.id.fenxi, R.id.listenme, R.id.again2,R.id.back})
    @Override
    public void onClick(View v) {
        // again and again2 share the re-sing dialog, whichever of the two is visible.
        switch (v.getId()) {
            case R.id.again:
            case R.id.again2://重唱
                new MessageDialog.Builder(this)
                        // 标题可以不用填写
                        .setMessage("重新演唱将会删除刚才的录制内容")
                        .setTitle("重新演唱")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("确认重唱")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("我再想想")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Confirming a re-sing resets time, run counter and preview flag
                                // before playing the accompaniment, so its first PLAYING event
                                // starts a new recording.
                                playingTime = 0;
                                pitchview.updateTime(0, 0);
                                mManyLyricsView.seekto(0);
                                audioview.setVisibility(View.VISIBLE);
                                StarrySky.with().stopMusic();
                                recordManager.stop();
                                playingNum = 0;
                                isShiting = false;
                                // The five countdown images return to the lit state that onTick
                                // darkens one by one.
                                yf5.setImageResource(R.mipmap.yf_liang);
                                yf4.setImageResource(R.mipmap.yf_liang);
                                yf3.setImageResource(R.mipmap.yf_liang);
                                yf2.setImageResource(R.mipmap.yf_liang);
                                yf1.setImageResource(R.mipmap.yf_liang);
                                lzstatus.setText("准备中");
                                StarrySky.with().playMusicByInfo(songInfoacc);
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
            // The listen button toggles sample-vocal preview; its text being the cancel label
            // means a preview is running.
            case R.id.listen://试听范唱
                playingTime = 0;
                if (listen.getText().toString().equals("取消")) {
                    StarrySky.with().stopMusic();
                    pitchview.updateTime(0, 0);
                    mManyLyricsView.seekto(0);
                    listen.setText("试听");
                    isShiting = false;
                    return;
                }
                pitchview.updateTime(0, 0);
                mManyLyricsView.seekto(0);
                // isShiting is set before playback starts so the PLAYING handler does not record
                // the sample vocals.
                isShiting = true;
                initZsq();
                // Preview also needs the 50 ms timer to move lyrics and pitch, and it may run
                // before any sung run has scheduled it.
                if (!timeIsRun) {
                    mtimer.schedule(updateTimer, 0, 50);
                    timeIsRun = true;
                }
                listen.setText("取消");
                StarrySky.with().playMusicByInfo(songInfoVocals);
                break;
            case R.id.listenme://试听我的
                playingTime = 0;
                // Replay of the user's recording toggles the same way; cancelling restores the
                // saved label.
                if (listenme.getText().toString().equals("取消")) {
                    isShiting = false;
                    listenme.setText(listenmeLabel);
                    StarrySky.with().stopMusic();
                    pitchview.updateTime(0, 0);
                    mManyLyricsView.seekto(0);
                    return;
                }
                isShiting = true;
                pitchview.updateTime(0, 0);
                mManyLyricsView.seekto(0);
                if (songFile != null) {
                    // The local file path serves as both URL and ID for the player.
                    SongInfo recordingInfo = new SongInfo();
                    recordingInfo.setSongUrl(songFile.getAbsolutePath());
                    recordingInfo.setSongId(songFile.getAbsolutePath());
                    // The current label is saved before it changes, so the IDEA handler can put it
                    // back when playback ends.
                    listenmeLabel = listenme.getText();
                    StarrySky.with().playMusicByInfo(recordingInfo);
                    listenme.setText("取消");
                } else {
                    toast("试听不支持回听功能");
                }
                break;
            case R.id.fenxi://评测分析
                // Playback is stopped before analysis; with no finished recording the tap does
                // nothing further.
                StarrySky.with().stopMusic();
                if (songFile != null) {
                    // closeTimerTak leaves liveTimer null, so a new one is created before polling
                    // can be scheduled again.
                    if (liveTimer == null) {
                        liveTimer = new Timer();
                    }
                    mDialogs.show();
                    uoloadVideoing(songFile.getPath());
                }
                break;
            case R.id.start:
                // With a wired headset, singing starts at once; otherwise the user is told to
                // connect one, and confirming starts singing anyway.
                if (audoManager.isWiredHeadsetOn()) {
                    startSingSong();
                    ejstatus.setImageResource(R.mipmap.ejcr);
                } else {
                    ejstatus.setImageResource(R.mipmap.ejwcr);
                    new MessageDialog.Builder(CheckCepingInfoActivity.this)
                            // 标题可以不用填写
                            .setMessage("请连接耳机进行ai声乐测评哦！")
                            .setMessageSize(16)
                            // 确定按钮文本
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
            // Confirming exit detaches the player listener and stops the player, recorder,
            // countdown, display timer and report polling before finishing.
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
                        .setCancel("我再想想")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                StarrySky.with().removePlayerEventListener("CePing");
                                StarrySky.with().stopMusic();
                                recordManager.stop();
                                mCountDownTimer.cancel();
                                mCountDownTimer = null;
                                mtimer.cancel();
                                closeTimerTak();
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Resets countdown images, run state and views, then plays the accompaniment; recording begins
     * only when the player reports PLAYING.
     */
    private void startSingSong() {
        yf5.setImageResource(R.mipmap.yf_liang);
        yf4.setImageResource(R.mipmap.yf_liang);
        yf3.setImageResource(R.mipmap.yf_liang);
        yf2.setImageResource(R.mipmap.yf_liang);
        yf1.setImageResource(R.mipmap.yf_liang);
        playingNum = 0;
        playingTime = 0;
        pitchview.updateTime(0, 0);
        mManyLyricsView.seekto(0);
        isShiting = false;
        initZsq();
        lzstatus.setText("准备中");
        StarrySky.with().playMusicByInfo(songInfoacc);
        again.setVisibility(View.VISIBLE);
        listen.setVisibility(View.GONE);
        start.setVisibility(View.GONE);
    }

    /**
     * The hardware back key is consumed, so leaving goes only through the on-screen back dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Normal lyric lines use a partly transparent colour (alpha 0x66) and the highlighted line an
     * opaque one.
     */
    private void initKrcVeiw() {
        // 普通歌词颜色
        int[] DEFAULT_COLOR = new int[]{ColorUtils.parserColor("#66FEFFFE"), ColorUtils.parserColor("#66FEFFFE")};
        mManyLyricsView.setPaintColor(DEFAULT_COLOR, false);
        // 高亮歌词颜色
        int[] HL_COLOR = new int[]{ColorUtils.parserColor("#8CFEFE"), ColorUtils.parserColor("#8CFEFE")};
        mManyLyricsView.setPaintHLColor(HL_COLOR, false);
        //搜索歌词
        mManyLyricsView.setSearchLyricsListener(new AbstractLrcView.SearchLyricsListener() {
            @Override
            public void goToSearchLrc() {

            }
        });

    }

    /**
     * Darkens one countdown image per tick, yf5 first, and hides the whole row when the five
     * seconds end.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture,
                                long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            yfll.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, e.g. 3400 ms gives 3 and darkens yf4; any
            // value other than 1 to 4 falls to the last branch and darkens yf1.
            long seconds = millisUntilFinished / 1000;
            if (seconds == 4) {
                yf5.setImageResource(R.mipmap.yf_an);
            } else if (seconds == 3) {
                yf4.setImageResource(R.mipmap.yf_an);
            } else if (seconds == 2) {
                yf3.setImageResource(R.mipmap.yf_an);
            } else if (seconds == 1) {
                yf2.setImageResource(R.mipmap.yf_an);
            } else {
                yf1.setImageResource(R.mipmap.yf_an);
            }
        }
    }

    /**
     * 上传录音文件并开始ai评测
     *
     * @param filepath 本地地址
     */
    private void uoloadVideoing(String filepath) {
        // Object key is "cp/s/", the account ID, "-", the current time in ms and ".mp3";
        // startFenxi builds the public URL from this field.
        objectKey = "cp/s/" + SaveUserInfo.getAccountId() + "-" + TimeUtils.string2Millis(TimeUtils.getNowString()) + ".mp3";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("videos-singchina", objectKey, filepath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // The upload is asynchronous; the failure path switches to the UI thread before touching
        // the dialog.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("qwer", "--------------------");
                // The evaluation request is sent only after the upload succeeds. Failures are
                // logged, the wait dialog is closed and a message is shown.
                startFenxi();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("PutObject", "errormsg==" + serviceException.getRawMessage());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialogs.dismiss();
                        toast("上传失败");
                    }
                });
            }
        });
    }

    /**
     * Sends the challenge ID and the uploaded file's public URL as JSON to the evaluation
     * endpoint; a successful reply yields a report ID that starts polling.
     */
    private void startFenxi() {
        String url = "https://oss.media.example/" + objectKey;
        // Values are inserted into the JSON by plain string concatenation.
        String json = "{" +
                "\"challengeId\": " + "\"" + challengeId + "\"" + "," +
                "\"mp3\": " + "\"" + url + "\"" +
                "}";
        OkGo.<String>post(Api.challenge)
                .headers("Authorization", Api.getHeads()).upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String sc, Call call, Response response) {
                        Log.i("qwer", "sc==" + sc);
                        Upmp3ResultModle danshouResultModle = GsonUtils.fromJson(sc, Upmp3ResultModle.class);
                        // A reply flagged unsuccessful ends the wait with a failure toast and no
                        // polling.
                        if (danshouResultModle.isSuccess()) {
                            getReports(danshouResultModle.getData().getReportId());
                        } else {
                            mDialogs.dismiss();
                            toast("评测失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mDialogs.dismiss();
                        toast("评测失败");
                    }
                });
    }

    //用于轮询评测报告
    private static Timer liveTimer;
    public static TimerTask timerTask;

    /**
     * 轮询获取评测报告
     *
     * @param reId 评测报告id
     */
    private void getReports(String reId) {
        String json = "{" +
                "\"reportId\": " + "\"" + reId + "\"" +
                "}";
        // Each message with what == 1 from the polling task sends one report request for this
        // report ID.
        Handler mHander = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    OkGo.<String>post(Api.cpreport)
                            .headers("Authorization", Api.getHeads()).upJson(json)
                            .execute(new ResCallback() {
                                @Override
                                public void onSuccess(String sc, Call call, Response response) {
                                    try {
                                        MusicResultMoudle musicResultModle = GsonUtils.fromJson(sc, MusicResultMoudle.class);
                                        // Polling ends only when the reply is successful and
                                        // carries a report; otherwise the next tick asks again.
                                        if (musicResultModle.isSuccess() && musicResultModle.getData().getReport() != null) {
                                            closeTimerTak();
                                            mtimer.cancel();
                                            StarrySky.with().removePlayerEventListener(StarTag);
                                            mDialogs.dismiss();
                                            MusicReportResultActivity.start(CheckCepingInfoActivity.this, musicResultModle.getData());
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        // A reply that cannot be parsed stops polling and closes
                                        // the wait dialog.
                                        closeTimerTak();
                                        mDialogs.dismiss();
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // A network error closes the dialog but leaves polling
                                    // scheduled.
                                    mDialogs.dismiss();
                                }
                            });
                }
                super.handleMessage(msg);
            }
        };

        // Both branches leave timerTask null before TimerTaskInstance runs, so each call schedules
        // a new task; exceptions from scheduling, such as on a null liveTimer, are ignored.
        try {
            if (timerTask == null) {
                timerTask = TimerTaskInstance(mHander);
                // The first poll fires at once, then every 3000 ms. closeTimerTak cancels and nulls
                // liveTimer; initView or a fenxi tap creates a new one.
                liveTimer.schedule(timerTask, 0, 3000);
            } else {
                timerTask = null;
                timerTask = TimerTaskInstance(mHander);
                liveTimer.schedule(timerTask, 0, 3000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the shared static task, creating one bound to the given handler only when none
     * exists; each run posts a message with what == 1.
     */
    public static TimerTask TimerTaskInstance(final Handler handler) {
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
     * Static, because liveTimer and timerTask are static. After this call liveTimer is null until
     * initView or a fenxi tap creates a new one.
     */
    public static void closeTimerTak() {
        // Cancels the task first, then the timer, and clears both so the next analysis starts from
        // scratch; exceptions are ignored.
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
