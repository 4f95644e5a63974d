package com.hjq.singchina.http.model;

import android.app.Application;

import com.hjq.http.config.IRequestHandler;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * EasyHttp failure handling: network failures become exceptions with a message a user can read.
 */
public final class RequestHandler implements IRequestHandler {

    /** The application is taken for the config call; the mapping below does not need it. */
    public RequestHandler(Application application) {
    }

    @Override
    public Exception requestFail(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new Exception("服务器请求超时，请稍后再试", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new Exception("网络连接失败，请检查网络", e);
        }
        return e;
    }
}
