/* Stand-in for EasyHttp's entry point (com.hjq.http; not served by any registry here). */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;

/**
 * Starts requests bound to a lifecycle: callbacks stop once it is destroyed.
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static DownloadRequest download(LifecycleOwner lifecycle) {
        return new DownloadRequest(lifecycle);
    }
}
