/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry to share and social log-in. Every request fails (on the main thread): the service is not
 * available here.
 */
public final class UmengClient {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** No-op: there is no SDK to set up. */
    public static void init(Application application) {
    }

    /** Reports through onError that log-in with this platform is not available. */
    public static void login(Activity activity, final Platform platform,
            final UmengLogin.OnLoginListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(platform, unavailable(platform));
                }
            }
        });
    }

    /** No-op: no log-in or share page is ever opened. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void share(Activity activity, Platform platform, UmengShare.ShareData data,
            UmengShare.OnShareListener listener) {
        fail(platform, listener);
    }

    /** Share as a web link. */
    public static void shareUrl(Activity activity, Platform platform, UmengShare.ShareData data,
            UmengShare.OnShareListener listener) {
        fail(platform, listener);
    }

    /** Share a local image file. */
    public static void shareBendiImgUrl(Activity activity, Platform platform, UmengShare.ShareData data,
            UmengShare.OnShareListener listener) {
        fail(platform, listener);
    }

    /** Share a WeChat mini-program page of this type for this song. */
    public static void shareWxSmall(Activity activity, int type, UmengShare.ShareData data, String title,
            String text, String shareId, UmengShare.OnShareListener listener) {
        fail(Platform.WECHAT, listener);
    }

    /** Share a WeChat mini-program lottery page. */
    public static void shareWxSmall(Activity activity, String lotteryId, UmengShare.ShareData data,
            String title, String text, String shareId, UmengShare.OnShareListener listener) {
        fail(Platform.WECHAT, listener);
    }

    public static void shareWxSmall(Activity activity, String lotteryId, UmengShare.ShareData data,
            String title, String text, UmengShare.OnShareListener listener) {
        fail(Platform.WECHAT, listener);
    }

    public static void shareWxSmall(Activity activity, String lotteryId, UmengShare.ShareData data,
            String text, UmengShare.OnShareListener listener) {
        fail(Platform.WECHAT, listener);
    }

    /** Share a WeChat mini-program page of this type at this path. */
    public static void shareWxSmall(Activity activity, int type, String path, UmengShare.ShareData data,
            String title, String text, UmengShare.OnShareListener listener) {
        fail(Platform.WECHAT, listener);
    }

    private static void fail(final Platform platform, final UmengShare.OnShareListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(platform, unavailable(platform));
                }
            }
        });
    }

    private static Throwable unavailable(Platform platform) {
        return new UnsupportedOperationException(platform + " is not available here");
    }
}
