/*
 * Shows the signed-in user's membership status and lets them buy or redeem a membership. On start
 * it reads the cached status, then posts two requests to the same endpoint, named by asmName, to
 * load the package prices and the benefit cards into two lists. A tapped package sets
 * selePosition, and the buy button opens a dialog that sets paytype. startPay then creates the
 * order and hands it to the wx path, the zfb path or a stored-balance charge. Paid orders and
 * accepted redemption codes end in CheckToken, which re-fetches user info and redraws the status.
 * The order number kept in viPbuymoudles links startPay to the later EventBus and zfb callbacks,
 * so startPay must succeed before they fire.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.PayUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.DhvipMoudle;
import com.hjq.singchina.http.model.OrderInfoMoudle;
import com.hjq.singchina.http.model.PayMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.model.VIPBuysMoudle;
import com.hjq.singchina.http.model.VIPPriceListMoudle;
import com.hjq.singchina.http.model.VIPQyListMoudle;
import com.hjq.singchina.http.model.VIPbuymoudles;
import com.hjq.singchina.http.model.WxCzMoudle;
import com.hjq.singchina.http.model.XbczResultMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The member fields are filled by ButterKnife from activity_vip_center, and the click handler
 * below is wired to that layout's view ids.
 */
public class VipCenterActivity extends MyActivity {
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.yxq)
    TextView yxq;
    @BindView(R.id.viplist)
    RecyclerView viprl;
    @BindView(R.id.dhmll)
    LinearLayout dhmll;
    @BindView(R.id.edittxt)
    EditText edittxt;
    @BindView(R.id.qrdh)
    TextView qrdh;
    @BindView(R.id.hyqtrl)
    RecyclerView hyqtrl;
    @BindView(R.id.zfbpay)
    ImageView zfbpay;
    @BindView(R.id.wxpay)
    ImageView wxpay;
    @BindView(R.id.vip_zs_icon)
    ImageView vip_zs_icon;
    /**
     * Package rows from the price-list response, replaced as a whole when it arrives;
     * selePosition, the buy button, the pay dialog and startPay all index into it.
     */
    private List<VIPPriceListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    private List<VIPQyListMoudle.ResultBean.ResultDataBean.ResultTableBean> hyqyList = new ArrayList<>();
    private MyQuickAdapter<VIPPriceListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    private MyQuickAdapter<VIPQyListMoudle.ResultBean.ResultDataBean.ResultTableBean> hyqyAd;
    /**
     * Row index of the highlighted package in mlist. It starts at 0, so the first package is
     * preselected as soon as the list binds.
     */
    private int selePosition = 0;
    /**
     * Payment method sent to the server: 12 charges the stored balance, 3 goes through
     * PayUtil.wxpay and 4 through PayUtil.zfbpay. showPayDialog resets it to 12 each time it
     * opens.
     */
    private int paytype = 12;
    /**
     * Response from the last order created by startPay. queryOrderStatus reads its order number
     * from here after a wx or zfb payment returns, so it stays null until an order has been
     * created.
     */
    private VIPbuymoudles viPbuymoudles;
    /**
     * Launches this screen without extras; everything it shows comes from cached preferences and
     * network calls.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VipCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initView() {
        // ISVIP 0 (or none stored yet) means no membership yet, 2 means expired, and any other value
        // shows the expiry date and the VIP badge. CheckToken repeats this logic after a purchase
        // or redemption, so change both together.
        if (SPUtils.getInstance().getInt("ISVIP", 0)==0){
            name.setTextColor(Color.WHITE);
            yxq.setTextColor(Color.WHITE);
            yxq.setText("暂未开通会员");
        }else if (SPUtils.getInstance().getInt("ISVIP")==2){
            name.setTextColor(Color.WHITE);
            yxq.setTextColor(Color.WHITE);
            yxq.setText("会员已过期");
        }else{
            yxq.setText("有效期至: "+SPUtils.getInstance().getString("VIPexpire"));
            vip_zs_icon.setVisibility(View.VISIBLE);
        }
        // Packages scroll sideways in a single row, and the adapter is only attached once
        // getVipPriceList's response arrives.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viprl.setLayoutManager(layoutManager);
        getVipPriceList();

        // Benefit cards are laid out two per row.
        hyqtrl.setLayoutManager(new GridLayoutManager(this,2));
        getHyqyData();

        // The avatar is cropped to a circle, and the nickname comes from the same cached user
        // info.
        Glide.with(this).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
        name.setText(SaveUserInfo.getNickName());
        // Registration is needed for delectSong to receive the "buyVip" event, and onDestroy
        // undoes it.
        registerEventBus();

        edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any text, spaces included, gives the confirm button its active look;
            // StringUtils.isEmpty only checks for zero length.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(editable.toString())){
                    dhmll.setBackgroundResource(R.drawable.vic_bg_foucs);
                    qrdh.setTextColor(Color.parseColor("#FFD78A"));
                }else{
                    dhmll.setBackgroundResource(R.drawable.vic_bg_normal);
                    qrdh.setTextColor(Color.parseColor("#ff807c7c"));
                }
            }
        });
    }

    /**
     * Left empty because initView already starts every load this screen needs.
     */
    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        unRegisterEventBus();
    }

    /**
     * Receives every String posted on the default bus, on the main thread, but acts only on
     * "buyVip", the tag that startPay passes to PayUtil.wxpay. The order number comes from
     * viPbuymoudles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delectSong(String bean) {
        if (bean.equals("buyVip")){
            queryOrderStatus(viPbuymoudles.getData().getOrderNo());
        }

    }
    /**
     * Loads the benefit cards. Each response replaces hyqyList and builds a fresh adapter bound to
     * hyqy_item. A failure is left to ResCallback's default handling, so the grid stays empty.
     */
    private void getHyqyData(){
        String leibie = "{\"paramData\": {},\"asmName\": \"VIP_权益列表\"}";
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(leibie)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        VIPQyListMoudle moudle=GsonUtils.fromJson(s,VIPQyListMoudle.class);
                        hyqyList=moudle.getResult().getResultData().getResultTable();
                        hyqyAd=new MyQuickAdapter<VIPQyListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.hyqy_item,hyqyList){

                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, VIPQyListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                                super.convert(baseViewHolder, s);
                                ImageView icon=baseViewHolder.getView(R.id.icon);
                                Glide.with(VipCenterActivity.this).load(s.getIcon()).into(icon);
                                baseViewHolder.setText(R.id.title,s.getTitle());
                                baseViewHolder.setText(R.id.desc,s.getDescription());
                            }
                        };
                        hyqtrl.setAdapter(hyqyAd);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Loads the packages into mlist and binds each one to vip_price_item, drawn highlighted or
     * plain by comparing its position with selePosition. A failed request leaves mlist empty,
     * which the buy button checks for.
     */
    private void getVipPriceList() {
        String leibie = "{\"paramData\": {},\"asmName\": \"VIP_套餐列表\"}";
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(leibie)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        VIPPriceListMoudle moudle=GsonUtils.fromJson(s,VIPPriceListMoudle.class);
                        mlist=moudle.getResult().getResultData().getResultTable();
                        adapter=new MyQuickAdapter<VIPPriceListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.vip_price_item,mlist) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, VIPPriceListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                                super.convert(baseViewHolder, s);
                                RelativeLayout bg = baseViewHolder.getView(R.id.bg);
                                // The click listener is set again on every bind, so a recycled row
                                // always reports its current position.
                                bg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Rebinding every row lets the old highlight clear and the
                                        // new one appear in the same pass. For example, after a
                                        // tap on row 2, row 0 redraws in grey and row 2 in gold.
                                        selePosition=baseViewHolder.getLayoutPosition();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                TextView month = baseViewHolder.getView(R.id.month);
                                month.setText(s.getDesciption());
                                TextView icon = baseViewHolder.getView(R.id.icon);
                                TextView nowprice = baseViewHolder.getView(R.id.nowprice);
                                TextView oldprice = baseViewHolder.getView(R.id.oldprice);
                                // The sale price is shown as a bare number because the layout
                                // supplies its own currency label, while the cost price carries ￥
                                // and is struck through.
                                nowprice.setText(""+s.getSalePrice());
                                oldprice.setText("￥"+s.getCostPrice());
                                // OR-ing keeps the paint's existing flags, such as antialiasing,
                                // and only adds the strike-through.
                                oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                if (baseViewHolder.getLayoutPosition()==selePosition){
                                    bg.setBackgroundResource(R.drawable.vipprice_item_selebg);
                                    month.setTextColor(Color.parseColor("#FFD78A"));
                                    icon.setTextColor(Color.parseColor("#FFD78A"));
                                    nowprice.setTextColor(Color.parseColor("#FFD78A"));
                                }else{
                                    bg.setBackgroundResource(R.drawable.vipprice_item_unselebg);
                                    month.setTextColor(Color.parseColor("#807F7C"));
                                    icon.setTextColor(Color.parseColor("#807F7C"));
                                    nowprice.setTextColor(Color.parseColor("#807F7C"));
                                }

                            }

                        };
                        viprl.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }


    @OnClick({R.id.back, R.id.ljkt, R.id.qrdh, R.id.wxpayll, R.id.zfbll, R.id.goweb, R.id.hyfwxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ljkt:
                // Before the price list arrives, mlist is empty and selePosition is 0. Since 0 >=
                // 0, the tap is ignored instead of indexing an empty list.
                if (selePosition >= mlist.size()) {
                    break;
                }
                showPayDialog(""+mlist.get(selePosition).getSalePrice());
                break;
            case R.id.qrdh:
                // the code is JSON-escaped so user input cannot break the request body
                String headmsg="{\"paramData\": {\"code\": "+GsonUtils.toJson(edittxt.getText().toString())+"},\"asmName\": \"会员兑换\"}";
                // Redemption goes to the same asmName endpoint as the lists, with the code typed
                // in the box.
                OkGo.<String>post(Api.startLive)
                        .headers("Authorization", Api.getHeads())
                        .upJson(headmsg)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                DhvipMoudle moudle=GsonUtils.fromJson(s,DhvipMoudle.class);
                                // A state of 1 in the first result row means the code was
                                // accepted, so the status is re-fetched. The server's message is
                                // toasted in every case.
                                if (moudle.getResult().getResultData().getResultTable().get(0).getState()==1){
                                    CheckToken();
                                }
                                ToastUtils.showShort(moudle.getResult().getResultData().getResultTable().get(0).getMsg());
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                break;
            // These two cases only swap the page-level icons. The payment method that is actually
            // sent is chosen inside showPayDialog.
            case R.id.wxpayll:
                wxpay.setImageResource(R.mipmap.pay_sele);
                zfbpay.setImageResource(R.mipmap.pay_unsele);
                break;
            case R.id.zfbll:
                zfbpay.setImageResource(R.mipmap.pay_sele);
                wxpay.setImageResource(R.mipmap.pay_unsele);
                break;
            // The screen closes first, then "AICP" is posted for whichever subscriber handles it.
            case R.id.goweb:
                finish();
                EventBus.getDefault().post("AICP");
                break;
            case R.id.hyfwxy:
                // The membership terms open in WebActivity at Api.vipservice.
                Intent intent=new Intent(this,WebActivity.class);
                intent.putExtra("webUrl", Api.vipservice);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds and shows the payment dialog for the selected package. Each open resets paytype to
     * 12, and the dialog's three method rows and its pay button all share that field.
     */
    private void showPayDialog(String money) {
        paytype = 12;
        BaseDialog.Builder dialog = new BaseDialog.Builder<BaseDialog.Builder<?>>(getActivity());
        // 设置 View
        dialog.setContentView(R.layout.dialog_paymode2);
        TextView syxb=((TextView) dialog.getContentView().findViewById(R.id.syxb));
        // balancenum is cached as a string and parsed here. The label states the rate of 10
        // balance units per ￥1, which the checks below rely on.
        syxb.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum")))+"星币可用(￥1.00=10星币）");
        TextView Rmb=((TextView) dialog.getContentView().findViewById(R.id.rmb));
        Rmb.setText(""+Double.valueOf(money));
        ImageView closedia=dialog.getContentView().findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView startpay = dialog.getContentView().findViewById(R.id.startpay);
        LinearLayout wxpayll = dialog.getContentView().findViewById(R.id.wxpayll);
        LinearLayout zfbpayll = dialog.getContentView().findViewById(R.id.zfbll);
        LinearLayout ydpayll = dialog.getContentView().findViewById(R.id.xbpayll);
        ImageView zfbpay = dialog.getContentView().findViewById(R.id.zfbpay);
        ImageView wxpay = dialog.getContentView().findViewById(R.id.wxpay);
        ImageView wbpay = dialog.getContentView().findViewById(R.id.wbpay);

        ydpayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance path can only be chosen if the stored balance covers the sale price
                // times 10. For example, a 9.9 package needs 99 units, so a balance of 80 only
                // shows the shortage toast and leaves paytype unchanged.
                if (Double.valueOf(SPUtils.getInstance().getString("balancenum"))>=mlist.get(selePosition).getSalePrice()*10) {
                    paytype = 12;
                    wxpay.setImageResource(R.mipmap.pay_unsele);
                    zfbpay.setImageResource(R.mipmap.pay_unsele);
                    wbpay.setImageResource(R.mipmap.pay_sele);
                }else{
                    toast("星币余额不足");
                }
            }
        });
        wxpayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytype = 3;
                wxpay.setImageResource(R.mipmap.pay_sele);
                zfbpay.setImageResource(R.mipmap.pay_unsele);
                wbpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        zfbpayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytype = 4;
                zfbpay.setImageResource(R.mipmap.pay_sele);
                wxpay.setImageResource(R.mipmap.pay_unsele);
                wbpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        // The dialog is dismissed before the order request goes out. Anything thrown while
        // building the request is caught here and not shown.
        startpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                    startPay();
                } catch (Exception e) {

                }
            }
        });
        // If the balance cannot cover the package, the default switches from 12 to the wx path.
        // For example, a balance of 50 against a package at 6 needs 60, so paytype becomes 3 with
        // its icon selected.
        if (Double.valueOf(SPUtils.getInstance().getString("balancenum"))<mlist.get(selePosition).getSalePrice()*10){
            paytype = 3;
            wxpay.setImageResource(R.mipmap.pay_sele);
            zfbpay.setImageResource(R.mipmap.pay_unsele);
            wbpay.setImageResource(R.mipmap.pay_unsele);
        }
        dialog.show();
    }

    /**
     * Creates an order for one unit of the selected package using the current paytype. An app id
     * is set only for the wx path, and the other paths send an empty one. The response is parsed
     * once as VIPbuymoudles to check the code, then again as the model for the chosen path.
     */
    private void startPay() {
        String appId="";
        if (paytype==3)
            appId = "YOUR_WX_APP_ID";
        VIPBuysMoudle moudle=new VIPBuysMoudle();
        moudle.setAppId(appId);
        moudle.setPayType(paytype);
        moudle.setCount(1);
        moudle.setId(mlist.get(selePosition).getId());
        String vipBuy=GsonUtils.toJson(moudle);
        OkGo.<String>post(Api.vipadd)
                .headers("Authorization", Api.getHeads())
                .upJson(vipBuy)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stored before any branch runs, because the wx and zfb completions later
                        // read its order number.
                        viPbuymoudles=GsonUtils.fromJson(s, VIPbuymoudles.class);
                        if (viPbuymoudles.getCode()!=200){
                            ToastUtils.showShort(viPbuymoudles.getMessage());
                        }else{
                            if (paytype == 3) {
                                try {
                                    WxCzMoudle wxCzMoudle = GsonUtils.fromJson(s, WxCzMoudle.class);
                                    // The order info arrives as a JSON string inside the response,
                                    // so it is parsed a second time to get the fields
                                    // PayUtil.wxpay needs.
                                    OrderInfoMoudle orderInfoMoudle = GsonUtils.fromJson(wxCzMoudle.getData().getPayData().getOrderInfo(), OrderInfoMoudle.class);
                                    PayUtil.wxpay(VipCenterActivity.this, orderInfoMoudle.getAppid(), orderInfoMoudle.getPartnerid(), orderInfoMoudle.getPrepayid(), orderInfoMoudle.getNoncestr(), orderInfoMoudle.getTimestamp(), orderInfoMoudle.getSign(),"buyVip");
                                } catch (Exception e) {
                                    toast("支付失败");
                                }
                            } else if (paytype == 4) {
                                // Playback is stopped before the zfb flow takes over the screen.
                                if (StarrySky.with().isPlaying()) {
                                    // 停止歌曲
                                    StarrySky.with().stopMusic();
                                }
                                PayMoudle payMoudle = GsonUtils.fromJson(s, PayMoudle.class);
                                Alipay(payMoudle.getData().getPayData().getOrderInfo(),payMoudle.getData().getOrderNo() );
                            } else {
                                // The balance path is settled by this response, with no separate
                                // payment step. When isPaid is true, the cached balance drops by
                                // the price times 10, for example 100 - 6*10 is stored as "40.0",
                                // and the status is refreshed. The pay message is shown either
                                // way.
                                XbczResultMoudle mxbczresult = GsonUtils.fromJson(s, XbczResultMoudle.class);
                                if (mxbczresult.isSuccess()) {
                                    if (mxbczresult.getData().isIsPaid()) {
                                        SPUtils.getInstance().put("balancenum",  "" + (Double.valueOf(SPUtils.getInstance().getString("balancenum")) - mlist.get(selePosition).getSalePrice()*10));
                                        CheckToken();
                                    }
                                }
                                toast(mxbczresult.getData().getPayMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Posts the order number for a status query but does not read the reply. On any successful
     * response it calls CheckToken, so the displayed status always comes from the user info call.
     */
    private void queryOrderStatus(String orderNo){
        String queryheader="{\"orderNo\": \""+orderNo+"\"}";
        OkGo.<String>post(Api.vipaddquery)
                .headers("Authorization", Api.getHeads())
                .upJson(queryheader)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CheckToken();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }
    /**
     * Hands the order string to PayUtil.zfbpay. Only the success callback acts, querying the order
     * stored in viPbuymoudles; the fail and confirm callbacks do nothing.
     */
    public void Alipay(String orderInfo,String orderNo) {
        PayUtil.zfbpay(new PayUtil.codeResultClickInterface() {
            @Override
            public void ZFBSuccess(String type) {
                queryOrderStatus(viPbuymoudles.getData().getOrderNo());
            }
            @Override
            public void ZFBFail(String type) {

            }
            @Override
            public void ZFBResultQueRen(String type) {
            }
        }, getActivity(), orderInfo);
    }

    /**
     * Re-fetches user info and caches ISVIP and VIPexpire, then redraws the status with the same
     * three-way choice as initView. It is the shared end point for redemption, balance payment and
     * order queries.
     */
    private void CheckToken() {
        OkGo.<String>get(Api.userinfo).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserInfoMoudle userInfoMoudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                SPUtils.getInstance().put("ISVIP",userInfoMoudle.getData().getIsVip());
                SPUtils.getInstance().put("VIPexpire",userInfoMoudle.getData().getExpire());
                if (SPUtils.getInstance().getInt("ISVIP")==0){
                    name.setTextColor(Color.WHITE);
                    yxq.setTextColor(Color.WHITE);
                    yxq.setText("暂未开通会员");
                }else if (SPUtils.getInstance().getInt("ISVIP")==2){
                    name.setTextColor(Color.WHITE);
                    yxq.setTextColor(Color.WHITE);
                    yxq.setText("会员已过期");
                }else{
                    yxq.setText("有效期至: "+SPUtils.getInstance().getString("VIPexpire"));
                    vip_zs_icon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
