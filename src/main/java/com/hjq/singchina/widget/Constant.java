package com.hjq.singchina.widget;

/**
 * Constants of the one-tap log-in page set-up.
 */
public class Constant {

    /** How the authorisation page is built; the app uses its own XML layout. */
    public enum UI_TYPE {
        CUSTOM_XML
    }
}
