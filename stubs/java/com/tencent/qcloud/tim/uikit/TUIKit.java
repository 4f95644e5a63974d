/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/** Kit entry point: settings, init and log-in (which succeeds locally, on the main thread). */
public class TUIKit {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    /** Nothing to start: the IM stand-in needs no cloud account. */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
    }

    /** Logs in as this user (the signature is not checked here) and answers onSuccess(null). */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().setLoginUser(userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
