/* Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth; a vendor SDK of a carrier service
 * not served by any registry here): one-tap log-in can't be had, so it never yields a token. */
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

/** The SDK's agreement web page; the app only names the class (the page is never opened here). */
public class AuthWebVeiwActivity extends Activity {
}
