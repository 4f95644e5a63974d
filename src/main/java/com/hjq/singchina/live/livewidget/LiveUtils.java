/*
 * Wraps the Tencent IM calls a live room uses: logging in and joining the room's group, sending
 * chat lines, listening for incoming messages and leaving the group. It also appends chat rows to
 * a RecyclerView list and feeds gift combos to a GiftControl. Static methods share one group
 * conversation, set by LoginIm or InitConversation, and both Sendmsg paths send on it. Incoming
 * text that looks like JSON with a type key is parsed into a GiftIMBean and posted on EventBus
 * instead of being shown directly. Instance state holds the GiftControl and gift context, set
 * through setters before gifts are shown.
 */
package com.hjq.singchina.live.livewidget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.LiveElementBean;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.EventBus;

public class LiveUtils {
    /**
     * Shared by every instance and static call. It is null until LoginIm or InitConversation runs,
     * and each of those calls replaces it with the conversation for the group id it is given.
     */
    private static TIMConversation mCurrentConversation;
    private String anchorId;
    private String liveId;
    private String groupChatId;
    private Context con;
    private GiftControl giftControl;
    private LinearLayout giftparentLayout;
    private LinearLayout bg;
    private TextView tv;
    /**
     * Static so that a later initIM, from any instance, can unregister the listener an earlier
     * call added.
     */
    private static TIMMessageListener timMessageListener;
    /**
     * roomId must be non-null because its length is read in the login callback. An empty roomId
     * logs in without joining any group. The user id stored under UserId has its hyphens stripped
     * before login, so "ab-12" logs in as "ab12".
     */
    public static void LoginIm(String roomId) {
        //登陆IM账号
        TUIKit.login(SPUtils.getInstance().getString("UserId").replaceAll("-", ""), SPUtils.getInstance().getString("userSig"), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //登陆成功后加入聊天室
                if (roomId.length() > 0) {
                    // Join success and failure both fall through with no action, so callers get no
                    // signal either way.
                    TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //登陆失败
            }
        });


        // Runs right after login is started, not inside its callback, so the conversation is set
        // before login or the group join has finished.
        mCurrentConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);


    }
    /**
     * Sets only the shared conversation. No login or group join happens here.
     */
    public static void InitConversation(String groupId) {
        mCurrentConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

    }

    /**
     * Does nothing when no listener has been registered yet. The field keeps its old reference
     * after removal.
     */
    public static void removeListener(){
        if(timMessageListener!=null){
            TIMManager.getInstance().removeMessageListener(timMessageListener);
        }
    }
    /**
     * Removes any listener from an earlier call first, so repeated calls leave one listener from
     * this class registered instead of stacking duplicates that would each post the same gift.
     */
    public void initIM() {
       //注册IM消息回调
        removeListener();
       timMessageListener = new TIMMessageListener() {
            //消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {     //收到新消息
                // Every message in each delivered batch is examined.
                for (TIMMessage timMessage : msgs) {
                // A message can carry several elements, and each one is checked by its own type.
                for (int j = 0; j < timMessage.getElementCount(); ++j) {
                    TIMElem elem = timMessage.getElement(j);

                    TIMElemType elemType = elem.getType();
                    if (elemType == TIMElemType.Text) {
                        //处理文本消息
                        TIMTextElem textElem = (TIMTextElem) elem;

                        //自定义消息
                        try {
                            // Only text containing a quoted type key is treated as a gift payload,
                            // and plain chat text falls through. Parse errors are swallowed by the
                            // catch below, so malformed JSON posts nothing.
                            if (textElem.getText().contains("\"type\"")) {
                                Log.i("qwer", "收到的消息===" + textElem.getText());
                                GiftIMBean giftIMBean = GsonUtils.fromJson(textElem.getText(), GiftIMBean.class);
                                // EventBus subscribers handle the GiftIMBean; this listener
                                // touches no view itself.
                                EventBus.getDefault().post(giftIMBean);


                            }
                        } catch (Exception e) {

                        }
                    } else if (elemType == TIMElemType.GroupSystem) {

                    } else {
                        //处理其它消息
                    }
                }
                }
                // The same false result is returned for every batch, whatever it contained.
                return false;
            }
        };
       //添加监听器
        TIMManager.getInstance().addMessageListener(timMessageListener);

    }

    public void setGiftReportLl(LinearLayout bg) {
        this.bg = bg;
    }

    public void setGiftReportTv(TextView tv) {
        this.tv = tv;
    }

    /** Sends a chat line in the shared group without showing it in a local chat list. */
    public static void Sendmsg(boolean IsAnchor, String textmsg, String name) {
        // Passing a null chat list makes the success callback return before it touches any list,
        // adapter or RecyclerView, which is why those can be null here.
        Sendmsg(IsAnchor, textmsg, name, null, null, null, "", "", null);
    }

    /**
     * Wraps the text, nickname and anchor flag in a LiveElementBean and sends it on the shared
     * conversation. On success with a non-null chatlist, the sent text goes to the private
     * uploadChatlist, which adds a row only when the text is a JSON payload with a type key. In
     * that case chatadapter and rl must also be non-null.
     */
    public static void Sendmsg(boolean IsAnchor, String textmsg, String name, List<live_chat_bean> chatlist, MyQuickAdapter<live_chat_bean> chatadapter, SVGAImageView  giftView, String userId, String userPic, RecyclerView rl) {

        TIMMessage msg = new TIMMessage();
        LiveElementBean liveElementBean = new LiveElementBean();
        liveElementBean.setText(textmsg);
        liveElementBean.setNickname(name);
        liveElementBean.setAnchor(IsAnchor);
        // Any non-zero result from addElement aborts before sending.
        if (msg.addElement(liveElementBean) != 0) {
            return;
        }

        // If neither LoginIm nor InitConversation has run, the message is dropped with no toast.
        if (mCurrentConversation == null) {
            return;
        }
        mCurrentConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.d("qwer", "发送消息失败: " + code + " errmsg: " + desc);

                // Send failures are shown to the user with the SDK's description appended.
                ToastUtil.toastShortMessage("发送弹幕失败,尝试联系管理员或重新登录:" + desc);

            }

            @Override
            public void onSuccess(TIMMessage msg) {
                if (chatlist == null) {
                    return;
                }
                // A non-empty name labels the row; an empty name falls back to the sender id of
                // the sent message.
                if (name.length() > 0) {
                    uploadChatlist(rl, name, textmsg, chatlist, chatadapter, IsAnchor);
                } else {
                    uploadChatlist(rl, msg.getSender(), textmsg, chatlist, chatadapter, IsAnchor);

                }

            }
        });
    }

    /**
     * Sends only the text and nickname, without the anchor flag, and takes no action on either
     * outcome. It uses the shared conversation directly, so LoginIm or InitConversation must have
     * run first.
     */
    public void Sendmsg(String textmsg, String name, GiftIMBean giftIMBean, GiftControl giftControl, LinearLayout giftparentLayout) {
        ///创建消息
        TIMMessage msg = new TIMMessage();
        LiveElementBean liveElementBean = new LiveElementBean();
        liveElementBean.setText(textmsg);
        liveElementBean.setNickname(name);
        if (msg.addElement(liveElementBean) != 0) {
            return;
        }
        //发送消息
        mCurrentConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误


            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                //发送成功
            }
        });

    }

    /**
     * Builds a row from the given fields and appends it. It then tells the adapter about a single
     * insert at the new last index and scrolls there. With four rows present, the new row lands at
     * index 4, and both the notify and the scroll use 4. The list, adapter and RecyclerView must
     * all be non-null, and the list must be the one backing the adapter so the index matches.
     */
    public static void uploadChatlist(RecyclerView rl, String gifturl, String name, String text, List<live_chat_bean> chatlist, MyQuickAdapter<live_chat_bean> chatadapter, String userId, boolean anchor) {
        live_chat_bean chatbean = new live_chat_bean();
        chatbean.setText(text);
        chatbean.setName(name);
        chatbean.setGifturl(gifturl);
        chatbean.setUserId(userId);
        chatbean.setIsadmin(anchor);
        chatlist.add(chatbean);
        chatadapter.notifyItemInserted(chatlist.size() - 1);
        rl.smoothScrollToPosition(chatlist.size() - 1);
    }

    /**
     * Does the same append, notify and scroll as the overload above, and also records the row
     * type.
     */
    public static void uploadChatlist(RecyclerView rl, String type, String gifturl, String name, String text, List<live_chat_bean> chatlist, MyQuickAdapter<live_chat_bean> chatadapter, String userId, boolean anchor) {
        live_chat_bean chatbean = new live_chat_bean();
        chatbean.setText(text);
        chatbean.setName(name);
        chatbean.setGifturl(gifturl);
        chatbean.setUserId(userId);
        chatbean.setIsadmin(anchor);
        chatbean.setType(type);
        chatlist.add(chatbean);
        chatadapter.notifyItemInserted(chatlist.size() - 1);
        rl.smoothScrollToPosition(chatlist.size() - 1);
    }


    /**
     * Builds the row from a parsed JSON payload, not from the raw text. The message, user name,
     * user id and type all come from the GiftIMBean, and the anchor flag comes from the caller.
     * Text without a quoted type key followed by a colon adds nothing. Unparsable JSON returns
     * without adding a row.
     */
    private static void uploadChatlist(RecyclerView rl, String name, String text, List<live_chat_bean> chatlist, MyQuickAdapter<live_chat_bean> chatadapter, boolean anchor) {
        if (text.contains("\"type\":")) {
            live_chat_bean chatbean = new live_chat_bean();
            GiftIMBean giftIMBean;
            try {
                giftIMBean = GsonUtils.fromJson(text, GiftIMBean.class);
            } catch (Exception e) {
                return;
            }
            chatbean.setText(giftIMBean.getMsg());
            chatbean.setName(giftIMBean.getUserName());
            chatbean.setUserId(giftIMBean.getUserId());
            chatbean.setIsadmin(anchor);
            chatbean.setType(giftIMBean.getType());
            chatlist.add(chatbean);
            chatadapter.notifyItemInserted(chatlist.size() - 1);
            rl.smoothScrollToPosition(chatlist.size() - 1);
        }
    }

    /**
     * Both IM callbacks finish the activity, so the screen closes whether or not the quit
     * succeeded. The null and isDestroyed checks skip the finish when the activity is already
     * gone.
     */
    public static void quitGroup(String groupId, Activity activity) {

        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
            }

            @Override
            public void onSuccess() {
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        });
        // The exit request to the server is sent alongside the IM quit, not after it, and its
        // result is not acted on. The activity may close before this request returns.
        OkGo.get(Api.tm_exit).headers("Authorization", Api.getHeads()).params("roomId", groupId, new boolean[0]).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }
    /**
     * Leaves the IM group only. No activity is finished, no exit request goes to the server, and
     * the outcome is ignored.
     */
    public static void OnlyquitGroup(String groupId) {

        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

    }
    /**
     * Builds a GiftModel for the combo view, stamped with the current time and the logged-in user
     * id, and hands it to the GiftControl. The price is turned into text, so 10 becomes "10".
     * Without an earlier setGiftControl call, the gift is dropped with no error.
     */
    public void ShowSeriesGifts(String giftId, String giftName, String giftPic, String hostUserId, String hostUserName, int giftPrice, String headUrl, int amount) {
        GiftModel model = new GiftModel();
        model.setGiftId(giftId)
                .setGiftName(giftName)
                .setGiftCount(amount)
                .setGiftPic(giftPic)
                .setGiftPrice(giftPrice + "")
                .setSendUserId(hostUserId)
                .setSendUserName(hostUserName)
                .setSendUserPic(headUrl)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);
        model.setHitCombo(0);


        model.setLoginUserId(SaveUserInfo.getUserId());
        if (giftControl != null) {
            giftControl.loadGift(model);
        }
    }
    /**
     * Same as the overload above, with the actor also set on the model.
     */
    public void ShowSeriesGifts(String actor,String giftId, String giftName, String giftPic, String hostUserId, String hostUserName, int giftPrice, String headUrl, int amount) {
        GiftModel model = new GiftModel();
        model
                .setActor(actor)
                .setGiftId(giftId)
                .setGiftName(giftName)
                .setGiftCount(amount)
                .setGiftPic(giftPic)
                .setGiftPrice(giftPrice + "")
                .setSendUserId(hostUserId)
                .setSendUserName(hostUserName)
                .setSendUserPic(headUrl)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);
        model.setHitCombo(0);


        model.setLoginUserId(SaveUserInfo.getUserId());
        if (giftControl != null) {
            giftControl.loadGift(model);
        }
    }

    /**
     * 连击效果
     *
     * @param con
     * @param giftPrice
     * @param giftPic
     * @param giftOrder
     * @param giftType
     * @param giftId
     * @param giftName
     * @param roomId
     * @param groupChatId
     * @param amount
     * @param hostUserId
     * @param hostUserName
     * @param headUrl
     */
    public void SendManyGift(Context con, int giftPrice, String giftPic, String giftOrder, String giftType, String giftId, String giftName, String roomId, String groupChatId, int amount, String hostUserId, String hostUserName, String headUrl) {
       //自己连击效果
        ShowSeriesGifts(giftId, giftName, giftPic, hostUserId, hostUserName, giftPrice, headUrl, amount);
        // After the local combo is shown, the context, the room id (stored as anchorId) and the
        // group chat id are kept on this instance. This method sends no IM message.
        this.con = con;
        this.anchorId = roomId;
        this.liveId = liveId;
        this.groupChatId = groupChatId;

    }
    // 观众查房 多个礼物连击效果
    public void SendManyGift(String actor,Context con, int giftPrice, String giftPic, String giftOrder, String giftType, String giftId, String giftName, String roomId, String groupChatId, int amount, String hostUserId, String hostUserName, String headUrl) {
        //自己连击效果
        ShowSeriesGifts(actor,giftId, giftName, giftPic, hostUserId, hostUserName, giftPrice, headUrl, amount);
        // Does the same bookkeeping as the other SendManyGift; only the shown combo differs,
        // because it carries the actor.
        this.con = con;
        this.anchorId = roomId;
        this.liveId = liveId;
        this.groupChatId = groupChatId;

    }

    /**
     * Must be called before ShowSeriesGifts or SendManyGift, which skip the display while this is
     * null.
     */
    public void setGiftControl(GiftControl giftControl) {
        this.giftControl = giftControl;
    }

    public void setGiftparentLayout(LinearLayout giftlayout) {
        this.giftparentLayout = giftlayout;
    }
}
