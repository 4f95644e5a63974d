/* Stand-in for the BGAQRCode scanner library (cn.bingoogolapple.qrcode; not served by any registry here): written from
 * the app's callers. The camera scanner is device hardware: this view shows no preview and never decodes a code. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A scanner view. startSpot() reports through the delegate that the camera could not be opened. */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Starts scanning: as there is no camera scanner here, the delegate is told the camera failed to open. */
    public void startSpot() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    /** Closes the camera; there is none here, so nothing is held. */
    public void stopCamera() {
    }
}
