package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

/**
 * Base of the anchor screens. It holds the live room, finds the controls every anchor layout
 * has and sends their clicks to onClick, and runs the push: startPublish opens the room
 * (onCreateRoomSuccess, then onBroadcasterTimeUpdate every second) or fails with
 * showErrorAndQuit. Viewers coming and going are counted in mCurrentMemberCount.
 * Subclasses set their layout in initView before calling super.initView().
 */
public abstract class TCBaseAnchorActivity extends MyActivity implements IMLVBLiveRoomListener {
    private static final String TAG = "TCBaseAnchorActivity";

    protected MLVBLiveRoom mLiveRoom;
    protected Handler mMainHandler;
    /** Viewers now in the room. */
    protected long mCurrentMemberCount;
    /** The room being published (set by startPublish). */
    protected String mRoomId;

    /** Start button of the page shown before going live. */
    protected View startlive;
    protected View switch_cam;
    /** Camera switch of the page shown before going live. */
    protected View switch_cam_wkb;
    protected View beauty_btn;
    /** Beauty button of the page shown before going live. */
    protected View beauyttv;
    protected View live_mic;
    protected View live_shoping;
    /** Close button of the page shown before going live. */
    protected View live_wkbclose;

    private long mSecond;
    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            onBroadcasterTimeUpdate(++mSecond);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate: the subclasses' initView, run from there, already uses both.
        mMainHandler = new Handler(Looper.getMainLooper());
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setListener(this);
        super.onCreate(savedInstanceState);
    }

    /** The anchor layout; subclasses replace it with their own in initView. */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_anchor;
    }

    @Override
    protected void initView() {
        startlive = findViewById(R.id.startlive);
        switch_cam = findViewById(R.id.switch_cam);
        switch_cam_wkb = findViewById(R.id.switch_cam_wkb);
        beauty_btn = findViewById(R.id.beauty_btn);
        beauyttv = findViewById(R.id.beauyttv);
        live_mic = findViewById(R.id.live_mic);
        live_shoping = findViewById(R.id.live_shoping);
        live_wkbclose = findViewById(R.id.live_wkbclose);
        int[] clickIds = {R.id.switch_cam, R.id.switch_cam_wkb, R.id.beauty_btn, R.id.beauyttv, R.id.live_mic,
                R.id.live_shoping, R.id.live_wkbclose, R.id.live_close, R.id.live_share, R.id.btn_close,
                R.id.anchor_btn_flash, R.id.btn_audio_effect, R.id.btn_audio_ctrl, R.id.btn_audio_close, R.id.btn_log};
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /** Nothing to load: the room starts from the start button. */
    @Override
    protected void initData() {
    }

    /** Pushes the camera to pushUrl as room roomId. */
    protected void startPublish(String pushUrl, String roomId) {
        mRoomId = roomId;
        mLiveRoom.createRoom(pushUrl, roomId, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onSuccess(String roomID) {
                hideDialog();
                onCreateRoomSuccess();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit(errCode, errInfo);
            }
        });
    }

    /** The room is open and pushing: the broadcast clock starts. */
    protected void onCreateRoomSuccess() {
        mSecond = 0;
        mMainHandler.removeCallbacks(mTimer);
        mMainHandler.postDelayed(mTimer, 1000);
    }

    /** Called every second while publishing with the seconds since the room opened. */
    protected void onBroadcasterTimeUpdate(long second) {
    }

    /** Stops the clock, the push and the camera preview. */
    protected void stopPublish() {
        mMainHandler.removeCallbacks(mTimer);
        mLiveRoom.exitRoom(null);
        mLiveRoom.stopLocalPreview();
    }

    /** Stops publishing and shows the error; its button closes the screen. */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        hideDialog();
        stopPublish();
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("直播已结束")
                .setMessage(errorMsg + " (" + errorCode + ")")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /** A viewer came in. */
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        mCurrentMemberCount++;
    }

    /** A viewer left. */
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
    }

    @Override
    protected void onDestroy() {
        stopPublish();
        mLiveRoom.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        showErrorAndQuit(errCode, errMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Log.w(TAG, warningCode + " " + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        handleMemberJoinMsg(new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName, audienceInfo.userAvatar));
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        handleMemberQuitMsg(new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName, audienceInfo.userAvatar));
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
    }
}
