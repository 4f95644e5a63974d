/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit.base;

/** Result of a kit call. */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
