package com.hjq.singchina.http.server;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A {@link ResCallback} whose failures go to MyOnError with a message: the "message" field of
 * the server's JSON error body when there is one, else the exception's text.
 */
public abstract class ErrorCallback extends ResCallback {

    public abstract void MyOnError(Call call, Response response, Exception e, String message);

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        String message = String.valueOf(e.getMessage());
        if (response != null) {
            try {
                // peekBody leaves the body readable for the subclass
                message = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).optString("message", message);
            } catch (Exception ignored) {
                // not JSON: keep the exception's text
            }
        }
        MyOnError(call, response, e, message);
    }
}
