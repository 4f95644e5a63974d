/*
 * Hosts two pages under a sliding tab bar: FoundHaokeFragment first and FoundAskAnsFragment
 * second, matching the order of tabNameArr. initView builds the page list and adapter, then initVp
 * links tabs and pager both ways. A tab tap moves the pager, and a page change resizes the titles
 * and moves the tab indicator. The selected title is drawn large and bold and the rest small, with
 * lastSelectPosition remembering which title to shrink next.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.fragment_main_tabLayout)
    SlidingTabLayout fragmentMainTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private final String[] tabNameArr = {"好声音学院", "问答讨论"};

    /**
     * 页面数据适配器
     */
    private MyViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * -1 means no title has been enlarged yet, so the first updateTabTextSize call has nothing to
     * shrink.
     */
    private int lastSelectPosition = -1;


    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean statusBarDarkFont() {
        return false;
    }

    private void initTab(){
        for (int i=0;i<tabNameArr.length;i++){
            mTabEntities.add(new HomeTabEntity(tabNameArr[i],0,0));
        }
        // The fragments must match tabNameArr in count and order, because setViewPager labels page
        // i with tabNameArr[i].
        FoundHaokeFragment haokeFragment=FoundHaokeFragment.newInstance();
        mFragments.add(haokeFragment);
        FoundAskAnsFragment askAnsFragment=FoundAskAnsFragment.newInstance();
        mFragments.add(askAnsFragment);
        // The child fragment manager ties both pages to this fragment's lifecycle.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        initVp();
    }
    private void initVp(){
        fragmentMainTabLayout.setViewPager(viewPager, tabNameArr);
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
                updateTabTextSize(position);
                // Keeps the tab indicator in step when the page changes by swiping.
                fragmentMainTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page 0 is already current, so selecting it does not go through onPageSelected; the first
        // title is enlarged here directly.
        updateTabTextSize(0);
        setViewBottom();
        fragmentMainTabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
    }
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            // With this behavior only the visible page is resumed; the other stays at most
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
            mFragments = fragments;
        }
        /**
         * 清除缓存的fragment
         */
        public void setClearData() {
            // mFragments is the same list object the outer fragment passed in, so clearing it here
            // also empties FoundFragment's list.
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
     * Example: moving from page 0 to page 1 sets title 1 to 26sp bold, resets title 0 to 15sp
     * normal and stores 1.
     */
    private void updateTabTextSize(int positon) {
        TextView selectText = fragmentMainTabLayout.getTitleView(positon);
        RelativeLayout relativeLayout = (RelativeLayout) selectText.getParent();
        // The title's parent must be a RelativeLayout. Bottom gravity keeps the enlarged title on
        // the same baseline as the smaller ones.
        relativeLayout.setGravity(android.view.Gravity.BOTTOM);
        selectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        selectText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (lastSelectPosition != -1) {
            selectText = fragmentMainTabLayout.getTitleView(lastSelectPosition);
            selectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            selectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        lastSelectPosition = positon;
    }

    /**
     * Bottom-aligns every title, so unselected tabs line up with the selected one, whose text is
     * larger.
     */
    private void setViewBottom() {
        for (int i = 0; i < tabNameArr.length; i++) {
            TextView selectText = fragmentMainTabLayout.getTitleView(i);
            RelativeLayout relativeLayout = (RelativeLayout) selectText.getParent();
            relativeLayout.setGravity(android.view.Gravity.BOTTOM);
        }
    }

}
