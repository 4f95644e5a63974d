/*
 * Shows a live room to a viewer or room manager and lets them join the host on one of four small
 * video seats. Until the user is on mic, the host's stream plays through MLVBLiveRoom in
 * anchor_video_view; once on mic, playback moves to a TRTCMeeting session that shows the host in
 * trtcvideoview and the other co-streamers in the seat views. Group IM events arrive through
 * EventBus as GiftIMBean and drive the chat list, gifts, the pinned message, seat state and the
 * end of the live. User actions are reported to the server with OkGo posts. micstatus,
 * AllowConnection and SmallMicMap form the shared seat state that both the IM handlers and the
 * TRTC callbacks read. onCreate must read the intent's room bean before getRoomInfo runs
 * enterRoom, which creates mlvb and mLiveRoom; every later handler assumes both exist.
 */
package com.hjq.singchina.live.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyApplication;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AnonymousBean;
import com.hjq.singchina.http.model.AnonymousMoudle;
import com.hjq.singchina.http.model.ApprovalMoudle;
import com.hjq.singchina.http.model.BalanceMoudle;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.DoMicBean;
import com.hjq.singchina.http.model.ForbidsendmsgBean;
import com.hjq.singchina.http.model.LiveGiftBean;
import com.hjq.singchina.http.model.LiveResultEvent;
import com.hjq.singchina.http.model.LiveShareBean;
import com.hjq.singchina.http.model.LmlbBean;
import com.hjq.singchina.http.model.LmlbMoudle;
import com.hjq.singchina.http.model.MgcMoudle;
import com.hjq.singchina.http.model.RoomConnectBean;
import com.hjq.singchina.http.model.RoomInfoImBean;
import com.hjq.singchina.http.model.RoomInfoMoudle2;
import com.hjq.singchina.http.model.TeacherTurnBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.live.livewidget.gesturedialog.LiveInputDialog;
import com.hjq.singchina.live.livewidget.gesturedialog.ZbLiveInputDialog;
import com.hjq.singchina.live.meet.model.TRTCMeeting;
import com.hjq.singchina.live.meet.model.TRTCMeetingCallback;
import com.hjq.singchina.live.meet.model.TRTCMeetingDef;
import com.hjq.singchina.live.meet.model.TRTCMeetingDelegate;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.LiveTopAndRightView;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.GwkcView;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.GiftView;
import com.hjq.singchina.widget.LiveMicOtherView;
import com.hjq.singchina.widget.LmglView;
import com.hjq.singchina.widget.MoreView;
import com.hjq.singchina.widget.MyGiftView;
import com.hjq.singchina.widget.OneWithOneLineView;
import com.hjq.singchina.widget.WebViewDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TXRtcPlayerSkinActivity extends AppCompatActivity implements IMLVBLiveRoomListener{
    // 腾讯云 TRTC SDKAppID
    private static final int SDK_APP_ID = 0;
    /**
     * Playback target for mlvb.enterRoom. It is hidden while the user is on mic and shown again
     * whenever the TRTC session is left (events 25 and 26).
     */
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchor_video_view; //预览播放
    /**
     * Toggled by LiveResultEvent: made visible for code -2301 and hidden again for 2003.
     */
    @BindView(R.id.bg)
    FrameLayout bg;
    /**
     * Public chat list; doTopGradualEffect adds a decoration to it that fades the topmost rows.
     */
    @BindView(R.id.rl)
    RecyclerView rl;
    private LiveUtils liveUtils;
    @BindView(R.id.zd_name)
    TextView zd_name;
    @BindView(R.id.zd_text)
    TextView zd_text;
    @BindView(R.id.attention)
    ImageView attention;
    @BindView(R.id.zb_id)
    TextView zb_id;
    @BindView(R.id.zb_name)
    TextView zb_name;
    @BindView(R.id.dzpszs_tv)
    TextView dzpszs_tv;
    @BindView(R.id.giftshowview)
    GiftShowView giftShowView;
    /**
     * Binds chatlist. The same list and adapter are handed to LiveUtils.Sendmsg and
     * LiveUtils.uploadChatlist, so list and adapter must stay paired.
     */
    private MyQuickAdapter<live_chat_bean> adapter;
    /**
     * Account id of the room's host, copied from LiveBean in getRoomInfo and sent by Attention
     * when the follow icon is tapped.
     */
    private String ZbId;
    private LiveInputDialog alivcInputTextDialog;
    /**
     * Its first entry is always the welcome notice that initRl adds, which is why convert gives
     * layout position 0 its own text colour.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    @BindView(R.id.ls_tv)
    TextView ls_tv;
    @BindView(R.id.ls_smy)
    ImageView ls_smy;
    @BindView(R.id.cnt_rl)
    RelativeLayout cnt_rl;
    @BindView(R.id.mic_img)
    ImageView mic_img;
    @BindView(R.id.roomnum)
    TextView roomnum;
    /**
     * Created in enterRoom. exitLive and the end-of-live event call quitRomm and exitRoom on it,
     * and joining a seat calls exitRoom before switching to TRTC.
     */
    private MLVBLiveRoom mlvb;
    /**
     * Read from the intent extra "TMRoomMoudle" in onCreate and dereferenced there without a null
     * check, so every caller must supply it; nearly every method reads room and IM ids from it.
     */
    private RoomInfoMoudle2.DataBean LiveBean;
    @BindView(R.id.svgimg)
    SVGAImageView svgimg;
    /**
     * Starts at 1 and is overwritten by the intent extra "type". GiftView receives it as is, and
     * ShareDialog receives it plus one.
     */
    private int roomType=1;//直播间类型
    @BindView(R.id.trview)
    LiveTopAndRightView trview;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.tx1)
    ImageView tx1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tx2)
    ImageView tx2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tx3)
    ImageView tx3;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    /**
     * Created in initView on the main thread. It receives the message that the delay() timer posts
     * from its own thread, so the gift request and any dialog run on the UI thread.
     */
    private Handler handler;
    private PlayerHandler playerHandler;
    /**
     * Set by onPause and cleared by onResume, so microphone and camera are restored once per pause
     * and not on the first resume.
     */
    private boolean pauseEnterResume=false;
    @BindView(R.id.starview)
    MyGiftView starview;
    @BindView(R.id.start_num)
    TextView start_num;
    @BindView(R.id.ztbj)
    LinearLayout ztbj;
    private String videoPlayUrl;
    private TRTCMeeting mLiveRoom;
    @BindView(R.id.trtcvideoview)
    TXCloudVideoView trtcvideoview;
    /**
     * Seat windows 1 to 4. Each one is toggled together with the empty_imageview of the same
     * number; while a seat is taken its view is shown and its placeholder hidden.
     */
    @BindView(R.id.video_player1)
    TXCloudVideoView video_player1;
    @BindView(R.id.video_player2)
    TXCloudVideoView video_player2;
    @BindView(R.id.video_player3)
    TXCloudVideoView video_player3;
    @BindView(R.id.video_player4)
    TXCloudVideoView video_player4;
    @BindView(R.id.frameLayout1)
    FrameLayout frameLayout1;
    @BindView(R.id.frameLayout2)
    FrameLayout frameLayout2;
    @BindView(R.id.frameLayout3)
    FrameLayout frameLayout3;
    @BindView(R.id.frameLayout4)
    FrameLayout frameLayout4;
    /**
     * Placeholder shown while a seat is free. A tap goes to micstatus with the seat's number.
     */
    @BindView(R.id.empty_imageview1)
    ImageView empty_imageview1;
    @BindView(R.id.empty_imageview2)
    ImageView empty_imageview2;
    @BindView(R.id.empty_imageview3)
    ImageView empty_imageview3;
    @BindView(R.id.empty_imageview4)
    ImageView empty_imageview4;
    @BindView(R.id.pai_img)
    ImageView pai_img;
    @BindView(R.id.live_mic)
    ImageView live_mic;
    /**
     * Filled in onCreate in seat order, so index 0 holds seat 1 and index 3 holds seat 4.
     */
    private List<TXCloudVideoView> teacherView=new ArrayList<>();
    /**
     * Sent as the roomId of every turnServer request; the shown code never assigns it again.
     */
    private String singerRoomId="00000000-0000-0000-0000-000000000000";
    /**
     * Moves to 1 when StartMic succeeds and to 2 when event 22 names this user or DoMic succeeds.
     * Events 21, 25 and 26, the "cancelMic" string event and disconnectAppro's success set it back
     * to 0.
     */
    private int micstatus=0;//0.没有连麦 1.申请中 2.申请成功连麦
    /**
     * Taken from LiveBean in enterRoom only for users whose role is not 3, so role 3 starts at 0.
     * Event 24 updates it and event 25 resets it. initRtc2 keeps only seat 1 when it is 1.
     */
    private int AllowConnection=0; //0: 禁止互动连麦 1: 公开互动连麦 2: 邀请互动连麦
    /**
     * Pending gift-send task of the like button; delay() cancels and replaces it on every tap.
     */
    private TimerTask task;
    /**
     * Window in milliseconds, used both as the gap that still counts as the same tap burst and as
     * the wait before the burst is sent.
     */
    private long interval = 1000;
    /**
     * Number of taps in the current burst. The handler sends it as the star count and then resets
     * it to 0.
     */
    private int count = 0;
    private Timer delayTimer;
    /**
     * Time of the last tap. At 0 the first tap is always far outside the window, so it starts a
     * new burst with count 1.
     */
    private long firstTime = 0;
    /**
     * Maps IM user ids to seat numbers 1 to 4. It is rebuilt from the online list on event 22,
     * loses one entry on event 26 and is cleared on event 25. The TRTC video callback and onResume
     * look up seats here.
     */
    private Map<String,Integer> SmallMicMap=new HashMap<>(); //连麦成员
    /**
     * Created only for role 3 users; everyone else gets alivcInputTextDialog. The live_dm click
     * picks between the two by the same role test.
     */
    private ZbLiveInputDialog zcrLiveInputDialog;
    @BindView(R.id.turn)
    ImageView turn;
    @BindView(R.id.live_lw)
    ImageView live_lw;
    @BindView(R.id.zdxx_ll)
    LinearLayout zdxx_ll;
    @BindView(R.id.mic)
    ImageView mic_icon;
    @BindView(R.id.live_shoping)
    ImageView live_shoping;
    /**
     * Tracks whether the host has muted this user (events 28 and 27) so onResume restores the same
     * microphone state.
     */
    private boolean isOpenMic=true;
    /**
     * Save count returned by saveLayer in the chat decoration's onDraw, restored in onDrawOver of
     * the same frame.
     */
    private int layerId;
    private LinearGradient linearGradient;
    private Paint mPaint;
    @BindView(R.id.live_fx)
    ImageView live_fx;
    /**
     * Lines of the stored "badwords" preference. Each non-empty entry found in an outgoing chat
     * message is replaced by "**".
     */
    private List<String> mgcList=new ArrayList<>();
    /**
     * Makes pai_img a one-shot action: after the first tap by a role 5 user, later taps do
     * nothing.
     */
    private boolean isTurnPublic=false;//是否已公开
    @BindView(R.id.playbgm)
    ImageView playbgm;
    /**
     * Only 1 and 2 are produced by the playbgm toggle, and the value is sent as is to ControlBGM.
     */
    private int bgmtype=2;//0暂停 1播放 2移除bgm
    /**
     * Holds pai.mp3, loaded in onCreate and unloaded and released in onDestroy.
     */
    private SoundPool mSoundPoll;
    /**
     * Sound id returned by SoundPool.load; it stays 0 if opening the asset fails.
     */
    private int soundPai=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the layout is inflated with this
        // theme.
        setTheme(R.style.BeautyTheme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置屏幕长亮
        setContentView(R.layout.activity_tx_player_skin);
        try {
            // Any failure here, such as a missing preference, bad JSON or null data, is swallowed
            // and leaves mgcList empty, so chat goes out unfiltered. Arrays.asList gives a
            // fixed-size list, which the code only reads.
            mgcList= Arrays.asList((GsonUtils.fromJson(SPUtils.getInstance().getString("badwords"),MgcMoudle.class).getData()).split("\n")) ;
        } catch (Exception e) {
        }
        // Binding has to come before initView and every view access below, because the views are
        // plain fields filled in by ButterKnife.
        ButterKnife.bind(this);
        initView();
        // The pool allows up to 100 streams to play at the same time.
        mSoundPoll=new SoundPool.Builder().setMaxStreams(100).build();
        try {
            AssetFileDescriptor paiFd=getAssets().openFd("pai.mp3");
            // An IOException while opening the asset leaves soundPai at 0 and onCreate goes on.
            soundPai=mSoundPoll.load(paiFd,1);
            paiFd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The order of these adds sets the index-to-seat mapping of teacherView.
        teacherView.add(video_player1);
        teacherView.add(video_player2);
        teacherView.add(video_player3);
        teacherView.add(video_player4);
        // Registration goes through the guarded helper, so a second call does nothing instead of
        // failing inside EventBus.
        registerEventBus();
        // Must run after ButterKnife.bind and after mgcList is loaded, because the send listeners
        // read mgcList at the time each message is sent.
        initInpitdialog();
        LiveBean = (RoomInfoMoudle2.DataBean) getIntent().getSerializableExtra("TMRoomMoudle");
        if (StringUtils.isEmpty(LiveBean.getImGroupId())) {
            // When the room has no IM group id, this fixed literal is used instead. Every later
            // group check, join and send uses whatever value ends up here.
            LiveBean.setImGroupId("@TGS#aHXQ3Y4HJ");
        }
        // A value of 0 hides the gift button; any other value leaves it visible.
        if (LiveBean.getShowGiftButton() == 0) {
            live_lw.setVisibility(View.GONE);
        }
        if (LiveBean.getOnSale() == 1) { //挂件信息
            // Loads the animated pendant image. Both listener methods return false, so Glide still
            // sets the image itself, and on failure the static live_shoping drawable is shown.
            Glide.with(this).load(R.mipmap.live_gwd_webp).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.mipmap.live_shoping).into(live_shoping);
            live_shoping.setVisibility(View.VISIBLE);
        }
        // Falls back to 1 when the extra is absent.
        roomType = getIntent().getIntExtra("type",1);//直播间类型
        // The IM conversation and the LiveUtils instance are set up before initRl, which sends the
        // join message through LiveUtils.
        LiveUtils.InitConversation(LiveBean.getImGroupId());
        liveUtils=new LiveUtils();
        liveUtils.initIM();
        // These controls start hidden. TeacherTurn later reveals mic_img; the others are not made
        // visible again anywhere in this class.
        cnt_rl.setVisibility(View.GONE);
        turn.setVisibility(View.GONE);
        mic_icon.setVisibility(View.GONE);
        playbgm.setVisibility(View.GONE);
        mic_img.setVisibility(View.GONE);
        // getRoomInfo fills the header and then calls enterRoom, so mlvb and mLiveRoom exist from
        // here on.
        getRoomInfo();
        JoinRoom(LiveBean.getRoomId());//加入房间
        initRl();
        // The balance is taken from the cached "vot" preference until getStarNum refreshes it in
        // onResume. For example, 150 is shown as "99+" and 42 as "42".
        if (SPUtils.getInstance().getInt("vot",0)>=100){
            start_num.setText("99+");
        }else {
            start_num.setText(""+SPUtils.getInstance().getInt("vot",0));//当前V币数量
        }
        // Hides the placeholder of each seat already taken when the room was opened. Positions
        // outside 1 to 4 match no case and are ignored.
        for (int i = 0; i <LiveBean.getConnectedUsers().size() ; i++) { //判断麦位是否占用
            switch (LiveBean.getConnectedUsers().get(i).getPosition()){
                case 1:
                    empty_imageview1.setVisibility(View.GONE);
                    break;
                case 2:
                    empty_imageview2.setVisibility(View.GONE);
                    break;
                case 3:
                    empty_imageview3.setVisibility(View.GONE);
                    break;
                case 4:
                    empty_imageview4.setVisibility(View.GONE);
                    break;
            }
        }
        // The exact-ratio branch runs only when width divided by height is exactly 0.45, for
        // example 1080 by 2400; any other ratio, even a close one, takes the else branch.
        if ((double)ScreenUtils.getScreenWidth()/(double)ScreenUtils.getScreenHeight()==0.45){
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left margin = 0.39·H − (0.56·H − W)/2. For H = 2400 and W = 1080: 936 − (1344 −
            // 1080)/2 = 936 − 132 = 804 px. Top margin = 0.14 × app height + 8.
            layoutParams.setMargins((int)((double)ScreenUtils.getScreenHeight()*.39-((double)ScreenUtils.getScreenHeight()*0.56-(double)ScreenUtils.getScreenWidth())/2),(int)(ScreenUtils.getAppScreenHeight()*0.14+8),0,0);
            ztbj.setLayoutParams(layoutParams);
            // Seat width uses integer arithmetic left to right: an app height of 2340 gives 2340·9
            // = 21060, /5 = 4212, /16 = 263 px. Seat height is 0.16 × 2340 = 374 px after
            // truncation.
            LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.16));
            frameLayout1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.16));
            // appHeight/1280 is integer division, so the gap is dp2px(4) times 1 for heights from
            // 1280 to 2559, and 0 for heights below 1280.
            layoutParams2.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.16));
            layoutParams3.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout3.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.16));
            layoutParams4.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout4.setLayoutParams(layoutParams4);
        }else {
            // Same layout as the branch above, but with a 4 px top offset and seats 0.157 of the
            // app height tall.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int)((double)ScreenUtils.getScreenHeight()*.39-((double)ScreenUtils.getScreenHeight()*0.56-(double)ScreenUtils.getScreenWidth())/2),(int)(ScreenUtils.getAppScreenHeight()*0.14+4),0,0);
            ztbj.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.157));
            frameLayout1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.157));
            layoutParams2.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.157));
            layoutParams3.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout3.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4=new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight()*9/5/16, (int)(ScreenUtils.getAppScreenHeight()*0.157));
            layoutParams4.setMargins(0,ScreenUtils.getAppScreenHeight()/1280*SizeUtils.dp2px(4),0,0);
            frameLayout4.setLayoutParams(layoutParams4);
        }
        // Sets the room id on the top and right overlay view.
        trview.setRoomId(LiveBean.getRoomId());
    }

    /**
     * Starts the animated gift-button image and creates the handler that receives the like-burst
     * message posted by delay().
     */
    private void initView() {
        Glide.with(this).load(R.mipmap.live_lw_webp).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(live_lw);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                // The burst is checked against the cached balance. For example, 5 taps with a
                // cached "vot" of 3 open the shortfall dialog and send nothing, while 3 taps with
                // 3 send a gift of 3.
                if (count>SPUtils.getInstance().getInt("vot",0)){
                    balanceDialog("您当前小星星不足","我要做任务");
                }else {
                    giveLiveGift(count);
                }
                // Cancels the timer that fired this message and clears the burst, so the next tap
                // starts counting from scratch.
                delayTimer.cancel();
                count = 0;
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 加入CDN插流
     */
    private void enterRoom() {
        // Role 3 always gets the mic button. Other users get it only when the room's connection
        // mode is 1 or 2, and the seat strip ztbj is shown only in mode 2. AllowConnection is
        // copied only on that path, so role 3 starts at 0.
        mlvb = MLVBLiveRoom.sharedInstance(this);
        if (SaveUserInfo.getRtcRole() == 3) {
            live_mic.setVisibility(View.VISIBLE);
        }else {
            if (LiveBean.getAllowConnection()==1||LiveBean.getAllowConnection()==2){
                AllowConnection=LiveBean.getAllowConnection();
                if (LiveBean.getAllowConnection()==2){
                    ztbj.setVisibility(View.VISIBLE);
                }else {
                    ztbj.setVisibility(View.GONE);
                }
                live_mic.setVisibility(View.VISIBLE);
            }
        }
        videoPlayUrl=LiveBean.getRtcPlayUrl();

        // Logs the play URL under the "qwer" tag.
        Log.i("qwer","拉流地址=="+videoPlayUrl);
        // Both callbacks are empty, so a failed playback leaves no visible error and nothing
        // retries.
        mlvb.enterRoom(videoPlayUrl, LiveBean.getRoomId(), anchor_video_view, new EnterRoomCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errCode, String errInfo) {
            }
        });
        // The meeting object is only logged in here. enterMeeting is called later, in initRtc2,
        // when a seat is actually granted.
        mLiveRoom = TRTCMeeting.sharedInstance(TXRtcPlayerSkinActivity.this);
        mLiveRoom.login(SDK_APP_ID, SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.i("qwer","登陆=="+code+"---"+msg);
                if (code != 0) {
                    ToastUtils.showShort("连麦失败==" + code + ",失败原因==" + msg);
                }
            }
        });
    }

    /**
     * 加入直播间
     */
    private void JoinRoom(String roomId) {
        // The room id is inserted into the JSON text as is. The response is ignored, and failures
        // are only logged by ResCallback.
        String json="{\"roomId\": \""+roomId+"\"}";
        OkGo.<String>post(Api.tm_join).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    private void initRl() {
        // The welcome notice has an empty userId, so the mute click handler can call equals on it
        // without a null check, and as the first row it gets its own colour in convert.
        live_chat_bean model=new live_chat_bean();
        model.setUserId("");
        model.setGifturl("");
        model.setName("好声音");
        model.setText("欢迎来到直播间!好声音倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。");
        chatlist.add(model);
        rl.setLayoutManager(new LinearLayoutManager(TXRtcPlayerSkinActivity.this));
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder helper, live_chat_bean item) {
                super.convert(helper, item);
                // Only role 3 users can mute someone, and not themselves or the host's IM user;
                // for anyone else the click does nothing.
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() { //禁言
                    @Override
                    public void onClick(View v) {
                        if ((SaveUserInfo.getRtcRole()==3)&&(!item.getUserId().equals(SaveUserInfo.getIMUserId()))&&(!item.getUserId().equals(LiveBean.getImUserId()))){
                            new MessageDialog.Builder(TXRtcPlayerSkinActivity.this)
                                    .setMessage("禁言后"+item.getName()+"只能观看")
                                    .setMessageSize(16)
                                    .setConfirm("确定")
                                    .setConfirmTextColor(Color.parseColor("#FF4A40"))
                                    .setConfirmTextSize(18)
                                    .setCancel("取消")
                                    .setCancelTextColor(Color.parseColor("#0A84FF"))
                                    .setCancelTextSize(18)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            DontTalk(item.getUserId()); // 设置禁言
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                        }
                                    }).show();
                        }
                    }
                });
                ImageView zhubo = helper.getView(R.id.cguan);//是否是主播
                TextView content=helper.getView(R.id.text);
                // The name colour covers only the name's characters. For example, "Ann : hi"
                // colours indices 0 to 3 and leaves " : hi" in the row's own text colour.
                SpannableString spannable = new SpannableString(item.getName()+" : "+item.getText());
                if(!StringUtils.isEmpty(item.getName())) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CCDDFF"));
                    spannable.setSpan(span, 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                content.setText(spannable);
                // Badge rules: type "4", "5" and "7" each have a fixed icon; otherwise isadmin
                // shows the zb icon; type "11" is checked only after isadmin; a null type always
                // hides the badge.
                if (item.getType()!=null){
                    if (item.getType().equals("4")){
                        zhubo.setVisibility(View.VISIBLE);
                        zhubo.setImageResource(R.mipmap.gly_icon);
                    }else if (item.getType().equals("5")){
                        zhubo.setVisibility(View.VISIBLE);
                        zhubo.setImageResource(R.mipmap.teacher_icon);
                    }else if (item.getType().equals("7")){
                        zhubo.setVisibility(View.VISIBLE);
                        zhubo.setImageResource(R.mipmap.player_icon);
                    }else if (item.getIsadmin()){
                        zhubo.setVisibility(View.VISIBLE);
                        zhubo.setImageResource(R.mipmap.zb_icon);
                    }else if (item.getType().equals("11")){
                        //联麦人
                        zhubo.setVisibility(View.VISIBLE);
                        zhubo.setImageResource(R.mipmap.dzpsim_icon);
                    }else {
                        zhubo.setVisibility(View.GONE);
                    }
                }else {
                    zhubo.setVisibility(View.GONE);
                }
                // Rows are recycled, so every branch below sets both states of gift count, gift
                // image and text colour; leaving one out would let an old row's look show through.
                if (item.getGiftNum()!=null){
                    helper.setText(R.id.giftnum,"x  "+item.getGiftNum());
                }else {
                    helper.setText(R.id.giftnum,"");
                }
                ImageView img=helper.getView(R.id.giftimg);
                View v=helper.getView(R.id.v);
                if (item.getGifturl()!=null&&item.getGifturl().length()>0){
                    img.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    content.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(TXRtcPlayerSkinActivity.this).load(item.getGifturl()).into(img);
                }else {
                    // Row 0 is the welcome notice, so it gets its own colour; every other plain
                    // chat row is white.
                    if (helper.getLayoutPosition()==0){
                        content.setTextColor(Color.parseColor("#FF726B"));
                    }else {
                        content.setTextColor(Color.WHITE);
                    }
                    img.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
            }
        };
        rl.setAdapter(adapter);
        doTopGradualEffect();
        //加入房间直播间
        GiftIMBean mIMBean = new GiftIMBean();
        // The join notice ("来了") is typed "4" for role 3 and "1" for everyone else, and is sent
        // through the same LiveUtils path as normal chat, with the local list and adapter.
        if (SaveUserInfo.getRtcRole()==3){
            mIMBean.setType("4");
        }else {
            mIMBean.setType("1");
        }
        mIMBean.setUserId(SaveUserInfo.getIMUserId());
        mIMBean.setUserName(SaveUserInfo.getNickName());
        mIMBean.setGroupId(LiveBean.getImGroupId());
        mIMBean.setMsg("来了");
        mIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        String json = GsonUtils.toJson(mIMBean);
        LiveUtils.Sendmsg(false,json,"阿青",chatlist,adapter,null,"","",rl);
    }

    private void DontTalk(String talkId) {
        ForbidsendmsgBean model=new ForbidsendmsgBean();
        model.setRoomId(LiveBean.getRoomId());
        // Hyphens are removed from the IM user id before it is sent. For example "ab-12-cd"
        // becomes "ab1212cd"... more exactly "ab12cd". The response is only logged.
        model.setUserId(talkId.replaceAll("-",""));
        String json= GsonUtils.toJson(model);
        OkGo.<String>post(Api.forbidsendmsg).headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer","jy--"+s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i("qwer","err=="+response);
                    }
                });
    }

    /**
     * These MLVB listener methods only write the callback name and arguments to the log; none of
     * them changes room or seat state.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        Log.i("qwer","onError=="+errorCode+"--"+errorMsg);

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Log.i("qwer","onWarning=="+warningCode+"--"+warningMsg);

    }

    @Override
    public void onDebugLog(String log) {
        Log.i("qwer","onDebugLog=="+log);

    }

    @Override
    public void onRoomDestroy(String roomID) {
        Log.i("qwer","onRoomDestroy=="+roomID);

    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        Log.i("qwer","onAnchorEnter=="+anchorInfo.userName);

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        Log.i("qwer","onAnchorExit=="+anchorInfo.userName);

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        Log.i("qwer","onAudienceEnter=="+audienceInfo.userName);

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        Log.i("qwer","onAudienceExit=="+audienceInfo.userName);

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        Log.i("qwer","onRequestJoinAnchor=="+anchorInfo.userName+"--reason=="+reason);

    }

    @Override
    public void onKickoutJoinAnchor() {
        Log.i("qwer","onKickoutJoinAnchor==");

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
        Log.i("qwer","onRequestRoomPK==");

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
        Log.i("qwer","onQuitRoomPK==");

    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        Log.i("qwer","onRecvRoomTextMsg==");

    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        Log.i("qwer","onRecvRoomCustomMsg==");

    }

    /**
     * 获取直播间信息
     */
    private void getRoomInfo() {
        // Loads the host avatar as a circle and fills the header, then starts playback. Because
        // enterRoom is called here, onCreate's call to getRoomInfo is what creates mlvb and
        // mLiveRoom.
        GlideApp.with(this).load(LiveBean.getAvatar()).circleCrop().into(tx);

        // The follow icon is shown only when the viewer does not already follow the host;
        // Attention hides it again when a follow succeeds.
        if (LiveBean.isIsFollow()){
            attention.setVisibility(View.GONE);
        }else {
            attention.setVisibility(View.VISIBLE);
        }
        ZbId=LiveBean.getAccountId();
        zb_id.setText(LiveBean.getHotString()+"人气值");
        zb_name.setText(LiveBean.getRoomTitle());
        zd_name.setText(LiveBean.getNickName());//主持名称
        enterRoom();
    }

    /**
     * EventBus fails when the same subscriber is registered twice, so the isRegistered check makes
     * repeated calls harmless.
     */
    public void registerEventBus() {

        //注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }
    /**
     * Pairs with registerEventBus; the check makes a call without an earlier registration do
     * nothing.
     */
    public void unRegisterEventBus() {

        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Central IM dispatcher, run on the main thread. Messages for other groups are dropped first.
     * Then the type string picks the branch: 1/4/5/7/11 chat, 2 gift, 3 pin, 21 to 31 seat,
     * microphone, end-of-live and pendant events. Unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Msg(GiftIMBean msg) { //im推送
        if (!msg.getGroupId().equals(LiveBean.getImGroupId())) return;
        if (msg.getType().equals("1")||msg.getType().equals("4")||msg.getType().equals("7") ||msg.getType().equals("5")||msg.getType().equals("11")){ //聊天文字
            LiveUtils.uploadChatlist(rl,msg.getType(),"",msg.getUserName(),msg.getMsg(), chatlist, adapter,msg.getUserId(),msg.isIsAnchor());

        }else if (msg.getType().equals("2")){ //礼物
            // Integer.valueOf on the gift count throws if the count is not numeric, and nothing
            // here catches that. The popularity header is refreshed from the same message.
            giftShowView.sendManyGift(msg.getGift().getActor(),0,msg.getGift().getImg(),msg.getGift().getAnimateUrl(),"1",""+msg.getGift().getGiftId(),msg.getGift().getGiftName(),"","",Integer.valueOf(msg.getGift().getCount()),msg.getUserId(),msg.getUserName(),msg.getUserAvatar());
            SVGutil.loadsvganim(msg.getGift().getAnimateUrl(),svgimg,this);
            zb_id.setText(msg.getHotCountString()+"人气值");
        }else if (msg.getType().equals("3")){ //置顶
            // A pinned message replaces the previous pin's text and author, and it does not go
            // into the chat list.
            zdxx_ll.setVisibility(View.VISIBLE);
            zd_text.setText(msg.getMsg());
            zd_name.setText(msg.getUserName());
        }
        else if (msg.getType().equals("25")){ //主播挂断连麦
            // The host ended every connection. The seat map and mode are reset, and the mic button
            // stays only for role 3.
            SmallMicMap.clear();
            AllowConnection=0;
            if (SaveUserInfo.getRtcRole()==3) {
                live_mic.setVisibility(View.VISIBLE);
            }else {
                live_mic.setVisibility(View.GONE);
            }
            ztbj.setVisibility(View.GONE);
            // If this user was on mic: the host stream moves back to the MLVB view, the IM message
            // is acknowledged only when it has no target or the target list contains this account,
            // the local camera and microphone stop, and the meeting is left. Only after a leave
            // that returns code 0 is the MLVB room entered again.
            if (micstatus==2){
                trtcvideoview.setVisibility(View.GONE);
                anchor_video_view.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(msg.getImTargetAccountId())||msg.getImTargetAccountId().contains(SaveUserInfo.getAccountId())){
                    DoMsg(msg.getMsgId());
                }
                mLiveRoom.stopCameraPreview();
                mLiveRoom.stopMicrophone();
                mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code==0){
                            mlvb.enterRoom(LiveBean.getRtcPlayUrl(), LiveBean.getRoomId(),anchor_video_view,new EnterRoomCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errCode, String errInfo) {

                                }
                            });
                        }
                    }
                });
            }
            // Runs whether or not this user was on mic, so any pending request is also dropped.
            micstatus=0;
        }
        else if (msg.getType().equals("24")){ //严格模式---同意连麦
            live_mic.setImageResource(R.mipmap.live_mic);
            // Mode 2 first resets all four seats to empty placeholders with hidden video. Mode 1
            // hides the seat strip. A custom image toast then announces that connecting is open.
            AllowConnection=msg.getAllowConnection();
            if (msg.getAllowConnection()==1){ //公开模式
                ztbj.setVisibility(View.GONE);
            }else if (msg.getAllowConnection()==2){ //邀请模式
                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.VISIBLE);
                frameLayout3.setVisibility(View.VISIBLE);
                frameLayout4.setVisibility(View.VISIBLE);
                ztbj.setVisibility(View.VISIBLE);
                video_player1.setVisibility(View.GONE);
                video_player2.setVisibility(View.GONE);
                video_player3.setVisibility(View.GONE);
                video_player4.setVisibility(View.GONE);
                empty_imageview1.setVisibility(View.VISIBLE);
                empty_imageview2.setVisibility(View.VISIBLE);
                empty_imageview3.setVisibility(View.VISIBLE);
                empty_imageview4.setVisibility(View.VISIBLE);
            }
            live_mic.setVisibility(View.VISIBLE);
            Toast toast=new Toast(this);
            View view=LayoutInflater.from(this).inflate(R.layout.startmic_tip_view,null);
            ImageView imageView=view.findViewById(R.id.tip);
            imageView.setImageResource(R.mipmap.lxgn_tip);
            toast.setView(view);
            toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }else if (msg.getType().equals("22")){  //连麦添加
            // The whole seat map is rebuilt from the message's online list before the new member
            // is handled, so later video callbacks can find every seat.
            SmallMicMap.clear();
            for (int i = 0; i <msg.getOnlines().size() ; i++) {
                SmallMicMap.put(msg.getOnlines().get(i).getImUserId(),msg.getOnlines().get(i).getPosition());
            }
            // When the new member is this user, the message is acknowledged, the MLVB stream is
            // left and initRtc2 joins the meeting at the granted seat.
            if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                DoMsg(msg.getMsgId());
                live_mic.setImageResource(R.mipmap.closemic);
                micstatus=2;
                mlvb.exitRoom(null);
                initRtc2(msg.getPosition());//上小窗
            }else {
                // While on mic, the new member's TRTC stream is bound to its seat view; any
                // position other than 1 to 3 goes to seat 4. When not on mic, only the placeholder
                // is hidden, and positions outside 1 to 4 are ignored.
                if (micstatus==2){
                    if (msg.getPosition()==1){
                        mLiveRoom.startRemoteView(msg.getImUserId(),video_player1,null);
                        empty_imageview1.setVisibility(View.GONE);
                    }else if (msg.getPosition()==2){
                        mLiveRoom.startRemoteView(msg.getImUserId(),video_player2,null);
                        empty_imageview2.setVisibility(View.GONE);
                    }else if (msg.getPosition()==3){
                        mLiveRoom.startRemoteView(msg.getImUserId(),video_player3,null);
                        empty_imageview3.setVisibility(View.GONE);
                    }else {
                        mLiveRoom.startRemoteView(msg.getImUserId(),video_player4,null);
                        empty_imageview4.setVisibility(View.GONE);
                    }
                }else {
                    switch (msg.getPosition()){
                        case 1:
                            empty_imageview1.setVisibility(View.GONE);
                            break;
                        case 2:
                            empty_imageview2.setVisibility(View.GONE);
                            break;
                        case 3:
                            empty_imageview3.setVisibility(View.GONE);
                            break;
                        case 4:
                            empty_imageview4.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
        else if (msg.getType().equals("26")){  //连麦删除
            // The leaving member's map entry is removed first. The view clean-up below depends on
            // whether this user is on mic and on who left.
            SmallMicMap.remove(msg.getImUserId());
            if (micstatus==2){
                // When this user is the one removed, the microphone stops and the meeting is left.
                // The MLVB stream is entered again only after a successful leave, and the seat is
                // reset only inside that enter's success callback.
                if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                    micstatus=0;
                    live_mic.setImageResource(R.mipmap.live_mic);
                    trtcvideoview.setVisibility(View.GONE);
                    anchor_video_view.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(msg.getImTargetAccountId())||msg.getImTargetAccountId().contains(SaveUserInfo.getAccountId())){
                        DoMsg(msg.getMsgId());
                    }
                    //删除视频流
                    mLiveRoom.stopMicrophone();
                    mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String message) {
                            if (code==0){
                                mlvb.enterRoom(LiveBean.getRtcPlayUrl(), LiveBean.getRoomId(),anchor_video_view,new EnterRoomCallback() {
                                    @Override
                                    public void onSuccess() {
                                        switch (msg.getPosition()){
                                            case 1:
                                                video_player1.setVisibility(View.GONE);
                                                empty_imageview1.setVisibility(View.VISIBLE);
                                                break;
                                            case 2:
                                                video_player2.setVisibility(View.GONE);
                                                empty_imageview2.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                video_player3.setVisibility(View.GONE);
                                                empty_imageview3.setVisibility(View.VISIBLE);
                                                break;
                                            case 4:
                                                video_player4.setVisibility(View.GONE);
                                                empty_imageview4.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errInfo) {

                                    }
                                });
                            }
                        }
                    });
                }else {
                    // Another member left while this user is on mic, so only that member's remote
                    // view is stopped and its seat reset.
                    mLiveRoom.stopRemoteView(msg.getImUserId(),null);
                    switch (msg.getPosition()){
                        case 1:
                            video_player1.setVisibility(View.GONE);
                            empty_imageview1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            video_player2.setVisibility(View.GONE);
                            empty_imageview2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            video_player3.setVisibility(View.GONE);
                            empty_imageview3.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            video_player4.setVisibility(View.GONE);
                            empty_imageview4.setVisibility(View.VISIBLE);
                            break;
                    }
                }

            }else {
                // Not on mic, so there is no TRTC view to stop; only the seat's look is reset.
                switch (msg.getPosition()){
                    case 1:
                        video_player1.setVisibility(View.GONE);
                        empty_imageview1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        video_player2.setVisibility(View.GONE);
                        empty_imageview2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        video_player3.setVisibility(View.GONE);
                        empty_imageview3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        video_player4.setVisibility(View.GONE);
                        empty_imageview4.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // In mode 1 the seat strip is hidden after any removal. In mode 2 it stays visible
            // with empty placeholders.
            if (AllowConnection==1){
                ztbj.setVisibility(View.GONE);
            }
        }else if (msg.getType().equals("23")){  //主播邀请连麦
            // Only the invited user reacts. The invitation is acknowledged before the dialog
            // opens: accepting calls DoMic and rejecting calls disconnectAppro.
            if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                DoMsg(msg.getMsgId());
                new MessageDialog.Builder(this)
                        .setMessage("主播正在邀请您连线，是否接受")
                        .setMessageSize(16)
                        .setTitle("邀请连线")
                        .setTitleSize(20)
                        .setConfirm("接受连线")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("拒绝连线")
                        .setCancelTextColor(Color.parseColor("#0A84FF"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                DoMic();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                disconnectAppro();//拒绝挂断
                            }
                        }).show();
            }
        }else if (msg.getType().equals("21")){  //主播拒绝你的连线
            // Host rejected this user's request: the state goes back to idle, the idle mic icon is
            // restored and the message is acknowledged.
            if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                micstatus=0;
                ToastUtils.showShort("主播拒绝了您的连麦申请");
                live_mic.setImageResource(R.mipmap.live_mic);
                DoMsg(msg.getMsgId());
            }
        }else if (msg.getType().equals("28")){  //关闭麦克风
            // Host muted this user. isOpenMic remembers the state so onResume does not turn the
            // microphone back on.
            if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                isOpenMic=false;
                ToastUtils.showShort("您已被主播闭麦");
                mLiveRoom.stopMicrophone();
                DoMsg(msg.getMsgId());
            }
        }else if (msg.getType().equals("27")){  //打开麦克风
            if (msg.getImUserId().equals(SaveUserInfo.getIMUserId())){
                isOpenMic=true;
                Toast.makeText(this,"主播打开你的麦克风",Toast.LENGTH_SHORT).show();
                mLiveRoom.startMicrophone();
                DoMsg(msg.getMsgId());
            }
        }
        else if (msg.getType().equals("29")){  //结束直播
            // Live ended: playback and the meeting are torn down, the end screen gets the
            // popularity, duration and viewer count, and this activity finishes.
            mlvb.quitRomm(anchor_video_view);
            mlvb.exitRoom(null);
            CloseMicAndView();
            mLiveRoom.leaveMeeting(null);
            Intent intent=new Intent(this, LiveEndActivity.class);
            intent.putExtra("hot",msg.getLiveInfo().getHotString());
            intent.putExtra("time",msg.getLiveInfo().getDuration());
            intent.putExtra("num",msg.getLiveInfo().getUserCount());
            startActivity(intent);
            finish();
        }else  if (msg.getType().equals("30")){//上挂件
            // The pendant and its tip toast appear only when the goods count is exactly 1. Event
            // 31 hides the pendant only when the count drops to 0.
            if (msg.getGoodsCount()==1){
                Glide.with(this).load(R.mipmap.live_gwd_webp).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(live_shoping);
                live_shoping.setVisibility(View.VISIBLE);
                Toast toast=new Toast(this);
                View view=LayoutInflater.from(this).inflate(R.layout.startmic_tip_view,null);
                ImageView imageView=view.findViewById(R.id.tip);
                imageView.setImageResource(R.mipmap.sjxkc_tip);
                toast.setView(view);
                toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,200);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        }else if (msg.getType().equals("31")){//下挂件
            if (msg.getGoodsCount()==0){//手动清空
                live_shoping.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拒绝连麦--挂断
     */
    private void disconnectAppro() {
        // Posts the approval endpoint with opType 0; DoMic uses the same endpoint with opType 1.
        // On HTTP success the state resets without checking the response body.
        DoMicBean mDoMicBean=new DoMicBean();
        mDoMicBean.setImGroupId(LiveBean.getImGroupId());
        mDoMicBean.setRoomId(LiveBean.getRoomId());
        mDoMicBean.setOpType(0);
        mDoMicBean.setUserId(SaveUserInfo.getAccountId());
        String json=GsonUtils.toJson(mDoMicBean);
        OkGo.<String>post(Api.approval).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                micstatus=0;
                live_mic.setImageResource(R.mipmap.live_mic);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * The two showGiftView overloads are told apart by event type. "showGiftView" reuses the gift
     * button's click path; "cancelMic" returns the seat state to idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(String msg) { //打赏
        if ("showGiftView".equals(msg)){
            live_lw.performClick();
        }else if ("cancelMic".equals(msg)){ //取消连线
            micstatus=0;
            live_mic.setImageResource(R.mipmap.live_mic);
        }
    }

    /**
     * Only codes 2003 and -2301 change the overlay; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(LiveResultEvent msg) { //公屏禁言
        if (msg.getCode()==2003){//允许聊天 解禁言
            bg.setVisibility(View.GONE);
        }else if (msg.getCode()==-2301){
            bg.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(RoomInfoImBean msg){ //IM更新房间信息
        // Messages for other groups are ignored. The first three entries of the vote ranking fill
        // avatars tx1 to tx3, and each slot beyond the list size is hidden; an empty ranking hides
        // all three.
        if (!msg.getGroupId().equals(LiveBean.getImGroupId())) return;
        roomnum.setText(Wan.intChange2Str(msg.getRoomInfo().getData().getTotalMember())); //在线观众
        zb_id.setText(msg.getRoomInfo().getData().getHotString()+"人气值");
        if (msg.getRoomInfo().getData().getVoteRank().size()>0){
            Glide.with(this).load(msg.getRoomInfo().getData().getVoteRank().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx1);
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (msg.getRoomInfo().getData().getVoteRank().size()>1){
            Glide.with(this).load(msg.getRoomInfo().getData().getVoteRank().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx2);
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (msg.getRoomInfo().getData().getVoteRank().size()>2){
            Glide.with(this).load(msg.getRoomInfo().getData().getVoteRank().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx3);
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
    }

    /**
     * Acknowledges one IM push by its msgId. The response is ignored, and failures are only
     * logged.
     */
    private void DoMsg(String MsgId) { //关闭推送
        String json="{\"msgId\":\""+MsgId+"\"}";
        OkGo.<String>post(Api.msgreceived).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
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
    protected void onPause() {
        super.onPause();
        // Stops local camera and microphone while in the background and marks the pause for
        // onResume. The null check covers a pause before enterRoom has created mLiveRoom.
        Glide.with(this).pauseRequests();
        pauseEnterResume=true;
        if (mLiveRoom!=null){
            mLiveRoom.stopCameraPreview();
            mLiveRoom.stopMicrophone();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before super.onDestroy, so no IM event reaches destroyed
        // views.
        if (playerHandler != null) {
            playerHandler = null;
        }
        unRegisterEventBus();
        super.onDestroy();
        if (mSoundPoll!=null){
            mSoundPoll.unload(soundPai);
            mSoundPoll.release();
        }
        // If a song id is stored, its music is stopped through the TRTC audio effect manager and
        // both preferences are reset, so the check fails next time.
        if (SPUtils.getInstance().getInt("playsongID")>=0){
            TRTCCloud mTRTCCloud=TRTCCloud.sharedInstance(this);
            mTRTCCloud.getAudioEffectManager().stopPlayMusic(SPUtils.getInstance().getInt("playsongID"));
            SPUtils.getInstance().put("playsongID",-1);
            SPUtils.getInstance().put("playsong",false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back tears the room down through exitLive, then the key still goes to super for the
        // default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitLive();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @OnClick({R.id.live_close,  R.id.attention, R.id.closelive, R.id.live_lw,R.id.live_dm,R.id.live_mic,R.id.empty_imageview1,R.id.empty_imageview2,R.id.empty_imageview3,
    R.id.empty_imageview4,R.id.staricon_ll,R.id.turn,R.id.more,R.id.mic,R.id.live_shoping,R.id.live_fx,R.id.playbgm,R.id.pai_img})
    public void onViewClicked(View view) {
        // One handler for all bound buttons; each case below is chosen by the clicked view's id.
        switch (view.getId()){
            case R.id.attention:
                Attention(ZbId,attention);
                break;
            case R.id.live_dm://弹幕
                // Role 3 gets the input dialog with a pin option; everyone else gets the plain
                // one.
                if (SaveUserInfo.getRtcRole() == 3) {
                    zcrLiveInputDialog.show();
                } else {
                    alivcInputTextDialog.show();
                }
                break;
            case R.id.live_close:
            case R.id.closelive:
                exitLive();
                break;
            case R.id.empty_imageview1:
                // Every seat placeholder goes through micstatus, which opens the dialog that
                // matches the current seat state.
                micstatus(1);//位置
                break;
            case R.id.empty_imageview2:
                micstatus(2);//位置
                break;
            case R.id.empty_imageview3:
                micstatus(3);//位置
                break;
            case R.id.empty_imageview4:
                micstatus(4);//位置
                break;
            case R.id.live_mic:
                // Role 3 opens LiveMicOtherView while the mode is 0 and the LmglView popup
                // otherwise. Other users request seat 1 through micstatus(1).
                if (SaveUserInfo.getRtcRole() == 3) {
                    if (AllowConnection==0){
                        LiveMicOtherView.newInstance(LiveBean.getImGroupId(),LiveBean.getRoomId()).show(TXRtcPlayerSkinActivity.this.getSupportFragmentManager(), "");
                    }else {
                        new XPopup.Builder(this).isViewMode(true)
                                .moveUpToKeyboard(false)
                                .asCustom(new LmglView(this,LiveBean.getRoomId(),LiveBean.getImGroupId(),1))
                                .show();
                    }
                }else {
                    micstatus(1);//位置
                }
                break;
            case R.id.live_lw:
                // The gift dialog reports the new popularity string back, and the header is
                // updated from it.
                GiftView dialog = GiftView.newInstance("",true,"1");
                dialog.setAnchorId("");
                dialog.setRoomType(roomType);
                dialog.setGiftShowView(giftShowView);
                dialog.setRoomId(LiveBean.getRoomId());
                dialog.setFinsihlistener(new GiftView.sendGiftFinsih() {
                    @Override
                    public void giftloadfinish(String s) {
                        zb_id.setText(s+"人气值");
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.more:
                MoreView moreView=MoreView.newInstance();
                moreView.setTRTCRoom(mLiveRoom);
                moreView.show(getSupportFragmentManager(),"");
                break;
            case R.id.staricon_ll://送赞
                // Each tap plays the star and spin animation, then extends the tap burst.
                starview.addImageView();
                ls_smy.setVisibility(View.VISIBLE);
                ls_tv.setVisibility(View.VISIBLE);
                //旋转图片
                RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(1000);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ls_smy.setVisibility(View.GONE);
                        ls_tv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ls_smy.setAnimation(animation);
                long currentTimeMillis = System.currentTimeMillis();
                // Taps at most 1000 ms apart add to the burst. For example, taps at 0, 600 and
                // 1500 ms give count 1, 2, 3 (gaps 600 and 900), while a tap 1200 ms after the
                // last one starts again at 1.
                if (currentTimeMillis - firstTime <= interval) {
                    count++;
                } else {
                    count = 1;
                }
                // Restarts the one-second wait, so a single gift request for the whole burst is
                // sent 1000 ms after the last tap.
                delay();
                firstTime = currentTimeMillis;
                break;
            case R.id.turn: //公开问题
                TeacherTurn();
                break;
            case R.id.mic://展示网页弹窗
                WebViewDialog.newInstance(Api.straw).show(getSupportFragmentManager(),"");
                break;
            case R.id.live_shoping://挂件
                new XPopup.Builder(this).isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new GwkcView(this,LiveBean.getRoomId()))
                        .show();
                break;
            case R.id.live_fx://分享
                LiveShareBean liveShareBean=new LiveShareBean();
                LiveShareBean.ParamDataBean paramDataBean=new LiveShareBean.ParamDataBean();
                paramDataBean.setRoomid(LiveBean.getRoomId());
                liveShareBean.setAsmName("直播分享");
                liveShareBean.setParamData(paramDataBean);
                String json=GsonUtils.toJson(liveShareBean);
                CommonShareUtil.getCommonShareUtil().startShare(this,json);
                break;
            case R.id.playbgm:
                // Switches between 2 and 1 and swaps the icon before the server call, so the icon
                // changes even if the request fails.
                if (bgmtype==2){
                    bgmtype=1;
                    playbgm.setImageResource(R.mipmap.stop_mu);
                }else {
                    bgmtype=2;
                    playbgm.setImageResource(R.mipmap.playbgm);
                }
                ControlBGM(bgmtype);//bgm控制
                break;
            case R.id.pai_img:
                // Works only for role 5 and only once: isTurnPublic is set before turnServer(5) is
                // sent.
                if (SaveUserInfo.getRtcRole()==5&&(!isTurnPublic)){
                    isTurnPublic=true;
                    turnServer(5);
                    pai_img.setImageResource(R.mipmap.already_turn);
                }
                break;
        }
    }

    /**
     * Cancels the pending task and timer and schedules a fresh one-shot task, so only the last tap
     * of a burst fires. The task runs on the Timer thread and only posts to handler, which moves
     * the gift work to the UI thread.
     */
    private void delay() {
        if (task != null){
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                handler.sendMessage(message);
            }
        };
        if (delayTimer != null){
            delayTimer.cancel();
        }
        delayTimer = new Timer();
        delayTimer.schedule(task, interval);
    }

    /**
     * 麦位操作
     * @param position
     */
    private void micstatus(int position) {
        // State 0 offers a video request for the tapped seat, state 1 reopens the waiting popup,
        // and state 2 asks for confirmation before disconnecting.
        if (micstatus==0){
            List<String> list = new ArrayList<>();
            list.add("视频连线");
            new MenuDialog.Builder(this)
                    .setList(list)
                    .setDialogTitle("")
                    .setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position1, String data) {
                            // The seat number captured from micstatus is used; the menu index is
                            // ignored because the list has a single entry.
                            StartMic(position);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }else if (micstatus==1){ //显示申请
            new XPopup.Builder(this).isViewMode(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new OneWithOneLineView(this,LiveBean.getAvatar(),LiveBean.getImGroupId(),LiveBean.getRoomId()))
                    .show();
        }else { //2--断开连线
            new MessageDialog.Builder(this)
                    .setMessage("正在与主播连线，确认要断开与主播连线吗？")
                    .setTitle("断开连线")
                    .setTitleSize(20)
                    .setMessageSize(16)
                    .setConfirm("断开")
                    .setConfirmTextColor(Color.parseColor("#FF4A40"))
                    .setConfirmTextSize(18)
                    .setCancel("取消")
                    .setCancelTextColor(Color.parseColor("#262020"))
                    .setCancelTextSize(18)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            disconnect();//断开连线
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        }
    }

    /**
     * 断开连线
     */
    private void disconnect() {
        // Asks the server to end this user's connection. micstatus and the views are not changed
        // here; only a response with success false shows a failure toast.
        RoomConnectBean roomConnectBean=new RoomConnectBean();
        roomConnectBean.setImGroupId(LiveBean.getImGroupId());
        roomConnectBean.setAccountId(SaveUserInfo.getAccountId());
        roomConnectBean.setRoomId(LiveBean.getRoomId());
        String json=GsonUtils.toJson(roomConnectBean);
        OkGo.<String>post(Api.roomdisconnect).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!GsonUtils.fromJson(s,DefauleMoudle.class).isSuccess()){
                    ToastUtils.showShort("断开连线失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 申请连麦
     * @param position
     */
    private void StartMic(int position) {
        // On success the state becomes 1, the waiting popup opens and the mic icon switches to the
        // animated image. A response with success false leaves everything unchanged.
        RoomConnectBean roomConnectBean=new RoomConnectBean();
        roomConnectBean.setImGroupId(LiveBean.getImGroupId());
        roomConnectBean.setAccountId(SaveUserInfo.getAccountId());
        roomConnectBean.setRoomId(LiveBean.getRoomId());
        roomConnectBean.setPosition(position);
        String json=GsonUtils.toJson(roomConnectBean);
        OkGo.<String>post(Api.roomconnect).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (GsonUtils.fromJson(s,DefauleMoudle.class).isSuccess()){
                    micstatus=1;
                    new XPopup.Builder(TXRtcPlayerSkinActivity.this).isViewMode(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new OneWithOneLineView(TXRtcPlayerSkinActivity.this,LiveBean.getAvatar(),LiveBean.getImGroupId(),LiveBean.getRoomId()))
                            .show();
                    // The response can arrive after the activity is destroyed, and Glide refuses
                    // to start a load for a destroyed activity, so the icon update is skipped
                    // then.
                    if (!TXRtcPlayerSkinActivity.this.isDestroyed()) {
                        Glide.with(TXRtcPlayerSkinActivity.this).load(R.mipmap.live_mic_webp).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).error(R.mipmap.live_mic).into(TXRtcPlayerSkinActivity.this.live_mic);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 加入连麦
     * @param MicPosition 连麦位置
     */
    private void initRtc2(int MicPosition) {
        // Shows the seat strip. In mode 1 only seat 1 stays, so the other three frames are hidden
        // before the meeting is entered.
        ztbj.setVisibility(View.VISIBLE);
        if (AllowConnection==1){ //公开
            frameLayout2.setVisibility(View.GONE);
            frameLayout3.setVisibility(View.GONE);
            frameLayout4.setVisibility(View.GONE);
        }
        // The profile is set before enterMeeting, so the nickname and avatar are in place when the
        // room is joined.
        mLiveRoom.setSelfProfile(SaveUserInfo.getNickName(), SaveUserInfo.getUserImg(), null);
        mLiveRoom.enterMeeting(LiveBean.getRtcRoomId(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    Log.i("qwer","加入RTC成功=MicPosition="+MicPosition);
                    // Own camera goes to the granted seat; any position other than 1 to 3 uses
                    // seat 4. Then the microphone starts and the beauty style and level are set.
                    if (MicPosition==1){
                        video_player1.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player1);
                        empty_imageview1.setVisibility(View.GONE);
                    }else if (MicPosition==2){
                        video_player2.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player2);
                        empty_imageview2.setVisibility(View.GONE);
                    }else if (MicPosition==3){
                        video_player3.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player3);
                        empty_imageview3.setVisibility(View.GONE);
                    }else {
                        video_player4.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player4);
                        empty_imageview4.setVisibility(View.GONE);
                    }
                    mLiveRoom.startMicrophone();
                    mLiveRoom.getBeautyManager().setBeautyStyle(1);
                    mLiveRoom.getBeautyManager().setBeautyLevel(6);
                    // The host's main view switches from the MLVB player to the host's TRTC
                    // stream, and getRtcPosition fills the other seats from the server's list.
                    trtcvideoview.setVisibility(View.VISIBLE);
                    anchor_video_view.setVisibility(View.GONE);
                    mLiveRoom.startRemoteView(LiveBean.getImUserId(),trtcvideoview,null);
                    getRtcPosition();
                } else {
                    // A failed entry only shows a toast. micstatus was already set to 2 by the
                    // caller and the MLVB room already exited, so nothing here restores the
                    // previous playback.
                    ToastUtils.showShort("加入连麦失败==" + code + ",失败原因==" + msg);
                }
            }
        });
        // Of these delegate methods, only onRecvRoomCustomMsg and onUserVideoAvailable do
        // anything; the rest are empty.
        mLiveRoom.setDelegate(new TRTCMeetingDelegate() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onRecvRoomTextMsg(String message, TRTCMeetingDef.UserInfo fromUser) {
            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCMeetingDef.UserInfo fromUser) {
                Log.i("qwer","onRecvRoomCustomMsg==="+cmd+"-message=="+message);
            }

            @Override
            public void onUserEnterRoom(String userId) {
            }

            @Override
            public void onUserLeaveRoom(String userId) {
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (available){
                    // The host's video always goes to the main view; every other user is placed by
                    // its seat in SmallMicMap.
                    if (userId.equals(LiveBean.getImUserId())){
                        mLiveRoom.startRemoteView(userId,trtcvideoview,null);
                    }else {
                        // A user missing from SmallMicMap makes the Integer unboxing throw; the
                        // catch swallows it, so that user gets no view until the map is filled.
                        // Positions other than 1 to 3 go to seat 4.
                        try {
                            if (SmallMicMap.get(userId)==1){
                                mLiveRoom.startRemoteView(userId,video_player1,null);
                            }else if (SmallMicMap.get(userId)==2){
                                mLiveRoom.startRemoteView(userId,video_player2,null);
                            }else if (SmallMicMap.get(userId)==3){
                                mLiveRoom.startRemoteView(userId,video_player3,null);
                            }else {
                                mLiveRoom.startRemoteView(userId,video_player4,null);
                            }
                        } catch (Exception e) {
                        }
                    }
                }else {
                    // When a user's video is no longer available, only its remote view is stopped;
                    // the seat placeholder is not changed.
                    mLiveRoom.stopRemoteView(userId,null);
                }
            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {
            }

            @Override
            public void onRoomDestroy(String roomId) {
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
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
            public void onScreenCaptureStopped(int reason) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {
            }
        });
    }

    /**
     * 获取RTC视频位置
     */
    private void getRtcPosition() {
        // Asks for page 1 with up to 100 connected users of this room. Each entry's stream is
        // bound to its seat and the placeholder hidden; positions outside 1 to 4 are skipped, and
        // an unsuccessful response changes nothing.
        LmlbBean lmlbBean=new LmlbBean();
        LmlbBean.QueryBean queryBean=new LmlbBean.QueryBean();
        queryBean.setRoomId(LiveBean.getRoomId());
        queryBean.setIsConnected(1);
        lmlbBean.setPage(1);
        lmlbBean.setPageSize(100);
        lmlbBean.setQuery(queryBean);
        String json=GsonUtils.toJson(lmlbBean);
        OkGo.<String>post(Api.microphoneusers).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LmlbMoudle lmlbMoudle=GsonUtils.fromJson(s,LmlbMoudle.class);
                if (lmlbMoudle.isSuccess()){
                    if (lmlbMoudle.getData().size()>0){
                        for (int i = 0; i <lmlbMoudle.getData().size() ; i++) {
                            switch (lmlbMoudle.getData().get(i).getPosition()){
                                case 1:
                                    video_player1.setVisibility(View.VISIBLE);
                                    empty_imageview1.setVisibility(View.GONE);
                                    mLiveRoom.startRemoteView(lmlbMoudle.getData().get(i).getImUserId(),video_player1,null);
                                    break;
                                case 2:
                                    video_player2.setVisibility(View.VISIBLE);
                                    empty_imageview2.setVisibility(View.GONE);
                                    mLiveRoom.startRemoteView(lmlbMoudle.getData().get(i).getImUserId(),video_player2,null);
                                    break;
                                case 3:
                                    video_player3.setVisibility(View.VISIBLE);
                                    empty_imageview3.setVisibility(View.GONE);
                                    mLiveRoom.startRemoteView(lmlbMoudle.getData().get(i).getImUserId(),video_player3,null);
                                    break;
                                case 4:
                                    video_player4.setVisibility(View.VISIBLE);
                                    empty_imageview4.setVisibility(View.GONE);
                                    mLiveRoom.startRemoteView(lmlbMoudle.getData().get(i).getImUserId(),video_player4,null);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 第三方bgm控制
     * @param type
     */
    private void ControlBGM(int type) {
        // The state number is sent as a JSON string, for example {"val":"1"}. The response is only
        // logged.
        String json="{\"val\":\""+type+"\"}";
        OkGo.<String>post(Api.Bgm_anonymous).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("qwer",s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * 公开/私密 问题
     */
    private void TeacherTurn() {
        // Shows the open-mic indicator and sends turn type 2; the pai_img action sends type 5
        // through the same request.
        mic_img.setVisibility(View.VISIBLE);
        mic_img.setImageResource(R.mipmap.open_mic);
        turnServer(2);
    }

    /**
     * 公开问题回调
     * @param turntype
     */
    private void turnServer(int turntype) {
        // Builds the teacher turn request from the fixed singerRoomId and the user's avatar, name
        // and room id, then logs the JSON. The response is ignored.
        TeacherTurnBean teacherTurnBean= new TeacherTurnBean();
        teacherTurnBean.setRoomId(singerRoomId);
        teacherTurnBean.setTeacherAvart(SaveUserInfo.getUserImg());
        teacherTurnBean.setTeacherName(SaveUserInfo.getNickName());
        teacherTurnBean.setTeachRoomId(SaveUserInfo.getRoomId());
        teacherTurnBean.setTrunType(turntype);
        String json = GsonUtils.toJson(teacherTurnBean);
        Log.i("qwer",json);
        OkGo.<String>post(Api.teacherturn)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });

    }

    /**
     * 直播间关注
     * @param flowAccountId 主播id
     * @param atte 图标id
     */
    private void Attention(String flowAccountId,ImageView atte) {
        // Any HTTP success counts as followed: the toast shows and the icon hides without reading
        // the response body.
        String json="{\"flowAccountId\": \""+flowAccountId+"\"}";
        OkGo.<String>post(Api.userflow_Add).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtils.showShort("关注成功");
                atte.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores fullscreen for landscape and refreshes the star balance on every resume.
        updatePlayerViewMode();
        getStarNum();
        try {
            // Media is restored only once after a pause and only while on mic. An unbound seat or
            // a missing map entry throws, and the catch leaves the camera off in that case.
            if (pauseEnterResume){
                pauseEnterResume=false;
                if (micstatus!=2){
                    return;
                }
                if (isOpenMic){
                    mLiveRoom.startMicrophone();
                }else {
                    mLiveRoom.stopMicrophone();
                }
                if (SmallMicMap.get(SaveUserInfo.getIMUserId())==1){
                    mLiveRoom.startCameraPreview(true, video_player1);
                }else if (SmallMicMap.get(SaveUserInfo.getIMUserId())==2){
                    mLiveRoom.startCameraPreview(true, video_player2);
                }else if (SmallMicMap.get(SaveUserInfo.getIMUserId())==3){
                    mLiveRoom.startCameraPreview(true, video_player3);
                }else {
                    mLiveRoom.startCameraPreview(true, video_player4);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取V币+V票
     */
    private void getStarNum() {
        // Refreshes the "vot" and "balancenum" preferences from the server. The like-burst handler
        // compares against the cached "vot", so a stale value stays in use until this returns.
        // Parse failures are swallowed.
        OkGo.<String>get(Api.balance).headers("Authorization",Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BalanceMoudle balanceMoudle=GsonUtils.fromJson(s,BalanceMoudle.class);
                    SPUtils.getInstance().put("vot",balanceMoudle.getData().getVot());
                    start_num.setText(""+ balanceMoudle.getData().getVot());
                    SPUtils.getInstance().put("balancenum",balanceMoudle.getData().getBalance());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    private void updatePlayerViewMode() {
        // Portrait does nothing. Landscape sets fullscreen again unless the device is on the
        // isStrangePhone list.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (!isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
    /**
     * Matches Build.DEVICE case-insensitively against a fixed list; the last two entries also
     * require Build.MANUFACTURER to match.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity in memory. handleMessage looks the activity up but only passes the message
     * to super.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<TXRtcPlayerSkinActivity> mActivty;
        public PlayerHandler(TXRtcPlayerSkinActivity activity) {
            mActivty = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            TXRtcPlayerSkinActivity activity = mActivty.get();
            super.handleMessage(msg);
        }
    }

    /**
     * 小助手直播间发送消息
     */
    private void initInpitdialog() {
        if (SaveUserInfo.getRtcRole() == 3) { //管理
            zcrLiveInputDialog = new ZbLiveInputDialog(this, "");
            zcrLiveInputDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean zd) {
                    // Each non-empty bad word contained in the trimmed message is replaced
                    // throughout the message. For example, with the word "ab", "xaby" becomes
                    // "x**y".
                    for (int i = 0; i < mgcList.size(); i++) {
                        if (!StringUtils.isEmpty(mgcList.get(i))&&msg.trim().contains(mgcList.get(i))){
                            msg=msg.replace(mgcList.get(i),"**");
                        }
                    }
                    GiftIMBean mIMBean = new GiftIMBean();
                    mIMBean.setUserId(SaveUserInfo.getIMUserId());
                    mIMBean.setUserName(SaveUserInfo.getNickName());
                    mIMBean.setMsg(msg);
                    mIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    mIMBean.setTopping(zd);
                    mIMBean.setIsAnchor(false);
                    Log.i("qwer","grid2=="+LiveBean.getImGroupId());
                    mIMBean.setGroupId(LiveBean.getImGroupId());
                    // A pinned message (type "3") shows in the local pin area right away and is
                    // sent without touching the chat list; a normal one is typed "4" and goes
                    // through the overload that adds it to the list.
                    if (zd) {
                        mIMBean.setType("3");
                        zdxx_ll.setVisibility(View.VISIBLE);
                        zd_text.setText(msg);
                        zd_name.setText(SaveUserInfo.getNickName());
                    } else {
                        mIMBean.setType("4");
                    }
                    String json = GsonUtils.toJson(mIMBean);
                    if (zd) {
                        LiveUtils.Sendmsg(false,json, SaveUserInfo.getNickName());
                    } else {
                        LiveUtils.Sendmsg(false,json, SaveUserInfo.getNickName(),chatlist,adapter,null,"","",rl);
                    }
                }
            });
        }else {
            alivcInputTextDialog = new LiveInputDialog(this, "");
            alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) { //要替换的信息
                    for (int i = 0; i < mgcList.size(); i++) {
                        if (!StringUtils.isEmpty(mgcList.get(i))&&msg.trim().contains(mgcList.get(i))){
                            msg=msg.replace(mgcList.get(i),"**");
                        }
                    }
                    GiftIMBean mIMBean = new GiftIMBean();
                    // The chat type follows the role: 1 → "7", 2 → "5", 3 → "4", 5 → "11", and any
                    // other role → "1". The same types pick the badge in initRl's convert.
                    if (SaveUserInfo.getRtcRole()==1){
                        mIMBean.setType("7");
                    }else if (SaveUserInfo.getRtcRole()==2){
                        mIMBean.setType("5");
                    }else if (SaveUserInfo.getRtcRole()==3){
                        mIMBean.setType("4");
                    }else if (SaveUserInfo.getRtcRole()==5){
                        mIMBean.setType("11");
                    }else{
                        mIMBean.setType("1");
                    }
                    mIMBean.setUserId(SaveUserInfo.getIMUserId());
                    mIMBean.setUserName(SaveUserInfo.getNickName());
                    mIMBean.setMsg(msg);
                    mIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    Log.i("qwer","grid2=="+LiveBean.getImGroupId());
                    mIMBean.setGroupId(LiveBean.getImGroupId());
                    String json = GsonUtils.toJson(mIMBean);
                    LiveUtils.Sendmsg(false,json, "阿青",chatlist,adapter,null,"","",rl);
                }
            });
        }
    }

    /**
     * 退出直播间
     */
    private void exitLive() {
        // Tears down in a fixed order: stop MLVB playback and exit its room, stop local camera and
        // microphone, leave the meeting, then quit the IM group. The activity itself is not
        // finished here.
        mlvb.quitRomm(anchor_video_view);
        mlvb.exitRoom(null);
        CloseMicAndView();
        mLiveRoom.leaveMeeting(null);
        LiveUtils.quitGroup(LiveBean.getRoomId(),this);
    }

    /**
     * 生成分享海报
     * @param roomId
     * @param title
     * @param text
     * @param smallwxurl
     */
    public void getShareImg(final String roomId, String title, String text, String smallwxurl){
        // The room id goes into the request's songId field. The first row of the result table
        // supplies the poster URL, song id and share link for showShareDialog; any parse failure
        // or an empty table is swallowed and no dialog opens.
        AnonymousBean anonymousBean=new AnonymousBean();
        AnonymousBean.ParamDataBean paramDataBean=new AnonymousBean.ParamDataBean();
        paramDataBean.setSongId(roomId);
        anonymousBean.setAsmName("比赛直播海报生成");
        anonymousBean.setParamData(paramDataBean);
        String json= GsonUtils.toJson(anonymousBean);
        OkGo.<String>post(Api.anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AnonymousMoudle anonymousMoudle= GsonUtils.fromJson(s,AnonymousMoudle.class);
                            showShareDialog(anonymousMoudle.getResult().getResultData().getResultTable().get(0).getResultUrl(),title,
                                    text, anonymousMoudle.getResult().getResultData().getResultTable().get(0).getSongId(),smallwxurl,
                                    anonymousMoudle.getResult().getResultData().getResultTable().get(0).getShareLink());//分享小图样式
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
     * 分享弹窗
     * @param shareurl
     */
    private void showShareDialog(final String shareurl, String smalltitle, String smalltext , String songId, String smallwxurl, String copyUrl) {
        // The share type passed in is roomType + 1. The download button first asks for the storage
        // permission and saves the poster only if it is granted.
        new ShareDialog.Builder(this,shareurl,0,(roomType+1))
                .setSmallTotle(smalltitle)
                .setSmallText(smalltext)
                .setSongId(songId)
                .setSmallWxUrl(smallwxurl)
                .setCopyUrl(copyUrl)
                .setShareUrl(shareurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {//组件大图下载
                    @Override
                    public void click() {
                        XXPermissions.with(TXRtcPlayerSkinActivity.this)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        DownloadImg.down(shareurl, MyApplication.getInstance(), new DownloadImg.downImg() {
                                            @Override
                                            public void Ok() {
                                                ToastUtil.toastShortMessage("保存到相册");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Both denial paths show the same toast, whether or not
                                        // the user chose never to be asked again.
                                        if (never) {
                                            //拒绝后不再询问
                                            ToastUtil.toastShortMessage("获取权限失败");
                                        } else {
                                            ToastUtil.toastShortMessage("获取权限失败");
                                        }
                                    }

                                });

                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {

                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(Platform platform) {

                    }
                })
                .show();
    }

    /**
     * Shared by end of live and exitLive; it stops only local capture and leaves the remote views
     * alone.
     */
    private void CloseMicAndView() {
        mLiveRoom.stopCameraPreview();
        mLiveRoom.stopMicrophone();
    }

    /**
     * 赠送礼物/V票
     * @param starCount
     */
    public void giveLiveGift(int starCount) {
        // Sends a vote gift with the fixed id "1" and the burst count. Only code 200 updates the
        // popularity header and the cached balance; any other code shows the server message, and
        // parse failures are swallowed. It uses StringCallback directly, so failures get that
        // class's default handling instead of ResCallback's logging.
        LiveGiftBean liveGiftBean = new LiveGiftBean();
        liveGiftBean.setId("1");
        liveGiftBean.setCount(starCount);
        liveGiftBean.setRoomId(LiveBean.getRoomId());
        String json = GsonUtils.toJson(liveGiftBean);
        OkGo.<String>post(Api.livevote_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer", "sl==" + s);
                        try {
                            VoteGiftMoudle vg= GsonUtils.fromJson(s,VoteGiftMoudle.class);
                            if (vg.getCode()==200){
                                zb_id.setText(vg.getData().getTotalCountString()+"人气值");
                                start_num.setText(""+vg.getData().getBalance().getVot());
                                SPUtils.getInstance().put("vot",vg.getData().getBalance().getVot());
                            }else {
                                ToastUtil.toastShortMessage(vg.getMessage());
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
     * V币不足提示
     * @param msg
     */
    private void balanceDialog(String msg,String suretxt){
        // Confirming opens WebActivity at Api.Work with a white background; cancelling only closes
        // the dialog.
        new MessageDialog.Builder(this)
                .setMessage(msg)
                .setMessageSize(16)
                .setConfirm(suretxt)
                .setConfirmTextColor(Color.parseColor("#FF4A40"))
                .setConfirmTextSize(18)
                .setCancel("我知道了")
                .setCancelTextColor(Color.parseColor("#262020"))
                .setCancelTextSize(18)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(new Intent(TXRtcPlayerSkinActivity.this, WebActivity.class).putExtra("webUrl",Api.Work).putExtra("bgColor","#ffffff").putExtra("backColorIsWrite",true));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     *  公屏渐变效果
     *
     */
    public void doTopGradualEffect() {
        // Fades the top of the chat list. onDraw opens an offscreen layer before the rows are
        // drawn, and onDrawOver paints a DST_IN gradient over the first 200 px and then composites
        // the layer, so rows take the gradient's alpha.
        if (rl == null) return;
        mPaint=new Paint();
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        // The gradient runs from transparent at y = 0 to opaque at y = 100 and is clamped below
        // that. A row pixel at y = 50 keeps about half its alpha, and at y ≥ 100 it is unchanged.
        linearGradient = new LinearGradient(0, 0, 0, 100, new
                int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
        rl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint,
                        Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(canvas, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                canvas.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                // Must restore the count saved in onDraw of the same frame; without this the layer
                // would never be composited.
                canvas.restoreToCount(layerId);
            }
        });
    }

    /**
     * 主播同意我们连麦申请
     */
    private void DoMic() {
        // Accepts the host's invitation with opType 1. Only a response with success true sets the
        // state to on mic, leaves the MLVB room and joins at the position the server returns.
        DoMicBean mDoMicBean=new DoMicBean();
        mDoMicBean.setImGroupId(LiveBean.getImGroupId());
        mDoMicBean.setRoomId(LiveBean.getRoomId());
        mDoMicBean.setOpType(1);
        mDoMicBean.setUserId(SaveUserInfo.getAccountId());
        String json=GsonUtils.toJson(mDoMicBean);
        OkGo.<String>post(Api.approval).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ApprovalMoudle approvalMoudle=GsonUtils.fromJson(s,ApprovalMoudle.class);
                if (approvalMoudle.isSuccess()){
                    micstatus=2;
                    mlvb.exitRoom(null);
                    initRtc2(approvalMoudle.getData().getPosition());//上小窗
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }
}
