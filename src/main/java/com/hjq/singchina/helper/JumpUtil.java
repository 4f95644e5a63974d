package com.hjq.singchina.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Jumps out to other apps.
 */
public final class JumpUtil {

    private JumpUtil() {
    }

    /**
     * Opens the Weibo post with this id in the Weibo app, or its mobile web page in a browser when
     * the app is not installed.
     */
    public static void ToWbPage(Activity activity, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://detail?mblogid=" + id));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.weibo.cn/detail/" + id));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("您所打开的第三方App未安装！");
        }
    }
}
