package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.os.Bundle;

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
import com.hjq.singchina.http.model.XtxxNumEvent;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgFragment extends MyFragment<MsgNoticeActivity> {

    @BindView(R.id.fragment_main_tabLayout)
    SlidingTabLayout fragmentMainTabLayout;

    private final String[] tabNameArr = {"关注", "评论", "点赞","转身","粉丝","收到的星星","收到的礼物","问答"};

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();

    private MyViewPagerAdapter pagerAdapter;

    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mContext = context;
            this.mFragments = fragments;
        }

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

    public static SystemMsgFragment newInstance(String webUrl) {
        SystemMsgFragment fragment = new SystemMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initTab() {
        for (int i = 0; i < tabNameArr.length; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
            MsgListFragment msgListFragment = MsgListFragment.newInstance(i);
            mFragments.add(msgListFragment);
        }

        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        initVp();
    }



    @Override
    protected void initView() {
        registerEventBus();
        initTab();
    }

    private void initVp() {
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                fragmentMainTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        fragmentMainTabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNum(XtxxNumEvent event){
        if (event.getGuanzhu() > 0){
            fragmentMainTabLayout.showDot(0);
        }else{
            fragmentMainTabLayout.hideMsg(0);
        }

        if (event.getPinglun() > 0){
            fragmentMainTabLayout.showDot(1);
        }else{
            fragmentMainTabLayout.hideMsg(1);
        }

        if (event.getDianzan() > 0){
            fragmentMainTabLayout.showDot(2);
        }else{
            fragmentMainTabLayout.hideMsg(2);
        }

        if (event.getZhuanshen() > 0){
            fragmentMainTabLayout.showDot(3);
        }else{
            fragmentMainTabLayout.hideMsg(3);
        }

        if (event.getFensi() > 0){
            fragmentMainTabLayout.showDot(4);
        }else{
            fragmentMainTabLayout.hideMsg(4);
        }

        if (event.getXingxing() > 0){
            fragmentMainTabLayout.showDot(5);
        }else{
            fragmentMainTabLayout.hideMsg(5);
        }

        if (event.getLiwu() > 0){
            fragmentMainTabLayout.showDot(6);
        }else{
            fragmentMainTabLayout.hideMsg(6);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_systemmsg;
    }

    @Override
    protected void initData() {
    }
}
