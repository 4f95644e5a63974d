/*
 * Runs the anchor side of a live room. The camera preview starts when the view is built. Pressing
 * start posts the room title, and the server's reply supplies the IM group id, room id and RTC
 * room id; StartPush stores these before initTrtc enters RTC and the IM group is joined. Chat,
 * gift, pin, room-info and guest-seat events arrive on the main thread through EventBus and update
 * the chat list, gift animation, counters and four guest video slots, with SmallMicMap tying slot
 * numbers to guests' IM ids. Closing or destroying the screen ends the meeting and posts a stop
 * request.
 */
package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.CreateRTCRoomEvent;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.ForbidsendmsgBean;
import com.hjq.singchina.http.model.LiveShareBean;
import com.hjq.singchina.http.model.MgcMoudle;
import com.hjq.singchina.http.model.RoomInfoImBean;
import com.hjq.singchina.http.model.StartLiveTwoMoudle;
import com.hjq.singchina.http.model.UserResumeEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.live.livewidget.gesturedialog.ZbLiveInputDialog;
import com.hjq.singchina.live.meet.model.TRTCMeeting;
import com.hjq.singchina.live.meet.model.TRTCMeetingCallback;
import com.hjq.singchina.live.meet.model.TRTCMeetingDef;
import com.hjq.singchina.live.meet.model.TRTCMeetingDelegate;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.music.TCAudioControl;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.beauty.RTCRoomBeautyKit;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.login.TCUserMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.LiveTopAndRightView;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.PagerBottomPopup;
import com.hjq.singchina.widget.LiveMicOtherView;
import com.hjq.singchina.widget.LmglView;
import com.hjq.singchina.widget.YqgzlxView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThjLiveActivity extends TCBaseAnchorActivity {


    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();

    /**
     * Background music panel. stopPublish releases it and sets it to null, after which the callers
     * that check for null skip it.
     */
    private TCAudioControl mAudioCtrl;
    private LinearLayout mAudioPluginLayout;
    /**
     * True while the torch is on. It flips only after enableTorch reports success, so a failed
     * toggle leaves it unchanged.
     */
    private boolean mFlashOn;
    private TextView mBroadcastTime;
    private ImageView mHeadIcon;
    private TextView mMemberCount;
    private RecyclerView mUserAvatarList;
    /**
     * Viewer avatar row, built with the anchor's own user id; its addItem result decides whether a
     * join reaches the base handler.
     */
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private Button mFlashView;

    private BeautyPanel mBeautyControl;
    private ImageView live_share;

    /**
     * Chooses which guest the share button shows next: false selects yuanLmid, true selects
     * jinLmid, and each press flips it.
     */
    private boolean isZbplay = false;
    /**
     * IM group id from the start-live reply. It is null until StartPush runs, and autoRefresh and
     * upDataRoom drop any event whose group id differs from it.
     */
    private String GroupId;
    private RecyclerView rl;
    private ZbLiveInputDialog alivcInputTextDialog;
    private TextView btn_message_input;
    /**
     * Backing list of the chat adapter. LiveUtils receives it together with the adapter both for
     * incoming messages and for the anchor's own sends.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    private LiveUtils liveUtils;
    private MyQuickAdapter<live_chat_bean> adapter;
    private LinearLayout zdxx_ll;
    private TextView zb_name;
    private TextView roomnum;
    private TextView text;
    private RelativeLayout room_bg;
    private ImageView tx1;
    private ImageView tx2;
    private ImageView tx3;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    //主播连麦
    private TRTCMeeting trtcLiveRoom;   //主播端
    private TRTCCloud mcloud;
    private TRTCCloudDef.TRTCParams mparams;
    private int RoomType = 2;
    private TXCloudVideoView video_player3;
    private TXCloudVideoView video_player1;
    private TXCloudVideoView video_player2;
    private TXCloudVideoView video_player4;

    private boolean CarmerOri = true;   //true:前置摄像头
    private ImageView livefm;
    /**
     * Set while a join-request dialog is on screen, so later requests are dropped until that
     * dialog closes or times out.
     */
    private boolean mPendingRequest;
    /**
     * Other pushers known to this anchor, de-duplicated by case-insensitive user id. A size of
     * three or more blocks new join dialogs.
     */
    private List<AnchorInfo> mPusherList;
    private String mRoomId;
    private TXCloudVideoView rtcvideoview;
    /**
     * Slot of the latest type-22 guest, copied from the message before it picks which placeholder
     * to swap.
     */
    private int MicPosition = 1;   //1~4
    /**
     * RTC room number from the start-live reply. It stays zero until StartPush sets it, and
     * mparams, createMeeting, the share mix and destroyMeeting all read it.
     */
    private int rtcRoomId;
    private LinearLayout lianmailb;
    private ImageView empty_imageview1, empty_imageview2, empty_imageview3, empty_imageview4;
    private FrameLayout videofl1, videofl2, videofl3, videofl4;
    private EditText live_title;
    /**
     * Guest seating, from slot number to IM user id. Type-22 messages fill it, types 25 and 26
     * remove entries, and onUserVideoAvailable reads it to pick a view.
     */
    private Map<Integer, String> SmallMicMap = new HashMap<>();
    private SVGAImageView svgimg;
    private GiftShowView giftshowview;
    private ImageView redpoint;
    private LiveTopAndRightView trview;
    /**
     * Layout mode taken from CreateRTCRoomEvent: 0 uses only the first frame, and any other value
     * shows all four slots.
     */
    private int micModle = 1;   //1：四宫格
    /**
     * IM id of the guest last seated in slot 1 in grid mode. The share button mixes this guest
     * when isZbplay was false.
     */
    private String yuanLmid = "";
    /**
     * IM id of the guest last seated in slot 2 in grid mode, used by the share button when
     * isZbplay was true.
     */
    private String jinLmid = "";
    /**
     * Words masked in the anchor's own chat. It stays empty when the stored list cannot be read,
     * which turns masking off.
     */
    private List<String> mgcList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme applies only to views inflated afterwards, so it is set before super.onCreate.
        setTheme(R.style.BeautyTheme);
        super.onCreate(savedInstanceState);
        // Each session starts with co-hosting off. The live_mic button reads this flag, type-24
        // messages set it and type-25 messages clear it.
        SPUtils.getInstance().put("IsOpenMicWithOther", false);
        registerEventBus();
        TCELKReportMgr.getInstance().reportELK("camera_push",
                TCUserMgr.getInstance().getUserId(), 0, "摄像头推流", null);
        // mPusherList must exist before onAnchorEnter or onRequestJoinAnchor run, because both
        // read it.
        mPusherList = new ArrayList<>();
        LoginIm();
        live_share = findViewById(R.id.live_share);
        try {
            // The stored value is JSON whose data string holds one word per line. A missing key,
            // bad JSON or null data throws, and the empty catch keeps mgcList as the empty list.
            // Arrays.asList returns a fixed-size list, which works here because the list is only
            // read.
            mgcList = Arrays.asList(GsonUtils.fromJson(SPUtils.getInstance().getString("badwords"), MgcMoudle.class).getData().split("\n"));
        } catch (Exception e) {
        }

    }

    /**
     * Logs into the chat UI kit with the stored IM id and signature. Both outcomes are only
     * logged, so a failed login does not stop the screen; joining the group happens later in
     * StartPush.
     */
    private void LoginIm() {
        TUIKit.login(SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("qwer", "用户登录==" + TIMManager.getInstance().getLoginUser());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("qwer", errCode + "==err==" + errMsg);
            }
        });
    }

    /**
     * Binds the four guest slots and connects to RTC. It must run after StartPush has set
     * rtcRoomId, mRoomId and GroupId, and after initView has created trtcLiveRoom, because it
     * reads all of them.
     */
    private void initTrtc() {
        lianmailb = findViewById(R.id.lianmailb);
        video_player3 = findViewById(R.id.video_player3);
        video_player1 = findViewById(R.id.video_player1);
        video_player2 = findViewById(R.id.video_player2);
        video_player4 = findViewById(R.id.video_player4);
        empty_imageview2 = findViewById(R.id.empty_imageview2);
        empty_imageview1 = findViewById(R.id.empty_imageview1);
        empty_imageview3 = findViewById(R.id.empty_imageview3);
        empty_imageview4 = findViewById(R.id.empty_imageview4);
        videofl1 = findViewById(R.id.videofl1);
        videofl2 = findViewById(R.id.videofl2);
        videofl3 = findViewById(R.id.videofl3);
        videofl4 = findViewById(R.id.videofl4);


        // Each empty placeholder opens an invite popup for its slot. The popup is built at click
        // time, so it gets the mRoomId and GroupId current then. Placeholder 3 is slot 1, 1 is
        // slot 2, 2 is slot 3 and 4 is slot 4.
        empty_imageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ThjLiveActivity.this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ThjLiveActivity.this, mRoomId, GroupId, 1))
                        .show();
            }
        });
        empty_imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ThjLiveActivity.this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ThjLiveActivity.this, mRoomId, GroupId, 2))
                        .show();
            }
        });
        empty_imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ThjLiveActivity.this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ThjLiveActivity.this, mRoomId, GroupId, 3))
                        .show();
            }
        });
        empty_imageview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ThjLiveActivity.this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ThjLiveActivity.this, mRoomId, GroupId, 4))
                        .show();
            }
        });
        // mcloud enters the room as anchor alongside trtcLiveRoom. It is the object whose mix
        // layout liveToMCU and the share button replace.
        mcloud = TRTCCloud.sharedInstance(this);
        mparams = new TRTCCloudDef.TRTCParams();
        mparams.sdkAppId = SaveUserInfo.getIMsdkId();
        mparams.roomId = rtcRoomId;
        mparams.userId = SaveUserInfo.getIMUserId();
        mparams.userSig = SaveUserInfo.getIMSign();
        mparams.role = TRTCCloudDef.TRTCRoleAnchor;
        // The stream id is the room number as text; for example, rtcRoomId 12345 gives "12345".
        mparams.streamId = rtcRoomId + "";

        mcloud.enterRoom(mparams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);

        // The nickname and avatar are set only when login returns code 0. On any other code they
        // stay unset and nothing else happens.
        trtcLiveRoom.login(1400401488, SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    trtcLiveRoom.setSelfProfile(SaveUserInfo.getNickName(), SaveUserInfo.getUserImg(), null);
                }
            }
        });

        // Of these callbacks only onUserVideoAvailable acts; the rest are empty.
        trtcLiveRoom.setDelegate(new TRTCMeetingDelegate() {
            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onRecvRoomTextMsg(String message, TRTCMeetingDef.UserInfo userInfo) {

            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCMeetingDef.UserInfo userInfo) {
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {

            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // A video that becomes unavailable does nothing here. Type-26 and type-25 messages
                // stop guest views instead.
                if (available) {
                    SmallMicMap.forEach((key, value) -> {
                        if (getKey(SmallMicMap, userId).isEmpty()) {
                            return;
                        }
                        // Each slot is looked up by userId; a userId not yet in SmallMicMap starts no
                        // view. The first matching slot picks the view. Slot 1 goes to
                        // video_player3, 2 to video_player1, 3 to video_player2 and 4 to
                        // video_player4, the same order used by the empty-slot buttons and by
                        // message types 22 and 26. The lambda ignores key and value, so with three
                        // guests seated the same start is issued three times.
                        if (getKey(SmallMicMap, userId).get(0) == 1) {
                            trtcLiveRoom.startRemoteView(userId, video_player3, null);
                        }
                        if (getKey(SmallMicMap, userId).get(0) == 2) {
                            trtcLiveRoom.startRemoteView(userId, video_player1, null);
                        }
                        if (getKey(SmallMicMap, userId).get(0) == 3) {
                            trtcLiveRoom.startRemoteView(userId, video_player2, null);
                        }
                        if (getKey(SmallMicMap, userId).get(0) == 4) {
                            trtcLiveRoom.startRemoteView(userId, video_player4, null);
                        }
                    });
                    // After the views start, the cloud mix is reset to the anchor alone, so seated
                    // guests appear in the local slots while the mix lists only the anchor.
                    liveToMCU();
                }
            }

            @Override
            public void onUserEnterRoom(String userId) {

            }

            @Override
            public void onUserLeaveRoom(String userId) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {

            }

            @Override
            public void onScreenCaptureStarted() {

            }

            @Override
            public void onScreenCapturePaused() {

            }

            @Override
            public void onScreenCaptureResumed() {

            }

            @Override
            public void onScreenCaptureStopped(int i) {

            }
        });
    }


    @Override
    protected void initView() {
        // The layout is set before super.initView so that the findViewById calls below resolve
        // against it.
        setContentView(R.layout.activity_thjzb);
        super.initView();
        liveUtils = new LiveUtils();
        liveUtils.initIM();
        // The chat adapter and list must exist before any message arrives, because autoRefresh and
        // the input dialog hand both to LiveUtils.
        initRl();
        initInpitdialog();
        redpoint = findViewById(R.id.redpoint);
        rtcvideoview = findViewById(R.id.rtcvideoview);
        svgimg = findViewById(R.id.svgimg);
        rtcvideoview.setLogMargin(10, 10, 45, 55);
        giftshowview = findViewById(R.id.giftshowview);

        trview = findViewById(R.id.trview);
        mUserAvatarList = findViewById(R.id.anchor_rv_avatar);
        btn_message_input = findViewById(R.id.btn_message_input);
        zdxx_ll = findViewById(R.id.zdxx_ll);
        zb_name = findViewById(R.id.zb_name);
        roomnum = findViewById(R.id.roomnum);
        text = findViewById(R.id.text);
        room_bg = findViewById(R.id.room_bg);
        tx1 = findViewById(R.id.tx1);
        tx2 = findViewById(R.id.tx2);
        tx3 = findViewById(R.id.tx3);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        btn_message_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alivcInputTextDialog.show();
            }
        });
        rl = findViewById(R.id.rl);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(layoutManager);

        mFlashView = findViewById(R.id.anchor_btn_flash);
        live_title = findViewById(R.id.live_title);
        live_title.setText(SaveUserInfo.getNickName() + "的直播间");
        // The progress dialog shows first. updateLiveRoom and StartPush hide it on every path,
        // failures included.
        startlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                updateLiveRoom();  //改变房间状态为直播中
            }
        });

        livefm = findViewById(R.id.livefm);
        // The cover uses the stored avatar only when there is one; otherwise the layout's own
        // image stays.
        if (!StringUtils.isEmpty(SaveUserInfo.getUserImg())) {
            Glide.with(this).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(livefm);
        }
        livefm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        mBroadcastTime.setText(SaveUserInfo.getNickName());
        mHeadIcon = findViewById(R.id.anchor_iv_head_icon);

        showHeadIcon(mHeadIcon, SaveUserInfo.getUserImg());
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        mMemberCount.setText("0人气值");
        mAudioCtrl = findViewById(R.id.anchor_audio_control);
        mAudioPluginLayout = findViewById(R.id.anchor_ll_audio_plugin);
        mBeautyControl = findViewById(R.id.beauty_panel);
        // trtcLiveRoom is created here. onPause, onResume and initTrtc call it without a null
        // check, so this must run before them.
        trtcLiveRoom = TRTCMeeting.sharedInstance(this);
        mBeautyControl.setProxy(new RTCRoomBeautyKit(trtcLiveRoom));
        trtcLiveRoom.startCameraPreview(true, rtcvideoview);
    }

    /**
     * Posts the title to Api.startLive2 with the auth header. A reply whose success flag is false
     * hides the dialog and toasts the server message, and a network error hides the dialog. On
     * success the title moves into the header and the same raw reply goes to StartPush, which
     * parses it again as StartLiveTwoMoudle.
     */
    private void updateLiveRoom() {
        // serialized so that quotes in the title keep the body valid JSON
        Map<String, String> body = new HashMap<>();
        body.put("roomTitle", live_title.getText().toString());
        String json = GsonUtils.toJson(body);
        OkGo.<String>post(Api.startLive2)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        DefauleMoudle answer = GsonUtils.fromJson(resp, DefauleMoudle.class);
                        if (!answer.isSuccess()) {
                            hideDialog();
                            toast(answer.getMessage());
                            return;
                        }
                        // The header shows the nickname from initView until the server accepts the
                        // title.
                        mBroadcastTime.setText(live_title.getText().toString());
                        Log.i("qwer", "开始直播==" + resp);
                        StartPush(resp);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Stores the three ids from the reply, connects RTC, then joins the IM group. The meeting is
     * created only from the join callback, so live controls appear only after both steps succeed.
     */
    private void StartPush(String resp) {
        hideDialog();
        live_share.setVisibility(View.VISIBLE);
        switch_cam.setVisibility(View.VISIBLE);
        beauty_btn.setVisibility(View.VISIBLE);
        StartLiveTwoMoudle startLiveMoudle = GsonUtils.fromJson(resp, StartLiveTwoMoudle.class);
        GroupId = startLiveMoudle.getData().getImGroupId();
        mRoomId = startLiveMoudle.getData().getRoomId();
        rtcRoomId = startLiveMoudle.getData().getRtcRoomId();
        trview.setRoomId(startLiveMoudle.getData().getRoomId(), mMemberCount, 1);
        // initTrtc must follow the three assignments above, because it copies rtcRoomId into
        // mparams and the invite popups read mRoomId and GroupId.
        initTrtc();
        TIMGroupManager.getInstance().applyJoinGroup(GroupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("qwer", GroupId + "--加入群组失败= " + code + ", desc = " + desc);
                // Error code 10013 is handled like a successful join and runs the same steps as
                // onSuccess. Any other code hides the dialog and toasts the code and its
                // description.
                if (code == 10013) {
                    btn_message_input.setVisibility(View.VISIBLE);
                    LiveUtils.InitConversation(GroupId);
                    // When the result code is 0, the screen switches to live mode. Pre-live
                    // controls hide, live controls show, preview and microphone start, and beauty
                    // style 1 and level 6 are applied. Other codes are only logged, and the
                    // pre-live screen stays.
                    trtcLiveRoom.createMeeting(rtcRoomId, new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.i("qwer", "进入会议室==" + code + "--" + msg);
                            if (code == 0) {
                                RoomType = 2;
                                room_bg.setVisibility(View.GONE);
                                startlive.setVisibility(View.GONE);
                                switch_cam_wkb.setVisibility(View.GONE);
                                beauyttv.setVisibility(View.GONE);
                                trtcLiveRoom.startCameraPreview(true, rtcvideoview);
                                trtcLiveRoom.startMicrophone();
                                trtcLiveRoom.getBeautyManager().setBeautyStyle(1);
                                trtcLiveRoom.getBeautyManager().setBeautyLevel(6);

                                trview.setVisibility(View.VISIBLE);
                                live_mic.setVisibility(View.VISIBLE);
                                live_shoping.setVisibility(View.VISIBLE);
                                room_bg.setVisibility(View.GONE);
                                startlive.setVisibility(View.GONE);
                                switch_cam_wkb.setVisibility(View.GONE);
                                beauyttv.setVisibility(View.GONE);
                                switch_cam.setVisibility(View.VISIBLE);
                                beauty_btn.setVisibility(View.VISIBLE);
                                live_wkbclose.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    hideDialog();
                    toast("加入群组失败2  :" + code + "-原因为:" + desc);
                }
            }

            @Override
            public void onSuccess() {
                // This success path repeats the 10013 branch above; a change to one should be made
                // to both.
                btn_message_input.setVisibility(View.VISIBLE);
                LiveUtils.InitConversation(GroupId);
                trtcLiveRoom.createMeeting(rtcRoomId, new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.i("qwer", "进入会议室==" + code + "--" + msg);
                        if (code == 0) {
                            RoomType = 2;
                            room_bg.setVisibility(View.GONE);
                            startlive.setVisibility(View.GONE);
                            switch_cam_wkb.setVisibility(View.GONE);
                            beauyttv.setVisibility(View.GONE);
                            trtcLiveRoom.startCameraPreview(true, rtcvideoview);
                            trtcLiveRoom.startMicrophone();
                            trtcLiveRoom.getBeautyManager().setBeautyStyle(1);
                            trtcLiveRoom.getBeautyManager().setBeautyLevel(6);

                            trview.setVisibility(View.VISIBLE);
                            live_mic.setVisibility(View.VISIBLE);
                            live_shoping.setVisibility(View.VISIBLE);
                            room_bg.setVisibility(View.GONE);
                            startlive.setVisibility(View.GONE);
                            switch_cam_wkb.setVisibility(View.GONE);
                            beauyttv.setVisibility(View.GONE);
                            switch_cam.setVisibility(View.VISIBLE);
                            beauty_btn.setVisibility(View.VISIBLE);
                            live_wkbclose.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads url into view through Glide, cropped to a circle.
     */
    private void showHeadIcon(ImageView view, String url) {
        Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }


    /**
     * Posts the id of each message autoRefresh handled to Api.msgreceived and ignores the reply
     * and errors. For example, msgId m1 gives the body {"msgId":"m1"}.
     */
    private void DoMsg(String msgId) {
        String json = "{" + "\"msgId\":" + "\"" + msgId + "\"" + "}";
        OkGo.<String>post(Api.msgreceived)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered first, so no later event reaches the handlers while the screen
        // tears down.
        unRegisterEventBus();
        // Ends the meeting and posts stop. This runs even when the close dialog has already called
        // closeLive.
        closeLive();
        if (mMainHandler != null) {
            // Removing every callback also cancels a pending ten-second auto-dismiss posted by
            // onRequestJoinAnchor.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        LiveTopAndRightView.closeTimerTak();
    }

    /**
     * Releases the music panel after the base stop. Setting it to null makes a second call skip it
     * and lets the null-checking callers ignore it.
     */
    @Override
    protected void stopPublish() {
        super.stopPublish();
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();

    }


    /**
     * Adds a pusher once. A null pusherInfo or userID is ignored, and an id already present in any
     * letter case is not added again.
     */
    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        if (pusherInfo == null || pusherInfo.userID == null) {
            return;
        }
        if (mPusherList != null) {
            boolean bExist = false;
            for (AnchorInfo item : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    bExist = true;
                    break;
                }
            }
            if (!bExist) {
                mPusherList.add(pusherInfo);
            }
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }


    /**
     * Removes the first entry whose id matches ignoring case, through the iterator so the list can
     * change during the walk. pusherInfo and its userID must be non-null.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        if (mPusherList != null) {
            Iterator<AnchorInfo> anchorInfoIterator = mPusherList.iterator();
            while (anchorInfoIterator.hasNext()) {
                AnchorInfo anchorInfo = anchorInfoIterator.next();

                if (pusherInfo.userID.equalsIgnoreCase(anchorInfo.userID)) {
                    anchorInfoIterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * The dialog is built here but shown from a main-handler runnable. A dialog already pending,
     * or three or more known pushers, drops the request. Either button dismisses the dialog and
     * clears mPendingRequest so the next request can show.
     */
    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                });
        // The check and the set of mPendingRequest happen inside one runnable on the handler, so
        // two queued requests cannot both find it false.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPendingRequest) {
                    return;
                }
                if (mPusherList.size() >= 3) {
                    return;
                }
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                mPendingRequest = true;

                // After 10000 ms, which is ten seconds, an unanswered dialog is dismissed and the
                // flag is cleared. Dismissing a dialog that is already closed has no effect.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        mPendingRequest = false;
                    }
                }, 10000);
            }
        });

    }

    /**
     * A touch whose raw Y lies above the music panel's top edge hides the panel. The event is
     * still dispatched, so the tap also reaches the view beneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE && event.getRawY() < mAudioCtrl.getTop()) {
            mAudioCtrl.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only request code 1 with RESULT_OK is used, and its Uri goes to the music panel. A missing
     * intent or a released panel is logged and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data == null) {
                Log.e(TAG, "null data");
                return;
            }
            Uri uri = data.getData();
            if (mAudioCtrl != null) {
                mAudioCtrl.processActivityResult(uri);
            } else {
                Log.e(TAG, "NULL Pointer! Get Music Failed");
            }
        }
    }

    @Override
    protected void onBroadcasterTimeUpdate(long second) {
        super.onBroadcasterTimeUpdate(second);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_btn_flash: {
                // The torch state flips only when mLiveRoom exists and enableTorch returns true.
                // Otherwise a toast reports the failure and mFlashOn keeps its value.
                if (mLiveRoom != null && mLiveRoom.enableTorch(!mFlashOn)) {
                    mFlashOn = !mFlashOn;
                    mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.flash_on) :
                            getResources().getDrawable(R.drawable.flash_off));
                } else {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_audio_effect: {//背景音乐
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            case R.id.btn_audio_ctrl: {
                if (mAudioCtrl != null) {
                    mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            }
            case R.id.btn_audio_close: {
                mAudioCtrl.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
                break;
            }
            // Both beauty buttons toggle the same panel by its current shown state.
            case R.id.beauty_btn:
            case R.id.beauyttv:
                if (mBeautyControl.isShown()) {
                    mBeautyControl.setVisibility(View.GONE);
                } else {
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.live_close:  //关闭直播间
                // The confirm button keeps the stream running, because its listener is empty. The
                // cancel button calls closeLive and leaves the IM group through
                // LiveUtils.quitGroup.
                new MessageDialog.Builder(this)
                        .setTitle("关闭直播间")
                        .setTitleSize(20)
                        .setMessage("还有一大波观众正在赶来，你确定要关闭直播吗")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("继续直播")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        // 取消按钮文本
                        .setCancel("关闭直播")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                closeLive();
                                LiveUtils.quitGroup(GroupId, ThjLiveActivity.this);
                            }
                        })
                        .show();
                break;
            case R.id.live_mic:   //连麦
                // Tapping clears the red dot set by a type-20 request. With co-hosting on, the
                // management popup opens; otherwise the dialog that starts co-hosting opens.
                redpoint.setVisibility(View.GONE);
                if (SPUtils.getInstance().getBoolean("IsOpenMicWithOther")) {  //IsOpenMicWithOther为false表示未开启连麦
                    new XPopup.Builder(this)
                            .isViewMode(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new LmglView(this, mRoomId, GroupId, 1))
                            .show();
                } else {                    //开启连麦
                    LiveMicOtherView.newInstance(GroupId, mRoomId).show(getSupportFragmentManager(), "");
                }
                break;

            case R.id.live_shoping: {
                new XPopup.Builder(this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new PagerBottomPopup(this, mRoomId))
                        .show();
            }
            break;
            case R.id.live_share: {
                // Each press flips isZbplay and replaces the cloud mix with two full-frame
                // 720x1280 entries: the anchor at zOrder 0 and one guest at zOrder 1. It then
                // shows that guest in rtcvideoview. If isZbplay was true the guest is jinLmid,
                // otherwise yuanLmid; an id stays empty until a guest has been seated in that
                // slot.
                if (isZbplay) {
                    isZbplay = false;
                    TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
                    config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
                    config.videoWidth = 720;
                    config.videoHeight = 1280;
                    config.videoBitrate = 1500;
                    config.videoFramerate = 20;
                    config.videoGOP = 2;
                    config.audioSampleRate = 48000;
                    config.audioBitrate = 64;
                    config.audioChannels = 2;
                    config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual;
                    config.mixUsers = new ArrayList<>();
                    TRTCCloudDef.TRTCMixUser bigger = new TRTCCloudDef.TRTCMixUser();
                    bigger.userId = SaveUserInfo.getIMUserId();
                    bigger.zOrder = 0;
                    bigger.x = 0;
                    bigger.y = 0;
                    bigger.width = 720;
                    bigger.height = 1280;
                    bigger.roomId = null;
                    config.mixUsers.add(bigger);

                    TRTCCloudDef.TRTCMixUser son = new TRTCCloudDef.TRTCMixUser();
                    son.userId = jinLmid;
                    son.zOrder = 1;
                    son.x = 0;
                    son.y = 0;
                    son.width = 720;
                    son.height = 1280;
                    son.roomId = "" + rtcRoomId;
                    son.pureAudio = false;
                    son.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                    config.mixUsers.add(son);
                    mcloud.setMixTranscodingConfig(config);
                    trtcLiveRoom.startRemoteView(jinLmid, rtcvideoview, null);
                } else {
                    isZbplay = true;
                    TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
                    config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
                    config.videoWidth = 720;
                    config.videoHeight = 1280;
                    config.videoBitrate = 1500;
                    config.videoFramerate = 20;
                    config.videoGOP = 2;
                    config.audioSampleRate = 48000;
                    config.audioBitrate = 64;
                    config.audioChannels = 2;
                    config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual;
                    config.mixUsers = new ArrayList<>();
                    TRTCCloudDef.TRTCMixUser bigger = new TRTCCloudDef.TRTCMixUser();
                    bigger.userId = SaveUserInfo.getIMUserId();
                    bigger.zOrder = 0;
                    bigger.x = 0;
                    bigger.y = 0;
                    bigger.width = 720;
                    bigger.height = 1280;
                    bigger.roomId = null;
                    config.mixUsers.add(bigger);

                    TRTCCloudDef.TRTCMixUser son = new TRTCCloudDef.TRTCMixUser();
                    son.userId = yuanLmid;
                    son.zOrder = 1;
                    son.x = 0;
                    son.y = 0;
                    son.width = 720;
                    son.height = 1280;
                    son.roomId = "" + rtcRoomId;
                    son.pureAudio = false;
                    son.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                    config.mixUsers.add(son);
                    mcloud.setMixTranscodingConfig(config);
                    trtcLiveRoom.startRemoteView(yuanLmid, rtcvideoview, null);
                }
                break;
            }
            case R.id.switch_cam:
            case R.id.switch_cam_wkb: {
                // The call passes the opposite of CarmerOri, then the flag flips to match.
                // Starting at true, the call passes false and CarmerOri becomes false.
                trtcLiveRoom.switchCamera(!CarmerOri);
                CarmerOri = !CarmerOri;
                break;
            }
            case R.id.live_wkbclose: {
                // Closes the screen without calling closeLive here; onDestroy runs it.
                finish();
                break;
            }
            default:
                // Ids not handled above go to the base class.
                super.onClick(v);
                break;
        }
    }


    /**
     * An empty room id means the live has not started, so a toast asks the user to start first.
     * Otherwise the id is wrapped in a LiveShareBean, serialized to JSON and handed to the share
     * helper.
     */
    public void getShareImg(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtils.showShort("请您开始直播后在分享直播间");
            return;
        }
        LiveShareBean shareBean = new LiveShareBean();
        LiveShareBean.ParamDataBean paramDataBean = new LiveShareBean.ParamDataBean();
        paramDataBean.setRoomid(id);
        shareBean.setAsmName("直播分享");
        shareBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(shareBean);
        CommonShareUtil.getCommonShareUtil().startShare(ThjLiveActivity.this, json);
    }

    /**
     * Ends the RTC meeting when trtcLiveRoom exists, then posts to Api.livestop with only the auth
     * header and ignores the reply. It can run twice, once from the close dialog and again from
     * onDestroy.
     */
    private void closeLive() {
        if (trtcLiveRoom != null) {
            trtcLiveRoom.destroyMeeting(rtcRoomId, null);
        }
        OkGo.<String>post(Api.livestop)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String resp, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    /**
     * The base handler runs only when the avatar adapter accepts the user, so a join the adapter
     * rejects does not reach it. The counter text is refreshed from the base class's
     * mCurrentMemberCount either way.
     */
    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    /**
     * The avatar is removed before the base handler runs, and then the counter text is refreshed.
     */
    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    /**
     * For request 100, the first denied permission ends the screen through showErrorAndQuit with
     * code -1314. An empty result array passes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
        }
    }

    /**
     * Mutes a viewer in this room. Hyphens are stripped from the id before sending, so "ab-12"
     * becomes "ab12". A toast appears only when the server reports success, and errors are logged.
     */
    private void DontTalk(String talkId) {
        ForbidsendmsgBean forbidsendmsg = new ForbidsendmsgBean();
        forbidsendmsg.setRoomId(mRoomId);
        forbidsendmsg.setUserId(talkId.replaceAll("-", ""));
        String json = GsonUtils.toJson(forbidsendmsg);
        OkGo.<String>post(Api.forbidsendmsg)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String resp, Call call, Response response) {
                        DefauleMoudle defauleMoudle = GsonUtils.fromJson(resp, DefauleMoudle.class);
                        if (defauleMoudle.isSuccess()) {
                            ToastUtils.showShort("禁言成功~");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        Log.i("qwer", "err==" + response);
                    }
                });
    }

    private void initRl() {
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for each bound row, and recycled views keep their old state, so each branch
        // below sets visibility, text and color both ways.
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, live_chat_bean s) {
                super.convert(baseViewHolder, s);
                baseViewHolder.getView(R.id.ll_zhong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping another user's row offers to mute that user, and the anchor's
                        // own rows do nothing. getUserId must be non-null here.
                        if (!s.getUserId().equals(SaveUserInfo.getIMUserId())) { //禁言对方
                            new MessageDialog.Builder(ThjLiveActivity.this)
                                    .setMessage("禁言后" + s.getName() + "只能观看")
                                    .setMessageSize(16)
                                    // 确定按钮文本
                                    .setConfirm("确定")
                                    .setConfirmTextColor(Color.parseColor("#FF4A40"))
                                    .setConfirmTextSize(18)
                                    // 取消按钮文本
                                    .setCancel("取消")
                                    .setCancelTextColor(Color.parseColor("#0A84FF"))
                                    .setCancelTextSize(18)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            DontTalk(s.getUserId());
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    })
                                    .show();
                        }
                    }
                });


                ImageView icon = baseViewHolder.getView(R.id.cguan);
                TextView text = baseViewHolder.getView(R.id.text);
                // Name and text are joined as "name : text", and only the name part gets the light
                // blue color. For example, the name "Li" colors characters 0 to 2.
                SpannableString spannableString = new SpannableString(s.getName() + " : " + s.getText());
                if (!StringUtils.isEmpty(s.getName()))
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0, s.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);

                // The badge order matters: types 4, 5 and 7 win over the admin flag, and the admin
                // flag wins over type 11, so a type-11 admin gets the anchor badge. A null type
                // hides the badge even for admins.
                if (s.getType() != null) {
                    if (s.getType().equals("4")) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.gly_icon);
                    } else if (s.getType().equals("5")) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.teacher_icon);
                    } else if (s.getType().equals("7")) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.player_icon);
                    } else if (s.getIsadmin() == true) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.zb_icon);
                    } else if (s.getType().equals("11")) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.dzpsim_icon);
                    } else {
                        icon.setVisibility(View.GONE);
                    }

                } else {
                    icon.setVisibility(View.GONE);
                }

                // A gift count shows as "x  " and then the count; rows without one clear the
                // field.
                if (s.getGiftNum() != null) {
                    baseViewHolder.setText(R.id.giftnum, "x  " + s.getGiftNum());
                } else {
                    baseViewHolder.setText(R.id.giftnum, "");
                }

                ImageView giftimg = baseViewHolder.getView(R.id.giftimg);
                View v = baseViewHolder.getView(R.id.v);
                // A non-empty gift url marks the row as a gift: the image and divider show and the
                // text turns gold. Otherwise the text is white and both are hidden.
                if (s.getGifturl() != null && s.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(ThjLiveActivity.this.getActivity()).load(s.getGifturl()).into(giftimg);
                } else {
                    text.setTextColor(Color.WHITE);
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
            }
        };
        rl.setAdapter(adapter);

    }


    /**
     * EventBus throws when an object registers twice, so both methods check isRegistered first.
     */
    @Override
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles each GiftIMBean for this room on the main thread and branches on its type string.
     * Events for another group return at once. Each event that passes this filter, unknown types
     * included, is reported through DoMsg at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(GiftIMBean gift) {
        if (!gift.getGroupId().equals(GroupId)) {
            return;
        }
        // Types 1 and 4 both become chat rows, with the sender's anchor flag passed along.
        if (gift.getType().equals("1") || gift.getType().equals("4")) {
            LiveUtils.uploadChatlist(rl, gift.getType(), "", gift.getUserName(), gift.getMsg(), chatlist, adapter, gift.getUserId(), gift.isIsAnchor());
        } else if (gift.getType().equals("2")) {  //送礼物
            // The gift count must be a decimal string, because Integer.valueOf throws otherwise.
            // The hot value from the message then replaces the counter text.
            giftshowview.sendManyGift(0, gift.getGift().getImg(), gift.getGift().getAnimateUrl(), "1", gift.getGift().getGiftId() + "", gift.getGift().getGiftName(), "", "", Integer.valueOf(gift.getGift().getCount()), gift.getUserId(), gift.getUserName(), gift.getUserAvatar());
            SVGutil.loadsvganim(gift.getGift().getAnimateUrl(), svgimg, ThjLiveActivity.this);
            mMemberCount.setText(gift.getHotCountString() + "人气值");
        } else if (gift.getType().equals("3")) { //置顶消息
            // A received pinned message fills the same bar that the anchor's own pinned sends use.
            zdxx_ll.setVisibility(View.VISIBLE);
            text.setText(gift.getMsg());
            zb_name.setText(gift.getUserName());
        } else if (gift.getType().equals("20")) {  //观众申请连麦
            // A viewer's request only raises a toast and the red dot; the live_mic button clears
            // the dot.
            ToastUtils.showShort("有观众向您发起了连麦请求");
            redpoint.setVisibility(View.VISIBLE);
        } else if (gift.getType().equals("24")) { //同意连麦
            SPUtils.getInstance().put("IsOpenMicWithOther", true);
            // The layout mode is allowConnection minus one. Value 2 gives mode 1, the four-slot
            // grid; value 1 gives mode 0, the single frame.
            createRTCRoom(new CreateRTCRoomEvent(gift.getAllowConnection() - 1));
        } else if (gift.getType().equals("21")) {  //拒绝连麦
            // The rejection toast shows only when imUserId equals this device's own IM id.
            if (gift.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                ToastUtils.showShort(gift.getUserName() + "拒绝了您的连麦邀请~");
            }
        } else if (gift.getType().equals("22")) {  //允许连麦
            // The slot is recorded before the views change. In single-frame mode the guest video
            // starts here in video_player3. In grid mode only the placeholder swaps with the view,
            // slots 1 and 2 also record the guest for the share button, and the video starts when
            // onUserVideoAvailable fires.
            MicPosition = gift.getPosition();
            SmallMicMap.put(gift.getPosition(), gift.getImUserId());
            if (micModle == 0) {
                videofl1.setVisibility(View.VISIBLE);
                video_player3.setVisibility(View.VISIBLE);
                empty_imageview3.setVisibility(View.GONE);
                trtcLiveRoom.startRemoteView(gift.getImUserId(), video_player3, null);
            } else {
                if (MicPosition == 1) {
                    yuanLmid = gift.getImUserId();
                    empty_imageview3.setVisibility(View.GONE);
                    video_player3.setVisibility(View.VISIBLE);
                } else if (MicPosition == 2) {
                    jinLmid = gift.getImUserId();
                    empty_imageview1.setVisibility(View.GONE);
                    video_player1.setVisibility(View.VISIBLE);
                } else if (MicPosition == 3) {
                    empty_imageview2.setVisibility(View.GONE);
                    video_player2.setVisibility(View.VISIBLE);
                } else {
                    empty_imageview4.setVisibility(View.GONE);
                    video_player4.setVisibility(View.VISIBLE);
                }
            }
        } else if (gift.getType().equals("26")) { //用户断开连麦
            if (micModle == 0) {
                videofl1.setVisibility(View.GONE);
            } else {
                if (gift.getPosition() == 1) {
                    video_player3.setVisibility(View.GONE);
                    empty_imageview3.setVisibility(View.VISIBLE);
                } else if (gift.getPosition() == 2) {
                    video_player1.setVisibility(View.GONE);
                    empty_imageview1.setVisibility(View.VISIBLE);
                } else if (gift.getPosition() == 3) {
                    video_player2.setVisibility(View.GONE);
                    empty_imageview2.setVisibility(View.VISIBLE);
                } else {
                    video_player4.setVisibility(View.GONE);
                    empty_imageview4.setVisibility(View.VISIBLE);
                }
            }
            // remove(position, id) deletes the entry only while that slot still holds this user,
            // so a newer guest in the same slot keeps theirs. liveToMCU then resets the mix.
            trtcLiveRoom.stopRemoteView(gift.getImUserId(), null);
            SmallMicMap.remove(gift.getPosition(), gift.getImUserId());
            liveToMCU();
        } else if (gift.getType().equals("25")) { //断开连麦（列表id）
            // Ending co-hosting clears the flag, hides lianmailb and stops every listed guest's
            // view. Each slot is removed only if it still holds that user.
            SPUtils.getInstance().put("IsOpenMicWithOther", false);
            lianmailb.setVisibility(View.GONE);
            for (int i = 0; i < gift.getOnlines().size(); i++) {
                trtcLiveRoom.stopRemoteView(gift.getOnlines().get(i).getImUserId(), null);
                SmallMicMap.remove(gift.getOnlines().get(i).getPosition(), gift.getOnlines().get(i).getImUserId());
            }
            liveToMCU();
        }
        DoMsg(gift.getMsgId());
    }

    /**
     * Reached from EventBus and from type-24 messages. It stores the layout mode and resets the
     * slots: mode 0 hides all four frames, and any other mode shows them with placeholders visible
     * and video views hidden, so every slot starts empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createRTCRoom(CreateRTCRoomEvent createRTCRoomEvent) {
        micModle = createRTCRoomEvent.getModle();
        ToastUtils.showShort("您打开了连麦功能！");
        if (micModle == 0) {
            videofl1.setVisibility(View.GONE);
            videofl2.setVisibility(View.GONE);
            videofl3.setVisibility(View.GONE);
            videofl4.setVisibility(View.GONE);
        } else {
            videofl1.setVisibility(View.VISIBLE);
            videofl2.setVisibility(View.VISIBLE);
            videofl3.setVisibility(View.VISIBLE);
            videofl4.setVisibility(View.VISIBLE);
            empty_imageview3.setVisibility(View.VISIBLE);
            empty_imageview1.setVisibility(View.VISIBLE);
            empty_imageview2.setVisibility(View.VISIBLE);
            empty_imageview4.setVisibility(View.VISIBLE);
            video_player1.setVisibility(View.GONE);
            video_player2.setVisibility(View.GONE);
            video_player3.setVisibility(View.GONE);
            video_player4.setVisibility(View.GONE);
        }

    }


    private void initInpitdialog() {
        alivcInputTextDialog = new ZbLiveInputDialog(getActivity(), "");
        alivcInputTextDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tag) {
                // Each non-empty word is replaced by "**" whatever its length, so "hi bad" with
                // the word "bad" becomes "hi **". The contains test uses the trimmed text, while
                // replace works on the whole message.
                for (int i = 0; i < mgcList.size(); i++) {
                    if (!StringUtils.isEmpty(mgcList.get(i))) {
                        if (msg.trim().contains(mgcList.get(i))) {
                            msg = msg.replace(mgcList.get(i), "**");
                        }
                    }
                }
                GiftIMBean giftIMBean = new GiftIMBean();
                giftIMBean.setUserId(SaveUserInfo.getIMUserId());
                giftIMBean.setUserName(SaveUserInfo.getNickName());
                giftIMBean.setMsg(msg);
                giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                giftIMBean.setTopping(tag); //是否置顶
                giftIMBean.setIsAnchor(true);
                // A pinned send goes out as type 3 and also fills the pinned bar here at once.
                if (tag == true) {
                    giftIMBean.setType("3");
                    zdxx_ll.setVisibility(View.VISIBLE);
                    text.setText(msg);
                    zb_name.setText(SaveUserInfo.getNickName());
                } else {
                    giftIMBean.setType("1");
                }
                // Stamps the same GroupId that autoRefresh compares against; it is null before
                // StartPush.
                giftIMBean.setGroupId(GroupId);
                LiveUtils.Sendmsg(true, GsonUtils.toJson(giftIMBean), SaveUserInfo.getNickName(), chatlist, adapter, null, "", "", rl);
            }
        });
    }

    /**
     * Refreshes the header from a room-info event for this group. Total members go through
     * Wan.intChange2Str, the hot value replaces the counter text, and up to three ranking avatars
     * follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(RoomInfoImBean imBean) {
        if (!imBean.getGroupId().equals(GroupId)) {
            return;
        }
        // The top three vote-rank avatars fill tx1 to tx3 in rank order. Slots beyond the current
        // list are hidden.
        roomnum.setText(Wan.intChange2Str(imBean.getRoomInfo().getData().getTotalMember()));
        mMemberCount.setText(imBean.getRoomInfo().getData().getHotString() + "人气值");
        if (imBean.getRoomInfo().getData().getVoteRank().size() > 0) {
            Glide.with(this).load(imBean.getRoomInfo().getData().getVoteRank().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx1);
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (imBean.getRoomInfo().getData().getVoteRank().size() > 1) {
            Glide.with(this).load(imBean.getRoomInfo().getData().getVoteRank().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx2);
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (imBean.getRoomInfo().getData().getVoteRank().size() > 2) {
            Glide.with(this).load(imBean.getRoomInfo().getData().getVoteRank().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx3);
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts a guest's remote view in the slot named by the event. Positions 1 to 3 follow the
     * slot-to-view mapping, and any other value, 0 included, uses video_player4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(UserResumeEvent userResumeEvent) {
        if (userResumeEvent.getPosition() == 1) {
            trtcLiveRoom.startRemoteView(userResumeEvent.getImUserId(), video_player3, null);
        } else if (userResumeEvent.getPosition() == 2) {
            trtcLiveRoom.startRemoteView(userResumeEvent.getImUserId(), video_player1, null);
        } else if (userResumeEvent.getPosition() == 3) {
            trtcLiveRoom.startRemoteView(userResumeEvent.getImUserId(), video_player2, null);
        } else {
            trtcLiveRoom.startRemoteView(userResumeEvent.getImUserId(), video_player4, null);
        }
    }

    private void sendAgreeMicMsg(String data) {
        GiftIMBean giftIMBean = new GiftIMBean();
        giftIMBean.setUserId(SaveUserInfo.getUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setMsg(data);
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        giftIMBean.setTopping(false); //是否置顶
        giftIMBean.setIsAnchor(true);
        giftIMBean.setType("4");
        LiveUtils.Sendmsg(true, GsonUtils.toJson(giftIMBean), SaveUserInfo.getNickName(), chatlist, adapter, null, "", "", rl);
    }

    /**
     * Returns every key whose value equals id, in the map's iteration order, or an empty list when
     * none does. Every value in the map must be non-null, because equals is called on it.
     */
    public static List<Integer> getKey(Map map, String id) {
        List<Integer> keys = new ArrayList<>();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (map.get(obj).equals(id)) {
                keys.add((Integer) obj);
            }
        }
        return keys;
    }


    /**
     * Replaces the cloud mix with the anchor alone, full frame 720x1280 at zOrder 0, which drops
     * any guest entry the share button added. mcloud is set only in initTrtc, so that must have
     * run first.
     */
    private void liveToMCU() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.videoWidth = 720;
        config.videoHeight = 1280;
        config.videoBitrate = 1500;
        config.videoFramerate = 20;
        config.videoGOP = 2;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 2;
        config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual;
        config.mixUsers = new ArrayList<>();
        TRTCCloudDef.TRTCMixUser bigger = new TRTCCloudDef.TRTCMixUser();
        bigger.userId = SaveUserInfo.getIMUserId();
        bigger.zOrder = 0;
        bigger.x = 0;
        bigger.y = 0;
        bigger.width = 720;
        bigger.height = 1280;
        bigger.roomId = null;
        config.mixUsers.add(bigger);

        mcloud.setMixTranscodingConfig(config);
    }

    /**
     * Camera and microphone stop while the screen is paused and restart in onResume. Both rely on
     * trtcLiveRoom already existing from initView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        trtcLiveRoom.stopCameraPreview();
        trtcLiveRoom.stopMicrophone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trtcLiveRoom.startMicrophone();
        trtcLiveRoom.startCameraPreview(true, rtcvideoview);
    }
}
