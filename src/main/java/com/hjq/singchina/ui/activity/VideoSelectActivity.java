/*
 * Opens the system picker for one video and gives the chosen file, copied into the app cache on a
 * background thread, to a listener. start stores the listener in a static field and opens this
 * activity; onCreate launches the picker through PhotoActivity.pick on first creation only, and
 * onActivityResult takes and clears the listener, copies the file, reports it on the UI thread and
 * finishes.
 */
package com.hjq.singchina.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * 选择视频: like PhotoActivity, for one video. The chosen video is reported as a copy in the app's
 * cache; when nothing is chosen the listener is not called.
 */
public final class VideoSelectActivity extends Activity {

    private static final int REQUEST_PICK = 1002;

    /**
     * A listener cannot travel in an Intent, so it is held here between start and
     * onActivityResult, where it is cleared so it is delivered at most once.
     */
    private static OnVideoSelectListener sListener;

    /** maxSelect is accepted for the callers' sake; Android's picker returns one video. */
    public static void start(Activity activity, int maxSelect, OnVideoSelectListener listener) {
        // maxSelect is not used.
        sListener = listener;
        activity.startActivity(new Intent(activity, VideoSelectActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is not opened again, since its pending result still arrives.
        // If pick cannot launch, the cancel path runs so the screen still finishes.
        if (savedInstanceState == null
                && !PhotoActivity.pick(this, "video/*", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, REQUEST_PICK)) {
            onActivityResult(REQUEST_PICK, RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is read and cleared before any early return, so a cancelled pick also lets
        // it go.
        final OnVideoSelectListener listener = sListener;
        sListener = null;
        // A cancel, or a result without data or URI, gives null and finishes without calling the
        // listener.
        final Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri == null || listener == null) {
            finish();
            return;
        }
        // Copying a video can be slow, so it runs off the main thread; the callback and finish go
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = PhotoActivity.copyToCache(VideoSelectActivity.this, uri, "video");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed copy (null path) calls nothing and only finishes.
                        if (path != null) {
                            listener.onSelected(Collections.singletonList(new VideoBean(path)));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** A chosen video. */
    public static final class VideoBean {

        private final String mVideoPath;

        VideoBean(String videoPath) {
            mVideoPath = videoPath;
        }

        /** Path of the video file. */
        public String getVideoPath() {
            return mVideoPath;
        }
    }

    public interface OnVideoSelectListener {
        void onSelected(List<VideoBean> data);
    }
}
