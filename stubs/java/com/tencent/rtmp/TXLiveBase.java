/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

/** SDK base settings. The licence is checked by Tencent's licence service, which cannot be reached: it is always refused. */
public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /** Asks the licence service for this licence: refused here, so no licensed feature is unlocked. */
    public void setLicence(Context context, String url, String key) {
        Log.w("TXLiveBase", "licence refused: the licence service cannot be reached");
    }
}
