/* Stand-in for EasyHttp's DownloadInfo (com.hjq.http; not served by any registry here). */
package com.hjq.http.model;

import java.io.File;

/**
 * The target file and how far its download has come.
 */
public final class DownloadInfo {

    private final File mFile;
    private volatile long mTotalLength = -1;
    private volatile long mDownloadLength;

    public DownloadInfo(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public void setLengths(long downloadLength, long totalLength) {
        mDownloadLength = downloadLength;
        mTotalLength = totalLength;
    }

    /** Percent done, 0..100 (0 while the total length is unknown). */
    public int getDownloadProgress() {
        long total = mTotalLength;
        return total > 0 ? (int) (mDownloadLength * 100 / total) : 0;
    }
}
