/*
 * Shows a tabbed song browser: a SlidingTabLayout with eight titles drives a ViewPager whose first
 * page is a recommendation fragment and whose other pages are type fragments. The tab strip and
 * the pager are kept in step by two listeners, and each one calls updateTabTextSize so that only
 * the selected title is bold. The activity registers with EventBus in initView and unregisters in
 * onDestroy; while registered, an MxrgEvent moves the pager to the page that matches its category
 * name. The search button opens VipSearchActivity.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.MxrgEvent;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.MxrgTuijianFragment;
import com.hjq.singchina.ui.fragment.MxrgTypeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MxrgActivity extends MyActivity {

    @BindView(R.id.fragment_main_tabLayout)
    SlidingTabLayout fragmentMainTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private MyViewPagerAdapter pagerAdapter;
    /**
     * -1 means no title has been bolded yet, so the first call has no previous title to reset.
     */
    private int lastSelectPosition = -1;
    /**
     * Eight titles; index 0 is the recommendation page and indexes 1 to 7 are the type pages built
     * in initTab.
     */
    private final String[] tabNameArr = {"推荐", "流行", "摇滚", "嘻哈", "民谣", "电子", "原声带", "其他"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private List<CustomTabEntity> mTabEntities = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, MxrgActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mxrg;
    }

    @Override
    protected void initView() {
        registerEventBus();
        initTab();
        // Runs after initTab because the title views exist only once initVp has attached the pager
        // to the tab strip.
        updateTabTextSize(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    protected void initData() {
    }

    private void initTab() {
        MxrgTuijianFragment mxrgTuijianFragment = MxrgTuijianFragment.newInstance();
        mFragments.add(mxrgTuijianFragment);

        // Runs seven times (i = 0 to 6), so pager page k for k from 1 to 7 holds
        // MxrgTypeFragment.newInstance(k - 1), and the pager has eight fragments in total,
        // matching the eight titles.
        for (int i = 0; i < tabNameArr.length - 1; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
            MxrgTypeFragment mxrgTypeFragment = MxrgTypeFragment.newInstance(i);
            mFragments.add(mxrgTypeFragment);
        }
        // The adapter keeps a reference to this same mFragments list, so setClearData empties the
        // activity's list as well.
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this.getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        initVp();
    }


    /**
     * Example: moving from tab 0 to tab 3 bolds title 3, resets title 0 to normal and stores 3.
     * Selecting 3 again only re-applies bold.
     */
    private void updateTabTextSize(int position) {
        fragmentMainTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (lastSelectPosition != -1 && lastSelectPosition != position)
            fragmentMainTabLayout.getTitleView(lastSelectPosition).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        lastSelectPosition = position;
    }

    private void initVp() {
        // Tab titles come from tabNameArr, and their count matches the eight pages built in
        // initTab.
        fragmentMainTabLayout.setViewPager(viewPager, tabNameArr);
        //设置集体的的 tab点击切换
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                updateTabTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //设置viewpager滑动切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tab tap sets the pager item, which also fires this callback, so
                // updateTabTextSize can run twice for one change; the second call finds
                // lastSelectPosition equal to position and only re-bolds.
                fragmentMainTabLayout.setCurrentTab(position);
                updateTabTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selects the first tab and page at start-up.
        fragmentMainTabLayout.setCurrentTab(0);//初始化第一页选中
        viewPager.setCurrentItem(0);
    }


    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            // With this behavior only the page being shown reaches the RESUMED state; the other
            // pages stop at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * Empties the fragment list and tells the pager that its page set has changed.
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
     * Delivered on the main thread because it moves the ViewPager. Each known category name maps
     * to pages 1 to 6, for example "治愈民谣" goes to page 4, the 民谣 tab; any other name goes to page
     * 7. getTypeName must not be null, since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpHomeTab(MxrgEvent bean) {
        if (bean.getTypeName().equals("流行热歌")) {
            viewPager.setCurrentItem(1);
        } else if (bean.getTypeName().equals("摇滚嗨唱")) {
            viewPager.setCurrentItem(2);
        } else if (bean.getTypeName().equals("嘻哈说唱")) {
            viewPager.setCurrentItem(3);
        } else if (bean.getTypeName().equals("治愈民谣")) {
            viewPager.setCurrentItem(4);
        } else if (bean.getTypeName().equals("动感电子")) {
            viewPager.setCurrentItem(5);
        } else if (bean.getTypeName().equals("影视经典")) {
            viewPager.setCurrentItem(6);
        } else {
            viewPager.setCurrentItem(7);
        }
    }

    /**
     * Back closes the page, and search opens VipSearchActivity.
     */
    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                VipSearchActivity.start(MxrgActivity.this);
                break;
        }
    }
}
