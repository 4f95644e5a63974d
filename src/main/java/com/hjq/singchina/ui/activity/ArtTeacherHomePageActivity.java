/*
 * Shows a performer's home page for the account id passed in the launching intent. initView reads
 * that id, sets up the fading title bar and calls getArtData, which posts a request and, on
 * success, parses the reply into moudle and fills the page from its first result entry. That means
 * the media tabs, the dynamics and Q&A tabs, the course list, the avatars, the follow buttons and
 * the badges. For a teacher, getTeacherInfo makes a second request and keeps the raw reply in
 * moreTeacherJson for the intro sheet. The loading dialog opens before the first request and
 * closes on an error, on a non-teacher reply, or when the second request ends. onClick ignores
 * most buttons until moudle is set.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ClipBoardUtil;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.ArtHomeBean;
import com.hjq.singchina.http.model.ArtHomeMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.TeacherInfoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.fragment.ArtOtherSongFragment;
import com.hjq.singchina.ui.fragment.ArtTeacherDongtaiFragment;
import com.hjq.singchina.ui.fragment.OtherVideoFragment;
import com.hjq.singchina.ui.fragment.PeopleAskFragment;
import com.hjq.singchina.widget.CorsourBottomView;
import com.hjq.singchina.widget.GrjjBottomView;
import com.hjq.singchina.widget.VideoOrSongBottomView;
import com.hjq.umeng.UmengTongji;
import com.hjq.widget.layout.NoScrollViewPager;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ArtTeacherHomePageActivity extends MyActivity {

    @BindView(R.id.attention)
    SuperTextView attention;
    @BindView(R.id.circularImageView)
    CircularImageView circularImageView;
    @BindView(R.id.hotandfans)
    TextView hotandfans;
    @BindView(R.id.jianjie)
    TextView jianjie;
    /**
     * Parsed reply of the page request; it stays null until that request succeeds, and every read
     * takes entry 0 of its result table.
     */
    private ArtHomeMoudle moudle;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.huizhang1)
    ImageView huizhang1;
    @BindView(R.id.huizhang2)
    ImageView huizhang2;
    @BindView(R.id.huizhang3)
    ImageView huizhang3;

    @BindView(R.id.mediavp)
    NoScrollViewPager mediavp;
    /**
     * Adapter for the media pager; it holds mFragments by reference, so it sees the same list this
     * activity fills.
     */
    private MyViewPagerAdapter mPagerAdapter;
    /**
     * mTitle, mFragments and mTabEntities are parallel: index i of each describes the same tab.
     * inittabs appends to them, so running it twice would add duplicate tabs.
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tab)
    CommonTabLayout tabs;

    @BindView(R.id.dtandasktab)
    CommonTabLayout dtandasktab;
    @BindView(R.id.dtandaskvp)
    ViewPager dtandaskvp;
    /**
     * Parallel lists for the dynamics/Q&A pager, filled by initddtTabs the same way as the media
     * lists.
     */
    private List<String> ddtTitle = new ArrayList<>();
    private ArrayList<Fragment> ddtFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> ddtTabEntities = new ArrayList<>();
    private MyViewPagerAdapter ddtPagerAdapter;

    /**
     * Replaced by the list from the reply before initRl runs, and initRl hands that list object to
     * the adapter.
     */
    private List<ArtHomeMoudle.ResultBean.ResultDataBean.ResultTableBean.CoursesBean> kclist = new ArrayList<>();
    private MyQuickAdapter<ArtHomeMoudle.ResultBean.ResultDataBean.ResultTableBean.CoursesBean> kcadapter;
    @BindView(R.id.kcrl)
    RecyclerView kcrl;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.smalltx)
    ImageView smalltx;
    @BindView(R.id.topnickname)
    TextView topnickname;
    @BindView(R.id.topattention)
    SuperTextView topattention;
    @BindView(R.id.hztv)
    TextView hztv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Measured height of the top bar; it is 0 until the view has been laid out.
     */
    private int titleHeight;
    /**
     * Account id from the intent; it is used in the requests, the child fragments and the
     * own-account check.
     */
    private String ActId;
    @BindView(R.id.kcll)
    LinearLayout kcll;
    @BindView(R.id.mediarl)
    RelativeLayout mediarl;
    @BindView(R.id.jianjiemore)
    TextView jianjiemore;
    /**
     * Raw body of the teacher request, not parsed; it stays null until that request succeeds.
     */
    private String moreTeacherJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_teacher_home_page;
    }

    @Override
    protected void initView() {
        // The id must be in the intent, because equals is called on it next; GoArtHomeActivity
        // puts it there.
        ActId = getIntent().getStringExtra("ActId");
        // When the page belongs to the signed-in account, the badge header gets a different text.
        if (ActId.equals(SaveUserInfo.getAccountId())) {
            hztv.setText("我的徽章");
        }
        // Posting defers the measurement until after layout, when the measured height is no longer
        // 0.
        top.post(new Runnable() {
            @Override
            public void run() {
                titleHeight = top.getMeasuredHeight();
            }
        });

        // Fades the top bar's background in as the app bar collapses, and shows the compact
        // avatar, name and follow button once it has scrolled past the threshold.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Falls back to measuring now if the posted measurement has not run yet.
                titleHeight = titleHeight == 0 ? top.getMeasuredHeight() : titleHeight;
                // verticalOffset is 0 or negative, so negating it gives the scrolled distance.
                int currentoffset = 0 - verticalOffset;
                if (currentoffset <= titleHeight + 400) {
                    // Example: titleHeight 200 and verticalOffset -300 give 300 <= 600, so
                    // fraction is 0.5 and the alpha is 127.
                    float fraction = (float) currentoffset / (titleHeight + 400);
                    // The compact views are hidden only at offset 0, fully expanded. Inside the
                    // range they keep whatever visibility they had.
                    if (verticalOffset == 0) {
                        smalltx.setVisibility(View.GONE);
                        topnickname.setVisibility(View.GONE);
                        topattention.setVisibility(View.GONE);
                    }
                    // The color is set again before setAlpha, so the alpha applies to the current
                    // background drawable.
                    top.setBackgroundColor(Color.parseColor("#1A1919"));
                    top.getBackground().setAlpha((int) (fraction * 255));

                } else {
                    // Past the threshold no alpha is applied here, and the three compact views are
                    // shown.
                    top.setBackgroundColor(Color.parseColor("#1A1919"));
                    smalltx.setVisibility(View.VISIBLE);
                    topnickname.setVisibility(View.VISIBLE);
                    topattention.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called last, after both listeners are attached.
        getArtData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the request body from an asmName and ActId, converts it to JSON with Gson, and posts
     * it to Api.startLive with the Authorization header.
     */
    private void getArtData() {
        // The dialog is closed on the error path, in the catch block, in the non-teacher branch,
        // or by getTeacherInfo.
        showDialog();
        ArtHomeBean bean = new ArtHomeBean();
        bean.setAsmName("查看艺人主页");
        ArtHomeBean.ParamDataBean paramDataBean = new ArtHomeBean.ParamDataBean();
        paramDataBean.setActId(ActId);
        bean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception in this block is caught and closes the loading dialog, and
                        // every later step in it is skipped. For example, a missing resultTable entry stops all the
                        // view updates below.
                        try {
                            // moudle must be set before inittabs and initddtTabs, because both
                            // read it.
                            moudle = GsonUtils.fromJson(s, ArtHomeMoudle.class);
                            inittabs();
                            initddtTabs();
                            // An empty or null course list hides the list and its section, but
                            // initRl still builds the adapter.
                            kclist = moudle.getResult().getResultData().getResultTable().get(0).getCourses();
                            if (kclist == null || kclist.size() == 0) {
                                kcrl.setVisibility(View.GONE);
                                kcll.setVisibility(View.GONE);
                            }
                            initRl();
                            // The same avatar URL loads three times: circle-cropped into the small
                            // title avatar, plain into the background, and into the circular image
                            // view.
                            Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getAvatar())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(smalltx);
                            Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getAvatar()).into(top_bg);
                            Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getAvatar()).into(circularImageView);
                            // The follow flag picks the same colors and text for both follow
                            // buttons; attensuc uses the same pair of styles when it flips the
                            // flag.
                            if (moudle.getResult().getResultData().getResultTable().get(0).isIsFollow()) {
                                attention.setSolid(Color.parseColor("#1AFEFFFE"));
                                attention.setText("已关注");
                                attention.setTextColor(Color.parseColor("#807C7C"));
                                topattention.setSolid(Color.parseColor("#1AFEFFFE"));
                                topattention.setText("已关注");
                                topattention.setTextColor(Color.parseColor("#807C7C"));
                            } else {
                                attention.setSolid(Color.parseColor("#FFD78A"));
                                attention.setText("关注");
                                attention.setTextColor(Color.parseColor("#5B3609"));
                                topattention.setSolid(Color.parseColor("#FFD78A"));
                                topattention.setText("关注");
                                topattention.setTextColor(Color.parseColor("#5B3609"));
                            }
                            // For a teacher the dialog stays open until the second request ends.
                            // The updates below still run right away in both branches.
                            if (moudle.getResult().getResultData().getResultTable().get(0).isTeacher()) {
                                getTeacherInfo(moudle.getResult().getResultData().getResultTable().get(0).getTeacherId());
                            } else {
                                hideDialog();

                            }
                            // The fan count is formatted by Wan.intChange2Str and followed by
                            // trailing spaces.
                            hotandfans.setText(Wan.intChange2Str(moudle.getResult().getResultData().getResultTable().get(0).getFansCnt()) + "粉丝" + "    ");
                            // Two lines is the collapsed height. toggleEllipsize, given the same
                            // limit of 2, runs only when the resume is not empty.
                            jianjie.setMaxLines(2);
                            if (!StringUtils.isEmpty(moudle.getResult().getResultData().getResultTable().get(0).getResume())) {
                                ClipBoardUtil.toggleEllipsize(ArtTeacherHomePageActivity.this, jianjie, 2, moudle.getResult().getResultData().getResultTable().get(0).getResume(), "更多", R.color.white, false);

                            }
                            nickname.setText(moudle.getResult().getResultData().getResultTable().get(0).getNickName());
                            topnickname.setText(moudle.getResult().getResultData().getResultTable().get(0).getNickName());
                            // Up to three badges fill tag1 to tag3 in order. With fewer entries,
                            // the extra tag views keep their layout visibility.
                            if (moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().size() > 0) {
                                Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().get(0).getLongImgUrl()).into(tag1);
                                tag1.setVisibility(View.VISIBLE);
                            }
                            if (moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().size() > 1) {
                                Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().get(1).getLongImgUrl()).into(tag2);
                                tag2.setVisibility(View.VISIBLE);
                            }
                            if (moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().size() > 2) {
                                Glide.with(ArtTeacherHomePageActivity.this).load(moudle.getResult().getResultData().getResultTable().get(0).getBadgeInfo().get(2).getLongImgUrl()).into(tag3);
                                tag3.setVisibility(View.VISIBLE);
                            }
                            // These badges fill in reverse: entry 0 goes to huizhang3, entry 1 to
                            // huizhang2 and entry 2 to huizhang1, each with the default icon as a
                            // placeholder.
                            if (moudle.getResult().getResultData().getBadges2().size() > 0) {
                                Glide.with(getActivity())
                                        .load(moudle.getResult().getResultData().getBadges2().get(0).getSmallIcon())
                                        .placeholder(R.mipmap.hz_default_icon)
                                        .into(huizhang3);
                            }
                            if (moudle.getResult().getResultData().getBadges2().size() > 1) {
                                Glide.with(getActivity())
                                        .load(moudle.getResult().getResultData().getBadges2().get(1).getSmallIcon())
                                        .placeholder(R.mipmap.hz_default_icon)
                                        .into(huizhang2);
                            }
                            if (moudle.getResult().getResultData().getBadges2().size() > 2) {
                                Glide.with(getActivity())
                                        .load(moudle.getResult().getResultData().getBadges2().get(2).getSmallIcon())
                                        .placeholder(R.mipmap.hz_default_icon)
                                        .into(huizhang1);
                            }
                        } catch (Exception e) {
                            hideDialog();
                        }


                    }

                    // After an error moudle stays null, so onClick ignores every button except
                    // back and share.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });


    }

    /**
     * Requests the teacher's certificate data by teacher id on the same endpoint. Either outcome
     * closes the dialog that getArtData left open.
     */
    private void getTeacherInfo(String teachrId) {
        TeacherInfoBean infoBean = new TeacherInfoBean();
        infoBean.setAsmName("师资证书获取");
        TeacherInfoBean.ParamDataBean paramDataBean = new TeacherInfoBean.ParamDataBean();
        paramDataBean.setTeacherId(teachrId);
        infoBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(infoBean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            // The body is stored unparsed; the jianjie click passes it to
                            // GrjjBottomView.
                            moreTeacherJson = s;

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Builds the second pager: a dynamics tab when ActCnt is non-zero, then a Q&A tab when QACnt
     * is non-zero. Example: ActCnt 0 and QACnt 5 give a single tab, and position 0 is Q&A.
     */
    private void initddtTabs() {
        if (moudle.getResult().getResultData().getResultTable().get(0).getActCnt() != 0) {
            ArtTeacherDongtaiFragment dongtaiFragment = ArtTeacherDongtaiFragment.newInstance(ActId);
            ddtFragments.add(dongtaiFragment);
            ddtTitle.add("动态");
        }
        if (moudle.getResult().getResultData().getResultTable().get(0).getQACnt() != 0) {
            PeopleAskFragment askFragment = PeopleAskFragment.newInstance(false, ActId);
            ddtFragments.add(askFragment);
            ddtTitle.add("问答");
        }
        // One tab entry per title, at the same index as its fragment.
        for (int i = 0; i < ddtTitle.size(); i++) {
            ddtTabEntities.add(new HomeTabEntity(ddtTitle.get(i), 0, 0));

        }
        // With no tabs only the tab strip is hidden; the pager is left without an adapter.
        if (moudle.getResult().getResultData().getResultTable().get(0).getActCnt() == 0 && moudle.getResult().getResultData().getResultTable().get(0).getQACnt() == 0) {
            dtandasktab.setVisibility(View.GONE);
        }
        if (moudle.getResult().getResultData().getResultTable().get(0).getActCnt() != 0 || moudle.getResult().getResultData().getResultTable().get(0).getQACnt() != 0) {
            // Tab data must be ready before this call, since initddtVp passes ddtTabEntities to
            // the strip.
            initddtVp();
            // The adapter shares ddtFragments by reference.
            ddtPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), ArtTeacherHomePageActivity.this, ddtFragments);
            dtandaskvp.setAdapter(ddtPagerAdapter);
        }
    }

    /**
     * Keeps the tab strip and pager in step both ways: choosing a tab moves the pager, and swiping
     * moves the tab. The positions match because the lists are parallel.
     */
    private void initddtVp() {
        dtandasktab.setTabData(ddtTabEntities);
        dtandasktab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dtandaskvp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        dtandaskvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dtandasktab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shows the courses as a vertical list built on the adapter over kclist.
     */
    private void initRl() {
        kcrl.setLayoutManager(new LinearLayoutManager(this));
        kcadapter = new MyQuickAdapter<ArtHomeMoudle.ResultBean.ResultDataBean.ResultTableBean.CoursesBean>(R.layout.jingxuan_rl_item, kclist) {
            @Override
            protected void convert(BaseViewHolder helper, ArtHomeMoudle.ResultBean.ResultDataBean.ResultTableBean.CoursesBean s) {
                super.convert(helper, s);
                RelativeLayout parent = helper.getView(R.id.parent);
                // Tapping an item opens the course page for that course's theme id.
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CourseInfoActivity.GoCourseInfoActivity(ArtTeacherHomePageActivity.this,
                                s.getThemeId() );
                    }
                });
                // The cover is drawn with all four corners rounded at radius 4.
                Glide.with(ArtTeacherHomePageActivity.this.getActivity())
                        .load(s.getCover())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(ArtTeacherHomePageActivity.this, 4f, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into((ImageView) helper.getView(R.id.fengmian));
                helper.setText(R.id.text, s.getTitle());
                // The current and original prices are divided by 100 and then formatted with
                // Wan.setTwovalue.
                helper.setText(R.id.xianjia, "￥" + Wan.setTwovalue(s.getPrice() / 100));
                helper.setText(R.id.yuanjia, "￥" + Wan.setTwovalue(s.getOrgPrice() / 100));
                TextView itemView = helper.getView(R.id.yuanjia);
                //中划线
                itemView.getPaint().setFlags(itemView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        // Set once per successful load, because initRl runs only from getArtData.
        kcrl.setAdapter(kcadapter);

    }

    /**
     * Builds the media pager: a video tab when either MVs or Videos is non-empty, then a song tab
     * when Audios is non-empty. Example: no videos and 3 audios give one tab, and position 0 is
     * songs.
     */
    private void inittabs() {
        if (moudle.getResult().getResultData().getResultTable().get(0).getMVs().size() != 0 || moudle.getResult().getResultData().getResultTable().get(0).getVideos().size() != 0) {
            OtherVideoFragment musicVideoFragment = OtherVideoFragment.newInstance(ActId,true);
            mFragments.add(musicVideoFragment);
            mTitle.add("视频");
        }
        if (moudle.getResult().getResultData().getResultTable().get(0).getAudios().size() != 0) {
            ArtOtherSongFragment fragment = ArtOtherSongFragment.newInstance(ActId);
            mFragments.add(fragment);
            mTitle.add("歌曲");
        }

        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new HomeTabEntity(mTitle.get(i), 0, 0));

        }
        // With no media at all, both the pager and its container are hidden and no adapter is set.
        if (moudle.getResult().getResultData().getResultTable().get(0).getMVs().size() == 0 && moudle.getResult().getResultData().getResultTable().get(0).getVideos().size() == 0 && moudle.getResult().getResultData().getResultTable().get(0).getAudios().size() == 0) {
            mediavp.setVisibility(View.GONE);
            mediarl.setVisibility(View.GONE);
        } else {
            initVp();
            mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), ArtTeacherHomePageActivity.this, mFragments);
            mediavp.setAdapter(mPagerAdapter);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.attention, R.id.hzll, R.id.morehot, R.id.moresong, R.id.jianjie, R.id.share, R.id.talkother, R.id.topattention})
    public void onClick(View view) {
        // Until moudle is loaded only back and share act, because share needs only ActId.
        if (moudle == null && view.getId() != R.id.back && view.getId() != R.id.share) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.talkother:
                // Opens a private chat with the account id and nickname from the reply.
                PrivateMsgActivity.gotoPrivateMsgActivity(ArtTeacherHomePageActivity.this, moudle.getResult().getResultData().getResultTable().get(0).getAccountId(), moudle.getResult().getResultData().getResultTable().get(0).getNickName());
                break;
            case R.id.share:
                // Records an analytics event before the share starts.
                UmengTongji.pointAdd(this, "num_mxqyupdate_tapshare");
                // The share request has the same shape as the page request, with a different
                // asmName; CommonShareUtil runs it.
                OtherInfoBean bean = new OtherInfoBean();
                OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
                paramDataBean.setActId(ActId);
                bean.setParamData(paramDataBean);
                bean.setAsmName("艺人分享图");
                String json = GsonUtils.toJson(bean);
                CommonShareUtil.getCommonShareUtil().startShare(this, json);
                break;
            case R.id.hzll:
                PersonHuizhangActivity.gotoPersonHuizhangActivity(this, ActId, moudle.getResult().getResultData().getResultTable().get(0).getNickName(), moudle.getResult().getResultData().getResultTable().get(0).getAvatar());
                break;
            case R.id.jianjie:
                // A teacher's sheet gets moreTeacherJson, which stays null until the second
                // request succeeds. Anyone else's sheet gets the resume text.
                if (moudle.getResult().getResultData().getResultTable().get(0).isTeacher()) {
                    GrjjBottomView.newInstance(moudle.getResult().getResultData().getResultTable().get(0).getNickName(), moreTeacherJson, "").show(getSupportFragmentManager(), "");
                } else {
                    GrjjBottomView.newInstance(moudle.getResult().getResultData().getResultTable().get(0).getNickName(), "", moudle.getResult().getResultData().getResultTable().get(0).getResume()).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.morehot:
                // The teacher id comes from the first course entry.
                CorsourBottomView.newInstance(moudle.getResult().getResultData().getResultTable().get(0).getCourses().get(0).getTeacherId()).show(getSupportFragmentManager(), "");
                break;
            case R.id.moresong:
                // Keeps the index meaning 0 = videos and 1 = songs. When there are no videos the
                // only tab is songs at position 0, so 1 is passed. Otherwise the current tab is
                // used; with both tabs present, the songs tab is 1.
                if (moudle.getResult().getResultData().getResultTable().get(0).getMVs().size() == 0 && moudle.getResult().getResultData().getResultTable().get(0).getVideos().size() == 0) {
                    VideoOrSongBottomView.newInstance(ActId, 1).show(getSupportFragmentManager(), "");
                } else {
                    VideoOrSongBottomView.newInstance(ActId, tabs.getCurrentTab()).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.attention:
            case R.id.topattention:
                // Sends the current follow flag. When the call succeeds, the flag flips and both
                // buttons are restyled, so the next tap sends the new state.
                HttpCommonUtil.Attention(moudle.getResult().getResultData().getResultTable().get(0).getAccountId(), moudle.getResult().getResultData().getResultTable().get(0).isIsFollow(), new HttpCommonUtil.AttentionInterface() {
                    @Override
                    public void attensuc() {
                        if (moudle.getResult().getResultData().getResultTable().get(0).isIsFollow()) {
                            moudle.getResult().getResultData().getResultTable().get(0).setIsFollow(false);
                            topattention.setSolid(Color.parseColor("#FFD78A"));
                            topattention.setText("关注");
                            topattention.setTextColor(Color.parseColor("#5B3609"));
                            attention.setSolid(Color.parseColor("#FFD78A"));
                            attention.setText("关注");
                            attention.setTextColor(Color.parseColor("#5B3609"));
                        } else {
                            moudle.getResult().getResultData().getResultTable().get(0).setIsFollow(true);
                            topattention.setSolid(Color.parseColor("#1AFEFFFE"));
                            topattention.setText("已关注");
                            topattention.setTextColor(Color.parseColor("#807C7C"));
                            attention.setSolid(Color.parseColor("#1AFEFFFE"));
                            attention.setText("已关注");
                            attention.setTextColor(Color.parseColor("#807C7C"));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Starts this page with the "ActId" extra that initView reads.
     */
    public static void GoArtHomeActivity(Context context, String ActId) {
        Intent intent = new Intent(context, ArtTeacherHomePageActivity.class);
        intent.putExtra("ActId", ActId);
        context.startActivity(intent);
    }

    /**
     * Keeps the media tab strip and pager in step both ways, just as initddtVp does for the second
     * pager.
     */
    private void initVp() {
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mediavp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mediavp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Serves fragments from a list it holds by reference; the count is that list's current size.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * This form leaves mFragments null; setClearData checks for that.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Clears the shared list, which is the activity's own fragment list, and then asks the
         * pager to refresh.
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


}
