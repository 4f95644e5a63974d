/*
 * Runs the star-coin top-up screen. The amount comes from a grid of six preset packages or from a
 * free-entry field, and choosing one clears the other. Starting payment posts the amount and the
 * pay method to the coin order endpoint, then hands the returned order to WeChat or Alipay through
 * PayUtil. After an Alipay success, a balance query stores, shows and broadcasts the new balance.
 * A "wxupdata_xingbi" EventBus message instead adds the chosen amount to the stored balance
 * locally. The balance shown at start is read from the SharedPreferences key balancenum.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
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
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星币充值页面
 * */
public class XbczActivity extends MyActivity {

    @BindView(R.id.rl)
    RecyclerView rl;

    @BindView(R.id.wxpayll)
    LinearLayout wxpayll;
    @BindView(R.id.wxpay)
    ImageView wxpay;
    @BindView(R.id.zfbpay)
    ImageView zfbpay;

    @BindView(R.id.freemoney)
    EditText freemoney;

    @BindView(R.id.xbye)
    TextView xbye;

    private MyQuickAdapter<RechargeAmountBean> adapter;
    private List<RechargeAmountBean> mlist = new ArrayList<>();
    /**
     * Index of the highlighted preset card, or -1 when none is selected, for example after a
     * custom amount is typed.
     */
    private int jeseleposition = -1;
    /**
     * A value of 0 means nothing is chosen; startpay won't place an order until it is positive.
     */
    private int czxbNum = 0;//充值的星币数量
    private int paytype = 3;//3微信  4支付宝

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xbcz;
    }

    @Override
    protected void initView() {
        /**
         * 注册EventBus
         * */
        registerEventBus();
        // balancenum must already hold a numeric string, because Double.valueOf throws on anything
        // else, including an empty value.
        xbye.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
        initRl();

        initEt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 解绑EventBus
         * */
        unRegisterEventBus();
    }

    private void initEt() {
        freemoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing any amount drops the preset highlight, so only the typed value is
                // charged. Clearing the field sets the amount to 0 but leaves the highlight
                // unchanged.
                if (!StringUtils.isEmpty(editable.toString())) {
                    // The text must parse as an int. Non-digits or values above Integer.MAX_VALUE
                    // make Integer.valueOf throw, and the amount is then reset to 0.
                    try {
                        czxbNum = Integer.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                        czxbNum = 0;
                    }

                    jeseleposition = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    czxbNum = 0;
                }
            }
        });
    }

    private void initRl() {
        // Three columns, so the six presets fill two rows.
        rl.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each preset pairs a coin count with its price label. The listed ones are 10 coins per
        // yuan, for example 300 for ¥30.00.
        RechargeAmountBean bean1 = new RechargeAmountBean("10", "¥1.00");
        mlist.add(bean1);
        RechargeAmountBean bean2 = new RechargeAmountBean("300", "¥30.00");
        mlist.add(bean2);
        RechargeAmountBean bean3 = new RechargeAmountBean("980", "¥98.00");
        mlist.add(bean3);
        RechargeAmountBean bean4 = new RechargeAmountBean("2980", "¥298.00");
        mlist.add(bean4);
        RechargeAmountBean bean5 = new RechargeAmountBean("5180", "¥518.00");
        mlist.add(bean5);
        RechargeAmountBean bean6 = new RechargeAmountBean("15980", "¥1598.00");
        mlist.add(bean6);
        adapter = new MyQuickAdapter<RechargeAmountBean>(R.layout.xbczje_item, mlist) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, RechargeAmountBean bean) {
                super.convert(baseViewHolder, bean);
                baseViewHolder.setText(R.id.xbnum, bean.getXingbi());
                baseViewHolder.setText(R.id.rmb, bean.getRmb());
                LinearLayout ll = baseViewHolder.getView(R.id.ll);
                // Every item is rebound after a selection change, which repaints the selected card
                // and reverts the others.
                if (baseViewHolder.getAdapterPosition() == jeseleposition) {
                    ll.setBackgroundResource(R.drawable.payet_sele_bg);
                } else {
                    ll.setBackgroundResource(R.drawable.cz_item_bg);
                }
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // The order matters here. Clearing the field fires afterTextChanged,
                            // which zeroes czxbNum, so the preset value must be assigned after it.
                            // Tapping the "300" card, for example, leaves czxbNum at 300 and
                            // jeseleposition on that card.
                            freemoney.setText("");
                            // The coin string is parsed here. Any exception is swallowed, which
                            // leaves the amount at the 0 set by clearing the field.
                            czxbNum = Integer.valueOf(bean.getXingbi());
                            jeseleposition = baseViewHolder.getAdapterPosition();
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.wxpayll, R.id.zfbll, R.id.czxy, R.id.startpay, R.id.zhangdan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wxpayll:
                paytype = 3;
                wxpay.setImageResource(R.mipmap.pay_sele);
                zfbpay.setImageResource(R.mipmap.pay_unsele);
                break;
            case R.id.zfbll:
                paytype = 4;
                zfbpay.setImageResource(R.mipmap.pay_sele);
                wxpay.setImageResource(R.mipmap.pay_unsele);
                break;
            case R.id.czxy:
                Intent intent1 = new Intent(XbczActivity.this, WebActivity.class);
                intent1.putExtra("webUrl", Api.CZXY);
                startActivity(intent1);
                break;
            case R.id.startpay:
                // An order is placed only when an amount is set. The value 0 covers no selection,
                // an empty field and an entry that doesn't parse.
                if (czxbNum > 0) {
                    startPay(czxbNum);
                } else {
                    toast("请选择或填写您要充值的星币数量！");
                }
                break;
            case R.id.zhangdan:
                ZhangdanListActivity.start(this, 1);
                break;
        }
    }

    /**
     * Posts the coin order as JSON with the pay type, the count and an app id chosen by pay type,
     * authorized with Api.getHeads(). The response shape differs per method, so paytype is read
     * again in the callback. What is read is the field's value at that moment, not necessarily the
     * value that was sent.
     */
    private void startPay(int czxbNum) {
        CoinaddBean bean = new CoinaddBean();
        bean.setPayType(paytype);
        bean.setCount(czxbNum);
        if (paytype == 3) {
            bean.setAppId("YOUR_WECHAT_APP_ID");
        } else {
            bean.setAppId("YOUR_ALIPAY_APP_ID");
        }
        String s = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.coinsadd)
                .headers("Authorization", Api.getHeads())
                .upJson(s)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (paytype == 4) {

                                // Alipay: the response carries an order string and an order
                                // number. The number is kept for the balance query after payment.
                                ZfbCzMoudle m = GsonUtils.fromJson(s, ZfbCzMoudle.class);
                                Alipay(m.getData().getPayData().getOrderInfo(), m.getData().getOrderNo());

                            } else {
                                // WeChat: orderInfo is itself a JSON string. It is parsed a second
                                // time into the signing fields, which go to PayUtil.wxpay with the
                                // tag "czxb".
                                WxCzMoudle w = GsonUtils.fromJson(s, WxCzMoudle.class);
                                OrderInfoMoudle orderInfoMoudle = GsonUtils.fromJson(w.getData().getPayData().getOrderInfo(), OrderInfoMoudle.class);
                                PayUtil.wxpay(getActivity(), orderInfoMoudle.getAppid(),
                                        orderInfoMoudle.getPartnerid(), orderInfoMoudle.getPrepayid(),
                                        orderInfoMoudle.getNoncestr(), orderInfoMoudle.getTimestamp(), orderInfoMoudle.getSign(), "czxb");
                            }
                        } catch (Exception e) {
                            // Any parse error or missing nested field ends in this single failure
                            // toast.
                            toast("下单失败，请稍后重试");
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only an error whose response text contains "code=537" gets this extra
                        // toast. Other errors get only ResCallback's own handling.
                        if (response != null && response.toString().contains("code=537")) {
                            ToastUtil.toastShortMessage("还没有绑定手机号哦,请重新登录试一试");

                        }
                    }
                });
    }

    /**
     * Only the success callback acts, by querying the order to refresh the balance. The fail and
     * pending callbacks do nothing here.
     */
    public void Alipay(String payinfo, String orderNum) {
        PayUtil.zfbpay(new PayUtil.codeResultClickInterface() {
            @Override
            public void ZFBSuccess(String s) {
                findOrderNum(orderNum);
            }

            @Override
            public void ZFBFail(String s) {

            }

            @Override
            public void ZFBResultQueRen(String s) {

            }
        }, getActivity(), payinfo);
    }

    private void findOrderNum(String orderNum) {
        // The JSON body is built by string concatenation, giving {"orderNo": "<order number>"}.
        String s = "{\"orderNo\": \"" + orderNum + "\"}";
        OkGo.<String>post(Api.query)
                .headers("Authorization", Api.getHeads())
                .upJson(s)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            QueryMoudle q = GsonUtils.fromJson(s, QueryMoudle.class);
                            // A code of 200 is the only one that updates state. Other screens are
                            // first told the new balance through ZfbEventBean, then the balance is
                            // stored and shown. The shown value is the raw balance string, not
                            // formatted through Wan.setTwovalue as in initView.
                            if (q.getCode() == 200) {
                                //发送EventBus
                                EventBus.getDefault().post(new ZfbEventBean(q.getData().getBalance()));
                                SPUtils.getInstance().put("balancenum", q.getData().getBalance());
                                xbye.setText(q.getData().getBalance());
                            }
                        } catch (Exception e) {
                            toast("余额查询失败，请稍后刷新");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    //收到星币充值成功的消息后更新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(String msg) {
        if ("wxupdata_xingbi".equals(msg)) {
            // Adds the amount just bought to the stored balance. For example, a stored "100.0"
            // plus 300 shows the value formatted by Wan.setTwovalue and saves "400.0". This relies
            // on czxbNum still holding the ordered amount when the message arrives.
            xbye.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum")) + czxbNum));
            SPUtils.getInstance().put("balancenum", Double.valueOf(SPUtils.getInstance().getString("balancenum")) + czxbNum + "");
        }

    }
}
