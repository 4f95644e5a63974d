/*
 * Runs the audience screen of a live room: it pulls the host's stream with the MLVB player, shows
 * chat and gifts from the room's IM group, and lets the viewer follow, share, send star gifts and
 * apply to join on video. Room data comes as a serialized RoomInfoMoudle2.DataBean in the intent
 * and is read in onCreate before anything that dereferences it. Group messages arrive as
 * GiftIMBean events through EventBus, and Msg dispatches them by type string. The field micstatus
 * drives joining: at 2 the MLVB pull is exited and the host is shown from the TRTC meeting, and
 * leaving the meeting re-enters the pull.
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

/**
 * Implements IMLVBLiveRoomListener, but each callback of that interface here only writes a log
 * line under the tag qwer; state changes in this class come from the EventBus handlers, the click
 * handler and the network callbacks instead.
 */
public class GuanzhongWatchLiveActivity extends AppCompatActivity implements IMLVBLiveRoomListener {
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchor_video_view;
    private PlayerHandler playerHandler;
    /**
     * Pull address copied from LiveBean in enterRoom and used for the first MLVB entry; later
     * re-entries read LiveBean directly.
     */
    private String videoPlayUrl;
    @BindView(R.id.roomnum)
    TextView roomnum;
    @BindView(R.id.zb_name)
    TextView zb_name;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Set in onPause and consumed once in onResume, so camera and microphone are restored only
     * when returning from a pause, not on the first resume.
     */
    private boolean pauseEnterResume = false;
    /**
     * Backing list of the chat adapter; it starts with the welcome notice from initRl at index 0,
     * which the row binder colors red.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    private MyQuickAdapter<live_chat_bean> adapter;
    @BindView(R.id.live_lw)
    ImageView live_lw;
    @BindView(R.id.live_mic)
    ImageView live_mic;
    @BindView(R.id.live_fx)
    ImageView live_fx;
    @BindView(R.id.live_shoping)
    ImageView live_shoping;
    /**
     * Defaults to 1 when the intent has no type extra; passed to GiftView and, plus one, to
     * ShareDialog.
     */
    private int roomType = 1;
    /**
     * Room data from the intent extra TMRoomMoudle; onCreate and most methods dereference it
     * without a null check, so the intent must carry it.
     */
    private RoomInfoMoudle2.DataBean LiveBean;
    /**
     * Host account id, filled in getRoomInfo and sent when the follow button is tapped.
     */
    private String ZbId;
    @BindView(R.id.zb_id)
    TextView zb_id;
    @BindView(R.id.zd_name)
    TextView zd_name;
    @BindView(R.id.starview)
    MyGiftView starview;
    @BindView(R.id.zdxx_ll)
    LinearLayout zdxx_ll;
    @BindView(R.id.zd_text)
    TextView zd_text;
    @BindView(R.id.bg)
    FrameLayout bg;
    @BindView(R.id.dzpszs_tv)
    TextView dzpszs_tv;
    @BindView(R.id.svgimg)
    SVGAImageView svgimg;
    @BindView(R.id.ztbj)
    LinearLayout ztbj;
    @BindView(R.id.trview)
    LiveTopAndRightView trview;
    @BindView(R.id.trtcvideoview)
    TXCloudVideoView trtcvideoview;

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

    @BindView(R.id.empty_imageview1)
    ImageView empty_imageview1;
    @BindView(R.id.empty_imageview2)
    ImageView empty_imageview2;
    @BindView(R.id.empty_imageview3)
    ImageView empty_imageview3;
    @BindView(R.id.empty_imageview4)
    ImageView empty_imageview4;
    @BindView(R.id.cnt_rl)
    RelativeLayout cnt_rl;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.attention)
    ImageView attention;
    @BindView(R.id.ls_tv)
    TextView ls_tv;
    @BindView(R.id.ls_smy)
    ImageView ls_smy;
    @BindView(R.id.start_num)
    TextView start_num;
    @BindView(R.id.turn)
    ImageView turn;
    @BindView(R.id.mic)
    ImageView mic_icon;
    @BindView(R.id.mic_img)
    ImageView mic_img;
    @BindView(R.id.pai_img)
    ImageView pai_img;
    @BindView(R.id.playbgm)
    ImageView playbgm;
    @BindView(R.id.giftshowview)
    GiftShowView giftShowView;
    private List<TXCloudVideoView> teacherView = new ArrayList<>();
    private String singerRoomId = "00000000-0000-0000-0000-000000000000";
    /**
     * Connection state: 0 idle, 1 applied and waiting (set by StartMic), 2 in the meeting (set by
     * DoMic and the type 22 handler). Messages 21, 25 and 26, disconnectAppro and the cancelMic
     * event return it to 0.
     */
    private int micstatus = 0;
    /**
     * Id of the offscreen layer saved in the chat decoration's onDraw and restored in its
     * onDrawOver.
     */
    private int layerId;
    /**
     * Star-combo timer, replaced on every tap by delay and cancelled when the combo is sent or the
     * screen is destroyed.
     */
    private Timer delayTimer;
    /**
     * Main-thread handler created in initView that sends the finished star combo.
     */
    private Handler handler;
    private LiveUtils liveUtils;
    @BindView(R.id.tx1)
    ImageView tx1;
    @BindView(R.id.tx2)
    ImageView tx2;
    @BindView(R.id.tx3)
    ImageView tx3;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    /**
     * Connection mode: 0 off, 1 all members, 2 designated. Set from LiveBean in enterRoom or from
     * a type 24 message and reset by type 25; it chooses role 3's management view and which tiles
     * stay visible.
     */
    private int AllowConnection = 0;
    /**
     * Shared MLVB player that pulls the host's stream while this viewer is not in the meeting.
     */
    private MLVBLiveRoom mlvb;
    /**
     * Shared TRTC meeting used while connected; logged in by enterRoom and entered by initRtc2.
     */
    private TRTCMeeting mLiveRoom;
    private TimerTask task;
    /**
     * One second serves both as the longest gap between taps that still counts as one combo and as
     * the quiet time before the combo is sent.
     */
    private long interval = 1 * 1000;
    /**
     * Taps in the current star combo; reset to 0 after the combo is handled.
     */
    private int count = 0;
    /**
     * Time in ms of the most recent star tap, 0 before the first tap.
     */
    private long firstTime = 0;
    /**
     * Maps each connected user's IM id to slot 1 to 4; rebuilt on type 22, trimmed on 26, cleared
     * on 25, and read to place remote video and this viewer's own preview.
     */
    private Map<String, Integer> SmallMicMap = new HashMap();
    /**
     * False while the host has muted this viewer; onResume keeps the microphone off then.
     */
    private boolean isOpenMic = true;
    /**
     * Words filtered from outgoing chat; stays empty unless the cached list parses in onCreate.
     */
    private List<String> mgcList = new ArrayList<>();
    private boolean isTurnPublic = false;
    /**
     * Background music switch value, 2 at start; only 1 and 2 are ever sent.
     */
    private int bgmtype = 2;
    /**
     * SoundPool sample id for pai.mp3, 0 if loading failed; unloaded in onDestroy.
     */
    private int soundPai=0;
    private SoundPool mSoundPoll;

    /**
     * Paint shared by the fade decoration; its transfer mode is set before each mask and cleared
     * after.
     */
    private Paint mPaint;
    private LinearGradient linearGradient;

    /**
     * Sets up the whole screen in a fixed order: window flags and theme, the bad-word list, view
     * binding, the gift timer handler, the clap sound, the input dialog, then the room data from
     * the intent. getRoomInfo runs before JoinRoom and initRl and itself calls enterRoom, so the
     * stream pull and the meeting login start before the join request and the arrival chat message
     * go out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up; with the
        // flags below the screen stays full screen, turns on when shown and stays awake while the
        // stream plays.
        setTheme(R.style.BeautyTheme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tx_player_skin);
        // The list is read from cached JSON under the key badwords; if the key is missing, the
        // JSON does not parse or getData is null, the exception is swallowed and mgcList stays the
        // empty list it was created with, so chat is sent unfiltered.
        try {
            MgcMoudle moudle = GsonUtils.fromJson(SPUtils.getInstance().getString("badwords"), MgcMoudle.class);
            String words = moudle.getData();
            // Words are one per line, so a stored text of three lines gives three entries; blank
            // lines become empty strings, which the input filters skip.
            String[] mgc = words.split("\n");
            // Arrays.asList returns a fixed-size view, so mgcList cannot be added to or removed
            // from after this point.
            mgcList = Arrays.asList(mgc);
        } catch (Exception e) {
        }


        // Binding must come before initView and every later step, since they all touch @BindView
        // fields that are null until this call.
        ButterKnife.bind(this);
        initView();
        // Allows up to 100 simultaneous streams; the id returned by load is kept in soundPai so
        // onDestroy can unload it before release.
        mSoundPoll=new SoundPool.Builder().setMaxStreams(100).build();
        try {
            // openFd reads pai.mp3 from the APK assets and works only when the asset is stored
            // uncompressed; on IOException soundPai keeps its default of 0.
            AssetFileDescriptor paiFd = getAssets().openFd("pai.mp3");
            soundPai = mSoundPoll
                    .load(paiFd, 1);
            paiFd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The four small video views are kept in slot order, index 0 holding slot 1.
        teacherView.add(video_player1);
        teacherView.add(video_player2);
        teacherView.add(video_player3);
        teacherView.add(video_player4);
        // Subscribes Msg, upDataRoom and both showGiftView overloads; they stay active until
        // onDestroy unregisters.
        registerEventBus();
        // Creates only the input dialog matching the current role, which must exist before live_dm
        // can be clicked, since that click shows it.
        initInpitdialog();
        LiveBean = (RoomInfoMoudle2.DataBean) getIntent().getSerializableExtra("TMRoomMoudle");
        // A value of 0 hides the gift button; any other value keeps it as laid out.
        if (LiveBean.getShowGiftButton() == 0) {
            live_lw.setVisibility(View.GONE);
        }
        // When OnSale is 1 the shopping bag shows the animated image, falling back to the static
        // live_shoping drawable if loading fails; both listener callbacks return false so Glide
        // still applies its own result handling.
        if (LiveBean.getOnSale() == 1) {
            Glide.with(GuanzhongWatchLiveActivity.this).load(R.mipmap.live_gwd_webp).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.mipmap.live_shoping).into(live_shoping);
            live_shoping.setVisibility(View.VISIBLE);
        }
        // Room type defaults to 1 when the extra is absent.
        roomType = getIntent().getIntExtra("type", 1);
        // Opens the IM conversation for the room's group before initRl sets up the chat list and
        // sends the arrival message.
        LiveUtils.InitConversation(LiveBean.getImGroupId());
        liveUtils = new LiveUtils();
        liveUtils.initIM();
        // These controls start hidden; in this class only mic_img is made visible again, by
        // TeacherTurn.
        cnt_rl.setVisibility(View.GONE);
        turn.setVisibility(View.GONE);
        mic_icon.setVisibility(View.GONE);
        playbgm.setVisibility(View.GONE);
        mic_img.setVisibility(View.GONE);


        // getRoomInfo fills the header from LiveBean and ends by calling enterRoom, so the stream
        // pull and meeting login start here.
        getRoomInfo();
        // Reports the join to the server; the reply is not used.
        JoinRoom(LiveBean.getRoomId());
        // Builds the chat list and sends this viewer's arrival message, which needs the IM setup
        // done above.
        initRl();
        // Shows the last cached star balance, capped as text: 100 or more shows 99+, so 150 shows
        // 99+ and 42 shows 42. onResume later replaces it with a fresh value from the server.
        if (SPUtils.getInstance().getInt("vot", 0) >= 100) {
            start_num.setText("99+");
        } else {
            start_num.setText("" + SPUtils.getInstance().getInt("vot", 0));
        }
        // Hides the placeholder of every slot already occupied when the screen opens; positions
        // other than 1 to 4 are ignored, and the connected-user list must not be null.
        for (int i = 0; i < LiveBean.getConnectedUsers().size(); i++) {
            switch (LiveBean.getConnectedUsers().get(i).getPosition()) {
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
                default:
                    break;
            }
        }

        // Picks tile sizes by exact screen aspect ratio: only a width to height of exactly 0.45,
        // such as 1080 by 2400, takes this branch. Both branches place the strip the same way and
        // differ only in the extra top offset, 8 versus 4 px, and in tile height, 16 versus 15.7
        // percent of the app height.
        if ((double) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight() == 0.45) {
            //全面屏
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //56 为背景占屏幕高度的比例
            lp.setMargins((int) (ScreenUtils.getScreenHeight() * 0.39 - (ScreenUtils.getScreenHeight() * 0.56 - ScreenUtils.getScreenWidth()) / 2), (int) (ScreenUtils.getAppScreenHeight() * 0.14 + 8), 0, 0);//4个参数按顺序分别是左上右下
            // Worked example for a 1080 by 2400 screen with an app height of 2400: left margin is
            // 2400*0.39 - (2400*0.56 - 1080)/2 = 936 - 132 = 804 px and top margin is 2400*0.14 +
            // 8 = 344 px.
            ztbj.setLayoutParams(lp);

            // Tile width is app height * 9 / 5 / 16 in integer arithmetic from left to right: for
            // 2400 that is 21600 / 5 = 4320, then / 16 = 270 px, with a height of 2400 * 0.16 =
            // 384 px.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.16));
            frameLayout1.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.16));
            // The gap above tiles 2 to 4 divides the app height by 1280 before multiplying, so the
            // integer quotient steps: any height below 1280 gives no gap, 2400 gives 1 times
            // dp2px(4), and 2560 gives twice that.
            lp2.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout2.setLayoutParams(lp2);

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.16));
            lp3.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout3.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.16));
            lp4.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout4.setLayoutParams(lp4);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //56 为背景占屏幕高度的比例
            lp.setMargins((int) (ScreenUtils.getScreenHeight() * 0.39 - (ScreenUtils.getScreenHeight() * 0.56 - ScreenUtils.getScreenWidth()) / 2), (int) (ScreenUtils.getAppScreenHeight() * 0.14 + 4), 0, 0);//4个参数按顺序分别是左上右下
            ztbj.setLayoutParams(lp);

            // Same sizes as above but 0.157 of the app height, so 2400 gives a 270 by 376 px tile.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.157));
            frameLayout1.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.157));
            lp2.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout2.setLayoutParams(lp2);

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.157));
            lp3.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout3.setLayoutParams(lp3);

            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ScreenUtils.getAppScreenHeight() * 9 / 5 / 16, (int) (ScreenUtils.getAppScreenHeight() * 0.157));
            lp4.setMargins(0, ScreenUtils.getAppScreenHeight() / 1280 * SizeUtils.dp2px(4), 0, 0);//4个参数按顺序分别是左上右下
            frameLayout4.setLayoutParams(lp4);
        }

        // Hands the room id to the top and right overlay view.
        trview.setRoomId(LiveBean.getRoomId());
    }

    /**
     * Loads the animated gift button and creates the handler that ends a star-tap combo. The
     * no-argument Handler constructor binds to the calling thread's looper, which is the main
     * thread because onCreate calls this. It receives the message that delay's timer task posts
     * once taps stop for interval milliseconds.
     */
    private void initView() {
        Glide.with(GuanzhongWatchLiveActivity.this).load(R.mipmap.live_lw_webp).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(live_lw);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Compares the combo size with the cached star balance: with vot at 3, a five-tap
                // combo opens the not-enough-stars dialog and sends nothing, while with vot at 10
                // it calls giveLiveGift(5).
                if (count > SPUtils.getInstance().getInt("vot", 0)) {
                    //余额不足
                    balanceDialog("您当前小星星不足", "我要做任务");
                } else {
                    giveLiveGift(count);
                }
                // Cancelling the timer and zeroing count end the combo, so the next tap starts
                // counting from 1 again.
                delayTimer.cancel();
                count = 0;
                super.handleMessage(msg);

            }
        };
    }

    /**
     * Decides whether the connect button is shown, enters the MLVB room to pull the host's stream
     * into anchor_video_view, and logs into the TRTC meeting that initRtc2 later enters. Both
     * objects are shared instances, and the same ones are used by exitLive and the type 25 and 26
     * handlers.
     */
    private void enterRoom() {
        mlvb = MLVBLiveRoom.sharedInstance(this);
        // Role 3 always gets the connect button, since its click opens the connection management
        // views; other roles see it only when the room allows mode 1 or 2, and only then is
        // AllowConnection copied from LiveBean, so it stays 0 for role 3 here.
        if (SaveUserInfo.getRtcRole() == 3) {
            //在管
            live_mic.setVisibility(View.VISIBLE);
        } else {
            if (LiveBean.getAllowConnection() == 1 || LiveBean.getAllowConnection() == 2) {
                //全员连线、指定连线
                AllowConnection = LiveBean.getAllowConnection();
                if (LiveBean.getAllowConnection() == 2)
                    ztbj.setVisibility(View.VISIBLE);
                else ztbj.setVisibility(View.GONE);
                live_mic.setVisibility(View.VISIBLE);
            }
        }
        videoPlayUrl = LiveBean.getRtcPlayUrl();
        Log.i("qwer", "拉流地址==" + videoPlayUrl);
        // Both enter callbacks are empty, so a failed pull shows no message.
        mlvb.enterRoom(videoPlayUrl, LiveBean.getRoomId(), anchor_video_view, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        mLiveRoom = TRTCMeeting.sharedInstance(this);
        // The login result is logged; a nonzero code is also shown as a toast with the code and
        // message.
        mLiveRoom.login(1400401488, SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.i("qwer", "登陆==" + code + "---" + msg);
                if (code != 0) {
                    //登录失败
                    ToastUtils.showShort("连麦失败==" + code + ",失败原因==" + msg);
                }
            }
        });
    }

    /**
     * Posts the room id to Api.tm_join as a JSON body built by string concatenation, for example
     * {"roomId": "r1"}; the reply is ignored and errors go only to the ResCallback default
     * handling.
     */
    private void JoinRoom(String roomId) {
        String body = "{\"roomId\": \"" + roomId + "\"}";
        OkGo.<String>post(Api.tm_join)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sets up the chat RecyclerView: a fixed welcome notice at position 0, a row binder that
     * styles each message by sender type, the top fade, and finally this viewer's own arrival
     * message.
     */
    private void initRl() {


        live_chat_bean chat_bean = new live_chat_bean();
        chat_bean.setUserId("");
        chat_bean.setGifturl("");
        chat_bean.setName("好声音");
        chat_bean.setText("欢迎来到直播间!好声音倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。");
        chatlist.add(chat_bean);

        rl.setLayoutManager(new LinearLayoutManager(GuanzhongWatchLiveActivity.this));
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {

            @Override
            protected void convert(BaseViewHolder helper, live_chat_bean item) {
                super.convert(helper, item);
                // A row click lets role 3 mute that row's sender unless the sender is this user or
                // the host; DontTalk sends the ban after confirmation and other roles get no
                // reaction. A new listener is set on every bind, replacing the one left from the
                // row's previous item.
                RelativeLayout l = helper.getView(R.id.ll);
                l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SaveUserInfo.getRtcRole() == 3) {
                            if (!item.getUserId().equals(SaveUserInfo.getIMUserId())) {
                                if (!item.getUserId().equals(LiveBean.getImUserId()))
                                    //禁言
                                    new MessageDialog.Builder(GuanzhongWatchLiveActivity.this)
                                            .setMessage("禁言后" + item.getName() + "只能观看")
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
                                                    DontTalk(item.getUserId());
                                                }

                                                @Override
                                                public void onCancel(BaseDialog dialog) {

                                                }
                                            })
                                            .show();
                            }
                        }
                    }
                });
                ImageView img = helper.getView(R.id.cguan);
                TextView text = helper.getView(R.id.text);
                // The text is name, space, colon, space, message, with only the name tinted; an
                // empty name skips the span.
                SpannableString spannableString = new SpannableString(item.getName() + " : " + item.getText());
                if (!StringUtils.isEmpty(item.getName()))
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);
                // Badges are checked in the order 4, 5, 7, admin flag, 11, so an admin of type 4
                // still gets gly_icon and an admin of type 11 gets zb_icon; a null type hides the
                // badge even for an admin.
                if (item.getType() != null) {
                    if (item.getType().equals("4")) {
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.gly_icon);
                    } else if (item.getType().equals("5")) {
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.teacher_icon);
                    } else if (item.getType().equals("7")) {
                        //学员
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.player_icon);
                    } else if (item.getIsadmin()) {
                        //主播
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.zb_icon);
                    }else if (item.getType().equals("11")) {
                        //点唱批示
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.dzpsim_icon);
                    }
                    else {
                        img.setVisibility(View.GONE);
                    }
                } else {
                    img.setVisibility(View.GONE);
                }
                // Counts render as "x  N" with two spaces; rows without a count get empty text so
                // recycled rows do not keep an old count.
                if (item.getGiftNum() != null) {
                    helper.setText(R.id.giftnum, "x  " + item.getGiftNum());
                } else {
                    helper.setText(R.id.giftnum, "");
                }
                ImageView giftimg = helper.getView(R.id.giftimg);
                View v = helper.getView(R.id.v);
                // Gift rows get gold text and the gift image; other rows are red at layout
                // position 0, which holds the welcome notice, and white elsewhere. Every branch
                // sets visibility and color because rows are recycled.
                if (item.getGifturl() != null && item.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(GuanzhongWatchLiveActivity.this).load(item.getGifturl()).into(giftimg);
                } else {
                    if (helper.getLayoutPosition() == 0) {
                        text.setTextColor(Color.parseColor("#FF726B"));
                    } else {
                        text.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
            }
        };
        rl.setAdapter(adapter);
        // The fade decoration is added after the adapter is attached; doTopGradualEffect returns
        // early only if rl is null.
        doTopGradualEffect();
        // Announces the arrival with the text 来了: role 3 sends type 4 and everyone else type 1,
        // both of which Msg renders as chat lines. LiveUtils.Sendmsg also receives the local list,
        // adapter and RecyclerView.
        GiftIMBean giftIMBean = new GiftIMBean();
        if (SaveUserInfo.getRtcRole() == 3) {
            giftIMBean.setType("4");
        } else {
            giftIMBean.setType("1");
        }
        giftIMBean.setUserId(SaveUserInfo.getIMUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setGroupId(LiveBean.getImGroupId());
        giftIMBean.setMsg("来了");
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean), "阿明", chatlist, adapter, null, "", "", rl);
    }

    /**
     * Asks the server to mute a user in this room. Dashes are stripped from the id first, so
     * "ab-12-cd" is sent as "ab12cd"; the reply is only logged.
     */
    private void DontTalk(String ItemId) {
        ForbidsendmsgBean forbidsendmsgBean = new ForbidsendmsgBean();
        forbidsendmsgBean.setRoomId(LiveBean.getRoomId());
        forbidsendmsgBean.setUserId(ItemId.replaceAll("-", ""));
        String upjson = GsonUtils.toJson(forbidsendmsgBean);
        OkGo.<String>post(Api.forbidsendmsg)
                .headers("Authorization", Api.getHeads())
                .upJson(upjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer", "jy--" + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i("qwer", "err==" + response);
                    }
                });
    }

    /**
     * All IMLVBLiveRoomListener callbacks from here through onRecvRoomCustomMsg only log their
     * arguments; none of them touches views or state.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.i("qwer", "onError==" + errCode + "--" + errMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Log.i("qwer", "onWarning==" + warningCode + "--" + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        Log.i("qwer", "onDebugLog==" + log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        Log.i("qwer", "onRoomDestroy==" + roomID);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        Log.i("qwer", "onAnchorEnter==" + anchorInfo.userName);
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        Log.i("qwer", "onAnchorExit==" + anchorInfo.userName);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        Log.i("qwer", "onAudienceEnter==" + audienceInfo.userName);
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        Log.i("qwer", "onAudienceExit==" + audienceInfo.userName);
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        Log.i("qwer", "onRequestJoinAnchor==" + anchorInfo.userName + "--" + "reason==" + reason);
    }

    @Override
    public void onKickoutJoinAnchor() {
        Log.i("qwer", "onKickoutJoinAnchor==");
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
        Log.i("qwer", "onRequestRoomPK==");
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
        Log.i("qwer", "onQuitRoomPK==");
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        Log.i("qwer", "onRecvRoomTextMsg==");
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        Log.i("qwer", "onRecvRoomCustomMsg==");
    }

    /**
     * Makes no request: it fills the header from the intent's room bean with a circle-cropped host
     * avatar, the follow button only when not yet followed, the hot value, title and host
     * nickname. ZbId is set here for the follow click, and the method ends by calling enterRoom.
     */
    private void getRoomInfo() {

        GlideApp.with(this)
                .load(LiveBean.getAvatar())
                .circleCrop()//圆形
                .into(tx);
        if (LiveBean.isIsFollow()) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }
        ZbId = LiveBean.getAccountId();
        zb_id.setText(LiveBean.getHotString() + "人气值");
        zb_name.setText(LiveBean.getRoomTitle());
        zd_name.setText(LiveBean.getNickName());
        enterRoom();
    }

    /***
     * 注册EventBus
     */
    public void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the check makes repeated
        // calls harmless.
        if (EventBus.getDefault().isRegistered(this))
            return;
        EventBus.getDefault().register(this);
    }

    /***
     * 取消EventBus注册
     */
    public void unRegisterEventBus() {
        // Unregisters only if registered, so calling it twice or before registering does nothing.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Handles IM group messages on the main thread. Messages for other groups are dropped first;
     * the rest are dispatched on the type string, which must not be null since equals is called on
     * it. Several branches act only when getImUserId names this viewer and acknowledge the message
     * through DoMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Msg(GiftIMBean bean) {
        if (!bean.getGroupId().equals(LiveBean.getImGroupId())) {
            return;
        }
        // Types 1, 4, 5, 7 and 11 are plain chat lines appended through LiveUtils.uploadChatlist;
        // these are the same types the input dialogs and the arrival message send.
        if (bean.getType().equals("1") || bean.getType().equals("4") || bean.getType().equals("7") || bean.getType().equals("5") || bean.getType().equals("11")) {
            LiveUtils.uploadChatlist(rl, bean.getType(), "", bean.getUserName(), bean.getMsg(), chatlist, adapter, bean.getUserId(), bean.isIsAnchor());
        } else if (bean.getType().equals("2")) {
            // Type 2 is a gift: the banner, the SVGA animation and the hot value all update. The
            // count is parsed with Integer.valueOf, so a non-numeric count throws before the
            // animation starts.
            giftShowView.sendManyGift(bean.getGift().getActor(), 0, bean.getGift().getImg(),
                    bean.getGift().getAnimateUrl(), "1", bean.getGift().getGiftId() + "", bean.getGift().getGiftName(), "", "",
                    Integer.valueOf(bean.getGift().getCount()), bean.getUserId(), bean.getUserName(), bean.getUserAvatar());
            SVGutil.loadsvganim(bean.getGift().getAnimateUrl(), svgimg, GuanzhongWatchLiveActivity.this);
            //人气值
            zb_id.setText(bean.getHotCountString() + "人气值");
        } else if (bean.getType().equals("3")) {
            //置顶消息
            zdxx_ll.setVisibility(View.VISIBLE);
            // Type 3 pins a message: the banner shows its text and sender until another type 3
            // replaces them.
            zd_text.setText(bean.getMsg());
            zd_name.setText(bean.getUserName());
        } else if (bean.getType().equals("25")) {
            //主播RTC状态停止
            SmallMicMap.clear();
            // Type 25: the host stopped connections. All slot mappings are cleared and the mode
            // reset to 0, so only role 3 keeps the connect button; if this viewer was connected,
            // the host view returns to the pulled stream.
            AllowConnection = 0;
            if (SaveUserInfo.getRtcRole() == 3) live_mic.setVisibility(View.VISIBLE);
            else live_mic.setVisibility(View.GONE);
            ztbj.setVisibility(View.GONE);
            if (micstatus == 2) {
                trtcvideoview.setVisibility(View.GONE);
                anchor_video_view.setVisibility(View.VISIBLE);
                // The acknowledgement goes out when the target account text is empty or contains
                // this account id as a substring; for a target of "a1,b2" the account b2
                // acknowledges.
                if (StringUtils.isEmpty(bean.getImTargetAccountId()) || bean.getImTargetAccountId().contains(SaveUserInfo.getAccountId())) {
                    DoMsg(bean.getMsgId());
                }
                // Camera and microphone stop before leaving, and the MLVB pull is re-entered only
                // after leaveMeeting reports code 0.
                mLiveRoom.stopCameraPreview();
                mLiveRoom.stopMicrophone();
                mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            //退出房间成功
                            mlvb.enterRoom(LiveBean.getRtcPlayUrl(), LiveBean.getRoomId(), anchor_video_view, new IMLVBLiveRoomListener.EnterRoomCallback() {
                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    }
                });
            }
            // micstatus drops to 0 also when the viewer was only pending at 1.
            micstatus = 0;
        } else if (bean.getType().equals("24")) {
            // Type 24: the host started connections. The mode is stored; in mode 2 all four tiles
            // are reset to placeholders and in mode 1 the strip is hidden. The connect button is
            // shown for every role, and a long custom toast image appears 200 px above the bottom.
            live_mic.setImageResource(R.mipmap.live_mic);
            //主播RTC状态开始
            AllowConnection = bean.getAllowConnection();
            if (bean.getAllowConnection() == 1) {
                //全员连线
                ztbj.setVisibility(View.GONE);
            } else if (bean.getAllowConnection() == 2) {
                //指定连线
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
            View view = LayoutInflater.from(this).inflate(R.layout.startmic_tip_view,null);
            ImageView img =view.findViewById(R.id.tip);
            img.setImageResource(R.mipmap.lxgn_tip);
            toast.setView(view);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

        } else if (bean.getType().equals("22")) {
            // Type 22: a user took a slot. The slot map is rebuilt from the full online list each
            // time, and it is filled before initRtc2 so onUserVideoAvailable can route other
            // users' video.
            SmallMicMap.clear();
            for (int i = 0; i < bean.getOnlines().size(); i++) {
                SmallMicMap.put(bean.getOnlines().get(i).getImUserId(), bean.getOnlines().get(i).getPosition());
            }
            //上麦
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                // The user is this viewer: acknowledge, switch the button icon, mark as connected,
                // leave the MLVB pull and join the meeting at the given slot.
                DoMsg(bean.getMsgId());
                live_mic.setImageResource(R.mipmap.closemic);
                micstatus = 2;
                mlvb.exitRoom(null);
                initRtc2(bean.getPosition());
            } else {
                // Another user joined: if this viewer is in the meeting their video starts in the
                // matching slot, any position other than 1 to 3 going to slot 4; otherwise only
                // the placeholder is hidden and unknown positions are ignored.
                if (micstatus == 2) {
                    if (bean.getPosition() == 1) {
                        mLiveRoom.startRemoteView(bean.getImUserId(), video_player1, null);
                        empty_imageview1.setVisibility(View.GONE);
                    } else if (bean.getPosition() == 2) {
                        mLiveRoom.startRemoteView(bean.getImUserId(), video_player2, null);
                        empty_imageview2.setVisibility(View.GONE);
                    } else if (bean.getPosition() == 3) {
                        mLiveRoom.startRemoteView(bean.getImUserId(), video_player3, null);
                        empty_imageview3.setVisibility(View.GONE);
                    } else {
                        mLiveRoom.startRemoteView(bean.getImUserId(), video_player4, null);
                        empty_imageview4.setVisibility(View.GONE);
                    }
                } else {
                    switch (bean.getPosition()) {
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
                        default:
                            break;
                    }
                }
            }
        } else if (bean.getType().equals("26")) {

            // Type 26: a user left a slot, and their map entry is dropped first.
            SmallMicMap.remove(bean.getImUserId());
            if (micstatus == 2) {
                // This viewer was disconnected: status, icon and views revert at once, the meeting
                // is left, and the slot placeholder returns only once MLVB is entered again; if
                // that entry fails the slot stays as it was.
                if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                    micstatus = 0;
                    live_mic.setImageResource(R.mipmap.live_mic);
                    trtcvideoview.setVisibility(View.GONE);
                    anchor_video_view.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(bean.getImTargetAccountId()) || bean.getImTargetAccountId().contains(SaveUserInfo.getAccountId())) {
                        DoMsg(bean.getMsgId());
                    }
                    mLiveRoom.stopMicrophone();
                    mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                //退出房间成功
                                mlvb.enterRoom(LiveBean.getRtcPlayUrl(), LiveBean.getRoomId(), anchor_video_view, new IMLVBLiveRoomListener.EnterRoomCallback() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        switch (bean.getPosition()) {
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
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    //停止拉取该用户画面
                    mLiveRoom.stopRemoteView(bean.getImUserId(), null);
                    // Another user left while this viewer is connected: their video stops and the
                    // slot shows its placeholder again.
                    switch (bean.getPosition()) {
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
                        default:
                            break;
                    }
                }
            } else {
                // Not connected: only the slot display is reset.
                switch (bean.getPosition()) {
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
                    default:
                        break;
                }
            }

            // In all-member mode the strip is hidden after any leave, whether or not other slots
            // remain filled.
            if (AllowConnection == 1) {
                //全员连线
                ztbj.setVisibility(View.GONE);
            }
        } else if (bean.getType().equals("23")) {//邀请连线
            // Type 23 invites one user; the acknowledgement is sent before the viewer answers.
            // Accepting calls DoMic and refusing calls disconnectAppro, both on Api.approval with
            // opType 1 or 0.
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                DoMsg(bean.getMsgId());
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
                                disconnectAppro();
                            }
                        })
                        .show();
            }

        } else if (bean.getType().equals("21")) {//拒绝连麦
            // Type 21: the host refused this viewer's application, so a pending status returns to
            // 0.
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                micstatus = 0;
                ToastUtils.showShort("主播拒绝了您的连麦申请");
                live_mic.setImageResource(R.mipmap.live_mic);
                DoMsg(bean.getMsgId());
            }
        } else if (bean.getType().equals("28")) {
            //指定静麦
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                // Type 28 mutes and 27 unmutes this viewer; isOpenMic records the choice so
                // onResume does not reopen a microphone the host closed.
                isOpenMic = false;
                ToastUtils.showShort("您已被主播闭麦");
                mLiveRoom.stopMicrophone();
                DoMsg(bean.getMsgId());
            }
        } else if (bean.getType().equals("27")) {
            //指定开麦
            if (bean.getImUserId().equals(SaveUserInfo.getIMUserId())) {
                isOpenMic = true;
                Toast.makeText(this, "主播打开你的麦克风", Toast.LENGTH_SHORT).show();
                mLiveRoom.startMicrophone();
                DoMsg(bean.getMsgId());
            }
        } else if (bean.getType().equals("29")) {
            //关闭直播
            Intent intent = new Intent(this, LiveEndActivity.class);
            // Type 29 ends the broadcast: LiveEndActivity gets hot value, duration and user count,
            // then exitLive releases the player, meeting and IM group before this screen finishes.
            intent.putExtra("hot", bean.getLiveInfo().getHotString());
            intent.putExtra("time", bean.getLiveInfo().getDuration());
            intent.putExtra("num", bean.getLiveInfo().getUserCount());
            startActivity(intent);
            exitLive();
            finish();
        } else if (bean.getType().equals("30")) {
            //出现购物袋
            if (bean.getGoodsCount() == 1) {
                // Type 30 shows the bag and a tip only when the goods count is exactly 1; type 31
                // hides it only at 0, so other counts leave it unchanged.
                Glide.with(GuanzhongWatchLiveActivity.this).load(R.mipmap.live_gwd_webp).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(live_shoping);
                live_shoping.setVisibility(View.VISIBLE);
                Toast toast=new Toast(this);
                View view = LayoutInflater.from(this).inflate(R.layout.startmic_tip_view,null);
                ImageView img =view.findViewById(R.id.tip);
                img.setImageResource(R.mipmap.sjxkc_tip);
                toast.setView(view);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }

        } else if (bean.getType().equals("31")) {
            //隐藏购物袋
            if (bean.getGoodsCount() == 0) {
                live_shoping.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Declines an invitation by posting opType 0 to Api.approval for this account; on success
     * micstatus returns to 0 and the icon resets. DoMic sends the same body with opType 1.
     */
    private void disconnectAppro() {
        DoMicBean doMicBean = new DoMicBean();
        doMicBean.setImGroupId(LiveBean.getImGroupId());
        doMicBean.setRoomId(LiveBean.getRoomId());
        doMicBean.setOpType(0);
        doMicBean.setUserId(SaveUserInfo.getAccountId());
        String upjson = GsonUtils.toJson(doMicBean);
        OkGo.<String>post(Api.approval)
                .headers("Authorization", Api.getHeads())
                .upJson(upjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        micstatus = 0;
                        live_mic.setImageResource(R.mipmap.live_mic);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * showGiftView opens the gift panel by simulating a click on live_lw, and cancelMic resets the
     * connect state to idle; other strings are ignored. EventBus picks between the two
     * showGiftView methods by event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(String msg) {
        if ("showGiftView".equals(msg)) {
            live_lw.performClick();
        } else if ("cancelMic".equals(msg)) {
            micstatus = 0;
            live_mic.setImageResource(R.mipmap.live_mic);
        }
    }

    /**
     * Shows or hides the bg overlay on two result codes, 2003 hiding and -2301 showing it; any
     * other code leaves it as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(LiveResultEvent msg) {
        if (msg.getCode() == 2003) {
            //隐藏
            bg.setVisibility(View.GONE);
        } else if (msg.getCode() == -2301) {
            //显示
            bg.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataRoom(RoomInfoImBean bean) {
        // Refreshes for other groups are ignored; the member count is formatted by
        // Wan.intChange2Str and the hot value replaces the header text.
        if (!bean.getGroupId().equals(LiveBean.getImGroupId()))
            return;
        roomnum.setText(Wan.intChange2Str(bean.getRoomInfo().getData().getTotalMember()));
        zb_id.setText(bean.getRoomInfo().getData().getHotString() + "人气值");
        // Up to three ranking avatars are filled in. Slots beyond the current list are hidden.
        if (bean.getRoomInfo().getData().getVoteRank().size() > 0) {
            Glide.with(this).load(bean.getRoomInfo().getData().getVoteRank().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx1);
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (bean.getRoomInfo().getData().getVoteRank().size() > 1) {
            Glide.with(this).load(bean.getRoomInfo().getData().getVoteRank().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx2);
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (bean.getRoomInfo().getData().getVoteRank().size() > 2) {
            Glide.with(this).load(bean.getRoomInfo().getData().getVoteRank().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx3);
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
    }

    /**
     * Acknowledges an IM message by posting its id to Api.msgreceived; the reply is ignored. It is
     * called only from Msg branches of the connect flow.
     */
    private void DoMsg(String msgId) {
        String body = "{\"msgId\":\"" + msgId + "\"}";
        OkGo.<String>post(Api.msgreceived)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Pauses Glide loads and marks the pause so onResume restores camera and microphone; mLiveRoom
     * is null only before enterRoom has run.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
        pauseEnterResume = true;
        if(mLiveRoom!=null){
            mLiveRoom.stopCameraPreview();
            mLiveRoom.stopMicrophone();
        }

    }



    /**
     * Releases the EventBus subscription, the star timer, the meeting delegate and the SoundPool.
     * Leaving the meeting and the pull is done by exitLive, not here.
     */
    @Override
    protected void onDestroy() {
        if (playerHandler != null) {
            playerHandler = null;
        }

        unRegisterEventBus();
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (mLiveRoom != null) {
            mLiveRoom.setDelegate(null);
        }

        super.onDestroy();
        if (mSoundPoll != null) {
            mSoundPoll.unload(soundPai);
            mSoundPoll.release();
        }

        // Stops background music whose id was stored under playsongID, only when that id is zero
        // or more, then resets it to -1 and playsong to false so later checks skip it.
        if (SPUtils.getInstance().getInt("playsongID") >= 0) {
            TRTCCloud trtcCloud = TRTCCloud.sharedInstance(this);
            trtcCloud.getAudioEffectManager().stopPlayMusic(SPUtils.getInstance().getInt("playsongID"));
            SPUtils.getInstance().put("playsongID", -1);
            SPUtils.getInstance().put("playsong", false);
        }
    }

    /**
     * The back key leaves the room first and then passes the event on, so the default back
     * handling still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //直接退出房间
            exitLive();

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Regaining focus reapplies full screen in landscape through updatePlayerViewMode.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * One ButterKnife click handler for every listed view, dispatched by id.
     */
    @OnClick({R.id.more, R.id.live_close, R.id.live_dm, R.id.closelive, R.id.live_lw, R.id.live_mic, R.id.empty_imageview1,
            R.id.empty_imageview2, R.id.empty_imageview3, R.id.empty_imageview4, R.id.live_fx, R.id.turn, R.id.attention,
            R.id.live_shoping,R.id.staricon_ll,R.id.mic,R.id.mic_img,R.id.pai_img,R.id.playbgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more:
                MoreView moreView = MoreView.newInstance();
                moreView.setTRTCRoom(mLiveRoom);
                moreView.show(getSupportFragmentManager(), "");
                break;
            // Both close buttons call exitLive and nothing else.
            case R.id.live_close:
            case R.id.closelive:
                exitLive();
                break;
            case R.id.live_lw:
                // Opens the gift panel for this room; its finish callback puts the returned hot
                // value in the header.
                GiftView giftView = GiftView.newInstance("", true, "1");
                giftView.setAnchorId("");
                giftView.setRoomType(roomType);
                giftView.setGiftShowView(giftShowView);
                giftView.setRoomId(LiveBean.getRoomId());
                giftView.setFinsihlistener(new GiftView.sendGiftFinsih() {
                    @Override
                    public void giftloadfinish(String s) {
                        zb_id.setText(s + "人气值");
                    }
                });
                giftView.show(getSupportFragmentManager(), "");
                break;
            // Tapping an empty slot goes through micstatus with that slot number, which is used
            // only when the viewer is idle.
            case R.id.empty_imageview1:
                micstatus(1);
                break;
            case R.id.empty_imageview2:
                micstatus(2);
                break;
            case R.id.empty_imageview3:
                micstatus(3);
                break;
            case R.id.empty_imageview4:
                micstatus(4);
                break;
            case R.id.live_mic:
                // Role 3 opens a management view: LiveMicOtherView when connections are off (mode
                // 0), otherwise LmglView. Other roles go through micstatus with slot 1, so
                // applying from this button always asks for slot 1.
                if (SaveUserInfo.getRtcRole() == 3) {
                    //在管
                    if (AllowConnection == 0) {
                        LiveMicOtherView.newInstance(LiveBean.getImGroupId(), LiveBean.getRoomId()).show(getSupportFragmentManager(), "");
                    } else
                        new XPopup.Builder(this)
                                .isViewMode(true)
                                .moveUpToKeyboard(false)
                                .asCustom(new LmglView(this, LiveBean.getRoomId(), LiveBean.getImGroupId(), 1))
                                .show();
                } else {
                    micstatus(1);
                }

                break;
            case R.id.live_fx:
                //分享
                LiveShareBean shareBean = new LiveShareBean();
                // Builds the share request JSON with asmName 直播分享 and the room id and hands it to
                // CommonShareUtil.
                LiveShareBean.ParamDataBean paramDataBean = new LiveShareBean.ParamDataBean();
                paramDataBean.setRoomid(LiveBean.getRoomId());
                shareBean.setAsmName("直播分享");
                shareBean.setParamData(paramDataBean);
                String json = GsonUtils.toJson(shareBean);
                CommonShareUtil.getCommonShareUtil().startShare(this, json);
                break;
            case R.id.live_dm:
                // Shows the dialog initInpitdialog created for this role; the other one stays
                // null.
                if (SaveUserInfo.getRtcRole() == 3) {
                    zcrLiveInputDialog.show();
                } else
                    alivcInputTextDialog.show();
                break;
            case R.id.attention:
                // Follows the host with the account id saved by getRoomInfo; success hides the
                // button.
                Attention(ZbId, attention);
                break;
            case R.id.turn://举手
                TeacherTurn();
                break;
            case R.id.live_shoping:
                //购物车
                new XPopup.Builder(this)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new GwkcView(this, LiveBean.getRoomId()))
                        .show();
                break;
            case R.id.staricon_ll://小星星
                // Adds a floating star, spins ls_smy once over 1000 ms and hides it with ls_tv
                // when the spin ends, then updates the combo.
                starview.addImageView();
                ls_smy.setVisibility(View.VISIBLE);
                ls_tv.setVisibility(View.VISIBLE);
                RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
                long currentTime = System.currentTimeMillis();
                // Taps are compared with the previous tap, not the first: taps at 0, 400 and 900
                // ms give count 1, 2 and 3, while a tap 1200 ms after the last restarts at 1.
                // firstTime starts at 0, so the very first tap always gives 1.
                if (currentTime - firstTime <= interval) {
                    count++;
                } else {
                    count = 1;
                }
                // delay restarts the one-second timer, so the combo is sent only after a full
                // second without taps.
                delay();
                firstTime = currentTime;
                break;
            case R.id.mic:
                // Opens a web dialog on the Api.straw page.
                WebViewDialog webViewDialog = WebViewDialog.newInstance(Api.straw);
                webViewDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.pai_img:
                // Only role 5 can use this, and only once per screen: isTurnPublic blocks later
                // taps after turnServer(5) is sent and the icon changes.
                if (SaveUserInfo.getRtcRole()==5&&!isTurnPublic) {
                    isTurnPublic = true;
                    turnServer(5);
                    pai_img.setImageResource(R.mipmap.already_turn);
                }
                break;
            case R.id.playbgm:
                //播放停止
                if (bgmtype == 2) {
                    // Toggles between 2 and 1 and sends the new value; 1 shows the stop icon and 2
                    // the play icon.
                    bgmtype = 1;
                    playbgm.setImageResource(R.mipmap.stop_mu);
                } else {
                    bgmtype = 2;
                    playbgm.setImageResource(R.mipmap.playbgm);
                }
                ControlBGM(bgmtype);
                break;
        }
    }

    /**
     * Debounces star taps: any pending task and timer are cancelled and a new Timer fires once
     * after interval ms. The task runs on the timer's own thread, so it only posts a message, and
     * the handler from initView does the balance check and gift request on the main thread.
     */
    private void delay() {
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                handler.sendMessage(message);
            }
        };
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        delayTimer = new Timer();
        delayTimer.schedule(task, interval);
    }

    /**
     * Routes a connect request by state: idle (0) offers a one-item menu whose choice applies for
     * the given slot through StartMic, pending (1) reopens the waiting popup, and any other value
     * asks to confirm disconnecting.
     */
    private void micstatus(int Micposition) {
        if (micstatus == 0) {
            //未上麦，申请麦位列表
            List<String> data = new ArrayList<>();
            data.add("视频连线");
            new MenuDialog.Builder(this)
                    .setList(data)
                    .setDialogTitle("")
                    .setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String data) {
                            StartMic(Micposition);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        } else if (micstatus == 1) {
            new XPopup.Builder(this)
                    .isViewMode(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new OneWithOneLineView(this, LiveBean.getAvatar(), LiveBean.getImGroupId(), LiveBean.getRoomId()))
                    .show();
        } else {//取消麦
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
                            disconnect();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Asks the server to end this viewer's connection. It changes no local state; Msg resets it on
     * a type 26 message naming this viewer or on type 25.
     */
    private void disconnect() {
        RoomConnectBean bean = new RoomConnectBean();
        bean.setImGroupId(LiveBean.getImGroupId());
        bean.setAccountId(SaveUserInfo.getAccountId());
        bean.setRoomId(LiveBean.getRoomId());
        String uguanJson = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.roomdisconnect)
                .headers("Authorization", Api.getHeads())
                .upJson(uguanJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (moudle.isSuccess()) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Applies for the given slot. On a successful reply the status becomes pending (1), the
     * waiting popup opens and the button switches to an animated icon with live_mic as fallback; a
     * failed reply leaves the state idle.
     */
    private void StartMic(int position) {
        RoomConnectBean bean = new RoomConnectBean();
        bean.setImGroupId(LiveBean.getImGroupId());
        bean.setAccountId(SaveUserInfo.getAccountId());
        bean.setRoomId(LiveBean.getRoomId());
        bean.setPosition(position);
        String uguanJson = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.roomconnect)
                .headers("Authorization", Api.getHeads())
                .upJson(uguanJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (moudle.isSuccess()) {
                            micstatus = 1;
                            //获取
                            new XPopup.Builder(GuanzhongWatchLiveActivity.this)
                                    .isViewMode(true)
                                    .moveUpToKeyboard(false)
                                    .asCustom(new OneWithOneLineView(GuanzhongWatchLiveActivity.this, LiveBean.getAvatar(), LiveBean.getImGroupId(), LiveBean.getRoomId()))
                                    .show();
                            // Glide.with throws for a destroyed activity, and the reply can arrive
                            // after the screen closed, so the icon load is skipped then.
                            if (!isDestroyed()) {
                                Glide.with(GuanzhongWatchLiveActivity.this).load(R.mipmap.live_mic_webp).addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).error(R.mipmap.live_mic).into(live_mic);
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
     * Joins the TRTC meeting at the given slot right after the MLVB pull is exited, from the type
     * 22 handler or DoMic. On success it shows the own camera in that slot, opens the microphone,
     * shows the host from the meeting in trtcvideoview and fetches the other occupied slots.
     */
    private void initRtc2(int MicPosition) {
        ztbj.setVisibility(View.VISIBLE);
        // In all-member mode only the first tile frame stays visible.
        if (AllowConnection == 1) {
            frameLayout2.setVisibility(View.GONE);
            frameLayout3.setVisibility(View.GONE);
            frameLayout4.setVisibility(View.GONE);
        }

        // Sets the name and avatar other members see before entering; the callback argument is
        // null.
        mLiveRoom.setSelfProfile(SaveUserInfo.getNickName(), SaveUserInfo.getUserImg(), null);
        mLiveRoom.enterMeeting(LiveBean.getRtcRoomId(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {//登陆房间成功
                    Log.i("qwer", "加入RTC成功=MicPosition=" + MicPosition);
                    // Own preview goes into slot 1 to 3 by position and any other value, including
                    // 4, into slot 4; the front camera is used.
                    if (MicPosition == 1) {
                        video_player1.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player1);
                        empty_imageview1.setVisibility(View.GONE);
                    } else if (MicPosition == 2) {
                        video_player2.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player2);
                        empty_imageview2.setVisibility(View.GONE);
                    } else if (MicPosition == 3) {
                        video_player3.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player3);
                        empty_imageview3.setVisibility(View.GONE);
                    } else {
                        video_player4.setVisibility(View.VISIBLE);
                        mLiveRoom.startCameraPreview(true, video_player4);
                        empty_imageview4.setVisibility(View.GONE);
                    }
                    // The microphone opens on entry regardless of isOpenMic; beauty is set to
                    // style 1 at level 6.
                    mLiveRoom.startMicrophone();
                    mLiveRoom.getBeautyManager().setBeautyStyle(1);
                    mLiveRoom.getBeautyManager().setBeautyLevel(6);
                    // The host now comes from the meeting, so the pulled-stream view is hidden.
                    trtcvideoview.setVisibility(View.VISIBLE);
                    anchor_video_view.setVisibility(View.GONE);
                    mLiveRoom.startRemoteView(LiveBean.getImUserId(), trtcvideoview, null);
                    // Users already connected are fetched after entering so their views can start.
                    getRtcPosition();
                } else {//登陆失败
                    ToastUtils.showShort("加入连麦失败==" + code + ",失败原因==" + msg);
                }
            }
        });
        //设置连麦监听
        mLiveRoom.setDelegate(new TRTCMeetingDelegate() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRoomDestroy(String s) {

            }

            @Override
            public void onUserEnterRoom(String s) {

            }

            @Override
            public void onUserLeaveRoom(String s) {

            }

            // The delegate is set right after enterMeeting is called. Host video goes to the big
            // view; others are placed by SmallMicMap, slot 4 for positions other than 1 to 3. A
            // user missing from the map makes the Integer unboxing throw, the catch swallows it
            // and no view starts for that user.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (available) {
                    if (userId.equals(LiveBean.getImUserId())) {
                        mLiveRoom.startRemoteView(userId, trtcvideoview, null);
                    } else {
                        try {
                            if (SmallMicMap.get(userId) == 1) {
                                mLiveRoom.startRemoteView(userId, video_player1, null);
                            } else if (SmallMicMap.get(userId) == 2) {
                                mLiveRoom.startRemoteView(userId, video_player2, null);
                            } else if (SmallMicMap.get(userId) == 3) {
                                mLiveRoom.startRemoteView(userId, video_player3, null);
                            } else {
                                mLiveRoom.startRemoteView(userId, video_player4, null);
                            }
                        } catch (Exception e) {
                        }

                    }
                } else {
                    //停止拉流
                    mLiveRoom.stopRemoteView(userId, null);
                }
            }

            @Override
            public void onUserVolumeUpdate(String s, int i) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> list) {

            }

            @Override
            public void onUserAudioAvailable(String s, boolean b) {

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

            @Override
            public void onRecvRoomTextMsg(String s, TRTCMeetingDef.UserInfo userInfo) {

            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, TRTCMeetingDef.UserInfo userInfo) {
                // Custom meeting messages are only logged.
                Log.i("qwer", "onRecvRoomCustomMsg===" + cmd + "-message==" + message);
            }
        });
    }

    /**
     * Fetches up to 100 connected users of this room (page 1, isConnected 1) and starts each one's
     * video in its slot; positions outside 1 to 4 are skipped, and a failed or empty reply changes
     * nothing.
     */
    private void getRtcPosition() {
        LmlbBean lmlbBean = new LmlbBean();
        LmlbBean.QueryBean bean = new LmlbBean.QueryBean();
        bean.setRoomId(LiveBean.getRoomId());
        bean.setIsConnected(1);
        lmlbBean.setPage(1);
        lmlbBean.setPageSize(100);
        lmlbBean.setQuery(bean);
        String uguanJson = GsonUtils.toJson(lmlbBean);
        OkGo.<String>post(Api.microphoneusers)
                .headers("Authorization", Api.getHeads())
                .upJson(uguanJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LmlbMoudle moudle = GsonUtils.fromJson(s, LmlbMoudle.class);
                        if (moudle.isSuccess()) {
                            if (moudle.getData().size() > 0) {
                                for (int i = 0; i < moudle.getData().size(); i++) {
                                    switch (moudle.getData().get(i).getPosition()) {
                                        case 1:
                                            video_player1.setVisibility(View.VISIBLE);
                                            empty_imageview1.setVisibility(View.GONE);
                                            mLiveRoom.startRemoteView(moudle.getData().get(i).getImUserId(), video_player1, null);
                                            break;
                                        case 2:
                                            video_player2.setVisibility(View.VISIBLE);
                                            empty_imageview2.setVisibility(View.GONE);
                                            mLiveRoom.startRemoteView(moudle.getData().get(i).getImUserId(), video_player2, null);
                                            break;
                                        case 3:
                                            video_player3.setVisibility(View.VISIBLE);
                                            empty_imageview3.setVisibility(View.GONE);
                                            mLiveRoom.startRemoteView(moudle.getData().get(i).getImUserId(), video_player3, null);
                                            break;
                                        case 4:
                                            video_player4.setVisibility(View.VISIBLE);
                                            empty_imageview4.setVisibility(View.GONE);
                                            mLiveRoom.startRemoteView(moudle.getData().get(i).getImUserId(), video_player4, null);
                                            break;
                                        default:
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
     * The value goes as a JSON string, so bgmtype 1 posts {"val":"1"}; the reply is only logged.
     */
    private void ControlBGM(int bgmtype) {
        String body = "{\"val\":\"" + bgmtype + "\"}";
        OkGo.<String>post(Api.Bgm_anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer", s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Shows the open_mic icon and sends turn type 2.
     */
    private void TeacherTurn() {
        //老师举手
        mic_img.setVisibility(View.VISIBLE);
        mic_img.setImageResource(R.mipmap.open_mic);
        turnServer(2);
    }

    /**
     * Posts a turn request of the given type with this user's avatar, nickname and own room id
     * plus the constant singerRoomId; types 2 and 5 are used in this class. The reply is ignored.
     */
    private void turnServer(int type) {
        TeacherTurnBean teacherTurnBean = new TeacherTurnBean();
        teacherTurnBean.setRoomId(singerRoomId);
        teacherTurnBean.setTeacherAvart(SaveUserInfo.getUserImg());
        teacherTurnBean.setTeacherName(SaveUserInfo.getNickName());
        teacherTurnBean.setTeachRoomId(SaveUserInfo.getRoomId());
        teacherTurnBean.setTrunType(type);
        String upjson = GsonUtils.toJson(teacherTurnBean);
        Log.i("qwer", upjson);
        OkGo.<String>post(Api.teacherturn)
                .headers("Authorization", Api.getHeads())
                .upJson(upjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Posts the account id to Api.userflow_Add; on success a toast confirms and the given image is
     * hidden.
     */
    private void Attention(String AccountId, ImageView img) {
        String body = "{\"flowAccountId\": \"" + AccountId + "\"}";
        OkGo.<String>post(Api.userflow_Add)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showShort("关注成功");
                        img.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Reapplies full screen and refreshes the star balance, and after a pause restores media: the
     * microphone opens only if the viewer is connected and not muted by the host, otherwise it
     * stays stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
        getStarNum();
        try {
            if (pauseEnterResume) {
                pauseEnterResume = false;
                if (isOpenMic && micstatus == 2) {
                    mLiveRoom.startMicrophone();
                } else {
                    mLiveRoom.stopMicrophone();
                }
                // Camera preview restarts in this viewer's slot from SmallMicMap, positions other
                // than 1 to 3 going to slot 4; without an entry the null Integer unboxing throws
                // and the catch skips the preview.
                if (SmallMicMap.get(SaveUserInfo.getIMUserId()) == 1) {
                    mLiveRoom.startCameraPreview(true, video_player1);
                } else if (SmallMicMap.get(SaveUserInfo.getIMUserId()) == 2) {
                    mLiveRoom.startCameraPreview(true, video_player2);
                } else if (SmallMicMap.get(SaveUserInfo.getIMUserId()) == 3) {
                    mLiveRoom.startCameraPreview(true, video_player3);
                } else {
                    mLiveRoom.startCameraPreview(true, video_player4);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the balance, caches vot and balance and shows vot as the plain number, so 150 shows
     * as 150 here; a reply that does not parse is ignored.
     */
    private void getStarNum() {
        OkGo.<String>get(Api.balance)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BalanceMoudle moudle = GsonUtils.fromJson(s, BalanceMoudle.class);
                            SPUtils.getInstance().put("vot", moudle.getData().getVot());
                            start_num.setText("" + moudle.getData().getVot());
                            SPUtils.getInstance().put("balancenum", moudle.getData().getBalance());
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
     * 更新播放模式
     */
    private void updatePlayerViewMode() {
        // Only in landscape, and not on the devices listed in isStrangePhone, is full screen set
        // again; portrait leaves the window flags untouched.
        int mOrientation = this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 判断是否是特殊机型
     */
    protected boolean isStrangePhone() {
        // && binds tighter than ||, so each manufacturer check applies only to its own device
        // name: V4 counts only from the first named manufacturer and m1metal only from the second,
        // while the other five device names match from any maker.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "hermes".equalsIgnoreCase(android.os.Build.DEVICE) || "V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Only one of the two dialogs is created, chosen by role in initInpitdialog.
     */
    private LiveInputDialog alivcInputTextDialog;
    private ZbLiveInputDialog zcrLiveInputDialog;

    private void initInpitdialog() {
        // Role 3 gets the dialog with a pin option; every other role gets the plain dialog.
        if (SaveUserInfo.getRtcRole() == 3) {
            zcrLiveInputDialog = new ZbLiveInputDialog(this, "");
            zcrLiveInputDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean topping) {
                    // Replaces each listed word found in the trimmed message with ** in the full
                    // message, whatever the word's length: with the word abc, xabcx becomes x**x.
                    // Empty entries are skipped since every text contains the empty string.
                    for (int j = 0; j < mgcList.size(); j++) {
                        if (!StringUtils.isEmpty(mgcList.get(j))) {
                            if (msg.trim().contains(mgcList.get(j))) {
                                //敏感词
                                msg = msg.replace(mgcList.get(j), "**");
                            }
                        }
                    }
                    GiftIMBean giftIMBean = new GiftIMBean();
                    giftIMBean.setUserId(SaveUserInfo.getIMUserId());

                    giftIMBean.setUserName(SaveUserInfo.getNickName());
                    giftIMBean.setMsg(msg);
                    giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    giftIMBean.setTopping(topping);
                    giftIMBean.setIsAnchor(false);
                    giftIMBean.setGroupId(LiveBean.getImGroupId());
                    if (topping) {
                        //置顶
                        giftIMBean.setType("3");
                        // A pinned message is type 3 and shows in the local pin banner at once,
                        // and it goes through the shorter Sendmsg form that takes no list; an
                        // unpinned one is type 4 and is sent with the list, adapter and view.
                        zdxx_ll.setVisibility(View.VISIBLE);
                        zd_text.setText(msg);
                        zd_name.setText(SaveUserInfo.getNickName());
                    } else {
                        giftIMBean.setType("4");
                    }
                    String json = GsonUtils.toJson(giftIMBean);
                    if (topping) {
                        LiveUtils.Sendmsg(false, json, SaveUserInfo.getNickName());
                    } else {
                        LiveUtils.Sendmsg(false, json, SaveUserInfo.getNickName(), chatlist, adapter, null, "", "", rl);
                    }
                }
            });
        } else {
            alivcInputTextDialog = new LiveInputDialog(this, "");
            alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    //获取信息
                    for (int j = 0; j < mgcList.size(); j++) {
                        if (!StringUtils.isEmpty(mgcList.get(j))) {
                            if (msg.trim().contains(mgcList.get(j))) {
                                //敏感词
                                msg = msg.replace(mgcList.get(j), "**");
                            }
                        }
                    }
                    GiftIMBean giftIMBean = new GiftIMBean();
                    // The type follows the role: role 1 sends 7, 2 sends 5, 3 sends 4, 5 sends 11,
                    // and any other role 1.
                    if (SaveUserInfo.getRtcRole() == 1) {
                        giftIMBean.setType("7");
                    } else if (SaveUserInfo.getRtcRole() == 2) {
                        giftIMBean.setType("5");
                    } else if (SaveUserInfo.getRtcRole() == 3) {
                        //在管
                        giftIMBean.setType("4");
                    }else if (SaveUserInfo.getRtcRole() == 5) {
                        //点唱批示
                        giftIMBean.setType("11");
                    } else {
                        giftIMBean.setType("1");
                    }
                    giftIMBean.setUserId(SaveUserInfo.getIMUserId());

                    giftIMBean.setUserName(SaveUserInfo.getNickName());
                    giftIMBean.setMsg(msg);
                    giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    giftIMBean.setGroupId(LiveBean.getImGroupId());
                    LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean), "阿明", chatlist, adapter, null, "", "", rl);
                }
            });
        }
    }

    /**
     * Stops the MLVB pull and exits its room, stops camera and microphone, leaves the meeting
     * without waiting for a result and quits the IM group. Called from the close buttons, the back
     * key and the type 29 message; it does not finish the activity itself.
     */
    private void exitLive() {
        mlvb.quitRomm(anchor_video_view);
        mlvb.exitRoom(null);

        CloseMicAndView();
        mLiveRoom.leaveMeeting(null);
        LiveUtils.quitGroup(LiveBean.getRoomId(), this);
    }

    /**
     * Requests a share poster for the given song id and opens the share dialog with the first
     * result row; any parse problem, missing field or empty table throws inside the try and no
     * dialog appears.
     */
    public void getShareImg(String RaceId, String smallTitle, String smallText, String smallIconUrl) {
        AnonymousBean shareBean = new AnonymousBean();
        AnonymousBean.ParamDataBean paramDataBean = new AnonymousBean.ParamDataBean();
        paramDataBean.setSongId(RaceId);
        shareBean.setAsmName("比赛直播海报生成");
        shareBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(shareBean);
        OkGo.<String>post(Api.anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            AnonymousMoudle moudle = GsonUtils.fromJson(s, AnonymousMoudle.class);
                            showShareDialog(moudle.getResult().getResultData().getResultTable().get(0).getResultUrl(), smallTitle, smallText, moudle.getResult().getResultData().getResultTable().get(0).getSongId(), smallIconUrl, moudle.getResult().getResultData().getResultTable().get(0).getShareLink());
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    private void showShareDialog(String shareImg, String smallTitle, String smallText, String RaceId, String smallIconUrl, String ShareTargetUrl) {
        // The share dialog gets roomType + 1, so the default room type 1 passes 2.
        ShareDialog.Builder builder = new ShareDialog.Builder(this, shareImg, 0, roomType + 1);
        builder.setSmallTotle(smallTitle)
                .setSmallText(smallText)
                .setSongId(RaceId)
                .setSmallWxUrl(smallIconUrl)
                .setCopyUrl(ShareTargetUrl)
                .setShareUrl(shareImg)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // Saving the poster first requests MANAGE_EXTERNAL_STORAGE; when granted
                        // DownloadImg saves it and a toast reports it, and a denial shows the same
                        // failure toast whether or not it is permanent.
                        XXPermissions.with(GuanzhongWatchLiveActivity.this)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        DownloadImg.down(shareImg, MyApplication.getInstance(), new DownloadImg.downImg() {
                                            @Override
                                            public void Ok() {
                                                ToastUtil.toastShortMessage("保存到相册");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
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
     * Stops camera preview and microphone in the meeting; used by exitLive.
     */
    private void CloseMicAndView() {
        mLiveRoom.stopCameraPreview();
        mLiveRoom.stopMicrophone();
    }

    /**
     * Sends a star gift of the combo size with gift id 1. Code 200 updates the hot value and both
     * the shown and cached star balance from the reply; any other code toasts the server message.
     * It uses a plain StringCallback rather than ResCallback, and parse errors are swallowed.
     */
    public void giveLiveGift(int count) {
        LiveGiftBean bean = new LiveGiftBean();
        bean.setId("1");
        bean.setCount(count);
        bean.setRoomId(LiveBean.getRoomId());
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.livevote_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer","sl=="+s);

                        try {
                            VoteGiftMoudle moudle = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                            if (moudle.getCode() == 200) {
                                zb_id.setText(moudle.getData().getTotalCountString() + "人气值");
                                start_num.setText("" + moudle.getData().getBalance().getVot());
                                //扣款成功
                                SPUtils.getInstance().put("vot", moudle.getData().getBalance().getVot());
                            } else {
                                ToastUtil.toastShortMessage(moudle.getMessage());
                                //扣款失败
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
     * Confirm opens the Api.Work page in WebActivity with a white background; cancel only closes.
     */
    private void balanceDialog(String msg, String suretext) {
        new MessageDialog.Builder(this)
                .setMessage(msg)
                .setMessageSize(16)
                .setConfirm(suretext)
                .setConfirmTextColor(Color.parseColor("#FF4A40"))
                .setConfirmTextSize(18)
                .setCancel("我知道了")
                .setCancelTextColor(Color.parseColor("#262020"))
                .setCancelTextSize(18)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        Intent intent = new Intent(GuanzhongWatchLiveActivity.this, WebActivity.class);
                        intent.putExtra("webUrl", Api.Work);
                        intent.putExtra("bgColor", "#ffffff");
                        intent.putExtra("backColorIsWrite", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
    /**
     * Fades the top of the chat list: onDraw saves an offscreen layer before rows are drawn, and
     * onDrawOver, which runs after them, masks that layer with a gradient and restores it onto the
     * canvas. The two overrides stay paired through layerId; without the save in onDraw the
     * restore has no layer to composite.
     */
    public void doTopGradualEffect(){
        if(rl == null) {
            return;
        }
        mPaint = new Paint();
        // DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's
        // alpha.
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        //设置渐变色
        linearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.TRANSPARENT, Color.BLACK}
                , null, Shader.TileMode.CLAMP);
        // The gradient runs from transparent at y 0 to opaque black at y 100 and CLAMP keeps it
        // opaque below, so a row at y 50 is about half visible and rows below 100 are unchanged.
        rl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                // Masks only the top 200 px; from 100 px down the mask is already fully opaque.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                // Restoring the layer saved in onDraw composites the masked rows onto the canvas.
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // The layer covers the whole list, and its id is kept for onDrawOver.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint,
                        Canvas.ALL_SAVE_FLAG
                );
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }
    /**
     * Accepts an invitation with opType 1; on success the viewer becomes connected (2), leaves the
     * MLVB pull and joins the meeting at the slot the server returns.
     */
    private void DoMic() {
        DoMicBean bean = new DoMicBean();
        bean.setImGroupId(LiveBean.getImGroupId());
        bean.setRoomId(LiveBean.getRoomId());
        bean.setOpType(1);
        bean.setUserId(SaveUserInfo.getAccountId());
        String upjson = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.approval)
                .headers("Authorization", Api.getHeads())
                .upJson(upjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApprovalMoudle moudle = GsonUtils.fromJson(s, ApprovalMoudle.class);
                        if (moudle.isSuccess()) {
                            micstatus = 2;
                            mlvb.exitRoom(null);
                            initRtc2(moudle.getData().getPosition());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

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
}
