package com.hjq.singchina.helper;

/**
 * Keys shared by several screens.
 */
public final class ConstantUtil {

    /** SPUtils boolean: the short-video notice still has to be shown; set true at every log-in. */
    public static final String SHOORT_VIDEO_NEED_KNOW = "SHOORT_VIDEO_NEED_KNOW";

    private ConstantUtil() {
    }
}
