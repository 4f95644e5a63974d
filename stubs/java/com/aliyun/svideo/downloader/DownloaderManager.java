/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.downloader;

import android.content.Context;

/**
 * Downloader of the short-video resources (music, effects); the recorder is not available here,
 * so nothing is downloaded.
 */
public class DownloaderManager {

    private static final DownloaderManager INSTANCE = new DownloaderManager();

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    /** No-op: there is nothing to set up. */
    public void init(Context context) {
    }
}
