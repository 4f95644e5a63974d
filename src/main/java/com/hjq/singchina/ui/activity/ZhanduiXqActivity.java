/*
 * Shows one team's detail page from a team object passed in the launching intent, plus a paged,
 * filterable feed of its members' activities loaded from the server. The header shows the team
 * colours and images, the mentor and assistant, a horizontal strip of members still in the
 * contest, and a full member list with follow buttons. The feed runs in a loop: initData calls
 * getXydt, which posts one page request; its reply goes to initAdapter, which builds or extends
 * the feed adapter; the load-more hook then sets pageIndex and calls getXydt again. The fields
 * pageIndex and ActType are shared by the filter popups, the load-more callback and the response
 * check, and replies whose page or type no longer match them are dropped. The scroll position
 * picks the selected tab and toggles a sticky copy of the filter bar, and tapping a tab scrolls
 * back to its section.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.AppBarStateChangeListener;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.ArtTeacherDtListMoudle;
import com.hjq.singchina.http.model.DefaultPageBean;
import com.hjq.singchina.http.model.ZhanduiAttenEvent;
import com.hjq.singchina.http.model.ZhanduiListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.adapter.NineAdapter;
import com.hjq.singchina.ui.dialog.JumpOtherAppBottomDialog;
import com.hjq.singchina.widget.ListTypePopup;
import com.hjq.singchina.widget.MyScrollView;
import com.lxj.xpopup.XPopup;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity's layout comes from getLayoutId. initData reads beans, which only initView assigns,
 * so initView must run before initData.
 */
public class ZhanduiXqActivity extends MyActivity {

    /**
     * The header container; initView paints it with the team's background colour.
     */
    @BindView(R.id.bg)
    FrameLayout bg;
    @BindView(R.id.team_logo)
    ImageView team_logo;
    /**
     * The scroll view whose offset drives the tab selection and the sticky filter bar in
     * scrollRefreshNavigationTag.
     */
    @BindView(R.id.my_scrollview)
    MyScrollView my_scrollview;
    /**
     * A horizontal strip of avatars for members who are not out; its adapter is built by
     * OneinitAd.
     */
    @BindView(R.id.txrl)
    RecyclerView txrl;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * The two-tab bar built by initTab. Tab 0 is anchored to dszrtv and tab 1 to dttv.
     */
    @BindView(R.id.tabs)
    CommonTabLayout fragmentMainTabLayout;
    /**
     * The vertical member list. It includes members who are out, and it is bound by initRl.
     */
    @BindView(R.id.xyrl)
    RecyclerView xyrl;
    @BindView(R.id.zdicon)
    ImageView zdicon;
    /**
     * The title bar. Both AppBarLayout listeners recolour it as the header collapses.
     */
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * The filter bar inside the scrolling content. shaixuan2 is a copy of it that is shown only
     * after the content scrolls past shaixuan's top.
     */
    @BindView(R.id.shaixuan)
    LinearLayout shaixuan;
    @BindView(R.id.shaixuan2)
    LinearLayout shaixuan2;
    /**
     * select and select2 each open the same type popup. Any choice rewrites both of them and both
     * typesm labels, so the two bars stay in step.
     */
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.typesm)
    TextView typesm;
    @BindView(R.id.select2)
    TextView select2;
    @BindView(R.id.typesm2)
    TextView typesm2;
    @BindView(R.id.teachertx)
    ImageView teachertx;
    @BindView(R.id.teachname)
    TextView teachname;
    @BindView(R.id.ateachertx)
    ImageView ateachertx;
    @BindView(R.id.ateachname)
    TextView ateachname;
    /**
     * Scroll anchor for the line-up section; tab 0 scrolls here.
     */
    @BindView(R.id.dszrtv)
    TextView dszrtv;
    /**
     * Scroll anchor for the activity feed; tab 1 scrolls here, and once the scroll passes its top,
     * tab 1 is selected.
     */
    @BindView(R.id.dttv)
    TextView dttv;
    @BindView(R.id.dtrl)
    RecyclerView dtrl;
    /**
     * Shown only when the first page of the feed comes back empty; initAdapter toggles it.
     */
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    /**
     * Team data read from the intent extra "bean". Every view binding and every feed request reads
     * it, including the team id and the colour.
     */
    private ZhanduiListMoudle.DataBean beans;
    /**
     * The tab titles, in tab-index order. Index 1 is the feed tab that the scroll and click logic
     * check for.
     */
    private final String[] tabNameArr = {"阵容", "动态"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Adapter for the full member list over xyList. The follow callback uses it to find and redraw
     * the tapped row.
     */
    private MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean> adapter;
    private MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean> oneadapter;
    /**
     * After initView this is the team's own contestant list object, not a filtered copy, so
     * members who are out appear here too.
     */
    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> xyList = new ArrayList<>();
    /**
     * Height of the title bar, cached on the first offset callback; 0 means not measured yet.
     */
    private int titleHeight;

    /**
     * One-based page number of the feed. It is reset to 1 by each filter choice and set by the
     * load-more callback before each fetch.
     */
    private int pageIndex = 1;
    /**
     * Paging helper. It is recreated with page 1 on each filter change so its own page state
     * restarts together with pageIndex.
     */
    private LoadMoreUtils utils;
    /**
     * Type code sent as actType in the request, kept as a string.
     */
    private String ActType = "-1";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
    private MyQuickAdapter<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean> dtadapter;
    /**
     * Holds only the most recent page returned by the server; each reply replaces it, and
     * initAdapter either builds the adapter on it or appends it.
     */
    private List<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean> mlist = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhandui_xq;
    }


    /**
     * Binds the given list to the given RecyclerView through a fresh adapter that delegates each
     * row to RlConvert.
     */
    private void OneinitAd(List<ZhanduiListMoudle.DataBean.SingingContestantsBean> mlist,RecyclerView rl) {
        oneadapter = new MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean>(R.layout.zhandui_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ZhanduiListMoudle.DataBean.SingingContestantsBean contestant) {
                super.convert(baseViewHolder, contestant);
               RlConvert(baseViewHolder, contestant);
            }
        };

        rl.setAdapter(oneadapter);
    }
    /**
     * Binds one avatar tile. It loads the photo, shows the ygb overlay only for members who are
     * out, and zeroes the outer margins of the first position while restoring them elsewhere.
     */
    private void RlConvert(BaseViewHolder baseViewHolder, ZhanduiListMoudle.DataBean.SingingContestantsBean starbean) {
        ImageView tx = baseViewHolder.getView(R.id.tx);
        ImageView ygb = baseViewHolder.getView(R.id.ygb);
        FrameLayout fl = baseViewHolder.getView(R.id.fl);

        Glide.with(getActivity()).load(starbean.getAvatar()).into(tx);
        if (starbean.isIsOut()) {
            ygb.setVisibility(View.VISIBLE);
        } else {
            ygb.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
        // The margins from the XML layout are saved in the view's tag on first bind. A recycled
        // view that once held position 0 would otherwise have lost its original margins for good.
        if (!(fl.getTag() instanceof int[])) {
            fl.setTag(new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin});
        }
        int[] m = (int[]) fl.getTag();
        // Example: if the layout gives fl a left margin of 8px, position 0 gets 0 and every other
        // position gets the saved 8px back from the tag.
        if (baseViewHolder.getAdapterPosition() == 0) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(m[0], m[1], m[2], m[3]);
        }
        // Margin changes on existing LayoutParams take effect only after a new layout pass.
        fl.requestLayout();
    }

    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> conlist = new ArrayList<>();
    @Override
    protected void initView() {
        // The paging helper starts at the same page as pageIndex, which is 1 here.
        utils=new LoadMoreUtils(pageIndex);
        // The intent must carry a serializable "bean" extra; it is dereferenced right away, below.
        beans = (ZhanduiListMoudle.DataBean) getIntent().getSerializableExtra("bean");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // With stackFromEnd on a horizontal list, the items are anchored to the end edge when they
        // don't fill the width.
        layoutManager.setStackFromEnd(true);
        txrl.setLayoutManager(layoutManager);
        // Copies into conlist only the members whose isIsOut is false. With four members of whom
        // one is out, the strip shows three tiles.
        for (int i=0;i<beans.getSingingContestants().size();i++){
            if (!beans.getSingingContestants().get(i).isIsOut()){
                conlist.add(beans.getSingingContestants().get(i));
            }
        }
        OneinitAd(conlist,txrl);
        dtrl.setLayoutManager(new LinearLayoutManager(this));
        xyrl.setLayoutManager(new LinearLayoutManager(this));

        xyList = beans.getSingingContestants();
        // getBgColor must be a hex colour without the leading '#', six or eight digits.
        // Color.parseColor throws IllegalArgumentException for anything else.
        bg.setBackgroundColor(Color.parseColor("#" + beans.getBgColor()));
        shaixuan2.setBackgroundColor(Color.parseColor("#" + beans.getBgColor()));
        Glide.with(this).load(beans.getBadge()).into(team_logo);
        Glide.with(this).load(beans.getBgPicture()).into(zdicon);
        // Both mentor portraits are cropped to circles by the Glide transformation.
        Glide.with(getActivity()).load(beans.getTeacherPicture())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(teachertx);
        Glide.with(getActivity()).load(beans.getAtPicture())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(ateachertx);
        teachname.setText(beans.getTeacherName());
        ateachname.setText(beans.getATeacher());
        // initRl must run after xyList is assigned above, because the adapter is built directly on
        // that list.
        initTab();
        initRl();
        addScrollListener();
        // Switches the title bar between transparent and the team colour by collapsed or expanded
        // state; the offset listener below also recolours it on each offset change.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    top.setBackgroundColor(Color.parseColor("#00000000"));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    top.setBackgroundColor(Color.parseColor("#" + beans.getBgColor()));
                } else {
                    top.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        // Fades the title bar in as the header scrolls up: the colour is set first and its alpha
        // is then scaled by how far the header has moved.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title bar's measured height is read once, on the first callback, and reused
                // afterwards.
                titleHeight = titleHeight == 0 ? top.getMeasuredHeight() : titleHeight;
                // verticalOffset is zero or negative while collapsing, so negating it gives the
                // distance scrolled in pixels.
                int i = 0 - verticalOffset;
                // Example: with titleHeight 150 the fade spans 250px. An offset of -125 gives
                // alpha 0.5 and a background alpha of 127. Beyond 250px the colour is set without
                // a new alpha.
                if (i <= titleHeight + 100) {
                    float alpha = (float) i / (titleHeight + 100);
                    top.setBackgroundColor(Color.parseColor("#" + beans.getBgColor()));
                    top.getBackground().setAlpha((int) (alpha * 255));
                } else {
                    top.setBackgroundColor(Color.parseColor("#" + beans.getBgColor()));
                }
            }
        });
    }

    /**
     * Routes each scroll change of the content to scrollRefreshNavigationTag; stop events are
     * ignored.
     */
    private void addScrollListener() {
        my_scrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isScrollStop) {

            }
        });
    }

    /**
     * Keeps the tab bar and the sticky filter bar in step with the scroll offset by comparing it
     * to the anchor views' top positions.
     */
    private void scrollRefreshNavigationTag(NestedScrollView nestedScrollView) {
        if (nestedScrollView == null) {
            return;
        }

        int scrollY = nestedScrollView.getScrollY();
        // At or past the feed title the feed tab is selected; above it the line-up tab is.
        if (scrollY >= dttv.getTop()) {
            fragmentMainTabLayout.setCurrentTab(1);
        } else {
            fragmentMainTabLayout.setCurrentTab(0);
        }

        // The sticky copy appears only once the offset passes the inline filter bar. Equality
        // still counts as not passed, so the copy stays hidden.
        if (scrollY > shaixuan.getTop()) {
            shaixuan2.setVisibility(View.VISIBLE);
        } else {
            shaixuan2.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the member list adapter. Each row shows the avatar, name and team intro, a follow
     * button that toggles through the server, and out-of-contest overlays.
     */
    private void initRl() {
        adapter = new MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean>(R.layout.zhandui_xyitem, xyList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ZhanduiListMoudle.DataBean.SingingContestantsBean contestant) {
                super.convert(baseViewHolder, contestant);
                RelativeLayout rl=baseViewHolder.getView(R.id.rl);
                ImageView ateachertx=baseViewHolder.getView(R.id.ateachertx);
                // Tapping a row opens that member's personal homepage, keyed by account id.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(ZhanduiXqActivity.this,contestant.getAccountId());
                    }
                });
                Glide.with(getActivity()).load(contestant.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).
                        into(ateachertx);
                baseViewHolder.setText(R.id.ateachname,contestant.getNickName());
                // The intro line is a fixed prefix and suffix around the member's team name.
                baseViewHolder.setText(R.id.ateachjieshao,"2021《中国好声音》"+contestant.getTeamName()+"成员");
                SuperTextView gz=baseViewHolder.getView(R.id.gz);
            ImageView ygb = baseViewHolder.getView(R.id.ygb);
                // The button's style and text follow the member's isIsFollow flag: a muted
                // translucent style reading 已关注 when followed, and a two-colour gradient reading
                // 关注 when not.
                if (contestant.isIsFollow()) {
                    gz.setShaderStartColor(Color.parseColor("#33FEFFFE"));
                    gz.setShaderEndColor(Color.parseColor("#33FEFFFE"));
                    gz.setText("已关注");
                    gz.setShaderEnable(true);
                    gz.setTextColor(Color.parseColor("#B3AFAF"));
                    gz.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT);
                } else {
                    gz.setTextColor(Color.parseColor("#ffffff"));
                    gz.setShaderStartColor(Color.parseColor("#F6345B"));
                    gz.setShaderEndColor(Color.parseColor("#0F6AFE"));
                    gz.setText("关注");
                    gz.setShaderEnable(true);
                    gz.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT);
                }
                // The current follow flag is passed to the server helper. The local flag is
                // flipped only in the success callback, so a failed request leaves the button
                // unchanged.
                gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       HttpCommonUtil.Attention(contestant.getAccountId(),
                               contestant.isIsFollow(), new HttpCommonUtil.AttentionInterface() {
                           @Override
                           public void attensuc() {
                              // The row may have been rebound in between, so the flag is flipped
                              // on the tapped member and its current row is redrawn.
                              contestant.setIsFollow(!contestant.isIsFollow());
                               int pos = adapter.getData().indexOf(contestant);
                               if (pos != -1) {
                                   adapter.notifyItemChanged(pos);
                               }
                               // The event reads isIsFollow after the flip above, so it carries
                               // the new follow state.
                               EventBus.getDefault().post(new ZhanduiAttenEvent(beans.getSingerTeamId(),
                                       contestant.getAccountId(),contestant.isIsFollow()));
                           }
                       });
                    }
                });
                ImageView anyuan = baseViewHolder.getView(R.id.an_yuan);
                // Members who are out get both overlay images; all others have both hidden, which
                // also clears what a recycled row showed before.
                if (contestant.isIsOut()) {
                    ygb.setVisibility(View.VISIBLE);
                    anyuan.setVisibility(View.VISIBLE);
                } else {
                    ygb.setVisibility(View.GONE);
                    anyuan.setVisibility(View.GONE);
                }
            }
        };
        xyrl.setAdapter(adapter);
    }

    /**
     * Builds the two tabs from tabNameArr with no icons. A tap smooth-scrolls the content to the
     * matching section anchor; reselecting a tab does nothing.
     */
    private void initTab() {
        for (int i = 0; i < tabNameArr.length; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
        }
        fragmentMainTabLayout.setTabData(mTabEntities);
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    my_scrollview.smoothScrollTo(0, dttv.getTop());
                } else {
                    my_scrollview.smoothScrollTo(0, dszrtv.getTop());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    /**
     * Starts loading the first page of the feed.
     */
    @Override
    protected void initData() {
        getXydt();
    }
    /**
     * Posts one feed request for the current page, ten items, the team id and the type filter. On
     * success the reply becomes mlist and is handed to initAdapter.
     */
    private void getXydt() {
        DefaultPageBean bean = new DefaultPageBean();
        DefaultPageBean.ParamDataBean paramData = new DefaultPageBean.ParamDataBean();
        paramData.setPage(pageIndex);
        paramData.setPageSize(10);
        paramData.setTeamId(beans.getSingerTeamId());
        paramData.setActType(ActType);
        bean.setParamData(paramData);
        // The request body names the server-side operation; the other fields travel in paramData.
        bean.setAsmName("AllActs_2021");
        String json = GsonUtils.toJson(bean);
        // The filter and page are captured at send time so that the reply can be checked against
        // the state current when it arrives.
        final String reqType = ActType;
        final int reqPage = pageIndex;
        OkGo.post(Api.startLive).
                headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Drops replies made stale by a later filter or page change. Example: page 2 of 全部
                // is in flight, the user picks 微博 and pageIndex becomes 1; the late reply has
                // reqPage 2 and is ignored.
                if (!reqType.equals(ActType) || reqPage != pageIndex) {
                    return;
                }
                ArtTeacherDtListMoudle moudle = GsonUtils.fromJson(s, ArtTeacherDtListMoudle.class);
                mlist = moudle.getResult().getResultData().getA3();
                initAdapter();
            }

            // Errors are left to ResCallback's default handling; the list and pageIndex are not
            // touched.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Page 1 replaces the feed: it toggles the empty layout and builds a new adapter on mlist.
     * Later pages append mlist only when it is non-empty. In both cases the load-more hook is then
     * re-attached.
     */
    private void initAdapter() {
        // A filter change resets pageIndex to 1, so each new filter rebuilds the feed instead of
        // appending to the old one.
        if (pageIndex == 1) {
            if (mlist.size() == 0) {
                emptylayout.setVisibility(View.VISIBLE);
            }else{
                emptylayout.setVisibility(View.GONE);
            }
            dtadapter = new MyQuickAdapter<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean>(R.layout.dongtai_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean starsBean) {
                    super.convert(baseViewHolder, starsBean);
                    RelativeLayout parent = baseViewHolder.getView(R.id.parent);
                    // Opens an item by its actType. Weibo and Douyin go to the jump dialog with a
                    // web and an app link; Kuaishou passes the raw id as both. Program items open
                    // a full-screen web view, articles open WebActivity, type 1 opens the full
                    // video, songs open the player, and short videos open the list by songId.
                    // Other types do nothing.
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (starsBean.getActType()) {
                                case 10:
                                    new XPopup.Builder(getActivity()).
                                            asCustom(new JumpOtherAppBottomDialog(getActivity(),
                                                    "https://m.weibo.cn/detail/" + starsBean.getTweetExtId(),
                                                    "sinaweibo://detail?mblogid=" + starsBean.getTweetExtId()
                                            )).show();
                                    break;
                                case 110:
                                    new XPopup.Builder(getActivity()).
                                            asCustom(new JumpOtherAppBottomDialog(getActivity(),
                                                    "https://www.douyin.com/video/" + starsBean.getTweetExtId(),
                                                    "https://www.douyin.com/video/" + starsBean.getTweetExtId()
                                            )).show();
                                    break;
                                case 120:
                                    Wan.showAllScreenWeb(getActivity(),starsBean.
                                            getTweetExtId());
                                    break;
                                case 100:
                                    Intent intent2 = new Intent(getActivity(), WebActivity.class);
                                    intent2.putExtra("webUrl", Api.textdetail +
                                            starsBean.getTweetExtId());
                                    getActivity().startActivity(intent2);
                                    break;
                                case 1:
                                    FullVideoActivity.gotoFullVideoAct(getActivity(),
                                            starsBean.getVideoUrl());
                                    break;
                                case 2:
                                    MusicPlayerActivity.GoMusicPlayerActivity(getActivity(),
                                            starsBean.getTweetExtId());
                                    break;
                                case 0:
                                    Intent intent = new Intent(getActivity(),
                                            ShortVideoListActivity.class);
                                    intent.putExtra("songId", starsBean.getTweetExtId());
                                    getActivity().startActivity(intent);
                                    break;
                                case 130:
                                    new XPopup.Builder(getActivity()).
                                            asCustom(new JumpOtherAppBottomDialog(
                                                    getActivity(),
                                                    starsBean.getTweetExtId(),
                                                    starsBean.getTweetExtId()
                                            )).show();
                                    break;
                            }
                        }
                    });
                    ImageView tx = baseViewHolder.getView(R.id.tx);

                    Glide.with(getActivity()).load(starsBean.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).
                            into(tx);
                    baseViewHolder.setText(R.id.nickname, starsBean.getNickname());
                    // Up to three badge images are shown in order in the tag views. With no badges
                    // all three tags are hidden.
                    ImageView tag1 = baseViewHolder.getView(R.id.tag1);
                    ImageView tag2 = baseViewHolder.getView(R.id.tag2);
                    ImageView tag3 = baseViewHolder.getView(R.id.tag3);
                    if (starsBean.getBadges().size() > 0) {
                        switch (starsBean.getBadges().size()) {
                            case 1:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.GONE);
                                tag3.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(0).getImgUrl()).into(tag1);
                                break;
                            case 2:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.VISIBLE);
                                tag3.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(0).getImgUrl()).into(tag1);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(1).getImgUrl()).into(tag2);
                                break;
                            case 3:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.VISIBLE);
                                tag3.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(0).getImgUrl()).into(tag1);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(1).getImgUrl()).into(tag2);
                                Glide.with(getActivity()).load(starsBean.getBadges().get(2).getImgUrl()).into(tag3);
                                break;
                        }
                    } else {
                        tag1.setVisibility(View.GONE);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                    }
                    // A platform icon appears only for Weibo, Douyin and Kuaishou items; other
                    // types hide it.
                    ImageView pticon = baseViewHolder.getView(R.id.pticon);
                    if (starsBean.getActType() == 10) {
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.wb_smallicon);
                    } else if (starsBean.getActType() == 110) {
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.dy_icon);
                    } else if (starsBean.getActType() == 130) {
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.ks_list);
                    } else {
                        pticon.setVisibility(View.GONE);
                    }
                    // Types not listed below leave the action text empty, so the time label shows
                    // only the time part.
                    String actionText = "";
                    switch (starsBean.getActType()) {
                        case 10:
                            actionText = "发布了微博";
                            break;
                        case 0:
                            actionText = "发布了短视频";
                            break;
                        case 1:
                            actionText = "发布了视频";
                            break;
                        case 2:
                            actionText = "发布了歌曲";
                            break;
                        case 110:
                            actionText = "发布了抖音";
                            break;
                        case 100:
                            actionText = "发布了文章";
                            break;
                        case 120:
                            actionText = "发布了动态";
                            break;
                        case 130:
                            actionText = "发布了快手";
                            break;
                    }
                    // If the helper formats the creation time as exactly "00:00", the label reads
                    // 今天; otherwise it uses the helper's days-ago text. The action text is
                    // appended in both cases.
                    if (Wan.getNewChatTime(TimeUtils.string2Millis(starsBean.getCreateTime())).equals("00:00")) {
                        baseViewHolder.setText(R.id.time, "今天" + actionText);
                    } else {
                        baseViewHolder.setText(R.id.time, Wan.getDaysAgo(starsBean.getCreateTime(), true) + actionText);
                    }
                    baseViewHolder.setText(R.id.content, starsBean.getPText());
                    TextView wbzftext = baseViewHolder.getView(R.id.wbzftext);
                    LinearLayout wbzfbg = baseViewHolder.getView(R.id.wbzfbg);
                    // The repost box is transparent when there is neither repost text nor a single
                    // repost image, and dark otherwise. The type checks below may override this.
                    if (StringUtils.isEmpty(starsBean.getRtPText()) && StringUtils.isEmpty(starsBean.getRtImgUrl())) {
                        wbzfbg.setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        wbzfbg.setBackgroundColor(Color.parseColor("#262525"));
                    }
                    // Repost images come from the rtPics list when it has entries, and otherwise
                    // from the single rtImgUrl if one is set. Here they are used only to decide
                    // whether a Weibo item has any repost content.
                    ArrayList<ImageInfo> repostImages = new ArrayList<>();
                    if (starsBean.getRtPics() != null && starsBean.getRtPics().size() != 0) {
                        for (int i = 0; i < starsBean.getRtPics().size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(starsBean.getRtPics().get(i).getImgUrl());
                            imageInfo.setBigImageUrl(starsBean.getRtPics().get(i).getImgUrl());
                            repostImages.add(imageInfo);
                        }
                    } else {
                        if (!StringUtils.isEmpty(starsBean.getRtImgUrl())) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(starsBean.getRtImgUrl());
                            imageInfo.setBigImageUrl(starsBean.getRtImgUrl());
                            repostImages.add(imageInfo);
                        }
                    }
                    // A Weibo item shows the repost box only if it has some repost text, image or
                    // video. Program, Douyin and Kuaishou items always show it with their own
                    // label, and every other type hides it.
                    if (starsBean.getActType() == 10) {//转发微博
                        if (StringUtils.isEmpty(starsBean.getRtPText()) && repostImages.size() <= 0 && StringUtils.isEmpty(starsBean.getRtImgUrl()) && StringUtils.isEmpty(starsBean.getRtVideoUrl())) {
                            wbzfbg.setVisibility(View.GONE);
                        } else {
                            wbzfbg.setVisibility(View.VISIBLE);
                            wbzftext.setText("转发微博");
                            wbzfbg.setBackgroundColor(Color.parseColor("#262525"));
                        }
                    } else if (starsBean.getActType() == 120) {//转发节目视频
                        wbzfbg.setVisibility(View.VISIBLE);
                        wbzftext.setText("回看节目视频");
                        wbzfbg.setBackgroundColor(Color.parseColor("#262525"));
                    } else if (starsBean.getActType() == 110) {//抖音
                        wbzfbg.setVisibility(View.VISIBLE);
                        wbzftext.setText("查看抖音内容");
                        wbzfbg.setBackgroundColor(Color.parseColor("#262525"));
                    } else if (starsBean.getActType() == 130) {//快手
                        wbzfbg.setVisibility(View.VISIBLE);
                        wbzftext.setText("查看快手内容");
                        wbzfbg.setBackgroundColor(Color.parseColor("#262525"));
                    } else {
                        wbzfbg.setVisibility(View.GONE);
                    }
                    NineGridView ry_imglist = baseViewHolder.getView(R.id.ry_imglist);
                    ImageView short_video = baseViewHolder.getView(R.id.short_video);
                    ImageView long_video = baseViewHolder.getView(R.id.long_video);
                    ArrayList<ImageInfo> gridImages = new ArrayList<>();
                    // An item with a video URL gets a single grid entry. Its cover URL is tagged
                    // with a trailing "#", which later marks the grid as video, and it shows the
                    // long-video icon for type 1 and the short-video icon otherwise.
                    if (!StringUtils.isEmpty(starsBean.getVideoUrl())) {
                        ImageInfo gridImage = new ImageInfo();
                        gridImage.setBigImageUrl(starsBean.getImgUrl() + "#");
                        gridImage.setThumbnailUrl(starsBean.getImgUrl() + "#");
                        gridImage.setVideo(true);
                        gridImage.setResume(starsBean.getPText());
                        gridImages.add(gridImage);
                        ry_imglist.setIsVideo(true, starsBean.getPText());
                        if (starsBean.getActType() == 1) {
                            long_video.setVisibility(View.VISIBLE);
                            short_video.setVisibility(View.GONE);
                        } else {
                            short_video.setVisibility(View.VISIBLE);
                            long_video.setVisibility(View.GONE);
                        }
                    } else {
                        short_video.setVisibility(View.GONE);
                        long_video.setVisibility(View.GONE);
                        ry_imglist.setIsVideo(false, starsBean.getPText());
                        // Without a video, pictures come from the actPics list, with a fallback to
                        // the single imgUrl. An item with neither leaves the grid empty and
                        // hidden.
                        if (starsBean.getActPics() != null && starsBean.getActPics().size() != 0) {
                            for (int i = 0; i < starsBean.getActPics().size(); i++) {
                                ImageInfo gridImage = new ImageInfo();
                                gridImage.setBigImageUrl(starsBean.getActPics().get(i).getImgUrl());
                                gridImage.setThumbnailUrl(starsBean.getActPics().get(i).getImgUrl());
                                gridImage.setVideo(false);
                                gridImage.setResume(starsBean.getPText());
                                gridImages.add(gridImage);
                            }
                        } else {
                            if (!StringUtils.isEmpty(starsBean.getImgUrl())) {
                                ImageInfo gridImage = new ImageInfo();
                                gridImage.setBigImageUrl(starsBean.getImgUrl());
                                gridImage.setThumbnailUrl(starsBean.getImgUrl());
                                gridImage.setVideo(false);
                                gridImage.setResume(starsBean.getPText());
                                gridImages.add(gridImage);
                            }
                        }
                    }

                    if (gridImages.size() > 0) {
                        // The single-image ratio and size are set per type. For example, type 0
                        // gets a 230dp box with ratio 0.75, and type 10 a 112dp square. Other
                        // types leave the grid's previous single-image settings unchanged.
                        if (starsBean.getActType() == 1) {
                            ry_imglist.setSingleImageRatio(1.7f);
                            ry_imglist.setSingleImageSize(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(30));
                        } else if (starsBean.getActType() == 0) {
                            ry_imglist.setSingleImageRatio(0.75f);
                            ry_imglist.setSingleImageSize(SizeUtils.dp2px(230));
                        } else if (starsBean.getActType() == 100) {
                            ry_imglist.setSingleImageRatio(2.36f);
                            ry_imglist.setSingleImageSize(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(30));
                        }else if (starsBean.getActType() == 10) {
                            ry_imglist.setSingleImageRatio(1f);
                            ry_imglist.setSingleImageSize(SizeUtils.dp2px(112));
                        }
                        ry_imglist.setVisibility(View.VISIBLE);
                        // The video flag passed here comes only from gridImages.get(0). That is
                        // valid because a video item always has exactly one entry and a picture
                        // item never has the "#" marker.
                        ry_imglist.setAdapter(new NineAdapter(getActivity(), gridImages, gridImages.get(0).thumbnailUrl.contains("#"),
                                new NineAdapter.ClickVideo() {
                                    @Override
                                    public void VideoClick(int position) {
                                        if (starsBean.getActType() == 1) {
                                            FullVideoActivity.gotoFullVideoAct(getActivity(),
                                                    starsBean.getVideoUrl());
                                        } else if (starsBean.getActType() == 0) {
                                            Intent intent = new Intent(getActivity(),
                                                    ShortVideoListActivity.class);
                                            intent.putExtra("songId", starsBean.getTweetExtId());
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                }));
                    } else {
                        ry_imglist.setVisibility(View.GONE);
                    }
                }
            };
            dtrl.setAdapter(dtadapter);
            // Inflates an empty-state view with the no-works icon and text 暂无数据, and installs it
            // as the empty view of the member-list adapter.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView icon = view.findViewById(R.id.msglist_empty_icon);
            TextView msg = view.findViewById(R.id.empty_txt);
            icon.setImageResource(R.mipmap.nozuopin);
            msg.setText("暂无数据");
            adapter.setEmptyView(view);
        } else if (mlist.size() != 0) {
            dtadapter.addData(mlist);
        }
        // The feed adapter, list and paging helper are handed over together. When the helper asks
        // for page i, pageIndex is set first so that getXydt requests and checks that page.
        utils.loadMore(dtadapter, dtrl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int i) {
                pageIndex = i;
                getXydt();
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.select, R.id.select2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                supportFinishAfterTransition();
                break;
            case R.id.select:
                new ListTypePopup.Builder(getActivity()).setListener(new ListTypePopup.seleinterface() {
                    @Override
                    public void selectItem(int type) {
                        // Popup index to type code: 0→-1, 1→10, 2→2, 3→3, 4→100, 5→110, 6→120,
                        // 7→130. Other indexes do nothing. Each case sets ActType and resets the
                        // page before fetching, so the request and the stale check both see the
                        // new filter.
                        switch (type) {
                            case 0:
                                ActType = "-1";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("全部");
                                typesm.setText("全部");
                                select2.setText("全部");
                                typesm2.setText("全部");
                                break;
                            case 1:
                                ActType = "10";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("微博");
                                typesm.setText("微博");
                                select2.setText("微博");
                                typesm2.setText("微博");
                                break;
                            case 2:
                                ActType = "2";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("歌曲");
                                typesm.setText("歌曲");
                                select2.setText("歌曲");
                                typesm2.setText("歌曲");
                                break;
                            case 3:
                                ActType = "3";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("视频");
                                typesm.setText("视频");
                                select2.setText("视频");
                                typesm2.setText("视频");
                                break;
                            case 4:
                                ActType = "100";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("文章");
                                typesm.setText("文章");
                                select2.setText("文章");
                                typesm2.setText("文章");
                                break;
                            case 5:
                                ActType = "110";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("抖音");
                                typesm.setText("抖音");
                                select2.setText("抖音");
                                typesm2.setText("抖音");
                                break;
                            case 6:
                                ActType = "120";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("节目");
                                typesm.setText("节目");
                                select2.setText("节目");
                                typesm2.setText("节目");
                                break;
                            case 7:
                                ActType = "130";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("快手");
                                typesm.setText("快手");
                                select2.setText("快手");
                                typesm2.setText("快手");
                                break;
                        }

                    }
                }).showAsDropDown(select);
                break;
            case R.id.select2:
                new ListTypePopup.Builder(getActivity()).setListener(new ListTypePopup.seleinterface() {
                    @Override
                    public void selectItem(int type) {
                        // Same mapping and reset as the first popup, so picking from the sticky
                        // bar gives the same result as picking from the inline one, and all four
                        // labels update.
                        switch (type) {
                            case 0:
                                ActType = "-1";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("全部");
                                typesm.setText("全部");
                                select2.setText("全部");
                                typesm2.setText("全部");
                                break;
                            case 1:
                                ActType = "10";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("微博");
                                typesm.setText("微博");
                                select2.setText("微博");
                                typesm2.setText("微博");
                                break;
                            case 2:
                                ActType = "2";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("歌曲");
                                typesm.setText("歌曲");
                                select2.setText("歌曲");
                                typesm2.setText("歌曲");
                                break;
                            case 3:
                                ActType = "3";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("视频");
                                typesm.setText("视频");
                                select2.setText("视频");
                                typesm2.setText("视频");
                                break;
                            case 4:
                                ActType = "100";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("文章");
                                typesm.setText("文章");
                                select2.setText("文章");
                                typesm2.setText("文章");
                                break;
                            case 5:
                                ActType = "110";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("抖音");
                                typesm.setText("抖音");
                                select2.setText("抖音");
                                typesm2.setText("抖音");
                                break;
                            case 6:
                                ActType = "120";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("节目");
                                typesm.setText("节目");
                                select2.setText("节目");
                                typesm2.setText("节目");
                                break;
                            case 7:
                                ActType = "130";//-1：全部；10：微博；110：抖；100：文章；2：歌曲；0：短视频；130：快手；3：视频；120：节目
                                pageIndex = 1;
                                utils=new LoadMoreUtils(pageIndex);
                                getXydt();
                                select.setText("快手");
                                typesm.setText("快手");
                                select2.setText("快手");
                                typesm2.setText("快手");
                                break;
                        }

                    }
                }).showAsDropDown(select2);
                break;
        }
    }
}
