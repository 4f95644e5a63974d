/*
 * Starts payments through two mobile payment SDKs. wxpay copies the order fields from the server
 * into a WeChat PayReq and returns whether the SDK accepted the request. zfbpay keeps the caller's
 * listener in a static field and runs the blocking Alipay PayTask on a new thread. It then posts
 * the raw result string to mHandler, which parses it with PayResult and calls one listener method
 * chosen by the status code. Only one Alipay listener is held at a time, so a second zfbpay call
 * before the first finishes sends both results to the newer listener.
 */
package com.hjq.singchina.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class PayUtil {

    static Context contexts;

    /**
     * 调起微信
     */
    public static boolean wxpay(Context ctx, String appId, String partnerId, String prepayId, String noncestr, String timestamp, String sign, String extData) {
        Log.i("wxpay",appId);
        Log.i("wxpay",partnerId);
        Log.i("wxpay",prepayId);
        Log.i("wxpay",noncestr);
        Log.i("wxpay",timestamp);
        Log.i("wxpay",sign);
        // registerApp links this API instance to appId before sendReq; because null is passed, no
        // app id is fixed when the instance is created.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, null);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The app-pay protocol requires the fixed package value "Sign=WXPay", and the server must
        // compute sign over these same fields.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.extData = extData;
        req.sign = sign;
        // A true return only means the request was handed to the WeChat app; the payment outcome
        // is not reported through this value.
        return api.sendReq(req);
    }




    /**********************支付宝************************/
    public static codeResultClickInterface interfaces_zfb;
    public static void zfbpay(final codeResultClickInterface interfaces_zfbs,final Activity context, final String payInfo ){
        // If payInfo is null, a failure toast is shown and the listener is never called.
        if(payInfo!=null){
            // The listener is stored statically so that mHandler, which has no reference to this
            // call, can reach it.
            interfaces_zfb=interfaces_zfbs;
            contexts=context;

            System.out.println("1-------------"+"partner=\"YOUR_PARTNER_ID\"&seller_id=\"seller@shop.example\"&out_trade_no=\"20161224110102620\"&subject=\"示例课程\"&body=\"充值金额\"&total_fee=\"0.01\"&notify_url=\"http://203.0.113.10:8080/ad_abc/rest/zfbpay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"&sign=\"YOUR_SIGN\"&sign_type=\"RSA\"");
            System.out.println("4-------------"+payInfo);
            System.out.println("2-------------"+contexts);
            System.out.println("3-------------"+interfaces_zfb);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(context);
                    // pay blocks until the user leaves the payment screen, which is why it runs on
                    // its own thread; true asks the SDK to show its loading indicator.
                    String result = alipay.pay(payInfo, true);
                    Message msg = new Message();
                    // mHandler acts only on what == 1; it ignores all other messages.
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            ToastUtil.toastShortMessage("支付失败,请重试");
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises PayUtil,
     * and every listener call runs on that thread.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String str = payResult.getResult();
                    Log.i("yktt",str);
                    // 支付宝支付成功后，获取同步返回结果
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        interfaces_zfb.ZFBSuccess(resultStatus);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                        // 最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            interfaces_zfb.ZFBResultQueRen(resultStatus);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            interfaces_zfb.ZFBFail(resultStatus);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Listener for zfbpay results: each finished PayTask triggers exactly one of these methods,
     * and the method receives the status code.
     */
    public interface codeResultClickInterface {

        public void ZFBSuccess(String resultStatus);
        public void ZFBResultQueRen(String resultStatus);
        public void ZFBFail(String ZFBFail);
    }
}
