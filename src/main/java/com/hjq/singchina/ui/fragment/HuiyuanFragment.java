/*
 * Builds the membership screen: a status card, a banner carousel with a title line, and three
 * horizontal lists of songs and programmes. onResume sets the status card from values stored in
 * SPUtils. initView fills the profile header, gives the three RecyclerViews horizontal layout
 * managers and calls initBanner, whose response fills the lists and the carousel. initData makes a
 * second request that also writes the title view `biaoti`, so whichever response is handled last
 * decides the title until the carousel changes page. LoginIM logs into IM, then JoinGroup joins
 * the room's group and opens the live-watching screen.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.JiemudanListMoudle;
import com.hjq.singchina.http.model.RoomInfoMoudle2;
import com.hjq.singchina.http.model.VIPBannerMoudle;
import com.hjq.singchina.http.model.VipFragmentSelectEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.GuanzhongWatchLiveActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.JiemuListActivity;
import com.hjq.singchina.ui.activity.MxrgActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.VipCenterActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HuiyuanFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.goodmusic_top_bg)
    Banner goodmusic_top_bg;
    @BindView(R.id.biaoti)
    TextView biaoti;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.zbdtrl)
    RecyclerView zbdtrl;
    @BindView(R.id.jmjxrl)
    RecyclerView jmjxrl;
    @BindView(R.id.rqxyrl)
    RecyclerView rqxyrl;
    /**
     * These lists start empty and are replaced by the lists parsed from the banner response before
     * each adapter is built, so each adapter is bound to the response list, not to this initial
     * one.
     */
    private List<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean> zbdtList = new ArrayList<>();
    private List<VIPBannerMoudle.ResultBean.ResultDataBean.SongselBean> rqxyList = new ArrayList<>();
    private List<VIPBannerMoudle.ResultBean.ResultDataBean.OfficalselBean> jmjxList = new ArrayList<>();
    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean> zbdtad;
    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.SongselBean> rqxyAd;
    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.OfficalselBean> jmjxAd;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * May stay null if no host registers one; the app bar listener checks for null before
     * forwarding offsets.
     */
    private ScroolLengthIntener scroolLengthIntener;
    @BindView(R.id.vip_txt)
    TextView vip_txt;
    @BindView(R.id.vip_zs_icon)
    ImageView vip_zs_icon;
    @BindView(R.id.ljkt)
    TextView ljkt;
    @BindView(R.id.vipstatus)
    RelativeLayout vipstatus;

    private List<VIPBannerMoudle.ResultBean.ResultDataBean.BannerBean> mBannerList = new ArrayList<>();
    /**
     * Set only by the "主节目单" response in getZbdt and read only inside that same callback.
     */
    private JiemudanListMoudle jiemumoudle;

    /**
     * Register before the app bar scrolls; offsets that arrive while this is null are dropped, not
     * queued.
     */
    public void setScroolLengthIntener(ScroolLengthIntener scroolLengthIntener) {
        this.scroolLengthIntener = scroolLengthIntener;
    }

    /**
     * The fragment takes no arguments, so the factory only constructs it.
     */
    public static HuiyuanFragment newInstance() {
        return new HuiyuanFragment();
    }

    /**
     * This runs on every resume, so the card follows the latest stored membership flag, for
     * example after returning from VipCenterActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // ISVIP is read from SPUtils: 0 (or none stored yet) means no membership, 2 means expired,
        // and any other value is treated as active.
        if (SPUtils.getInstance().getInt("ISVIP", 0) == 0) {
            vip_txt.setText("暂未开通会员");
        } else if (SPUtils.getInstance().getInt("ISVIP") == 2) {
            vip_txt.setText("会员已过期");
        } else {
            //正常VIP
            vipstatus.setBackgroundResource(R.mipmap.vip_ok_icon);
            // Keeps the first ten characters of the stored VIPexpire string, so the stored value
            // must be at least ten characters long or substring throws.
            vip_txt.setText("有效期至: " + SPUtils.getInstance().getString("VIPexpire").substring(0, 10));
            vip_zs_icon.setVisibility(View.VISIBLE);
            ljkt.setText("续费会员");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huiyuan;
    }

    @Override
    protected void initView() {
        // The avatar is loaded with CircleCrop so it shows as a circle regardless of the source
        // image's shape.
        Glide.with(this)
                .load(SaveUserInfo.getUserImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(tx);
        username.setText(SaveUserInfo.getNickName());
        initBanner();
        // AppBarLayout reports 0 when fully expanded and increasingly negative offsets as it
        // collapses; the raw value is passed on unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scroolLengthIntener != null) {
                    scroolLengthIntener.scrool(verticalOffset);
                }

            }
        });
        // All three lists scroll horizontally; each gets its own LinearLayoutManager because a
        // layout manager can serve only one RecyclerView.
        LinearLayoutManager zbdtManager = new LinearLayoutManager(getContext());
        zbdtManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zbdtrl.setLayoutManager(zbdtManager);

        LinearLayoutManager rqxyManager = new LinearLayoutManager(getContext());
        rqxyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rqxyrl.setLayoutManager(rqxyManager);

        LinearLayoutManager jmjxManager = new LinearLayoutManager(getContext());
        jmjxManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        jmjxrl.setLayoutManager(jmjxManager);

    }

    /**
     * Sends the "VIP_首页" request with an empty paramData object and the Authorization header from
     * Api.getHeads(); a single response feeds the three lists and the carousel.
     */
    private void initBanner() {
        // The indicator is passed with false, so the banner does not add it to its own layout; it
        // stays where fragment_huiyuan places it.
        goodmusic_top_bg.setIndicator(indicator, false);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"VIP_首页\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any exception from parsing or from a null part of the result jumps
                            // to the catch below. Steps after the failing one are then skipped,
                            // but the dismiss event is still posted.
                            VIPBannerMoudle vipBannerMoudle = GsonUtils.fromJson(s, VIPBannerMoudle.class);
                            //经典曲目
                            jmjxList = vipBannerMoudle.getResult().getResultData().getOfficalsel();
                            // The three lists and adapters are built before isSuccess is checked,
                            // so they are filled whenever the result data parses; only the
                            // carousel depends on the success flag.
                            initJmjxAd();
                            zbdtList = vipBannerMoudle.getResult().getResultData().getVideosel();
                            initTMonlineAd();
                            rqxyList = vipBannerMoudle.getResult().getResultData().getSongsel();
                            initRqxyAd();
                            if (vipBannerMoudle.isSuccess()) {
                                // With an empty banner list the carousel gets no adapter and the
                                // title line keeps its current text.
                                if (vipBannerMoudle.getResult().getResultData().getBanner().size() > 0) {
                                    mBannerList = vipBannerMoudle.getResult().getResultData().getBanner();
                                    // Each page loads its image with 4-pixel rounded corners and
                                    // attaches a click listener that branches on the banner's jump
                                    // type.
                                    goodmusic_top_bg.setAdapter(new BannerImageAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.BannerBean>(mBannerList) {
                                        @Override
                                        public void onBindView(BannerImageHolder holder, VIPBannerMoudle.ResultBean.ResultDataBean.BannerBean data, int position, int size) {
                                            Glide.with(holder.itemView)
                                                    .load(data.getBannerImg())
                                                    .apply(new RequestOptions().transform(
                                                            new GlideRoundedCornersTransform(getActivity(), 4f,
                                                                    GlideRoundedCornersTransform.CornerType.ALL)))
                                                    .into(holder.imageView);
                                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Jump type 0 opens the link in a browser, 1 opens
                                                    // it in WebActivity, 2 hands it to
                                                    // LiveShareUtil.gotoOtherApp; any other value makes
                                                    // the click do nothing.
                                                    if (data.getAdJumpType() == 0) {//网页跳转
                                                        LiveShareUtil.openBrowser(getActivity(), data.getLinkUrl());
                                                    } else if (data.getAdJumpType() == 1) {//H5跳转
                                                        //webUrl : 连接地址
                                                        //backColorIsWrite : 返回键颜色是否为白色
                                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                                        // The marker is added as a query parameter: a link
                                                        // like page?id=3 becomes page?id=3&scfrom=android,
                                                        // while a link like page becomes
                                                        // page?scfrom=android.
                                                        if (data.getLinkUrl().contains("?")) {
                                                            intent.putExtra("webUrl", data.getLinkUrl() + "&scfrom=android");
                                                        } else {
                                                            intent.putExtra("webUrl", data.getLinkUrl() + "?scfrom=android");
                                                        }
                                                        intent.putExtra("backColorIsWrite", false);
                                                        startActivity(intent);
                                                    } else if (data.getAdJumpType() == 2) {//第三方应用跳转
                                                        LiveShareUtil.gotoOtherApp(getActivity(), data.getLinkUrl());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    goodmusic_top_bg.addOnPageChangeListener(new OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Reads the title by position from the parsed banner
                                            // list, the same list the adapter shows, so page and
                                            // title stay in step.
                                            biaoti.setText(vipBannerMoudle.getResult().getResultData().getBanner().get(position).getTitle());
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                    // Sets the title of the first banner directly, so the title
                                    // matches page 0 as soon as the carousel is filled.
                                    biaoti.setText(vipBannerMoudle.getResult().getResultData().getBanner().get(0).getTitle());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("HuiyuanFragment", "VIP_首页 response could not be handled", e);
                        }
                        // Posted after every response that reaches onSuccess, even one that failed
                        // to parse; onError posts nothing.
                        EventBus.getDefault().post("dismiss_vipgjt");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initData() {
        // Starts the "主节目单" request; its only visible effect is the title write in its callback.
        getZbdt();
    }

    /**
     * Called once per banner response; each call creates a fresh adapter over the current jmjxList
     * and replaces the previous one.
     */
    private void initJmjxAd() {
        jmjxAd = new MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.OfficalselBean>(R.layout.mxrg_item, jmjxList) {
            @Override
            protected void convert(BaseViewHolder helper, final VIPBannerMoudle.ResultBean.ResultDataBean.OfficalselBean dataBean) {
                super.convert(helper, dataBean);
                FrameLayout fl = helper.getView(R.id.fl);
                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the item frame passes the song URL and song id to Wan.isMyMusic
                        // together with the hosting activity.
                        Wan.isMyMusic(getActivity(),dataBean.getSongUrl(), dataBean.getSongUrl(), dataBean.getSongId());
                    }
                });
                ImageView imageView = helper.getView(R.id.tx);
                // A fixed image-processing query with 200 by 200 sizes is appended to the snapshot
                // URL before loading, and the image gets 4-pixel rounded corners.
                Glide.with(getContext())
                        .load(dataBean.getSongSnapshot() + "?imageView2/0/w/200/h/200")
                        .apply(new RequestOptions().transform(
                                new GlideRoundedCornersTransform(getContext(), 4f,
                                        GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(imageView);
                helper.setText(R.id.zuozhe, dataBean.getAuthor());
                helper.setText(R.id.songname, dataBean.getSongName());
                ImageView isliveicon = helper.getView(R.id.isliveicon);
                // The VIP badge is drawn by Wan.setVipImage from the item's vip status.
                Wan.setVipImage(isliveicon, dataBean.getVipStatus());
            }
        };
        jmjxrl.setAdapter(jmjxAd);
    }

    /**
     * Uses the same item layout and bindings as initJmjxAd. It adds one extra: tapping the author
     * name opens that author's personal homepage.
     */
    private void initRqxyAd() {
        rqxyAd = new MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.SongselBean>(R.layout.mxrg_item, rqxyList) {
            @Override
            protected void convert(BaseViewHolder helper, final VIPBannerMoudle.ResultBean.ResultDataBean.SongselBean dataBean) {
                super.convert(helper, dataBean);
                FrameLayout fl = helper.getView(R.id.fl);
                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Wan.isMyMusic(getActivity(),dataBean.getSongUrl(), dataBean.getSongUrl(), dataBean.getSongId());
                    }
                });

                //个人主页
                TextView zuozhe = helper.getView(R.id.zuozhe);
                // This listener is separate from the item frame's, so a tap on the author name
                // opens the homepage by account id instead of the song.
                zuozhe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), dataBean.getAccountId());
                    }
                });

                ImageView imageView = helper.getView(R.id.tx);
                Glide.with(getContext())
                        .load(dataBean.getSongSnapshot() + "?imageView2/0/w/200/h/200")
                        .apply(new RequestOptions().transform(
                                new GlideRoundedCornersTransform(getContext(), 4f,
                                        GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(imageView);
                helper.setText(R.id.songname, dataBean.getSongName());
                helper.setText(R.id.zuozhe, dataBean.getAuthor());
                ImageView isliveicon = helper.getView(R.id.isliveicon);
                Wan.setVipImage(isliveicon, dataBean.getVipStatus());
            }
        };
        rqxyrl.setAdapter(rqxyAd);
    }

    /**
     * Posts the same endpoint as initBanner with asmName "主节目单". Exceptions in the callback are
     * caught and ignored, so a malformed reply leaves the title unchanged.
     */
    private void getZbdt() {
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"主节目单\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            jiemumoudle = GsonUtils.fromJson(s, JiemudanListMoudle.class);
                            if (jiemumoudle.isSuccess()) {
                                // Only the first row's title is used; an empty table leaves the
                                // title line unchanged.
                                if (jiemumoudle.getResult().getResultData().getResultTable().size() > 0) {
                                    biaoti.setText(jiemumoudle.getResult().getResultData().getResultTable().get(0).getTitle());
                                }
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

    /**
     * Builds the programme list from zbdtList using wnjx_item rows. A tap on a row opens
     * JiemuListActivity with that item and 0.
     */
    private void initTMonlineAd() {
        zbdtad = new MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean>(R.layout.wnjx_item, zbdtList) {
            @Override
            protected void convert(BaseViewHolder helper, final VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean dataBean) {
                super.convert(helper, dataBean);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JiemuListActivity.start(getActivity(), dataBean,0);
                    }
                });
                ImageView imageView = helper.getView(R.id.tx);
                Glide.with(getContext())
                        .load(dataBean.getPiture())
                        .apply(new RequestOptions().transform(
                                new GlideRoundedCornersTransform(getContext(), 4f,
                                        GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(imageView);
                helper.setText(R.id.zbname, dataBean.getTitle());
                ImageView vip_icon = helper.getView(R.id.vip_icon);
                // Vip status 2 shows the xsmf badge and 1 shows the VIP badge; any other value
                // hides the badge.
                if (dataBean.getVipStatus() == 2) {
                    vip_icon.setVisibility(View.VISIBLE);
                    vip_icon.setImageResource(R.mipmap.xsmf_icon);
                } else if (dataBean.getVipStatus() == 1) {
                    vip_icon.setVisibility(View.VISIBLE);
                    vip_icon.setImageResource(R.mipmap.vip_icon);
                } else {
                    // The badge is hidden explicitly because RecyclerView reuses row views, and a
                    // reused row would otherwise keep the badge of the item it showed before.
                    vip_icon.setVisibility(View.GONE);
                }
            }
        };
        zbdtrl.setAdapter(zbdtad);
    }

    /**
     * Handles the open-membership button and the three "more" links. morejmjx and morehot both
     * open MxrgActivity.
     */
    @OnClick({R.id.ljkt,R.id.morejmjx, R.id.morehot, R.id.moresong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ljkt:
                VipCenterActivity.start(getActivity());
                break;
            case R.id.morejmjx:
                MxrgActivity.start(getActivity());
                break;
            case R.id.morehot:
                MxrgActivity.start(getActivity());
                break;
            case R.id.moresong:
                // Opens nothing here; posts VipFragmentSelectEvent(1) for an EventBus subscriber
                // to act on.
                EventBus.getDefault().post(new VipFragmentSelectEvent(1));
                break;
        }
    }


    /**
     * Receives the AppBarLayout vertical offset each time it changes, from 0 downward as the bar
     * collapses.
     */
    public interface ScroolLengthIntener {
        void scrool(int verticalOffset);
    }

    /**
     * Runs in order: TUIKit.login, then JoinGroup with the room's IM group id. A failed login only
     * logs and shows a toast, so the live screen is not opened.
     */
    public void LoginIM(String sign, String id, RoomInfoMoudle2 moudle) {
        //登录IM，成功后加入直播间的群组
        TUIKit.login(id, sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The group id is read from the room data passed in, so moudle and its data must
                // be non-null when login succeeds.
                String groupId = moudle.getData().getImGroupId();
                JoinGroup(groupId, moudle);
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                Log.i("qwer", "err=" + errCode + "-errMsg=" + errMsg);
                // The error code and message go only to the log; the user sees a fixed retry
                // message.
                toast("进入直播间失败，请重试");
            }
        });
    }

    /**
     * Applies to join the given group and then opens GuanzhongWatchLiveActivity with the room data
     * under the "TMRoomMoudle" extra.
     */
    private void JoinGroup(String groupId, RoomInfoMoudle2 moudle) {
        // The text "some reason" is sent as the join application message.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("qwer", "加入群组失败= " + code + ", desc = " + desc + "--" + groupId);

                // A failed join still opens the live screen; the failure reaches only the log,
                // together with the code, description and group id.
                Intent intent = new Intent(getActivity(), GuanzhongWatchLiveActivity.class);
                if (moudle != null) {
                    intent.putExtra("TMRoomMoudle", moudle.getData());
                }
                getActivity().startActivity(intent);

            }

            @Override
            public void onSuccess() {
                Log.e("qwer", "加入群组成功= " + groupId);
                // A successful join builds the same intent as the failure path, so both outcomes
                // end on the same screen.
                Intent intent = new Intent(getActivity(), GuanzhongWatchLiveActivity.class);
                if (moudle != null) {
                    intent.putExtra("TMRoomMoudle", moudle.getData());
                }
                getActivity().startActivity(intent);
            }
        });
    }
}
