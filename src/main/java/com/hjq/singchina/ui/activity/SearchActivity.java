/*
 * Shows search results for one keyword across four tabbed pages: a combined page plus user, video
 * and song pages. inittabs builds the four fragments in the order of mTitle, sets an adapter over
 * them on the pager and links the tab strip to it. The keyboard action in the search box pushes
 * the same text to all four fragments at once. The combined page's "more" callbacks jump straight
 * to the matching tab.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.hjq.singchina.ui.fragment.SearchSongFragment;
import com.hjq.singchina.ui.fragment.SearchUserFragment;
import com.hjq.singchina.ui.fragment.SearchVideoFragment;
import com.hjq.singchina.ui.fragment.SearchZongheFragment;
import com.hjq.widget.layout.NoScrollViewPager;

import java.util.ArrayList;

public class SearchActivity extends MyActivity {

    private MyViewPagerAdapter mPagerAdapter;
    /**
     * Order must match mTitle: index 0 combined, 1 user, 2 video, 3 song; the adapter holds this
     * same list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Positions here are the indices the "more" callbacks jump to, so reordering titles means
     * reordering mFragments and those indices too.
     */
    private String[] mTitle = {"综合", "用户","视频","歌曲"};

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.search_et)
    EditText searchEt;

    private SearchZongheFragment zongheFragment;
    private SearchUserFragment searchUserFragment;
    private SearchSongFragment searchSongFragment;
    private SearchVideoFragment searchVideoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        inittabs();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Runs for any editor action, including an empty box, which sends "" to every
                // fragment; the keyboard is then toggled away and true consumes the event.
                zongheFragment.setKeywords(textView.getText().toString());
                searchUserFragment.setKeywords(textView.getText().toString());
                searchVideoFragment.setKeywords(textView.getText().toString());
                searchSongFragment.setKeywords(textView.getText().toString());
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        });
    }

    private void inittabs() {
        // The combined page starts with an empty keyword until the first search action.
        zongheFragment = SearchZongheFragment.newInstance("");
        mFragments.add(zongheFragment);
        zongheFragment.setMoreClickInterface(new SearchZongheFragment.MoreClickInterface() {
            @Override
            public void userMore() {
                // Each callback sets both the pager and the tab strip to the same index so they
                // stay in step.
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
                viewPager.setCurrentItem(3);
                tabs.setCurrentTab(3);
            }
        });

        searchUserFragment = SearchUserFragment.newInstance();
        mFragments.add(searchUserFragment);
        searchVideoFragment = SearchVideoFragment.newInstance();
        mFragments.add(searchVideoFragment);
        searchSongFragment = SearchSongFragment.newInstance();
        mFragments.add(searchSongFragment);
        // Adds one tab entity per title, four in all.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
        // With four pages, a limit of 4 keeps every page attached once created, so switching tabs
        // does not destroy a page's view.
        viewPager.setOffscreenPageLimit(4);
        initVp();
    }

    private void initVp() {
        // Binds the strip to the pager using mTitle for the labels, so both must have four
        // entries.
        tabs.setViewPager(viewPager, mTitle);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Selecting a tab moves the pager; reselecting a tab and the page-change callbacks
                // do nothing.
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.close, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.clear:
                // Only empties the box; the fragments keep showing results for the last keyword
                // sent.
                searchEt.setText("");
                break;
        }
    }

    /**
     * Serves pages straight from the list it is given, by position.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        /**
         * Leaves mFragments and mContext null; this screen uses only the three-argument form.
         */
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyViewPagerAdapter(@NonNull FragmentManager fm, Context context, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mContext = context;
            this.mFragments = mFragments;
        }

        /**
         * Clears the list shared with the activity, so the activity's mFragments is emptied too,
         * then asks the pager to refresh.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position maps directly onto the list index, so the page order is the insertion order
            // from inittabs.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
