/*
 * Shows an account's videos on two ViewPager pages, long works at index 0 and the other works at
 * index 1, with two text tabs above them. newInstance puts the account id, and optionally the art
 * flag, into the arguments; initView reads them, builds the two child fragments, hands them to
 * MyViewPagerAdapter and opens page 1. Tapping a tab moves the pager and recolors both tabs
 * through changeTextColor.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherVideoFragment extends MyFragment<MyActivity> {

    @BindView(R.id.vp_home_pager)
    ViewPager viewPager;
    @BindView(R.id.longvideo)
    TextView longvideo;
    @BindView(R.id.shortvideo)
    TextView shortvideo;
    private FragmentActivity activity;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mPagerAdapter;
    private String accountId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.othervideo_fragment;
    }

    public static OtherVideoFragment newInstance(String id) {
        OtherVideoFragment fragment = new OtherVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** art true shows the artist-page strips (ArtLongWorksFragment, ArtWorksFragment) in the two tabs. */
    public static OtherVideoFragment newInstance(String id, boolean art) {
        OtherVideoFragment fragment = newInstance(id);
        // The one-argument newInstance has already set the arguments Bundle, so the flag is simply
        // added to it.
        fragment.getArguments().putBoolean("art", art);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        accountId = bundle.getString("accountId");
        // A missing flag reads as false, so the one-argument newInstance gets LongWorksFragment
        // and WorksFragment.
        boolean art = bundle.getBoolean("art");
        // Both pages get the same account id; only the art flag chooses the fragment class for
        // each.
        mFragments.add(art ? ArtLongWorksFragment.newInstance(accountId) : LongWorksFragment.newInstance(accountId));
        mFragments.add(art ? ArtWorksFragment.newInstance(accountId, 1) : WorksFragment.newInstance(accountId));
        // The child fragment manager keeps the pages under this fragment; the adapter holds the
        // same list object as mFragments, so setClearData empties this fragment's list too.
        mPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), activity, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        // Opens on the second page, the one the shortvideo tab selects.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {

    }


    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        List<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Empties the shared list and tells the pager the page count changed; a null list is left
         * alone.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }
        public MyViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map straight to list indexes: 0 is the long-works page, 1 the other page.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @OnClick({R.id.longvideo, R.id.shortvideo})
    public void onViewClicked(View view) {
        // Each tab highlights itself, dims the other and moves the pager to its page.
        switch (view.getId()) {
            case R.id.longvideo:
                changeTextColor(longvideo, shortvideo);
                viewPager.setCurrentItem(0);
                break;
            case R.id.shortvideo:
                changeTextColor(shortvideo, longvideo);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The first argument gets the highlight color and the second the dimmed one; onViewClicked
     * passes the tapped tab first.
     */
    private void changeTextColor(TextView highlighted, TextView dimmed) {
        highlighted.setTextColor(Color.parseColor("#ffFFD78A"));
        dimmed.setTextColor(Color.parseColor("#ff807c7c"));
    }
}
