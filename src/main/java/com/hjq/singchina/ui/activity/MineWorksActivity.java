/*
 * Shows the current account's works in two tabs: short videos in a WorksFragment and audio in an
 * OtherSongFragment, both built with the account id from SaveUserInfo. initView creates both
 * fragments and the MediaPlayer, then wires a CommonTabLayout and a ViewPager so each follows the
 * other. The edit button switches checkboxes on or off in both fragments together. The music
 * button pauses or starts the shared player and posts the new state on EventBus. playMed loads a
 * path, loops it, and keeps the seek bar in step with playback through a 500 ms Timer, and
 * onDestroy releases the player.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.MusicControlBean;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.OtherSongFragment;
import com.hjq.singchina.ui.fragment.WorksFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MineWorksActivity extends MyActivity {
    /**
     * Shared with the pager adapter as the same list instance, so index 0 is the works page and
     * index 1 the song page, and the tab index maps straight onto these positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * One entry per title in mTitle, so there are as many tabs as fragments only while mTitle and
     * mFragments have the same length.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.music_contral)
    ImageView music_contral;
    @BindView(R.id.sb_range)
    RangeSeekBar seekbar;
    @BindView(R.id.songname)
    TextView songname;
    private MyViewPagerAdapter mPagerAdapter;
    private WorksFragment fatie2;
    private String[] mTitle = {"短视频", "音频"};
    private OtherSongFragment songFragment;
    private MediaPlayer mediaPlayer;
    /**
     * True while the user drags the seek bar, so the timer task stops writing progress and does
     * not pull the thumb away from the finger.
     */
    private boolean isChanging = false;
    private Timer timer;
    private TimerTask task;
    /**
     * Starts false, so the first tap on the music button calls start and shows the pause icon.
     */
    private boolean isPlaying = false;
    /**
     * Mirrors edit mode, but the click handler decides the mode from the button text, not from
     * this flag.
     */
    private boolean IsEditor=false;

    @Override
    protected void initView() {
        initTab();
    }


    private void initTab() {
        // Both fragments receive the same account id, so the two tabs list works of one account.
        fatie2 = WorksFragment.newInstance(SaveUserInfo.getAccountId());
        mFragments.add(fatie2);
        songFragment = OtherSongFragment.newInstance(SaveUserInfo.getAccountId());
        mFragments.add(songFragment);

        //初始化音频播放器
        initMedplayer();

        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();

        // The adapter reads mFragments directly, so its count and order are fixed by the two add
        // calls above.
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        // After recreation the pager reuses the restored fragments, so the fields point at those.
        mPagerAdapter.startUpdate(viewPager);
        fatie2 = (WorksFragment) mPagerAdapter.instantiateItem(viewPager, 0);
        songFragment = (OtherSongFragment) mPagerAdapter.instantiateItem(viewPager, 1);
        mPagerAdapter.finishUpdate(viewPager);
    }

    private void initVp() {
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, and swiping the pager moves the tab in
                // onPageSelected, which keeps the two in step in both directions.
                viewPager.setCurrentItem(position);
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
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_works;
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves the fragments from the list it was given. getCount is that list's size, so clearing
     * the list leaves the pager with no pages.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyViewPagerAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mContext = mContext;
            this.mFragments = mFragments;
        }

        /**
         * Empties the same list the activity holds, then tells the pager to re-query its count.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @OnClick({R.id.back, R.id.bianji, R.id.music_contral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bianji:
                // The mode toggles between the two button labels: the edit label turns checkboxes
                // on in both fragments and swaps the text to the cancel label, and the cancel
                // label reverses both.
                if (bianji.getText().toString().equals("编辑")) {
                    IsEditor=true;
                    fatie2.showBjCheckBox(true);
                    songFragment.showBjCheckBox(true);
                    bianji.setText("取消编辑");
                } else {//取消编辑
                    IsEditor=false;
                    fatie2.showBjCheckBox(false);
                    songFragment.showBjCheckBox(false);
                    bianji.setText("编辑");
                }
                break;
            case R.id.music_contral:
                if (isPlaying) {
                    isPlaying = false;
                    music_contral.setImageResource(R.mipmap.playmusic_icon);
                    mediaPlayer.pause();
                } else {
                    isPlaying = true;
                    music_contral.setImageResource(R.mipmap.pausemusic_icon);
                    mediaPlayer.start();

                }
                // Posted after either branch, carrying the state just set, so listeners learn of
                // both pause and start.
                EventBus.getDefault().post(new MusicControlBean(isPlaying));
                break;
        }
    }


    /**
     * 播放器初始
     **/
    private void initMedplayer() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Frees the player's native resources before the activity goes away; the field still
            // holds the released object.
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * 音乐播放器
     **/
    private void playMed(String mp3Path) {
        // reset returns the player to the idle state, so a new data source can be set even while
        // something is playing.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mp3Path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //准备播放
            mediaPlayer.prepareAsync();
            // The player starts only once async preparation finishes, and at that point the
            // loading dialog is closed.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    hideDialog();
                    //开始播放
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕重新开始
                    seekbar.setProgress(0);
                    // On completion the seek bar and the player go back to 0 and playback starts
                    // again, so the track loops.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //实例化Timer类，设置0延时，
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                if (isChanging) {
                    return;
                }
                try {
                    // Progress is a percentage of the duration, for example 30000 ms played of
                    // 120000 ms gives 0.25 × 100 = 25. Any exception here is swallowed, so that
                    // tick leaves the bar unchanged.
                    seekbar.setProgress(((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration()) * 100);
                } catch (Exception e) {

                }
            }
        };
        // Runs first with no delay, then every 500 ms on the Timer's own thread.
        timer.schedule(task, 0, 500);//每隔500毫秒执行一次
        //seekBar的拖动监听
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Reverses the timer's formula: a left progress of 25 on a 120000 ms track seeks
                // to 25 × 120000 / 100 = 30000 ms.
                mediaPlayer.seekTo((int) (view.getLeftSeekBar().getProgress() * mediaPlayer.getDuration() / 100));
                // Cleared only after the seek, so the next timer tick reads the new position.
                isChanging = false;
            }
        });
    }
}
