package com.hjq.singchina.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands room events that arrive on SDK threads to the registered callbacks on the main thread.
 */
public class MainThreadDispatch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SimpleRoomEventCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public void addRoomEventCallback(SimpleRoomEventCallback callback) {
        mCallbacks.add(callback);
    }

    /** Playback progress (ms) of the current song, e.g. as synced from the singer's stream. */
    public void onMusicProgress(final long total, final long cur) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SimpleRoomEventCallback callback : mCallbacks) {
                    callback.onMusicProgress(total, cur);
                }
            }
        });
    }
}
