/*
 * Shows a karaoke screen with two tabbed pages, "为你精选" and "节目专辑", held in a ViewPager. initTab
 * fills the tab entries from mTitle, adds the two fragments in matching order and calls initVp.
 * initVp links tab clicks and page swipes both ways, and then the pager adapter is attached. The
 * search button opens KSongSearchActivity and the back button closes the screen.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.hjq.singchina.ui.fragment.KjmzjFragment;
import com.hjq.singchina.ui.fragment.KwnjxFragment;

import java.util.ArrayList;

public class KSongActivity extends MyActivity {
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyViewPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Titles are added in this order, and the fragments in initTab must be added in the same order
     * so each tab opens its matching page.
     */
    private String[] mTitle = {"为你精选", "节目专辑"
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_song;
    }
    /**
     * Launches this screen with no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KSongActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        initTab();
    }
    @Override
    protected void initData() {
    }

    /**
     * Tab entries come from the title loop, but fragments are added by hand, so adding a title
     * needs a matching fragment here or tabs and pages fall out of step.
     */
    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        // Both fragments are created with the argument 0.
        KwnjxFragment kwnjxFragment = KwnjxFragment.newInstance(0);
        mFragments.add(kwnjxFragment);
        KjmzjFragment kjmzjFragment = KjmzjFragment.newInstance(0);
        mFragments.add(kjmzjFragment);
        // initVp sets the tab data and listeners before the adapter is attached to the pager.
        initVp();
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    private void initVp() {

        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clicking a tab moves the pager to the same index; reselecting a tab does
                // nothing.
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
                // Swiping to a page selects the tab at the same index.
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    @OnClick({R.id.cha_write,R.id.search})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search:
                // Search opens a separate screen and leaves this one in place, unlike the back
                // button.
                KSongSearchActivity.go(this);
                break;
            case R.id.cha_write:
                finish();

                break;
        }
    }

    /**
     * Pages are served directly from the fragment list it is given, so position n is
     * mFragments.get(n).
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
         * This constructor does not set mFragments, so getItem and getCount would throw until a
         * list is provided.
         */
        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Clears the shared fragment list and notifies the pager, leaving zero pages; the null
         * check covers the one-argument constructor.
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
