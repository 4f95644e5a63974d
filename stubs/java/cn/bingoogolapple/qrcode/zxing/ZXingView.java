/* Stand-in for the BGAQRCode scanner library (cn.bingoogolapple.qrcode; not served by any registry here): written from
 * the app's callers. The camera scanner is device hardware: this view shows no preview and never decodes a code. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The QR-code scanner view (a ZXing decoder in the library; none here). */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
