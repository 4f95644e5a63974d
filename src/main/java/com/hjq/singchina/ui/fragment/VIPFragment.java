/*
 * Shows two scrolling pages under a shared title bar, with a tab strip kept in step with a
 * ViewPager, and fades the title bar from clear to solid as the visible page scrolls. Each page's
 * scroll callback turns its offset into an opacity rate, paints the bar and saves the rate in
 * SPUtils under that page's own key. Tab taps and page swipes read the newly shown page's key
 * back, so the bar matches where that page was left. initView must run first: it registers the
 * event bus, builds the pages, tabs and pager through initTab and initVp, then sets up the side
 * drawer. Event-bus messages can switch the page or hide an image.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.InitDrawle;
import com.hjq.singchina.http.model.VipFragmentSelectEvent;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.HomeActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fragment_main_tabLayout)
    CommonTabLayout fragmentMainTabLayout;
    @BindView(R.id.toptitle)
    LinearLayout toptitle;
    @BindView(R.id.vip_gjt)
    ImageView vip_gjt;
    /**
     * Page 0 and page 1 of the pager, created in initTab with index 0 and 1.
     */
    private HuodongFragment huiyuanFragment, gameFragment;
    @BindView(R.id.main_swipemenu)
    DrawerLayout main_swipemenu;
    @BindView(R.id.cehuamenu)
    RelativeLayout cehuamenu;

    public static VIPFragment newInstance() {
        return new VIPFragment();
    }

    private MyViewPagerAdapter pagerAdapter;
    /**
     * The title count sets the number of tab entities, and the order must match mFragments: index
     * 0 is huiyuanFragment and index 1 is gameFragment.
     */
    private final String[] tabNameArr = {"活动", "小游戏"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView() {
        registerEventBus();
        initTab();
        new InitDrawle().initView(cehuamenu, getActivity(), main_swipemenu);
    }

    /**
     * Shared by both scroll listeners. A value of 0 means not measured yet, so each callback reads
     * toptitle's measured height until a non-zero value is cached.
     */
    private int titleHeight;

    private void initTab() {
        for (int i = 0; i < tabNameArr.length; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
        }
        huiyuanFragment = HuodongFragment.newInstance(0);
        gameFragment = HuodongFragment.newInstance(1);
        huiyuanFragment.setScroolLengthIntener(new HuodongFragment.HuodongScroolLengthIntener() {
            @Override
            public void scrool(int verticalOffset) {

                titleHeight = titleHeight == 0 ? toptitle.getMeasuredHeight() : titleHeight;

                // fade the title bar in as the list scrolls
                int scrollLength = 0 - verticalOffset;
                // Worked example with titleHeight 150: the fade spans 250 px, and verticalOffset
                // -125 gives scrollLength 125, rate 0.5 and alpha 127. Past 250 px the bar is
                // solid and the stored rate is 1.0.
                if (scrollLength <= (titleHeight + 100)) {
                    float rate = ((float) scrollLength) / (titleHeight + 100);
                    // Re-setting the color gives the background drawable full opacity again before
                    // this rate's alpha is applied.
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                    try {
                        toptitle.getBackground().setAlpha((int) (255 * rate));
                    } catch (Exception e) {

                    }
                    // The rate is saved so a later tab or page switch back to this page can
                    // restore the bar's opacity without waiting for a new scroll event.
                    SPUtils.getInstance().put("JIEMUTITLERate", rate);
                } else {
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                    SPUtils.getInstance().put("JIEMUTITLERate", 1.0F);
                }

            }
        });
        // Same fade logic as the first page, but it writes its own HUODONGTITLERate key.
        gameFragment.setScroolLengthIntener(new HuodongFragment.HuodongScroolLengthIntener() {
            @Override
            public void scrool(int verticalOffset) {

                titleHeight = titleHeight == 0 ? toptitle.getMeasuredHeight() : titleHeight;

                int scrollLength = 0 - verticalOffset;
                if (scrollLength <= (titleHeight + 100)) {
                    float rate = ((float) scrollLength) / (titleHeight + 100);
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                    try {
                        toptitle.getBackground().setAlpha((int) (255 * rate));
                    } catch (Exception e) {

                    }
                    SPUtils.getInstance().put("HUODONGTITLERate", rate);
                } else {
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                    SPUtils.getInstance().put("HUODONGTITLERate", 1.0F);
                }

            }
        });
        mFragments.add(huiyuanFragment);
        mFragments.add(gameFragment);

        // The child fragment manager is used because the pages are nested in this fragment. The
        // adapter holds the same mFragments list object, not a copy.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        // This must come after the tab entities are filled and the adapter is set, because initVp
        // hands mTabEntities to the tab layout and then styles tab 0.
        initVp();
    }

    private void initVp() {
        fragmentMainTabLayout.setTabData(mTabEntities);
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the pager item also fires onPageSelected, which syncs the tab strip and
                // the title sizes.
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    // SPUtils getFloat without a default returns -1 for a missing key. In that
                    // case -1 < 1, the second read falls back to 0, and the bar gets alpha 0,
                    // fully clear. A stored rate of 1 or more paints the bar solid.
                    if (SPUtils.getInstance().getFloat("JIEMUTITLERate") < 1) {
                        try {
                            toptitle.getBackground().setAlpha((int) (255 * SPUtils.getInstance().getFloat("JIEMUTITLERate", 0)));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                } else if (position == 1) {
                    if (SPUtils.getInstance().getFloat("HUODONGTITLERate") < 1) {
                        try {
                            toptitle.getBackground().setAlpha((int) (255 * SPUtils.getInstance().getFloat("HUODONGTITLERate", 0)));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                } else {
                    // Any other position gets a fully transparent background.
                    toptitle.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            public void onPageSelected(int position) {
                // This keeps the tab indicator in step when the user swipes instead of tapping. It
                // then enlarges the new title and shrinks the previous one.
                fragmentMainTabLayout.setCurrentTab(position);
                updateTabTextSize(position);
                if (position == 0) {
                    if (SPUtils.getInstance().getFloat("JIEMUTITLERate") < 1) {
                        try {
                            toptitle.getBackground().setAlpha((int) (255 * SPUtils.getInstance().getFloat("JIEMUTITLERate", 0)));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                } else if (position == 1) {
                    if (SPUtils.getInstance().getFloat("HUODONGTITLERate") < 1) {
                        try {
                            toptitle.getBackground().setAlpha((int) (255 * SPUtils.getInstance().getFloat("HUODONGTITLERate", 0)));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                } else {
                    toptitle.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Styles the first tab as selected at start-up, before any page event has fired, and
        // records position 0 as the last selection.
        updateTabTextSize(0);
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * -1 means no tab has been styled yet, so the first call has no previous title to shrink.
     */
    private int lastSelectPosition = -1;

    /**
     * Sets the chosen tab title to 20sp, and the previously chosen one back to 16sp. Both keep
     * bold text and the same shadow, and the new position is remembered for the next call.
     */
    private void updateTabTextSize(int position) {
        TextView currentTV = fragmentMainTabLayout.getTitleView(position);
        currentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        currentTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int shadowColor = Color.parseColor("#99000000");
        currentTV.setShadowLayer(3, 5, 5, shadowColor);

        if (lastSelectPosition != -1) {
            TextView lastTV = fragmentMainTabLayout.getTitleView(lastSelectPosition);
            lastTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            lastTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lastTV.setShadowLayer(3, 5, 5, shadowColor);
        }
        lastSelectPosition = position;
    }

    @OnClick({R.id.cbl_icon})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cbl_icon:
                // The side menu sits in the drawer's right edge, so it opens from that side.
                main_swipemenu.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
     * pages are held at STARTED.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
            mFragments = fragments;
        }

        /**
         * The list is shared with the outer fragment, so clearing it empties the outer mFragments
         * too.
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
     * Delivered on the main thread, so it can drive the pager directly. The page index comes from
     * the event, and the switch then runs the normal onPageSelected syncing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentAdd(VipFragmentSelectEvent bean) {
        viewPager.setCurrentItem(bean.getSelePage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismiss_vipgjt(String msg) {
        // Every String event reaches this handler, but only this exact text hides the image; other
        // strings are ignored.
        if ("dismiss_vipgjt".equals(msg)) {
            vip_gjt.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean statusBarDarkFont() {
        return false;
    }


}
