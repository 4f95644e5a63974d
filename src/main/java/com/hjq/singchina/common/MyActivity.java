package com.hjq.singchina.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.action.SwipeAction;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目中的 Activity 基类: the screen's layout is set and bound in onCreate, then initView and
 * initData run. It also gives the status bar, a wait dialog, toasts, EventBus and clipboard helpers.
 */
public abstract class MyActivity extends AppCompatActivity implements SwipeAction, View.OnClickListener {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;
    /** 加载对话框 */
    private BaseDialog mWaitDialog;

    /** 获取布局 ID */
    protected abstract int getLayoutId();

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mImmersionBar = createStatusBarConfig();
        mImmersionBar.init();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        unRegisterEventBus();
        super.onDestroy();
    }

    /** 初始化沉浸式状态栏; screens may add to super's config. */
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
    }

    /** The config made in onCreate, for changing the status bar later. */
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /** 状态栏字体深色模式; light text unless a screen says otherwise. */
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    public MyActivity getActivity() {
        return this;
    }

    /** Clicks on these views arrive in onClick(View). */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {}

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    /** Shows the wait dialog until the next hideDialog. */
    public void showDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new BaseDialog.Builder<>(this).setContentView(new ProgressBar(this)).create();
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        if (!mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 获取剪贴板文本, or "" when it holds none. */
    public String paste() {
        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        return text == null ? "" : text.toString();
    }

    /** 微博登录 */
    public void WbLogin() {
        LoginUtil.getUtil().WbLogin(this, paste());
    }

    /** 清空剪贴板 */
    public static void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * Opens the share sheet for a web page. WeChat gets the mini program at miniProPath with
     * miniProImgUrl as its cover, or the page link when there is no path; the other rows share or
     * copy the page link.
     */
    public void getShareData(String url, String miniProPath, String miniProImgUrl, String imgUrl,
                             String title, String description) {
        new ShareDialog.Builder(this, imgUrl, 1, 1, false)
                .setType(1081)
                .setSmallTotle(title)
                .setSmallText(description)
                .setsmallwxshareUrl(miniProPath)
                .setSmallWxUrl(miniProImgUrl)
                .setwxTitle(title)
                .setwxDesc(description)
                .setwxImg(imgUrl)
                .setwxUrl(url)
                .setShareTitle(title)
                .setShareDescription(description)
                .setShareLogo(imgUrl)
                .setShareUrl(url)
                .setCopyUrl(url)
                .show();
    }
}
