/* Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth; a vendor SDK of a carrier service
 * not served by any registry here): one-tap log-in can't be had, so it never yields a token. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap log-in by the SIM's phone number. Here the environment check and every token request
 * fail: the listener's onTokenFailed gets {"code":"-1","msg":"..."} on the main thread.
 */
public class PhoneNumberAuthHelper {

    /** Service type of checkEnvAvailable: log-in. */
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    /** The SDK key; nothing checks it here. */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int serviceType) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    /** No-op: no authorisation page is ever shown. */
    public void quitLoginPage() {
    }

    /** No-op: no authorisation page is ever shown. */
    public void hideLoginLoading() {
    }

    private void fail() {
        final TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String ret;
        try {
            ret = new JSONObject().put("code", "-1").put("msg", "一键登录在此不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }
}
