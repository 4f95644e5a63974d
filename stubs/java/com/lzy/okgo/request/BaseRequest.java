/* Stand-in for OkGo 2.x's request base (com.lzy.okgo; not served by any registry here): builds the
 * okhttp3 request, enqueues it on okhttp's dispatcher and posts the outcome to the main thread. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Chainable url, tag, headers and params; subclasses pick the method and body.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    private Object mTag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Tag stored on the okhttp request. */
    public R tag(Object tag) {
        mTag = tag;
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Sets the param; with isReplace false as first flag the value is added next to earlier ones. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    /** Sets url, method and body on the builder from the merged params. */
    protected abstract void build(Request.Builder builder, HttpParams allParams);

    /** Sends the request; the callback's hooks run on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().tag(mTag);
            HttpHeaders allHeaders = new HttpHeaders();
            allHeaders.putAll(okGo.getCommonHeaders());
            allHeaders.putAll(headers);
            for (Map.Entry<String, String> e : allHeaders.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            HttpParams allParams = new HttpParams();
            allParams.putAll(okGo.getCommonParams());
            allParams.putAll(params);
            build(builder, allParams);
            request = builder.build();
        } catch (RuntimeException e) {
            // e.g. a malformed url: reported like any other failure
            okGo.log("bad request " + url + ": " + e);
            deliverError(callback, null, null, e);
            return;
        }
        okGo.log(request.method() + " " + request.url());
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.log("failed " + call.request().url() + ": " + e);
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                okGo.log(response.code() + " " + call.request().url());
                try {
                    if (!response.isSuccessful()) {
                        // buffered so that onError can still read the body on the main thread
                        ResponseBody body = response.body();
                        byte[] bytes = body != null ? body.bytes() : new byte[0];
                        Response copy = response.newBuilder()
                                .body(ResponseBody.create(body != null ? body.contentType() : null, bytes)).build();
                        deliverError(callback, call, copy, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T result = callback.convertResponse(response);
                    okGo.getDelivery().post(() -> callback.onSuccess(result, call, response));
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(AbsCallback<?> callback, Call call, Response response, Exception e) {
        OkGo.getInstance().getDelivery().post(() -> callback.onError(call, response, e));
    }
}
