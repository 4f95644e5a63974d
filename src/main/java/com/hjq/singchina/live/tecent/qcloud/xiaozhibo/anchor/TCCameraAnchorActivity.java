/*
 * Runs the anchor's side of a camera live broadcast: it previews the camera, starts and stops the
 * broadcast through the server, and manages co-anchors, chat and gifts. The start button posts a
 * start action to the server, and the reply gives a group id, room id and push URL. StartPush
 * joins that IM group and then starts publishing. The close dialog posts a close action, after
 * which publishing stops and the group is left, or the screen finishes if no group was joined.
 * Co-anchors are tracked in mPusherList, each with a view from mPlayerVideoViewList. Incoming
 * chat, gift and mic-request messages arrive as GiftIMBean events on the main thread, and outgoing
 * messages are built as the same bean serialized to JSON.
 */
package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.StartLiveBean;
import com.hjq.singchina.http.model.StartLiveMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.live.livewidget.gesturedialog.ZbLiveInputDialog;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.music.TCAudioControl;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video.TCVideoView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video.TCVideoViewMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.login.TCUserMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.LiveTopAndRightView;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播界面：显示视频图像、处理主播各种事件
 */
public class TCCameraAnchorActivity extends TCBaseAnchorActivity {
    private final static String TAG = TCCameraAnchorActivity.class.getSimpleName();

    /**
     * Hands out a video view per remote co-anchor user id and recycles them. It is set to null in
     * onDestroy after all its views are recycled.
     */
    private TCVideoViewMgr mPlayerVideoViewList;
    /**
     * Remote co-anchors currently shown, with no two entries sharing a user id when compared
     * case-insensitively. Its size is checked against 3 when a new join request arrives.
     */
    private List<AnchorInfo> mPusherList;
    private RecyclerView mUserAvatarList;

    private TextView mBroadcastTime;
    private TextView mMemberCount;
    private ImageView mRecordBall;
    private ImageView mHeadIcon;
    private ObjectAnimator mObjAnim;
    private Button mFlashView;
    private LinearLayout mAudioPluginLayout;
    private TCAudioControl mAudioCtrl;
    private BeautyPanel mBeautyControl;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    /**
     * True while a join-request dialog is on screen, so a second request is refused instead of
     * stacking dialogs. It is read and written only inside main-handler runnables and dialog
     * callbacks.
     */
    private boolean mPendingRequest;

    private ZbLiveInputDialog alivcInputTextDialog;

    /**
     * Mirrors the torch state and is flipped only when enableTorch reports success, so a failed
     * call leaves it unchanged.
     */
    private boolean mFlashOn;
    /**
     * Toggled by showLog and applied to both the local preview and every remote view at once.
     */
    private boolean mShowLog;

    private TextView btn_message_input;
    private LinearLayout zdxx_ll;
    private TextView zb_name, text;
    private RelativeLayout room_bg;

    private EditText live_title;
    private SVGAImageView svgimg;
    private LiveUtils liveUtils;
    private ImageView livefm;
    private TXCloudVideoView mTXCloudVideoView;
    private GiftShowView giftshowview;
    private LiveTopAndRightView trview;
    /**
     * Rows of the chat list. The same list, adapter and RecyclerView are passed to the LiveUtils
     * upload and send helpers.
     */
    private java.util.List<live_chat_bean> chatlist = new ArrayList<>();
    private MyQuickAdapter<live_chat_bean> adapter;
    private RecyclerView rl;
    /**
     * IM group id taken from the start-live reply, and null until StartPush runs. The close path
     * checks it with StringUtils.isEmpty, so closing before a start succeeded just finishes the
     * screen.
     */
    private String GroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views inflated afterwards pick it up.
        setTheme(R.style.BeautyTheme);
        super.onCreate(savedInstanceState);
        // Registration is paired with unRegisterEventBus in onDestroy. The guard inside
        // registerEventBus makes a repeated call harmless.
        registerEventBus();
        TCELKReportMgr.getInstance().reportELK("camera_push", TCUserMgr.getInstance().getUserId(), 0, "摄像头推流", null);
        mPusherList = new ArrayList<>();
        // The beauty panel drives mLiveRoom through this wrapper. setProxy needs mBeautyControl to
        // have been assigned in initView before this line runs.
        LiveRoomBeautyKit proxy = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(proxy);
    }

    @Override
    protected void initView() {
        // The layout is set before super.initView, whose own view lookups depend on it. startlive,
        // used below, is not assigned in this class.
        setContentView(R.layout.activity_camera_anchor);
        super.initView();
        liveUtils = new LiveUtils();
        liveUtils.initIM();

        initRl();
        initInpitdialog();
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        svgimg = findViewById(R.id.svgimg);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        giftshowview = findViewById(R.id.giftshowview);

        trview = findViewById(R.id.trview);
        trview.setRoomType(1, 0);

        mUserAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
        btn_message_input = findViewById(R.id.btn_message_input);
        zdxx_ll = findViewById(R.id.zdxx_ll);
        zb_name = findViewById(R.id.zb_name);
        text = findViewById(R.id.text);
        room_bg = findViewById(R.id.room_bg);

        // The button only opens the input dialog, and StartPush is the only place it is made
        // visible, once the IM group is ready.
        btn_message_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alivcInputTextDialog.show();
            }
        });

        rl = findViewById(R.id.rl);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(linearLayoutManager);

        mFlashView = (Button) findViewById(R.id.anchor_btn_flash);
        live_title = findViewById(R.id.live_title);


        // Shows the progress dialog and posts an action whose text contains the start keyword, so
        // the success branch of updateLiveRoom calls StartPush. The cover is sent empty.
        startlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                updateLiveRoom("", "发起直播TX");
            }
        });
        livefm = (ImageView) findViewById(R.id.livefm);
        String userImg = SaveUserInfo.getUserImg();
        // The cover thumbnail is loaded with 4 px rounded corners only when a saved avatar exists;
        // otherwise the layout's own image stays.
        if (!StringUtils.isEmpty(userImg)) {
            Glide.with(this).load(userImg).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(livefm);

        }

        livefm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        // Despite its name, this view holds the nickname. onBroadcasterTimeUpdate here only defers
        // to the base class, which cannot reach this private field.
        mBroadcastTime.setText(SaveUserInfo.getNickName());

        mRecordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);
        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, SaveUserInfo.getUserImg());

        mMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        mAudioCtrl = (TCAudioControl) findViewById(R.id.anchor_audio_control);//背景音乐设置面板对象
        mAudioPluginLayout = (LinearLayout) findViewById(R.id.anchor_ll_audio_plugin);//背景音乐layout
        mBeautyControl = (BeautyPanel) findViewById(R.id.beauty_panel);//美颜设置面板
        // Kicking first removes the matching co-anchor through onAnchorExit, which stops its
        // stream and recycles its view. The kick is then sent to the room even when no entry
        // matched.
        mPlayerVideoViewList = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() {
            @Override
            public void onKickUser(String userId) {
                if (userId != null) {
                    for (final AnchorInfo pusher : mPusherList) {
                        if (userId.equalsIgnoreCase(pusher.userID)) {
                            onAnchorExit(pusher);
                            break;
                        }
                    }
                    mLiveRoom.kickoutJoinAnchor(userId);
                }
            }
        });

        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // The local preview starts immediately, well before any push URL exists. Publishing starts
        // later in StartPush.
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView);

        // A fresh BeautyParams supplies the panel's default values, so the preview opens with the
        // same settings the panel shows.
        BeautyParams beautyParams = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(beautyParams.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(beautyParams.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(beautyParams.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(beautyParams.mRuddyLevel);
        mLiveRoom.getBeautyManager().setFaceSlimLevel(beautyParams.mFaceSlimLevel);
        mLiveRoom.getBeautyManager().setEyeScaleLevel(beautyParams.mBigEyeLevel);

        // A denied permission reported under request code 100 ends the screen in
        // onRequestPermissionsResult.
        TCUtils.checkRecordPermission(this);
    }

    /**
     * Builds a StartLiveBean with the cover, the current title text, the user id under the
     * "UserId" preference key and the action as asmName, then posts it as JSON with the
     * Authorization header. The action string decides what a successful reply does. An error only
     * hides the progress dialog.
     */
    private void updateLiveRoom(String roomCover, String action) {
        StartLiveBean startLiveBean = new StartLiveBean();
        StartLiveBean.ParamDataBean paramDataBean = new StartLiveBean.ParamDataBean();
        paramDataBean.setRoomCover(roomCover);
        paramDataBean.setRoomTitle(live_title.getText().toString());
        paramDataBean.setUserId(SPUtils.getInstance().getString("UserId"));
        startLiveBean.setParamData(paramDataBean);
        startLiveBean.setAsmName(action);
        String json = GsonUtils.toJson(startLiveBean);
        PostRequest post = OkGo.post(Api.startLive);
        post.headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Branches on a substring of the action. The start button's "发起直播TX" contains
                // "发起", and the close dialog's "关闭直播间" contains "关闭"; any other action does
                // nothing on success.
                if (action.contains("发起")) {
                    StartPush(s);
                } else if (action.contains("关闭")) {
                    ClosePusher();
                    if (StringUtils.isEmpty(GroupId)) {
                        finish();
                    } else {
                        // When a group was joined, leaving it is handed to LiveUtils.quitGroup
                        // together with this activity.
                        LiveUtils.quitGroup(GroupId, TCCameraAnchorActivity.this);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    /**
     * Goes through the stopPublish override, so the base publisher stops and the audio control is
     * released as well.
     */
    private void ClosePusher() {
        stopPublish();
    }

    /**
     * Parses the raw reply and takes group id, room id and push URL from the first S1 entry, so
     * the reply must carry at least one. GroupId is stored before the join so the close path can
     * leave the group later.
     */
    private void StartPush(String s) {
        StartLiveMoudle startLiveMoudle = GsonUtils.fromJson(s, StartLiveMoudle.class);
        GroupId = startLiveMoudle.getResult().getResultData().getS1().get(0).getGroupId();
        // The room id and the member-count view are handed to the top bar, which is then marked as
        // the anchor's side.
        trview.setRoomId(startLiveMoudle.getResult().getResultData().getS1().get(0).getRoomId(), mMemberCount, 1);
        trview.setIsAn(true);
        // Publishing starts only after the join callback. Success and error 10013 take the same
        // path; any other error hides the dialog and shows a toast without publishing.
        TIMGroupManager.getInstance().applyJoinGroup(startLiveMoudle.getResult().getResultData().getS1().get(0).getGroupId()
                , "some reason", new TIMCallBack() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("qwer", "加入群组失败= " + errorCode + ", desc = " + errorMsg);
                        // This code is handled exactly like onSuccess: the input is shown, the
                        // conversation is initialised and the stream is published.
                        if (errorCode == 10013) {
                            btn_message_input.setVisibility(View.VISIBLE);
                            LiveUtils.InitConversation(GroupId);
                            startPublish(startLiveMoudle.getResult().getResultData().getS1().get(0).getPUSHURL(), startLiveMoudle.getResult().getResultData().getS1().get(0).getRoomId());
                        } else {
                            hideDialog();
                            toast("加入群组失败= " + errorCode + ", desc = " + errorMsg + "===请联系管理员");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        btn_message_input.setVisibility(View.VISIBLE);
                        LiveUtils.InitConversation(GroupId);
                        startPublish(startLiveMoudle.getResult().getResultData().getS1().get(0).getPUSHURL(), startLiveMoudle.getResult().getResultData().getS1().get(0).getRoomId());
                    }
                });

    }

    /**
     * Loads the avatar cropped to a circle into the given view.
     */
    private void showHeadIcon(ImageView view, String videoURL) {
        Glide.with(this)
                .load(videoURL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, event delivery stops, the blinking animation ends and all
        // remote views are recycled. Pending handler callbacks, such as the 10 s join-dialog
        // timeout, are then dropped.
        super.onDestroy();
        unRegisterEventBus();
        stopRecordAnimation();
        mPlayerVideoViewList.recycleVideoView();
        mPlayerVideoViewList = null;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        // A static call on the class, not tied to the trview instance.
        LiveTopAndRightView.closeTimerTak();
    }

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
        startRecordAnimation();
    }

    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        if (pusherInfo == null || pusherInfo.userID == null) {
            return;
        }
        //申请View
        final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
        // With no view available, the anchor is neither recorded nor played.
        if (videoView == null) {
            return;
        }
        //保存pusher信息
        if (mPusherList != null) {
            // Matching ignores case, so "Ab" and "ab" count as one anchor and a repeated enter
            // does not grow the list.
            boolean isNew = true;
            for (AnchorInfo pusher : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(pusher.userID)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                mPusherList.add(pusherInfo);
            }
        }


        videoView.startLoading();
        mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                // true marks the load as succeeded, and the error path below passes false.
                videoView.stopLoading(true);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    /**
     * Removes the first matching entry through the iterator, which avoids the
     * ConcurrentModificationException a list.remove inside a for-each would raise. The remote view
     * is stopped and recycled even when no entry matched. pusherInfo.userID must not be null.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        //删除pusher信息
        if (mPusherList != null) {
            Iterator pusherIterator = mPusherList.iterator();
            while (pusherIterator.hasNext()) {
                AnchorInfo pusher = (AnchorInfo) pusherIterator.next();
                if (pusherInfo.userID.equalsIgnoreCase(pusher.userID)) {
                    pusherIterator.remove();
                    break;
                }
            }
        }
        //关闭view
        mLiveRoom.stopRemoteView(pusherInfo);
        mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
    }

    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        Log.i("qwer", "zhubo===" + pusherInfo.userID);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, true, "");
                        dialog.dismiss();
                        // Clearing the flag after either answer lets the next request show its own
                        // dialog.
                        mPendingRequest = false;
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                });

        // Posting keeps the dialog and every mPendingRequest read and write on the main thread,
        // whatever thread delivered the request.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPendingRequest) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
                } else if (mPusherList.size() >= 3) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播端连麦人数超过最大限制");
                } else {
                    final AlertDialog dlg = builder.create();
                    // These override the builder's setCancelable(true), so only the two buttons or
                    // the timer below can close the dialog.
                    dlg.setCancelable(false);
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();
                    mPendingRequest = true;
                    // After 10 * 1000 = 10,000 ms, a dialog still showing is dismissed and the
                    // flag is cleared. No response is sent to the requester in that case.
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dlg.isShowing()) {
                                dlg.dismiss();
                                mPendingRequest = false;
                            }
                        }
                    }, 10 * 1000);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch whose raw Y lies above the panel's top hides the panel. The event still goes
        // to super, so the touch also reaches whatever is under it.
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
        // 判断是否成功
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data == null) {
                    Log.e(TAG, "null data");
                } else if (data != null) {
                    Uri uri = data.getData();
                    if (mAudioCtrl != null) {
                        mAudioCtrl.processActivityResult(uri);
                    } else {
                        Log.e(TAG, "NULL Pointer! Get Music Failed");
                    }
                }
            }
        }
    }

    private void startRecordAnimation() {
        // Fades alpha from 1 to 0 and back to 1 once per 1000 ms and repeats forever. Each call
        // replaces mObjAnim, and only the newest animator is cancelled later.
        mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1f, 0f, 1f);
        mObjAnim.setDuration(1000);
        mObjAnim.setRepeatCount(ValueAnimator.INFINITE);
        mObjAnim.start();
    }

    private void stopRecordAnimation() {
        // The animator is null until room creation succeeds, so an early stop is a no-op.
        if (mObjAnim != null) {
            mObjAnim.cancel();
        }
    }

    @Override
    protected void onBroadcasterTimeUpdate(long time) {
        super.onBroadcasterTimeUpdate(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_cam:
            case R.id.switch_cam_wkb:
                if (mLiveRoom != null) {
                    mLiveRoom.switchCamera();
                }
                break;

            case R.id.anchor_btn_flash:
                // With mFlashOn false, enableTorch(true) is tried; on success the flag becomes
                // true and flash_on is shown. A failed call, or a null mLiveRoom, only shows the
                // failure toast.
                if (mLiveRoom != null && mLiveRoom.enableTorch(!mFlashOn)) {
                    mFlashOn = !mFlashOn;
                    mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.flash_on) : getResources().getDrawable(R.drawable.flash_off));
                } else {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.beauty_btn:
            case R.id.beauyttv:
                if (mBeautyControl.isShown()) {
                    mBeautyControl.setVisibility(View.GONE);
                } else {
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_audio_effect:
                if (mAudioCtrl != null) {
                    mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;

            case R.id.btn_audio_ctrl:
                if (mAudioCtrl != null) {
                    mAudioCtrl.setVisibility((mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                }
                break;

            case R.id.btn_audio_close:
                if (mAudioCtrl != null) {
                    mAudioCtrl.stopBGM();
                    mAudioCtrl.setVisibility(View.GONE);
                }
                // The plugin layout is hidden even when the audio control has already been
                // released.
                mAudioPluginLayout.setVisibility(View.GONE);
                break;

            case R.id.btn_log:
                showLog();
                break;
            case R.id.btn_close:

                // In this dialog the confirm button keeps streaming and does nothing, while the
                // cancel button is the one that posts the close action.
                new MessageDialog.Builder(TCCameraAnchorActivity.this)
                        .setTitle("关闭直播间")
                        .setTitleSize(20)
                        .setMessage("还有一大波观众正在赶来，你确定要关闭直播吗")
                        .setMessageSize(16)
                        .setConfirm("继续直播")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("关闭直播")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                updateLiveRoom("", "关闭直播间");
                            }
                        })
                        .show();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // The animation is stopped before the base class reports the error and quits.
        stopRecordAnimation();
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    private void showLog() {
        // Flips the flag and applies it to the local preview and every remote view through the
        // manager, so all log overlays stay in step.
        mShowLog = !mShowLog;
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.showLog(mShowLog);
        }
        final ImageView logBtn = (ImageView) findViewById(R.id.btn_log);
        mPlayerVideoViewList.showLog(mShowLog);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo info) {
        // The base handling runs only when the adapter accepts the user. The count text is
        // refreshed from mCurrentMemberCount either way.
        if (mAvatarListAdapter.addItem(info)) {
            super.handleMemberJoinMsg(info);
        }
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo info) {
        // The avatar is removed before the base handling. The count is then redrawn as a plain
        // integer.
        mAvatarListAdapter.removeItem(info.userid);
        super.handleMemberQuitMsg(info);
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first non-granted result ends the screen with code -1314. An empty result array, or
        // any other request code, does nothing.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
        }
    }

    /**
     * A vertical chat list whose rows show "name text" with the name tinted. For example, name
     * "Tom" and text "hi" give "Tom hi" with characters 0 to 2 coloured. getName must not be null,
     * because its length sets the span end.
     */
    private void initRl() {
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder helper, live_chat_bean item) {
                super.convert(helper, item);
                final ImageView guan = (ImageView) helper.getView(R.id.cguan);
                final TextView textView = (TextView) helper.getView(R.id.text);

                SpannableString spannable;
                spannable = new SpannableString(item.getName() + " " + item.getText());

                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0
                        , item.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
                // Rows are recycled, so each branch sets both the shown and hidden state of the
                // admin mark, gift count and gift image.
                if (item.getIsadmin()) {
                    guan.setVisibility(View.VISIBLE);
                } else {
                    guan.setVisibility(View.GONE);
                }
                if (item.getGiftNum() != null) {
                    helper.setText(R.id.giftnum, "x  " + item.getGiftNum());
                } else {
                    helper.setText(R.id.giftnum, "");
                }
                ImageView giftimg = (ImageView) helper.getView(R.id.giftimg);
                View v = helper.getView(R.id.v);
                // A row with a non-empty gift URL shows the gift image and the v view in gold
                // text. Any other row is white with both views hidden.
                if (item.getGifturl() != null && item.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(getActivity()).load(item.getGifturl()).into(giftimg);
                } else {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    /**
     * 注册EventBus
     */
    @Override
    public void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);  //注册EventBus接收消息
    }

    /**
     * 解除注册EventBus
     */
    @Override
    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  //解除EventBus消息
        }
    }

    //EventBusID自动刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(GiftIMBean giftIMBean) {
        if (giftIMBean.getType().equals("1")) {
            LiveUtils.uploadChatlist(rl, "", giftIMBean.getUserName(), giftIMBean.getMsg(), chatlist, adapter, giftIMBean.getUserId(), giftIMBean.isIsAnchor());
        } else if (giftIMBean.getType().equals("2")) {
            // The gift count string goes through Integer.valueOf, so it must hold a plain integer.
            giftshowview.sendManyGift(0, giftIMBean.getGift().getImg(), giftIMBean.getGift().getAnimateUrl(), "1", giftIMBean.getGift().getGiftId() + "", giftIMBean.getGift().getGiftName(), "", "", Integer.valueOf(giftIMBean.getGift().getCount()), giftIMBean.getUserId(), giftIMBean.getUserName(), giftIMBean.getUserAvatar());
            SVGutil.loadsvganim(giftIMBean.getGift().getAnimateUrl(), svgimg, this);
            // The member-count view is overwritten with the hot-count string carried by the gift
            // event, replacing the number set by member join and quit.
            mMemberCount.setText(giftIMBean.getHotCountString());
        } else if (giftIMBean.getType().equals("4")) {
            if (giftIMBean.getMsg().equals("请求上麦")) {
                new MessageDialog.Builder(getActivity())
                        .setMessage(giftIMBean.getUserName() + "请求上麦")
                        .setMessageSize(16)
                        .setConfirm("同意")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("拒绝")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                sendAgreeMicMsg("同意上麦");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                sendAgreeMicMsg("拒绝上麦");
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 初始化dialog
     */
    private void initInpitdialog() {
        // Typed text becomes a GiftIMBean from the saved user info, marked as coming from the
        // anchor. It is serialized to JSON and sent with the shared chat list, adapter and
        // RecyclerView.
        alivcInputTextDialog = new ZbLiveInputDialog(getActivity(), "");
        alivcInputTextDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tag) {
                GiftIMBean giftIMBean = new GiftIMBean();
                giftIMBean.setUserId(SaveUserInfo.getUserId());
                giftIMBean.setUserName(SaveUserInfo.getNickName());
                giftIMBean.setMsg(msg);
                giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                giftIMBean.setTopping(tag);
                giftIMBean.setIsAnchor(true);
                // A pinned message is sent as type "3" and also shown in the local pinned bar with
                // the anchor's nickname. Unpinned text goes out as type "1".
                if (tag) {
                    giftIMBean.setType("3");
                    zdxx_ll.setVisibility(View.VISIBLE);
                    text.setText(msg);
                    zb_name.setText(SaveUserInfo.getNickName());
                } else {
                    giftIMBean.setType("1");
                }
                String json = GsonUtils.toJson(giftIMBean);
                LiveUtils.Sendmsg(true, json, SaveUserInfo.getNickName(), chatlist, adapter, null, "", "", rl);
            }
        });
    }

    //发送同意或者拒绝上麦的消息
    private void sendAgreeMicMsg(String msg) {
        // Replies use type "4", like the request, and are never pinned. Receivers tell agree from
        // refuse only by the msg text passed in.
        GiftIMBean giftIMBean = new GiftIMBean();
        giftIMBean.setUserId(SaveUserInfo.getUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setMsg(msg);
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        giftIMBean.setTopping(false);
        giftIMBean.setIsAnchor(true);
        giftIMBean.setType("4");
        String json = GsonUtils.toJson(giftIMBean);
        LiveUtils.Sendmsg(true, json, SaveUserInfo.getNickName(), chatlist, adapter, null, "", "", rl);
    }
}
