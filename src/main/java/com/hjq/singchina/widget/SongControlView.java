/*
 * A mini player bar holding a spinning round cover, the song name, a progress ring and a
 * play-state icon inside a horizontal expandable menu. The constructors inflate the layout, wire
 * the clicks and call expandMenu once. setLifecycleOwner must be called next: it binds the
 * progress timer to that owner and registers the playback observers. StarrySky playback stages
 * drive the state icon and start or stop a timer task that feeds the ring with position over
 * duration. Closing stops music, hides the bar and posts a SongPlayStatusEvent with id "-1"
 * through EventBus.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;

import org.greenrobot.eventbus.EventBus;

public class SongControlView extends RelativeLayout {
    private HorizontalExpandMenu horizontalExpandMenu;
    private ImageView close_control;
    private LifecycleOwner lifecycleOwner;
    private RelativeLayout rl_parent;
    private RelativeLayout show_menu;
    /**
     * Created in initDownTime with noDoTime; each show_menu click starts it.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Countdown length in milliseconds before onFinish checks the menu.
     */
    private int noDoTime=3000;
    private MagicProgressCircle mpc;
    private ImageView songstate;
    private TextView songname;
    private ImageView songimg;

    /**
     * context is already set by the delegated constructor; this repeats it.
     */
    public SongControlView(Context context) {
        this(context, null, 0);
        this.context = context;
    }
    /**
     * Every other constructor ends up here, so the view references and listeners below exist for
     * any construction path.
     */
    public SongControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = View.inflate(context, R.layout.songcontrol_view, this);
        horizontalExpandMenu= view.findViewById(R.id.horem);
        // open hides show_menu and closes shows it, so show_menu is visible only while the menu
        // reports itself closed.
        horizontalExpandMenu.setMenuChangeListener(new HorizontalExpandMenu.MenuChangeListener() {
            @Override
            public void open() {
                show_menu.setVisibility(View.GONE);
            }

            @Override
            public void closes() {
                show_menu.setVisibility(View.VISIBLE);
            }
        });
        close_control= view.findViewById(R.id.close_control);
        rl_parent = view.findViewById(R.id.rl_parent);
        show_menu = view.findViewById(R.id.show_menu);
        show_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the countdown after expanding, so the idle check runs noDoTime ms after
                // the click.
                horizontalExpandMenu.expandMenu(500);
                if (mCountDownTimer!=null){
                    mCountDownTimer.start();
                }
            }
        });
        close_control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback, hides the whole bar and posts an event with song id "-1" for
                // EventBus subscribers; ColseScv does the first two steps without the event.
                StarrySky.with().stopMusic();
                setVisibility(GONE);
                SongPlayStatusEvent songPlayStatusEvent = new SongPlayStatusEvent();
                songPlayStatusEvent.setSongId("-1");
                EventBus.getDefault().post(songPlayStatusEvent);
            }
        });
        mpc = view.findViewById(R.id.mpcle);
        songstate = view.findViewById(R.id.songstate);
        songimg = view.findViewById(R.id.songimg);
        songimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            // Opens the player screen for whatever song StarrySky reports as now playing.
            MusicPlayerActivity.GoMusicPlayerActivity(context, StarrySky.with().getNowPlayingSongId());
            }
        });
        horizontalExpandMenu.expandMenu(500);
        songname = view.findViewById(R.id.songname);
        // Runs after every view lookup above, so the timer created in initDownTime can refer to
        // the menu.
        initFab();
        initDownTime();
    }

    /**
     * Call once after construction. Each call binds the timer to the owner's lifecycle and adds
     * one more playback observer and one more player listener.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner=lifecycleOwner;
        timerTaskManager.bindLifecycle(lifecycleOwner.getLifecycle());
        initSongPlayer();
    }
    /**
     * Set in every constructor; Glide loads and the cover click use it.
     */
    private Context context;
    /**
     * Two-argument form that layout inflation from XML uses; it delegates with a default style of
     * 0.
     */
    public SongControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    /**
     * Same stop-and-hide as the close button, but posts no SongPlayStatusEvent.
     */
    public void ColseScv(){
        StarrySky.with().stopMusic();
        setVisibility(GONE);
    }

    private void initSongPlayer() {
        //底部控制播放器，监听播放状态
        StarrySky.playbackState().observe(lifecycleOwner, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PLAYING")){
                    // PLAYING starts the progress task and loads the animated icon; both listener
                    // branches return false, so Glide always sets the drawable.
                    timerTaskManager.startToUpdateProgress();
                    Glide.with(context).load(R.drawable.playsong_ing).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if(resource instanceof GifDrawable) {
                                return false;
                            }else {
                                return false;
                            }
                        }
                    }).into(songstate);
                }else if (playbackStage.getStage().equals("STOP")){
                    // STOP halts progress updates and shows the play icon; PAUSE shows the same
                    // icon but leaves the progress task running.
                    timerTaskManager.stopToUpdateProgress();
                    songstate.setImageResource(R.mipmap.play_song);
                }else if (playbackStage.getStage().equals("PAUSE")){
                    songstate.setImageResource(R.mipmap.play_song);
                }
            }
        });

        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Fraction of the song played, e.g. position 30000 and duration 120000 give 0.25.
                // With a duration of 0, the float division gives NaN or Infinity rather than
                // throwing.
                long duration = StarrySky.with().getDuration();
                long playingPosition = StarrySky.with().getPlayingPosition();
                setCurrentValue((float) playingPosition / duration);
            }
        });
        // Separate from the observer above: a BUFFERING stage makes rl_parent visible again.
        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener(){
            @Override
            public void onPlaybackStageChange(PlaybackStage stage) {
                if(stage.getStage().equals("BUFFERING")){
                    rl_parent.setVisibility(VISIBLE);
                }
            }
        },"");

    }

    private void initDownTime() {
        //下面的操作间隔
        Handler handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
            }
        };
        // 3000 ms total with an empty onTick every 1000 ms; it is only created here, and the
        // show_menu click starts it.
        mCountDownTimer=new MyCountDownTimer(noDoTime,1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },noDoTime);
    }
    public void setCurrentValue(float percent){
        // Receives the position-over-duration fraction from the progress task.
        mpc.setSmoothPercent(percent);
    }

    /**设置歌曲封面，并让其持续旋转
     * */
    public void setSongControlImg(String imgUrl) {
        // Shows the app logo while loading, then crops the cover to a circle.
        Glide.with(context).load(imgUrl).placeholder(R.mipmap.applogo_circle)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(songimg);
        // One full turn about the centre every 5000 ms; linear speed and an infinite repeat count
        // keep it spinning without end.
        RotateAnimation animation=new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(5000);
        animation.setRepeatCount(Animation.INFINITE);
        // Attaches the rotation and starts it at once, so the cover spins from the moment it is
        // set.
        songimg.setAnimation(animation);
        songimg.startAnimation(animation);
    }

    /**
     * With b true, pauses a playing song or resumes a paused one. The icon then follows the menu
     * state: the animated icon when collapsed, a static icon when expanded. If nothing is playing
     * or paused, nothing changes.
     */
    private void updateBtnStatus(boolean b) {
        // Reads a SharedPreferences flag that defaults to false, so a missing flag also skips
        // every player call.
        if (!SPUtils.getInstance().getBoolean("ServiceConnection",false)){
            //未连接 service 不操作，以免出现异常
            return;
        }
        if (StarrySky.with().isPlaying()){
            if(b)
                StarrySky.with().pauseMusic();
            if(!horizontalExpandMenu.getIsExpand()){
                Glide.with(context).load(R.drawable.playsong_ing).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if(resource instanceof GifDrawable) {
                            return false;
                        }else {
                            return false;
                        }
                    }
                }).into(songstate);
            }else if(horizontalExpandMenu.getIsExpand()){
                songstate.setImageResource(R.mipmap.play_song);
            }
        }else if (StarrySky.with().isPaused()){
            if(b)
                StarrySky.with().restoreMusic();
            // On resume the animated icon loads only when b is true; without b a collapsed menu
            // keeps its current icon.
            if(!horizontalExpandMenu.getIsExpand()&&b){
                Glide.with(context).load(R.drawable.playsong_ing).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if(resource instanceof GifDrawable) {
                            return false;
                        }else {
                            return false;
                        }
                    }
                }).into(songstate);
            }else if(horizontalExpandMenu.getIsExpand()){
                songstate.setImageResource(R.mipmap.play_pause);
            }
        }
    }
    /**设置播放view可视
     * */
    public void setSongControlVis() {
        setVisibility(VISIBLE);
    }
    /** 设置播放歌曲名字
     * */
    public void setSongName(String songName) {
        songname.setText(songName);
    }
    /**播放歌曲借口
     * */
    public void setPlaySong(SongInfo songinfo) {
        // Starts the given song, then sets StarrySky's repeat mode with 200 and true.
        StarrySky.with().playMusicByInfo(songinfo);
        StarrySky.with().setRepeatMode(200,true);
    }

    /**
     * Created during field initialization, before any constructor body runs, so setLifecycleOwner
     * and initSongPlayer always find it.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();

    /**
     * The countdown that follows a show_menu click: onTick does nothing and only onFinish acts.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Calls expandMenu again only if the menu still reports itself expanded when the
            // countdown ends.
            if (horizontalExpandMenu.getIsExpand()){
                horizontalExpandMenu.expandMenu(500);
            }
        }
    }
    private void initFab() {
    }


}
