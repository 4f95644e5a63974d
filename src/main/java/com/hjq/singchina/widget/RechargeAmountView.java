/*
 * Offers coin recharge as a bottom dialog. A grid of six fixed tiers, or a custom amount field,
 * opens a payment-method dialog, which sends a coin order to Api.coinsadd and hands the returned
 * pay data to WeChat or Alipay through PayUtil. Amounts travel as coins, at ten coins per yuan.
 * After a reported Alipay success, the order number is queried on Api.query; a 200 code stores the
 * new balance under "balancenum" and posts it in a ZfbEventBean, and onCreateView reads that
 * stored value for the balance label. newInstance hands out one shared instance, so the tier list
 * and the chosen payment type persist between showings.
 */
package com.hjq.singchina.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.PayUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.CoinaddBean;
import com.hjq.singchina.http.model.OrderInfoMoudle;
import com.hjq.singchina.http.model.QueryMoudle;
import com.hjq.singchina.http.model.RechargeAmountBean;
import com.hjq.singchina.http.model.WxCzMoudle;
import com.hjq.singchina.http.model.ZfbCzMoudle;
import com.hjq.singchina.http.model.ZfbEventBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值页面
 */

public class RechargeAmountView extends DialogFragment {

    /**
     * The shared instance. Its mlist keeps the tiers added by the first onCreate.
     */
    private static volatile RechargeAmountView giftView;
    private RecyclerView rl;
    private ImageView closedia;
    private TextView freemoney;
    private TextView freemoney_sure;
    /**
     * Each bean pairs a coin count with its price label. The coin string is parsed back to an int
     * when its tile is tapped.
     */
    private List<RechargeAmountBean> mlist = new ArrayList<>();
    private MyQuickAdapter<RechargeAmountBean> adapter;
    private TextView balance;

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the dialog.
     */
    public RechargeAmountView() {

    }

    /*使用单例模式 此dialogFragment 只能使用通过单例newInstance方法获取，在给出的地方使用。*/
    public static RechargeAmountView newInstance() {
        if (giftView == null) {
            synchronized (RechargeAmountView.class) {
                giftView = new RechargeAmountView();
            }
        }
        return giftView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //添加动画
        getDialog().setCanceledOnTouchOutside(true);  //点击边缘可以取消
    }

    /**
     * Payment method picked in the pay dialog and read by startPay. showPayDialog resets it to 3
     * each time the pay dialog opens.
     */
    private int paytype = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate can run again for the reused instance while mlist keeps its contents, so this
        // guard adds the tiers only once instead of stacking them.
        if (mlist.size() > 0) {
            return;
        }
        // Tiers are priced at ten coins per yuan, e.g. 980 coins for 98.00.
        RechargeAmountBean rechargeAmountBean = new RechargeAmountBean("10", "\uffe51.00");
        mlist.add(rechargeAmountBean);
        RechargeAmountBean rechargeAmountBean2 = new RechargeAmountBean("300", "\uffe530.00");
        mlist.add(rechargeAmountBean2);
        RechargeAmountBean rechargeAmountBean3 = new RechargeAmountBean("980", "\uffe598.00");
        mlist.add(rechargeAmountBean3);
        RechargeAmountBean rechargeAmountBean4 = new RechargeAmountBean("2980", "\uffe5298.00");
        mlist.add(rechargeAmountBean4);
        RechargeAmountBean rechargeAmountBean5 = new RechargeAmountBean("5180", "\uffe5518.00");
        mlist.add(rechargeAmountBean5);
        RechargeAmountBean rechargeAmountBean6 = new RechargeAmountBean("19580", "\uffe51958.00");
        mlist.add(rechargeAmountBean6);


    }

    // 对Dialog进行设置
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.recharge_view, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        freemoney = (TextView) root.findViewById(R.id.freemoney);//自定义数额
        freemoney_sure = (TextView) root.findViewById(R.id.freemoney_sure);//确定按钮
        freemoney_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The typed amount is in yuan and becomes coins when multiplied by 10, e.g. 25
                    // becomes 250. Empty or non-numeric text throws, and the catch leaves the tap
                    // with no effect.
                    showPayDialog(Integer.valueOf(freemoney.getText().toString()) * 10);
                } catch (Exception e) {
                }

            }
        });
        balance = (TextView) root.findViewById(R.id.balance);//余额
        czxy = (TextView) root.findViewById(R.id.czxy);//充值协议
        czxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", Api.CZXY);
                startActivity(intent);
            }
        });
        // Shows the balance last stored under "balancenum", formatted by Wan.setTwovalue.
        balance.setText("余额:" + Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
        rl = (RecyclerView) root.findViewById(R.id.rl);//充值列表
        // Three tiles per row, so the six tiers fill two rows.
        rl.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        closedia = (ImageView) root.findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initAdapter();
        return root;
    }

    private TextView czxy;

    private void initAdapter() {
        adapter = new MyQuickAdapter<RechargeAmountBean>(R.layout.recharge_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeAmountBean rechargeAmountBean) {
                super.convert(helper, rechargeAmountBean);
                helper.setText(R.id.xbnum, rechargeAmountBean.getXingbi());
                helper.setText(R.id.rmb, rechargeAmountBean.getRmb());
                // The click listener is set on every bind, so a recycled tile always pays for the
                // tier it currently shows.
                LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Tier counts are passed unchanged because they are already in coins.
                            showPayDialog(Integer.valueOf(rechargeAmountBean.getXingbi()));
                        } catch (Exception e) {

                        }

                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    // 对Dialog进行设置
    @Override
    public void onResume() {
        // Set before super.onResume so the dialog appears at the bottom. It then spans the full
        // screen width at its content's height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 显示在底部
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = dm.widthPixels;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(p);     //设置生效;
    }

    //支付dialog
    private void showPayDialog(int money){
        // Every new pay dialog starts on method 3, whatever was picked the last time.
        paytype = 3;
        BaseDialog.Builder paydialog = new BaseDialog.Builder<>(getActivity());
        paydialog.setContentView(R.layout.dialog_paymode);
        TextView rmbtx = (TextView) paydialog.getContentView().findViewById(R.id.rmb);
        // Converts coins back to yuan with integer division, e.g. 980 shows 98 and 250 shows 25.
        rmbtx.setText(money / 10 + "");
        ImageView closedia = (ImageView) paydialog.getContentView().findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });
        TextView startpay = (TextView) paydialog.getContentView().findViewById(R.id.startpay);//开始支付

        LinearLayout ll_wxpay = (LinearLayout) paydialog.getContentView().findViewById(R.id.wxpayll);
        LinearLayout ll_zfbpay = (LinearLayout) paydialog.getContentView().findViewById(R.id.zfbll);
        ImageView ivzfbpay = (ImageView) paydialog.getContentView().findViewById(R.id.zfbpay);
        ImageView ivwxpay = (ImageView) paydialog.getContentView().findViewById(R.id.wxpay);
        // Picking a method updates paytype and swaps which of the two icons shows the selected
        // image.
        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype = 3;
                ivwxpay.setImageResource(R.mipmap.pay_sele);
                ivzfbpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        ll_zfbpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paytype = 4;
                ivzfbpay.setImageResource(R.mipmap.pay_sele);
                ivwxpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        startpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The pay dialog closes before the order request starts. Any exception thrown
                    // while starting the request is swallowed.
                    paydialog.dismiss();
                    startPay(money);
                } catch (Exception e) {
                }

            }
        });
        paydialog.show();
    }

    /*3.微信 4.支付宝*/
    private void startPay(int money) {
        // count carries coins, not yuan. paytype is read once here and that value is used when the
        // response arrives.
        final int reqType = paytype;
        // The order body carries the pay type, the coin count and the app id of the chosen
        // channel.
        CoinaddBean coinaddBean = new CoinaddBean();
        coinaddBean.setPayType(paytype);
        coinaddBean.setCount(money);
        if (paytype == 3) {
            coinaddBean.setAppId("YOUR_WECHAT_APP_ID");//微信
        } else {
            coinaddBean.setAppId("YOUR_ALIPAY_APP_ID");//支付宝
        }

        String json = GsonUtils.toJson(coinaddBean);
        OkGo.<String>post(Api.coinsadd)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // An Alipay response supplies an order string for the Alipay SDK call
                            // and the order number for the later balance query.
                            if (reqType == 4) {
                                ZfbCzMoudle codeAccData = GsonUtils.fromJson(s, ZfbCzMoudle.class);
                                Alipay(codeAccData.getData().getPayData().getOrderInfo(), codeAccData.getData().getOrderNo());
                            } else {
                                WxCzMoudle jsoncreateOrderNoMoudle = GsonUtils.fromJson(s, WxCzMoudle.class);
                                // For WeChat, orderInfo is itself a JSON string. It is parsed a
                                // second time to get the fields PayUtil.wxpay needs.
                                OrderInfoMoudle moudle = GsonUtils.fromJson(jsoncreateOrderNoMoudle.getData().getPayData().getOrderInfo(), OrderInfoMoudle.class);
                                PayUtil.wxpay(getActivity(), moudle.getAppid(), moudle.getPartnerid(), moudle.getPrepayid(), moudle.getNoncestr(), moudle.getTimestamp(), moudle.getSign(), "czxb");
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing field in either branch ends here with a
                            // toast.
                            ToastUtil.toastShortMessage("支付失败,请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // OkHttp's Response text includes its status as code=..., so this matches
                        // a 537 status and asks the user to log in again to bind a phone number.
                        if (response != null && response.toString().contains("code=537")) {
                            ToastUtil.toastShortMessage("还没有绑定手机号哦,请重新登录试一试");
                        }
                    }
                });
    }

    /**
     * Only a success result starts the balance query. The failure and confirm callbacks do nothing
     * here.
     */
    public void Alipay(String orderInfo, final String ordernum) {
        PayUtil.zfbpay(new PayUtil.codeResultClickInterface() {
            @Override
            public void ZFBSuccess(String s) {
                //查询余额接口验证订单号
                findOrderNum(ordernum);
            }

            @Override
            public void ZFBFail(String s) {
            }

            @Override
            public void ZFBResultQueRen(String s) {
            }
        }, getActivity(), orderInfo);
    }

    private void findOrderNum(String numcode) {
        // The order number is pasted into the JSON as it stands.
        String json = "{\"orderNo\": \"" + numcode + "\"}";
        OkGo.<String>post(Api.query)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            QueryMoudle queryMoudle = GsonUtils.fromJson(s, QueryMoudle.class);
                            // Only a 200 code updates the balance. The new value is posted to
                            // listeners first, then cached for the next balance label.
                            if (queryMoudle.getCode() == 200) {
                                //更新余额
                                ZfbEventBean zfbEventBean = new ZfbEventBean(queryMoudle.getData().getBalance());
                                EventBus.getDefault().post(zfbEventBean);
                                SPUtils.getInstance().put("balancenum", queryMoudle.getData().getBalance());
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
