/*
 * Shows the user's favourites as three swipeable pages under a tab strip. initView sets the title,
 * hides the edit view and calls initTab. initTab builds the fragment list and the matching tab
 * entries, makes the tab strip and the pager follow each other, and then attaches the adapter. A
 * tab index must point at the fragment with the same index, so mFragments and mTitle are filled in
 * the same order.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.view.View;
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
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.MineSongFragment;
import com.hjq.singchina.ui.fragment.MyFavoriteZhuanjiFragment;
import com.hjq.singchina.ui.fragment.WorksFragment;

import java.util.ArrayList;

public class MineFavoruteActivity extends MyActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private WorksFragment worksFragment;
    private MineSongFragment songFragment;

    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Shared by reference with MyViewPagerAdapter, so adding to or clearing this list changes what
     * the pager shows.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One title per fragment. Its length drives the tab loop, so it must equal the number of
     * fragments added in initTab, which is currently three.
     */
    private String[] mTitle = {"短视频", "歌曲", "专辑"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_works;
    }

    @Override
    protected void initView() {
        title.setText("我的收藏");
        bianji.setVisibility(View.GONE);
        initTab();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {

        // The video and song fragments both get the stored account id and the value 2. The album
        // fragment is created without arguments.
        worksFragment = WorksFragment.newInstance(SaveUserInfo.getAccountId(),2);
        mFragments.add(worksFragment);
        songFragment = MineSongFragment.newInstance(SaveUserInfo.getAccountId(),2);
        mFragments.add(songFragment);

        MyFavoriteZhuanjiFragment  zhuanjiFragment= MyFavoriteZhuanjiFragment.newInstance();
        mFragments.add(zhuanjiFragment);

        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        // Tab data and listeners are set before the adapter exists. The pager shows no pages until
        // setAdapter runs two lines below.
        initVp();

        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    private void initVp() {
        tabs.setTabData(mTabEntities);
        // Sync works both ways: choosing a tab moves the pager, and the page listener below
        // highlights the tab, so both stay on the same index.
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

    /**
     * Serves fragments straight from the list it was given. getItem and getCount both read that
     * list, so the valid positions are 0 to size-1.
     */
    class MyViewPagerAdapter extends  FragmentPagerAdapter {

        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * Leaves mFragments unset, which is why setClearData checks it for null.
         */
        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * 清空数据
         */
        public void setClearData() {
            // Clearing the list and then notifying the pager makes getCount return 0, so the pager
            // drops every page.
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

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Closes the screen when the back view is tapped.
        if (view.getId()==R.id.back){
            finish();
        }
    }
}
