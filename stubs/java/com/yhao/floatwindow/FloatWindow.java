/* Stand-in for library com.yhao.floatwindow (not served by any registry here): a view floating
 * over the app's screens. Without the system-overlay permission it is shown inside the app only:
 * it is attached to the decor view of each resumed activity that the filter allows (and shown
 * again there), detached on pause; hide() hides it on the current screen. */
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindow {

    private static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    private final B mB;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mHost;
    private int mStarted;

    private FloatWindow(B b) {
        mB = b;
    }

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built with this tag, or null. */
    public static FloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    /** Hides the view on the current screen; it shows again on the next allowed screen. Any thread. */
    public void hide() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
            return;
        }
        if (mB.mView.getVisibility() == View.VISIBLE) {
            mB.mView.setVisibility(View.GONE);
            if (mB.mListener != null) {
                mB.mListener.onHide();
            }
        }
    }

    private boolean allowed(Activity activity) {
        boolean listed = false;
        for (Class<?> c : mB.mFilter) {
            if (c.isInstance(activity)) {
                listed = true;
                break;
            }
        }
        return listed == mB.mFilterShow;
    }

    private void attach(Activity activity) {
        View view = mB.mView;
        detach();
        int y = (int) (mB.mYRatio * (mB.mYType == 0
                ? activity.getResources().getDisplayMetrics().widthPixels
                : activity.getResources().getDisplayMetrics().heightPixels));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = mB.mX;
        lp.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
        mHost = activity;
        view.setVisibility(View.VISIBLE);
        if (mB.mListener != null) {
            mB.mListener.onPositionUpdate(mB.mX, y);
            mB.mListener.onShow();
        }
    }

    private void detach() {
        View view = mB.mView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHost = null;
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (allowed(activity)) {
                attach(activity);
            } else {
                detach();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mHost) {
                detach();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--mStarted == 0 && mB.mListener != null) {
                mB.mListener.onBackToDesktop();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /** Builder of a FloatWindow. */
    public static class B {
        private final Context mContext;
        private View mView;
        private int mX;
        private int mYType = 1;
        private float mYRatio;
        private boolean mFilterShow;
        private List<Class<?>> mFilter = Arrays.<Class<?>>asList();
        private String mTag = "default";
        private ViewStateListener mListener;

        private B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        /** Left edge in px. */
        public B setX(int x) {
            mX = x;
            return this;
        }

        /** Top edge as ratio of the screen width (type 0) or height (type 1). */
        public B setY(int type, float ratio) {
            mYType = type;
            mYRatio = ratio;
            return this;
        }

        /** Showing over other apps needs a system overlay, which this stand-in does not open. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** show true: only on the listed activities; false: on all but them. */
        public B setFilter(boolean show, Class<?>... activities) {
            mFilterShow = show;
            mFilter = Arrays.asList(activities);
            return this;
        }

        /** The view stays where it is placed; dragging is not offered. */
        public B setMoveType(int moveType) {
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mListener = listener;
            return this;
        }

        /** Registers the window under its tag; it appears on the next allowed resumed activity. */
        public void build() {
            FloatWindow old = WINDOWS.get(mTag);
            Application app = (Application) mContext.getApplicationContext();
            if (old != null) {
                old.detach();
                app.unregisterActivityLifecycleCallbacks(old.mCallbacks);
            }
            FloatWindow window = new FloatWindow(this);
            WINDOWS.put(mTag, window);
            app.registerActivityLifecycleCallbacks(window.mCallbacks);
        }
    }
}
