package com.hjq.singchina.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.http.model.XtxxNumEvent;
import com.hjq.singchina.ui.fragment.NoticeFragment;
import com.hjq.singchina.ui.fragment.PrivateTalkFragment;
import com.hjq.singchina.ui.fragment.SystemMsgFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: tabs for interactions (follows, comments, likes ...), notices and private letters.
 * Opening it refreshes the unread counts; a tab with unread messages shows a dot.
 */
public final class MsgNoticeActivity extends MyActivity {

    private static final String[] TITLES = {"互动消息", "通知", "私信"};

    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void initView() {
        registerEventBus();
        mFragments.add(SystemMsgFragment.newInstance(""));
        mFragments.add(NoticeFragment.newInstance(""));
        mFragments.add(PrivateTalkFragment.newInstance(""));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    protected void initData() {
        ConfigUtil.ChangePrivateNum();
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        finish();
    }

    /** Dots on the tabs that hold unread messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadChanged(XtxxNumEvent event) {
        int interactions = event.getGuanzhu() + event.getPinglun() + event.getDianzan() + event.getZhuanshen()
                + event.getFensi() + event.getXingxing() + event.getLiwu();
        dot(0, interactions);
        dot(1, event.getTongzhi());
        dot(2, event.getSixin());
    }

    private void dot(int tab, int count) {
        if (count > 0) {
            mTabLayout.showDot(tab);
        } else {
            mTabLayout.hideMsg(tab);
        }
    }
}
