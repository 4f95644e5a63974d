/*
 * Builds a four-tab screen in which each tab is a ShortVideoFragment, created with ids 1 to 4 and
 * held in a pager, and four text buttons switch between them. Each button press stores the chosen
 * tab number under the SPUtils key SELECTWHATTAB, highlights that button and moves the pager. The
 * stored number is always the pager index plus one, so tab 1 is page 0.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.widget.layout.NoScrollViewPager;

import java.util.ArrayList;

public class TuijianFragment extends MyFragment<HomeActivity> {
    public static TuijianFragment newInstance() {
        return new TuijianFragment();
    }
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.all)
    SuperTextView all;
    @BindView(R.id.goodsong)
    SuperTextView goodsong;
    @BindView(R.id.turnbtn)
    SuperTextView turnbtn;
    @BindView(R.id.attentionbtn)
    SuperTextView attentionbtn;
    /**
     * The adapter keeps this same list object, so clearing it through setClearData also empties
     * this field.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    protected void initView() {
        // The starting value 1 matches page 0, which the pager shows first.
        SPUtils.getInstance().put("SELECTWHATTAB",1);
        for (int i = 0; i < 4; i++) {
            // Pages 0 to 3 get ids 1 to 4 in that order.
            ShortVideoFragment fragment = ShortVideoFragment.newInstance(i+1);
            mFragments.add(fragment);
        }
       // The child fragment manager is used because the pages live inside this fragment, not
       // directly in the activity.
       pagerAdapter=new MyViewPagerAdapter(getChildFragmentManager(),getActivity(),mFragments);
        viewpager.setAdapter(pagerAdapter);
        // With only four pages, a limit of 4 keeps every page alive once built, so switching tabs
        // does not recreate them.
        viewpager.setOffscreenPageLimit(4);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.all, R.id.goodsong, R.id.attentionbtn,R.id.turnbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                SPUtils.getInstance().put("SELECTWHATTAB",1);
                setSeleColr(all,goodsong,turnbtn,attentionbtn);
                viewpager.setCurrentItem(0);
                break;
            case R.id.goodsong:
                SPUtils.getInstance().put("SELECTWHATTAB",2);
                setSeleColr(goodsong,all,turnbtn,attentionbtn);
                viewpager.setCurrentItem(1);
                break;
            case R.id.turnbtn:
                SPUtils.getInstance().put("SELECTWHATTAB",3);
                setSeleColr(turnbtn,all,goodsong,attentionbtn);
                viewpager.setCurrentItem(2);
                break;
            case R.id.attentionbtn:
                setSeleColr(attentionbtn,all,goodsong,turnbtn);
                SPUtils.getInstance().put("SELECTWHATTAB",4);
                viewpager.setCurrentItem(3);
                break;
        }
    }
    /**
     * The first argument gets the selected colour and the other three get the unselected one, so
     * each caller passes the pressed button first.
     */
    private void setSeleColr(TextView text1,TextView text2,TextView text3,TextView text4) {
        text1.setTextColor(getResources().getColor(R.color.home_sele_color));
        text2.setTextColor(getResources().getColor(R.color.home_unsele_color));
        text3.setTextColor(getResources().getColor(R.color.home_unsele_color));
        text4.setTextColor(getResources().getColor(R.color.home_unsele_color));
    }

    /**
     * viewpager的adapter
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context context,
                                  ArrayList<Fragment> aFragments) {
            // With this behaviour only the page on screen is resumed, and the other kept pages
            // stop at the started state.
            super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
            mFragments = aFragments;
        }
        /**
         * Empties the shared list and notifies the pager, so getCount drops to zero.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
