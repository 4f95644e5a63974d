/* Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo; not served by any registry here): the calls the
 * app makes, done for real over okhttp3 with every callback delivered on the Android main thread. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point: builds GET/POST requests and holds the shared client, common headers/params and the
 * main-thread handler that callbacks are posted to.
 */
public class OkGo {

    private static OkGo sInstance;

    private OkHttpClient mClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final HttpHeaders mCommonHeaders = new HttpHeaders();
    private final HttpParams mCommonParams = new HttpParams();
    /** Log tag; null while logging is off. */
    private String mLogTag;

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    /** Creates the shared instance; the application itself is not needed by this stand-in. */
    public static void init(Application application) {
        getInstance();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs every request and its outcome under the given tag. */
    public OkGo debug(String tag) {
        mLogTag = tag;
        return this;
    }

    public OkGo setReadTimeOut(long readTimeOut) {
        mClient = mClient.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long writeTimeout) {
        mClient = mClient.newBuilder().writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setConnectTimeout(long connectTimeout) {
        mClient = mClient.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Headers sent with every request (a request's own header of the same name wins). */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.putAll(headers);
        return this;
    }

    /** Params sent with every request (a request's own param of the same name wins). */
    public OkGo addCommonParams(HttpParams params) {
        mCommonParams.putAll(params);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    public HttpParams getCommonParams() {
        return mCommonParams;
    }

    public void log(String message) {
        if (mLogTag != null) {
            Log.d(mLogTag, message);
        }
    }
}
