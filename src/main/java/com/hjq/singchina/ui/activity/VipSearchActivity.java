/*
 * Builds a three-page search screen: a SlidingTabLayout bound to a NoScrollViewPager holding a
 * combined page, a singer page and a song page. Pressing the keyboard action in the search box
 * reveals the tabs, pushes the same text into all three fragments through setKeywords and hides
 * the soft keyboard. The combined page's "more" callbacks move both the pager and the tab strip to
 * another page. inittabs must fill the three fragment fields before the editor listener can fire,
 * since the listener dereferences all of them.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.VIPSearchSongFragment;
import com.hjq.singchina.ui.fragment.VIPSearchUserFragment;
import com.hjq.singchina.ui.fragment.VIPSearchZongheFragment;
import com.hjq.widget.layout.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class VipSearchActivity extends MyActivity {

    @BindView(R.id.search_et)
    EditText searchEt;
    /**
     * Holds the pages in pager order: 0 combined, 1 singers, 2 songs. The adapter keeps this same
     * list, so its order is also the tab order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /* 页面适配器 */
    private MyViewPagerAdapter mPagerAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //综合界面
    private VIPSearchZongheFragment zongheFragment;
    //歌手界面
    private VIPSearchUserFragment searchUserFragment;
    //歌曲界面
    private VIPSearchSongFragment searchSongFragment;
    /**
     * Titles must stay in the same order as mFragments, because tab i selects pager page i.
     */
    private String[] mTitle = {"综合", "歌手", "歌曲"};

    /**
     * Starts the screen with a plain intent and no extras, so the search always opens empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        inittabs();

        // Runs on any editor action from the search box, including one with an empty query.
        // Returning true marks the action as consumed.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                tabs.setVisibility(View.VISIBLE);
                // All three pages get the same string, so switching tabs shows results for one
                // query.
                zongheFragment.setKeywords(v.getText().toString());
                searchUserFragment.setKeywords(v.getText().toString());
                searchSongFragment.setKeywords(v.getText().toString());
                //隐藏输入法键盘的方法
                InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void inittabs() {
        // After the activity is recreated, the FragmentManager may already hold the pages. Reusing
        // them keeps the fields pointing at the fragments actually on screen, rather than at new
        // instances that are never attached and so would never show keywords.
        Fragment restored = findRestoredPage(0);
        zongheFragment = restored instanceof VIPSearchZongheFragment ? (VIPSearchZongheFragment) restored : VIPSearchZongheFragment.newInstance("");
        mFragments.add(zongheFragment);
        // Each callback moves the pager and the tab indicator together. shortVideoMore and
        // songMore both open page 2.
        zongheFragment.setMoreClickInterface(new VIPSearchZongheFragment.MoreClickInterface() {
            @Override
            public void userMore() {
                viewPager.setCurrentItem(1);
                tabs.setCurrentTab(1);
            }

            @Override
            public void shortVideoMore() {
                viewPager.setCurrentItem(2);
                tabs.setCurrentTab(2);
            }

            @Override
            public void songMore() {
                viewPager.setCurrentItem(2);
                tabs.setCurrentTab(2);
            }
        });
        restored = findRestoredPage(1);
        searchUserFragment = restored instanceof VIPSearchUserFragment ? (VIPSearchUserFragment) restored : VIPSearchUserFragment.newInstance();
        mFragments.add(searchUserFragment);
        restored = findRestoredPage(2);
        searchSongFragment = restored instanceof VIPSearchSongFragment ? (VIPSearchSongFragment) restored : VIPSearchSongFragment.newInstance();
        mFragments.add(searchSongFragment);

        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        // With a limit of 4 and only 3 pages, every page stays alive, so keywords set on an
        // off-screen fragment are kept.
        viewPager.setOffscreenPageLimit(4);//保留其它页面的Fragment不被销毁
        initVp();
    }

    /**
     * Builds the tag FragmentPagerAdapter gives its fragments, "android:switcher:<pager
     * id>:<position>", so a page the system re-added can be found. It returns null when there is
     * none, and the caller then creates a fresh fragment.
     */
    private Fragment findRestoredPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }

    /**
     * 初始化ViewPager
     */
    private void initVp() {
        // Binds the strip to the pager with the same titles; a tab tap then also selects the page
        // through onTabSelect.
        tabs.setViewPager(viewPager, mTitle);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages come straight from the list passed in, and the count is its size. The first
     * constructor leaves the list null, so that adapter can't serve pages.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.mContext = context;
            this.mFragments = fragmentList;
        }

        /**
         * Empties the list shared with the activity, then tells the pager that the count changed.
         * It does nothing when the list is null.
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
     * close ends the screen. clear only empties the search box and leaves each page's current
     * keywords as they are.
     */
    @OnClick({R.id.close, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.clear:
                searchEt.setText("");
                break;
        }
    }
}
