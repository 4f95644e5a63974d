/*
 * Opens a web address or another app's scheme link with an ACTION_VIEW intent; both public entry
 * points silently drop null or empty input, then share one launcher that shows the caller's toast
 * text when starting the activity throws, for example because nothing can handle the link.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens links outside the app.
 */
public final class LiveShareUtil {

    private LiveShareUtil() {
    }

    /** Opens a web address in the system browser. */
    public static void openBrowser(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        start(context, url, "未找到可打开链接的浏览器");
    }

    /** Opens another app through its scheme link (e.g. "qqmusic://..."). */
    public static void gotoOtherApp(Context context, String schema) {
        if (StringUtils.isEmpty(schema)) {
            return;
        }
        start(context, schema, "您所打开的第三方App未安装！");
    }

    private static void start(Context context, String uri, String failHint) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a non-Activity context, such as the application, start the activity;
        // without it that start throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(failHint);
        }
    }
}
