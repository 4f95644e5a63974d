/*
 * Shows two swipeable pages, received gifts then sent gifts, under a two-tab strip that is kept in
 * step with the pager. initView builds the fragment list and the tab entries in the same order,
 * then links the tab strip and the pager in both directions. Finally it hands the fragment list to
 * a FragmentPagerAdapter. Tapping back closes the screen.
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
import com.hjq.singchina.ui.fragment.ReceiverGiftFragment;
import com.hjq.singchina.ui.fragment.SendGiftFragment;

import java.util.ArrayList;

public class LwwlActivity extends MyActivity {

    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page fragments in tab order: the page at index i sits under mTitle[i]. The same list object
     * is handed to the adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Tab titles, received gifts then sent gifts. Their count sets how many tab entries are made,
     * so it must match the fragments added in initTab.
     */
    private String[] mTitle = {"收到的礼物", "送出的礼物"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lwwl;
    }

    @Override
    protected void initView() {
        initTab();
    }

    private void initTab() {
        ReceiverGiftFragment mReGiftFragment = ReceiverGiftFragment.newInstance();
        mFragments.add(mReGiftFragment); //收到
        SendGiftFragment mSnGiftFragment = SendGiftFragment.newInstance();
        mFragments.add(mSnGiftFragment); //送出
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }

        // Runs after the entries are filled, because initVp passes them to the tab strip.
        initVp();

        // The adapter keeps this list reference, not a copy, so a change to the list made through
        // either side is seen by both.
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initData() {

    }


    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mContext = mContext;
            this.mFragments = mFragments;
        }

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Empties the shared list, which is also the activity's own list, and then refreshes the
         * pager. It does nothing when no list was given, as with the FragmentManager-only
         * constructor.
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
     * 初始化tabLayout
     */
    private void initVp() {
        tabs.setTabData(mTabEntities);
        //点击切换viewpager
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        //监听viewpager切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabs.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
