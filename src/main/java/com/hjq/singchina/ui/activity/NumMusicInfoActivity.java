/*
 * Shows one product's detail page: initData fetches the product by the id passed to start(), then
 * fills the header images, the buyer-avatar carousel, a six-slot invitation grid, the countdown,
 * the buy button and the owned-item section from the first entry of the returned products list.
 * onResume calls getRealName on every return to the page, and that request stores the
 * authentication flag later read by the buy click. Both requests post JSON to Api.startLive and
 * tell the operations apart by the asmName field. The parsed response in moudle is the state
 * shared with onClick and lqKt, so any click that reads it waits for the detail request to
 * succeed. ProductId must be set in initView before initData builds its request.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.NFTInfoMoudle;
import com.hjq.singchina.http.model.NFTInviBean;
import com.hjq.singchina.http.model.NumMusicInfoBean;
import com.hjq.singchina.http.model.RealManMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ZjgmView;
import com.hjq.singchina.widget.AutoPollRecyclerView;
import com.hjq.singchina.widget.GallerySnapHelper;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * desc   : 数字藏品详情页
 */
public class NumMusicInfoActivity extends MyActivity {

    /**
     * Product id read from the launching intent under the key "ProductId". It is sent as
     * paramData.productId in the detail request, and it stays null if the caller passed no extra.
     */
    private String ProductId;
    @BindView(R.id.titlebg)
    LinearLayout titlebg;
    @BindView(R.id.rl)
    AutoPollRecyclerView autorl;
    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.zztx)
    ImageView zztx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.zzname)
    TextView zzname;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.xlnum)
    TextView xlnum;
    @BindView(R.id.xqimg)
    ImageView xqimg;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.scname)
    TextView scname;
    @BindView(R.id.rztime)
    TextView rztime;
    @BindView(R.id.haxinum)
    TextView haxinum;
    @BindView(R.id.cdv)
    CountdownView cdv;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.buymusic)
    TextView buymusic;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cpbhll)
    LinearLayout cpbhll;
    @BindView(R.id.gmxqrl)
    RelativeLayout gmxqrl;
    @BindView(R.id.buyrl)
    RelativeLayout buyrl;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.buyicon)
    ImageView buyicon;
    @BindView(R.id.lstten)
    TextView lstten;
    @BindView(R.id.kt_fl)
    FrameLayout kt_fl;
    @BindView(R.id.ktimg)
    ImageView ktimg;
    @BindView(R.id.yqnum)
    TextView yqnum;
    @BindView(R.id.yqrl)
    RecyclerView yqrl;
    @BindView(R.id.centerimg)
    ImageView centerimg;
    @BindView(R.id.kt_txt_icon)
    ImageView kt_txt_icon;
    @BindView(R.id.yqll)
    LinearLayout yqll;
    @BindView(R.id.buyok)
    LinearLayout buyok;
    @BindView(R.id.btmview)
    View btmview;
    @BindView(R.id.yqview)
    View yqview;
    @BindView(R.id.cpbhv)
    View cpbhv;
    @BindView(R.id.cpgmv)
    View cpgmv;
    @BindView(R.id.ks_ll)
    LinearLayout ks_ll;
    @BindView(R.id.ks_tv)
    TextView ks_tv;
    @BindView(R.id.nobuy)
    LinearLayout nobuy;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    /**
     * Copied from the "showbottom" extra, which defaults to false. When true, the buyok layout is
     * made visible; otherwise it keeps the visibility set in the layout.
     */
    private boolean showbottom;
    /**
     * Parsed detail response. It stays null until the detail request returns. onClick returns
     * early while it is null for share, xuanyao, zjgm and lstten, because those branches and lqKt
     * read the first element of its products list.
     */
    private NFTInfoMoudle moudle;

    /**
     * Adapter for the invitation grid, built once in initYqRl over yqList.
     */
    private MyQuickAdapter<NFTInviBean> yqAd;
    /**
     * Holds exactly six slot objects created in initYqRl. initData changes the first entries in
     * place and never adds to the list, so the adapter, which holds this same list, only needs
     * notifyDataSetChanged to redraw.
     */
    private List<NFTInviBean> yqList = new ArrayList<>();
    /**
     * Side length of the square detail image: the app screen width minus 15dp on each side.
     */
    private int imgWidth;
    /**
     * IsAuth value from the first row of the real-name response. It is 0 by default until that
     * response is parsed, and while it is 0 the buy click shows the verification dialog instead of
     * acting.
     */
    private int isRealMan;
    private GallerySnapHelper mGallerySnapHelper;

    /**
     * Extra keys here must match the ones initView reads: "ProductId" and "showbottom".
     */
    public static void start(Context context, String productId,boolean showbottom) {
        Intent intent = new Intent(context, NumMusicInfoActivity.class);
        intent.putExtra("ProductId", productId);
        intent.putExtra("showbottom", showbottom);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_music_info;
    }

    @Override
    protected void initView() {
        // Read first, because initData builds its request body from this id.
        ProductId = getIntent().getStringExtra("ProductId");
        showbottom = getIntent().getBooleanExtra("showbottom", false);
        if (showbottom) {
            buyok.setVisibility(View.VISIBLE);
        }
        // Switches the title bar background between the opaque colour #1A1919 and fully
        // transparent at a 260dp scroll offset. Example: at density 3 the threshold is 780px, so
        // scrollY 800 gives the opaque bar and scrollY 500 the transparent one.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= SizeUtils.dp2px(260)) {
                    titlebg.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    titlebg.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        // Example: on a 1080px-wide screen at density 3, 1080 - 45 - 45 = 990, so the image
        // becomes 990 by 990 px.
        imgWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(15) - SizeUtils.dp2px(15);
        LinearLayout.LayoutParams imgps = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        // The left and right 15dp margins match the width subtracted above, so the image spans the
        // screen between them. The 80dp bottom margin leaves space below it.
        imgps.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(20), SizeUtils.dp2px(15), SizeUtils.dp2px(80));
        xqimg.setLayoutParams(imgps);
        initYqRl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so when the user returns from RealManActivity (opened by the
        // buy dialog) isRealMan reflects the new status.
        getRealName();
    }

    private void getRealName() {
        // Sends a fixed JSON body with empty paramData; only the asmName selects the real-name
        // check.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"NFT_是否实名\"}").execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Reads IsAuth from the first row of the result table. A missing row or
                        // any parse failure is caught and leaves isRealMan at its previous value.
                        try {
                            RealManMoudle realManMoudle = GsonUtils.fromJson(s, RealManMoudle.class);
                            isRealMan = realManMoudle.getResult().getResultData().getResultTable().get(0).getIsAuth();
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors go to ResCallback's default handling, and isRealMan keeps its
                        // last value.
                        super.onError(call, response, e);
                    }
                });
    }

    private void initYqRl(){
        // Two columns over six slots gives three rows.
        yqrl.setLayoutManager(new GridLayoutManager(NumMusicInfoActivity.this, 2));
        // Fixed at six to match the "/6" counters that initData writes. Every slot starts empty.
        for (int i = 0; i < 6; i++) {
            NFTInviBean slot = new NFTInviBean();
            slot.setHavePeople(false);
            yqList.add(slot);
        }
        yqAd = new MyQuickAdapter<NFTInviBean>(R.layout.kt_yq_item, yqList) {

            @Override
            protected void convert(BaseViewHolder helper, NFTInviBean item) {
                super.convert(helper, item);
                ImageView avatar = helper.getView(R.id.tx);
                LinearLayout ll = helper.getView(R.id.ztbg);
                // Both branches set the background, the avatar and the name, so a recycled holder
                // never keeps the previous slot's avatar or text. A filled slot gets a
                // circle-cropped avatar and the invitee's nickname; an empty slot gets the default
                // icon and the invite prompt text.
                if (item.isHavePeople()) {
                    ll.setBackgroundResource(R.mipmap.nm_yq_selectbg);
                    GlideApp.with(NumMusicInfoActivity.this)
                            .load(item.getTx())
                            .circleCrop()
                            .into(avatar);
                    helper.setText(R.id.name, item.getName());
                }else {
                    ll.setBackgroundResource(R.drawable.payzy_bg2);
                    avatar.setImageResource(R.mipmap.default_icon);
                    helper.setText(R.id.name, "点击邀请好友");
                }
            }
        };
        yqrl.setAdapter(yqAd);
    }

    /**
     * Created only by initRl, which runs only when the buy list is not empty.
     */
    private MyQuickAdapter<NFTInfoMoudle.ResultBean.ResultDataBean.BuylistBean> oneadapter;
    /**
     * Builds the horizontal buyer-avatar carousel over mlist as it is at call time, so initData
     * assigns mlist before calling this.
     */
    private void initRl() {
        mGallerySnapHelper = new GallerySnapHelper();
        LinearLayoutManager layoutManager = new LinearLayoutManager(NumMusicInfoActivity.this, RecyclerView.HORIZONTAL, false);
        autorl.setLayoutManager(layoutManager);
        oneadapter = new MyQuickAdapter<NFTInfoMoudle.ResultBean.ResultDataBean.BuylistBean>(R.layout.nummusic_people_item, mlist) {

            @Override
            protected void convert(BaseViewHolder helper, NFTInfoMoudle.ResultBean.ResultDataBean.BuylistBean item) {
                super.convert(helper, item);
                ImageView view = helper.getView(R.id.tx);
                Glide.with(NumMusicInfoActivity.this).load(item.getAvatar()).into(view);
            }
        };
        // The adapter must be set before start(), so the auto-polling list has items to scroll
        // through.
        autorl.setAdapter(oneadapter);
        autorl.start();
        // The snap helper is attached to the same list that is auto-polling.
        mGallerySnapHelper.attachToRecyclerView(autorl);
        // Tells the adapter not to run its item animation for the first 100 positions.
        oneadapter.setNotDoAnimationCount(100);
    }

    /**
     * Replaced by the response's buy list in initData. It stays an empty list when there are no
     * buyers.
     */
    private List<NFTInfoMoudle.ResultBean.ResultDataBean.BuylistBean> mlist = new ArrayList<>();

    @Override
    protected void initData() {
        // The request body is the NumMusicInfoBean serialized by Gson, with the asmName and
        // ProductId placed under paramData.
        NumMusicInfoBean numMusicInfoBean = new NumMusicInfoBean();
        numMusicInfoBean.setAsmName("NFT_产品详情");
        NumMusicInfoBean.ParamDataBean paramDataBean = new NumMusicInfoBean.ParamDataBean();
        paramDataBean.setProductId(ProductId);
        numMusicInfoBean.setParamData(paramDataBean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(GsonUtils.toJson(numMusicInfoBean)).execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If isSuccess is false, no view is changed and moudle still holds the
                        // parsed object, so the click guards let those clicks through.
                        moudle = GsonUtils.fromJson(s, NFTInfoMoudle.class);
                        if (moudle.isSuccess()) {
                            Glide.with(NumMusicInfoActivity.this).load(moudle.getResult().getResultData().getProducts().get(0).getBgPicture()).into(top_bg);
                            GlideApp.with(NumMusicInfoActivity.this).load(moudle.getResult().getResultData().getProducts().get(0).getAvatar())
                                    .circleCrop()
                                    .into(zztx);
                            Glide.with(getActivity())
                                    .load(moudle.getResult().getResultData().getProducts().get(0).getProductdetails())
                                    .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                                    .into(xqimg);
                            name.setText(moudle.getResult().getResultData().getProducts().get(0).getName());
                            zzname.setText(moudle.getResult().getResultData().getProducts().get(0).getAuthor());
                            // Limit count plus a unit suffix; for example, a count of 500 shows
                            // "500份".
                            xlnum.setText(moudle.getResult().getResultData().getProducts().get(0).getLimitCount() + "份");
                            // Buyer count in brackets; for example, three buyers show "(3)".
                            num.setText("(" + moudle.getResult().getResultData().getBuylist().size() + ")");
                            // The carousel is built only when there is at least one buyer.
                            if (moudle.getResult().getResultData().getBuylist().size() > 0) {
                                mlist = moudle.getResult().getResultData().getBuylist();
                                initRl();
                            }
                            // Type 1 products show the invitation section and the extra icon;
                            // other types leave those views as they are in the layout.
                            if (moudle.getResult().getResultData().getProducts().get(0).getType() == 1){
                                kt_txt_icon.setVisibility(View.VISIBLE);
                                yqll.setVisibility(View.VISIBLE);
                                yqview.setVisibility(View.VISIBLE);
                                yqrl.setVisibility(View.VISIBLE);
                                if (moudle.getResult().getResultData().getInvitedlist() != null) {
                                    // Copies invitees into the fixed slots. Example: 4 invitees
                                    // fill slots 0 to 3 and show "已邀请4/6". With 9 invitees only
                                    // the first six are copied and the counter is capped at
                                    // "已邀请6/6".
                                    if (moudle.getResult().getResultData().getInvitedlist().size() <= 6) {
                                        for (int i = 0; i < moudle.getResult().getResultData().getInvitedlist().size(); i++) {
                                            yqList.get(i).setHavePeople(true);
                                            yqList.get(i).setName(moudle.getResult().getResultData().getInvitedlist().get(i).getNickName());
                                            yqList.get(i).setTx(moudle.getResult().getResultData().getInvitedlist().get(i).getAvatar());
                                        }
                                        yqnum.setText("已邀请"+moudle.getResult().getResultData().getInvitedlist().size()+"/6");
                                    }else {
                                        for (int i = 0; i < 6; i++) {
                                            yqList.get(i).setHavePeople(true);
                                            yqList.get(i).setName(moudle.getResult().getResultData().getInvitedlist().get(i).getNickName());
                                            yqList.get(i).setTx(moudle.getResult().getResultData().getInvitedlist().get(i).getAvatar());
                                        }
                                        yqnum.setText("已邀请6/6");
                                    }
                                    yqAd.notifyDataSetChanged();
                                } else {
                                    // A null invite list leaves all six slots empty, so the
                                    // adapter is not notified.
                                    yqnum.setText("已邀请0/6");
                                }
                            }
                            // Status 0 is before sale: the countdown runs from now to
                            // StartTimeFormat, with the span measured in unit 1, which is
                            // milliseconds in TimeUtils. Only type 1 products get button text
                            // here.
                            if (moudle.getResult().getResultData().getProducts().get(0).getProductStatus() == 0){
                                cdv.start(TimeUtils.getTimeSpanByNow(moudle.getResult().getResultData().getProducts().get(0).getStartTimeFormat(), 1));
                                ks_ll.setVisibility(View.GONE);
                                if (moudle.getResult().getResultData().getProducts().get(0).getType() == 1) {
                                    // A null list or fewer than six invitees shows the
                                    // invite-to-unlock text; six or more shows the waiting text.
                                    if (moudle.getResult().getResultData().getInvitedlist() == null
                                            || moudle.getResult().getResultData().getInvitedlist().size() < 6) {
                                        buy.setText("邀请好友0元解锁");
                                    } else {
                                        buy.setText("等待开售");
                                    }
                                }
                            }else if (moudle.getResult().getResultData().getProducts().get(0).getProductStatus() == 1){
                                cdv.setVisibility(View.GONE);
                                ks_tv.setVisibility(View.GONE);
                                if (moudle.getResult().getResultData().getProducts().get(0).getType() == 1) {
                                    if (moudle.getResult().getResultData().getInvitedlist() == null
                                            || moudle.getResult().getResultData().getInvitedlist().size() < 6) {
                                        buy.setText("邀请好友0元解锁");
                                    } else {
                                        buy.setText("立即领取");
                                    }
                                }else {
                                    buy.setText("立即抢购");
                                }
                            }else {
                                // Any status other than 0 or 1 shows the sold-out text. The buy
                                // click detects this state by the "已售" substring of the button
                                // text.
                                cdv.setVisibility(View.GONE);
                                ks_tv.setVisibility(View.GONE);
                                buy.setText("已售罄");
                                btmview.setVisibility(View.VISIBLE);
                            }
                            // A non-empty BuyTime marks the product as owned. The certificate
                            // section is shown, and the collector name comes from the locally
                            // saved nickname, not from the response.
                            if (!StringUtils.isEmpty(moudle.getResult().getResultData().getProducts().get(0).getBuyTime())) {
                                cpbhv.setVisibility(View.VISIBLE);
                                cpbhll.setVisibility(View.VISIBLE);
                                cpgmv.setVisibility(View.VISIBLE);
                                gmxqrl.setVisibility(View.VISIBLE);
                                tip_tv.setVisibility(View.VISIBLE);
                                buyicon.setVisibility(View.VISIBLE);
                                bianhao.setText(moudle.getResult().getResultData().getProducts().get(0).getProductCode());
                                scname.setText(SaveUserInfo.getNickName());
                                rztime.setText(moudle.getResult().getResultData().getProducts().get(0).getBuyTime());
                                haxinum.setText(moudle.getResult().getResultData().getProducts().get(0).getHash());
                                // ks_tv is shown again here even if a status branch above hid it,
                                // because for an owned item it carries the prompt to view the
                                // item.
                                ks_tv.setVisibility(View.VISIBLE);
                                if (moudle.getResult().getResultData().getProducts().get(0).getIsMusic() == 1) {
                                    ks_tv.setText("此音乐藏品已购买，点击欣赏");
                                } else {
                                    ks_tv.setText("此数字藏品已购买，点击欣赏");
                                }
                            } else {
                                // Not owned: the nobuy block shows the price converted to a string
                                // by concatenation.
                                nobuy.setVisibility(View.VISIBLE);
                                price.setText(moudle.getResult().getResultData().getProducts().get(0).getPrice() + "");
                            }
                            // For music items (IsMusic 1), the picture goes into centerimg with
                            // radius 2 and both icons use the music icon. For other items, buyrl
                            // is hidden, the picture goes into ktimg inside kt_fl with radius 4,
                            // and the labels and icons change.
                            if (moudle.getResult().getResultData().getProducts().get(0).getIsMusic() == 1) {
                                Glide.with(getActivity())
                                        .load(moudle.getResult().getResultData().getProducts().get(0).getProductPicture())
                                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 2, GlideRoundedCornersTransform.CornerType.ALL)))
                                        .into(centerimg);
                                icon.setImageResource(R.mipmap.st_icon);
                                buyicon.setImageResource(R.mipmap.st_icon);
                            }else {
                                buyrl.setVisibility(View.GONE);
                                kt_fl.setVisibility(View.VISIBLE);
                                Glide.with(getActivity())
                                        .load(moudle.getResult().getResultData().getProducts().get(0).getProductPicture())
                                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                                        .into(ktimg);
                                buymusic.setText("购买永久解锁此藏品");
                                icon.setImageResource(R.mipmap.sk_icon);
                                buyicon.setImageResource(R.mipmap.sk_icon);
                                lstten.setText("试看藏品");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure moudle stays null, so the guarded clicks do nothing.
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick({R.id.back, R.id.buy, R.id.nm_zz_icon, R.id.zjgm, R.id.share, R.id.xuanyao, R.id.lstten})
    @Override
    public void onClick(View view) {
        // Only share, xuanyao, zjgm and lstten read moudle. Back, the transfer icon and buy still
        // respond before data arrives; buy decides by the button text alone.
        if (moudle == null && (view.getId() == R.id.share || view.getId() == R.id.xuanyao
                || view.getId() == R.id.zjgm || view.getId() == R.id.lstten)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Builds the JSON by string concatenation around the first product's id. xuanyao
                // below builds the same body with a different asmName.
                String sharejson = "{\"paramData\": {\"productId\": \"" + moudle.getResult().getResultData().getProducts().get(0).getId() + "\"},\"asmName\": \"NFT_邀请分享\"}";
                // Logs the built share JSON under the tag "qwer".
                Log.i("qwer","sharejson="+sharejson);
                CommonShareUtil.getCommonShareUtil().startShare(this, sharejson);
                break;
            case R.id.xuanyao:
                String sharejson2 = "{\"paramData\": {\"productId\": \"" + moudle.getResult().getResultData().getProducts().get(0).getId() + "\"},\"asmName\": \"NFT_炫耀分享\"}";
                CommonShareUtil.getCommonShareUtil().startShare(this, sharejson2);
                break;
            case R.id.zjgm:
                // Opens a custom popup that receives only the product id.
                new XPopup.Builder(this)
                        .asCustom(new ZjgmView(this, moudle.getResult().getResultData().getProducts().get(0).getId()))
                        .show();
                break;
            case R.id.buy:
                // Buy decides by the text initData put on the button. A sold-out text shows a
                // toast. Otherwise, an unverified user (isRealMan 0) gets the dialog. A verified
                // user triggers lqKt only on exact "立即领取"; any other text does nothing.
                if (buy.getText().toString().contains("已售")) {
                    ToastUtils.showShort("该商品已卖完~");
                } else {
                    if (isRealMan == 0) {
                        new MessageDialog.Builder(this)
                                .setMessage("购买数字藏品需进行实名认证")
                                .setTitle("实名认证")
                                .setTitleSize(20)
                                .setMessageSize(16)
                                .setConfirm("前往认证")
                                .setCancel("我再想想")
                                .setConfirmTextColor(Color.parseColor("#FF4A40"))
                                .setConfirmTextSize(18)
                                .setCancelTextColor(Color.parseColor("#262020"))
                                .setCancelTextSize(18)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Opens real-name verification; the status is fetched
                                        // again in onResume when the user comes back.
                                        RealManActivity.start(NumMusicInfoActivity.this);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                })
                                .show();
                    }else {
                        if (buy.getText().toString().equals("立即领取")) {
                            lqKt();
                        }
                    }
                }
                break;
            case R.id.lstten:
                // Music items open the player and other items open the image viewer; each receives
                // the whole parsed response.
                if (moudle.getResult().getResultData().getProducts().get(0).getIsMusic() == 1) {
                    PlayNumMuiscActivity.start(this, moudle);
                }else {
                    NumImageInfoActivity.start(this, moudle);
                }
                break;
            case R.id.nm_zz_icon:
                // Only an informational dialog: the cancel text is empty and both listeners do
                // nothing.
                new MessageDialog.Builder(this)
                        .setMessage("转赠功能将在后续上线，敬请期待？")
                        .setTitleSize(20)
                        .setMessageSize(16)
                        .setConfirm("我知道了")
                        .setCancel("")
                        .setConfirmTextColor(Color.parseColor("#262020"))
                        .setConfirmTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    //开通
    private void lqKt() {
        // Posts only the first product's id to Api.nftgot. The success handler is empty, so the
        // page keeps its current state after the call, and errors go to ResCallback's default
        // handling.
        String s = "{\"productId\": \""+moudle.getResult().getResultData().getProducts().get(0).getId()+"\"}";
        OkGo.<String>post(Api.nftgot)
                .headers("Authorization", Api.getHeads())
                .upJson(s)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
