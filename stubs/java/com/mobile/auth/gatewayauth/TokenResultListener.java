/* Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth; a vendor SDK of a carrier service
 * not served by any registry here): one-tap log-in can't be had, so it never yields a token. */
package com.mobile.auth.gatewayauth;

/** Gets the outcome of the environment check and of the token request as a JSON string (see model.TokenRet). */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
