/*
 * Hosts two tabs, "消费记录" and "充值记录", each backed by its own JyjlFragment in a ViewPager. initTab
 * builds one fragment and one tab entry per title. It then calls initVp to link tab clicks and
 * page swipes both ways, and finally attaches the pager adapter. The fragment list and tab list
 * are filled in the same loop, so they share the same index order.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;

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
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.JyjlFragment;

import java.util.ArrayList;

public class JyjlActivity extends MyActivity {
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyViewPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Tab titles; their array order fixes both the tab order and the argument passed to each
     * fragment.
     */
    private String[] mTitle = {"消费记录", "充值记录"
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jyjl;
    }

    @Override
    protected void initView() {
        initTab();
    }
    @Override
    protected void initData() {
    }

    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            // Fragments get 1-based arguments: index 0 becomes 1 and index 1 becomes 2.
            JyjlFragment jyjlFragment = JyjlFragment.newInstance(i + 1);
            mFragments.add(jyjlFragment);
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    private void initVp() {

        // Tab data must be set before the listeners link tabs and pages; the adapter is attached
        // only after this wiring.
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

        //这里我们将滑动事件加给ViewPager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip highlighting the page reached by swiping, matching the
                // tab-click link above.
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @OnClick({R.id.cha_write})
    public void onClick() {
        finish();
    }

    /**
     * Serves pages straight from the shared fragment list, so page positions equal list indices.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager mFragmentManager,
                                  Context mContext,
                                  ArrayList<Fragment> mFragments) {
            super(mFragmentManager);
            this.mFragments = mFragments;
            this.mContext = mContext;
        }

        /**
         * This constructor leaves mFragments null; getItem and getCount would then fail, and only
         * setClearData checks for null.
         */
        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public void setClearData() {
            // Clearing the list and notifying makes getCount return 0, so the pager shows no
            // pages.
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
