/*
 * Shows short toasts through the application instance, so callers need no activity context.
 */
package com.hjq.singchina.live.utils;

import android.widget.Toast;

import com.hjq.singchina.common.MyApplication;

public class ToastUtils {

    public static void showShort(String txt){
        Toast.makeText(MyApplication.getInstance(), txt, Toast.LENGTH_SHORT).show();
    }
}
