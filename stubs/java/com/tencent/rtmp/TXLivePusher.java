/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The camera pusher. Pushing needs a licence from Tencent's licence service, which always refuses
 * here (see TXLiveBase): startPusher fails and nothing is pushed. No camera is opened.
 */
public class TXLivePusher {

    /** Returned by startPusher: the licence was refused. */
    private static final int ERR_LICENCE_REFUSED = -5;

    private final TXBeautyManager mBeautyManager = new TXBeautyManager();

    public TXLivePusher(Context context) {
    }

    /** Camera preview into view (no camera, so the view stays empty). */
    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** Starts pushing to url: always refused (no licence), so a negative code is returned. */
    public int startPusher(String url) {
        Log.w("TXLivePusher", "startPusher refused: no licence");
        return ERR_LICENCE_REFUSED;
    }

    public void stopPusher() {
    }

    public void switchCamera() {
    }

    /** Turns the flash light on or off: false, as there is no camera device here. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }
}
