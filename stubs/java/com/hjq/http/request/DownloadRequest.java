/* Stand-in for EasyHttp's download request (com.hjq.http; not served by any registry here): a real
 * download over the configured okhttp3 client, with progress, MD5 check and retries. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into file. A relative url is resolved against the configured server. Network
 * failures are retried the configured number of times; when md5 is set the file must match it.
 * Events go to the listener on the main thread until the lifecycle is destroyed.
 */
public final class DownloadRequest {

    private static final String TAG = "EasyHttp";

    private final LifecycleOwner mLifecycle;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private String mMd5;
    private OnDownloadListener mListener;
    private DownloadInfo mInfo;
    private int mRetriesLeft;

    public DownloadRequest(LifecycleOwner lifecycle) {
        mLifecycle = lifecycle;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest md5(String md5) {
        mMd5 = md5;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        EasyConfig config = EasyConfig.getInstance();
        String url = mUrl;
        if (url != null && !url.startsWith("http") && config.getServer() != null) {
            url = config.getServer().getHost() + url;
        }
        mInfo = new DownloadInfo(mFile);
        mRetriesLeft = config.getRetryCount();
        Call call;
        try {
            call = config.getClient().newCall(new Request.Builder().url(url).method(mMethod.name(), null).build());
        } catch (RuntimeException e) {
            post(() -> mListener.onError(mInfo, fail(e)));
            return;
        }
        final Call first = call;
        post(() -> mListener.onStart(first));
        enqueue(call);
    }

    private void enqueue(Call call) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (mRetriesLeft-- > 0 && !c.isCanceled()) {
                    log("retrying " + c.request().url() + " after " + e);
                    enqueue(c.clone());
                } else {
                    finish(c, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    save(response.body());
                    if (mMd5 != null && !mMd5.isEmpty() && !mMd5.equalsIgnoreCase(md5(mFile))) {
                        throw new IOException("MD5 mismatch for " + mFile);
                    }
                    finish(c, null);
                } catch (Exception e) {
                    finish(c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File parent = mFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                mInfo.setLengths(done, total);
                int progress = mInfo.getDownloadProgress();
                if (progress != shown) {
                    shown = progress;
                    post(() -> mListener.onProgress(mInfo));
                }
            }
        }
        mInfo.setLengths(done, total > 0 ? total : done);
    }

    private void finish(Call call, Exception e) {
        if (e != null) {
            log("download failed: " + e);
        }
        post(() -> {
            if (e == null) {
                mListener.onComplete(mInfo);
            } else {
                mListener.onError(mInfo, fail(e));
            }
            mListener.onEnd(call);
        });
    }

    private Exception fail(Exception e) {
        EasyConfig config = EasyConfig.getInstance();
        return config.getHandler() != null ? config.getHandler().requestFail(e) : e;
    }

    /** Runs on the main thread unless the lifecycle has been destroyed by then. */
    private void post(Runnable event) {
        // In this stub a destroyed lifecycle only drops the events: the call is not cancelled, so
        // the download keeps running and the file is still written. EasyHttp instead cancels a
        // lifecycle's requests when it is destroyed.
        mMain.post(() -> {
            if (mListener != null && mLifecycle.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                event.run();
            }
        });
    }

    private void log(String message) {
        if (EasyConfig.getInstance().isLogEnabled()) {
            Log.d(TAG, message);
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
