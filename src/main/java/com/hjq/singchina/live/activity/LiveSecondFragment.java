/*
 * Chat and control overlay for a live room. It is built from a room DataBean passed through
 * arguments. onCreateView binds the views, registers on EventBus, and then runs its setup in
 * order. The chat list is seeded with a welcome notice and the anchor avatar is loaded. Room info
 * is fetched to fill the name, hot string and follow button and to record the anchor account id.
 * The chat adapter, input dialog and IM conversation are then set up. Text typed in the input
 * dialog is wrapped in a GiftIMBean and handed to LiveUtils.Sendmsg together with chatlist,
 * adapter and rl. The follow button posts the recorded anchor id.
 */
package com.hjq.singchina.live.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.TMRoomMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.TmRoomMoudle;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.livewidget.gesturedialog.LiveInputDialog;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.GiftView;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSecondFragment extends Fragment {

    @BindView(R.id.ll_gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.svgimg)
    SVGAImageView svgimg;
    @BindView(R.id.xzlogo)
    ImageView xzlogo;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.attention)
    SuperTextView attention;
    @BindView(R.id.zb_id)
    TextView zb_id;
    @BindView(R.id.zb_name)
    TextView zb_name;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.fanst_num)
    TextView fanst_num;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields must
     * not be used.
     */
    Unbinder unbinder;
    private TMRoomMoudle.DataBean dataBean;
    private GiftShowView giftShowView;
    private LiveUtils liveUtils;
    private LiveInputDialog alivcInputTextDialog;
    /**
     * Backing list of the chat adapter. It is also handed to LiveUtils.Sendmsg with the adapter,
     * so the list and the display stay tied together. It is a field, so it outlives a destroyed
     * view.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    private MyQuickAdapter<live_chat_bean> adapter;
    private String[] grftstr;
    /**
     * Anchor account id from the room info response. It stays null until that request succeeds and
     * is the target of the follow request.
     */
    private String ZbId;

    /**
     * Stores the bean as a Serializable under "dataBean". onCreate reads it back under the same
     * key, so the two keys must match.
     */
    public static LiveSecondFragment newInstance(TMRoomMoudle.DataBean dataBean) {
        LiveSecondFragment fragment = new LiveSecondFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataBean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void registerEventBus() {    //订阅
        // EventBus throws if the same subscriber registers twice. This guard lets onCreateView run
        // again after the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (TMRoomMoudle.DataBean) getArguments().getSerializable("dataBean");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the subscription through view
        // recreation. Registration is guarded, so the pair stays balanced.
        unRegisterEventBus();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livesecond, container, false);
        // Binding must come before the init calls below, since they all use bound views.
        unbinder = ButterKnife.bind(this, view);
        registerEventBus();
        // initData seeds chatlist before initRl creates the adapter, so the welcome notice is the
        // first row the adapter sees.
        initData();
        initRl();
        initInpitdialog();
        initGift();
        return view;
    }

    private void initGift() {
        // The conversation is initialised with the room's group id before the IM listener setup in
        // initIM.
        LiveUtils.InitConversation(dataBean.getGroupId());
        liveUtils = new LiveUtils();
        liveUtils.initIM();
    }

    private void initRl() {
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder helper, live_chat_bean item) {
                super.convert(helper, item);

                ImageView gd = helper.getView(R.id.cguan);
                TextView textView = helper.getView(R.id.text);
                // Only the sender's name is tinted. For name "Ann" and text "hi", the row reads
                // "Ann hi" with characters 0 to 3 coloured. The welcome item has an empty name, so
                // its span covers nothing.
                SpannableString sBuffer = new SpannableString(item.getName() + " " + item.getText());
                ForegroundColorSpan storeColorSpan = new ForegroundColorSpan(Color.parseColor("#89E8EE"));
                sBuffer.setSpan(storeColorSpan, 0, item.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(sBuffer);
                // The admin badge shows only for the exact string "1"; null or any other value
                // hides it.
                if ("1".equals(item.getIsadmin())) {
                    gd.setVisibility(View.VISIBLE);
                } else {
                    gd.setVisibility(View.GONE);
                }
                if (item.getGiftNum() != null) {

                    helper.setText(R.id.giftnum, "x  " + item.getGiftNum());
                } else {
                    helper.setText(R.id.giftnum, "");
                }
                ImageView giftimg = helper.getView(R.id.giftimg);
                View v = helper.getView(R.id.v);
                // Rows are recycled, so each branch sets every visibility and colour again. A gift
                // row shows the image, the divider view and gold text. A plain row at position 0,
                // the welcome notice, gets a green tint, and all other plain rows get white.
                if (item.getGifturl() != null && item.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(getActivity()).load(item.getGifturl()).into(giftimg);
                } else {
                    if (helper.getAdapterPosition() == 0) {
                        textView.setTextColor(Color.parseColor("#B8D378"));
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    private void initData() {
        live_chat_bean live_chat_bean = new live_chat_bean();
        live_chat_bean.setUserId("");
        live_chat_bean.setGifturl("");
        live_chat_bean.setName("");
        live_chat_bean.setText("欢迎来到直播间!好声音倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。");
        // Because chatlist survives view recreation, this check stops a second welcome notice
        // being added when initData runs again.
        if (chatlist.isEmpty()) {
            chatlist.add(live_chat_bean);
        }
        GlideApp.with(this).load(dataBean.getAvatar()).circleCrop().into(tx);
        getRoomInfo();
    }

    private void getRoomInfo() {
        String roomId = dataBean.getRoomId();
        // The room id from the bean is the only parameter. The response fills the header views and
        // ZbId.
        OkGo.<String>get(Api.tm_room).headers("Authorization", Api.getHeads()).params("roomId", roomId).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    TmRoomMoudle data = GsonUtils.fromJson(s, TmRoomMoudle.class);

                    // An anchor the user already follows has its follow button hidden.
                    if (data.getData().isIsFollow()) {
                        attention.setVisibility(View.GONE);
                    } else {
                        attention.setVisibility(View.VISIBLE);
                    }
                    ZbId = data.getData().getAccountId();
                    zb_id.setText(data.getData().getHotString());
                    zb_name.setText(data.getData().getAccountName());

                } catch (Exception c) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.live_lw, R.id.live_dm, R.id.live_dz, R.id.live_closes, R.id.h_id, R.id.attention, R.id.lw, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_lw:
                GiftView giftView = GiftView.newInstance("", true, "1");
                giftView.setAnchorId("");
                giftView.setGiftShowView(giftShowView);
                giftView.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.live_dm:
                // The dialog was created in initInpitdialog during onCreateView, so it exists by
                // the time any click arrives.
                alivcInputTextDialog.show();
                break;
            case R.id.live_dz:
                break;
            case R.id.attention:
                Attention(ZbId, attention);
                break;
            case R.id.live_closes:
                exitLive();
                break;
            case R.id.lw:
                break;
            case R.id.share:
                break;
            case R.id.h_id:
                break;
        }
    }

    private void exitLive() {
        String im_room = dataBean.getGroupId();
        // Leaves the IM group this room joined through its group id.
        LiveUtils.quitGroup(im_room, getActivity());
    }

    private void Attention(String accountId, SuperTextView attention) {
        // The id is inserted into the JSON text as is. For example, accountId "42" gives
        // {"flowAccountId": "42"}.
        String json = "{\"flowAccountId\": \"" + accountId + "\"}";
        OkGo.<String>post(Api.userflow_Add).headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Only a follow the server took hides the button.
                        if (GsonUtils.fromJson(s, DefauleMoudle.class).isSuccess()) {
                            attention.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }


    private void initInpitdialog() {
        alivcInputTextDialog = new LiveInputDialog(getActivity(), "");
        alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                //群发弹幕
                GiftIMBean giftIMBean = new GiftIMBean();
                // Typed chat text is sent as type "1", with the current user's id, nickname and
                // avatar from SaveUserInfo.
                giftIMBean.setType("1");
                giftIMBean.setUserId(SaveUserInfo.getUserId());
                giftIMBean.setUserName(SaveUserInfo.getNickName());
                giftIMBean.setMsg(msg);
                giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                // The list, adapter and RecyclerView are passed so LiveUtils can update this
                // fragment's chat display along with sending.
                LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean), "阿蓝", chatlist, adapter, null, "", "", rl);

            }
        });
    }


    private void GetfansClubBaseinfo(String userid, boolean ischat) {
    }

    public void fansClubBaseinfo(String m, boolean ischat) {


    }

    /**
     * Called on the main thread for each GiftIMBean posted to the default EventBus while this
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Msg(GiftIMBean chat_bean) {


    }
}
