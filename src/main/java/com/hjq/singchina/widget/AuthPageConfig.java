package com.hjq.singchina.widget;

/**
 * Set-up of the one-tap log-in authorisation page, tied to the log-in screen's lifecycle.
 */
public interface AuthPageConfig {

    /** Applies the page set-up to the auth helper before the page is requested. */
    void configAuthPage();

    /** Called from the screen's onResume. */
    void onResume();

    /** Drops what configAuthPage set up; configAuthPage must run again before the next use. */
    void release();
}
