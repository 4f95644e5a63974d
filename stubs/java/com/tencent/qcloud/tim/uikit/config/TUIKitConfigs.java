/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

/** Kit settings: accepted, but nothing in the local IM stand-in depends on them. */
public class TUIKitConfigs {

    public void setSdkConfig(TIMSdkConfig sdkConfig) {
    }

    public void setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
    }

    public void setGeneralConfig(GeneralConfig generalConfig) {
    }
}
