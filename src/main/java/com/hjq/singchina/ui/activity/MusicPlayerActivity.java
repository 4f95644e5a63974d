/*
 * Runs the full-screen player for one song. It reads a song id from the launching intent and posts
 * a "playerSongDetail" request. When the reply has a non-empty SONG list, it hands the raw JSON to
 * a details page and a lyrics page in a two-page ViewPager and starts playback through StarrySky.
 * A playback-state observer keeps the play/pause icon and songPlaying in step, and a
 * lifecycle-bound timer task pushes the position into the seek bar, the elapsed-time text and the
 * lyrics page, except while a user drag has set isChanging. Static launchers build the intent, one
 * after replacing the play list, and the star button sends a one-star vote whose returned balance
 * goes to the badge and to the "vot" preference.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.MpSongInfoMoudle;
import com.hjq.singchina.http.model.OtherHomeListMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.fragment.MusicSongInfoFragment;
import com.hjq.singchina.ui.fragment.MusicSongLrcFragment;
import com.hjq.singchina.widget.PlaySongListView;
import com.hjq.umeng.UmengTongji;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicPlayerActivity extends MyActivity {

    /**
     * Works as a 0–100 percentage of the track: the timer task writes position/duration*100 into
     * it, and onStopTrackingTouch turns the left thumb's value back into milliseconds.
     */
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;

    @BindView(R.id.geqytv)
    TextView geqytv;
    @BindView(R.id.gecitv)
    TextView gecitv;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.playnow)
    TextView playnow;
    @BindView(R.id.playtotal)
    TextView playtotal;

    @BindView(R.id.start_num)
    TextView startNum;


    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Page order is fixed by initVp: index 0 is the details page and index 1 the lyrics page. The
     * tab handlers and onPageSelected rely on that 0/1 mapping. The adapter holds this same list
     * object, not a copy.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MusicSongInfoFragment songInfoFragment;
    private MusicSongLrcFragment lrcFragment;
    /**
     * Set from the intent in initView and replaced when a song is picked from the play-list sheet.
     * getSongInfo and the share button both read it, so it must be set before either runs.
     */
    private String songId;
    /**
     * Holds the last parsed detail reply and stays null until the first success. It is assigned
     * before the nested checks, so it can hold a reply with no songs, which is why the star button
     * repeats those checks.
     */
    private MpSongInfoMoudle moudle;
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Mirrors the last observed stage: PLAYING sets it, STOP or PAUSE clears it, and any other
     * stage leaves it unchanged. The play button reads it to choose between pause and restore.
     */
    private boolean songPlaying = false;
    /**
     * True from the start of a seek-bar drag until its release, so the progress task does not move
     * the thumb under the user's finger.
     */
    private boolean  isChanging=false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_player;
    }

    /**
     * The badge shows "99+" from 100 up, a label instead of a number at 0, and the count
     * otherwise.
     */
    private void showVot(int vot) {
        // Worked cases: 150 shows "99+", 7 shows "7", and a negative value also falls through to
        // the last branch and is printed as is.
        if (vot >= 100) {
            startNum.setText("99+");
        } else if (vot == 0){
            startNum.setText("领");
        }else{
            startNum.setText(""+vot);
        }
    }

    @Override
    protected void initView() {
        // Must be set before getSongInfo below, which reads the field rather than taking an
        // argument.
        songId = getIntent().getStringExtra("songId");



        // The "vot" value is rewritten by giveGift after a successful gift.
        showVot(SPUtils.getInstance().getInt("vot", 0));

        // Has to come before getSongInfo, because the success callback calls methods on
        // songInfoFragment and lrcFragment, which only exist after initVp.
        initVp();

        getSongInfo();
        if (getIntent().getBooleanExtra("showList", false)) {
            // The sheet gets a new ArrayList copied from the current StarrySky play list. Picking
            // a song stores its id and reloads the details, which ends in initSong and so starts
            // that song.
            PlaySongListView listView = PlaySongListView.newInstance(new ArrayList<>(StarrySky.with().getPlayList()));
            listView.setClickSong(new PlaySongListView.ClickSong() {
                @Override
                public void playSong(String id) {
                    songId = id;
                    getSongInfo();
                }

                @Override
                public void delectSong(String id) {
                }
            });
            listView.show(getSupportFragmentManager(), "playlist");
        }
    }

    /**
     * Builds the request from songId and posts it with the Authorization header. Nothing happens
     * on screen unless result, resultData and SONG are all non-null and SONG is non-empty. Any
     * exception thrown while parsing or updating the pages shows the load-failed toast instead.
     */
    private void getSongInfo() {
        OtherInfoBean infoBean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setSongId(songId);
        infoBean.setParamData(paramDataBean);
        infoBean.setAsmName("playerSongDetail");
        String strJson = GsonUtils.toJson(infoBean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(strJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            moudle = GsonUtils.fromJson(s, MpSongInfoMoudle.class);
                            if (moudle.getResult() != null) {
                                if (moudle.getResult().getResultData() != null) {
                                    if (moudle.getResult().getResultData().getSONG() != null) {
                                        if (moudle.getResult().getResultData().getSONG().size() != 0) {
                                            // Both pages get the same raw reply string and parse
                                            // it themselves.
                                            songInfoFragment.setJson(s);
                                            lrcFragment.setJson(s);


                                            // The two pages are wired to each other: a follow
                                            // toggle on one updates the follow label on the other.
                                            // This is rewired on every successful load.
                                            songInfoFragment.setAttentionClick(new MusicSongInfoFragment.AttentionClick() {
                                                @Override
                                                public void clickatt(boolean isatt) {
                                                    lrcFragment.updateAttentionTv(isatt);

                                                }
                                            });
                                            lrcFragment.setAttentionClick(new MusicSongLrcFragment.AttentionClick() {
                                                @Override
                                                public void clickatt(boolean isatt) {
                                                    songInfoFragment.updateAttentionTv(isatt);
                                                }
                                            });

                                            initSong(moudle);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            ToastUtil.toastShortMessage("歌曲加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Only the first SONG entry is played. Its snapshot becomes the cover, and playMusicByInfo
     * starts it at once.
     */
    private void initSong(MpSongInfoMoudle moudle) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(moudle.getResult().getResultData().getSONG().get(0).getSongId());
        songInfo.setSongName(moudle.getResult().getResultData().getSONG().get(0).getSongName());
        songInfo.setSongUrl(moudle.getResult().getResultData().getSONG().get(0).getSongUrl());
        songInfo.setSongCover(moudle.getResult().getResultData().getSONG().get(0).getSongSnapshot());
        StarrySky.with().playMusicByInfo(songInfo);

        // Stages are matched by string. On PLAYING it hides the floating window tagged "scv" and
        // writes the total time from the current duration. Any stage other than PLAYING, STOP or
        // PAUSE changes nothing. The observer is tied to this activity's lifecycle.
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PLAYING")) {
                    songPlaying = true;
                    songstatus.setImageResource(R.mipmap.playering);
                    FloatWindow.get("scv").hide();
                    playtotal.setText(Wan.stringForTime((int) StarrySky.with().getDuration()));

                } else if (playbackStage.getStage().equals("STOP") || playbackStage.getStage().equals("PAUSE")) {
                    songPlaying = false;
                    songstatus.setImageResource(R.mipmap.playerpause);
                }

            }
        });

        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.startToUpdateProgress();
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Skips the whole tick during a drag, so the thumb, the time text and the lyrics
                // all hold still until release.
                if (isChanging){
                    return;
                }

                try {
                    // Example: a position of 30000 ms in a 120000 ms track gives 30000*1.0f/120000
                    // = 0.25, times 100 = 25. If any call in the block throws, that tick's update
                    // is dropped.
                    sbRange.setProgress((StarrySky.with().getPlayingPosition() * 1.0f/StarrySky.with().getDuration()) * 100);
                    playnow.setText(Wan.stringForTime((int) StarrySky.with().getPlayingPosition()));
                    lrcFragment.setLrvPosition(StarrySky.with().getPlayingPosition());
                }catch (Exception e){}

            }
        });


        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isChanging=true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Example: if the thumb is released at 25 in a 120000 ms track, 25*120000/100
                // gives 30000 ms. The seek comes before isChanging is cleared, so the next tick
                // reads the new position.
                StarrySky.with().seekTo((long) (view.getLeftSeekBar().getProgress() * StarrySky.with().getDuration() / 100));
                isChanging=false;



            }
        });

    }

    /**
     * Creates both pages once and hands them to a FragmentPagerAdapter. The page-change listener
     * keeps the two tab labels' colours matched to whichever page is showing.
     */
    private void initVp() {
        songInfoFragment = MusicSongInfoFragment.newInstance();//详情
        mFragments.add(songInfoFragment);

        lrcFragment = MusicSongLrcFragment.newInstance();//歌词
        mFragments.add(lrcFragment);

        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    setSeleColor(geqytv, gecitv);
                } else {
                    setSeleColor(gecitv, geqytv);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves pages straight from the list it is given: getItem is an index into it and getCount is
     * its size.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        /**
         * Leaves mFragments null, so a list has to be supplied before the pager asks for pages;
         * setClearData checks for null.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyViewPagerAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mContext = mContext;
            this.mFragments = mFragments;
        }

        /**
         * Clears the activity's own page list, since the adapter shares that object, and then
         * tells the pager to refresh.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }


        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @OnClick({R.id.back,R.id.staricon, R.id.geqytv, R.id.gecitv,R.id.songstatus,R.id.sharesong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sharesong:
                UmengTongji.pointAdd(this, "num_mxqysong_tapshare");
                OtherInfoBean infoBean = new OtherInfoBean();
                OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
                paramDataBean.setSongId(songId);
                infoBean.setParamData(paramDataBean);
                infoBean.setAsmName("播放器音乐分享");
                String strJson = GsonUtils.toJson(infoBean);
                // The share helper gets a JSON string holding the current songId and an asmName,
                // built the same way as the detail request.
                CommonShareUtil.getCommonShareUtil().startShare(MusicPlayerActivity.this, strJson);
                break;
            case R.id.songstatus:
                // Chooses the action from the last observed stage, not by querying the player.
                if (songPlaying) {
                    StarrySky.with().pauseMusic();
                } else {
                    StarrySky.with().restoreMusic();
                }
                break;
            case R.id.back:
                finish();
                break;
            // Before any gift is sent, the guard below needs a loaded reply with at least one
            // song. The gift targets that reply's first song id, not the songId field.
            case R.id.staricon:
                // 赠送礼物
                if (moudle == null || moudle.getResult() == null || moudle.getResult().getResultData() == null
                        || moudle.getResult().getResultData().getSONG() == null
                        || moudle.getResult().getResultData().getSONG().size() == 0) {
                    break;
                }
                giveGift(moudle.getResult().getResultData().getSONG().get(0).getSongId());
                break;
            case R.id.geqytv:
                // Sets the colours directly as well as switching the page. onPageSelected then
                // applies the same colours again.
                setSeleColor(geqytv, gecitv);
                viewPager.setCurrentItem(0);
                break;
            case R.id.gecitv:
                setSeleColor(gecitv, geqytv);
                viewPager.setCurrentItem(1);
                break;
        }
    }


    private void setSeleColor(TextView sele, TextView nosele) {
        sele.setTextColor(Color.parseColor("#FFD78A"));
        nosele.setTextColor(Color.parseColor("#807C7C"));
    }

    /**
     * Bound by ButterKnife like the fields above. The playback observer swaps its image between
     * the playing and paused icons.
     */
    @BindView(R.id.songstatus)
    ImageView songstatus;


    public static void GoMusicPlayerActivity(Context context,String songId) {
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("songId",songId);
        // FLAG_ACTIVITY_NEW_TASK is what lets this start from a non-Activity Context such as an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** showList true also opens the play list over the player (the mini bar's list button). */
    public static void GoMusicPlayerActivity(Context context, String songId, boolean showList) {
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("songId", songId);
        intent.putExtra("showList", showList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Play all: the songs become the play list, and the player opens on songId. */
    public static void GoMusicPlayerActivity(Context context, String songId, List<OtherHomeListMoudle.DataBean> songs) {
        // Maps each entry the same way initSong does, with the snapshot as the cover. A null songs
        // list throws on the loop. The play list is replaced before the player opens, so the
        // player's list sheet shows these songs.
        List<SongInfo> list = new ArrayList<>();
        for (OtherHomeListMoudle.DataBean s : songs) {
            SongInfo info = new SongInfo();
            info.setSongId(s.getSongId());
            info.setSongName(s.getSongName());
            info.setSongUrl(s.getSongUrl());
            info.setSongCover(s.getSongSnapshot());
            list.add(info);
        }
        StarrySky.with().updatePlayList(list);
        GoMusicPlayerActivity(context, songId);
    }

    /**
     * 送星星
     */
    private void giveGift(String songId) {
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId("1");
        voteGiftBean.setCount(1);
        voteGiftBean.setSongId(songId);
        String str = GsonUtils.toJson(voteGiftBean);
        OkGo.<String>post(Api.vote_gift).headers("Authorization", Api.getHeads()).upJson(str).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // This local moudle is the vote reply and shadows the song-detail field, which
                    // stays untouched.
                    VoteGiftMoudle moudle = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                    if (moudle.getCode() == 200) {
                        ToastUtil.toastShortMessage("谢谢你的小星星呀~");
                        showVot(moudle.getData().getBalance().getVot());
                        // Saved so that the next player screen starts its badge from this balance
                        // in initView.
                        SPUtils.getInstance().put("vot",moudle.getData().getBalance().getVot());
                    } else if (moudle.getCode() == 100) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("webUrl", Api.Work);
                        intent.putExtra("bgColor", "#ffffff");
                        intent.putExtra("backColorIsWrite", true);
                        startActivity(intent);
                    } else {
                        ToastUtil.toastShortMessage(moudle.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


}
