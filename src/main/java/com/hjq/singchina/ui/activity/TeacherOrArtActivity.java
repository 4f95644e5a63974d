/*
 * Builds a profile screen with a collapsing top bar, two tabbed fragment pagers and a course list.
 * initView wires everything once: a scroll listener that shows or hides the top bar's avatar,
 * nickname and follow button at a fixed offset, then the video/song pager, then the dynamics/Q&A
 * pager, then the course RecyclerView. Each pager is driven by a CommonTabLayout whose listener
 * moves the pager, while the pager's listener moves the tab back, so either control keeps the
 * other in step. Both pagers use the inner adapter, which reads the activity's fragment lists
 * directly rather than copies.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.XinhaokeListMoudle;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.fragment.ArtOtherSongFragment;
import com.hjq.singchina.ui.fragment.ArtTeacherDongtaiFragment;
import com.hjq.singchina.ui.fragment.FoundAskAnsFragment;
import com.hjq.singchina.ui.fragment.OtherVideoFragment;
import com.hjq.singchina.widget.DropZoomScrollView;
import com.hjq.widget.layout.NoScrollViewPager;
import com.hjq.widget.layout.ScroolViewViewPager;

import java.util.ArrayList;
import java.util.List;

public class TeacherOrArtActivity extends MyActivity {
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.scllview)
    DropZoomScrollView scllview;
    @BindView(R.id.smalltx)
    ImageView smalltx;
    @BindView(R.id.topnickname)
    TextView topnickname;
    @BindView(R.id.topattention)
    SuperTextView topattention;
    @BindView(R.id.tab)
    CommonTabLayout tabs;
    @BindView(R.id.mediavp)
    NoScrollViewPager mediavp;
    @BindView(R.id.kcrl)
    RecyclerView kcrl;

    @BindView(R.id.dtandasktab)
    CommonTabLayout dtandasktab;
    @BindView(R.id.dtandaskvp)
    ScroolViewViewPager dtandaskvp;
    /**
     * Bound to kclist, so rows come from whatever initRl puts into that list before the adapter is
     * created.
     */
    private MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean> kcadapter;
    private MyViewPagerAdapter ddtPagerAdapter;
    /**
     * Titles are matched to ddtFragments by index: title 0 labels the fragment added first in
     * initddtTabs, so the two must be kept in the same order and length.
     */
    private String[] ddtTitle = {"动态", "问答"};
    private ArrayList<Fragment> ddtFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> ddtTabEntities = new ArrayList<>();
    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Matched to mFragments by index, as with ddtTitle: the first title labels the first fragment
     * added in inittabs.
     */
    private String[] mTitle = {"视频", "歌曲"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean> kclist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_or_art;
    }

    @Override
    protected void initView() {
        // The scroll listener and each pager's tab data, listeners and adapter are set up here in
        // one pass; every step only touches its own views and lists, so they do not depend on each
        // other's order.
        addScrollListener();
        inittabs();
        initddtTabs();
        initRl();
    }

    /**
     * The fragments are added before the adapter is built, because the adapter's getCount reads
     * the same list and would otherwise report zero pages.
     */
    private void initddtTabs() {


        ArtTeacherDongtaiFragment teacherDongtaiFragment = ArtTeacherDongtaiFragment.newInstance("e5ba291d-1911-47fd-aca0-83185452c390");
        ddtFragments.add(teacherDongtaiFragment);

        FoundAskAnsFragment foundAskAnsFragment = FoundAskAnsFragment.newInstance(true);
        ddtFragments.add(foundAskAnsFragment);


        for (int i = 0; i < ddtTitle.length; i++) {
            // Each entry gets 0 for both icon arguments, so the tabs carry only their text titles.
            ddtTabEntities.add(new HomeTabEntity(ddtTitle[i], 0, 0));
        }
        // Tab data and both sync listeners are set before the adapter, which is fine because the
        // listeners only act once a tab or page is selected.
        initddtVp();
        ddtPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, ddtFragments);
        dtandaskvp.setAdapter(ddtPagerAdapter);
    }

    /**
     * Tab selection calls setCurrentItem and page selection calls setCurrentTab, so a swipe on the
     * pager and a tap on the tab both end with the same index shown in each.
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

    private void initRl() {
        // Adds four default-constructed beans, so the list shows four rows whose getters return
        // whatever the bean's defaults are.
        for (int i = 0; i < 4; i++) {
            kclist.add(new XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean());
        }
        kcrl.setLayoutManager(new LinearLayoutManager(this));
        kcadapter = new MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean>(R.layout.jingxuan_rl_item, kclist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean item) {
                super.convert(baseViewHolder, item);
                RelativeLayout parent = baseViewHolder.getView(R.id.parent);
                // A new click listener is set on every bind, replacing the one from the row's
                // previous item, so a recycled row opens the course of the item it now shows.
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CourseInfoActivity.GoCourseInfoActivity(TeacherOrArtActivity.this,item.getCourseTypeId());
                    }
                });
                // Loads the cover into the row's image view with all four corners rounded by the
                // transform, using a radius argument of 4.
                Glide.with(getActivity())
                        .load(item.getPicture())
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(TeacherOrArtActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into((ImageView) baseViewHolder.getView(R.id.fengmian));
                baseViewHolder.setText(R.id.text, item.getTypeName());
                // Both prices are divided by 100 before being passed to Wan.setTwovalue, and the
                // result is shown after a yen sign.
                baseViewHolder.setText(R.id.xianjia, "￥" + Wan.setTwovalue(item.getPrice() / 100));
                baseViewHolder.setText(R.id.yuanjia, "￥" + Wan.setTwovalue(item.getOrgPrice() / 100));

                TextView yuanjiatv = baseViewHolder.getView(R.id.yuanjia);
                // Strike-through is added to the flags already on the paint, so the others are
                // kept. This runs on every bind because recycled
                // rows reuse the same view.
                yuanjiatv.getPaint().setFlags(yuanjiatv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        kcrl.setAdapter(kcadapter);

    }

    /**
     * Same pattern as initddtTabs: the fragments go in first, the tab entities are built from
     * mTitle, initVp wires the sync listeners, then the adapter is attached.
     */
    private void inittabs() {

        OtherVideoFragment otherVideoFragment = OtherVideoFragment.newInstance("e5ba291d-1911-47fd-aca0-83185452c390", true);
        mFragments.add(otherVideoFragment);

        ArtOtherSongFragment artOtherSongFragment = ArtOtherSongFragment.newInstance("e5ba291d-1911-47fd-aca0-83185452c390");
        mFragments.add(artOtherSongFragment);

        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }

        initVp();

        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);

        mediavp.setAdapter(mPagerAdapter);

    }

    /**
     * Mirrors initddtVp for the video/song pair: tabs and mediavp drive each other through their
     * selection callbacks.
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

    private void addScrollListener() {
        // Only scroll changes are handled; scroll stop is ignored, so the bar state always follows
        // the latest scroll position.
        scllview.setScrollViewListener(new DropZoomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isScrollStop) {

            }
        });
    }

    private void scrollRefreshNavigationTag(NestedScrollView scrollView) {
        // A null view returns early, leaving the bar as it was.
        if (scrollView == null) return;
        //获取滚动状态
        int scrollY = scrollView.getScrollY();
        // The switch is a single threshold with no hysteresis: at scrollY 299 the avatar, nickname
        // and follow button are GONE and the bar is transparent; at 300 they become VISIBLE and
        // the bar turns opaque. It runs on every scroll change.
        if (scrollY >= 300) {
            smalltx.setVisibility(View.VISIBLE);
            topnickname.setVisibility(View.VISIBLE);
            topattention.setVisibility(View.VISIBLE);
            top.setBackgroundColor(Color.parseColor("#1A1919"));
        } else {
            smalltx.setVisibility(View.GONE);
            topnickname.setVisibility(View.GONE);
            topattention.setVisibility(View.GONE);
            // "#00000000" has a zero alpha byte, so the bar is fully transparent and the content
            // underneath shows through.
            top.setBackgroundColor(Color.parseColor("#00000000"));
        }

    }

    /**
     * Serves pages straight from the list it was given; because the constructor stores the
     * reference, adding to or clearing the activity's list changes what the pager sees.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        /**
         * This constructor leaves the context and fragment list null.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * 数据清空
         */
        public void setClearData() {
            // The null check covers an adapter built with the one-arg constructor. Clearing
            // empties the caller's list too, since it is shared, and notifyDataSetChanged makes
            // the pager re-read getCount.
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes the list directly, so it must lie between 0 and the list size minus
            // one.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Nothing is loaded here; everything on the screen is built in initView.
     */
    @Override
    protected void initData() {

    }
}
