/* Stand-in for OkGo 2.x's callback base (com.lzy.okgo; not served by any registry here). */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a successful response into T on the network thread; the on* hooks run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Reads the 2xx response into the result; runs on okhttp's thread. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Network failure (response null), a non-2xx answer (response with its body still readable) or a
     * failed conversion. Nothing to do by default.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress hook; this stand-in does not report upload progress (no caller uses it). */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Download progress (bytes so far, total or -1, 0..1, bytes per second). */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
