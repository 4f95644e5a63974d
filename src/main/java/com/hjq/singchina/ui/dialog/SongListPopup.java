/*
 * Shows a bottom sheet, capped at three quarters of the screen height, that holds a two-tab pager:
 * the first page is a KtvSongFragment and the second a KtvSongPointFragment, both built for
 * channelId, with the second also given roomUserId. onCreate binds the views and builds the tabs
 * and pager. Each onShow posts the room id to Api.ktvroomsongs, writes the size of the returned
 * list into the songnum badge and jumps back to the first tab. Tab taps move the pager and pager
 * swipes move the tab, so the two stay in step, and the badge colour follows the selected page.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.PointSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.KtvSongFragment;
import com.hjq.singchina.ui.fragment.KtvSongPointFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SongListPopup extends BottomPopupView {

    /**
     * Pages in tab order. The adapter holds this same list, so page i lines up with tab i and
     * mTitle[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager viewPager;
    private TextView songnum;
    private CommonTabLayout tab;
    /**
     * Tab titles, in the same order as the fragments added in initTab.
     */
    private String[] mTitle = {"点歌", "已点"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Kept as an AppCompatActivity because the pager adapter is built on its support
     * FragmentManager.
     */
    private AppCompatActivity context;
    private String channelId;
    private String roomUserId;

    public SongListPopup(AppCompatActivity context, String channelId, String roomUserId) {
        super(context);
        this.context = context;
        this.channelId = channelId;
        this.roomUserId = roomUserId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are looked up before initTab runs, because initTab and initVp use viewPager,
        // tab and songnum.
        viewPager = findViewById(R.id.vp);
        songnum = findViewById(R.id.songnum);

        tab = findViewById(R.id.tab);
        initTab();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet height; a screen height of 2000 px gives 1500.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .75f);
    }

    //初始化Tab
    private void initTab() {
        // Adds one tab entity per title, keeping the title order.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        mFragments.add(KtvSongFragment.newInstance(channelId));
        mFragments.add(KtvSongPointFragment.newInstance(channelId, roomUserId));
        pagerAdapter = new MyViewPagerAdapter(context.getSupportFragmentManager(), context, mFragments);
        viewPager.setAdapter(pagerAdapter);
        initVp();
    }

    private void initVp() {
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: a tapped tab shows the matching page.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //tab跟随viewpage滚动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab: a swipe selects the matching tab. The badge uses the dimmer colour
                // on page 0 and white on page 1.
                tab.setCurrentTab(position);
                if (position == 0) {
                    songnum.setTextColor(Color.parseColor("#807C7C"));
                } else {
                    songnum.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs on every show, so the count is refreshed each time the sheet opens and not only on
        // first creation.
        getRoomInfo();
    }

    private void getRoomInfo() {
        // The body is built by concatenation: channelId abc gives {"roomId": "abc"}.
        String postData = "{\"roomId\": \"" + channelId + "\"}";
        OkGo.<String>post(Api.ktvroomsongs)
                .headers("Authorization", Api.getHeads())
                .upJson(postData)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing or reading the reply is caught here, and the
                        // badge keeps its previous value.
                        try {
                            PointSongListMoudle read = GsonUtils.fromJson(s, PointSongListMoudle.class);
                            // songnum is only assigned in onCreate, so the update is skipped while
                            // it is still null.
                            if (read.isSuccess() && songnum != null) {
                                // Every successful load resets both the tab and the pager to the
                                // first page.
                                tab.setCurrentTab(0);
                                viewPager.setCurrentItem(0);
                                // The badge shows the list size: three songs give "3". An empty
                                // list sets "0" but hides the badge with INVISIBLE, which still
                                // keeps its layout space.
                                songnum.setText(read.getData().size() + "");
                                if (read.getData().size() != 0) {
                                    songnum.setVisibility(View.VISIBLE);
                                } else {
                                    songnum.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception E) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.songlist_view;
    }

    /**
     * Serves pages straight from the shared fragment list, so the page count and order come from
     * that list.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fm, Context mContext, ArrayList<Fragment> mFragments) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state; the other page stays started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mContext = mContext;
            this.mFragments = mFragments;
        }

        /**
         * Clears the list it shares with the popup's mFragments and notifies the pager, so
         * getCount drops to 0.
         */
        public void setClearData(){
            if ( mFragments !=null) {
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
