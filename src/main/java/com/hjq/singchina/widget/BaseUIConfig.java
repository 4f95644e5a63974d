package com.hjq.singchina.widget;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Page set-up for the one-tap log-in of LocalLoginActivity. The auth helper here takes no page
 * options and never shows an authorisation page, so there is nothing to configure, resume or
 * release.
 */
public class BaseUIConfig implements AuthPageConfig {

    /** The set-up of the given page type (CUSTOM_XML is the only one) for the screen's helper. */
    public static AuthPageConfig init(Constant.UI_TYPE type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig();
    }

    @Override
    public void configAuthPage() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
    }
}
