/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A popup whose content is the layout getImplLayoutId(). show() puts it over a dimmed full-screen
 * layer (a transparent dialog, or in view mode the activity's own window); a tap on the dim layer
 * or the back key dismisses it. onCreate() runs once, on the first show; onShow() on every show;
 * onDestroy() when the activity is destroyed.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private FrameLayout mShadow;
    private Dialog mDialog;
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's content layout (0: onCreate() builds the content itself). */
    protected abstract int getImplLayoutId();

    /** Height cap in px; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the popup sits on the screen. */
    abstract int getPopupGravity();

    /** The content was inflated; find its views here. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Hooks for subclasses that restyle themselves for popupInfo.isDarkTheme. */
    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    public boolean isShow() {
        return mShowing;
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            createLayers(activity);
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        mShowing = true;
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(mShadow);
            mShadow.requestFocus();
        } else {
            mDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.getWindow().setSoftInputMode(popupInfo.isMoveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            mDialog.setContentView(mShadow);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss();
                }
            });
            mDialog.show();
        }
        if (getPopupGravity() == Gravity.BOTTOM) {
            setTranslationY(getResources().getDisplayMetrics().heightPixels);
            animate().translationY(0).setDuration(250).start();
        } else {
            setAlpha(0f);
            animate().alpha(1f).setDuration(250).start();
        }
        post(new Runnable() {
            @Override
            public void run() {
                onShow();
            }
        });
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mDialog != null) {
            Dialog dialog = mDialog;
            mDialog = null;
            dialog.dismiss();
        }
        if (mShadow.getParent() instanceof ViewGroup) {
            ((ViewGroup) mShadow.getParent()).removeView(mShadow);
        }
        onDismiss();
    }

    /** The dim layer holding this popup; also hooks onDestroy to the activity's lifecycle. */
    private void createLayers(Activity activity) {
        mShadow = new FrameLayout(activity);
        mShadow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShadow.setBackgroundColor(0x80000000);
        mShadow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mShadow.setFocusableInTouchMode(true);
        mShadow.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mShowing) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Taps on the popup itself do not reach the dim layer.
        setClickable(true);
        boolean bottom = getPopupGravity() == Gravity.BOTTOM;
        mShadow.addView(this, new LayoutParams(bottom ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, getPopupGravity()));
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        onDestroy();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bounded ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
