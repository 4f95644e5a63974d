/*
 * Runs a karaoke session for one song. It fetches the song record, draws the target pitch track as
 * a row of small views, and plays two MediaPlayers in step: the accompaniment and the original
 * vocal, with one muted at a time. A five-second MyCountDownTimer starts the microphone recorder,
 * both players, the lyric view and the once-per-second progress loop (mPlayRunnable posting
 * UPDATE_PROGRESS to krcHandler). Each accepted FFT frame advances comPareIndex and scrolls the
 * track. addJpRunable compares the detected pitch with the target at that index and posts ADDJPMSG
 * on a hit, which raises the counters, grade colours and progress bar. When recording stops, the
 * MP3 is uploaded and saved with the hit count, and destoryView tears everything down.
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
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * The fields are shared by the click handler, the two Handlers, the count-down timer and the
 * recorder listeners. The counters singTrueCount, meveryLineTrunCount, comPareIndex and
 * scroolLength must all be reset together when a run restarts, as the "again" branch of onClick
 * does.
 */
public class AgoraKTVActivity extends MyActivity {

    //重新演唱倒计时
    private int Djsduration = 5000;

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
    @BindView(R.id.yfll)
    LinearLayout yfll;

    /**
     * Lowest value of the pitch range, taken from the server record. MaxFreq is always MinFreq +
     * 24, and that 24-unit span is mapped onto a 100dp-high strip when target points and sung
     * blocks are positioned.
     */
    private int MinFreq;
    private int MaxFreq;

    /**
     * Set only by the MUSIC_STOP message after the accompaniment completes. While it is false,
     * finish, back and the system back key ask for confirmation before leaving.
     */
    private boolean songPlayFinish = false;
    @BindView(R.id.yanchang_icon)
    ImageView yanchang_icon;
    @BindView(R.id.singtureimg)
    ImageView singtureimg;
    @BindView(R.id.fl_KGeXian)
    FrameLayout fl_KGeXian;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.yc_tv)
    TextView yc_tv;
    @BindView(R.id.yc_img)
    ImageView yc_img;
    @BindView(R.id.singturenum)
    TextView singturenum;
    @BindView(R.id.stimg_bg)
    ImageView stimg_bg;

    //存放用来画音准图的list
    private ArrayList<LineData> singList = new ArrayList<>();

    @BindView(R.id.parentll)
    LinearLayout parentll;

    /**
     * Width of parentll in pixels: a 100dp lead-in plus one viewWidth per target point. For
     * example, 300 points at 4dp each give 100dp + 1200dp, converted to pixels.
     */
    private int recyclerWidth;

    //每个音准点的宽度，也是每帧滚动的距离
    private int viewWidth = SizeUtils.dp2px(4);

    @BindView(R.id.nsv)
    SlowScrollView nsv;
    /**
     * Accumulated horizontal travel of the pitch track. The FFT listener adds viewWidth per frame,
     * and the scroll animator's update listener also adds to it. drawSingTrueView's position comes
     * from it, and the restart branch zeroes it.
     */
    private float scroolLength;
    private ObjectAnimator scroolAnimator;

    /**
     * Number of FFT frames judged on pitch over the whole run. It is the numerator of every grade
     * ratio, and it is sent unchanged as the score in upKey.
     */
    private int singTrueCount;
    /**
     * Number of target points, which is the size of yinzhunList. It is the denominator of the
     * grade ratios, so a song with an empty list would divide by zero in float arithmetic and
     * yield Infinity or NaN.
     */
    private int lineCount;
    @BindView(R.id.jdtrl)
    RelativeLayout jdtrl;

    /**
     * Hits counted since the last lyric line ended. UPDATE_PROGRESS turns it into everyLineScore
     * when a line end is reached and then zeroes it.
     */
    private int meveryLineTrunCount = 0;

    /**
     * Score for the most recent finished lyric line, from 0 to 100. Values above 100 are replaced
     * by a random 50 to 99 before display.
     */
    private int everyLineScore = 0;
    @BindView(R.id.mpb)
    MagicProgressBar mpb;

    @BindView(R.id.levela)
    TextView levela;

    @BindView(R.id.levelb)
    TextView levelb;

    @BindView(R.id.levelc)
    TextView levelc;

    @BindView(R.id.levels)
    TextView levels;

    @BindView(R.id.levelss)
    TextView levelss;

    @BindView(R.id.levelsss)
    TextView levelsss;

    @BindView(R.id.songstatus_img)
    ImageView songstatus_img;
    @BindView(R.id.songstatus_txt)
    TextView songstatus_txt;

    @BindView(R.id.linell)
    LinearLayout linell;

    @BindView(R.id.levelll)
    LinearLayout levelll;

    private int songTime;
    private ObjectAnimator rightViewScroolAnim;

    /**
     * Non-cancelable "scoring" dialog shown while the recording is uploaded and saved. It is
     * dismissed on upload failure, on save success and on save error.
     */
    private BaseDialog mDialogs;
    /**
     * Letter grade chosen in upKey from the hit ratio and passed to the result screen.
     */
    private String lastLevel;

    private String songId;

    private KsongXqMoudle ksongXqMoudle;
    /**
     * True while a run is being discarded: during a restart count-down and after destoryView. The
     * recorder result listener checks it, so a recording stopped for these reasons is not
     * uploaded. onFinish clears it once a fresh recording starts.
     */
    private boolean isSingAgeinStatus = false;
    /**
     * Original text colours of the six grade labels, captured in initView before any highlighting.
     * The restart branch puts them back, because addJpHandler only ever turns labels gold.
     */
    private ColorStateList[] levelDefaultColors;

    //保存右移动的对象
    private List<ObjectAnimator> rightAnimList = new ArrayList<>();

    /**
     * One target point of the pitch track. lineY is the integer read from the server list and is
     * mapped to a vertical offset within the 100dp strip.
     */
    public static class LineData {
        public int lineY;
        private boolean singTrue = false;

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

        public boolean noData = false;
    }

    /**
     * Source of the replacement score used when a computed per-line score exceeds 100.
     */
    private Random rand;
    /**
     * Index into yinzhunList of the target being compared. It goes up by one for every FFT frame
     * of at least 1024 values, so it follows frame count rather than playback time.
     */
    private int comPareIndex;

    /**
     * Opens the screen only after the storage permission group and audio recording are both
     * granted, passing songId as an extra. A partial grant or a denial only shows a toast, and
     * both denial branches show the same text.
     */
    public static void start(Context context, final String songId) {
        XXPermissions.with(context)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                        if (isAll) {
                            Intent intent = new Intent(context, AgoraKTVActivity.class);
                            intent.putExtra("songId", songId);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean quick) {

                        if (quick) {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Plays the per-line score animation once in stimg_bg. When the animation ends, it hides
     * linell, which UPDATE_PROGRESS made visible for that line. Both listener methods return
     * false, so Glide still places the drawable into the view itself.
     */
    private void loadTrueBg(int score_img) {
        Glide.with(this).load(score_img).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The cast assumes the loaded resource decodes to an animated WebP.
                // setLoopCount(1) makes it stop after a single pass, so the end callback fires.
                final WebpDrawable webpDrawable = (WebpDrawable) resource;
                webpDrawable.setLoopCount(1);
                webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        // 记得取消刚开始注册的Callback
                        webpDrawable.unregisterAnimationCallback(this);
                        linell.setVisibility(View.INVISIBLE);

                    }
                });
                return false;
            }
        }).into(stimg_bg);
    }

    /**
     * Dispatches the six buttons: finish, restart, pause or resume, original-vocal toggle, start
     * and back.
     */
    @Override
    @OnClick({R.id.yanchang_icon, R.id.ycll,R.id.finish, R.id.again, R.id.back, R.id.pause})
    public void onClick(View v) {
        switch (v.getId()) {
            // If the song already completed, the recording has already been stopped, so only
            // resources are released. Otherwise the confirmation stops the recorder while
            // isSingAgeinStatus is still false, so the result listener uploads and scores the
            // partial recording.
            case R.id.finish:
                if (songPlayFinish) {
                    destoryView();
                } else {
                    new MessageDialog.Builder(AgoraKTVActivity.this)
                            .setMessage("还没唱完，确定要提前结束吗？")
                            .setTitle("完成演唱")
                            .setTitleSize(20)
                            .setMessageSize(16)
                            .setConfirm("完成演唱")
                            .setConfirmTextColor(Color.parseColor("#FF4A40"))
                            .setConfirmTextSize(18)
                            .setCancel("继续演唱")
                            .setCancelTextColor(Color.parseColor("#262020"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The recorder is stopped first so that the file it delivers
                                    // reflects the run. Players, lyrics and all animators are
                                    // stopped next, while the activity stays open waiting for
                                    // upKey to move to the result screen.
                                    mRecordHelper.stop();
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
                                    if (scroolAnimator != null)
                                        scroolAnimator.cancel();
                                    for (int i = 0; i < rightAnimList.size(); i++) {
                                        rightAnimList.get(i).cancel();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }
                break;
            // Both players keep running, and only their volumes swap, so switching between
            // accompaniment and original vocal never breaks their sync. playYuanchang true means
            // the original vocal is audible.
            case R.id.ycll:
                if (playYuanchang == true) {
                    playYuanchang = false;
                    yc_img.setImageResource(R.mipmap.yc_unsele);
                    yc_tv.setTextColor(Color.parseColor("#99ffffff"));
                    mMediaPlayer.setVolume(1, 1);
                    yuanshengMedia.setVolume(0, 0);
                } else  {
                  playYuanchang = true;
                        yc_img.setImageResource(R.mipmap.yc_sele);
                        yc_tv.setTextColor(Color.parseColor("#FFD78A"));
                        mMediaPlayer.setVolume(0, 0);
                        yuanshengMedia.setVolume(1, 1);
                }
                break;
            case R.id.again:
                new MessageDialog.Builder(AgoraKTVActivity.this)
                        .setMessage("确定要重新演唱吗？")
                        .setTitle("重新演唱")
                        .setTitleSize(20)
                        .setMessageSize(16)
                        .setConfirm("重新演唱")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("继续演唱")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // This must be set before mRecordHelper.stop() below. Otherwise
                                // the result listener would upload the abandoned recording as a
                                // finished performance.
                                isSingAgeinStatus = true;

                                if (mMediaPlayer != null) {
                                    mMediaPlayer.pause();
                                    mMediaPlayer.seekTo(0);
                                }

                                if (yuanshengMedia != null) {
                                    yuanshengMedia.pause();
                                    yuanshengMedia.seekTo(0);
                                }

                                // Relights all five count-down lamps, because the new timer
                                // darkens them again one per tick.
                                yfll.setVisibility(View.VISIBLE);
                                yf1.setImageResource(R.mipmap.yf_liang);
                                yf2.setImageResource(R.mipmap.yf_liang);
                                yf3.setImageResource(R.mipmap.yf_liang);
                                yf4.setImageResource(R.mipmap.yf_liang);
                                yf5.setImageResource(R.mipmap.yf_liang);

                                singTrueCount = 0;
                                mpb.setSmoothPercent(0);
                                mRecordHelper.stop();
                                meveryLineTrunCount = 0;
                                comPareIndex = 0;
                                scroolLength = 0;
                                nsv.scrollTo(0, 0);
                                levela.setTextColor(levelDefaultColors[0]);
                                levelb.setTextColor(levelDefaultColors[1]);
                                levelc.setTextColor(levelDefaultColors[2]);
                                levels.setTextColor(levelDefaultColors[3]);
                                levelss.setTextColor(levelDefaultColors[4]);
                                levelsss.setTextColor(levelDefaultColors[5]);
                                // With a zero duration, reverse() snaps parentll's translationX
                                // straight back to the animator's start value instead of animating
                                // it back.
                                if (scroolAnimator != null) {
                                    scroolAnimator.setDuration(0);
                                    scroolAnimator.reverse();
                                }
                                mManyLyricsView.seekto(0);
                                mManyLyricsView.pause();

                                // The running timer is cancelled before a new one is created, so
                                // that two timers never drive the lamps and onFinish twice.
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                }
                                mCountDownTimer = new MyCountDownTimer(Djsduration, 1000);
                                mCountDownTimer.start();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            // Ignored while the count-down lamps are visible, because the players have not started
            // yet.
            case R.id.pause:
                if (yfll.getVisibility() == View.VISIBLE) {
                    break;
                }
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    yuanshengMedia.pause();
                    mRecordHelper.pause();
                    krcHandler.sendEmptyMessage(MUSIC_PAUSE);
                    if (scroolAnimator != null)
                        scroolAnimator.pause();
                } else {
                    // On resume, the original-vocal player is first moved to the accompaniment's
                    // position so the two tracks realign. The progress loop is then reposted,
                    // because mPlayRunnable stops rescheduling itself while the player is paused.
                    yuanshengMedia.seekTo(mMediaPlayer.getCurrentPosition());
                    mMediaPlayer.start();
                    yuanshengMedia.start();
                    mRecordHelper.resume();
                    krcHandler.sendEmptyMessage(MUSIC_RESUME);
                    krcHandler.postDelayed(mPlayRunnable, 0);
                    scroolAnimator.resume();
                }
                break;
            // Start button. It snapshots the lyric lines for the line-end scoring in
            // UPDATE_PROGRESS, reveals the singing controls and starts the count-down built in
            // initView. It also installs completion and seek listeners on the accompaniment
            // player.
            case R.id.yanchang_icon:
                krcMap = mManyLyricsView.getLrcLineInfos();
                mMusicSeekBar.setVisibility(View.VISIBLE);
                jdtrl.setVisibility(View.VISIBLE);
                levelll.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                yanchang_icon.setVisibility(View.GONE);
                yfll.setVisibility(View.VISIBLE);
                mCountDownTimer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // At the natural end of the song, MUSIC_STOP marks the run finished.
                        // Stopping the recorder then lets the result listener upload and score the
                        // recording, because isSingAgeinStatus is false at this point.
                        mMediaPlayer.stop();
                        krcHandler.sendEmptyMessage(MUSIC_STOP);
                        mRecordHelper.stop();
                    }
                });
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        krcHandler.sendEmptyMessage(MUSIC_SEEKTO);
                    }
                });
                break;
            // Same flow as onBackPressed: leave at once after completion, otherwise confirm first.
            // Either way destoryView sets isSingAgeinStatus, so no upload follows.
            case R.id.back:
                if (songPlayFinish) {
                    destoryView();
                    finish();
                    //演唱完毕
                } else {
                    new MessageDialog.Builder(AgoraKTVActivity.this)
                            .setMessage("还没唱完，确定要退出吗？")
                            .setTitle("退出演唱")
                            .setTitleSize(20)
                            .setMessageSize(16)
                            .setConfirm("退出演唱")
                            .setConfirmTextColor(Color.parseColor("#FF4A40"))
                            .setConfirmTextSize(18)
                            .setCancel("继续演唱")
                            .setCancelTextColor(Color.parseColor("#262020"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    destoryView();
                                    finish();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ksong_xq;
    }

    /**
     * Initialisation order matters here. The grade colours are captured before any highlight, and
     * the timer exists before the start button can use it. songId is read before loadData builds
     * its request. The network request completes asynchronously on a later main-thread message, so
     * the players created by initMediar right after it already exist when onSuccess sets their
     * data sources.
     */
    @Override
    protected void initView() {
        rand = new Random();
        levelDefaultColors = new ColorStateList[]{levela.getTextColors(), levelb.getTextColors(), levelc.getTextColors(), levels.getTextColors(), levelss.getTextColors(), levelsss.getTextColors()};
        nsv.setScrollingEnabled(false);
        mCountDownTimer = new MyCountDownTimer(Djsduration, 1000);
        songId = getIntent().getStringExtra("songId");


        mDialogs = new WaitEvaReportDialog.Builder(this)
                .setMessage("正在打分...")
                .setCancelable(false)
                .create();
        // Note table used by addJpRunable. Each entry has a Lower and Upper bound on the detected
        // pitch value and an Index that is compared with the target values. The first entry whose
        // half-open range [Lower, Upper) contains the value wins.
        mNoteGridList = GsonUtils.fromJson("{\"key\":[{\"NoteName\":\"C2\",\"Freq\":0.0,\"Index\":3,\"Lower\":0.0,\"Upper\":36.0,\"LowerIndex\":0,\"UpperIndex\":3},{\"NoteName\":\"D2\",\"Freq\":0.0,\"Index\":3,\"Lower\":36.0,\"Upper\":41.0,\"LowerIndex\":3,\"UpperIndex\":4},{\"NoteName\":\"E2\",\"Freq\":0.0,\"Index\":4,\"Lower\":41.0,\"Upper\":43.0,\"LowerIndex\":4,\"UpperIndex\":4},{\"NoteName\":\"F2\",\"Freq\":0.0,\"Index\":4,\"Lower\":43.0,\"Upper\":48.0,\"LowerIndex\":4,\"UpperIndex\":5},{\"NoteName\":\"G2\",\"Freq\":0.0,\"Index\":5,\"Lower\":48.0,\"Upper\":55.0,\"LowerIndex\":5,\"UpperIndex\":5},{\"NoteName\":\"A2\",\"Freq\":0.0,\"Index\":5,\"Lower\":55.0,\"Upper\":61.0,\"LowerIndex\":5,\"UpperIndex\":6},{\"NoteName\":\"B2\",\"Freq\":0.0,\"Index\":6,\"Lower\":61.0,\"Upper\":65.0,\"LowerIndex\":6,\"UpperIndex\":6},{\"NoteName\":\"C3\",\"Freq\":0.0,\"Index\":6,\"Lower\":65.0,\"Upper\":73.0,\"LowerIndex\":6,\"UpperIndex\":7},{\"NoteName\":\"D3\",\"Freq\":0.0,\"Index\":7,\"Lower\":73.0,\"Upper\":82.0,\"LowerIndex\":7,\"UpperIndex\":8},{\"NoteName\":\"E3\",\"Freq\":0.0,\"Index\":8,\"Lower\":82.0,\"Upper\":87.0,\"LowerIndex\":8,\"UpperIndex\":8},{\"NoteName\":\"F3\",\"Freq\":0.0,\"Index\":8,\"Lower\":87.0,\"Upper\":97.0,\"LowerIndex\":8,\"UpperIndex\":9},{\"NoteName\":\"G3\",\"Freq\":0.0,\"Index\":9,\"Lower\":97.0,\"Upper\":110.0,\"LowerIndex\":9,\"UpperIndex\":10},{\"NoteName\":\"A3\",\"Freq\":0.0,\"Index\":10,\"Lower\":110.0,\"Upper\":123.0,\"LowerIndex\":10,\"UpperIndex\":11},{\"NoteName\":\"B3\",\"Freq\":0.0,\"Index\":11,\"Lower\":123.0,\"Upper\":130.0,\"LowerIndex\":11,\"UpperIndex\":12},{\"NoteName\":\"C4\",\"Freq\":0.0,\"Index\":12,\"Lower\":130.0,\"Upper\":146.0,\"LowerIndex\":12,\"UpperIndex\":13},{\"NoteName\":\"D4\",\"Freq\":0.0,\"Index\":14,\"Lower\":146.0,\"Upper\":164.0,\"LowerIndex\":13,\"UpperIndex\":15},{\"NoteName\":\"E4\",\"Freq\":0.0,\"Index\":15,\"Lower\":164.0,\"Upper\":174.0,\"LowerIndex\":15,\"UpperIndex\":16},{\"NoteName\":\"F4\",\"Freq\":0.0,\"Index\":16,\"Lower\":174.0,\"Upper\":195.0,\"LowerIndex\":16,\"UpperIndex\":17},{\"NoteName\":\"G4\",\"Freq\":0.0,\"Index\":18,\"Lower\":195.0,\"Upper\":220.0,\"LowerIndex\":17,\"UpperIndex\":19},{\"NoteName\":\"A4\",\"Freq\":0.0,\"Index\":20,\"Lower\":220.0,\"Upper\":246.0,\"LowerIndex\":19,\"UpperIndex\":22},{\"NoteName\":\"B4\",\"Freq\":0.0,\"Index\":23,\"Lower\":246.0,\"Upper\":261.0,\"LowerIndex\":22,\"UpperIndex\":24},{\"NoteName\":\"C5\",\"Freq\":0.0,\"Index\":24,\"Lower\":261.0,\"Upper\":293.0,\"LowerIndex\":24,\"UpperIndex\":26},{\"NoteName\":\"D5\",\"Freq\":0.0,\"Index\":27,\"Lower\":293.0,\"Upper\":329.0,\"LowerIndex\":26,\"UpperIndex\":29},{\"NoteName\":\"E5\",\"Freq\":0.0,\"Index\":31,\"Lower\":329.0,\"Upper\":349.0,\"LowerIndex\":29,\"UpperIndex\":32},{\"NoteName\":\"F5\",\"Freq\":0.0,\"Index\":32,\"Lower\":349.0,\"Upper\":391.0,\"LowerIndex\":32,\"UpperIndex\":34},{\"NoteName\":\"G5\",\"Freq\":0.0,\"Index\":36,\"Lower\":391.0,\"Upper\":440.0,\"LowerIndex\":34,\"UpperIndex\":39},{\"NoteName\":\"A5\",\"Freq\":0.0,\"Index\":41,\"Lower\":440.0,\"Upper\":493.0,\"LowerIndex\":39,\"UpperIndex\":44},{\"NoteName\":\"B5\",\"Freq\":0.0,\"Index\":46,\"Lower\":493.0,\"Upper\":523.0,\"LowerIndex\":44,\"UpperIndex\":48},{\"NoteName\":\"C6\",\"Freq\":0.0,\"Index\":49,\"Lower\":523.0,\"Upper\":587.0,\"LowerIndex\":48,\"UpperIndex\":52},{\"NoteName\":\"D6\",\"Freq\":0.0,\"Index\":55,\"Lower\":587.0,\"Upper\":659.0,\"LowerIndex\":52,\"UpperIndex\":58},{\"NoteName\":\"E6\",\"Freq\":0.0,\"Index\":61,\"Lower\":659.0,\"Upper\":698.0,\"LowerIndex\":58,\"UpperIndex\":63},{\"NoteName\":\"F6\",\"Freq\":0.0,\"Index\":65,\"Lower\":698.0,\"Upper\":783.0,\"LowerIndex\":63,\"UpperIndex\":69},{\"NoteName\":\"G6\",\"Freq\":0.0,\"Index\":73,\"Lower\":783.0,\"Upper\":880.0,\"LowerIndex\":69,\"UpperIndex\":78},{\"NoteName\":\"A6\",\"Freq\":0.0,\"Index\":82,\"Lower\":880.0,\"Upper\":987.0,\"LowerIndex\":78,\"UpperIndex\":87},{\"NoteName\":\"B6\",\"Freq\":0.0,\"Index\":92,\"Lower\":987.0,\"Upper\":1046.0,\"LowerIndex\":87,\"UpperIndex\":95},{\"NoteName\":\"C7\",\"Freq\":0.0,\"Index\":97,\"Lower\":1046.0,\"Upper\":1174.0,\"LowerIndex\":95,\"UpperIndex\":103},{\"NoteName\":\"D7\",\"Freq\":0.0,\"Index\":109,\"Lower\":1174.0,\"Upper\":1318.0,\"LowerIndex\":103,\"UpperIndex\":116},{\"NoteName\":\"E7\",\"Freq\":0.0,\"Index\":122,\"Lower\":1318.0,\"Upper\":1396.0,\"LowerIndex\":116,\"UpperIndex\":126},{\"NoteName\":\"F7\",\"Freq\":0.0,\"Index\":130,\"Lower\":1396.0,\"Upper\":1567.0,\"LowerIndex\":126,\"UpperIndex\":138},{\"NoteName\":\"G7\",\"Freq\":0.0,\"Index\":146,\"Lower\":1567.0,\"Upper\":1760.0,\"LowerIndex\":138,\"UpperIndex\":155},{\"NoteName\":\"A7\",\"Freq\":0.0,\"Index\":163,\"Lower\":1760.0,\"Upper\":1975.0,\"LowerIndex\":155,\"UpperIndex\":173},{\"NoteName\":\"B7\",\"Freq\":0.0,\"Index\":183,\"Lower\":1975.0,\"Upper\":3951.04,\"LowerIndex\":173,\"UpperIndex\":0}]}\n"
                , NoteGrid.class).getKey();
        loadData();

        initMediar();
        //初始化录音库
        initRecord();
        initKrcVeiw();

        loadLrcFile();
        // Loads the drawable into the circle view. The circle stays hidden until the first
        // progress update after singing starts makes it visible.
        Glide.with(getActivity())
                .load(R.drawable.redorwrite)
                .listener(new RequestListener() {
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
    private MediaPlayer yuanshengMedia;

    private void initMediar() {
        mMediaPlayer = new MediaPlayer();
        yuanshengMedia=new MediaPlayer();
    }

    //是否播放原唱
    private boolean playYuanchang=false;
    /**
     * Requests the song record for songId and reads only the first row of the result table. That
     * row supplies the title, author, pitch floor, comma-separated target list, lyric text and
     * both audio URLs.
     */
    private void loadData() {

        // songId is concatenated straight into the JSON text, so a value containing quotes would
        // change the request body.
        String json = "{\"paramData\": {\"songId\": \"" + songId + "\"},\"asmName\": \"K歌获取指定歌曲\"}";
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ksongXqMoudle = GsonUtils.fromJson(s, KsongXqMoudle.class);
                        songname.setText(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getTitle());
                        lzstatus.setText(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAuthor());
                        MinFreq = ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getMinFreq();
                        // Fixed span of 24 units above the floor. All vertical mapping divides by
                        // MaxFreq - MinFreq, which is always 24.
                        MaxFreq = MinFreq + 24;
                        //获取数组
                        String krcString = ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getBaseFreqs();
                        // Target values kept as strings. "0" marks a point with no target, which
                        // addJpRunable skips. Any non-integer entry makes Integer.valueOf below
                        // throw inside onSuccess.
                        yinzhunList = Arrays.asList(krcString.split(","));

                        lineCount = yinzhunList.size();
                        // Example: 250 targets with viewWidth at 4dp give 100dp + 1000dp in
                        // pixels. The track is also offset 100dp from the left, so the first point
                        // starts one lead-in width to the right.
                        recyclerWidth = SizeUtils.dp2px(100) + (lineCount * viewWidth);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(recyclerWidth, SizeUtils.dp2px(100));
                        layoutParams.setMargins(SizeUtils.dp2px(100), 0, 0, 0);
                        parentll.setLayoutParams(layoutParams);

                        for (int i = 0; i < yinzhunList.size(); i++) {
                            //一定要new个新的,否则会改变其他同名的
                            LineData lineData = new LineData();
                            lineData.setLineY(Integer.valueOf(yinzhunList.get(i)));
                            singList.add(lineData);
                        }

                        //画音准图
                        for (int i = 0; i < lineCount; i++) {
                            drawPtView(Integer.valueOf(yinzhunList.get(i)), i);
                        }

                        //保存到sp
                        SPUtils.getInstance().put("KRCTXT", ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getKRC());

                        // Both players are prepared synchronously on the callback thread. The
                        // accompaniment starts audible and the original vocal muted. songTime is
                        // later used as the duration of every moving sung block.
                        try {
                            mMediaPlayer.setDataSource(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAcc());

                            yuanshengMedia.setDataSource(ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getSongUrl());


                            mMediaPlayer.prepare();
                            mMediaPlayer.setVolume(1, 1);

                            yuanshengMedia.prepare();
                            yuanshengMedia.setVolume(0, 0);

                            songTime = mMediaPlayer.getDuration();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If either source or prepare fails, the start button is hidden, so a
                            // run cannot begin with unprepared players.
                            toast("歌曲加载失败");
                            yanchang_icon.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


    }

    //Note 以下是歌词
    private TreeMap<Integer, LyricsLineInfo> krcMap;//设置歌词
    private List<NoteGrid.KeyBean> mNoteGridList = new ArrayList<>();
    private List<String> yinzhunList = new ArrayList<>();
    /**
     * Message codes for krcHandler. MUSIC_STOP is 6, the same number as UPDATE_PROGRESS plus six,
     * but these are only compared within this handler.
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
     * Main-thread handler for the lyric view and playback UI. It is fed by mPlayRunnable every
     * second, by the player listeners and by the click handler.
     */
    private Handler krcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS://更新进度
                    mMusicSeekBar.setEnabled(true);
                    if (mMediaPlayer != null) {
                        // The seek bar max is 0 only before the first update, so the duration
                        // label, the "recording" status and the circle are set up once.
                        if (mMusicSeekBar.getMax() == 0) {//初始时设置最大值，总的时间
                            mMusicSeekBar.setMax(mMediaPlayer.getDuration());
                            mSongDurationTV.setText(" / " + TimeUtils.parseMMSSString(mMediaPlayer.getDuration()));
                            lzstatus.setText("正在录制");
                            circle.setVisibility(View.VISIBLE);
                        }
                        mMusicSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                        mSongProgressTV.setText(TimeUtils.parseMMSSString(mMediaPlayer.getCurrentPosition()));
                        nowPlayTime = mMediaPlayer.getCurrentPosition();

                        // Checks every lyric line against the current position. A line counts as
                        // ended when its end time is within 500 ms of the position. With updates
                        // about 1000 ms apart, that window usually catches each line end on one
                        // tick.
                        for (int i = 0; i < krcMap.size(); i++) {
                            if (Math.abs(krcMap.get(i).getEndTime() - mMediaPlayer.getCurrentPosition()) <= 500) {
                                linell.setVisibility(View.VISIBLE);
                                //一句唱完时，按本句命中点数与该句时长计算本句得分
                                everyLineScore = (int) ((meveryLineTrunCount / (float) ((krcMap.get(i).getEndTime() - krcMap.get(i).getStartTime()) / 100)) * 100);
                                if (everyLineScore > 100) {
                                    everyLineScore = rand.nextInt(50) + 50;
                                }

                                // Bands: 70 and above shows perfect, 60 to 69 great, 40 to 59
                                // good. Below 40 the label is hidden and the empty animation
                                // plays.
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

                                // The "+score" badge stays hidden until at least one frame has
                                // hit, and once shown it is never hidden again here.
                                if (singTrueCount > 0 && singturenum.getVisibility() != View.VISIBLE) {
                                    singturenum.setVisibility(View.VISIBLE);
                                }
                                singturenum.setText("+" + everyLineScore);

                                // The per-line counter is zeroed here, so hits after this point
                                // count toward the next line.
                                meveryLineTrunCount = 0;
                            }
                        }

                    }
                    break;
                case EXTRALRCALLBACK://额外歌词回调
                    mManyLyricsView.getExtraLrcType();
                    if (mManyLyricsView.getExtraLrcStatus() != 1) {
                        mManyLyricsView.getExtraLrcStatus();
                    }
                    break;
                // The lyric view starts from the player's current position only when its lyric
                // status is 4 and its player status is not 1. This is the same check loadLrcFile
                // makes in case parsing finishes after playback has begun.
                case MUSIC_PLAY:
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {//开始播放
                        if (mManyLyricsView.getLrcStatus() == 4) {
                            if (mManyLyricsView.getLrcPlayerStatus() != 1) {
                                mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                            }
                        }
                    }
                    break;
                case MUSIC_PAUSE:
                    if (mMediaPlayer != null && mManyLyricsView.getLrcStatus() == 4) {//暂停播放
                        mManyLyricsView.pause();
                    }
                    // The pause button label and icon flip to the resume state even if the lyric
                    // view was not in status 4.
                    songstatus_txt.setText("继续");
                    songstatus_img.setImageResource(R.mipmap.ksong_resume);
                    break;
                // Sent by loadLrcFile before parsing starts, so the view is reset to status 1
                // before setLyricsReader runs.
                case MUSIC_INIT:
                    mManyLyricsView.initLrcData();
                    mManyLyricsView.setLrcStatus(1);
                    break;
                // After a seek, the scroll animator is paused, the lyrics are moved to the new
                // position and the animator's duration becomes the remaining song time before it
                // resumes.
                case MUSIC_SEEKTO:
                    scroolAnimator.pause();
                    if (mMediaPlayer != null) {
                        if (mManyLyricsView.getLrcStatus() == 4) {
                            mManyLyricsView.seekto(mMediaPlayer.getCurrentPosition());
                        }
                    }
                    scroolAnimator.setDuration(mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition());
                    scroolAnimator.resume();
                    break;
                case MUSIC_STOP:
                    // Finishing lets the exit paths skip confirmation, and the lyric view is
                    // returned to the start.
                    songPlayFinish = true;
                    //把歌词进度归零
                    mManyLyricsView.seekto(0);
                    break;
                case MUSIC_RESUME:
                    songstatus_txt.setText("暂停");
                    songstatus_img.setImageResource(R.mipmap.ksong_pause);
                    if (mMediaPlayer != null) {
                        if (mManyLyricsView.getLrcStatus() == 4) {
                            mManyLyricsView.resume();
                        }
                    }
                    break;
            }
        }
    };
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.lrcseekbar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.manyLyricsView)
    ManyLyricsView mManyLyricsView;
    @BindView(R.id.songProgress)
    TextView mSongProgressTV;
    @BindView(R.id.songDuration)
    TextView mSongDurationTV;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.ksong_zsq)
    ImageView ksong_zsq;

    @BindView(R.id.lzstatus)
    TextView lzstatus;
    @BindView(R.id.circle)
    ImageView circle;

    /**
     * Lyrics come from the bundled raw resource. They are parsed on an AsyncTask background thread
     * after a one-second sleep. If playback is already running when parsing completes, the lyrics
     * start at the current position. Any failure sets lyric status 5.
     */
    private void loadLrcFile() {
        mManyLyricsView.setFontSize(45, true);
        krcHandler.sendEmptyMessage(MUSIC_INIT);
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                InputStream is;
                is = getResources().openRawResource(R.raw.jiangnan_krc);
                try {
                    Thread.sleep(1000);//模拟延时
                    LyricsReader lyricsReader = new LyricsReader();
                    //解析歌词
                    byte[] lrcBytes = new byte[is.available()];
                    is.read(lrcBytes);
                    lyricsReader.loadLrc(lrcBytes, null, "jiangnan_krc.krc");
                    mManyLyricsView.setLyricsReader(lyricsReader);

                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {//开始播放
                        if (mManyLyricsView.getLrcStatus() == 4) {
                            if (mManyLyricsView.getLrcPlayerStatus() != 1) {
                                mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                            }
                        }
                    }

                    is.close();
                } catch (Exception e) {
                    mManyLyricsView.setLrcStatus(5);
                    e.printStackTrace();
                }

                return null;
            }
        }.execute("");
    }


    /**
     * Recorder obtained from getInstance(). initRecord sets its listeners, and onDestroy clears
     * them.
     */
    private final RecordManager mRecordHelper = RecordManager.getInstance();

    /**
     * Sets the unplayed lyric colour to translucent white and the sung colour to gold, and styles
     * the seek bar to match. The seek bar listener only supplies time text from its own progress.
     */
    private void initKrcVeiw() {
        int[] pColor = {ColorUtils.parserColor("#66FEFFFE"), ColorUtils.parserColor("#66FEFFFE")};
        mManyLyricsView.setPaintColor(pColor, false);//设置未播放部分的颜色

        int[] cColor = {ColorUtils.parserColor("#FFD78A"), ColorUtils.parserColor("#FFD78A")};
        mManyLyricsView.setPaintHLColor(cColor, false);//设置播放部分的颜色

        //额外歌词回调监听
        mManyLyricsView.setExtraLyricsListener(new AbstractLrcView.ExtraLyricsListener() {
            @Override
            public void extraLrcCallback() {
                krcHandler.sendEmptyMessage(EXTRALRCALLBACK);
            }
        });

        //搜索歌词监听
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
            public void onTrackingTouchFinish(MusicSeekBar musicSeekBar) {
            }

            @Override
            public String getTimeText() {//可以根据自己的时间格式来定制
                return TimeUtils.parseMMSSString(mMusicSeekBar.getProgress());
            }

            @Override
            public String getLrcText() {
                return null;
            }

            @Override
            public void onProgressChanged(MusicSeekBar musicSeekBar) {

            }
        });

    }

    /**
     * Records MP3 at 44100 Hz into the app's external music directory. That directory must be
     * available, since its path is read without a null check.
     */
    private void initRecord() {
        mRecordHelper.changeFormat(RecordConfig.RecordFormat.MP3);

        //录音文件保存到应用的音乐目录
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String recordDir = dir.getAbsolutePath();
        mRecordHelper.changeRecordDir(recordDir);

        mRecordHelper.changeRecordConfig(mRecordHelper.getRecordConfig().setSampleRate(44100));


        //初始化record状态监听
        mRecordHelper.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case RECORDING:
                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });

//        实时返回fft数据------------------------------------->
        mRecordHelper.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
            }

            // Frames shorter than 1024 values are dropped and do not advance comPareIndex. Each
            // accepted frame stores the value from Wan.BaseFreqGet2 in JPnum, posts the comparison
            // to addJpHandler and scrolls the track one point width.
            @Override
            public void onFftdouble(final double[] data) {
                if (data == null || data.length < 1024) {
                    return;
                }
                comPareIndex++;

                JPnum = Wan.BaseFreqGet2(data, mNoteGridList);
                addJpHandler.post(addJpRunable);

                //模拟左移动的值
                scroolLength += viewWidth;
                nsv.scrollBy(viewWidth, 0);
            }
        });


//        实时返回byte[] 数据
        mRecordHelper.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
            }
        });

//        录音结果----------------------------------
        mRecordHelper.setRecordResultListener(new RecordResultListener() {
            // Receives the finished recording file. It is uploaded only when the stop was not part
            // of a restart or teardown.
            @Override
            public void onResult(File result) {
                if (!isSingAgeinStatus) {
                    upLyFile(result);
                }
            }
        });
    }

    //右移动的画图逻辑
    private Handler addJpHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADDJPMSG) {
                singTrueCount++;
                meveryLineTrunCount++;

                // Cutoffs of 0.4, 0.5, 0.6, 0.75, 0.85 and 0.95 light C, B, A, S, SS and SSS, the
                // same cutoffs upKey uses for lastLevel. Example: 300 targets and 180 hits give
                // 0.6, so C, B and A are gold. Labels are never dimmed during a run.
                if ((float) singTrueCount / lineCount >= 0.4) {
                    levelc.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / lineCount >= 0.5) {
                    levelb.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / lineCount >= 0.6) {
                    levela.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / lineCount >= 0.75) {
                    levels.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / lineCount >= 0.85) {
                    levelss.setTextColor(Color.parseColor("#FFD78A"));
                }
                if ((float) singTrueCount / lineCount >= 0.95) {
                    levelsss.setTextColor(Color.parseColor("#FFD78A"));
                }

                mpb.setSmoothPercent((float) singTrueCount / lineCount);

                drawSingTrueView();
            }
        }
    };

    /**
     * Last detected pitch value. It is written by the FFT listener and read later when
     * addJpRunable runs on addJpHandler's thread.
     */
    private double JPnum;
    //找到音准距离的index
    private int singZhunPosition;

    private static final int ADDJPMSG = 6091;
    //NOTE 每帧描绘音准线尝试加分
    private Runnable addJpRunable = new Runnable() {
        @Override
        public void run() {
            try {

                for (int i = 0; i < mNoteGridList.size(); i++) {
                    if (JPnum >= mNoteGridList.get(i).getLower() && JPnum < mNoteGridList.get(i).getUpper()) {
                        if (!yinzhunList.get(comPareIndex).equals("0")) {
                            if (Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) <= 1 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 7 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 6 || Math.abs(mNoteGridList.get(i).getIndex() - Integer.valueOf(yinzhunList.get(comPareIndex))) == 8) {
                                //音高差在允许范围内，说明比对成功增加得分
                                //计算出点在那个位置
                                singZhunPosition = (int) ((scroolLength + SizeUtils.dp2px(100) - viewWidth - SizeUtils.dp2px(100)) / viewWidth) + 1;
                                //推送信息到UI线程层写UI
                                Message message = new Message();
                                message.what = ADDJPMSG;
                                addJpHandler.sendMessage(message);

                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {

            }

        }
    };

    private int nowPlayTime;


    /**
     * Count-down before singing. Each tick darkens one lamp from whole seconds left: 4 darkens
     * yf5, down to 1 for yf2. A tick under 1000 ms darkens yf1. A tick that still reads 5 whole
     * seconds changes nothing.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * 参数 millisInFuture 表示以「 毫秒」 为单位倒计时的总数
         * 例如 millisInFuture = 1000 表示以「 1 秒」 为单位倒计时的「 总数」
         * <p>
         * 参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         * 例如: countDownInterval =  1000 ; 表示每 1000 毫秒 调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            long time=millisUntilFinished/1000;
            if(time==4){
                yf5.setImageResource(R.mipmap.yf_an);
            }else if(time==3){
                yf4.setImageResource(R.mipmap.yf_an);
            }else if(time==2){
                yf3.setImageResource(R.mipmap.yf_an);
            }else if(time==1){
                yf2.setImageResource(R.mipmap.yf_an);
            }else if(millisUntilFinished<1000){
                yf1.setImageResource(R.mipmap.yf_an);
            }

        }

        /**
         * Starts the recorder and then both players, starts the lyrics and the progress loop, and
         * builds the scroll animator. The order places isSingAgeinStatus = false after the
         * recorder start, so the next recording result is uploaded.
         */
        @Override
        public void onFinish() {
            //开始录音和播放
            yfll.setVisibility(View.GONE);
            mRecordHelper.start();
            isSingAgeinStatus = false;

            mMediaPlayer.start();
            yuanshengMedia.start();
            krcHandler.sendEmptyMessage(MUSIC_PLAY);
            krcHandler.postDelayed(mPlayRunnable, 0);

            // 50 ms linear move of parentll by one point width. Its update listener adds the
            // absolute animated value to scroolLength on every frame.
            scroolAnimator = ObjectAnimator.ofFloat(parentll, "translationX", -viewWidth);
            scroolAnimator.setDuration(50);
            scroolAnimator.setInterpolator(new LinearInterpolator());
            scroolAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                   scroolLength = scroolLength + Math.abs((float) valueAnimator.getAnimatedValue());
                }
            });

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }

    /**
     * Progress loop. While the accompaniment plays, it posts UPDATE_PROGRESS and reschedules
     * itself after 1000 ms. It stops once the player pauses or is released, so every resume path
     * posts it again.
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

    private MyCountDownTimer mCountDownTimer;

    /**
     * While the song is unfinished, exit needs confirmation. Both exit paths call destoryView
     * first, so no upload follows.
     */
    @Override
    public void onBackPressed() {
        if (songPlayFinish) {
            destoryView();
            finish();
        } else {
            new MessageDialog.Builder(AgoraKTVActivity.this)
                    .setMessage("还没唱完，确定要退出吗？")
                    .setTitle("退出演唱")
                    .setTitleSize(20)
                    .setMessageSize(16)
                    .setConfirm("退出演唱")
                    .setConfirmTextColor(Color.parseColor("#FF4A40"))
                    .setConfirmTextSize(18)
                    .setCancel("继续演唱")
                    .setCancelTextColor(Color.parseColor("#262020"))
                    .setCancelTextSize(18)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            destoryView();
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }

    }

    /**
     * Shows the scoring dialog and uploads the MP3. A success passes the returned key on to upKey.
     * A failure hides both dialogs and shows the error message.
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

    /**
     * Saves the run with the account id, the song id, the uploaded key and the raw hit count as
     * the score. A successful reply converts the hit ratio into a letter grade and opens the
     * result screen.
     */
    private void upKey(String key) {
        final KgsaveBean saveBean = new KgsaveBean();
        saveBean.setAccountId(SaveUserInfo.getAccountId());
        saveBean.setScore(singTrueCount);
        saveBean.setSongId(songId);
        saveBean.setSongUrl(key);
        final String json = GsonUtils.toJson(saveBean);

        OkGo.<String>post(Api.saveks)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        mDialogs.dismiss();
                        SaveksMoudle saveksMoudle = GsonUtils.fromJson(s, SaveksMoudle.class);
                        // Only a successful save opens the result screen. Otherwise the wait
                        // dialogs are already hidden and the user stays here.
                        if (saveksMoudle.isSuccess() == true) {
                            // Grades rise with the ratio: under 0.4 is D, then C, B, A, S and SS,
                            // and 0.95 or more is SSS. Example: 216 hits out of 300 is 0.72, which
                            // is A.
                            if ((float) singTrueCount / lineCount < 0.4) {
                                lastLevel = "D";
                            } else if ((float) singTrueCount / lineCount < 0.5) {
                                lastLevel = "C";
                            } else if ((float) singTrueCount / lineCount < 0.6) {
                                lastLevel = "B";
                            } else if ((float) singTrueCount / lineCount < 0.75) {
                                lastLevel = "A";
                            } else if ((float) singTrueCount / lineCount < 0.85) {
                                lastLevel = "S";
                            } else if ((float) singTrueCount / lineCount < 0.95) {
                                lastLevel = "SS";
                            } else {
                                lastLevel = "SSS";
                            }
                            KSongResultActivity.go(AgoraKTVActivity.this, saveksMoudle.getData().getSongId(), saveksMoudle.getData().getWin(), ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getTitle(), ksongXqMoudle.getResult().getResultData().getResultTable().get(0).getAuthor(), singTrueCount + "", lastLevel, key, songId);
                            // The screen is finished and then torn down. Since the recording has
                            // already been delivered, the isSingAgeinStatus that destoryView sets
                            // no longer matters.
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
     * Adds one target point to parentll. The top margin places higher values nearer the top of the
     * 100dp strip. Example: MinFreq 10, MaxFreq 34 and ch 22 give 100dp * 12 / 24 = 50dp. Values
     * outside the range produce margins below 0 or above 100dp, and a "0" target sits below the
     * strip when MinFreq is positive.
     */
    private void drawPtView(int ch, int index) {
        View view = new View(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, SizeUtils.dp2px(4));

        int marTop = (SizeUtils.dp2px(100) * (MaxFreq - ch) / (MaxFreq - MinFreq));
        layoutParams.setMargins(0, marTop, 0, 0);

        view.setBackgroundResource(R.drawable.ksong_normal_bg);
        view.setLayoutParams(layoutParams);
        view.setTag(index);
        parentll.addView(view);
    }

    //固定右移色块
    private void drawSingTrueView() {
        // Positions past the list size return here. A position equal to the size reaches get() and
        // throws, and the catch below drops that frame.
        if (singZhunPosition > singList.size()) {
            return;
        }

        try {

            //        NOTE 演唱时候显示在右边的移动色块的实现逻辑

            initAnim(ksong_zsq, 200, -((singList.get(singZhunPosition).getLineY() - MinFreq) * (SizeUtils.dp2px(100)) / (MaxFreq - MinFreq)));


            //下边为右移动色块
            View rightView = new View(this);

            FrameLayout.LayoutParams rightViewLayoutParams = new FrameLayout.LayoutParams(viewWidth, SizeUtils.dp2px(4));

            // The sung block starts at the track's left edge, 100dp minus one point width, at the
            // same height drawPtView uses for that target. It then slides left by the full track
            // width over the song's duration.
            rightViewLayoutParams.setMargins(SizeUtils.dp2px(100) - viewWidth, (SizeUtils.dp2px(100) * (MaxFreq - singList.get(singZhunPosition).getLineY()) / (MaxFreq - MinFreq)), 0, 0);
            rightView.setBackgroundResource(R.drawable.ksong_sing_bg);
            rightView.setLayoutParams(rightViewLayoutParams);

            rightViewScroolAnim = ObjectAnimator.ofFloat(rightView, "translationX", -recyclerWidth);
            rightViewScroolAnim.setDuration(songTime);
            rightViewScroolAnim.setInterpolator(new LinearInterpolator());
            rightViewScroolAnim.start();
            // Every block animator is kept so that finish and destoryView can cancel them all.
            rightAnimList.add(rightViewScroolAnim);

            fl_KGeXian.addView(rightView);

        } catch (Exception e) {

        }

    }

    //指示器先移动到目标高度，再回到原位
    private void initAnim(final ImageView view, final int mAnimTime, final int MoveHeight) {
        if (MoveHeight > 0) {
            return;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", MoveHeight);
        oa.setDuration(mAnimTime);
        oa.setInterpolator(new LinearInterpolator());
        //1.向上滚高度
        oa.start();
        //2.结束后回到原位
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", 0);
                oa.setDuration(mAnimTime);
                oa.setInterpolator(new LinearInterpolator());
                oa.start();
                oa.setAutoCancel(true);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Releases both players and the lyric view, cancels every animator and the timer, stops the
     * recorder and clears all queued handler work. isSingAgeinStatus is set first so the
     * recorder's final result is not uploaded.
     */
    private void destoryView() {
        isSingAgeinStatus=true;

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

        if (scroolAnimator != null)
            scroolAnimator.cancel();
        for (int i = 0; i < rightAnimList.size(); i++) {
            rightAnimList.get(i).cancel();
        }
        mRecordHelper.stop();
        // Removing everything, including mPlayRunnable, keeps delayed progress updates from
        // touching the released players.
        krcHandler.removeCallbacksAndMessages(null);
        addJpHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    protected void initData() {
    }

    /**
     * Clears every listener set in initRecord before the activity is destroyed, so the recorder
     * holds no callbacks into this instance.
     */
    @Override
    protected void onDestroy() {
        mRecordHelper.setRecordStateListener(null);
        mRecordHelper.setRecordFftDataListener(null);
        mRecordHelper.setRecordDataListener(null);
        mRecordHelper.setRecordResultListener(null);
        super.onDestroy();
    }
}
