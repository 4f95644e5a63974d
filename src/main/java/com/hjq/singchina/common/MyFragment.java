package com.hjq.singchina.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目中的 Fragment 基类: the layout is inflated and bound, then initView and initData run once
 * the view exists. A is the activity it lives in.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment {

    /** 获取布局 ID */
    protected abstract int getLayoutId();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont()).init();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    /** Key events the activity passes on; true consumes the event. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Whether this fragment sets the status bar itself each time it is resumed. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /** 状态栏字体深色模式; follows the activity unless the fragment says otherwise. */
    protected boolean statusBarDarkFont() {
        MyActivity activity = myActivity();
        return activity != null && activity.isStatusBarDarkFont();
    }

    /** Registers for EventBus events; unregistered in onDestroy. */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    // The helpers below do nothing without a MyActivity, e.g. for an answer after the fragment left.

    public void showDialog() {
        MyActivity activity = myActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        MyActivity activity = myActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }

    public void toast(CharSequence text) {
        MyActivity activity = myActivity();
        if (activity != null) {
            activity.toast(text);
        }
    }

    public void toast(Object object) {
        MyActivity activity = myActivity();
        if (activity != null) {
            activity.toast(object);
        }
    }

    private MyActivity myActivity() {
        return getActivity() instanceof MyActivity ? (MyActivity) getActivity() : null;
    }
}
