/*
 * Scans a QR code through a ZXingView camera preview and hands the scanned text to WebActivity as
 * its "webUrl" extra, then closes itself. initView starts spotting and sets the delegate that
 * builds the Intent when a scan succeeds. Only results beginning with Api.url get the stored
 * "token" value appended. onDestroy releases the camera before the base class tears the screen
 * down.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.server.Api;

public class SysEwmActivity extends MyActivity {
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_ewm;
    }

    @Override
    protected void initView() {
        // 打开预览
        zxingview.startSpot();
        // 设置回调函数
        zxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Intent intent = new Intent(SysEwmActivity.this, WebActivity.class);
                // 注意不同链接的变量拼接方式
                // The token is joined only to the app's own server; another site's link opens as scanned.
                if (!result.startsWith(Api.url)) {
                    intent.putExtra("webUrl", result);
                    intent.putExtra("NeedToken", false);
                } else if(result.contains("?")) {
                    intent.putExtra("webUrl",result+"&token="+ SPUtils.getInstance().getString("token"));
                }else{
                    intent.putExtra("webUrl",result+"?token="+SPUtils.getInstance().getString("token"));
                }
                startActivity(intent);
                // Finishing here removes the scanner from the back stack, so leaving the web page
                // does not reopen the camera.
                finish();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The camera is stopped before super.onDestroy so the preview is released while the view
        // is still bound.
        zxingview.stopCamera();
        super.onDestroy();
    }
}
