/*
 * Shows another user's profile page: it posts a "查看他人主页" request for the account passed in the
 * Intent, then fills the header, badges, course strip and follow button from the first userInfo
 * entry of the reply. Only after that reply is handled does inittabs build the four-page
 * ViewPager, its synced tab strip and the MediaPlayer. The parsed reply stays in moudle for the
 * message button, and the follow button's own text is the stored follow state that Attention reads
 * and flips. The static GoPerHomeActivity is the entry point: it first asks the server whether the
 * account is an actor and opens either ArtTeacherHomePageActivity or this screen.
 */
package com.hjq.singchina.ui.activity;

import android.Manifest;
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
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.AppBarStateChangeListener;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AnonymousMoudle;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.IsArtMoudle;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The launching Intent must carry a non-null "UserId" string extra, since initData calls equals on
 * it straight away.
 */
public class ListenMusicPersonalHomeActivity extends MyActivity {


    /**
     * Its collapse state, reported through AppBarStateChangeListener, decides whether the top bar
     * shows the title and a dark background.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.top)
    RelativeLayout top;

    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;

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
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.top_bg)
    ImageView top_bg;


    @BindView(R.id.songname)
    TextView songname;

    /**
     * Its icon switches between the play and pause images in step with isPlaying in onViewClicked.
     */
    @BindView(R.id.music_contral)
    ImageView music_contral;


    /**
     * The text on this button doubles as the follow state: "已关注" means followed, and both the
     * click handler and Attention compare against that exact string.
     */
    @BindView(R.id.attention)
    SuperTextView attention;
    @BindView(R.id.atten_tv)
    TextView attenTv;
    @BindView(R.id.talkother)
    ImageView talkother;

    @BindView(R.id.sb_range)
    RangeSeekBar seekbar;
    /**
     * Horizontal course strip, made visible only when the profile reply has at least one course.
     */
    @BindView(R.id.kecheng_rl)
    RecyclerView kecheng_rl;

    @BindView(R.id.kctitle)
    TextView kctitle;

    /**
     * The same list instance is handed to MyViewPagerAdapter, so the pager pages are exactly these
     * fragments in insertion order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled in inittabs from mTitle and passed to the tab strip in initVp; it must be filled
     * before setTabData runs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyViewPagerAdapter mPagerAdapter;

    /**
     * Null until the profile reply parses; click handlers that read it must check for that first.
     */
    private OtherInfoMoudle moudle;

    /**
     * Starts empty; initData replaces the reference with the reply's course list, which is why the
     * adapter has to be rebuilt afterwards.
     */
    private List<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean> kechengList = new ArrayList<>();

    /**
     * Tab labels in the same order as the fragments added in inittabs (video, song, dynamic,
     * intro); reordering one without the other mislabels the pages.
     */
    private String[] mTitle = {"视频", "歌曲", "动态", "介绍"};

    /**
     * Account id of the profile being viewed, read from the Intent in initData and used in every
     * request and fragment URL.
     */
    private String UserId = "";
    private MyQuickAdapter<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean> kechengadapter;

    // 播放音乐
    private MediaPlayer mediaPlayer;

    private String tabs_tab1 = "";


    private Timer timer;
    private TimerTask task;

    /**
     * Layout inflated for this screen; the bound views above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    /**
     * Only wires the app bar listener; all data-dependent setup waits for the network reply in
     * initData.
     */
    @Override
    protected void initView() {

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows a fully transparent bar with no title, collapsed shows a dark bar
                // with the title, and any in-between state is treated like expanded.
                if (state == State.EXPANDED) {
                    title.setVisibility(View.GONE);
                    top.setBackgroundColor(Color.parseColor("#00000000"));

                } else if (state == State.COLLAPSED) {
                    top.setBackgroundColor(Color.parseColor("#1A1919"));
                    title.setVisibility(View.VISIBLE);

                } else {
                    top.setBackgroundColor(Color.parseColor("#00000000"));
                    title.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isChanging = false;

    @Override
    protected void initData() {


        // Viewing one's own profile hides the message and follow buttons, since neither applies to
        // oneself.
        UserId = getIntent().getStringExtra("UserId");
        if (UserId.equals(SaveUserInfo.getAccountId())) {
            talkother.setVisibility(View.GONE);
            attention.setVisibility(View.GONE);
        }

        // The request body holds the viewed account id as actId and the action name "查看他人主页".
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramData = new OtherInfoBean.ParamDataBean();
        paramData.setActId(UserId);
        bean.setParamData(paramData);
        bean.setAsmName("查看他人主页");
        String json = GsonUtils.toJson(bean);
        // Attaches an adapter over the still-empty course list so the RecyclerView has one before
        // any data arrives.
        initRl();
        // Posted with the Authorization header from Api.getHeads(); the reply is handled on the
        // ResCallback below.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Every step of filling the header runs inside this try. If any field is
                        // missing, such as an empty userInfo list, the rest is skipped. The catch
                        // still builds the tabs if inittabs() was not reached.
                        try {
                            moudle = GsonUtils.fromJson(s, OtherInfoMoudle.class);
                            // A null or empty course list leaves the strip and its title hidden
                            // and the empty adapter in place.
                            if (moudle.getResult().getResultData().getCourses() != null) {
                                if (moudle.getResult().getResultData().getCourses().size() > 0) {
                                    kecheng_rl.setVisibility(View.VISIBLE);
                                    kctitle.setVisibility(View.VISIBLE);
                                    // The adapter built earlier still points at the old empty
                                    // list, so initRl runs again to bind a new adapter to the
                                    // reply's list.
                                    kechengList = moudle.getResult().getResultData().getCourses();
                                    initRl();
                                }
                            }
                            title.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                            name.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                            hotmun.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getTotalVote()));
                            // An empty or null resume shows the placeholder "暂无" instead of a
                            // blank line.
                            if (StringUtils.isEmpty(moudle.getResult().getResultData().getUserInfo().get(0).getResume())) {
                                jianjie.setText("暂无");
                            } else {
                                jianjie.setText(moudle.getResult().getResultData().getUserInfo().get(0).getResume());
                            }

                            attennum.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getFollowCnt()));
                            fansnum.setText(Wan.intChange2Str(moudle.getResult().getResultData().getUserInfo().get(0).getFansCnt()));
                            // The same avatar URL is loaded twice: circle-cropped into tx and
                            // unmodified into the header background top_bg.
                            Glide.with(ListenMusicPersonalHomeActivity.this).load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                            Glide.with(ListenMusicPersonalHomeActivity.this).load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).into(top_bg);
                            // isFlow == 1 applies the same followed styling that Attention sets
                            // after a successful follow, so the button text starts in the right
                            // state.
                            if (moudle.getResult().getResultData().getUserInfo().get(0).getIsFlow() == 1) {
                                attention.setText("已关注");
                                attention.setShaderEnable(false);//设置渐变
                                attention.setTextColor(Color.parseColor("#ffffff"));
                                attention.setSolid(Color.parseColor("#80FEFFFE"));

                            }
                            tabs_tab1 = "视频" + moudle.getResult().getResultData().getUserInfo().get(0).getSongCount();
                            // At most three badges are shown, one per tag view, and further
                            // entries are ignored; for example two badges make tag1 and tag2
                            // visible and leave tag3 as laid out.
                            if (moudle.getResult().getResultData().getBadges() != null) {
                                if (moudle.getResult().getResultData().getBadges().size() > 0) {
                                    tag1.setVisibility(View.VISIBLE);
                                    Glide.with(ListenMusicPersonalHomeActivity.this).load(moudle.getResult().getResultData().getBadges().get(0).getLongImgUrl()).into(tag1);
                                }
                                if (moudle.getResult().getResultData().getBadges().size() > 1) {
                                    tag2.setVisibility(View.VISIBLE);
                                    Glide.with(ListenMusicPersonalHomeActivity.this).load(moudle.getResult().getResultData().getBadges().get(1).getLongImgUrl()).into(tag2);
                                }
                                if (moudle.getResult().getResultData().getBadges().size() > 2) {
                                    tag3.setVisibility(View.VISIBLE);
                                    Glide.with(ListenMusicPersonalHomeActivity.this).load(moudle.getResult().getResultData().getBadges().get(2).getLongImgUrl()).into(tag3);
                                }
                            }
                            // Tabs are built only after the header is filled, so a normal reply
                            // creates them here exactly once.
                            inittabs();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The isEmpty check stops a second call from appending another four
                            // fragments when the failure happened after inittabs had already added
                            // them.
                            if (mFragments.isEmpty()) {
                                inittabs();
                            }
                        }
                    }

                    // On a failed request nothing beyond the ResCallback default runs, so no tabs
                    // are built and moudle stays null.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds a fresh adapter each call over whatever kechengList currently refers to.
     */
    private void initRl() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        kecheng_rl.setLayoutManager(manager);
        // Turning off nested scrolling keeps this horizontal list from passing its drags on as
        // nested scroll events to a parent.
        kecheng_rl.setNestedScrollingEnabled(false);
        kechengadapter = new MyQuickAdapter<OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean>(R.layout.kecheng_rl_item, kechengList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OtherInfoMoudle.ResultBean.ResultDataBean.CoursesBean s) {
                super.convert(baseViewHolder, s);
                ImageView imageView = baseViewHolder.getView(R.id.kcfengmian);
                // Appends a width and height query to the cover URL and draws it with a corner
                // radius of 4 on every corner.
                Glide.with(ListenMusicPersonalHomeActivity.this).load(s.getCover() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(ListenMusicPersonalHomeActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(imageView);
                baseViewHolder.setText(R.id.kcname, s.getTitle());
                // The price is divided by 100 as a double, so a stored 1990 shows as "￥19.9" and
                // 1000 shows as "￥10.0".
                baseViewHolder.setText(R.id.kcjiage, "￥" + s.getPrice().doubleValue() / 100.0);
                // Lesson count followed by "节课", e.g. 12 gives "12节课".
                baseViewHolder.setText(R.id.kcnum, s.getCnt() + "节课");
                // Tapping the cover opens WebActivity with the course URL in the "webUrl" extra.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ListenMusicPersonalHomeActivity.this, WebActivity.class);
                        intent.putExtra("webUrl", s.getUrl());
                        startActivity(intent);
                    }
                });
            }
        };
        kecheng_rl.setAdapter(kechengadapter);
    }


    private OtherSongFragment songFragment;

    /**
     * Links the tab strip and the pager both ways; it must run after mTabEntities is filled
     * because setTabData reads it.
     */
    private void initVp() {


        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, which then fires onPageSelected and sets the
                // same tab again without further effect.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping the pager keeps the highlighted tab in step with the visible page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must run only once: every call appends four more fragments and four more tab entities to the
     * shared lists.
     */
    private void inittabs() {
        OtherVideoFragment vidoeFrg = OtherVideoFragment.newInstance(UserId);
        mFragments.add(vidoeFrg);
        OtherSongFragment songFrg = OtherSongFragment.newInstance(UserId);
        mFragments.add(songFrg);
        songFragment = songFrg;
        // The dynamic and intro pages are web fragments whose URLs are the Api base strings with
        // the viewed account id appended.
        MineWebViewFragment dongtaiFrg = MineWebViewFragment.newInstance(Api.movemodel + UserId);
        mFragments.add(dongtaiFrg);
        MineWebViewFragment jieshaoFrg = MineWebViewFragment.newInstance(Api.jieshaourl + UserId);
        mFragments.add(jieshaoFrg);
        // The player is created here, so before the tabs exist mediaPlayer is null and the music
        // button does nothing.
        initMedplayer();
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        // The tab strip is set up before the adapter so both already hold four entries when the
        // pager first lays out its pages.
        initVp();
        // The adapter gets this activity's fragment list itself, so getCount and getItem follow
        // mFragments directly.
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), ListenMusicPersonalHomeActivity.this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Each call replaces mediaPlayer with a new player in the idle state; onDestroy releases it.
     */
    private void initMedplayer() {

        mediaPlayer = new MediaPlayer();
    }

    /**
     * Serves pages from a prebuilt fragment list: getItem returns the stored instance at that
     * index and getCount is the list size.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the list handed to the three-argument constructor, which is the activity's own
         * mFragments.
         */
        ArrayList<Fragment> mFragments;
        Context mContext;


        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }

        }

        /**
         * Returns the stored instance rather than creating one; FragmentPagerAdapter calls this
         * only when it has no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    private void playMed(String filepath) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(filepath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放前隐藏缓冲条
                    hideDialog();
                    //开始播放
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    seekbar.setProgress(0);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                if (isChanging) {
                    return;
                }
                try {
                    seekbar.setProgress((float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration() * 100);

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
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                mediaPlayer.seekTo((int) (view.getLeftSeekBar().getProgress() * (float) mediaPlayer.getDuration() / 100));
                isChanging = false;
            }
        });
    }


    /**
     * ButterKnife routes clicks on these five views here, and the view id picks the branch.
     */
    @OnClick({R.id.music_contral, R.id.back, R.id.attention, R.id.talkother, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_contral:
                // Before inittabs or after onDestroy there is no player, so the tap is ignored.
                if (mediaPlayer == null) {
                    break;
                }
                // isPlaying starts false, so the first tap calls start and shows the pause icon;
                // the next tap pauses and shows the play icon.
                if (isPlaying) {
                    isPlaying = false;
                    music_contral.setImageResource(R.mipmap.playmusic_icon);
                    mediaPlayer.pause();
                } else {
                    isPlaying = true;
                    music_contral.setImageResource(R.mipmap.pausemusic_icon);
                    mediaPlayer.start();
                }
                // Broadcasts the new playing state on the default EventBus after the local toggle.
                EventBus.getDefault().post(new MusicControlBean(isPlaying));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.attention:
                // The endpoint is chosen from the button's current text: cancel if it shows
                // "已关注", add otherwise.
                if (attention.getText().toString().equals("已关注")) {
                    Attention(UserId, Api.userflow_cancle);
                } else {
                    Attention(UserId, Api.userflow_Add);
                }
                break;
            // Until the profile reply has parsed with at least one userInfo entry there is no
            // nickname to pass, so the tap is ignored.
            case R.id.talkother:
                if (moudle == null || moudle.getResult() == null || moudle.getResult().getResultData() == null
                        || moudle.getResult().getResultData().getUserInfo() == null
                        || moudle.getResult().getResultData().getUserInfo().isEmpty()) {
                    break;
                }
                PrivateMsgActivity.gotoPrivateMsgActivity(ListenMusicPersonalHomeActivity.this, UserId, moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                break;
            // Records a Umeng statistics event before starting the share request.
            case R.id.share:
                UmengTongji.pointAdd(this, "num_mxqyupdate_tapshare");
                getShareData();
                break;
        }

    }

    /**
     * Builds a request body like initData's, with actId set to the viewed account, and hands the
     * JSON to CommonShareUtil, which runs the share flow.
     */
    private void getShareData() {
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramData = new OtherInfoBean.ParamDataBean();
        paramData.setActId(UserId);
        bean.setParamData(paramData);
        // The action name "艺人分享图" selects the share-image request on the server side of the same
        // body format.
        bean.setAsmName("艺人分享图");
        String json = GsonUtils.toJson(bean);
        CommonShareUtil.getCommonShareUtil().startShare(this, json);
    }

    /**
     * The dialog text comes from the first userInfo entry of the loaded profile, and the
     * mini-program URL comes from the first row of anonymousMoudle. If either is missing, the
     * catch drops the dialog without showing it.
     */
    private void showShareDialog(String url, AnonymousMoudle anonymousMoudle) {

        try {
            new ShareDialog.Builder(getActivity(), url, 0, 111)
                    .setSmallTotle(moudle.getResult().getResultData().getUserInfo().get(0).getNickName())
                    .setSmallText(moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setType(1081)
                    .setPYQText(moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setCopyUrl(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setLotteryId(moudle.getResult().getResultData().getUserInfo().get(0).getAccountId())
                    .setSmallWxUrl(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setWeiboText(moudle.getResult().getResultData().getUserInfo().get(0).getResume())
                    .setWeiboLink(Api.downloadAPK)
                    .setWeiboImgUrl(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar())
                    .setsmallwxshareUrl(anonymousMoudle.getResult().getResultData().getResultTable().get(0).getXcxUrl())
                    .setShareUrl(url)
                    .setDownloadClick(new ShareDialog.downloadInteface() {
                        @Override
                        public void click() {
                            XXPermissions.with(getActivity()).permission(
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            ToastUtil.toastShortMessage("暂不支持下载个人名片");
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
                    }).show();
        } catch (Exception e) {

        }
    }


    /**
     * 页面销毁时停止并释放播放器
     */
    @Override
    protected void onDestroy() {
        // The player exists only once inittabs has run, so the null check covers a screen closed
        // before the profile loaded.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();  //停止正在播放的音乐
            }
            mediaPlayer.release();
            // Clearing the field makes later music-button taps hit the null guard instead of a
            // released player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Play state driven only by the music button; it is not updated from the player itself.
     */
    private boolean isPlaying = false;


    /**
     * Static entry point that decides between the two profile screens before opening either, so
     * callers pass only a Context and the account id.
     */
    public static void GoPerHomeActivity(Context context, String UserId) {
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramData = new OtherInfoBean.ParamDataBean();
        // This request puts the id in accountId, while the profile request in initData puts it in
        // actId.
        paramData.setAccountId(UserId);
        bean.setParamData(paramData);
        bean.setAsmName("是否艺人");
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The first row of resultTable decides the route; an unparsable reply or
                        // an empty table throws into the empty catch and nothing is opened.
                        try {
                            IsArtMoudle moudle = GsonUtils.fromJson(s, IsArtMoudle.class);
                            // For example isIsActor true hands off to
                            // ArtTeacherHomePageActivity.GoArtHomeActivity; false starts this
                            // activity with the id in the "UserId" extra that initData reads.
                            if (moudle.getResult().getResultData().getResultTable().get(0).isIsActor()) {
                                ArtTeacherHomePageActivity.GoArtHomeActivity(context, UserId);
                            } else {
                                Intent intent = new Intent(context, ListenMusicPersonalHomeActivity.class);
                                intent.putExtra("UserId", UserId);
                                context.startActivity(intent);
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

    /**
     * Sends the follow or unfollow request to the given url, whichever endpoint the click handler
     * chose, and then flips the button on success.
     */
    private void Attention(String flowAccountId, String url) {
        // The body is a single JSON object, {"flowAccountId": id}, the same for both endpoints.
        JsonObject attentionJson = new JsonObject();
        attentionJson.addProperty("flowAccountId", flowAccountId);
        String attentionParam = attentionJson.toString();

        OkGo.<String>post(url)
                .headers("Authorization", Api.getHeads())
                .upJson(attentionParam)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed without a try, unlike the profile reply, so
                        // onSuccess expects a well-formed DefauleMoudle.
                        DefauleMoudle answer = GsonUtils.fromJson(s, DefauleMoudle.class);
                        // When the server refuses, its message is shown and the button keeps its
                        // current text and style.
                        if (!answer.isSuccess()) {
                            toast(answer.getMessage());
                            return;
                        }
                        // A refused answer changes nothing. Otherwise the button flips based on its
                        // current text, so it relies on the "已关注" text set in initData and in the
                        // branch below.
                        if (attention.getText().toString().equals("已关注")) {
                            // After an unfollow the button returns to the gradient "关注" style,
                            // running right to left between the two gold colors.
                            attention.setText("关注");
                            attention.setTextColor(Color.parseColor("#262020"));
                            attention.setShaderStartColor(Color.parseColor("#F5C874"));
                            attention.setShaderEndColor(Color.parseColor("#FADA96"));
                            attention.setShaderEnable(true);//设置渐变
                            attention.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT);

                        } else {
                            // After a follow the button switches to the flat "已关注" style, matching
                            // the styling initData applies when isFlow is 1.
                            toast("关注成功");
                            attention.setText("已关注");
                            attention.setShaderEnable(false);//设置渐变
                            attention.setTextColor(Color.parseColor("#ffffff"));
                            attention.setSolid(Color.parseColor("#80FEFFFE"));

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
