/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The video render view: an empty frame, as no video is rendered here. */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Margins of the debug log overlay (there is no overlay here). */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /** Shows or hides the debug log overlay (there is no overlay here). */
    public void showLog(boolean show) {
    }

    /** How video fills the view (no video here). */
    public void setRenderMode(int mode) {
    }
}
