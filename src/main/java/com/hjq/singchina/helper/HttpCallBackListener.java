/*
 * Receives either an image together with its blurred version, or the failure.
 */
package com.hjq.singchina.helper;

import android.graphics.Bitmap;

public interface HttpCallBackListener {

    void onFinish(Bitmap responseBitmap, Bitmap blurrBitmap);
    void onError(Exception e);
}
