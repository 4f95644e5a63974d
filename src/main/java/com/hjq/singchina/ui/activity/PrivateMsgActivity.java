/*
 * Shows a one-to-one private message conversation with the account whose id and nickname arrive as
 * Intent extras. On start it posts a history request (page 1, up to 100 items), reverses the
 * returned list, reads the block state and binds an adapter that draws each item as a right or
 * left bubble depending on whether the sender is the logged-in account. Sending posts the typed
 * text and, when the reply's first row has a success flag of 1, appends a locally built item to
 * the same list the adapter holds. A menu blocks or unblocks the other account through a third
 * request, and a global-layout listener scrolls to the last message each time the soft keyboard
 * opens. All three requests go to the same endpoint; the name string in the JSON body selects the
 * operation.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SendMsgResultMoudle;
import com.hjq.singchina.http.model.TalkOtherMsgMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.widget.EmotionKeyboard;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateMsgActivity extends MyActivity {
    @BindView(R.id.nametitle)
    TextView nametitle;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Built in initView, so it is non-null for onBackPressed, which hands the back press to it
     * first.
     */
    private  EmotionKeyboard emotionKeyboard;
    /**
     * Holds mlist by reference, so items appended to mlist appear once the adapter is notified.
     */
    private MyQuickAdapter<TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    /**
     * ActId is the other account: the receiver for history and send requests, and the target of
     * block requests.
     */
    private String ActId,NickName;
    /**
     * Starts empty, is replaced by the server list on load, and gets sent messages appended at its
     * end. convert reads the previous item from this list to decide time headers, so it must stay
     * the list the adapter was built on.
     */
    private List<TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean>mlist=new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * The extra keys written here must match the ones initView reads; without them both fields are
     * null.
     */
    public static void gotoPrivateMsgActivity(Context context, String ActId, String Nickname) {
        Intent intent = new Intent(context, PrivateMsgActivity.class);
        intent.putExtra("ActId", ActId);
        intent.putExtra("NickName", Nickname);
        context.startActivity(intent);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_msg;
    }

    @Override
    protected void initView() {
        ActId=getIntent().getStringExtra("ActId");
        NickName=getIntent().getStringExtra("NickName");
        nametitle.setText(NickName);
        initEt();
    }

    private void initEt() {
        emotionKeyboard =EmotionKeyboard.with(this)
                .bindToContent(rl)
                .bindToEditText(inputEt)
                .build();
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Loads only the first page of 100 messages; no later page is requested here.
     */
    private void getData() {
        OtherInfoBean bean=new OtherInfoBean();
        bean.setAsmName("消息通知_查看指定私信回话");
        OtherInfoBean.ParamDataBean dataBean=new OtherInfoBean.ParamDataBean();
        dataBean.setPage(1);
        dataBean.setPageSize(100);
        dataBean.setReceiverAccountId(ActId);
        bean.setParamData(dataBean);
        String params= GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The loading dialog is hidden on both success and error, before any
                        // parsing.
                        hideDialog();
                        // Any failure in the chain below is caught and shown as a load-failed
                        // toast, including an empty black table, where get(0) throws after mlist
                        // has already been replaced.
                        try {
                            TalkOtherMsgMoudle moudle=GsonUtils.fromJson(body,TalkOtherMsgMoudle.class);
                            if (moudle.isSuccess()){
                                if (null!=moudle.getResult().getResultData().getResultTable()){
                                    ConfigUtil.ChangePrivateNum();
                                    mlist=moudle.getResult().getResultData().getResultTable();
                                    // Reversed in place before the adapter is built, so positions,
                                    // the time-gap check and the final scroll all use the reversed
                                    // order.
                                    Collections.reverse(mlist);
                                    // Only the first row of the black table is read: 0 means not
                                    // blocked, any other value means blocked.
                                    if (moudle.getResult().getResultData().getBlackTable().get(0).getIsBlack()==0){
                                        isBlack=false;
                                    }else {
                                        isBlack=true;
                                    }
                                    // The adapter is created after a successful load, or on the
                                    // first send. Until then adapter is null.
                                    initAdapter();
                                }
                            }
                        }catch (Exception e){
                            toast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void initAdapter() {
        adapter = new MyQuickAdapter<TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.privatemsg_rl_item, mlist) {

            @Override
            protected void convert(BaseViewHolder helper, TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                super.convert(helper, item);
                // Each row layout contains both bubbles; one is shown and the other hidden on
                // every bind, because recycled rows keep the visibility left by their previous
                // item.
                LinearLayout u = helper.getView(R.id.othermsg);
                RelativeLayout m=helper.getView(R.id.mymsg);

                CircularImageView otherAvatar=helper.getView(R.id.u_msg_tx);
                CircularImageView myAvatar=helper.getView(R.id.my_msg_tx);

                if (item.getSenderAccountId().equals(SaveUserInfo.getAccountId())) {
                    m.setVisibility(View.VISIBLE);
                    u.setVisibility(View.GONE);
                    Glide.with(PrivateMsgActivity.this).load(item.getSenderAvatar()).into(myAvatar);
                    helper.setText(R.id.mymsg_text, item.getMessage());

                } else {
                    m.setVisibility(View.GONE);
                    u.setVisibility(View.VISIBLE);
                    Glide.with(PrivateMsgActivity.this).load(item.getSenderAvatar()).into(otherAvatar);
                    helper.setText(R.id.umsg_text, item.getMessage());

                }
                // A time header shows on the first row, and on any other row whose gap from the
                // previous item, counted in whole hours, exceeds 1. For example, 10:00 then 12:30
                // gives 2 and shows the header, while 10:00 then 11:59 gives 1 and hides it. Times
                // are parsed with TimeUtils' default pattern, which getNowString also uses for
                // locally sent items.
                TextView t=helper.getView(R.id.msg_time);
                if (helper.getAdapterPosition() == 0) {
                    t.setVisibility(View.VISIBLE);
                    t.setText(Wan.getNewChatTime(TimeUtils.string2Millis(item.getSendTime())));
                } else {
                    if (TimeUtils.getTimeSpan(item.getSendTime(), mlist.get(helper.getAdapterPosition() - 1).getSendTime(), 1000 * 60 * 60) > 1) {
                        t.setVisibility(View.VISIBLE);
                        t.setText(Wan.getNewChatTime(TimeUtils.string2Millis(item.getSendTime())));
                    } else {
                        t.setVisibility(View.GONE);
                    }
                }
            }
        };

        // The keyboard listener is registered only here, so setScrollBottom never runs before
        // adapter and linearLayoutManager exist.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 是否从底部开始排列列表
        linearLayoutManager.setStackFromEnd(false);
        rl.setLayoutManager(linearLayoutManager);
        rl.setAdapter(adapter);
        // Starts the view at the last item, the newest message in the displayed order.
        rl.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * One handler serves the back, more and send buttons, told apart by view id.
     */
    @OnClick({R.id.back, R.id.more, R.id.sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                showMenu();
                break;
            case R.id.sendmsg:
                // Any non-empty text is sent, including text made only of spaces.
                if (inputEt.getText().toString().length()>0){
                    sendMsgToFwq();

                }else {
                    toast("您还没有输入要发送的消息");
                }
                break;
        }
    }

    /**
     * The text is captured when the button is tapped, so later edits do not change what is sent or
     * shown.
     */
    private void sendMsgToFwq() {
        OtherInfoBean bean=new OtherInfoBean();
        bean.setAsmName("消息通知_发送私信");
        OtherInfoBean.ParamDataBean dataBean=new OtherInfoBean.ParamDataBean();
        final String msg = inputEt.getText().toString();
        dataBean.setMsg(msg);
        dataBean.setReceiverAccountId(ActId);
        bean.setParamData(dataBean);
        String params=GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            SendMsgResultMoudle moudle=GsonUtils.fromJson(body,SendMsgResultMoudle.class);
                            // Success is the first result row's flag equal to 1; otherwise that
                            // row's message is shown. A missing row throws and ends in the
                            // send-failed toast.
                            if (moudle.getResult().getResultData().getResultTable().get(0).getSuccess()==1){
                                TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean msgBean=new TalkOtherMsgMoudle.ResultBean.ResultDataBean.ResultTableBean();
                                // The bubble shows the text that was sent, and its time is read from
                                // the local clock when the reply arrives. The box is then cleared if
                                // it still holds that text.
                                msgBean.setMessage(msg);
                                msgBean.setSenderAccountId(SaveUserInfo.getAccountId());
                                msgBean.setSenderAvatar(SaveUserInfo.getUserImg());
                                msgBean.setSendTime(TimeUtils.getNowString());
                                // The item is appended before the adapter check, so a newly built
                                // adapter already includes it, while an existing one is told about
                                // the new last index.
                                mlist.add(mlist.size(),msgBean);
                                if (adapter == null) {
                                    initAdapter();
                                } else {
                                    adapter.notifyItemInserted(mlist.size() - 1);
                                }
                                if (inputEt.getText().toString().equals(msg)) {
                                    inputEt.setText("");
                                }
                            }else {
                                toast(moudle.getResult().getResultData().getResultTable().get(0).getMessage());
                            }
                        }catch (Exception e){
                            toast("发送失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast("发送失败");
                    }
                });
    }

    /**
     * Set by the history load and flipped by AboutBlack; it decides both the menu label and
     * whether choosing it blocks or unblocks.
     */
    private boolean isBlack=false;
    /**
     * The menu always holds one entry, so position 0 is the only choice. Unblocking runs at once,
     * while blocking first asks for confirmation in a message dialog.
     */
    private void showMenu() {
        List<String> list = new ArrayList<>();
        if (isBlack){
            list.add("移出黑名单");

        }else {
            list.add("加入黑名单");
        }
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String item) {
                        if (position == 0) {
                            if (isBlack) {
                                AboutBlack("release");
                            } else {
                                new MessageDialog.Builder(getActivity())
                                        .setMessage("拉入黑名单，你将不在收到对方消息")
                                        .setMessageSize(16)
                                        .setConfirm("确认拉黑")
                                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                                        .setConfirmTextSize(18)
                                        .setCancel("取消")
                                        .setCancelTextColor(Color.parseColor("#262020"))
                                        .setCancelTextSize(18)
                                        .setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                AboutBlack("block");
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
    /**
     * type is "release" or "block", as passed by showMenu; the target is always ActId.
     */
    private void AboutBlack(String type) {
        OtherInfoBean bean=new OtherInfoBean();
        bean.setAsmName("消息通知_私信拉黑或释放");
        OtherInfoBean.ParamDataBean dataBean=new OtherInfoBean.ParamDataBean();
        dataBean.setBlackAccountId(ActId);
        dataBean.setType(type);
        bean.setParamData(dataBean);
        String params=GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The flag is flipped on any success callback without reading the body,
                        // and the toast follows the flag's value from before the request.
                        if (isBlack){
                            toast("已解除拉黑");
                            isBlack=false;
                        }else {
                            toast("该用户已被拉黑");
                            isBlack=true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // The emotion keyboard consumes the back press when interceptBackPress returns true; only
        // otherwise does the activity handle it.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }
    /**
     * Runs on every global layout of the decor view and detects the keyboard by how much the
     * visible window frame has shrunk.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Uses the height reported by the default display as the full screen height that the
         * visible frame is compared with.
         */
        private int getScreenHeight() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }
        @Override
        public void onGlobalLayout() {
            //判断窗口可见区域大小
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //获得屏幕整体的高度
            int screenHeight = getScreenHeight();
            //获得键盘高度
            int keyboardHeight = screenHeight - rect.bottom;
            // The keyboard counts as open when the visible frame's bottom is more than a fifth of
            // the screen above its end. For example, on a 2000 px screen a bottom of 1200 gives
            // 800 > 400. isShow keeps the scroll to once per keyboard opening.
            if (Math.abs(keyboardHeight) > screenHeight / 5){
                if (!isShow) {
                    setScrollBottom();
                    isShow=true;
                }
            }else {
                // Reset once the keyboard is judged closed, so the next opening scrolls again.
                isShow=false;
            }
        }
    }

    /**
     * Posted to the list so the scroll runs after the pending layout, once the list has been
     * resized for the keyboard. The first call brings the last item into view; the offset call
     * then runs only when that item's view is already laid out.
     */
    private void setScrollBottom() {
        rl.post(() -> {
            rl.scrollToPosition(adapter.getItemCount() - 1);
            //最后一项已显示时，再滚动到它的底部
            if (linearLayoutManager.findViewByPosition(adapter.getItemCount() - 1) != null) {
                linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MAX_VALUE);
            }
        });
    }
    /**
     * true while the keyboard is judged open; read and written only by the layout listener.
     */
    private boolean isShow=false;
}
