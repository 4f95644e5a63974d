/*
 * Shows the result of a karaoke take (song name, author, score, the share of users beaten and a
 * grade badge) and lets the user replay the recording with scrolling lyrics, sing again or
 * publish. go packs eight strings into the Intent, and initView reads them back, styles the lyrics
 * view and seek bar, starts loading lyrics on a background task and prepares a MediaPlayer for
 * songUrl. The play button toggles playback and starts mPlayRunnable, which once a second asks
 * krcHandler to move the seek bar, the time labels and the lyrics to the player position.
 * mMediaPlayer and isPlayMusic are shared by the click handler, playMusic, the runnable and the
 * handler.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lzy.okgo.OkGo;
import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.utils.ColorUtils;
import com.zlm.hp.lyrics.utils.TimeUtils;
import com.zlm.hp.lyrics.widget.AbstractLrcView;
import com.zlm.hp.lyrics.widget.FloatLyricsView;
import com.zml.libs.widget.MusicSeekBar;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class KSongResultActivity extends MyActivity {
    @BindView(R.id.ks_res_play)
    ImageView ks_res_play;
    /**
     * True while the play button shows the pause icon. It is flipped by the play-button branch of
     * onClick and also set by playMusic when it creates a player from null.
     */
    private boolean isPlayMusic = false;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.lzstatus)
    TextView lzstatus;
    @BindView(R.id.scorenum)
    TextView scorenum;
    @BindView(R.id.win)
    TextView win;
    /**
     * Copied from the launch Intent in initView. songId is sent when publishing, and leve selects
     * the grade image.
     */
    private String songId;
    private String beatNum;
    private String sName;
    private String sZuozhe;
    private String score;
    private String leve;
    /**
     * Audio source for every player created here; it is replaced by an empty string when setting
     * up playback throws.
     */
    private String songUrl;
    @BindView(R.id.leveimg)
    ImageView leveimg;
    /**
     * Passed to KsongXqActivity when the user confirms singing again.
     */
    private String oldSongId;

    /**
     * Each argument goes under an extra key of the same name, and initView reads it back by that
     * key, so a key must be renamed in both places together.
     */
    public static void go(Context context, String songId, String beatNum, String sName, String sZuozhe
            , String score, String leve, String songUrl, String oldSongId) {
        Intent intent = new Intent(context, KSongResultActivity.class);
        intent.putExtra("songId", songId);
        intent.putExtra("beatNum", beatNum);
        intent.putExtra("sName", sName);
        intent.putExtra("sZuozhe", sZuozhe);
        intent.putExtra("score", score);
        intent.putExtra("leve", leve);
        intent.putExtra("songUrl", songUrl);
        intent.putExtra("oldSongId", oldSongId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_song_result;
    }

    @Override
    protected void initView() {
        songId = getIntent().getStringExtra("songId");
        beatNum = getIntent().getStringExtra("beatNum");
        sName = getIntent().getStringExtra("sName");
        sZuozhe = getIntent().getStringExtra("sZuozhe");
        score = getIntent().getStringExtra("score");
        leve = getIntent().getStringExtra("leve");
        songUrl = getIntent().getStringExtra("songUrl");
        oldSongId = getIntent().getStringExtra("oldSongId");
        songname.setText(sName);
        lzstatus.setText(sZuozhe);
        scorenum.setText(score);
        // beatNum is inserted as given; for example "85" gives 击败了全国85%的用户.
        win.setText("击败了全国" + beatNum + "%的用户");
        // leve is switched on as a string, so a null extra throws NullPointerException here. A
        // value other than the six grades leaves leveimg with whatever the layout sets.
        switch (leve) {
            case "SSS":
                leveimg.setImageResource(R.mipmap.ksong_levesss);
                break;
            case "SS":
                leveimg.setImageResource(R.mipmap.ksong_levess);
                break;
            case "S":
                leveimg.setImageResource(R.mipmap.ksong_leves);
                break;
            case "A":
                leveimg.setImageResource(R.mipmap.ksong_levea);
                break;
            case "B":
                leveimg.setImageResource(R.mipmap.ksong_leveb);
                break;
            case "C":
                leveimg.setImageResource(R.mipmap.ksong_levec);
                break;
        }

        // Colours and listeners are set on the lyrics view and seek bar first. loadLrcFile then
        // queues MUSIC_INIT and starts the background read.
        initKrcVeiw();
        loadLrcFile();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Playback end only rewinds the lyrics to 0 through MUSIC_STOP; isPlayMusic and
                // the button icon are left as they are.
                krcHandler.sendEmptyMessage(MUSIC_STOP);
            }
        });
        // prepare() is the synchronous form, so the source is loaded on the calling thread. On
        // IOException the trace is printed and the player stays unprepared.
        try {
            mMediaPlayer.setDataSource(songUrl);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getDuration is in milliseconds; parseMMSSString turns it into the total-time label.
        mSongDurationTV.setText(TimeUtils.parseMMSSString(mMediaPlayer.getDuration()));
    }

    /**
     * 开启线程从歌词文件中加载歌词
     */
    private void loadLrcFile() {
        // MUSIC_INIT is handled on the handler's thread and resets the lyrics view to status 1.
        krcHandler.sendEmptyMessage(MUSIC_INIT);
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                // Lyrics always come from the bundled raw resource jiangnan_krc, whatever audio
                // songUrl points at.
                InputStream is = getResources().openRawResource(R.raw.jiangnan_krc);
                try {
                    /*before read input stream, must read the size of the input stream first*/
                    Thread.sleep(1000);
                    LyricsReader lyricsReader = new LyricsReader();
                    // available() is taken as the whole resource length, and a single read fills
                    // the array.
                    byte[] data = new byte[is.available()];
                    is.read(data);
                    lyricsReader.loadLrc(data, null, "jiangnan_krc.krc");
                    // The parsed reader is handed to the view from the worker thread.
                    mManyLyricsView.setLyricsReader(lyricsReader);
                    // If the song is already playing, and the view reports status 4 with a player
                    // status other than 1, the lyrics jump straight to the current position
                    // instead of waiting for the next progress tick.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mManyLyricsView.getLrcStatus() == 4 && mManyLyricsView.getLrcPlayerStatus() != 1) {
                        mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                    }
                    is.close();
                } catch (Exception e) {
                    // Any exception, including an interrupted sleep or a parse failure, marks the
                    // lyrics view with status 5.
                    mManyLyricsView.setLrcStatus(5);
                    e.printStackTrace();
                }
                return null;
            }

        }.execute("");
    }

    /**
     * ButterKnife routes clicks from these four views here.
     */
    @OnClick({R.id.back, R.id.again, R.id.ks_res_play, R.id.fbzp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                // Confirming reopens KsongXqActivity for oldSongId and closes this screen;
                // cancelling does nothing.
                new MessageDialog.Builder(this)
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
                                KsongXqActivity.start(KSongResultActivity.this, oldSongId);
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.back:
                // The player is stopped, released and set to null, so later handler messages and
                // mPlayRunnable see null and skip it. The lyrics view is released afterwards.
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                mManyLyricsView.release();
                finish();
                break;
            case R.id.fbzp:
                // The body is built by string joining; for example songId 42 gives {"paramData":
                // {"songId": "42"},"asmName": "K歌发布歌曲"}. It goes to the same Api.startLive
                // endpoint as the search request, differing in asmName and paramData.
                String json = "{\"paramData\": {\"songId\": \"" + songId + "\"},\"asmName\": \"K歌发布歌曲\"}";
                OkGo.<String>post(Api.startLive)
                        .headers("Authorization", Api.getHeads())
                        .upJson(json)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                                // Only a response whose isSuccess is true shows a toast. Failures
                                // go to ResCallback's own onError.
                                if (moudle.isSuccess()) {
                                    ToastUtils.showShort("发布成功");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                break;
            case R.id.ks_res_play:
                // If isPlayMusic is true, this branch swaps the icon and pauses both the player
                // and the lyrics. Otherwise it swaps the icon, calls playMusic and starts the
                // progress loop at once.
                if (isPlayMusic) {
                    isPlayMusic = false;
                    ks_res_play.setImageResource(R.mipmap.ks_res_play);
                    mMediaPlayer.pause();
                    krcHandler.sendEmptyMessage(MUSIC_PAUSE);
                } else {
                    isPlayMusic = true;
                    ks_res_play.setImageResource(R.mipmap.ks_res_pause);
                    playMusic();
                    // mPlayRunnable reschedules itself only while the player is playing, so after
                    // a pause the loop ends at its next check and must be restarted here.
                    krcHandler.postDelayed(mPlayRunnable, 0);
                }
                break;
        }
    }

    /**
     * Three cases. With no player, one is created, prepared and started. With a playing player, it
     * is stopped, and 500 ms later it is reset, given the same source, prepared and restarted from
     * the beginning. With a player that is not playing, a new MediaPlayer replaces the field and
     * starts from the beginning.
     */
    private void playMusic() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(songUrl);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                isPlayMusic = true;
            } else {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                mMediaPlayer.reset();
                                mMediaPlayer.setDataSource(songUrl);
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (Exception e) {
                                songUrl = "";
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    // The replacement player gets no completion listener, so MUSIC_STOP is not
                    // sent when it finishes.
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setDataSource(songUrl);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            }

        } catch (Exception e) {
            // Any setup failure clears songUrl to an empty string and is otherwise swallowed.
            songUrl = "";
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Progress loop: while the player is playing, it posts UPDATE_PROGRESS and schedules itself
     * again 1000 ms later. Once the player is null or not playing, it stops rescheduling.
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
     * The no-argument Handler binds to the looper of the thread that builds the activity, and it
     * dispatches on the int codes declared below. Every case works on views.
     */
    private Handler krcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS: {
                    // The seek bar is enabled on the first progress tick.
                    mMusicSeekBar.setEnabled(true);
                    if (mMediaPlayer != null) {
                        // The seek bar max is filled lazily from the duration, and a max of 0
                        // marks it as not yet set.
                        if (mMusicSeekBar.getMax() == 0) {
                            mMusicSeekBar.setMax(mMediaPlayer.getDuration());
                            mSongDurationTV.setText(TimeUtils.parseMMSSString(mMediaPlayer.getDuration()));
                        }
                        // Bar, label and lyrics all use the same getCurrentPosition value in
                        // milliseconds; for example 61500 shows 01:01 on the label.
                        mMusicSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                        mSongProgressTV.setText(TimeUtils.parseMMSSString(mMediaPlayer.getCurrentPosition()));
                        mManyLyricsView.play(mMediaPlayer.getCurrentPosition());
                    }
                }
                break;
                case EXTRALRCALLBACK: {
                    mManyLyricsView.getExtraLrcType();
                    if (mManyLyricsView.getExtraLrcStatus() != 1) {
                        mManyLyricsView.getExtraLrcStatus();
                    }
                }
                break;
                case MUSIC_PLAY:
                    break;
                case MUSIC_PAUSE:
                    // Pause, seek and resume act only when the lyrics view reports status 4, the
                    // same status loadLrcFile checks. The early return skips the break with the
                    // same effect.
                    if (mMediaPlayer == null || mManyLyricsView.getLrcStatus() != 4) {
                        return;
                    }
                    mManyLyricsView.pause();
                    break;
                case MUSIC_INIT: {
                    mManyLyricsView.initLrcData();
                    mManyLyricsView.setLrcStatus(1);
                }
                break;
                case MUSIC_SEEKTO:
                    if (mMediaPlayer == null || mManyLyricsView.getLrcStatus() != 4) {
                        return;
                    }
                    mManyLyricsView.seekto(mMediaPlayer.getCurrentPosition());
                    break;
                case MUSIC_STOP:
                    // Completion rewinds only the lyrics to 0; the player is not touched.
                    mManyLyricsView.seekto(0);
                    break;
                case MUSIC_RESUME:
                    if (mMediaPlayer == null || mManyLyricsView.getLrcStatus() != 4) {
                        return;
                    }
                    mManyLyricsView.resume();
                    break;
            }
        }

    };
    /**
     * 播放进度更新
     */
    private final int UPDATE_PROGRESS = 0;
    /**
     * 额外歌词回调
     */
    private final int EXTRALRCALLBACK = 1;
    /**
     * 音乐播放
     */
    private final int MUSIC_PLAY = 2;
    /**
     * 音乐暂停
     */
    private final int MUSIC_PAUSE = 3;
    /**
     * 音乐数据初始化
     */
    private final int MUSIC_INIT = 4;
    /**
     * 拖动进度条的时候歌词同步更新
     */
    private final int MUSIC_SEEKTO = 5;
    /**
     * 播放器停止
     */
    private final int MUSIC_STOP = 6;
    /**
     * 播放器 resume
     */
    private final int MUSIC_RESUME = 7;

    /**
     * Both entries of each colour array are the same colour, for normal and highlighted text.
     * Orientation is set to 1, and lyric callbacks are forwarded to krcHandler.
     */
    private void initKrcVeiw() {
        //设置台词字体颜色
        int[] colors = new int[2];
        colors[0] = ColorUtils.parserColor("#66FEFFFE");
        colors[1] = ColorUtils.parserColor("#66FEFFFE");
        mManyLyricsView.setPaintColor(colors, false);
        //设置画笔高亮颜色
        int[] colors2 = new int[2];
        colors2[0] = ColorUtils.parserColor("#FFD78A");
        colors2[1] = ColorUtils.parserColor("#FFD78A");
        mManyLyricsView.setPaintHLColor(colors2, false);
        //设置设置台词排列方向
        mManyLyricsView.setOrientation(1);
        //设置外部指示器返回事件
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
        // The seek bar track, progress and thumb colours are set here; the progress and thumb
        // match the lyric highlight colour.
        mMusicSeekBar.setBackgroundPaintColor(Color.parseColor("#1AFEFFFE"));
        mMusicSeekBar.setProgressColor(Color.parseColor("#FFD78A"));
        mMusicSeekBar.setThumbColor(Color.parseColor("#FFD78A"));
        mMusicSeekBar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
            @Override
            public String getLrcText() {
                return null;
            }

            @Override
            public String getTimeText() {
                // The time bubble shows the seek bar progress, which is in player milliseconds
                // because the max comes from getDuration.
                return TimeUtils.parseMMSSString(mMusicSeekBar.getProgress());
            }

            @Override
            public void onProgressChanged(MusicSeekBar seekBar) {

            }

            @Override
            public void onTrackingTouchFinish(MusicSeekBar seekBar) {
                // The player seeks only when the user releases the thumb. The lyrics follow on the
                // next UPDATE_PROGRESS tick, since MUSIC_SEEKTO is not sent here.
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(mMusicSeekBar.getProgress());
                }
            }
        });
    }
    @BindView(R.id.songDuration)
    TextView mSongDurationTV;
    @BindView(R.id.songProgress)
    TextView mSongProgressTV;
    @BindView(R.id.lrcseekbar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.flv)
    FloatLyricsView mManyLyricsView;
    /**
     * Null until initView creates it and after the back button releases it. playMusic replaces it
     * when it is not playing.
     */
    private MediaPlayer mMediaPlayer;
}
