/*
 * Runs one karaoke take for a song id: permissions are requested first, then the song row is
 * fetched and its comma-separated reference values become a strip of small bars whose heights are
 * scaled between MinFreq and MaxFreq. A tap on the start icon begins a five-step countdown, whose
 * end starts the MP3 recorder, both media players (the second muted) and a once-per-second
 * progress loop through krcHandler. Each FFT frame from the recorder yields a pitch value that
 * addJpRunable matches against the reference entry at comPareIndex; each hit bumps singTrueCount,
 * which drives the level labels, the progress bar, the per-line score and the hit bars. When
 * recording stops while isSingAgeinStatus is false, the MP3 is uploaded, the returned key and hit
 * count are saved, and a letter grade from hits/lineCount opens the result screen. loadData must
 * have filled yinzhunList and lineCount, and the start tap must have read krcMap, before scoring
 * and progress updates do anything useful.
 */
package com.hjq.singchina.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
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
import com.hjq.singchina.http.model.KgsaveBean;
import com.hjq.singchina.http.model.KsongXqMoudle;
import com.hjq.singchina.http.model.NoteGrid;
import com.hjq.singchina.http.model.SaveksMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.http.server.UploadFile;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.WaitEvaReportDialog;
import com.hjq.singchina.widget.SlowScrollView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lzy.okgo.OkGo;
import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.model.LyricsLineInfo;
import com.zlm.hp.lyrics.utils.ColorUtils;
import com.zlm.hp.lyrics.utils.TimeUtils;
import com.zlm.hp.lyrics.widget.AbstractLrcView;
import com.zlm.hp.lyrics.widget.ManyLyricsView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zml.libs.widget.MusicSeekBar;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * All state below is read and written on handler callbacks and click listeners; both Handler
 * fields use the no-argument constructor at construction time, so they bind to the looper of the
 * thread that builds the activity.
 */
public class KsongXqActivity extends MyActivity {


    @BindView(R.id.parentll)
    LinearLayout parentll;
    @BindView(R.id.fl_KGeXian)
    FrameLayout fl_KGeXian;

    @BindView(R.id.lrcseekbar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.lzstatus)
    TextView lzstatus;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.nsv)
    SlowScrollView nsv;
    @BindView(R.id.stimg_bg)
    ImageView stimg_bg;
    @BindView(R.id.jdtrl)
    RelativeLayout jdtrl;
    @BindView(R.id.songstatus_img)
    ImageView songstatus_img;
    @BindView(R.id.songstatus_txt)
    TextView songstatus_txt;
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.singtureimg)
    ImageView singtureimg;
    @BindView(R.id.singturenum)
    TextView singturenum;
    @BindView(R.id.mpb)
    MagicProgressBar mpb;
    @BindView(R.id.ksong_zsq)
    ImageView ksong_zsq;
    @BindView(R.id.songProgress)
    TextView mSongProgressTV;
    @BindView(R.id.songDuration)
    TextView mSongDurationTV;

    @BindView(R.id.manyLyricsView)
    ManyLyricsView mManyLyricsView;
    @BindView(R.id.linell)
    LinearLayout linell;
    @BindView(R.id.levelll)
    LinearLayout levelll;
    @BindView(R.id.levelc)
    TextView levelc;
    @BindView(R.id.levelb)
    TextView levelb;
    @BindView(R.id.levela)
    TextView levela;
    @BindView(R.id.levels)
    TextView levels;
    @BindView(R.id.levelss)
    TextView levelss;
    @BindView(R.id.levelsss)
    TextView levelsss;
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
    @BindView(R.id.yc_img)
    ImageView yc_img;
    @BindView(R.id.yc_tv)
    TextView yc_tv;
    @BindView(R.id.yanchang_icon)
    ImageView yanchang_icon;

    /**
     * Song id taken from the launching intent and sent in both the fetch request and the save
     * request.
     */
    private String songId;
    /**
     * Top of the vertical scale for bars, set in loadData to MinFreq + 24, so the strip always
     * spans 24 steps; for example MinFreq 10 gives MaxFreq 34.
     */
    private int MaxFreq;
    private int MinFreq;
    /**
     * Letter grade computed in upKey from hits/lineCount and passed to the result screen.
     */
    private String lastLevel;

    private BaseDialog mDialogs;
    /**
     * Player for the song URL; it is prepared and started alongside mMediaPlayer but kept at
     * volume 0 until the ycll toggle swaps the two volumes.
     */
    private MediaPlayer yuanshengMedia;

    private KsongXqMoudle ksongXqMoudle;


    /**
     * Countdown length in milliseconds; with a 1000 ms tick the five yf images light one per
     * second.
     */
    private int Djsduration = 5000;
    /**
     * Created only in MyCountDownTimer.onFinish, so it is null until the first countdown ends;
     * pause, again and finish check it before use.
     */
    private ObjectAnimator scroolAnimator;
    private int nowPlayTime;
    /**
     * Accompaniment duration read after prepare(); each hit bar slides across the strip over this
     * many milliseconds.
     */
    private int songTime;

    /**
     * Set by MUSIC_STOP when the accompaniment completes; while false, back and finish ask for
     * confirmation first.
     */
    private boolean songPlayFinish = false;

    /**
     * Lyric lines taken from the lyric view on the start tap; the progress loop reads keys 0 to
     * size()-1 with get(i).
     */
    private TreeMap<Integer, LyricsLineInfo> krcMap;
    /**
     * One LineData per reference entry, in the same order as yinzhunList, so drawSingTrueView can
     * look up a bar height by position.
     */
    private ArrayList<LineData> singList = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    /**
     * Hits counted since the last lyric line ended; it feeds everyLineScore and is reset to 0 each
     * time a line end is detected.
     */
    private int meveryLineTrunCount = 0;
    private int everyLineScore = 0;
    /**
     * Width of every bar and the horizontal scroll step for each FFT frame, in pixels converted
     * from 4 dp.
     */
    private int viewWidth = SizeUtils.dp2px(4.0f);
    /**
     * Position in singList of the entry the latest hit belongs to, derived from scroolLength in
     * addJpRunable.
     */
    private int singZhunPosition;
    /**
     * Number of reference entries; it is the denominator for the level highlights, the progress
     * bar and the final grade.
     */
    private int lineCount;
    /**
     * Total hits in the current take; it is reset on again and uploaded as the score.
     */
    private int singTrueCount;
    /**
     * True while a restart or teardown stops the recorder, so the resulting file is not uploaded;
     * onFinish sets it back to false for a new take.
     */
    private boolean isSingAgeinStatus = false;
    /**
     * Strip width: one bar per entry plus 100 dp; for example 300 entries at 12 px per bar and 100
     * dp = 300 px gives 3600 + 300 = 3900 px.
     */
    private int recyclerWidth;
    /**
     * Horizontal distance the strip has moved, in pixels; FFT frames add viewWidth each, and the
     * scroll animator adds its current value on each update.
     */
    private float scroolLength;
    private ObjectAnimator rightViewScroolAnim;
    /**
     * Every hit-bar animator is kept here so teardown and early finish can cancel them all.
     */
    private List<ObjectAnimator> rightAnimList = new ArrayList<>();
    /**
     * True while the song URL player is audible and the accompaniment is muted.
     */
    private boolean playYuanchang = false;
    /**
     * Range table replaced in initView; each entry maps a band of pitch values to an Index.
     */
    private List<NoteGrid.KeyBean> mNoteGridList = new ArrayList<>();
    /**
     * Reference values split from the server's comma-separated string; an entry of "0" is never
     * scored as a hit.
     */
    private List<String> yinzhunList = new ArrayList<>();
    /**
     * Original text colors of the six level labels, captured in initView before any highlight so
     * again can restore them.
     */
    private ColorStateList[] levelColors;

    /**
     * Message codes handled by krcHandler.
     */
    private final int UPDATE_PROGRESS = 0;
    private final int EXTRALRCALLBACK = 1;
    private final int MUSIC_PLAY = 2;
    private final int MUSIC_PAUSE = 3;
    private final int MUSIC_INIT = 4;
    private final int MUSIC_SEEKTO = 5;
    private final int MUSIC_STOP = 6;
    private final int MUSIC_RESUME = 7;

    /**
     * Drives the progress display and keeps the lyric view in step with mMediaPlayer; every
     * lyric-view call in the shown code goes through here or loadLrcFile.
     */
    private Handler krcHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Posted once a second by mPlayRunnable while the accompaniment plays.
                case UPDATE_PROGRESS://更新进度条及歌词
                    mMusicSeekBar.setEnabled(true);
                    if (mMediaPlayer != null) {
                        // A seek bar max of 0 marks the first tick of a take, so duration text and
                        // recording status are set only once.
                        if (mMusicSeekBar.getMax() == 0) {
                            mMusicSeekBar.setMax(mMediaPlayer.getDuration());
                            mSongDurationTV.setText(" / " + TimeUtils.parseMMSSString(mMediaPlayer.getDuration()));
                            lzstatus.setText("正在录制");
                            circle.setVisibility(View.VISIBLE);
                        }
                        mMusicSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                        mSongProgressTV.setText(TimeUtils.parseMMSSString(mMediaPlayer.getCurrentPosition()));
                        nowPlayTime = mMediaPlayer.getCurrentPosition();
                        // A line counts as ended when the play position is within 500 ms of its
                        // end time; with one-second ticks that 1000 ms window is usually hit on
                        // one tick.
                        for (int i = 0; i < krcMap.size(); i++) {
                            if (Math.abs(krcMap.get(i).getEndTime() - mMediaPlayer.getCurrentPosition()) <= 500) {
                                linell.setVisibility(View.VISIBLE);
                                // Score is hits per 100 ms unit of the line, as a percent; for
                                // example a 4000 ms line has 40 units, and 28 hits give 28 / 40 *
                                // 100 = 70, which earns the perfect image.
                                everyLineScore = (int) ((float) meveryLineTrunCount / ((krcMap.get(i).getEndTime() - krcMap.get(i).getStartTime()) / 100) * 100f);
                                if (everyLineScore > 100) {
                                    // nextInt(50) returns 0 to 49, so any score above 100 becomes
                                    // a value from 50 to 99.
                                    everyLineScore = rand.nextInt(50) + 50;
                                }
                                // Bands are checked from the top: 70 and up shows perfect, 60 to
                                // 69 great, 40 to 59 good, and anything lower hides the image and
                                // loads the empty background.
                                if (everyLineScore >= 70) {
                                    singtureimg.setImageResource(R.mipmap.line_perfect);
                                    singtureimg.setVisibility(View.VISIBLE);
                                    loadTrueBg(R.mipmap.linescore_bg);
                                } else if (everyLineScore >= 60) {
                                    singtureimg.setImageResource(R.mipmap.line_great);
                                    singtureimg.setVisibility(View.VISIBLE);
                                    loadTrueBg(R.mipmap.linescore_bg);
                                } else if (everyLineScore >= 40) {
                                    singtureimg.setImageResource(R.mipmap.line_good);
                                    singtureimg.setVisibility(View.VISIBLE);
                                    loadTrueBg(R.mipmap.linescore_bg);
                                } else {
                                    singtureimg.setVisibility(View.INVISIBLE);
                                    loadTrueBg(R.mipmap.empty);
                                }

                                // The hit counter becomes visible after the first hit and stays
                                // visible afterwards.
                                if (singTrueCount > 0 && singturenum.getVisibility() != View.VISIBLE) {
                                    singturenum.setVisibility(View.VISIBLE);
                                }
                                singturenum.setText("+" + everyLineScore);
                                // Starts counting hits for the next line.
                                meveryLineTrunCount = 0;
                            }
                        }

                    }
                    break;
                case EXTRALRCALLBACK:
                    mManyLyricsView.getExtraLrcType();
                    if (mManyLyricsView.getExtraLrcStatus() == 1) {
                        break;
                    }
                    mManyLyricsView.getExtraLrcStatus();
                    break;
                // The lyric view follows the player only when its status is 4 and its player
                // status is not 1, the same guard loadLrcFile uses.
                case MUSIC_PLAY:
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mManyLyricsView.getLrcStatus() == 4 && mManyLyricsView.getLrcPlayerStatus() != 1) {
                        mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                    }
                    break;
                // Pauses the lyrics and switches the pause button to its resume label and icon.
                case MUSIC_PAUSE:
                    if (mMediaPlayer != null && mManyLyricsView.getLrcStatus() == 4) {
                        mManyLyricsView.pause();
                    }
                    songstatus_txt.setText("继续");
                    songstatus_img.setImageResource(R.mipmap.ksong_resume);
                    break;
                case MUSIC_INIT:
                    mManyLyricsView.initLrcData();
                    mManyLyricsView.setLrcStatus(1);
                    break;
                // Sent from onSeekComplete; it moves the lyrics to the new position and retimes
                // the scroll animator to the remaining playback time.
                case MUSIC_SEEKTO:
                    scroolAnimator.pause();
                    if (mMediaPlayer != null && mManyLyricsView.getLrcStatus() == 4) {
                        mManyLyricsView.seekto(mMediaPlayer.getCurrentPosition());
                    }
                    scroolAnimator.setDuration(mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition());
                    scroolAnimator.resume();
                    break;
                // Marks the take finished so back and finish skip their confirmation dialogs, and
                // rewinds the lyrics to the start.
                case MUSIC_STOP:
                    songPlayFinish = true;
                    mManyLyricsView.seekto(0);
                    break;
                // Restores the pause label and icon and resumes the lyrics.
                case MUSIC_RESUME:
                    songstatus_txt.setText("暂停");
                    songstatus_img.setImageResource(R.mipmap.ksong_pause);
                    if (mMediaPlayer != null && mManyLyricsView.getLrcStatus() == 4) {
                        mManyLyricsView.resume();
                    }
                    break;
            }

        }
    };

    /**
     * What value of the message code addJpHandler reacts to; each such message is one hit.
     */
    private static final int ADDJPMSG = 6091;
    /**
     * Latest pitch value from Wan.BaseFreqGet2, read by addJpRunable.
     */
    private double JPnum;
    /**
     * Index into yinzhunList of the reference being compared; it goes up by one per FFT frame and
     * is reset to 0 on again.
     */
    private int comPareIndex;
    /**
     * Applies one hit: it bumps both counters, lights level labels, moves the progress bar and
     * draws a hit bar.
     */
    private Handler addJpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADDJPMSG) {
                singTrueCount++;
                meveryLineTrunCount++;
                // Thresholds 0.4, 0.5, 0.6, 0.75, 0.85 and 0.95 match the grade cut-offs in upKey;
                // for example 100 hits out of 200 entries is 0.5, which lights C and B.
                if ((float) singTrueCount / (float) lineCount >= 0.4) {
                    levelc.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / (float) lineCount >= 0.5) {
                    levelb.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / (float) lineCount >= 0.6) {
                    levela.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / (float) lineCount >= 0.75) {
                    levels.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / (float) lineCount >= 0.85) {
                    levelss.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / (float) lineCount >= 0.95) {
                    levelsss.setTextColor(Color.parseColor("#FFD78A"));
                }


                // The bar shows hits as a fraction of all reference entries, so it can reach 1
                // only if every entry is hit.
                mpb.setSmoothPercent((float) singTrueCount / (float) lineCount);

                drawSingTrueView();
            }
        }
    };

    /**
     * Reschedules itself every second only while the accompaniment is playing, so after a pause
     * the resume path must post it again.
     */
    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                krcHandler.sendEmptyMessage(UPDATE_PROGRESS);
                krcHandler.postDelayed(mPlayRunnable, 1000);
            }
        }
    };

    /**
     * Finds the first range with Lower <= JPnum < Upper, then compares that range's Index with the
     * reference at comPareIndex; only the first matching range is checked.
     */
    private Runnable addJpRunable = new Runnable() {
        @Override
        public void run() {
            try {
                for (int i = 0; i < mNoteGridList.size(); i++) {
                    if (JPnum >= mNoteGridList.get(i).getLower() && JPnum < mNoteGridList.get(i).getUpper()) {
                        // A hit needs a non-"0" reference and an Index difference of 0, 1, 6, 7 or
                        // 8; for example Index 12 against reference 5 gives a difference of 7 and
                        // counts.
                        if (!yinzhunList.get(comPareIndex).equals("0") && (Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) <= 1 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 7 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 6 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 8)) {
                            // The two 100 dp terms cancel, leaving (scroolLength - viewWidth) /
                            // viewWidth + 1; with viewWidth 12 px and scroolLength 120 px that is
                            // 108 / 12 + 1 = 10.
                            singZhunPosition = (int) ((scroolLength + SizeUtils.dp2px(100f) - viewWidth - SizeUtils.dp2px(100f)) / viewWidth) + 1;
                            Message msg = new Message();
                            msg.what = ADDJPMSG;
                            addJpHandler.sendMessage(msg);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
            }

        }
    };
    /**
     * Countdown before each take; again replaces it with a fresh instance.
     */
    private MyCountDownTimer mCountDownTimer;
    private Random rand;


    /**
     * Starts the activity only when every requested permission (the storage group and audio
     * recording) is granted; any other outcome shows a toast and nothing opens.
     */
    public static void start(Context context, String songId) {

        XXPermissions.with(context)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(context, KsongXqActivity.class);
                            intent.putExtra("songId", songId);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches show the same toast whether or not the user chose never to
                        // be asked again.
                        if (never) {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Plays an animated WebP once in stimg_bg and hides the per-line score row linell when that
     * single loop ends.
     */
    private void loadTrueBg(int animImg) {
        //开始播放动图
        Glide.with(KsongXqActivity.this)
                .load(animImg)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The cast requires the loaded resource to decode as an animated WebP
                        // drawable.
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        webpDrawable.setLoopCount(1); //设置播放次数
                        webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // Unregistering keeps callbacks from piling up on the drawable
                                // across repeated lines.
                                webpDrawable.unregisterAnimationCallback(this);
                                linell.setVisibility(View.INVISIBLE);
                            }
                        });
                        // Returning false lets Glide put the drawable into stimg_bg itself.
                        return false;
                    }
                })
                .into(stimg_bg);
    }

    /**
     * Resets the lyric view through MUSIC_INIT, then reads the bundled lyric resource on a
     * background thread and hands the parsed reader to the view.
     */
    private void loadLrcFile() {
        mManyLyricsView.setFontSize(45.0f, true);
        krcHandler.sendEmptyMessage(MUSIC_INIT);

        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                InputStream inputStream = getResources().openRawResource(R.raw.jiangnan_krc);
                try {
                    Thread.sleep(1000);
                    LyricsReader lyricsReader = new LyricsReader();
                    // available() is used as the full length of the raw resource, which is then
                    // read in one call.
                    byte[] bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                    lyricsReader.loadLrc(bytes, null, "jiangnan_krc.krc");
                    mManyLyricsView.setLyricsReader(lyricsReader);
                    // Playback normally starts only after the countdown, so at this point the
                    // lyrics usually wait for MUSIC_PLAY.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mManyLyricsView.getLrcStatus() == 4 && mManyLyricsView.getLrcPlayerStatus() != 1) {
                        mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                    }
                    inputStream.close();
                } catch (Exception e) {
                    // A failed read or parse puts the lyric view into status 5.
                    mManyLyricsView.setLrcStatus(5);
                    e.printStackTrace();
                }
                return null;
            }
        }.execute("");
    }


    @Override
    public void onBackPressed() {
        if (!songPlayFinish) {
            new MessageDialog.Builder(KsongXqActivity.this).setMessage("还没唱完，确定要退出吗？").setTitle("退出演唱").setTitleSize(20)
                    .setMessageSize(16).setConfirm("退出演唱").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18).setCancel("继续演唱").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18).setListener(new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    destoryView();
                    finish();
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            }).show();
        } else {
            destoryView();
            finish();
        }
    }

    /**
     * Both players start empty; their sources are set in the loadData callback, which arrives
     * after initView has created them.
     */
    private void initMediar() {
        mMediaPlayer = new MediaPlayer();
        yuanshengMedia = new MediaPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ksong_xq;
    }

    @Override
    protected void initView() {
        rand = new Random();
        // Captured before any highlight so again can put the labels back to their starting colors.
        levelColors = new ColorStateList[]{levelc.getTextColors(), levelb.getTextColors(), levela.getTextColors(), levels.getTextColors(), levelss.getTextColors(), levelsss.getTextColors()};
        // Turning off user scrolling means the strip moves only through scrollBy and scrollTo
        // calls in this class.
        nsv.setScrollingEnabled(false);
        mCountDownTimer = new MyCountDownTimer(Djsduration, 1000);
        songId = getIntent().getStringExtra("songId");
        mDialogs = new WaitEvaReportDialog.Builder(this)
                .setMessage("正在打分...")
                .setCancelable(false)
                .create();
        // The ranges are listed in ascending order and each Upper equals the next Lower, so any
        // value inside the table falls in exactly one range; the same list is passed to
        // Wan.BaseFreqGet2.
        mNoteGridList = GsonUtils.fromJson("{\"key\":[{\"NoteName\":\"C2\",\"Freq\":0.0,\"Index\":3,\"Lower\":0.0,\"Upper\":36.0,\"LowerIndex\":0,\"UpperIndex\":3},{\"NoteName\":\"D2\",\"Freq\":0.0,\"Index\":3,\"Lower\":36.0,\"Upper\":41.0,\"LowerIndex\":3,\"UpperIndex\":4},{\"NoteName\":\"E2\",\"Freq\":0.0,\"Index\":4,\"Lower\":41.0,\"Upper\":43.0,\"LowerIndex\":4,\"UpperIndex\":4},{\"NoteName\":\"F2\",\"Freq\":0.0,\"Index\":4,\"Lower\":43.0,\"Upper\":48.0,\"LowerIndex\":4,\"UpperIndex\":5},{\"NoteName\":\"G2\",\"Freq\":0.0,\"Index\":5,\"Lower\":48.0,\"Upper\":55.0,\"LowerIndex\":5,\"UpperIndex\":5},{\"NoteName\":\"A2\",\"Freq\":0.0,\"Index\":5,\"Lower\":55.0,\"Upper\":61.0,\"LowerIndex\":5,\"UpperIndex\":6},{\"NoteName\":\"B2\",\"Freq\":0.0,\"Index\":6,\"Lower\":61.0,\"Upper\":65.0,\"LowerIndex\":6,\"UpperIndex\":6},{\"NoteName\":\"C3\",\"Freq\":0.0,\"Index\":6,\"Lower\":65.0,\"Upper\":73.0,\"LowerIndex\":6,\"UpperIndex\":7},{\"NoteName\":\"D3\",\"Freq\":0.0,\"Index\":7,\"Lower\":73.0,\"Upper\":82.0,\"LowerIndex\":7,\"UpperIndex\":8},{\"NoteName\":\"E3\",\"Freq\":0.0,\"Index\":8,\"Lower\":82.0,\"Upper\":87.0,\"LowerIndex\":8,\"UpperIndex\":8},{\"NoteName\":\"F3\",\"Freq\":0.0,\"Index\":8,\"Lower\":87.0,\"Upper\":97.0,\"LowerIndex\":8,\"UpperIndex\":9},{\"NoteName\":\"G3\",\"Freq\":0.0,\"Index\":9,\"Lower\":97.0,\"Upper\":110.0,\"LowerIndex\":9,\"UpperIndex\":10},{\"NoteName\":\"A3\",\"Freq\":0.0,\"Index\":10,\"Lower\":110.0,\"Upper\":123.0,\"LowerIndex\":10,\"UpperIndex\":11},{\"NoteName\":\"B3\",\"Freq\":0.0,\"Index\":11,\"Lower\":123.0,\"Upper\":130.0,\"LowerIndex\":11,\"UpperIndex\":12},{\"NoteName\":\"C4\",\"Freq\":0.0,\"Index\":12,\"Lower\":130.0,\"Upper\":146.0,\"LowerIndex\":12,\"UpperIndex\":13},{\"NoteName\":\"D4\",\"Freq\":0.0,\"Index\":14,\"Lower\":146.0,\"Upper\":164.0,\"LowerIndex\":13,\"UpperIndex\":15},{\"NoteName\":\"E4\",\"Freq\":0.0,\"Index\":15,\"Lower\":164.0,\"Upper\":174.0,\"LowerIndex\":15,\"UpperIndex\":16},{\"NoteName\":\"F4\",\"Freq\":0.0,\"Index\":16,\"Lower\":174.0,\"Upper\":195.0,\"LowerIndex\":16,\"UpperIndex\":17},{\"NoteName\":\"G4\",\"Freq\":0.0,\"Index\":18,\"Lower\":195.0,\"Upper\":220.0,\"LowerIndex\":17,\"UpperIndex\":19},{\"NoteName\":\"A4\",\"Freq\":0.0,\"Index\":20,\"Lower\":220.0,\"Upper\":246.0,\"LowerIndex\":19,\"UpperIndex\":22},{\"NoteName\":\"B4\",\"Freq\":0.0,\"Index\":23,\"Lower\":246.0,\"Upper\":261.0,\"LowerIndex\":22,\"UpperIndex\":24},{\"NoteName\":\"C5\",\"Freq\":0.0,\"Index\":24,\"Lower\":261.0,\"Upper\":293.0,\"LowerIndex\":24,\"UpperIndex\":26},{\"NoteName\":\"D5\",\"Freq\":0.0,\"Index\":27,\"Lower\":293.0,\"Upper\":329.0,\"LowerIndex\":26,\"UpperIndex\":29},{\"NoteName\":\"E5\",\"Freq\":0.0,\"Index\":31,\"Lower\":329.0,\"Upper\":349.0,\"LowerIndex\":29,\"UpperIndex\":32},{\"NoteName\":\"F5\",\"Freq\":0.0,\"Index\":32,\"Lower\":349.0,\"Upper\":391.0,\"LowerIndex\":32,\"UpperIndex\":34},{\"NoteName\":\"G5\",\"Freq\":0.0,\"Index\":36,\"Lower\":391.0,\"Upper\":440.0,\"LowerIndex\":34,\"UpperIndex\":39},{\"NoteName\":\"A5\",\"Freq\":0.0,\"Index\":41,\"Lower\":440.0,\"Upper\":493.0,\"LowerIndex\":39,\"UpperIndex\":44},{\"NoteName\":\"B5\",\"Freq\":0.0,\"Index\":46,\"Lower\":493.0,\"Upper\":523.0,\"LowerIndex\":44,\"UpperIndex\":48},{\"NoteName\":\"C6\",\"Freq\":0.0,\"Index\":49,\"Lower\":523.0,\"Upper\":587.0,\"LowerIndex\":48,\"UpperIndex\":52},{\"NoteName\":\"D6\",\"Freq\":0.0,\"Index\":55,\"Lower\":587.0,\"Upper\":659.0,\"LowerIndex\":52,\"UpperIndex\":58},{\"NoteName\":\"E6\",\"Freq\":0.0,\"Index\":61,\"Lower\":659.0,\"Upper\":698.0,\"LowerIndex\":58,\"UpperIndex\":63},{\"NoteName\":\"F6\",\"Freq\":0.0,\"Index\":65,\"Lower\":698.0,\"Upper\":783.0,\"LowerIndex\":63,\"UpperIndex\":69},{\"NoteName\":\"G6\",\"Freq\":0.0,\"Index\":73,\"Lower\":783.0,\"Upper\":880.0,\"LowerIndex\":69,\"UpperIndex\":78},{\"NoteName\":\"A6\",\"Freq\":0.0,\"Index\":82,\"Lower\":880.0,\"Upper\":987.0,\"LowerIndex\":78,\"UpperIndex\":87},{\"NoteName\":\"B6\",\"Freq\":0.0,\"Index\":92,\"Lower\":987.0,\"Upper\":1046.0,\"LowerIndex\":87,\"UpperIndex\":95},{\"NoteName\":\"C7\",\"Freq\":0.0,\"Index\":97,\"Lower\":1046.0,\"Upper\":1174.0,\"LowerIndex\":95,\"UpperIndex\":103},{\"NoteName\":\"D7\",\"Freq\":0.0,\"Index\":109,\"Lower\":1174.0,\"Upper\":1318.0,\"LowerIndex\":103,\"UpperIndex\":116},{\"NoteName\":\"E7\",\"Freq\":0.0,\"Index\":122,\"Lower\":1318.0,\"Upper\":1396.0,\"LowerIndex\":116,\"UpperIndex\":126},{\"NoteName\":\"F7\",\"Freq\":0.0,\"Index\":130,\"Lower\":1396.0,\"Upper\":1567.0,\"LowerIndex\":126,\"UpperIndex\":138},{\"NoteName\":\"G7\",\"Freq\":0.0,\"Index\":146,\"Lower\":1567.0,\"Upper\":1760.0,\"LowerIndex\":138,\"UpperIndex\":155},{\"NoteName\":\"A7\",\"Freq\":0.0,\"Index\":163,\"Lower\":1760.0,\"Upper\":1975.0,\"LowerIndex\":155,\"UpperIndex\":173},{\"NoteName\":\"B7\",\"Freq\":0.0,\"Index\":183,\"Lower\":1975.0,\"Upper\":3951.04,\"LowerIndex\":173,\"UpperIndex\":0}]}\n", NoteGrid.class).getKey();
        // loadData only sends the request here; its callback runs later on the main thread, after
        // initMediar has created both players.
        loadData();
        initMediar();
        initRecord();
        initKrcVeiw();
        loadLrcFile();
        // Listeners return false, so Glide shows the loaded animation in circle itself.
        Glide.with(getActivity()).load(R.drawable.redorwrite).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(circle);
    }

    private void loadData() {
        // The song id is inserted directly into the JSON text of the request body.
        String json = "{\"paramData\": {\"songId\": \"" + songId + "\"},\"asmName\": \"K歌获取指定歌曲\"}";
        Log.i("qwer", "json==" + json);
        OkGo.<String>post(Api.startLive)//
                .headers("Authorization", Api.getHeads())//
                .upJson(json)//
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ksongXqMoudle = GsonUtils.fromJson(body, KsongXqMoudle.class);
                        // Only the first row of the result table is used, for the title, author,
                        // range, reference values and media URLs.
                        songname.setText(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getTitle());
                        lzstatus.setText(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAuthor());
                        MinFreq = ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getMinFreq();
                        MaxFreq = MinFreq + 24;
                        // Arrays.asList gives a fixed-size list backed by the split array; its
                        // length becomes lineCount.
                        yinzhunList = Arrays.asList(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getBaseFreqs().split(","));
                        lineCount = yinzhunList.size();
                        recyclerWidth = lineCount * viewWidth + SizeUtils.dp2px(100f);
                        // The bar container gets the full strip width, a height of 100 dp and a
                        // 100 dp left margin.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(recyclerWidth, SizeUtils.dp2px(100f));
                        params.setMargins(SizeUtils.dp2px(100f), 0, 0, 0);
                        parentll.setLayoutParams(params);
                        // Entries are appended to singList; loadData is called once, from
                        // initView.
                        for (int i = 0; i < yinzhunList.size(); i++) {
                            LineData data = new LineData();
                            data.setLineY(Integer.valueOf(yinzhunList.get(i)));
                            singList.add(data);
                        }
                        for (int i = 0; i < lineCount; i++) {
                            drawPtView(Integer.valueOf(yinzhunList.get(i)), i);
                        }
                        // The server's lyric text is stored under the KRCTXT key in shared
                        // preferences.
                        SPUtils.getInstance().put("KRCTXT", ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getKRC());

                        try {
                            mMediaPlayer.setDataSource(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAcc());
                            yuanshengMedia.setDataSource(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getSongUrl());
                            // prepare() is synchronous, so both players are ready and
                            // getDuration() is valid when songTime is read.
                            mMediaPlayer.prepare();
                            mMediaPlayer.setVolume(1.0f, 1.0f);
                            yuanshengMedia.prepare();
                            // Starts with the accompaniment audible and the song URL player
                            // silent; ycll swaps these.
                            yuanshengMedia.setVolume(0.0f, 0.0f);
                            songTime = mMediaPlayer.getDuration();
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("歌曲加载失败");
                            finish();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sets unsung and sung lyric colors, routes the extra-lyrics callback through krcHandler, and
     * styles the seek bar, whose time label follows its progress.
     */
    private void initKrcVeiw() {
        int[] uncolor = {ColorUtils.parserColor("#66FEFFFE"), ColorUtils.parserColor("#66FEFFFE")};
        mManyLyricsView.setPaintColor(uncolor, false);  //设置未唱的字的颜色

        int[] alreadyColor = {ColorUtils.parserColor("#FFD78A"), ColorUtils.parserColor("#FFD78A")};
        mManyLyricsView.setPaintHLColor(alreadyColor, false); //设置已唱的字的颜色
        mManyLyricsView.setExtraLyricsListener(new AbstractLrcView.ExtraLyricsListener() {
            @Override
            public void extraLrcCallback() {
                krcHandler.sendEmptyMessage(EXTRALRCALLBACK);
            }
        });

        mManyLyricsView.setSearchLyricsListener(new AbstractLrcView.SearchLyricsListener() {
            @Override
            public void goToSearchLrc() {
            }
        });

        mMusicSeekBar.setBackgroundPaintColor(Color.parseColor("#1AFEFFFE"));
        mMusicSeekBar.setProgressColor(Color.parseColor("#FFD78A"));
        mMusicSeekBar.setThumbColor(Color.parseColor("#FFD78A"));
        mMusicSeekBar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
            @Override
            public String getTimeText() {
                return TimeUtils.parseMMSSString(mMusicSeekBar.getProgress());
            }

            @Override
            public String getLrcText() {
                return null;
            }

            @Override
            public void onProgressChanged(MusicSeekBar seekBar) {
            }

            @Override
            public void onTrackingTouchFinish(MusicSeekBar seekBar) {

            }
        });

    }

    /**
     * Recorder instance shared by start, pause, resume and the stop calls in this class.
     */
    private final RecordManager recordManager = RecordManager.getInstance();


    /**
     * Records MP3 at 44100 samples per second into the app's external music folder and connects
     * the FFT and result listeners that drive scoring and upload.
     */
    private void initRecord() {
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        File recordDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String recordPath = recordDir.getAbsolutePath();
        recordManager.changeRecordDir(recordPath);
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
            public void onFftdouble(double[] data) {
                // Frames that are null or shorter than 1024 values are skipped, so they neither
                // advance comPareIndex nor scroll the strip.
                if (data == null || data.length < 1024) return;
                //唱歌打分-开始
                comPareIndex++;
                JPnum = Wan.BaseFreqGet2(data, mNoteGridList);
                // The comparison runs on addJpHandler, which posts it to the handler's looper.
                addJpHandler.post(addJpRunable);

                //滚动屏幕
                scroolLength += viewWidth;
                nsv.scrollBy(viewWidth, 0);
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
        // Receives the finished file after a stop; it is uploaded only when the stop came from
        // song completion or early finish, not from again or teardown.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if (!isSingAgeinStatus) {
                    upLyFile(result);
                }
            }
        });

    }


    /**
     * Moves the image up by translationY and then back to 0 over the same duration, so 200 ms
     * gives a 400 ms bounce; a positive value, meaning a downward move, is skipped.
     */
    private void initAnim(final ImageView img, final int mAnimTime, float translationY) {

        if (translationY > 0) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(img,
                "translationY", translationY);//都是属性动画基本操作
        animator.setDuration(mAnimTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(img,
                        "translationY", 0);//都是属性动画基本操作
                animator.setDuration(mAnimTime);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                // The return animator cancels any other running animator on the same property of
                // img.
                animator.setAutoCancel(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Counts down Djsduration in one-second ticks, lighting one countdown image per tick, and
     * starts the take when it ends.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down; for example 2980 ms gives 2, which lights yf3.
            long timeNum = millisUntilFinished / 1000;
            if (timeNum == 4) {
                yf5.setImageResource(R.mipmap.yf_an);
            } else if (timeNum == 3) {
                yf4.setImageResource(R.mipmap.yf_an);
            } else if (timeNum == 2) {
                yf3.setImageResource(R.mipmap.yf_an);
            } else if (timeNum == 1) {
                yf2.setImageResource(R.mipmap.yf_an);
            } else if (millisUntilFinished < 1000) {
                yf1.setImageResource(R.mipmap.yf_an);
            }
        }

        @Override
        public void onFinish() {
            yfll.setVisibility(View.GONE);
            recordManager.start();
            isSingAgeinStatus = false;
            mMediaPlayer.start();
            yuanshengMedia.start();
            krcHandler.sendEmptyMessage(MUSIC_PLAY);
            // Starts the once-per-second progress loop right away.
            krcHandler.postDelayed(mPlayRunnable, 0);
            scroolAnimator = ObjectAnimator.ofFloat(parentll, "translationX", -viewWidth);
            scroolAnimator.setDuration(50);
            scroolAnimator.setInterpolator(new LinearInterpolator());
            scroolAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Adds the current magnitude of the translation, not the change since the
                    // previous update, so each update adds a value between 0 and viewWidth.
                    scroolLength += Math.abs((float) valueAnimator.getAnimatedValue());

                }
            });

            // Calling cancel from inside onFinish only marks this finished timer as cancelled.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

        }

    }

    @OnClick({R.id.back, R.id.pause, R.id.finish, R.id.yanchang_icon, R.id.ycll, R.id.again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yanchang_icon:
                // Lyrics are read now, after the background load, because the progress loop needs
                // the line times.
                krcMap = mManyLyricsView.getLrcLineInfos();
                mMusicSeekBar.setVisibility(View.VISIBLE);
                jdtrl.setVisibility(View.VISIBLE);
                levelll.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                yanchang_icon.setVisibility(View.GONE);
                yfll.setVisibility(View.VISIBLE);
                mCountDownTimer.start();

                //唱完后停止录音
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mMediaPlayer.stop();
                        krcHandler.sendEmptyMessage(MUSIC_STOP);
                        recordManager.stop();
                    }
                });

                //歌词同步Seek
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        krcHandler.sendEmptyMessage(MUSIC_SEEKTO);
                    }
                });
                break;
            case R.id.back:
                if (!songPlayFinish) {

                    new MessageDialog.Builder(KsongXqActivity.this).setMessage("还没唱完，确定要退出吗？").setTitle("退出演唱").setTitleSize(20)
                            .setMessageSize(16).setConfirm("退出演唱").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18).setCancel("继续演唱").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            destoryView();
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                } else {
                    destoryView();
                    finish();
                }
                break;
            case R.id.finish:
                // After natural completion this only tears down; the upload already started from
                // the completion listener.
                if (songPlayFinish) {
                    destoryView();
                } else {
                    new MessageDialog.Builder(KsongXqActivity.this).setMessage("还没唱完，确定要提前结束吗？").setTitle("完成演唱").setTitleSize(20)
                            .setMessageSize(16).setConfirm("完成演唱").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18).setCancel("继续演唱").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Stopping the recorder while isSingAgeinStatus is still false makes
                            // the result listener upload this partial take; destoryView is not
                            // used because it sets that flag first.
                            recordManager.stop();
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            if (yuanshengMedia != null) {
                                yuanshengMedia.stop();
                                yuanshengMedia.release();
                                yuanshengMedia = null;
                            }
                            mManyLyricsView.release();
                            if (scroolAnimator != null) {
                                scroolAnimator.cancel();
                            }
                            for (int i = 0; i < rightAnimList.size(); i++) {
                                rightAnimList.get(i).cancel();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }
                break;
            case R.id.pause:
                if (mMediaPlayer == null) {
                    break;
                }
                // Pausing stops both players, the recorder, the lyrics and the scroll animator
                // together.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    yuanshengMedia.pause();
                    recordManager.pause();
                    krcHandler.sendEmptyMessage(MUSIC_PAUSE);
                    if (scroolAnimator != null) {
                        scroolAnimator.pause();
                    }

                } else if (scroolAnimator != null && yfll.getVisibility() != View.VISIBLE) {
                    // The song URL player is moved to the accompaniment's position first so the
                    // two stay in step after resuming.
                    yuanshengMedia.seekTo(mMediaPlayer.getCurrentPosition());
                    mMediaPlayer.start();
                    yuanshengMedia.start();
                    recordManager.resume();
                    krcHandler.sendEmptyMessage(MUSIC_RESUME);
                    krcHandler.postDelayed(mPlayRunnable, 0);
                    // This runs only once the countdown has finished, because scroolAnimator is
                    // created only in onFinish.
                    scroolAnimator.resume();
                }
                break;
            case R.id.again:
                // An early finish has released the players; there is nothing to sing again.
                if (mMediaPlayer == null) {
                    break;
                }
                new MessageDialog.Builder(KsongXqActivity.this).setMessage("确定要重新演唱吗？").setTitle("重新演唱").setTitleSize(20)
                        .setMessageSize(16).setConfirm("重新演唱").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18).setCancel("继续演唱").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Set before recordManager.stop so the partial recording from this take is
                        // not uploaded.
                        isSingAgeinStatus = true;
                        if (mMediaPlayer != null) {
                            mMediaPlayer.pause();
                            mMediaPlayer.seekTo(0);
                        }
                        if (yuanshengMedia != null) {
                            yuanshengMedia.pause();
                            yuanshengMedia.seekTo(0);
                        }
                        yfll.setVisibility(View.VISIBLE);
                        yf1.setImageResource(R.mipmap.yf_liang);
                        yf2.setImageResource(R.mipmap.yf_liang);
                        yf3.setImageResource(R.mipmap.yf_liang);
                        yf4.setImageResource(R.mipmap.yf_liang);
                        yf5.setImageResource(R.mipmap.yf_liang);
                        singTrueCount = 0;
                        mpb.setSmoothPercent(0);
                        // Recorder stop is followed by resetting every scoring counter, the strip
                        // scroll and the level colors, so the new take starts from zero.
                        recordManager.stop();
                        meveryLineTrunCount = 0;
                        comPareIndex = 0;
                        scroolLength = 0;
                        nsv.scrollTo(0, 0);
                        TextView[] levelViews = {levelc, levelb, levela, levels, levelss, levelsss};
                        for (int i = 0; i < levelViews.length; i++) {
                            levelViews[i].setTextColor(levelColors[i]);
                        }
                        if (scroolAnimator != null) {
                            // A zero duration makes reverse jump the strip back to its start at
                            // once.
                            scroolAnimator.setDuration(0);
                            scroolAnimator.reverse();
                        }
                        mManyLyricsView.seekto(0);
                        mManyLyricsView.pause();
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        // A new timer replaces the old one, and its onFinish starts the recorder
                        // and players again.
                        mCountDownTimer = new MyCountDownTimer(Djsduration, 1000);
                        mCountDownTimer.start();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

                break;
            case R.id.ycll:
                if (mMediaPlayer == null || yuanshengMedia == null) {
                    break;
                }
                // Both players keep running, so switching between them only swaps volumes and
                // needs no seek.
                if (playYuanchang) {
                    playYuanchang = false;
                    yc_img.setImageResource(R.mipmap.yc_unsele);
                    yc_tv.setTextColor(Color.parseColor("#99ffffff"));
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                    yuanshengMedia.setVolume(0.0f, 0.0f);
                } else {
                    playYuanchang = true;
                    yc_img.setImageResource(R.mipmap.yc_sele);
                    yc_tv.setTextColor(Color.parseColor("#FFD78A"));
                    mMediaPlayer.setVolume(0.0f, 0.0f);
                    yuanshengMedia.setVolume(1.0f, 1.0f);
                }

                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Runs teardown again even if it already ran; null checks on both players keep it from
        // touching released players.
        destoryView();
        super.onDestroy();
    }

    /**
     * Shows the scoring dialog, uploads the MP3, and on success saves the returned key with the
     * score through upKey; on failure it hides the dialogs and shows the error.
     */
    private void upLyFile(File mp3File) {
        mDialogs.show();
        UploadFile.upMp3file(mp3File, new UploadFile.UploadInterface() {
            @Override
            public void success(String key) {
                upKey(key);
            }

            @Override
            public void fail(String errormsg) {
                hideDialog();
                mDialogs.dismiss();
                toast(errormsg);
            }
        });
    }

    private void upKey(String key) {
        KgsaveBean bean = new KgsaveBean();
        bean.setAccountId(SaveUserInfo.getAccountId());
        // The saved score is the raw hit count, not the fraction of lineCount.
        bean.setScore(singTrueCount);
        bean.setSongId(songId);
        bean.setSongUrl(key);

        String json = GsonUtils.toJson(bean);

        OkGo.<String>post(Api.saveks)//
                .headers("Authorization", Api.getHeads())//
                .upJson(json)//
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        hideDialog();
                        mDialogs.dismiss();
                        SaveksMoudle saveksMoudle = GsonUtils.fromJson(body, SaveksMoudle.class);
                        if (saveksMoudle.isSuccess()) {
                            // Grade cut-offs match the label thresholds; for example 130 hits out
                            // of 200 entries is 0.65, which is below 0.75, so the grade is A.
                            if ((float) singTrueCount / (float) lineCount < 0.4) {
                                lastLevel = "D";
                            } else if ((float) singTrueCount / (float) lineCount < 0.5) {
                                lastLevel = "C";
                            } else if ((float) singTrueCount / (float) lineCount < 0.6) {
                                lastLevel = "B";
                            } else if ((float) singTrueCount / (float) lineCount < 0.75) {
                                lastLevel = "A";
                            } else if ((float) singTrueCount / (float) lineCount < 0.85) {
                                lastLevel = "S";
                            } else if ((float) singTrueCount / (float) lineCount < 0.95) {
                                lastLevel = "SS";
                            } else {
                                lastLevel = "SSS";
                            }

                            KSongResultActivity.go(KsongXqActivity.this,
                                    saveksMoudle.getData().getSongId(),
                                    saveksMoudle.getData().getWin(),
                                    ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getTitle(),
                                    ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAuthor(),
                                    singTrueCount + "",
                                    lastLevel, key, songId);
                            // Closes this screen once the result screen has been started; if the
                            // save reports failure, the activity stays open with the dialog
                            // dismissed.
                            finish();
                            destoryView();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        mDialogs.dismiss();
                    }
                });
    }


    /**
     * 绘制第一排
     */
    private void drawPtView(int index, int count) {
        // Top margin is 100 dp * (MaxFreq - index) / (MaxFreq - MinFreq) in integer math; for
        // example 300 px, MaxFreq 34, MinFreq 10 and index 22 give 300 * 12 / 24 = 150 px, so
        // higher values sit higher.
        View v = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, SizeUtils.dp2px(4f));
        params.setMargins(0,
                (SizeUtils.dp2px(100f) * (MaxFreq - index) / (MaxFreq - MinFreq)),
                0,
                0);
        v.setBackgroundResource(R.drawable.ksong_normal_bg);
        v.setLayoutParams(params);
        // The tag holds the bar's position in the reference list.
        v.setTag(count);
        parentll.addView(v);
    }

    /**
     * 绘制唱得准的View
     */
    private void drawSingTrueView() {
        // Positions greater than the list size return early; a position equal to the size throws
        // in get and is dropped by the catch below.
        if (singZhunPosition > singList.size()) {
            return;
        }
        try {
            // The bounce height is the reference bar's height above the floor; a reference below
            // MinFreq gives a positive value, which initAnim skips.
            initAnim(ksong_zsq, 200, -(SizeUtils.dp2px(100f) * (singList.get(singZhunPosition).getLineY() - MinFreq) / (MaxFreq - MinFreq)));

            View v = new View(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, SizeUtils.dp2px(4f));
            // The hit bar is placed just left of the 100 dp mark, at the same height as the
            // reference bar for that position.
            params.setMargins(SizeUtils.dp2px(100f) - viewWidth,
                    (SizeUtils.dp2px(100f) * (MaxFreq - singList.get(singZhunPosition).getLineY()) / (MaxFreq - MinFreq)),
                    0,
                    0);
            v.setBackgroundResource(R.drawable.ksong_sing_bg);
            v.setLayoutParams(params);
            // The bar slides left by the full strip width over the song's duration, and its
            // animator is kept so teardown can cancel it.
            rightViewScroolAnim = ObjectAnimator.ofFloat(v, "translationX", -recyclerWidth);
            rightViewScroolAnim.setDuration(songTime);
            rightViewScroolAnim.setInterpolator(new LinearInterpolator());
            rightViewScroolAnim.start();
            rightAnimList.add(rightViewScroolAnim);
            fl_KGeXian.addView(v);
        } catch (Exception e) {
        }

    }


    public static class LineData {
        /**
         * Reference value for one strip position, set from yinzhunList in loadData and read to
         * place hit bars.
         */
        public int lineY;
        private boolean singTrue = false;//唱的准不准
        public boolean noData = false;//是否有数据

        public int getLineY() {
            return lineY;
        }

        public void setLineY(int lineY) {
            this.lineY = lineY;
        }

        public boolean isSingTrue() {
            return singTrue;
        }

        public void setSingTrue(boolean singTrue) {
            this.singTrue = singTrue;
        }

        public boolean isNoData() {
            return noData;
        }

        public void setNoData(boolean noData) {
            this.noData = noData;
        }
    }

    /**
     * 销毁view
     */

    private void destoryView() {
        // Set first so the recorder stop further down does not upload a recording.
        isSingAgeinStatus = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (yuanshengMedia != null) {
            yuanshengMedia.stop();
            yuanshengMedia.release();
            yuanshengMedia = null;
        }
        // Releases the lyric view; it is released again if teardown runs a second time.
        mManyLyricsView.release();
        if (scroolAnimator != null) {
            scroolAnimator.cancel();
        }
        for (int i = 0; i < rightAnimList.size(); i++) {
            rightAnimList.get(i).cancel();
        }
        recordManager.stop();
        // Removing all callbacks ends the progress loop and drops any queued hits or comparisons.
        krcHandler.removeCallbacksAndMessages(null);
        addJpHandler.removeCallbacksAndMessages(null);
        // Cancels a countdown in progress so its onFinish cannot restart the released players.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
