/* Stand-in for EasyHttp's OnDownloadListener (com.hjq.http; not served by any registry here). */
package com.hjq.http.listener;

import com.hjq.http.model.DownloadInfo;

import okhttp3.Call;

/**
 * Download events, all on the main thread; onEnd follows onComplete or onError.
 */
public interface OnDownloadListener {

    void onStart(Call call);

    void onProgress(DownloadInfo info);

    void onComplete(DownloadInfo info);

    void onError(DownloadInfo info, Exception e);

    void onEnd(Call call);
}
