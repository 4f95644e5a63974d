/*
 * Shows a bottom-anchored dialog for picking and sending gifts. Gift definitions come from a JSON
 * cache read in onCreate, and they are split eight per page into GridViews inside a ViewPager with
 * a dot indicator. A send click posts to one of three endpoints: a contestant-room endpoint when
 * roomType is 2, a live-room endpoint when the okDismiss argument is true, and a song endpoint
 * otherwise. The chosen gift is one global index, selePo, shared by every page adapter, and the
 * chosen contestant is playerPo. setRoomType must be called before the view is created, and
 * setRoomId and setListener before a send. Successful replies and EventBus recharge events write
 * the new balance and star count back to preferences.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SendGiftOkInterface;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AllGiftMoudle;
import com.hjq.singchina.http.model.BalanceMoudle;
import com.hjq.singchina.http.model.RTCPlayerMoudle;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.model.ZfbEventBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ZdyNumDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.dync.giftlibrary.widget.GiftFrameLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog fragment that owns the gift pager, the count chooser, the contestant list and the send
 * requests; it also receives the gift frame's finish callback.
 */
public class GiftView extends DialogFragment implements GiftFrameLayout.GiftSendFinshListener {
    private LinearLayout ll_bottom;
    private ViewPager shfwVp;
    private ImageView iv_guide_redPoint;
    private LinearLayout ll_guide_points, choosenum_ll;
    private TextView choosenum, sendgift, soundtv;
    private RechargeAmountView rechargeAmountView;
    private TextView balance, starnum;
    private String roomId;
    /**
     * Mode switch read in onCreateView: 2 shows the contestant grid and sends per contestant room,
     * and any other value shows the sound label instead.
     */
    private int roomType = 1;
    private SuperTextView chongzhi, getstar;
    private String songId;
    private sendGiftFinsih finsihlistener;
    private Context mcontext;
    private GiftShowView mgiftshowview;
    private RecyclerView playerl;
    /**
     * Contestants loaded by initAllplayer; playerPo indexes into it, and it is replaced wholesale
     * when the reply arrives.
     */
    private List<RTCPlayerMoudle.DataBean> mlist = new ArrayList<>();
    private MyQuickAdapter<RTCPlayerMoudle.DataBean> playeradapter;
    /**
     * Overwritten in onCreateView from the okDismiss argument (default false), so the initial true
     * only lasts until the view exists.
     */
    private boolean IsLive = true;
    private String AnchorId, GroupChatId;
    /**
     * Global index of the chosen gift in jgglist, computed as page * 8 + cell; -1 means nothing
     * chosen and blocks sending.
     */
    private int selePo = -1;
    /**
     * Star count shown as the 小星星 label, loaded from the "vot" preference.
     */
    private int vot = 0;

    /**
     * Packs the arguments read later: songId for song gifts, Islive under the key "okDismiss", and
     * type, which picks the gift cache key in onCreate.
     */
    public static GiftView newInstance(String songId, boolean Islive, String type) {
        GiftView giftView = new GiftView();
        Bundle args = new Bundle();
        args.putSerializable("songId", songId);
        args.putSerializable("okDismiss", Islive);
        args.putSerializable("type", type);
        giftView.setArguments(args);
        return giftView;
    }

    public void setGiftShowView(GiftShowView mgiftShowView) {
        this.mgiftshowview = mgiftShowView;
    }

    public void setAnchorId(String anchorId) {
        AnchorId = anchorId;
    }

    public void setGroupChatId(String groupChatId) {
        GroupChatId = groupChatId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so the window animation style and outside-touch cancel
        // apply to this dialog's window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    private SendGiftOkInterface listerer;

    /**
     * Returns this so it can be chained after newInstance; giveGift reports earned popularity
     * through this listener.
     */
    public GiftView setListener(SendGiftOkInterface listerer) {
        this.listerer = listerer;
        return this;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Gift definitions for the pager; it stays empty if the cache is missing or fails to parse,
     * which yields zero pages.
     */
    private List<AllGiftMoudle.DataBean> jgglist =new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so recharge events reach the dialog for
        // its whole lifetime.
        registerEventBus();
        String mstr;
        // A type of "0" reads the song gift cache and anything else reads the live gift cache; the
        // type argument must be present.
        if (getArguments().getString("type").equals("0")){
            mstr=SPUtils.getInstance().getString("songgift");
        }else {
            mstr=SPUtils.getInstance().getString("livesonggift");
        }
        if (mstr!=null&&mstr.length()>0){
            try {
                jgglist=GsonUtils.fromJson(mstr,AllGiftMoudle.class).getData();
            }catch (Exception e){
            }
        }
    }
    public void setFinsihlistener(sendGiftFinsih mfinsihlistener){
        finsihlistener=mfinsihlistener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flow below wires the contestant list, the balance labels, the send, count, recharge
        // and close buttons, and finally builds the gift pages.
        View view = getLayoutInflater().inflate(R.layout.live_gift, null);
        rechargeAmountView = RechargeAmountView.newInstance();
        String mstr = SPUtils.getInstance().getString("balance");
        songId = getArguments().getString("songId");
        // Decides the send path below: true means the live-room endpoint with a local balance
        // check first.
        IsLive = getArguments().getBoolean("okDismiss", false);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shfwVp = view.findViewById(R.id.shfw_vp);
        choosenum_ll = view.findViewById(R.id.choosenum_ll);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        balance = view.findViewById(R.id.balance);
        starnum = view.findViewById(R.id.starnum);
        getstar = view.findViewById(R.id.getstar);
        playerl = view.findViewById(R.id.playerl);
        soundtv = view.findViewById(R.id.soundtv);
        // roomType is read once here, so changing it after the view is created has no effect on
        // the layout.
        if (roomType == 2) {
            playerl.setVisibility(View.VISIBLE);
            soundtv.setVisibility(View.GONE);
            initAllplayer();
        } else {
            playerl.setVisibility(View.GONE);
            soundtv.setVisibility(View.VISIBLE);
        }
        getstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWorkAct();
            }
        });
        // Balance is shown only when the raw "balance" cache exists; the displayed number comes
        // from "balancenum", and a missing or unparsable value is swallowed and leaves the labels
        // as laid out.
        if (mstr != null && mstr.length() > 0) {
            try {
                BalanceMoudle balanceMoudle = GsonUtils.fromJson(mstr, BalanceMoudle.class);
                vot = SPUtils.getInstance().getInt("vot");
                balance.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
                starnum.setText("小星星:" + vot);
            } catch (Exception e) {
            }
        }
        sendgift = view.findViewById(R.id.sendgift);
        sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: a gift chosen, a count above zero, then mode-specific
                // rules. The count is parsed from the choosenum text, so that text must hold an
                // integer.
                if (selePo >= 0) {
                    if (Integer.valueOf(choosenum.getText().toString()) > 0) {
                        if (roomType == 2) {
                            // Contestant mode needs a picked contestant; the gift goes to that
                            // contestant's room, which replaces roomId before the request.
                            if (playerPo < 0) {
                                ToastUtil.toastShortMessage("请选择您要送给的选手!");
                                return;
                            }
                            dismiss();
                            roomId = mlist.get(playerPo).getRoomId();
                            sendRtcGitf(Integer.valueOf(choosenum.getText().toString()));
                        } else {
                            if (IsLive) {
                                try {
                                    // Local check before the live send. Example: count 20 with
                                    // coins "10" needs 200; with a balancenum of 250 it passes,
                                    // and 250 - 200 = 50 is stored as a string before the request.
                                    // giveLiveGift re-fetches the real balance if the server
                                    // refuses.
                                    if (Double.valueOf(SPUtils.getInstance().getString("balancenum")) >= Integer.valueOf(choosenum.getText().toString()) * Integer.valueOf(jgglist.get(selePo).getCoins())) {
                                        int ss = Integer.valueOf(choosenum.getText().toString()) * Integer.valueOf(jgglist.get(selePo).getCoins());
                                        Double xingbiNum = Double.valueOf(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
                                        SPUtils.getInstance().put("balancenum", xingbiNum - ss + "");
                                        dismiss();
                                        giveLiveGift(Integer.valueOf(choosenum.getText().toString()));
                                    } else {
                                        balanceDialog("您当前星币不够送出这么多礼物", "我要充值");
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                giveGift();
                            }
                        }
                    } else {
                        ToastUtil.toastShortMessage("您都不舍得送个礼物吗！");
                    }
                } else {
                    ToastUtil.toastShortMessage("还没有选择要赠送的礼物哦！");
                }
            }
        });
        choosenum = view.findViewById(R.id.choosenum);
        choosenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示popwindow
                ChooseNumPopup.Builder builder = new ChooseNumPopup.Builder(getActivity());
                // Places the popup at the count row's left edge and raises it by its own height
                // above the bottom bar, so it opens just above the bar.
                builder.setXOffset(choosenum_ll.getLeft()).setYOffset(ll_bottom.getTop() - builder.getHei()).setListener(new ChooseNumPopup.seleinterface() {
                    @Override
                    public void selectItem(int pos) {
                        // Item 0 opens a dialog for a custom count typed by the user; items 1 to 4
                        // set fixed counts of 99, 66, 20 and 1.
                        switch (pos) {
                            case 0:
                                new ZdyNumDialog.Builder(getActivity())
                                        .setListener(new ZdyNumDialog.OnListener() {
                                            @Override
                                            public void onCompleted(String data) {
                                                choosenum.setText(data);
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        })
                                        .show();
                                break;
                            case 1:
                                choosenum.setText("99");
                                break;
                            case 2:
                                choosenum.setText("66");
                                break;
                            case 3:
                                choosenum.setText("20");
                                break;
                            case 4:
                                choosenum.setText("1");
                                break;
                        }
                    }
                }).showAtLocation(choosenum_ll);
            }
        });
        chongzhi = view.findViewById(R.id.chongzhi);
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rechargeAmountView.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        closedia = view.findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_guide_points = (LinearLayout) view.findViewById(R.id.ll_guide_points);
        iv_guide_redPoint = (ImageView) view.findViewById(R.id.iv_guide_redPoint);
        initData();
        return view;
    }

    /**
     * Posts the chosen gift (jgglist[selePo]), the count and the contestant's roomId to the
     * contestant-room endpoint. On code 200 the labels and the "vot" and "balancenum" preferences
     * are updated from the reply; code 100 opens the recharge prompt, and other codes toast the
     * server message.
     */
    private void sendRtcGitf(int count) {
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId(jgglist.get(selePo).getId());
        voteGiftBean.setCount(count);
        voteGiftBean.setRoomId(roomId);
        String json = GsonUtils.toJson(voteGiftBean);
        OkGo.post(Api.livertc_gift).headers("Authorization", Api.getHeads()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VoteGiftMoudle mdata = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                    if (mdata.getCode() == 200) {
                        // The balance text is set from the reply as-is here, while GetBalance and
                        // giveGift format it with Wan.setTwovalue first.
                        balance.setText(mdata.getData().getBalance().getBalance());
                        starnum.setText("小星星:" + mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("vot", mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("balancenum", mdata.getData().getBalance().getBalance());
                    } else if (mdata.getCode() == 100) {
                        balanceDialog("您当前星币不够送出这么多礼物", "我要充值");
                    } else {
                        ToastUtil.toastShortMessage(mdata.getMessage());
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
     * Five contestants per row; the adapter is only built once the list arrives, so the grid stays
     * empty until then or if parsing fails.
     */
    private void initAllplayer() {
        playerl.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        OkGo.get(Api.rtcplayers).headers("Authorization", Api.getHeads()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RTCPlayerMoudle mdata = GsonUtils.fromJson(s, RTCPlayerMoudle.class);
                    mlist = mdata.getData();
                    initPlayerAd();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void initPlayerAd() {
        playeradapter = new MyQuickAdapter<RTCPlayerMoudle.DataBean>(R.layout.playeritem, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RTCPlayerMoudle.DataBean item) {

                super.convert(baseViewHolder, item);
                baseViewHolder.setText(R.id.name, item.getNickName());
                SuperTextView name = baseViewHolder.getView(R.id.name);

                ImageView img = baseViewHolder.getView(R.id.img);
                Glide.with(getActivity()).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);

                LinearLayout ll_bg = baseViewHolder.getView(R.id.ll_bg);
                // Only the item whose position equals playerPo gets the filled red name and
                // selected background; all others get the inverse style.
                if (playerPo == baseViewHolder.getAdapterPosition()) {
                    name.setSolid(Color.parseColor("#FF4940"));
                    name.setTextColor(Color.WHITE);
                    ll_bg.setBackgroundResource(R.drawable.player_item_sele);
                } else {
                    name.setSolid(Color.WHITE);
                    name.setTextColor(Color.parseColor("#FF4940"));
                    ll_bg.setBackgroundResource(R.drawable.player_item_unsele);
                }

                RelativeLayout parent = baseViewHolder.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing the position and redrawing the whole list is what clears the
                        // previous highlight, since each bind restyles from playerPo.
                        playerPo = baseViewHolder.getAdapterPosition();
                        playeradapter.notifyDataSetChanged();
                    }
                });
            }
        };
        playerl.setAdapter(playeradapter);
    }

    /**
     * Same request shape as sendRtcGitf but for the live room set by setRoomId. Because the send
     * click has already deducted the cost from the cached balancenum, every outcome other than
     * code 200 (refusal, bad reply or network error) calls GetBalance to restore the server's
     * figure.
     */
    public void giveLiveGift(int count) {
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId(jgglist.get(selePo).getId());
        voteGiftBean.setCount(count);
        voteGiftBean.setRoomId(roomId);
        String json = GsonUtils.toJson(voteGiftBean);
        OkGo.post(Api.livevote_gift).headers("Authorization", Api.getHeads()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VoteGiftMoudle mdata = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                    if (mdata.getCode() == 200) {
                        balance.setText(mdata.getData().getBalance().getBalance());
                        starnum.setText("小星星:" + mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("vot", mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("balancenum", mdata.getData().getBalance().getBalance());
                    } else if (mdata.getCode() == 100) {
                        GetBalance();
                        balanceDialog("您当前星币不够送出这么多礼物", "我要充值");
                    } else {
                        GetBalance();
                        ToastUtil.toastShortMessage(mdata.getMessage());
                    }
                } catch (Exception e) {
                    GetBalance();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                GetBalance();
            }
        });
    }

    /**
     * Song gift: sends songId instead of a room, and reads the count from the choosenum text again
     * at send time. On code 200 it toasts and reports hot * count, for example a hot of "5" and a
     * count of 20 give 100, then stores the new balance.
     */
    private void giveGift() {
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId(jgglist.get(selePo).getId());
        voteGiftBean.setCount(Integer.valueOf(choosenum.getText().toString()));
        voteGiftBean.setSongId(songId);
        String json = GsonUtils.toJson(voteGiftBean);
        OkGo.post(Api.vote_gift).headers("Authorization", Api.getHeads()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    final VoteGiftMoudle mdata = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                    if (mdata.getCode() == 200) {
                        ToastUtil.toastShortMessage("你为TA赢得了" + Integer.valueOf(jgglist.get(selePo).getHot()) * Integer.valueOf(choosenum.getText().toString()) + "人气");
                        // Depends on setListener having been called; any exception here is
                        // swallowed by the surrounding catch, and the balance lines after it are
                        // then skipped.
                        listerer.sendok(Integer.valueOf(jgglist.get(selePo).getHot()) * Integer.valueOf(choosenum.getText().toString()));
                        balance.setText(Wan.setTwovalue(Double.valueOf(mdata.getData().getBalance().getBalance())));
                        starnum.setText("小星星:" + mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("vot", mdata.getData().getBalance().getVot());
                        SPUtils.getInstance().put("balancenum", mdata.getData().getBalance().getBalance());
                        if (IsLive) {
                            dismiss();
                        }
                    } else if (mdata.getCode() == 100) {
                        balanceDialog("您当前星币不够送出这么多礼物", "我要充值");
                    } else {
                        ToastUtil.toastShortMessage(mdata.getMessage());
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
     * Prompt with a confirm and a 我知道了 cancel button. A confirm label of 我要充值 opens the recharge
     * sheet; any other label opens the work web page. It uses the context from onAttach, which
     * must be a FragmentActivity for the recharge branch.
     */
    private void balanceDialog(String msg, String cf) {
        new MessageDialog.Builder(mcontext)
                .setMessage(msg)
                .setMessageSize(16)
                .setConfirm(cf)
                .setConfirmTextColor(Color.parseColor("#FFD78A"))
                .setConfirmTextSize(18)
                .setCancel("我知道了")
                .setCancelTextColor(Color.parseColor("#262020"))
                .setCancelTextSize(18)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (cf.equals("我要充值")) {
                            rechargeAmountView.show(((FragmentActivity) mcontext).getSupportFragmentManager(), "");
                        } else {
                            gotoWorkAct();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * 注册eventBus
     */
    public void registerEventBus() {
        // The isRegistered guard keeps a second register call from failing, since EventBus rejects
        // registering the same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 解除消息总线
     */
    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {
        // 根据数据, 生成多少页
        initCustomViewpager(jgglist);
    }

    /**
     * dp->px
     */
    public int dp2px(int dp) {
        // 乘以密度
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8dp at density 2.75 gives
        // 22.0 + 0.5, which truncates to 22.
        return (int) (dp * density + 0.5);
    }

    /**
     * Builds one GridView per page, with eight gifts per page in four columns, plus one indicator
     * dot per page. Each page's adapter is kept in adapters so a click on any page can clear the
     * selection on all of them.
     */
    private void initCustomViewpager(List<AllGiftMoudle.DataBean> data) {

        int pointPage;
        // Ceiling division: 19 gifts give 19 / 8 + 1 = 3 pages and 16 gifts give 2; an empty list
        // gives 0 pages, no dots and an empty pager.
        if (data.size() % 8 == 0) {
            pointPage = data.size() / 8;
        } else {
            pointPage = data.size() / 8 + 1;
        }

        // 1. 初始化底部多少个小点
        for (int i = 0; i < pointPage; i++) {
            ImageView view = new ImageView(getActivity());
            view.setBackgroundResource(R.mipmap.lb_wxz_ic);
            // 初始化默认的宽高
            int width = dp2px(8);
            int height = dp2px(8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // 设置view的初始化参数
            view.setLayoutParams(params);
            // 设置左边距
            if (i != 0) {
                // Every dot after the first gets an 8dp gap, so dots sit 16dp apart, which is the
                // step onPageScrolled uses for the red marker.
                params.leftMargin = dp2px(8);
            }
            // 添加小点
            ll_guide_points.addView(view);
        }



        // 准备ViewPager中的数据
        List<GridView> gridGroup = new ArrayList<>();
        final List<ShgvAda> adapters = new ArrayList<>();
        for (int index = 0; index < pointPage; index++) {
            // 2. 准备每一个ViewPager展示的数据
            List<AllGiftMoudle.DataBean> datas;
            datas = new ArrayList<>();
            // The last page takes whatever is left: with 19 gifts and 3 pages it gets indices 16
            // to 18, while earlier pages take exactly eight each.
            if (index == (pointPage - 1)) { // 最后一页
                for (int i = (pointPage - 1) * 8; i < data.size(); i++) {
                    datas.add(data.get(i));
                }
            } else {
                for (int i = index * 8; i < (index + 1) * 8; i++) {
                    datas.add(data.get(i));
                }
            }
            // 创建一个GridView
            GridView shgv = new GridView(getActivity());
            // 1. 一页显示8个, 所以每行4列
            shgv.setNumColumns(4);
            // 2. 为代码新建的GridView设置适配器
            ShgvAda shfwGvAdapter = new ShgvAda(datas, getContext(), index);
            adapters.add(shfwGvAdapter);
            shgv.setAdapter(shfwGvAdapter);

            // 设置间距
            shgv.setVerticalSpacing(40); // 每一个单元格的垂直上下间距
            shgv.setHorizontalSpacing(20);

            gridGroup.add(shgv);

            // 每个页面的GridView的点击事件
            shgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                    // 排他性, 将其他的选中的首先进行未选中状态
                    for (int i = 0; i < adapters.size(); i++) {
                        // 把之前所有的项目状态取掉
                        adapters.get(i).changeState(-1, adapters.get(i));
                    }
                    // 选中当前页面中点击的项
                    adapters.get(shfwVp.getCurrentItem()).changeState(shfwVp.getCurrentItem() * 8 + position, adapters.get(shfwVp.getCurrentItem()));
                }
            });
        }


        // The GridViews are built once and kept in gridGroup, so instantiateItem and destroyItem
        // add and remove those same views rather than creating new ones.
        if (shfwVp != null) {
            final int pagesize = pointPage;
            // 设置ViewPager的适配器
            shfwVp.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    return pagesize;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Identity works because instantiateItem returns the GridView itself as the
                    // page key.
                    return view == object;
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    container.removeView(gridGroup.get(position));
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // 1. 准备数据, 在ViewPager展示
                    GridView shgv = gridGroup.get(position);
                    // 1. 添加到ViewPager
                    container.addView(shgv, 0);
                    // 2. 返回ViewPager展示的对象
                    return shgv;
                }

            });
        }
        // 添加ViewPager滑动监听器
        shfwVp.addOnPageChangeListener(new MyOnPageChangeListener());

    }

    @Override
    public void onResume() {
        // Gravity is set before super.onResume, and the window width is set to the full screen
        // width from the activity's display metrics, with height wrapping the content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        // 设置宽度为屏宽, 靠近屏幕底部。
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        // 设置高度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(layoutParams);
    }

    /**
     * Callback type held by setFinsihlistener.
     */
    public interface sendGiftFinsih {
        void giftloadfinish(String s);
    }

    @Override
    public void sendfinish(int giftId, String uid, String name, String icon) {
        if (uid != null) {
            uid.equals(SaveUserInfo.getUserId());
        }
    }

    // 定义一个Adapter, 专门用于礼物GridView的展示
    class ShgvAda extends BaseAdapter {

        private List<AllGiftMoudle.DataBean> mlist;
        private Context context;
        private LayoutInflater inflater;
        // 每一个adapter, 把控一个GridView
        // 确定当前适配器的标记, 0,1,2
        private int tag;

        public int getTag() {
            return tag;
        }

        public ShgvAda(List<AllGiftMoudle.DataBean> mlist, Context context,
                       int tag) {
            this.mlist = mlist;
            this.context = context;
            this.tag = tag;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call, so each draw sets the selection
            // background from selePo.
            View view = inflater.inflate(R.layout.live_gift_item, null);
            TextView rqz = (TextView) view.findViewById(R.id.rqz);
            TextView text = (TextView) view.findViewById(R.id.text);
            TextView jg = (TextView) view.findViewById(R.id.jg);
            ImageView sing_icon = view.findViewById(R.id.singbi_icon);
            ImageView img = view.findViewById(R.id.img);
            LinearLayout jggll = view.findViewById(R.id.jggll);
            // The selected background is only set on the page currently shown; other pages keep
            // the layout's default background.
            if (tag == shfwVp.getCurrentItem()) {
                if (tag * 8 + position == selePo) {
                    jggll.setBackgroundResource(R.drawable.gift_sele_bg);
                } else {
                    jggll.setBackgroundResource(R.drawable.gift_unsele_bg);
                }
            }
            text.setText(mlist.get(position).getGiftName());
            // The popularity value is formatted by Wan.intChange2Str before the 人气 suffix, and the
            // coin price is shown as the raw string.
            rqz.setText(Wan.intChange2Str(mlist.get(position).getHot()) + "人气");
            jg.setText(mlist.get(position).getCoins());
            sing_icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(mlist.get(position).getImg()).into(img);
            return view;
        }

        // 负责改变view的状态
        public void changeState(int position, ShgvAda adapter) {
            // Writes the outer selePo, so the value is shared by all page adapters, and redraws
            // only the adapter passed in.
            selePo = (position);
            adapter.notifyDataSetChanged();
        }

    }

    private ImageView closedia;

    // 自定义ViewPager的事件监听器
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * 当页面滑动时的监听
         *
         * @param position:页面的位置
         * @param positionOffset：位置的偏移百分比
         * @param positionOffsetPixels：位置偏移的像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 计算可以移动的距离, 每页移动一个点加间距的宽度
            int pointWidth = (int) ((position + positionOffset) * dp2px(16));
            // RelativeLayout中的参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_guide_redPoint.getLayoutParams();
            layoutParams.leftMargin = pointWidth;
            // 设置参数
            iv_guide_redPoint.setLayoutParams(layoutParams);
        }

        // 当前页面加载完成后, 就走哪个方法
        @Override
        public void onPageSelected(int position) {

        }

        // 当页面滑动状态改变时(被动改变)
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 收到余额信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(String event) {
        // Only the exact string "wxupdata_xingbi" triggers a reaction; other String events posted
        // on the bus are ignored.
        if ("wxupdata_xingbi".equals(event)) {
            //关闭充值页面并刷新余额
            rechargeAmountView.dismiss();
            GetBalance();
        }
    }

    /**
     * 支付宝成功后.刷新金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zfbPaySucc(ZfbEventBean event) {
        rechargeAmountView.dismiss();
        // The text carried by the event is shown as the balance directly, without updating the
        // cached preferences.
        balance.setText(event.getZfborder());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for balanceDialog, which needs a context after network replies arrive.
        mcontext = context;
    }

    /**
     * Fetches the server balance and caches the raw JSON under "balance", the key onCreateView
     * checks on the next open, then stores "vot" and "balancenum" and refreshes both labels.
     */
    private void GetBalance() {
        OkGo.get(Api.balance).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {

                SPUtils.getInstance().put("balance", data);

                try {
                    BalanceMoudle mdata = GsonUtils.fromJson(data, BalanceMoudle.class);
                    SPUtils.getInstance().put("vot", mdata.getData().getVot());
                    SPUtils.getInstance().put("balancenum", mdata.getData().getBalance());
                    balance.setText(Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
                    starnum.setText("小星星:" + mdata.getData().getVot());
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
     * Opens the work page in WebActivity on a white background; both the get-stars button and the
     * non-recharge confirm in balanceDialog lead here.
     */
    private void gotoWorkAct() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webUrl", Api.Work);
        intent.putExtra("bgColor", "#ffffff");
        intent.putExtra("backColorIsWrite", true);
        startActivity(intent);
    }

    /**
     * Index into mlist of the chosen contestant; -1 means none, which blocks sending in contestant
     * mode.
     */
    private int playerPo = -1;
}
