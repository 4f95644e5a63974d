/*
 * Lets the user send "star" gifts to a player chosen from a grid in a live RTC room, shown as a
 * bottom-sheet dialog. Building the view starts an async load of the players from Api.rtcplayers
 * into a five-column grid, and shows the star count cached under "vot". The quantity comes from a
 * popup that either resets it to 1 or opens ZdyNumDialog for a custom number. Sending posts gift
 * "1001" with the count and the selected player's roomId, then reports the new count through
 * StarFinishListener or offers the task page when stars run short. The fragment stays registered
 * on EventBus for its lifetime, and a "wxupdata_xingbi" string event makes it reload the balance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SendGiftOkInterface;
import com.hjq.singchina.http.model.BalanceMoudle;
import com.hjq.singchina.http.model.RTCPlayerMoudle;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ZdyNumDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarGiftView extends DialogFragment {
    private Context mcontext;
    private LinearLayout choosenum_ll, ll_bottom;
    private TextView choosenum, sendgift;
    private RecyclerView playerl;
    private MyQuickAdapter<RTCPlayerMoudle.DataBean> playeradapter;
    /**
     * Players shown in the grid; the rtcplayers response replaces this list outright, and playerPo
     * indexes into it when sending.
     */
    private List<RTCPlayerMoudle.DataBean> mlist = new ArrayList<>();
    private String songId;
    private boolean IsLive = true;
    private SendGiftOkInterface listerer;
    private TextView starnum;
    private SuperTextView getstar;
    private RechargeAmountView rechargeAmountView;
    /**
     * Star count shown in starnum, read from the cached "vot" preference when the view is built.
     */
    private int vot = 0;
    /**
     * Adapter position of the selected player; -1 means no player is selected, and sending is
     * refused in that state.
     */
    private int playerPo = -1;
    /**
     * Room of the selected player, copied from mlist just before sendRtcGitf builds its request.
     */
    private String roomId;

    public static StarGiftView newInstance(boolean IsLive) {
        StarGiftView giftView = new StarGiftView();
        //设置参数
        Bundle args = new Bundle();
        // Stored with putSerializable under "okDismiss"; onCreateView reads it back with
        // getBoolean and falls back to false when it is absent.
        args.putSerializable("okDismiss", IsLive);
        giftView.setArguments(args);
        return giftView;
    }

    /**
     * Receives the new star count after a successful send; the success path calls it without a
     * null check, so set it before the dialog is shown.
     */
    public StarFinishListener lister;

    public void setStarFinishListener(StarFinishListener lister) {
        this.lister = lister;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置window动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public StarGiftView setListener(SendGiftOkInterface listener) {
        this.listerer = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so autoRefresh keeps receiving events for the
        // fragment's whole life, including while the recharge sheet is open.
        registerEventBus();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.live_star_gift, null);
        // Created up front so balanceDialog can show it and autoRefresh can dismiss it later.
        rechargeAmountView = RechargeAmountView.newInstance();
        String balance_str = SPUtils.getInstance().getString("balance");
        songId = getArguments().getString("songId");
        IsLive = getArguments().getBoolean("okDismiss", false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        choosenum_ll = view.findViewById(R.id.choosenum_ll);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        starnum = view.findViewById(R.id.starnum);
        getstar = view.findViewById(R.id.getstar);
        playerl = view.findViewById(R.id.playerl);
        playerl.setVisibility(View.VISIBLE);
        // Starts the async player load; the grid fills in only when the response arrives.
        initAllplayer();
        getstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWorkAct();
            }
        });
        // The cached balance JSON only decides whether anything is shown. If it is missing, empty
        // or fails to parse, starnum keeps its layout text; otherwise the separately cached "vot"
        // value is shown.
        if (balance_str != null && balance_str.length() > 0) {
            try {
                BalanceMoudle balance = GsonUtils.fromJson(balance_str, BalanceMoudle.class);
                vot = SPUtils.getInstance().getInt("vot");
                starnum.setText(vot + "");
            } catch (Exception e) {
            }
        }
        sendgift = view.findViewById(R.id.sendgift);
        sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from choosenum's text at click time, and choosenum is
                // assigned further down before any click can occur. Example: text "5" with
                // playerPo 2 dismisses the dialog, takes mlist[2]'s room id and sends a count of
                // 5. A count of 0 or less only shows a toast.
                if (Integer.valueOf(choosenum.getText().toString()) > 0) {
                    // A positive count with no player selected keeps the dialog open and asks the
                    // user to pick a player.
                    if (playerPo < 0) {
                        ToastUtil.toastShortMessage("请选择您要送给的选手!");
                        return;
                    }
                    // The dialog closes before the request is sent. The callback then relies on
                    // lister, and on mcontext, which stays set after dismissal.
                    dismiss();
                    roomId = mlist.get(playerPo).getRoomId();
                    sendRtcGitf(Integer.valueOf(choosenum.getText().toString()));
                } else {
                    ToastUtil.toastShortMessage("您都不舍得送个礼物吗！");
                }
            }
        });
        choosenum = view.findViewById(R.id.choosenum);
        choosenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseNumPopup2.Builder builder = new ChooseNumPopup2.Builder(getActivity());
                // Puts the popup at choosenum_ll's left edge and one popup height above the top of
                // the bottom bar, so it opens upward.
                builder.setXOffset(choosenum_ll.getLeft())
                        .setYOffset(ll_bottom.getTop() - builder.getHei())
                        .setListener(new ChooseNumPopup2.seleinterface() {
                            @Override
                            public void selectItem(int i) {
                                // Index 0 opens ZdyNumDialog for a custom count and index 1 resets
                                // the count to "1"; any other index changes nothing.
                                switch (i) {
                                    case 0:
                                        new ZdyNumDialog.Builder(getActivity())
                                                .setListener(new ZdyNumDialog.OnListener() {
                                                    @Override
                                                    public void onCompleted(String numm) {
                                                        // The entered text goes into choosenum as given and
                                                        // is only parsed when sending.
                                                        choosenum.setText(numm);
                                                    }

                                                    @Override
                                                    public void onCancel(BaseDialog dialog) {

                                                    }
                                                })
                                                .show();
                                        break;
                                    case 1:
                                        choosenum.setText("1");
                                        break;
                                }
                            }
                        })
                        .showAtLocation(choosenum_ll);
            }
        });
        return view;
    }

    /**
     * Posts gift id "1001" with the count and the selected roomId as JSON, with the Authorization
     * header. Code 200 passes the returned vot to lister and then caches it under "vot". Code 100
     * means too few stars and offers the task page. Any other code shows the server's message.
     * Parse errors are swallowed, leaving the shown count unchanged.
     */
    private void sendRtcGitf(int count) {
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId("1001");
        voteGiftBean.setCount(count);
        voteGiftBean.setRoomId(roomId);
        final String json = GsonUtils.toJson(voteGiftBean);
        PostRequest request = OkGo.post(Api.livertc_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    VoteGiftMoudle votegiftMoudle = GsonUtils.fromJson(json, VoteGiftMoudle.class);
                    if (votegiftMoudle.getCode() == 200) {
                        lister.starOk(votegiftMoudle.getData().getBalance().getVot());
                        SPUtils.getInstance().put("vot", votegiftMoudle.getData().getBalance().getVot());
                    } else if (votegiftMoudle.getCode() == 100) {
                        balanceDialog("您当前小星星不足", "我要做任务");
                    } else {
                        ToastUtil.toastShortMessage(votegiftMoudle.getMessage());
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


    private void initAllplayer() {
        // The five-column layout is set before the request, so the grid is ready when the adapter
        // arrives; a failed or unparsable response leaves the grid empty.
        playerl.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        GetRequest request = OkGo.get(Api.rtcplayers)
                .headers("Authorization", Api.getHeads());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    RTCPlayerMoudle playerMoudle = GsonUtils.fromJson(json, RTCPlayerMoudle.class);
                    // The adapter is built only after mlist has been replaced, because it is
                    // created around that list.
                    mlist = playerMoudle.getData();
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
            protected void convert(BaseViewHolder helper, RTCPlayerMoudle.DataBean item) {
                super.convert(helper, item);
                helper.setText(R.id.name, item.getNickName());
                SuperTextView name = helper.getView(R.id.name);
                ImageView img = helper.getView(R.id.img);
                Glide.with(getActivity()).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                LinearLayout ll_bg = helper.getView(R.id.ll_bg);
                // The selected look is chosen by comparing playerPo with the bound position. The
                // match gets red fill with white text; all other items get white fill with red
                // text.
                if (playerPo == helper.getAdapterPosition()) {
                    name.setSolid(Color.parseColor("#FF4940"));
                    name.setTextColor(Color.WHITE);
                    ll_bg.setBackgroundResource(R.drawable.player_item_sele);
                } else {
                    name.setSolid(Color.WHITE);
                    name.setTextColor(Color.parseColor("#FF4940"));
                    ll_bg.setBackgroundResource(R.drawable.player_item_unsele);
                }
                RelativeLayout parent = helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every item, so the previous selection is
                        // redrawn unselected. Example: tapping item 3 and then item 1 leaves
                        // playerPo at 1, and item 3 goes back to the white style.
                        playerPo = helper.getAdapterPosition();
                        playeradapter.notifyDataSetChanged();
                    }
                });
            }
        };
        playerl.setAdapter(playeradapter);
    }

    private void balanceDialog(String message, String suretxt) {
        // Builds a two-button message dialog on mcontext, and the confirm action depends on the
        // confirm label. "我要充值" opens the recharge sheet; any other label opens the task page. The
        // only call in this class passes "我要做任务".
        new MessageDialog.Builder(mcontext)
                .setMessage(message)
                .setMessageSize(16)
                .setConfirm(suretxt)
                .setConfirmTextColor(Color.parseColor("#FFD78A"))
                .setConfirmTextSize(18)
                .setCancel("我知道了")
                .setCancelTextColor(Color.parseColor("#262020"))
                .setCancelTextSize(18)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (suretxt.equals("我要充值")) {
                            rechargeAmountView.show(getActivity().getSupportFragmentManager(), "");
                        } else {
                            gotoWorkAct();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the fragment stops receiving events once it
        // is destroyed.
        unRegisterEventBus();
    }

    public void registerEventBus() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        // Guarded so that calling it while not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        // Window attributes are reapplied on every resume: bottom gravity, full screen width and
        // wrap-content height, which gives a bottom sheet.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(String message) {
        if ("wxupdata_xingbi".equals(message)) {
            rechargeAmountView.dismiss();
            GetBalance();
        }
    }

    /**
     * Receives the star count returned by a successful gift send.
     */
    public interface StarFinishListener {
        void starOk(int votnum);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the message dialog and startActivity, which can run after this dialog has been
        // dismissed.
        this.mcontext = context;
    }

    /**
     * Caches the raw balance JSON under "balance" before parsing, so the next onCreateView finds
     * it, then caches and shows the vot count. If parsing fails, only the raw JSON is updated.
     */
    private void GetBalance() {
        GetRequest request = OkGo.get(Api.balance)
                .headers("Authorization", Api.getHeads());

        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                SPUtils.getInstance().put("balance", json);
                try {
                    BalanceMoudle balance = GsonUtils.fromJson(json, BalanceMoudle.class);
                    SPUtils.getInstance().put("vot", balance.getData().getVot());
                    starnum.setText(balance.getData().getVot() + "");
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
     * 跳转工作台
     */
    private void gotoWorkAct() {
        // Opens WebActivity on Api.Work with a white background and the backColorIsWrite flag,
        // started from mcontext rather than the dialog.
        Intent web_integ = new Intent(mcontext, WebActivity.class);
        web_integ.putExtra("webUrl", Api.Work);
        web_integ.putExtra("bgColor", "#ffffff");
        web_integ.putExtra("backColorIsWrite", true);
        mcontext.startActivity(web_integ);
    }
}
