/*
 * Glide calls loadData, the request is enqueued on OkHttp's dispatcher, and OkHttp answers through
 * this class's own Callback methods. Those methods report either the body stream or a failure to
 * the stored Glide callback. Glide then calls cleanup once it is done with the stream. It may also
 * call cancel from another thread at any time, so mCall is volatile.
 */
package com.hjq.singchina.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one {@link GlideUrl} through OkHttp, with the url's headers, and hands Glide the body
 * stream. A non-2xx answer fails the load.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory mFactory;
    private final GlideUrl mUrl;
    private DataCallback<? super InputStream> mCallback;
    private volatile Call mCall;
    private InputStream mStream;
    private ResponseBody mBody;

    public OkHttpFetcher(Call.Factory factory, GlideUrl url) {
        mFactory = factory;
        mUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(mUrl.toStringUrl());
        // Copies the GlideUrl's headers so that per-image headers reach the server.
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        mCallback = callback;
        mCall = mFactory.newCall(builder.build());
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        mBody = response.body();
        if (response.isSuccessful() && mBody != null) {
            // Wraps the body so that reads are checked against the reported Content-Length.
            mStream = ContentLengthInputStream.obtain(mBody.byteStream(), mBody.contentLength());
            mCallback.onDataReady(mStream);
        } else {
            // An error status passes its message and code to Glide. The body stays in mBody, so
            // cleanup still closes it.
            mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (mStream != null) {
                mStream.close();
            }
        } catch (IOException ignored) {
            // nothing left to release
        }
        if (mBody != null) {
            mBody.close();
        }
        // Dropping the callback releases this fetcher's reference to the Glide request once the
        // fetch is over.
        mCallback = null;
    }

    @Override
    public void cancel() {
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
