/*
 * Callback for a user-info request whose body parses as HttpData<UserInfoBean>; it keeps the
 * SplashActivity it was made for, and onSucceed does nothing.
 */
package com.hjq.singchina.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.singchina.http.model.HttpData;
import com.hjq.singchina.http.response.UserInfoBean;

class UserInfoCallback extends HttpCallback<HttpData<UserInfoBean>> {
    final SplashActivity activity;

    UserInfoCallback(final SplashActivity splashActivity, final OnHttpListener t) {
        // The listener goes to HttpCallback.
        super(t);
        this.activity = splashActivity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> data) {
    }
}
