/*
 * Runs the anchor side of a live broadcast: a camera preview with beauty filters, a start button
 * that sends the room title to the server, and then the live session with chat, gifts and up to
 * four guest video slots. The server reply to the title request supplies the IM group id, room id
 * and RTC room id. StartPush uses those ids to enter the TRTC room, join the IM group and create
 * the meeting that starts camera and microphone. Chat, gift, pinned and co-host messages arrive as
 * GiftIMBean EventBus events filtered by GroupId. SmallMicMap is shared state linking slot numbers
 * to guest IM user ids; the message handler, the video-available callback and liveToMCU read it to
 * bind views and lay out the mixed stream. initView must run before StartPush, because it creates
 * trtcLiveRoom, and initTrtc must run before liveToMCU, because it creates mcloud.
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
import com.blankj.utilcode.util.SizeUtils;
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

public class ZhuboRtcLiveActivity extends TCBaseAnchorActivity {
    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();
    /**
     * True while a co-host request dialog is on screen; further requests are dropped until a
     * dialog button or the 10-second timeout in onRequestJoinAnchor sets it back to false.
     */
    private boolean mPendingRequest;
    private LinearLayout mAudioPluginLayout;
    /**
     * Mirrors the torch state and is flipped only after enableTorch reports success, so a failed
     * toggle leaves it unchanged.
     */
    private boolean mFlashOn;
    private TCAudioControl mAudioCtrl;
    private Button mFlashView;
    private ImageView live_share;
    private EditText live_title;
    private ImageView mHeadIcon, livefm, redpoint;
    private BeautyPanel mBeautyControl;
    private TextView mMemberCount;
    private TextView mBroadcastTime, text, roomnum, zb_name, btn_message_input;
    private RecyclerView mUserAvatarList, rl;
    private ZbLiveInputDialog alivcInputTextDialog;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    /**
     * Anchors reported through onAnchorEnter, kept unique by case-insensitive user id; its size
     * caps incoming co-host dialogs at three entries.
     */
    private List<AnchorInfo> mPusherList;
    /**
     * Backing list for the chat adapter; LiveUtils appends both sent and received messages to it
     * and refreshes the adapter and RecyclerView passed alongside.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    private MyQuickAdapter<live_chat_bean> adapter;
    private TXCloudVideoView rtcvideoview, video_player3, video_player1, video_player2, video_player4;
    private String GroupId, mRoomId;
    private LiveUtils liveUtils;
    private GiftShowView giftshowview;
    private LiveTopAndRightView trview;
    private LinearLayout zdxx_ll, lianmailb;
    private TRTCCloudDef.TRTCParams mparams;
    private SVGAImageView svgimg;
    private ImageView empty_imageview1, tx3, tx2, tx1;
    private ImageView empty_imageview2;
    private ImageView empty_imageview3;
    private ImageView empty_imageview4;
    private FrameLayout videofl1, videofl2, videofl3, videofl4;
    private RelativeLayout room_bg, rl1, rl2, rl3;
    private TRTCCloud mcloud;
    /**
     * rtcRoomId stays 0 until StartPush reads it from the server reply; initTrtc, createMeeting,
     * destroyMeeting and the mix layout all use it. MicPosition holds the slot number from the
     * most recent type "22" message.
     */
    private int rtcRoomId, RoomType = 2, MicPosition = 1;
    /**
     * Camera facing flag passed to switchCamera; it starts true, so the first switch passes false
     * and then flips the flag.
     */
    private boolean CarmerOri = true;
    /**
     * Maps slot number 1 to 4, as sent by the server, to the guest's IM user id; type "22" adds
     * entries, types "26" and "25" remove them, and onUserVideoAvailable and liveToMCU read them.
     */
    private Map<Integer, String> SmallMicMap = new HashMap<>();
    private TRTCMeeting trtcLiveRoom;
    /**
     * Guest layout mode from createRTCRoom: 0 shows a single guest in videofl1 using
     * video_player3, any other value shows all four slots; it starts at 1.
     */
    private int micModle = 1;
    /**
     * Words masked in outgoing chat; stays empty when the stored list can't be read.
     */
    private List<String> mgcList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so that it affects the window and the
        // views inflated afterwards.
        setTheme(R.style.BeautyTheme);
        super.onCreate(savedInstanceState);
        // Reset on every launch so that the mic button opens the invite dialog until a type "24"
        // message sets the flag back to true.
        SPUtils.getInstance().put("IsOpenMicWithOther", false);
        registerEventBus();//注册事件
        TCELKReportMgr.getInstance().reportELK("camera_push", TCUserMgr.getInstance().getUserId(), 0,
                "摄像头推流", null);
        mPusherList = new ArrayList<>();
        // Login runs asynchronously and its result is only logged, so nothing below waits for it.
        LoginIm();
        live_share = findViewById(R.id.live_share);
        try {
            // Reads the "badwords" JSON from SharedPreferences and splits its data field into one
            // word per line; a missing or malformed value throws, the empty catch swallows it, and
            // mgcList keeps its empty initial list.
            MgcMoudle mgcMoudle = GsonUtils.fromJson(SPUtils.getInstance().getString("badwords"), MgcMoudle.class);
            mgcList = Arrays.asList(mgcMoudle.getData().split("\n"));
        } catch (Exception e) {

        }
    }

    //登录IM系统
    private void LoginIm() {
        // The error callback is empty, so a failed IM login leaves no visible trace on this
        // screen.
        TUIKit.login(SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("qwer", "用户登录==" + TIMManager.getInstance().getLoginUser());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * 初始化RTC房间
     */
    private void initTrtc() {
        // Called only from StartPush after rtcRoomId is set, and it uses trtcLiveRoom, which
        // initView creates.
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
        // Each empty slot opens the invite popup with the slot number used as a SmallMicMap key:
        // empty_imageview3 passes 1, empty_imageview1 passes 2, empty_imageview2 passes 3 and
        // empty_imageview4 passes 4, matching the view each key later binds to.
        empty_imageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ZhuboRtcLiveActivity.this).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ZhuboRtcLiveActivity.this, mRoomId, GroupId, 1)).show();
            }
        });
        empty_imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ZhuboRtcLiveActivity.this).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ZhuboRtcLiveActivity.this, mRoomId, GroupId, 2)).show();
            }
        });
        empty_imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ZhuboRtcLiveActivity.this).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ZhuboRtcLiveActivity.this, mRoomId, GroupId, 3)).show();
            }
        });
        empty_imageview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ZhuboRtcLiveActivity.this).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(ZhuboRtcLiveActivity.this, mRoomId, GroupId, 4)).show();
            }
        });
        // mcloud enters the same RTC room as an anchor in live scene and keeps the handle that
        // liveToMCU later uses for the mix; streamId is the room number as text, so room 80012
        // gives "80012".
        mcloud = TRTCCloud.sharedInstance(this);//进入房间信息
        mparams = new TRTCCloudDef.TRTCParams();
        mparams.sdkAppId = SaveUserInfo.getIMsdkId();
        mparams.roomId = rtcRoomId;
        mparams.userId = SaveUserInfo.getIMUserId();
        mparams.userSig = SaveUserInfo.getIMSign();
        mparams.role = TRTCCloudDef.TRTCRoleAnchor;
        mparams.streamId = rtcRoomId + "";
        mcloud.enterRoom(mparams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // The profile of nickname and avatar is set only when login returns code 0; any other code
        // is ignored.
        trtcLiveRoom.login(1400401488, SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    trtcLiveRoom.setSelfProfile(SaveUserInfo.getNickName(), SaveUserInfo.getUserImg(), null);
                }
            }
        });

        // Of all these callbacks, only onUserVideoAvailable does any work; guest video is stopped
        // by the type "26" and "25" messages, not here.
        trtcLiveRoom.setDelegate(new TRTCMeetingDelegate() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onUserEnterRoom(String userId) {

            }

            @Override
            public void onUserLeaveRoom(String userId) {

            }

            // Binds a guest's video to the view for its slot once it becomes available; a false
            // value does nothing. Key 1 binds video_player3, key 2 binds video_player1, key 3
            // binds video_player2 and key 4 binds video_player4.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                //SmallMicMap //1 3号麦，2 1号麦，3 2号麦，4 4号麦
                if (available) {
                    SmallMicMap.forEach((k, v) -> {
                        // userId must already be in SmallMicMap, which the type "22" message
                        // fills. Otherwise no remote view is started here. The
                        // check repeats once per map entry, so startRemoteView can be called
                        // several times for the same user.
                        if (getKey(SmallMicMap, userId).isEmpty()) {
                            return;
                        }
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
                    // Runs for every available video, even one whose user has no slot, and
                    // rebuilds the whole mix from the current map.
                    liveToMCU();
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {

            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {

            }

            @Override
            public void onRecvRoomTextMsg(String message, TRTCMeetingDef.UserInfo userInfo) {

            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCMeetingDef.UserInfo userInfo) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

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
        // The layout is inflated first because every findViewById below depends on it.
        setContentView(R.layout.activity_camera_anchor);
        super.initView();
        liveUtils = new LiveUtils();
        liveUtils.initIM();
        initRl();
        initInpitdialog();
        redpoint = findViewById(R.id.redpoint);
        rtcvideoview = findViewById(R.id.rtcvideoview);//视频播放层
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
        // Shows the progress dialog and then calls updateLiveRoom; that dialog is hidden on every
        // outcome, whether a server rejection, a network error or StartPush.
        startlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                updateLiveRoom();
            }
        });
        livefm = findViewById(R.id.livefm);
        // The cover image is loaded only when an avatar URL is stored, and has 4-pixel rounded
        // corners.
        if (!StringUtils.isEmpty(SaveUserInfo.getUserImg())) {
            Glide.with(this).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(livefm);
        }
        livefm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBroadcastTime = findViewById(R.id.anchor_tv_broadcasting_time);//主播名
        mBroadcastTime.setText(SaveUserInfo.getNickName());
        mHeadIcon = findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, SaveUserInfo.getUserImg());
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        // Placeholder until gift messages or room info updates replace it with the server's
        // popularity text.
        mMemberCount.setText("0人气值");
        mAudioCtrl = findViewById(R.id.anchor_audio_control);
        mAudioPluginLayout = findViewById(R.id.anchor_ll_audio_plugin);
        //美颜
        mBeautyControl = findViewById(R.id.beauty_panel);
        // trtcLiveRoom is created only here; initTrtc, camera switching, onPause, onResume and the
        // message handlers all need initView to have run first.
        trtcLiveRoom = TRTCMeeting.sharedInstance(this);
        // The beauty panel applies its settings through RTCRoomBeautyKit to trtcLiveRoom.
        RTCRoomBeautyKit beautyKit = new RTCRoomBeautyKit(trtcLiveRoom);
        mBeautyControl.setProxy(beautyKit);
        // The preview starts on the setup screen, before any server call, so the anchor sees the
        // camera before pressing start.
        trtcLiveRoom.startCameraPreview(true, rtcvideoview);
    }

    //修改开播信息
    private void updateLiveRoom() {
        // Serialising the title with GsonUtils escapes quotes and backslashes; a title of He said
        // "hi" becomes {"roomTitle": "He said \"hi\""}.
        String json = "{\"roomTitle\": " + GsonUtils.toJson(live_title.getText().toString()) + "}";
        PostRequest startLive = OkGo.post(Api.startLive2).headers("Authorization", Api.getHeads());
        startLive.upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DefauleMoudle answer = GsonUtils.fromJson(s, DefauleMoudle.class);
                // When the server reports failure, the dialog is hidden, its message is toasted,
                // and nothing is started.
                if (!answer.isSuccess()) {
                    hideDialog();
                    toast(answer.getMessage());
                    return;
                }
                mBroadcastTime.setText(live_title.getText().toString());
                Log.i("qwer", "开始直播==" + s);
                // The raw reply is passed on and parsed a second time in StartPush as
                // StartLiveTwoMoudle.
                StartPush(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    /**
     * Order matters here: the ids are read from the reply first, then the RTC room is entered,
     * then the IM group is joined, and the meeting is created only after the join callback.
     */
    private void StartPush(String s) {
        hideDialog();
        live_share.setVisibility(View.VISIBLE);
        switch_cam.setVisibility(View.VISIBLE);
        beauty_btn.setVisibility(View.VISIBLE);
        StartLiveTwoMoudle StartLiveTwoMoudle = GsonUtils.fromJson(s, StartLiveTwoMoudle.class);
        //IM系统
        GroupId = StartLiveTwoMoudle.getData().getImGroupId();
        mRoomId = StartLiveTwoMoudle.getData().getRoomId();
        rtcRoomId = StartLiveTwoMoudle.getData().getRtcRoomId();
        Log.i("qwer", "rtcRoomId==" + rtcRoomId);
        // The top bar gets the room id and the popularity label that it updates.
        trview.setRoomId(StartLiveTwoMoudle.getData().getRoomId(), mMemberCount, 1);
        //RTC房间建立
        initTrtc();
        //加入IM群组
        TIMGroupManager.getInstance().applyJoinGroup(GroupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("qwer", GroupId + "--加入群组失败= " + code + ", desc = " + desc);
                // Error code 10013 takes the same path as success, enabling chat and creating the
                // meeting; any other code only hides the dialog and shows the code and
                // description.
                if (code == 10013) {
                    btn_message_input.setVisibility(View.VISIBLE);
                    //初始化腾讯IM系统
                    LiveUtils.InitConversation(GroupId);
                    // Code 0 switches the UI from setup to live: setup views are hidden, preview
                    // and microphone are started, beauty style 1 at level 6 is applied, and the
                    // live controls are shown; any other code is only logged.
                    trtcLiveRoom.createMeeting(rtcRoomId, new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.i("qwer", "进入会议室==" + code + "--" + msg);
                            if (code == 0) {
                                // RoomType already starts at 2, and nothing here sets any other
                                // value.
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
                // This block is identical to the 10013 branch in onError, so a change to one has
                // to be copied to the other.
                btn_message_input.setVisibility(View.VISIBLE);
                //初始化腾讯IM系统
                LiveUtils.InitConversation(GroupId);
                // Uses the rtcRoomId that StartPush stored before calling initTrtc, so the meeting
                // and the mcloud session share one room number.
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

    private void showHeadIcon(ImageView view, String headUrl) {
        // Loads the avatar into the view cropped to a circle.
        Glide.with(this).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    //拉流监听消息
    private void DoMsg(String msgId) {
        // Builds the acknowledgement body by concatenation, so msgId 42 gives {"msgId":"42"}; the
        // reply is ignored, and errors go only to the base callback.
        String msgJson = "{\"msgId\":\"" + msgId + "\"}";
        PostRequest post = OkGo.post(Api.msgreceived).headers("Authorization", Api.getHeads());
        post.upJson(msgJson).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // closeLive sends the stop request even if broadcasting never started. Removing the
        // handler callbacks keeps the 10-second dialog timeout from firing after destruction, and
        // the static timer in LiveTopAndRightView is stopped last.
        super.onDestroy();
        unRegisterEventBus();
        closeLive();
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        LiveTopAndRightView.closeTimerTak();
    }

    @Override
    protected void stopPublish() {
        // Releases the audio control and sets it to null, so the null checks in
        // dispatchTouchEvent, onActivityResult and the btn_audio_ctrl case skip it afterwards.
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

    //初始化本地连接信息
    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        // Returns early when there is no anchor, id or list; because ids are compared ignoring
        // case, "AbC" and "abc" count as one anchor.
        if (pusherInfo == null || pusherInfo.userID == null || mPusherList == null) {
            return;
        }
        boolean listed = false;
        for (AnchorInfo info : mPusherList) {
            if (pusherInfo.userID.equalsIgnoreCase(info.userID)) {
                listed = true;
                break;
            }
        }
        if (!listed) {
            mPusherList.add(pusherInfo);
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        // Only delegates; the list change happens in onDoAnchorExit.
        onDoAnchorExit(pusherInfo);
    }

    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        if (mPusherList != null) {
            // The iterator's remove is used so the list can be changed safely during the loop, and
            // only the first case-insensitive match is removed.
            for (Iterator<AnchorInfo> iterator = mPusherList.iterator(); iterator.hasNext(); ) {
                AnchorInfo anchor = iterator.next();
                if (pusherInfo.userID.equalsIgnoreCase(anchor.userID)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    //开启视频连接
    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        // The builder is prepared on the calling thread, while the dialog itself is created and
        // shown on the main thread through mMainHandler.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both buttons only dismiss the dialog and clear the pending flag; neither
                        // one starts or refuses a connection here.
                        dialogInterface.dismiss();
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
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checks run in order: a dialog already pending drops the request, and three or
                // more known anchors drop it silently, with no reply sent.
                if (mPendingRequest) {
                    return;
                }
                if (mPusherList.size() >= 3) {
                    return;
                }
                final AlertDialog alertDialog = builder.create();
                // The builder was marked cancelable, but the created dialog is made
                // non-cancelable, so only a button or the timeout closes it.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                mPendingRequest = true;
                // After 10000 ms a dialog still on screen is dismissed and the flag is cleared; a
                // dialog closed earlier by a button is left alone.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                            mPendingRequest = false;
                        }
                    }
                }, 10000);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the audio panel is visible, a touch whose raw Y lies above the panel's top hides
        // it; the event is still dispatched normally.
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE) {
            if (event.getRawY() < mAudioCtrl.getTop()) {
                mAudioCtrl.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code OK with request code 1 is handled: the picked music URI goes to the
        // audio control, and null data or a released control is just logged.
        if (resultCode == RESULT_OK && requestCode == 1) {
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
    protected void onBroadcasterTimeUpdate(long time) {
        super.onBroadcasterTimeUpdate(time);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.live_mic: {
                // Clears the badge that a type "20" request shows. When co-hosting is open, the
                // management popup is shown; otherwise the invite dialog for this group and room
                // is shown.
                redpoint.setVisibility(View.GONE);
                if (SPUtils.getInstance().getBoolean("IsOpenMicWithOther")) {
                    new XPopup.Builder(this).isViewMode(true).moveUpToKeyboard(false)
                            .asCustom(new LmglView(this, mRoomId, GroupId, 1)).show();
                } else {
                    LiveMicOtherView MicDialog = LiveMicOtherView.newInstance(GroupId, mRoomId);
                    MicDialog.show(getSupportFragmentManager(), "");
                }
                break;
            }
            case R.id.anchor_btn_flash: {
                // mLiveRoom comes from the base class; the flag and icon change only when the
                // torch call returns true, and otherwise a toast appears and the state stays the
                // same.
                if ((mLiveRoom != null) && mLiveRoom.enableTorch(!mFlashOn)) {
                    mFlashOn = !mFlashOn;
                    if (mFlashOn) {
                        mFlashView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_on));
                    } else {
                        mFlashView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flash_off));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.beauty_btn:
            case R.id.beauyttv: {
                // Both the live and setup beauty buttons toggle the same panel.
                if (mBeautyControl.isShown()) {
                    mBeautyControl.setVisibility(View.GONE);
                } else {
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.btn_audio_ctrl: {
                if (mAudioCtrl != null) {
                    int visibility = mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    mAudioCtrl.setVisibility(visibility);
                }
                break;
            }
            case R.id.btn_audio_effect: {
                // Unlike the btn_audio_ctrl case, this case and btn_audio_close use mAudioCtrl
                // without a null check, so they require that stopPublish has not released it yet.
                int visibility = mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                mAudioCtrl.setVisibility(visibility);
                break;
            }
            case R.id.btn_audio_close: {
                mAudioCtrl.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
                break;
            }
            case R.id.switch_cam:
            case R.id.switch_cam_wkb: {
                // Passes the inverse of the current flag and then stores that inverse, so the flag
                // always names the facing last requested.
                trtcLiveRoom.switchCamera(!CarmerOri);
                CarmerOri = !CarmerOri;
                break;
            }
            case R.id.live_shoping: {
                new XPopup.Builder(this).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new PagerBottomPopup(this, mRoomId)).show();
                break;
            }
            case R.id.live_wkbclose: {//无开播时
                // Used before broadcasting starts, when there is no room to close, so only the
                // activity is finished.
                finish();
                break;
            }
            case R.id.live_close: {//开播时
                //退出确认弹窗
                new MessageDialog.Builder(this)
                        .setTitle("关闭直播间")
                        .setTitleSize(20)
                        .setMessage("还有一大波观众正在赶来，你确定要关闭直播吗")
                        .setMessageSize(16)
                        .setConfirm("继续直播").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18)
                        .setCancel("关闭直播").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                // The "close broadcast" choice destroys the meeting, sends the
                                // stop request and leaves the IM group; this handler does not
                                // finish the activity itself. The confirm choice continues
                                // broadcasting and does nothing.
                                closeLive();
                                LiveUtils.quitGroup(GroupId,ZhuboRtcLiveActivity.this);
                            }
                        })
                        .show();
                break;
            }
            case R.id.live_share: {//分享
                // Sharing needs mRoomId, which is set only after StartPush, so pressing share
                // before starting shows a toast instead.
                getShareImg(mRoomId);
                break;
            }
            default: {
                super.onClick(view);
            }
        }
    }

    public void getShareImg(String roomid) {
        if (StringUtils.isEmpty(roomid)) {
            ToastUtils.showShort("请您开始直播后在分享直播间");
            return;
        }
        // The share payload is the room id wrapped in a LiveShareBean and serialised to JSON for
        // CommonShareUtil.
        LiveShareBean liveShareBean = new LiveShareBean();
        LiveShareBean.ParamDataBean paramDataBean = new LiveShareBean.ParamDataBean();
        paramDataBean.setRoomid(roomid);
        liveShareBean.setAsmName("直播分享");
        liveShareBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(liveShareBean);
        CommonShareUtil commonShareUtil = CommonShareUtil.getCommonShareUtil();
        commonShareUtil.startShare(this, json);
    }

    //销毁房间
    private void closeLive() {
        // destroyMeeting runs only if initView created trtcLiveRoom; it uses rtcRoomId, which is
        // still 0 if broadcasting never started. Both the close dialog and onDestroy call this
        // method, so a closed broadcast sends the stop request twice.
        if (trtcLiveRoom != null) {
            trtcLiveRoom.destroyMeeting(rtcRoomId, null);
        }
        PostRequest stopLive = OkGo.post(Api.livestop).headers("Authorization", Api.getHeads());
        // The result is ignored; a failed stop request is not retried.
        stopLive.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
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

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo user) {
        // The base handler runs only when the adapter accepts the user; the label shows
        // mCurrentMemberCount in either case.
        if (mAvatarListAdapter.addItem(user)) {
            super.handleMemberJoinMsg(user);
        }
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo user) {
        // The avatar is removed before the base handler runs; the label is then redrawn from
        // mCurrentMemberCount.
        mAvatarListAdapter.removeItem(user.userid);
        super.handleMemberQuitMsg(user);
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request 100, a single denied permission ends the screen through showErrorAndQuit
            // with code -1314; an empty result array passes without error.
            case 100: {
                for (int ret : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != ret) {
                        showErrorAndQuit(-1314, "获取权限失败");
                        return;
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 禁言
     *
     * @param uid 用户ID
     */
    private void DontTalk(String uid) {
        // Removes every hyphen from the user id before sending, so "ab-cd-ef" becomes "abcdef"; a
        // success toast appears only when the server reports success, failures are silent, and
        // network errors are logged.
        ForbidsendmsgBean forbidsendmsgBean = new ForbidsendmsgBean();
        forbidsendmsgBean.setRoomId(mRoomId);
        forbidsendmsgBean.setUserId(uid.replaceAll("-", ""));
        String jsonString = GsonUtils.toJson(forbidsendmsgBean);
        PostRequest stringPostRequest = OkGo.post(Api.forbidsendmsg).headers("Authorization", Api.getHeads());
        stringPostRequest.upJson(jsonString).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DefauleMoudle defauleMoudle = GsonUtils.fromJson(s, DefauleMoudle.class);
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
        // Each row of the chat list is bound here; because rows are recycled, every branch sets
        // visibility and colour in both directions.
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder holder, final live_chat_bean s) {
                super.convert(holder, s);
                LinearLayout zhong = holder.getView(R.id.ll_zhong);
                zhong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the anchor's own message does nothing; a tap on anyone else's
                        // opens a confirmation, and confirming mutes that user.
                        if (!s.getUserId().equals(SaveUserInfo.getIMUserId())) {
                            new MessageDialog.Builder(ZhuboRtcLiveActivity.this)
                                    .setMessage("禁言后" + s.getName() + "只能观看").setMessageSize(16)
                                    .setConfirm("确定").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18)
                                    .setCancel("取消").setCancelTextColor(Color.parseColor("#0A84FF")).setCancelTextSize(18)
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
                ImageView image = holder.getView(R.id.cguan);
                TextView text = holder.getView(R.id.text);
                // Only the name is coloured: for name "Tom" and text "hi" the row reads "Tom : hi"
                // and characters 0 to 3 are tinted.
                SpannableString spannable = new SpannableString(s.getName() + " : " + s.getText());
                if (!StringUtils.isEmpty(s.getName())) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0, s.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                text.setText(spannable);
                // Badges are checked in order: types "4", "5" and "7" come first, then the admin
                // flag, then type "11", so an admin message of type "11" shows the anchor badge; a
                // null type hides the badge.
                if (s.getType() != null) {
                    if (s.getType().equals("4")) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.mipmap.gly_icon);
                    } else if (s.getType().equals("5")) {//老师
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.mipmap.teacher_icon);
                    } else if (s.getType().equals("7")) {//选手
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.mipmap.player_icon);
                    } else if (s.getIsadmin()) {//主播
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.mipmap.zb_icon);
                    } else if (s.getType().equals("11")) {
                        image.setVisibility(View.VISIBLE);
                        image.setImageResource(R.mipmap.dzpsim_icon);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else {
                    image.setVisibility(View.GONE);
                }
                //礼物消息首页弹幕
                if (s.getGiftNum() != null) {
                    // A gift count of 3 is shown as "x  3"; rows without a count have the field
                    // cleared.
                    holder.setText(R.id.giftnum, "x  " + s.getGiftNum());
                } else {
                    holder.setText(R.id.giftnum, "");
                }
                ImageView giftimg = holder.getView(R.id.giftimg);
                View v = holder.getView(R.id.v);
                // A non-empty gift URL turns the text gold and shows the gift icon and divider;
                // any other row goes back to white text with both hidden.
                if (s.getGifturl() != null && s.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(getActivity()).load(s.getGifturl()).into(giftimg);
                } else {
                    text.setTextColor(Color.parseColor("#FFFFFF"));
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
            }
        };
        rl.setAdapter(adapter);
    }

    /**
     * EvenBus 注册监听
     */
    @Override
    public void registerEventBus() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);

    }

    /**
     * EvenBus 解除监听
     */
    @Override
    public void unRegisterEventBus() {
        // Guarded so that unregistering a subscriber that is not registered is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新消息列表UI
     *
     * @param bean 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(GiftIMBean bean) {
        // Messages for other groups return here and are never acknowledged; every message that
        // passes, including unknown types, is acknowledged through DoMsg after its branch runs.
        if (!bean.getGroupId().equals(GroupId)) {
            return;
        }
        // Types "1" and "4" are added to the chat list in the same way; sendAgreeMicMsg also sends
        // type "4".
        if (bean.getType().equals("1") || bean.getType().equals("4")) {//文字消息 1
            LiveUtils.uploadChatlist(rl, bean.getType(), "", bean.getUserName(), bean.getMsg(), chatlist, adapter, bean.getUserId(), bean.isIsAnchor());
        } else if (bean.getType().equals("2")) {//礼物信息 2
            // The gift count string goes through Integer.valueOf, so a count that is not a number
            // throws NumberFormatException before the animation plays or the popularity label
            // changes.
            giftshowview.sendManyGift(0, bean.getGift().getImg(), bean.getGift().getAnimateUrl(), "1", bean.getGift().getGiftId() + "", bean.getGift().getGiftName(), "", "", Integer.valueOf(bean.getGift().getCount()), bean.getUserId(), bean.getUserName(), bean.getUserAvatar());
            SVGutil.loadsvganim(bean.getGift().getAnimateUrl(), svgimg, this);
            mMemberCount.setText(bean.getHotCountString() + "人气值");
        } else if (bean.getType().equals("3")) {//置顶消息 3
            zdxx_ll.setVisibility(View.VISIBLE);
            text.setText(bean.getMsg());
            zb_name.setText(bean.getUserName());
        } else if (bean.getType().equals("20")) {//连麦申请通知
            ToastUtils.showShort("有观众向您发起了连麦请求");
            redpoint.setVisibility(View.VISIBLE);
        } else if (bean.getType().equals("24")) {//创建了RTC房间
            // Marks co-hosting as open, so the mic button switches to the management popup, and
            // passes allowConnection minus one as the layout mode.
            SPUtils.getInstance().put("IsOpenMicWithOther", true);
            createRTCRoom(new CreateRTCRoomEvent(bean.getAllowConnection() - 1));
        } else if (bean.getType().equals("21")) {//对方拒绝了连麦邀请
            // The refusal toast appears only when the message's IM user id equals the local IM
            // user id.
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                ToastUtils.showShort(bean.getUserName() + "拒绝了您的连麦邀请~");
            }
        } else if (bean.getType().equals("22")) {//回应了连麦
            // The slot and user are recorded before any view changes. In mode 0 the guest always
            // goes to video_player3 in videofl1 and is started right away; in other modes only the
            // placeholder is swapped for the slot's view, and onUserVideoAvailable starts the
            // video.
            MicPosition = bean.getPosition();
            SmallMicMap.put(bean.getPosition(), bean.getImUserId());
            lianmailb.setVisibility(View.VISIBLE);
            if (micModle == 0) {//设置了不可连麦
                videofl1.setVisibility(View.VISIBLE);
                video_player3.setVisibility(View.VISIBLE);
                empty_imageview3.setVisibility(View.GONE);
                trtcLiveRoom.startRemoteView(bean.getImUserId(), video_player3, null);
            } else {//平时状态的连麦显示
                if (MicPosition == 1) {//3号麦
                    empty_imageview3.setVisibility(View.GONE);
                    video_player3.setVisibility(View.VISIBLE);
                } else if (MicPosition == 2) {//1号麦
                    empty_imageview1.setVisibility(View.GONE);
                    video_player1.setVisibility(View.VISIBLE);
                } else if (MicPosition == 3) {//2号麦
                    empty_imageview2.setVisibility(View.GONE);
                    video_player2.setVisibility(View.VISIBLE);
                } else {//4号麦
                    empty_imageview4.setVisibility(View.GONE);
                    video_player4.setVisibility(View.VISIBLE);
                }
            }
        } else if (bean.getType().equals("26")) {//下麦
            // Mode 0 hides the single frame; other modes put the placeholder back in the slot, and
            // any position outside 1 to 3 is treated as slot 4.
            if (micModle == 0) {//设置了不可连麦
                videofl1.setVisibility(View.GONE);
            } else {
                if (bean.getPosition() == 1) {
                    video_player3.setVisibility(View.GONE);
                    empty_imageview3.setVisibility(View.VISIBLE);
                } else if (bean.getPosition() == 2) {
                    video_player1.setVisibility(View.GONE);
                    empty_imageview1.setVisibility(View.VISIBLE);
                } else if (bean.getPosition() == 3) {
                    video_player2.setVisibility(View.GONE);
                    empty_imageview2.setVisibility(View.VISIBLE);
                } else {
                    video_player4.setVisibility(View.GONE);
                    empty_imageview4.setVisibility(View.VISIBLE);
                }
            }
            // The two-argument remove deletes the entry only if the slot still maps to this user,
            // so a slot already taken by someone else is kept; the mix is then rebuilt without the
            // guest.
            trtcLiveRoom.stopRemoteView(bean.getImUserId(), null);
            SmallMicMap.remove(bean.getPosition(), bean.getImUserId());
            liveToMCU();
        } else if (bean.getType().equals("25")) {//销毁房间（关闭连麦）
            // Closes co-hosting: the flag goes false, the slot bar is hidden, and every guest
            // listed in onlines has its video stopped and its slot entry removed before the mix is
            // rebuilt.
            SPUtils.getInstance().put("IsOpenMicWithOther", false);
            lianmailb.setVisibility(View.GONE);
            for (int i = 0; i < bean.getOnlines().size(); i++) {
                trtcLiveRoom.stopRemoteView(bean.getOnlines().get(i).getImUserId(), null);
                SmallMicMap.remove(bean.getOnlines().get(i).getPosition(), bean.getOnlines().get(i).getImUserId());
            }
            liveToMCU();
        }
        //拉流消息列表
        DoMsg(bean.getMsgId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createRTCRoom(CreateRTCRoomEvent CreateRTCRoomEvent) {
        // Reached both from the type "24" branch and from posted CreateRTCRoomEvent events, and
        // each call shows the toast.
        lianmailb.setVisibility(View.VISIBLE);
        micModle = CreateRTCRoomEvent.getModle();
        ToastUtils.showShort("您打开了连麦功能！");
        // Mode 0 hides all four frames, and a later type "22" message reveals only videofl1. Other
        // modes show all four frames with placeholders and hide every video view, which clears any
        // guest view shown before.
        if (micModle == 0) {//设置了不可连麦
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
        alivcInputTextDialog = new ZbLiveInputDialog(getActivity(), "");//输入消息
        alivcInputTextDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {

            @Override
            public void onTextSend(String msg, boolean tp) {
                // Every non-empty word is replaced wherever it appears, so with the word "bad", "a
                // bad bad day" is sent as "a ** ** day"; empty entries are skipped because
                // contains("") is always true and replacing "" would insert ** between every
                // character.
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
                giftIMBean.setTopping(tp);
                giftIMBean.setIsAnchor(true);
                // A pinned message is sent as type "3" and also updates the local banner at once,
                // without waiting for its echo.
                if (tp) {
                    giftIMBean.setType("3");//置顶消息
                    zdxx_ll.setVisibility(View.VISIBLE);
                    text.setText(msg);
                    zb_name.setText(SaveUserInfo.getNickName());
                } else {
                    giftIMBean.setType("1");//发送类型为文字 礼物消息 type:2
                }
                giftIMBean.setGroupId(GroupId);
                // The serialised bean is sent and appended to the local chat list through
                // LiveUtils.
                LiveUtils.Sendmsg(true, GsonUtils.toJson(giftIMBean), SaveUserInfo.getNickName(),
                        chatlist, adapter, null, "", "", rl);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(RoomInfoImBean roomInfoImBean) {
        // Ignores info for other groups. Otherwise the total member count goes through
        // Wan.intChange2Str, and the popularity label uses the server string.
        if (!roomInfoImBean.getGroupId().equals(GroupId)) {
            return;
        }
        roomnum.setText(Wan.intChange2Str(roomInfoImBean.getRoomInfo().getData().getTotalMember()));
        mMemberCount.setText(roomInfoImBean.getRoomInfo().getData().getHotString() + "人气值");
        // Up to three top-rank avatars are shown in order; with two entries in voteRank, rl1 and
        // rl2 are shown and rl3 is hidden.
        if (roomInfoImBean.getRoomInfo().getData().getVoteRank().size() > 0) {
            Glide.with(this).load(roomInfoImBean.getRoomInfo().getData().getVoteRank().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx1);
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (roomInfoImBean.getRoomInfo().getData().getVoteRank().size() > 1) {
            Glide.with(this).load(roomInfoImBean.getRoomInfo().getData().getVoteRank().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx2);
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (roomInfoImBean.getRoomInfo().getData().getVoteRank().size() > 2) {
            Glide.with(this).load(roomInfoImBean.getRoomInfo().getData().getVoteRank().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx3);
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
    }

    //取消静音插流
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(UserResumeEvent userResumeEvent) {
        // Uses the same slot-to-view mapping as the type "22" path; any position other than 1 to 3
        // goes to video_player4.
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

    /**
     * Sends a type "4" chat line under the anchor's name; unlike the input dialog, it uses
     * SaveUserInfo.getUserId rather than the IM user id.
     */
    private void sendAgreeMicMsg(String msg) {//同意连麦提示
        GiftIMBean giftIMBean = new GiftIMBean();
        giftIMBean.setUserId(SaveUserInfo.getUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setMsg(msg);
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        giftIMBean.setTopping(false);
        giftIMBean.setIsAnchor(true);
        giftIMBean.setType("4");
        LiveUtils.Sendmsg(true, GsonUtils.toJson(giftIMBean), SaveUserInfo.getNickName(),
                chatlist, adapter, null, "", "", rl);
    }

    //通过value找到map的key
    public static List<Integer> getKey(Map map, String id) {
        // Collects every key whose value equals id, in the map's iteration order, and returns an
        // empty list when none match; in liveToMCU each value comes from the map itself, so get(0)
        // finds a match.
        List<Integer> list = new ArrayList<>();
        for (Object o : map.keySet()) {
            if (map.get(o).equals(id)) {
                list.add((Integer) o);
            }
        }
        return list;
    }

    //设置大屏像素
    private void liveToMCU() {
        // The mixed output is a 720x1280 canvas; manual mode mixes only the users added to
        // mixUsers below.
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
        config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
        // The anchor fills the whole canvas at zOrder 0, so every guest tile at zOrder 1 is drawn
        // on top of it.
        TRTCCloudDef.TRTCMixUser mainAnchor = new TRTCCloudDef.TRTCMixUser();
        mainAnchor.userId = SaveUserInfo.getIMUserId();
        mainAnchor.zOrder = 0;
        mainAnchor.x = 0;
        mainAnchor.y = 0;
        mainAnchor.width = 720;
        mainAnchor.height = 1280;
        mainAnchor.roomId = null;
        config.mixUsers.add(mainAnchor);

        // Guest tiles are 144x201 at x 504, so their right edge is at 648. Each slot moves down by
        // 201 plus dp2px(4): where dp2px(4) is 12, slots 1 to 4 start at y 180, 393, 606 and 819.
        SmallMicMap.forEach((k, v) -> {
            if (getKey(SmallMicMap, v).get(0) == 1) {
                TRTCCloudDef.TRTCMixUser subAnchor = new TRTCCloudDef.TRTCMixUser();
                subAnchor.userId = v;
                subAnchor.zOrder = 1;
                subAnchor.x = 504;
                subAnchor.y = 180;
                subAnchor.width = 144;
                subAnchor.height = 201;
                subAnchor.roomId = "" + rtcRoomId;
                subAnchor.pureAudio = false;
                subAnchor.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                config.mixUsers.add(subAnchor);
            }
            if (getKey(SmallMicMap, v).get(0) == 2) {
                TRTCCloudDef.TRTCMixUser subAnchor = new TRTCCloudDef.TRTCMixUser();
                subAnchor.userId = v;
                subAnchor.zOrder = 1;
                subAnchor.x = 504;
                subAnchor.y = 180 + SizeUtils.dp2px(4) + 201;
                subAnchor.width = 144;
                subAnchor.height = 201;
                subAnchor.roomId = "" + rtcRoomId;
                subAnchor.pureAudio = false;
                subAnchor.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                config.mixUsers.add(subAnchor);
            }
            if (getKey(SmallMicMap, v).get(0) == 3) {
                TRTCCloudDef.TRTCMixUser subAnchor = new TRTCCloudDef.TRTCMixUser();
                subAnchor.userId = v;
                subAnchor.zOrder = 1;
                subAnchor.x = 504;
                subAnchor.y = 180 + SizeUtils.dp2px(4) * 2 + 201 * 2;
                subAnchor.width = 144;
                subAnchor.height = 201;
                subAnchor.roomId = "" + rtcRoomId;
                subAnchor.pureAudio = false;
                subAnchor.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                config.mixUsers.add(subAnchor);
            }
            if (getKey(SmallMicMap, v).get(0) == 4) {
                TRTCCloudDef.TRTCMixUser subAnchor = new TRTCCloudDef.TRTCMixUser();
                subAnchor.userId = v;
                subAnchor.zOrder = 1;
                subAnchor.x = 504;
                subAnchor.y = 180 + SizeUtils.dp2px(4) * 3 + 201 * 3;
                subAnchor.width = 144;
                subAnchor.height = 201;
                subAnchor.roomId = "" + rtcRoomId;
                subAnchor.pureAudio = false;
                subAnchor.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                config.mixUsers.add(subAnchor);
            }
        });
        // Needs mcloud from initTrtc; each call replaces the previous layout with one built from
        // the current SmallMicMap.
        mcloud.setMixTranscodingConfig(config);
    }

    @Override
    protected void onPause() {
        // Camera preview and microphone are stopped while the activity is paused and restarted in
        // onResume; both rely on trtcLiveRoom from initView.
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
