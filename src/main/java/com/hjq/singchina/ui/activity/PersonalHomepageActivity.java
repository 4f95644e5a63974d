/*
 * Shows another user's profile page. initData sends one profile request, and its success callback
 * fills the header, the course strip and up to three badges. inittabs then builds the four pager
 * fragments and the MediaPlayer, so until that answer arrives there are no tabs and mediaPlayer is
 * null. The follow button's text holds the follow state, which onViewClicked and Attention read
 * and flip. playMed drives the player and a 500 ms timer that copies progress onto the seek bar; a
 * drag pauses those updates and seeks when released.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.AppBarStateChangeListener;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AnonymousMoudle;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.MusicControlBean;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.OtherInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.ui.fragment.MineWebViewFragment;
import com.hjq.singchina.ui.fragment.OtherSongFragment;
import com.hjq.singchina.ui.fragment.OtherVideoFragment;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页
 */
public class PersonalHomepageActivity extends MyActivity {
    /**
     * Tab strip kept in step with viewPager by initVp; its entries come from mTitle, one per pager
     * page.
     */
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hotmun)
    TextView hotmun;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.attennum)
    TextView attennum;
    @BindView(R.id.fansnum)
    TextView fansnum;
    /**
     * Follow button. Its text is the only record of the follow state: the click handler and
     * Attention compare it with "已关注" to choose and apply the next state.
     */
    @BindView(R.id.attention)
    SuperTextView attention;

    @BindView(R.id.atten_tv)
    TextView attenTv;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.songname)
    TextView songname;
    /**
     * Playback bar on a 0 to 100 scale. The timer in playMed writes it, and releasing a drag seeks
     * the player to the matching share of the duration.
     */
    @BindView(R.id.sb_range)
    RangeSeekBar seekbar;
    @BindView(R.id.music_contral)
    ImageView music_contral;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.kctitle)
    TextView kctitle;
    /**
     * Horizontal course list, made visible only when the profile answer has at least one course.
     */
    @BindView(R.id.kecheng_rl)
    RecyclerView kecheng_rl;
    /**
     * Opens private messages with this user; hidden in initData when the profile is the viewer's
     * own.
     */
    @BindView(R.id.talkother)
    ImageView talkother;
    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Pages for the pager, in the same order as mTitle. The adapter keeps this same list object,
     * so its contents are what the pager shows. An empty list also tells the error path in
     * onSuccess that inittabs has not run yet.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab entries. inittabs appends one per title on every call, so the list grows if inittabs
     * runs more than once.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Null until inittabs creates it. onDestroy releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * Progress task scheduled on timer by playMed; it reads isChanging before touching the seek
     * bar.
     */
    private TimerTask task;
    private MyQuickAdapter<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean> kechengadapter;
    /**
     * Starts empty so initRl can bind an adapter before any data arrives. onSuccess replaces it
     * with the response's course list.
     */
    private List<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean> kechengList = new ArrayList<>();

    /**
     * Tab titles. Index i here must match fragment i in inittabs: two web pages wrap the song and
     * video lists.
     */
    private String[] mTitle = {"动态", "歌曲", "视频", "介绍"};
    /**
     * Account id of the profile shown, read from the "UserId" extra. It is used in every request
     * body and in each fragment's id or URL.
     */
    private String UserId = "";
    /**
     * Filled in onSuccess as the video label followed by the song count; for example, a count of
     * 12 gives "视频12".
     */
    private String tabs_tab1 = "";
    /**
     * Parsed profile answer. It stays null until the request succeeds, which is why the talkother
     * branch checks each level before use.
     */
    private OtherInfoMoudle moudle;
    /**
     * True while the user drags the seek bar, so the timer task does not overwrite the thumb
     * mid-drag.
     */
    private boolean isChanging = false;
    private OtherSongFragment songFragment;
    /**
     * Play flag flipped only by the music button, starting false.
     */
    private boolean isPlaying = false;

    /**
     * Only the fully collapsed app bar shows the title over an opaque bar. The expanded and
     * in-between states both hide the title and make the bar fully transparent (alpha 00).
     */
    @Override
    protected void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setVisibility(View.GONE);
                    top.setBackgroundColor(Color.parseColor("#00000000"));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    top.setBackgroundColor(Color.parseColor("#1A1919"));
                    title.setVisibility(View.VISIBLE);

                } else {
                    //中间状态
                    top.setBackgroundColor(Color.parseColor("#00000000"));
                    title.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the target id, hides chat and follow on one's own profile, binds an empty course
     * adapter, then posts the profile request that fills the rest of the screen.
     */
    @Override
    protected void initData() {
        UserId = getIntent().getStringExtra("UserId");
        if (UserId.equals(SaveUserInfo.getAccountId())) {
            talkother.setVisibility(View.GONE);
            attention.setVisibility(View.GONE);
        }
        // The request body carries the target id in actId and names the server operation in
        // asmName, then is serialized with Gson.
        OtherInfoBean infoBean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setActId(UserId);
        infoBean.setParamData(paramDataBean);
        infoBean.setAsmName("查看他人主页");
        String json = GsonUtils.toJson(infoBean);
        // Binding the adapter now means the RecyclerView has a layout manager and adapter before
        // the answer arrives.
        initRl();
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while reading the response is printed. For example, an
                        // empty userInfo list makes get(0) throw: the fields after that point stay
                        // unfilled, and inittabs then runs from the catch.
                        try {
                            moudle = GsonUtils.fromJson(s, OtherInfoMoudle.class);
                            if (moudle.getResult().getResultData().getCourses() != null && moudle.getResult().getResultData().getCourses().size() > 0) {
                                kecheng_rl.setVisibility(View.VISIBLE);
                                kctitle.setVisibility(View.VISIBLE);
                                // kechengList now points at the response's list, which the
                                // existing adapter does not hold, so initRl builds a fresh adapter
                                // around it instead of notifying the old one.
                                kechengList = moudle.getResult().getResultData().getCourses();
                                initRl();
                            }
                            title.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                            name.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                            hotmun.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getTotalVote()));
                            // An empty or null resume shows the placeholder text instead of a
                            // blank line.
                            if (StringUtils.isEmpty(moudle.getResult().getResultData().getUserInfo().get(0).getResume())) {
                                jianjie.setText("暂无");
                            } else {
                                jianjie.setText(moudle.getResult().getResultData().getUserInfo().get(0).getResume());
                            }
                            attennum.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getFollowCnt()));
                            fansnum.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getFansCnt()));
                            // The same avatar is loaded twice: circle-cropped into the small
                            // avatar, and uncropped into the header background.
                            Glide.with(PersonalHomepageActivity.this)
                                    .load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(tx);
                            Glide.with(PersonalHomepageActivity.this)
                                    .load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                                    .into(top_bg);
                            //是否已关注
                            if (moudle.getResult().getResultData().getUserInfo().get(0).getIsFlow() == 1) {
                                // isFlow equal to 1 means already followed. The text and styling
                                // here match what Attention sets on a successful follow, and the
                                // text must stay equal to the "已关注" checks.
                                attention.setText("已关注");
                                attention.setShaderEnable(false);
                                attention.setTextColor(Color.parseColor("#ffffff"));
                                attention.setSolid(Color.parseColor("#80FEFFFE"));
                            }
                            tabs_tab1 = "视频" + moudle.getResult().getResultData().getUserInfo().get(0).getSongCount();
                            //勋章相关
                            if (moudle.getResult().getResultData().getBadges()!=null){
                                if (moudle.getResult().getResultData().getBadges().size()>0){
                                    tag1.setVisibility(View.VISIBLE);
                                    Glide.with(PersonalHomepageActivity.this)
                                            .load(moudle.getResult().getResultData().getBadges().get(0).getLongImgUrl())
                                            .into(tag1);
                                }
                                if (moudle.getResult().getResultData().getBadges().size()>1){
                                    tag2.setVisibility(View.VISIBLE);
                                    Glide.with(PersonalHomepageActivity.this)
                                            .load(moudle.getResult().getResultData().getBadges().get(1).getLongImgUrl())
                                            .into(tag2);

                                }
                                if (moudle.getResult().getResultData().getBadges().size()>2){
                                    tag3.setVisibility(View.VISIBLE);
                                    Glide.with(PersonalHomepageActivity.this)
                                            .load(moudle.getResult().getResultData().getBadges().get(2).getLongImgUrl())
                                            .into(tag3);

                                }
                            }
                            // Tabs are built only after all header fields are set, so a parse
                            // failure earlier jumps to the catch instead.
                            inittabs();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A non-empty mFragments means inittabs already ran. Calling it again
                            // would append a second set of four pages and repeat the tab titles.
                            if (mFragments.isEmpty()) {
                                inittabs();
                            }
                        }
                    }

                    // On a failed request nothing further runs here, so the pager stays empty and
                    // mediaPlayer stays null.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sets up the course list and binds a new adapter to whatever list kechengList refers to at
     * that moment.
     */
    private void initRl() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PersonalHomepageActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        kecheng_rl.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so drags in this horizontal list are not passed on as nested
        // scrolls to the parent layout.
        kecheng_rl.setNestedScrollingEnabled(false);
        kechengadapter = new MyQuickAdapter<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean>(R.layout.kecheng_rl_item, kechengList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean item) {
                super.convert(helper, item);
                ImageView fengmian = helper.getView(R.id.kcfengmian);
                // Appends a fixed resize query to the cover URL and rounds all four corners with
                // radius 4.
                Glide.with(PersonalHomepageActivity.this).load(item.getCover() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(PersonalHomepageActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(fengmian);
                helper.setText(R.id.kcname, item.getTitle());
                // The price is divided by 100 before display; for example, 1990 becomes "￥19.9"
                // and 2000 becomes "￥20.0" through double-to-string conversion.
                helper.setText(R.id.kcjiage, "￥" + (item.getPrice().doubleValue() / 100));
                helper.setText(R.id.kcnum, item.getCnt() + "节课");
                // Tapping a cover opens WebActivity on that course's URL under the "webUrl" extra.
                fengmian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PersonalHomepageActivity.this, WebActivity.class);
                        intent.putExtra("webUrl", item.getUrl());
                        startActivity(intent);
                    }
                });
            }
        };
        kecheng_rl.setAdapter(kechengadapter);
    }


    /**
     * Links both directions: picking a tab moves the pager, and a page change selects the matching
     * tab. setTabData uses mTabEntities as filled at this moment.
     */
    private void initVp() {
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

    /**
     * Builds the pages in tab order: a web page for the first tab, songs, videos, then a web page
     * for the intro. Each web page URL is the base URL plus UserId. Also creates the player, fills
     * the tab titles and attaches the adapter.
     */
    private void inittabs() {
        MineWebViewFragment DataFragment = MineWebViewFragment.newInstance(Api.movemodel + UserId);
        mFragments.add(DataFragment);
        songFragment = OtherSongFragment.newInstance(UserId);
        mFragments.add(songFragment);
        OtherVideoFragment videoFragment = OtherVideoFragment.newInstance(UserId);
        mFragments.add(videoFragment);
        MineWebViewFragment InfoFragment = MineWebViewFragment.newInstance(Api.jieshaourl + UserId);
        mFragments.add(InfoFragment);
        //音乐播放
        initMedplayer();
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();
        // The adapter receives the activity's own mFragments list, not a copy.
        mPagerAdapter = new PersonalHomepageActivity.MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }


    /**
     * Each call replaces the field with a new idle player.
     */
    private void initMedplayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Plays the file at path: reset returns the player to idle, which setDataSource requires.
     * Playback starts only once the asynchronous prepare completes.
     */
    private void playMed(String path) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //MediaPlayer类的异步准备音频的方法
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only from this callback, so start is never called before the
                    // player is prepared.
                    hideDialog();
                    mediaPlayer.start();
                }
            });

            //设置播放完之后执行的动作
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the bar and the player both rewind to zero and play again, so
                    // the track loops.
                    seekbar.setProgress(0);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定时刷新进度条
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                if (isChanging) {
                    return;
                }
                try {
                    // Any exception from the player is swallowed, so a failed tick leaves the bar
                    // unchanged.
                    float pos = (float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration() * 100;
                    seekbar.setProgress(pos);
                } catch (Exception e) {

                }
            }
        };
        timer.schedule(task, 0, 500);
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Blocks timer updates until the drag ends.
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Converts the 0 to 100 thumb value back to milliseconds; for example, 40 on a
                // 200000 ms track seeks to 80000 before timer updates resume.
                mediaPlayer.seekTo((int) (view.getLeftSeekBar().getProgress() * mediaPlayer.getDuration() / 100));
                isChanging = false;
            }
        });
    }


    /**
     * Pager adapter that reads pages straight from the list it was given, so getItem and getCount
     * reflect that list's current contents.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mContext = mContext;
            this.mFragments = mFragments;
        }

        /**
         * Leaves mFragments null; setClearData checks for that case.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Empties the shared list, which is the activity's mFragments when built by inittabs, then
         * tells the pager the count changed.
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

    /**
     * Dispatches the back, music, share, follow and chat buttons by view id.
     */
    @OnClick({R.id.back, R.id.music_contral, R.id.share, R.id.attention, R.id.talkother})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attention:
                // The endpoint follows the button's state (set from isFlow on load, flipped by
                // each answer), so a second tap undoes the first.
                if (attention.getText().toString().equals("已关注")) {
                    Attention(UserId, Api.userflow_cancle);
                } else {
                    Attention(UserId, Api.userflow_Add);
                }
                break;
            case R.id.music_contral:
                // isPlaying starts false, so the first tap calls start(). The flag and icon follow
                // the user's taps, not the player's actual state. There is no player until the
                // profile has loaded.
                if (mediaPlayer == null) {
                    break;
                }
                if (isPlaying) {
                    //暂停
                    isPlaying = false;
                    music_contral.setImageResource(R.mipmap.playmusic_icon);
                    mediaPlayer.pause();

                } else {
                    //播放
                    isPlaying = true;
                    music_contral.setImageResource(R.mipmap.pausemusic_icon);
                    mediaPlayer.start();
                }
                // Posts the new flag on the default EventBus after every toggle.
                EventBus.getDefault().post(new MusicControlBean(isPlaying));
                break;
            case R.id.share:
                // Records a statistics event under a fixed key before the share request starts.
                UmengTongji.pointAdd(this,"num_mxqyupdate_tapshare");
                getShareData();
                break;

            case R.id.talkother:
                // A tap before a usable profile answer does nothing, since the chat screen needs
                // the user's nickname.
                if (moudle == null || moudle.getResult() == null || moudle.getResult().getResultData() == null
                        || moudle.getResult().getResultData().getUserInfo() == null
                        || moudle.getResult().getResultData().getUserInfo().isEmpty()) {
                    break;
                }
                PrivateMsgActivity.gotoPrivateMsgActivity(this,UserId,moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                break;
        }
    }

    /**
     * Entry point for other screens. The id goes under the same "UserId" key that initData reads.
     */
    public static void GoPerHomeActivity(Context mContext, String UserId) {
        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
        intent.putExtra("UserId", UserId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if playing, then released whenever it exists.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Releasing after an optional stop frees the player's resources. Nulling the field
            // makes later null checks skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    //关注
    private void Attention(String followUserId, String Url) {
        // The body holds only the target account. The caller picks the URL, which decides whether
        // this follows or unfollows.
        String json = "{\"flowAccountId\": \"" + followUserId + "\"}";

        OkGo.<String>post(Url)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Generic answer; only its success flag and message are read.
                        DefauleMoudle answer = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (!answer.isSuccess()) {
                            toast(answer.getMessage());
                            return;
                        }
                        // A refused answer changes nothing. Otherwise the new state is inferred from
                        // the button's current text. "已关注" is the marker text, and it must match what initData
                        // and the else branch set.
                        if (attention.getText().toString().equals("已关注")) {
                            // Unfollowed state: dark text on a right-to-left gradient, the look
                            // the button has before any follow.
                            attention.setText("关注");
                            attention.setTextColor(Color.parseColor("#262020"));
                            attention.setShaderStartColor(Color.parseColor("#F5C874"));
                            attention.setShaderEndColor(Color.parseColor("#FADA96"));
                            attention.setShaderEnable(true);
                            attention.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT);
                        } else {
                            // Followed state, the same styling initData applies when isFlow is 1.
                            toast("关注成功");
                            attention.setText("已关注");
                            attention.setShaderEnable(false);
                            attention.setTextColor(Color.parseColor("#ffffff"));
                            attention.setSolid(Color.parseColor("#80FEFFFE"));

                        }
                    }

                    // Failures go to the base callback, and the button keeps its current state.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    /**
     * Builds a body of the same shape as the profile request, with a different operation name, and
     * passes it to CommonShareUtil, which runs the share flow.
     */
    private void getShareData() {
        OtherInfoBean infoBean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setActId(UserId);
        infoBean.setParamData(paramDataBean);
        infoBean.setAsmName("艺人分享图");
        String json = GsonUtils.toJson(infoBean);
        CommonShareUtil.getCommonShareUtil()
                .startShare(this, json);

    }

    /**
     * Bare moudle here is the share answer parameter, which only setsmallwxshareUrl reads. The
     * this.moudle calls read the profile field. Every profile-based value comes from the first
     * userInfo entry.
     */
    private void showShareDialog(String url, AnonymousMoudle moudle) {
        try {
            // Passed as the dialog's isWork argument, fixed at zero here.
            final int isWork = 0;
            new ShareDialog.Builder(getActivity(), url, isWork, 111)
                    .setSmallTotle(this.moudle.getResult().getResultData().getUserInfo().get(0).getNickName())
                    .setSmallText(this.moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setType(1081)
                    .setPYQText(this.moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setCopyUrl(this.moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setLotteryId(this.moudle.getResult().getResultData().getUserInfo().get(0).getAccountId())
                    .setSmallWxUrl(this.moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setWeiboText(this.moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setWeiboLink(Api.downloadAPK)
                    .setWeiboImgUrl(this.moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setsmallwxshareUrl(moudle.getResult().getResultData().getResultTable().get(0).getXcxUrl())
                    .setShareUrl(url)
                    .setDownloadClick(new ShareDialog.downloadInteface() {
                        @Override
                        public void click() {
                            // Download asks for storage permission first. Even when granted, it
                            // only shows a message that personal cards can't be downloaded yet.
                            XXPermissions.with(getActivity())
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            ToastUtil.toastShortMessage("暂不支持下载个人名片");
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Both branches show the same failure toast, whether
                                            // or not the denial is permanent.
                                            if (never) {
                                                toast("获取权限失败");
                                            } else {
                                                toast("获取权限失败");

                                            }
                                        }
                                    });
                        }
                    }).setListener(new UmengShare.OnShareListener() {
                // The success, error and cancel callbacks are all empty, so share results cause no
                // change here.
                @Override
                public void onSucceed(Platform platform) {

                }

                @Override
                public void onError(Platform platform, Throwable t) {

                }

                @Override
                public void onCancel(Platform platform) {

                }
            }).show();
        } catch (Exception e) {

        }
    }
}
