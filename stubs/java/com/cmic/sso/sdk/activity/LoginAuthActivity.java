/* Stand-in for the China Mobile one-tap log-in SDK bundled with the Aliyun number-authentication SDK (com.cmic.sso;
 * not served by any registry here): one-tap log-in can't be had here. */
package com.cmic.sso.sdk.activity;

import android.app.Activity;

/** The carrier's authorisation page; the app only names the class (the page is never opened here). */
public class LoginAuthActivity extends Activity {
}
