/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs the progress task on the main thread once a second while started. The task may be set
 * before or after starting; a bound lifecycle stops the ticks when it is destroyed.
 */
public class TimerTaskManager {

    private static final long PERIOD_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mTask != null) {
                mTask.run();
            }
            mHandler.postDelayed(this, PERIOD_MS);
        }
    };

    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopToUpdateProgress();
                    mTask = null;
                }
            }
        });
    }

    public void setUpdateProgressTask(Runnable task) {
        mTask = task;
    }

    public void startToUpdateProgress() {
        startToUpdateProgress(0);
    }

    /** Starts the ticks; the first one runs after delayMs. */
    public void startToUpdateProgress(long delayMs) {
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mHandler.postDelayed(mTick, Math.max(0, delayMs));
    }

    public void stopToUpdateProgress() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
