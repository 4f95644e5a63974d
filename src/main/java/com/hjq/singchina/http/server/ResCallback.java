package com.hjq.singchina.http.server;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of the app's requests: the body arrives as a String in onSuccess. Subclasses call
 * super.onError and then show their own message, so the default only logs the failure.
 */
public abstract class ResCallback extends StringCallback {

    @Override
    public abstract void onSuccess(String s, Call call, Response response);

    @Override
    public void onError(Call call, Response response, Exception e) {
        String url = call != null ? call.request().url().toString() : "";
        Log.e("ResCallback", "request failed " + url + (response != null ? " code " + response.code() : ""), e);
    }
}
