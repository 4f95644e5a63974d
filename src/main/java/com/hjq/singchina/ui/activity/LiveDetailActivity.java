/*
 * Shows one live room's preview page for a room id taken from the Intent. initData stores the id,
 * and getData then sends two independent POST requests: one for the room header and its actors,
 * and one for up to 100 other rooms with this room left out. Each successful reply fills its views
 * and builds a new adapter, so the two lists can appear in either order. liveRoomStatus, set from
 * the header reply, decides what the main button does. yuyueLive posts a subscription and then
 * updates either the header or one row of the other-rooms list.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.Util;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.LiveMoreBean;
import com.hjq.singchina.http.model.LiveMoreListMoudle;
import com.hjq.singchina.http.model.LiveRoomDetailMoudle;
import com.hjq.singchina.http.model.LiveShareBean;
import com.hjq.singchina.http.model.RoomInfoMoudle2;
import com.hjq.singchina.http.model.RoomSubscribeBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.GuanzhongWatchLiveActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** 直播 */
public class LiveDetailActivity extends MyActivity {

    @BindView(R.id.usertx)
    ImageView usertx;
    @BindView(R.id.livename)
    TextView livename;
    @BindView(R.id.kbsj)
    TextView kbsj;
    @BindView(R.id.yyrs)
    TextView yyrs;
    @BindView(R.id.zbzrrl)
    RecyclerView zbzrrl;
    @BindView(R.id.zbjrl)
    RecyclerView zbjrl;
    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.yuyue)
    TextView yuyue;

    private MyQuickAdapter<LiveRoomDetailMoudle.DataBean.ActorsBean> actorAd;
    private MyQuickAdapter<LiveMoreListMoudle.DataBean> liveAd;
    private LiveRoomDetailMoudle moudle;
    /**
     * Filled from the "roomId" extra in initData, and sent unchanged in every request this page
     * makes.
     */
    private String  roomId="";
    private int       liveRoomStatus = 0; //直播状态，0 未预约 ，1 已预约 ， 2 直播中

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launcher be called with a non-Activity context. Rows in the
     * other-rooms list call it too, so each row tap puts another instance of this page on top.
     */
    public static void goLiveDetailActivity( Context context, String roomId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initView() {

        // Actors scroll sideways, and nested scrolling is turned off so this strip does not pass
        // its scroll events to a parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zbzrrl.setLayoutManager(layoutManager);
        zbzrrl.setHasFixedSize(true);
        zbzrrl.setNestedScrollingEnabled(false);

        // Other rooms use a vertical list. Neither list gets an adapter until getData's replies
        // arrive.
        LinearLayoutManager liveLayoutManager = new LinearLayoutManager(this);
        zbjrl.setLayoutManager(liveLayoutManager);

    }

    @Override
    protected void initData() {
        // getData needs roomId to be set first, because both request bodies include it.
        roomId=getIntent().getStringExtra("roomId");
        getData();

    }

    private void getData() {
        // One-field JSON built by concatenation, e.g. roomId abc gives {"roomId": "abc"}.
        String pathjson = "{\"roomId\": \"" + roomId + "\"}";
        OkGo.<String>post(Api.roompreview)
                .headers("Authorization", Api.getHeads())
                .upJson(pathjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Kept in the field so that yuyueLive can read the subscriber count later.
                        moudle = GsonUtils.fromJson(s, LiveRoomDetailMoudle.class);
                        if (moudle.isSuccess()) {
                            // The room snapshot is drawn with rounded corners of radius 4 on all
                            // sides.
                            Glide.with(LiveDetailActivity.this).load(moudle.getData().getRoomSnapshot()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(LiveDetailActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(usertx);
                            livename.setText(moudle.getData().getRoomTitle());
                            kbsj.setText(moudle.getData().getPlanStartTime() + "开播");
                            // A live room takes precedence over subscription. If neither flag is
                            // set, the button keeps its layout text and liveRoomStatus stays 0, so
                            // a tap subscribes.
                            if (moudle.getData().isIsLive()){
                                yuyue.setText("进入直播间");
                                liveRoomStatus = 2; //进行中
                            }else if (moudle.getData().isIsSubscribe()){
                                liveRoomStatus = 1; //已预约
                                yuyue.setBackgroundResource(R.mipmap.an_btnbg);
                                yuyue.setText("已预约");
                                yuyue.setTextColor(Color.parseColor("#807C7C"));
                            }
                            // Appending "" turns the int into a string, so setText does not treat
                            // the count as a resource id.
                            yyrs.setText(moudle.getData().getSubscribeCount() + "");

                            jieshao.setText(moudle.getData().getDescription());

                            // Replaces the empty default list with the reply's actors and builds
                            // the actor adapter over that list.
                            actorList = moudle.getData().getActors();
                            initActorAd();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go only to ResCallback's own handling, and the views keep their
                        // layout defaults.
                        super.onError(call, response, e);

                    }

                });

        // Runs alongside the header request: page 1, up to 100 rooms, empty keyword, with the
        // current room excluded through withoutRoomId.
        LiveMoreBean bean = new LiveMoreBean();
        bean.setPage(1);
        bean.setPageSize(100);
        LiveMoreBean.QueryBean qurybean = new LiveMoreBean.QueryBean();
        qurybean.setKeyword("");
        qurybean.setWithoutRoomId(roomId);
        bean.setQuery(qurybean);
        pathjson = GsonUtils.toJson(bean);

        OkGo.<String>post(Api.roompreviewList)
                .headers("Authorization", Api.getHeads())
                .upJson(pathjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // This local hides the field moudle, so the header data is left untouched.
                        LiveMoreListMoudle moudle = GsonUtils.fromJson(s, LiveMoreListMoudle.class);
                        if (moudle.isSuccess()) {
                            // The adapter is built over this same list object, which is why
                            // yuyueLive can change liveList and then notify liveAd.
                            liveList = moudle.getData();
                            initLiveRl();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                });


    }


    private void initLiveRl() {
        // Built anew on each reply. Every row bind sets fresh click listeners that capture that
        // row's item.
        liveAd = new MyQuickAdapter<LiveMoreListMoudle.DataBean>(R.layout.liverl_item, liveList) {
            @Override
            protected void convert(BaseViewHolder helper, LiveMoreListMoudle.DataBean item) {
                super.convert(helper, item);
                RelativeLayout ll = helper.getView(R.id.rl);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goLiveDetailActivity(LiveDetailActivity.this, item.getRoomId());
                    }
                });
                ImageView tx = helper.getView(R.id.tx);
                Glide.with(LiveDetailActivity.this).load(item.getRoomSnapshot()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(LiveDetailActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(tx);
                helper.setText(R.id.livename, item.getRoomTitle());
                helper.setText(R.id.time, item.getPlanStartTime() + "开播");
                TextView yuyue = helper.getView(R.id.yuyue);

                // Subscribed rows get the grey button, and all other rows get the bright "立即预约"
                // button.
                if (item.isIsSubscribe()) {
                    yuyue.setText("已预约");
                    yuyue.setBackgroundResource(R.mipmap.an_btnbg);
                    yuyue.setTextColor(Color.parseColor("#807C7C"));
                } else {
                    yuyue.setText("立即预约");
                    yuyue.setBackgroundResource(R.mipmap.liang_btnbg);
                    yuyue.setTextColor(Color.parseColor("#5B3609"));
                }

                yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows that are already subscribed ignore taps. The position is read with
                        // getAdapterPosition at tap time, so it matches the row's index in
                        // liveList.
                        if (!item.isIsSubscribe()) {
                            yuyueLive(item.getRoomId(), 1, helper.getAdapterPosition());

                        }


                    }
                });

            }
        };

        zbjrl.setAdapter(liveAd);
    }

    /**
     * Both lists start empty, and the reply data replaces them before their adapters are built.
     */
    private List<LiveRoomDetailMoudle.DataBean.ActorsBean> actorList = new ArrayList<>();
    private List<LiveMoreListMoudle.DataBean>              liveList  = new ArrayList<>();

    private void initActorAd() {
        // Each actor row shows a circle-cropped avatar and the nickname, and a tap opens that
        // account's homepage.
        actorAd = new MyQuickAdapter<LiveRoomDetailMoudle.DataBean.ActorsBean>(R.layout.actrorl_item, actorList) {
            @Override
            protected void convert(BaseViewHolder helper, LiveRoomDetailMoudle.DataBean.ActorsBean item) {
                super.convert(helper, item);
                LinearLayout ll = helper.getView(R.id.ll);
                ImageView image = helper.getView(R.id.tx);
                Glide.with(LiveDetailActivity.this).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
                helper.setText(R.id.name, item.getNickName());
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(LiveDetailActivity.this, item.getAccountId());
                    }
                });
            }
        };
        zbzrrl.setAdapter(actorAd);
    }

    @Override
    @OnClick({R.id.back, R.id.share, R.id.yuyue})
    public void onClick(View view) {
        // ButterKnife binds this handler to the back, share and main buttons.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                getShareImg();
                break;
            case R.id.yuyue:

                // State 0 subscribes with type 0, which updates the header. State 2 opens the
                // watch flow through Util. State 1 does nothing, so repeated taps send no second
                // subscription.
                if (liveRoomStatus == 0) {
                    yuyueLive(roomId, 0, -1);
                } else if (liveRoomStatus == 2) {

                    Util.toGuanzhongWatchLiveActivity(LiveDetailActivity.this,roomId);

                }


                break;

        }
    }


    /**
     * This is a chain: IM login, then join the room's group, then open GuanzhongWatchLiveActivity.
     * A login error is logged and shown, and no page is opened.
     */
    public void LoginIM(String UserSig, String imAccount, RoomInfoMoudle2 moudle) {
        TUIKit.login(imAccount, UserSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //登陆成功 加入群组
                JoinGroup(moudle.getData().getImGroupId(), moudle);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("qwer", "err=" + errCode + "-errMsg=" + errMsg);
                toast("进入直播间失败，请重试");
            }
        });

    }

    private void JoinGroup(String groupId, RoomInfoMoudle2 moudle) {

        // Both callbacks build the same Intent. The room data goes into the "TMRoomMoudle" extra
        // only when moudle is not null.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //加入群组失败也照样进入直播间
                Log.e("qwer", "加入群组失败= " + code + ", desc = " + desc + "--" + groupId);

                Intent intent = new Intent(LiveDetailActivity.this,GuanzhongWatchLiveActivity.class);
                if (moudle != null ){
                    intent.putExtra("TMRoomMoudle",moudle.getData());
                }

                startActivity(intent);

            }

            @Override
            public void onSuccess() {
                Log.e("qwer", "加入群组成功= " + groupId);

                Intent intent = new Intent(LiveDetailActivity.this,GuanzhongWatchLiveActivity.class);
                if (moudle != null ){
                    intent.putExtra("TMRoomMoudle",moudle.getData());
                }
                startActivity(intent);



            }
        });
    }

    /**
     * type 0 updates this page's header; any other type updates liveList at rlPosition.
     * subscribeRoomId is sent as the room id.
     */
    private void yuyueLive(String subscribeRoomId, int type, int rlPosition) {
        // The request body holds the room id plus fixed tracking fields, serialised with Gson.
        RoomSubscribeBean subscribeBean = new RoomSubscribeBean();
        subscribeBean.setRoomId(subscribeRoomId);
        subscribeBean.setUtm_campaign("singchinalive2021");
        subscribeBean.setUtm_content("");
        subscribeBean.setUtm_media("android");
        subscribeBean.setUtm_source("singchina");
        subscribeBean.setUtm_term("enter_app");
        String params = GsonUtils.toJson(subscribeBean);




        OkGo.<String>post(Api.roomsubscribe)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle result = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (result.isSuccess()) {
                            // Type 0 marks the header as subscribed (state 1) and shows the
                            // fetched count plus one without refetching, e.g. 12 becomes 13. If
                            // the header reply never arrived, the count text is left as it was.
                            if (type == 0) {
                                liveRoomStatus = 1;
                                if (moudle != null && moudle.getData() != null) {
                                    yyrs.setText((moudle.getData().getSubscribeCount() +1)+ "" );
                                }
                                yuyue.setText("已预约");
                                yuyue.setBackgroundResource(R.mipmap.an_btnbg);
                                yuyue.setTextColor(Color.parseColor("#807C7C"));



                            } else {
                                // Sets the row item's flag and rebinds only that row. The row then
                                // shows the grey button and ignores further taps.
                                liveList.get(rlPosition).setIsSubscribe(true);
                                liveAd.notifyItemChanged(rlPosition);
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
     * Sends the room id and a fixed share name as JSON to CommonShareUtil, which carries out the
     * share.
     */
    public void getShareImg(){

        LiveShareBean bean =new LiveShareBean();
        LiveShareBean.ParamDataBean paramDataBean = new LiveShareBean.ParamDataBean();
        paramDataBean.setRoomid(roomId);
        bean.setAsmName("直播分享");
        bean.setParamData(paramDataBean);
        String params = GsonUtils.toJson(bean);
        CommonShareUtil.getCommonShareUtil().startShare(this,params);




    }
}
