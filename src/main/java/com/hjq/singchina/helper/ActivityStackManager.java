package com.hjq.singchina.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the app's live activities in order of creation and tells listeners when the app goes to
 * the foreground or the background.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager sInstance = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private final List<Listener> mListeners = new ArrayList<>();
    /** Activities between onStart and onStop; 0 means the app is in the background. */
    private int mStartedCount;

    private ActivityStackManager() {}

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    /** Starts tracking; call once from the Application. */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /** Finishes every activity except those of the given classes (with none given, all). */
    public void finishAllActivities(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!kept.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) {
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if (--mStartedCount == 0) {
            for (Listener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    /** The app's move between foreground and background. */
    public interface Listener {

        void onBecameForeground();

        void onBecameBackground();
    }
}
