/*
 * Runs a live singing-contest room screen. It joins a TRTC meeting and shows the singer and up to
 * four tutor video slots, a chat list, a scrolling notice bar and a public-review progress bar.
 * Room events arrive as GiftIMBean objects over EventBus, and Msg switches on their type to update
 * the stage, the tutor slots and the bar. OkGo requests fetch room data and send turns, gifts,
 * follows, mutes and BGM state. The RTC role stored in SaveUserInfo decides which controls appear
 * and whether this client publishes its own camera. onDestroy and the exit paths leave the meeting
 * and stop local capture.
 */
package com.hjq.singchina.live.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyApplication;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SvgComplectInterface;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AnonymousBean;
import com.hjq.singchina.http.model.AnonymousMoudle;
import com.hjq.singchina.http.model.ForbidsendmsgBean;
import com.hjq.singchina.http.model.RTCPlayerMoudle;
import com.hjq.singchina.http.model.RoomIdMoudle;
import com.hjq.singchina.http.model.TMRoomMoudle;
import com.hjq.singchina.http.model.TeacherTurnBean;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.TmRoomMoudle;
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
import com.hjq.singchina.other.MarqueeViewAdapter;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.GiftView;
import com.hjq.singchina.widget.MoreView;
import com.hjq.singchina.widget.StarGiftView;
import com.hjq.singchina.widget.WebViewDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.stx.xmarqueeview.XMarqueeView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *直播播放界面
 *
 */
public class NewPlayerSkinActivity extends AppCompatActivity implements IMLVBLiveRoomListener {
    /**
     * Gift id that giveLiveGift sends as a single star vote; it is passed as a string to
     * VoteGiftBean.setId.
     */
    public static final String STAR_LIVEID = "1001";
    /**
     * Room data from the TMRoomMoudle intent extra. onCreate reads its group id right away, and
     * its room id, title and avatar are later used for mutes, gifts and sharing, so the activity
     * expects this extra to be present.
     */
    private TMRoomMoudle.DataBean LiveBean;
    /**
     * Backing list of the chat adapter. initRl puts the welcome notice in first, and convert
     * colours that row by its adapter position 0. LiveUtils adds incoming and sent lines to the
     * same list.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    @BindView(R.id.rl)
    RecyclerView rl;
    private LiveUtils liveUtils;
    private MyQuickAdapter<live_chat_bean> adapter;

    @BindView(R.id.trview)
    LiveTopAndRightView trview;


    /**
     * Room data from the roomIdMoudle extra; onCreate reads only its tutor list, to fill
     * teacherIdList and the name labels.
     */
    private RoomIdMoudle.DataBean rtcRoomBean;

    @BindView(R.id.playbgm)
    ImageView playbgm;
    @BindView(R.id.video_player1)
    TXCloudVideoView video_player1;   //播放器视图
    @BindView(R.id.video_player2)
    TXCloudVideoView video_player2;   //播放器视图
    @BindView(R.id.video_player3)
    TXCloudVideoView video_player3;   //播放器视图
    @BindView(R.id.video_player4)
    TXCloudVideoView video_player4;   //播放器视图
    @BindView(R.id.teacher_name1)
    TextView teacher_name1;
    @BindView(R.id.teacher_name2)
    TextView teacher_name2;
    @BindView(R.id.teacher_name3)
    TextView teacher_name3;
    @BindView(R.id.teacher_name4)
    TextView teacher_name4;

    /**
     * Tutor room ids in slot order. Index i names the tutor shown in teacherView i and
     * teacherNameTv i, so indexOf on this list gives a tutor's video slot. onCreate stores at most
     * four ids, matching the four views.
     */
    private List<String> teacherIdList = new ArrayList<>();//顺序
    /**
     * Masks over the tutor slots. It has only three entries, so slot 3 (video_player4) has no
     * mask, and every lookup first checks the index against this list's size.
     */
    private List<RelativeLayout> teacherDbList = new ArrayList<>();//老师遮罩
    /**
     * Video views for the four tutor slots. video_player4 is also where initRtc starts the local
     * camera preview once the meeting is entered.
     */
    private List<TXCloudVideoView> teacherView = new ArrayList<>();//老师视频视图
    private List<TextView> teacherNameTv = new ArrayList<>();

    private MLVBLiveRoom mlvb;
    /**
     * Room kind from the "type" extra, defaulting to 1. Value 1 makes back and close simply
     * finish, skips the play-URL override in enterRoom and lets gift messages refresh the hot
     * count. It also picks the poster name in getShareImg and is passed, plus one, to the share
     * dialog.
     */
    private int roomType = 1;
    private Transformation<Bitmap> circleCrop = new CircleCrop();

    private TRTCMeeting mLiveRoom;
    /**
     * Room id of the singer on stage, sent as the target of every turn request. It starts as the
     * all-zero id, is replaced from the room query or a type 8 message, and goes back to the
     * all-zero id on a type 9 message.
     */
    private String singerRoomId="00000000-0000-0000-0000-000000000000";//空的或者未开播的
    private String rtcRoomId = "";
    /**
     * Turned count and total count of public reviewers. setEnergyBar turns them into the two
     * layout weights of the progress bar, so the turned part fills trun/total of the row.
     */
    private int trunPublicReviewCnt;//转身条数
    private int publicReviewCnt;//总条数

    /**
     * Sound pool for the clip played when a tutor turns; created in onCreate and released in
     * onDestroy.
     */
    private SoundPool mSoundPoll;
    /**
     * Sample id returned by SoundPool.load for pai.mp3; playSound plays it and onDestroy unloads
     * it.
     */
    private int soundPai;

    /**
     * For role 5, records whether this user has already turned for the current singer. A pai_img
     * tap sends a turn only while this is false. resetEnergrBar clears it when a singer comes on
     * and sets it when the singer leaves, so taps with nobody on stage send nothing.
     */
    private boolean isTurnPublic = false;//是否已转身

    @BindView(R.id.parentView)
    RelativeLayout parentView;

    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.zb_name)
    TextView zb_name;
    @BindView(R.id.zb_id)
    TextView zb_id;
    @BindView(R.id.zd_name)
    TextView zd_name;
    @BindView(R.id.zd_text)
    TextView zd_text;
    @BindView(R.id.gameroom_ll)
    LinearLayout gameroom_ll;//下方按钮
    @BindView(R.id.live_lw)
    ImageView live_lw;
    @BindView(R.id.live_fx)
    ImageView live_fx;
    @BindView(R.id.live_dm)
    TextView live_dm;
    @BindView(R.id.bg)
    FrameLayout bg;
    @BindView(R.id.zdxx_ll)
    LinearLayout zdxx_ll;
    @BindView(R.id.attention)
    ImageView attention;

    @BindView(R.id.svgimg)
    SVGAImageView svgimg;
    @BindView(R.id.giftshowview)
    GiftShowView giftShowView;
    @BindView(R.id.start_num)
    TextView start_num;
    /**
     * Account id of the room host. getRoomInfo sets it and the follow button sends it.
     */
    private String ZbId;

    @BindView(R.id.anchor_video_view)
    TXCloudVideoView anchor_video_view;   //播放器视图


    @BindView(R.id.mic)
    ImageView mic_icon;

    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.loading_imageview1)
    RelativeLayout loading_imageview1;
    @BindView(R.id.loading_imageview2)
    RelativeLayout loading_imageview2;
    @BindView(R.id.loading_imageview3)
    RelativeLayout loading_imageview3;
    @BindView(R.id.mic_img)
    ImageView mic_img;
    @BindView(R.id.turn)
    ImageView turn;
    @BindView(R.id.marview)
    XMarqueeView marview;
    /**
     * The marquee adapter is built over marlist. Msg clears marlist on types 8 and 9 and appends
     * to it on types 10 and 12, calling setData after each change.
     */
    private MarqueeViewAdapter maradapter;
    private List<String> marlist = new ArrayList<>();
    @BindView(R.id.staricon_ll)
    RelativeLayout staricon_ll;
    //画笔
    private Paint mPaint;
    //渐变
    private LinearGradient linearGradient;
    //图层id
    private int layerId;
    @BindView(R.id.pai_img)
    ImageView pai_img;
    @BindView(R.id.dzpszs_tv)
    TextView dzpszs_tv;
    @BindView(R.id.cnt)
    ImageView cnt;
    @BindView(R.id.cnt_rl)
    RelativeLayout cnt_rl;
    @BindView(R.id.v)
    View v_cntdb;//下面蒙层
    private String fansGroupNum;

    /**
     * initInpitdialog creates only one of these two dialogs, the host one for role 3 and the plain
     * one otherwise, and the live_dm tap picks by the same test.
     */
    private ZbLiveInputDialog zcrLiveInputDialog;
    private LiveInputDialog alivcInputTextDialog;
    /**
     * Tracks whether the local microphone is on, so the mic_img tap can toggle it. TeacherTurn
     * sets it true and a type 9 message sets it false for role 2, each together with the matching
     * icon.
     */
    private boolean isOpenMic = true;//是否开着麦
    private PlayerHandler playerHandler;

    /**
     * Builds the screen in a fixed order: window flags and layout, ButterKnife binding, the sound
     * clip, the slot lists, EventBus and the input dialog, then intent data, IM, TRTC login and
     * role-based control visibility. Binding must come before the lists are filled, because they
     * hold the bound views. The lists must be filled before the tutor loop writes names into
     * teacherNameTv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.BeautyTheme);
        // Full screen hides the status bar. The other two flags turn the screen on when the window
        // appears and keep the display awake while it is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_tx_player_skin);
        ButterKnife.bind(this);

        // Up to 100 streams may play at once, so clips from tutors turning in quick succession can
        // overlap. Try-with-resources closes the asset descriptor after load. If opening pai.mp3
        // throws, the stack trace is printed and soundPai keeps its default 0.
        mSoundPoll = new SoundPool.Builder()
                .setMaxStreams(100)
                .build();
        try (AssetFileDescriptor afd = getAssets().openFd("pai.mp3")) {
            soundPai = mSoundPoll.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Views are added in layout order so that index i in each list refers to the same tutor
        // position. The mask list gets three entries, while the video and name lists get four.
        teacherDbList.add(loading_imageview1);
        teacherDbList.add(loading_imageview2);
        teacherDbList.add(loading_imageview3);
        teacherView.add(video_player1);
        teacherView.add(video_player2);
        teacherView.add(video_player3);
        teacherView.add(video_player4);
        teacherNameTv.add(teacher_name1);
        teacherNameTv.add(teacher_name2);
        teacherNameTv.add(teacher_name3);
        teacherNameTv.add(teacher_name4);

        //  注册到事件总线
        registerEventBus();
        //输入弹窗
        initInpitdialog();
        LiveBean = (TMRoomMoudle.DataBean) getIntent().getSerializableExtra("TMRoomMoudle");
        rtcRoomBean = (RoomIdMoudle.DataBean) getIntent().getSerializableExtra("roomIdMoudle");
        // Only the first four tutors get a slot, and both branches fill teacherIdList and the
        // labels in the same order. For example, with six tutors the ids and names of tutors 0 to
        // 3 are stored and the rest are dropped.
        if (rtcRoomBean != null) {
            if (rtcRoomBean.getAllTutor().size() <= 4) {
                for (int i = 0; i < rtcRoomBean.getAllTutor().size(); i++) {
                    teacherIdList.add(rtcRoomBean.getAllTutor().get(i).getRoomId());
                    teacherNameTv.get(i).setText(rtcRoomBean.getAllTutor().get(i).getTutorName());
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    teacherIdList.add(rtcRoomBean.getAllTutor().get(i).getRoomId());
                    teacherNameTv.get(i).setText(rtcRoomBean.getAllTutor().get(i).getTutorName());
                }
            }
        }
        // Falls back to 1 when the extra is absent.
        roomType = getIntent().getIntExtra("type", 1);
        if (LiveBean != null) {
            fansGroupNum = getIntent().getStringExtra("fansGroupNum");
        }

        // The IM conversation is opened with the room's group id before LiveUtils.initIM, for gift
        // and chat messages. This dereferences LiveBean, so the TMRoomMoudle extra must be
        // present.
        LiveUtils.InitConversation(LiveBean.getGroupId());  //礼物用
        liveUtils = new LiveUtils();
        liveUtils.initIM(); //礼物用

        cnt_rl.setVisibility(View.VISIBLE);
        // The TRTC meeting singleton must be taken before initRtc, which logs in and enters the
        // meeting through it.
        mLiveRoom = TRTCMeeting.sharedInstance(this);
        gameroom_ll.setVisibility(View.VISIBLE);
        initRtc();

        // Control visibility by role. Role 1 gets the more panel, role 2 the turn button, and role
        // 3 the mic, BGM and mic toggle. Roles 2 and 3 lose the gift button and star area, which
        // stay visible for every other role. The role 3 block runs after the role 2 block, so for
        // role 3 it overrides the live_lw and staricon_ll visibility set just before.
        if (SaveUserInfo.getRtcRole() == 1) {
            more.setVisibility(View.VISIBLE);
        }else{
            more.setVisibility(View.GONE);
        }
        if (SaveUserInfo.getRtcRole() == 2) {
            //老师显示转身按钮
            turn.setVisibility(View.VISIBLE);
            live_lw.setVisibility(View.GONE);
            staricon_ll.setVisibility(View.GONE);
        } else {
            turn.setVisibility(View.GONE);
            live_lw.setVisibility(View.VISIBLE);
            staricon_ll.setVisibility(View.VISIBLE);
        }

        if (SaveUserInfo.getRtcRole() == 3) {
            mic_icon.setVisibility(View.VISIBLE);
            playbgm.setVisibility(View.VISIBLE);

            mic_img.setVisibility(View.VISIBLE);
            live_lw.setVisibility(View.GONE);
            staricon_ll.setVisibility(View.GONE);
        } else {
            mic_icon.setVisibility(View.GONE);
            playbgm.setVisibility(View.GONE);

            mic_img.setVisibility(View.GONE);
        }
        getAllPlayer();//获取选手人数
        attention.setVisibility(View.GONE);


        anchor_video_view.setRenderMode(1);

        InitMView();

        initRl();
        //读取欧气值
        if (SPUtils.getInstance().getInt("vot", 0) >= 100) {
            start_num.setText("99+");
        } else {
            start_num.setText(SPUtils.getInstance().getInt("vot", 0) + "");
        }
    }

    //初始化百分比
    private void initPublicReview() {
        // Runs once the room query has set both counts and isTurnPublic. Role 5 sees the
        // already-turned image or the animated round turn button, depending on isTurnPublic; every
        // other role sees a static icon. The bar is then drawn from the stored turned count. The
        // circle crop also reaches animated WebP frames through WebpDrawableTransformation.
        circleCrop = new CircleCrop();
        if(SaveUserInfo.getRtcRole() == 5){
            if(isTurnPublic){
                GlideApp.with(this).load(R.mipmap.already_turn).into(pai_img);
            }else{
                GlideApp.with(this).load(R.mipmap.pai_webp).optionalTransform(circleCrop)
                        .optionalTransform(WebpDrawable.class,
                                new WebpDrawableTransformation(circleCrop)).into(pai_img);
            }
        }else{
            Glide.with(this).load(R.mipmap.dzps_icon).into(pai_img);
        }

        GlideApp.with(this).load(R.mipmap.cnt_webp).into(cnt);
        setEnergyBar(trunPublicReviewCnt);
    }

    //设置百分比
    private void setEnergyBar(int trunPublicReviewCnt) {
        //在调用setEnergyBar（）后，能量条宽度会改变
        if (trunPublicReviewCnt > publicReviewCnt){
            return;
        }
        // The counts become the weights of two zero-width siblings: the cnt image takes the turned
        // count and the mask v_cntdb takes the rest. With 3 of 12 turned, the weights are 3 and 9,
        // the image fills a quarter of the row and the text reads 25%. A turned count above the
        // total returns early and leaves the bar as it was.
        final float currentproportion = trunPublicReviewCnt;  //等比例拉伸用
        //第一条线
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, currentproportion);
        cnt.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, publicReviewCnt - trunPublicReviewCnt);
        v_cntdb.setLayoutParams(lp2);
        // With no fraction digits the percentage is rounded to a whole number; for example, 1 of 3
        // gives 33.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format(currentproportion / (float) publicReviewCnt * 100);
        // Zero turned shows the no-turn text instead of the percentage. This also covers a total
        // of zero, where the division would be 0/0.
        if(trunPublicReviewCnt == 0){
            dzpszs_tv.setText("暂无大众评委转身");
        }else{
            dzpszs_tv.setText(result + "%的大众评委已为TA转身");
        }


    }
    //重置
    private void resetEnergrBar(boolean MicHasPlayer){

        // Called with true when a singer comes on (type 8) and with false when one leaves (type
        // 9). For role 5 it re-arms or locks the turn button through isTurnPublic. For every role
        // the turned count returns to 0, the weights become 0 and the full total, and the no-turn
        // text is shown.
        if(SaveUserInfo.getRtcRole() == 5){
            if(MicHasPlayer){
                //选手上台
                isTurnPublic = false;
                GlideApp.with(this).load(R.mipmap.pai_webp).optionalTransform(circleCrop)
                        .optionalTransform(WebpDrawable.class,
                                new WebpDrawableTransformation(circleCrop)).into(pai_img);
            }else{
                //选手下台
                isTurnPublic = true;
                GlideApp.with(this).load(R.mipmap.already_turn).into(pai_img);

            }
        }

        trunPublicReviewCnt = 0;
        cnt.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, trunPublicReviewCnt));
        v_cntdb.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, publicReviewCnt - trunPublicReviewCnt));
        dzpszs_tv.setText("暂无大众评委转身");
    }

    //滚动视图控件绑定
    private void InitMView() {
        marview.setVisibility(View.VISIBLE);
        maradapter = new MarqueeViewAdapter(marlist, this);
        marview.setAdapter(maradapter);
    }

    /**
     * Fetches the current contest room and applies it. It stores both review counts, gives the RTC
     * room id to the top view, joins that room on the server, then sets the stage labels by
     * whether the performing room id is the all-zero id. initPublicReview comes after that block
     * because it needs both the counts and isTurnPublic.
     */
    private void getRtcRoomInfo() {
        GlideApp.with(this).load(R.mipmap.portrait_default).circleCrop().into(tx);
        /*
         *获取房间信息
         *
         */
        OkGo.<String>get(Api.TMRTCroom).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                RoomIdMoudle roomIdMoudle = GsonUtils.fromJson(s, RoomIdMoudle.class);

                if (roomIdMoudle.isSuccess()) {
                    trunPublicReviewCnt = roomIdMoudle.getData().getTrunPublicReviewCnt();
                    publicReviewCnt = roomIdMoudle.getData().getPublicReviewCnt();
                    trview.setRoomId(roomIdMoudle.getData().getRtcRoomId(), null, roomType);
                    trview.setIsAn(true);
                    JoinRoom(roomIdMoudle.getData().getRtcRoomId());

                    rtcRoomId = roomIdMoudle.getData().getRtcRoomId();
                    //获取当前表演房间号
                    if (roomIdMoudle != null && roomIdMoudle.getData() != null && roomIdMoudle.getData().getRoomId() != null) {
                        if (roomIdMoudle.getData().getRoomId().equals("00000000-0000-0000-0000-000000000000")) {
                            zb_id.setText("主持中");
                            zb_name.setText("好声音主持人");
                        } else {
                            zb_id.setText("表演中");
                            zb_name.setText(roomIdMoudle.getData().getNickName());
                        }
                        // Roles 0 and 5 pull no video here. With no singer on stage they only set
                        // isTurnPublic, so the role 5 turn button appears as already used. Other
                        // roles show the bg cover while no singer is on and hide it otherwise.
                        if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                            //观众或守擂
                            if (roomIdMoudle.getData().getRoomId().equals("00000000-0000-0000-0000-000000000000")) {
                                //主播房间号为空
                                isTurnPublic = true;
                                bg.setVisibility(View.GONE);
                            }
                        } else {
                            if (roomIdMoudle.getData().getRoomId().equals("00000000-0000-0000-0000-000000000000")) {
                                //主播房间号为空
                                bg.setVisibility(View.VISIBLE);
                            } else {
                                bg.setVisibility(View.GONE);

                            }
                        }

                        //初始化百分比
                        initPublicReview();



                        //获取当前主播id
                        singerRoomId = roomIdMoudle.getData().getRoomId();
                        // Roles other than 0 and 5 pull the singer's stream into the main view.
                        // Ids are passed without hyphens, the same form initRtc uses for the login
                        // user id. Each returned tutor found in teacherIdList gets its slot: the
                        // local camera if the tutor's room is this user's, or a remote stream
                        // otherwise. The slot's mask is hidden when the slot has one.
                        if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                        } else {
                            mLiveRoom.startRemoteView(roomIdMoudle.getData().getRoomId().replaceAll("-", ""), anchor_video_view, null);
                            //遍历老师列表
                            for (int i = 0; i < roomIdMoudle.getData().getReturnTutor().size(); i++) {
                                // A tutor outside the first four gets -1 from indexOf and is
                                // skipped.
                                int slot = teacherIdList.indexOf(roomIdMoudle.getData().getReturnTutor().get(i).getRoomId());
                                if (slot >= 0) {
                                    //自己在列表中则开启自己的摄像头
                                    if (SaveUserInfo.getRoomId().equals(roomIdMoudle.getData().getReturnTutor().get(i).getRoomId())) {

                                        OpenMicAndView(teacherView.get(slot));
                                    } else {
                                        mLiveRoom.startRemoteView(roomIdMoudle.getData().getReturnTutor().get(i).getRoomId().replaceAll("-", ""), teacherView.get(slot), null);
                                    }
                                    if (slot < teacherDbList.size()) {
                                        teacherDbList.get(slot).setVisibility(View.GONE);//隐藏遮罩
                                    }
                                    teacherView.get(slot).setVisibility(View.VISIBLE);//显示视频
                                }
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
     * Asks the server for the player list and passes its size, with roomType, to the top view. Any
     * parse failure, such as missing data, is swallowed, and setRoomType is not called.
     */
    private void getAllPlayer() {
  /*
   *获取选手人数
   *
   */
        OkGo.<String>get(Api.rtcplayers).headers("Authorization", Api.getHeads()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    RTCPlayerMoudle rtcPlayerMoudle = GsonUtils.fromJson(s, RTCPlayerMoudle.class);
                    trview.setRoomType(roomType, rtcPlayerMoudle.getData().size());
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void enterRoom() {
        // Joins the CDN playback room through MLVBLiveRoom, rendering into the main anchor view.
        // For a roomType other than 1 the play URL is first replaced with a fixed RTMP address. bg
        // is hidden only on success, and errors are ignored.
        mlvb = MLVBLiveRoom.sharedInstance(this);
        if (roomType != 1) {
            //直播
            LiveBean.setPlayUrl("rtmp://live-push.example/live/STREAM_NAME_PLACEHOLDER_main.flv");
        }

        /**
         * 观众调用此接口进入直播间
         *
         * @param playURL  直播CDN的播放地址
         * @param roomID 房间号，由您的业务后台分配
         * @param view 直播画面显示控件
         * @param callback 进房间回调 {@link EnterRoomCallback}
         */
        mlvb.enterRoom(LiveBean.getPlayUrl(), LiveBean.getRoomId(), anchor_video_view, new EnterRoomCallback() {
            @Override
            public void onSuccess() {
                bg.setVisibility(View.GONE);

            }

            @Override
            public void onError(int errCode, String errInfo) {
            }
        });
    }

    /**
     * 登录TRTC房间并进房，进房成功后开启自己的摄像头和麦克风
     */

    private void initRtc() {
        // Login must finish before enterMeeting, and enterMeeting before the camera and microphone
        // start, which is why the callbacks are nested. A nonzero code at either step ends the
        // chain without a message. On success the local preview goes to video_player4 with a
        // beauty style and level applied. The user id is sent without hyphens.
        mLiveRoom.login(1400401488, SaveUserInfo.getUserId().replaceAll("-", ""), SaveUserInfo.getIMSign(), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    //登陆成功
                    mLiveRoom.setSelfProfile(SaveUserInfo.getNickName(), SaveUserInfo.getUserImg(), null);
                    //房号
                    mLiveRoom.enterMeeting(10090, new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                //创建或进房成功回调，之后才能设置摄像头和麦克风
                                //开启自己的摄像头和麦克风
                                video_player4.setVisibility(View.VISIBLE);
                                mLiveRoom.startCameraPreview(true, video_player4);
                                mLiveRoom.startMicrophone();
                                mLiveRoom.getBeautyManager().setBeautyStyle(1);
                                mLiveRoom.getBeautyManager().setBeautyLevel(6);
                            }
                        }
                    });
                }
            }
        });

        // Of the meeting events, only video loss is acted on: when a user's video becomes
        // unavailable, that user's remote view is stopped. The other callbacks do nothing, apart
        // from logging custom messages.
        mLiveRoom.setDelegate(new TRTCMeetingDelegate() {  //房间代理
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onUserVideoAvailable(final String userId, final boolean available) {
                if (!available) {
                    //停止拉流
                    mLiveRoom.stopRemoteView(userId, null);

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
            public void onRecvRoomCustomMsg(String cmdID, String message, TRTCMeetingDef.UserInfo userInfo) {
                Log.i("qwer", "onRecvRoomCustomMsg===" + cmdID + "-message==" + message);
            }

            @Override
            public void onUserEnterRoom(String userId) {
                //用户进房
            }

            @Override
            public void onUserLeaveRoom(String userId) {
            }
            @Override
            public void onScreenCapturePaused() {

            }

            @Override
            public void onScreenCaptureResumed() {

            }

            @Override
            public void onScreenCaptureStarted() {

            }

            @Override
            public void onScreenCaptureStopped(int reason) {

            }
        });
    }

    /**
     * Tells the server that this user joined the given RTC room; the response is not read.
     */
    private void JoinRoom(String roomId) {
        /*
         *进入房间接口
         *
         */
        OkGo.<String>get(Api.tm_join).headers("Authorization", Api.getHeads()).params("roomId", roomId).execute(new ResCallback() {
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
     * Creates a fresh LiveUtils and starts its IM, the same two steps onCreate runs.
     */
    private void initGift() {
        liveUtils = new LiveUtils();
        liveUtils.initIM(); //礼物用
    }

    /**
     * Seeds the chat with the welcome notice and installs the adapter and the top fade. It then
     * announces this user with a type 1 message reading "来了", a type that Msg shows as plain chat
     * text.
     */
    private void initRl() {
        //欢迎信息
        live_chat_bean chat_bean = new live_chat_bean();
        chat_bean.setUserId("");
        chat_bean.setGifturl("");
        chat_bean.setName("");
        chat_bean.setText("欢迎来到直播间!好声音倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。");
        chatlist.add(chat_bean);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, live_chat_bean s) {
                super.convert(baseViewHolder, s);
                //公屏条目点击
                RelativeLayout relativeLayout = baseViewHolder.getView(R.id.ll);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only role 3 can mute. Tapping any row asks for confirmation and then
                        // passes the row's user id to DontTalk; taps by other roles do nothing.
                        if(SaveUserInfo.getRtcRole() == 3){
                            //禁言
                            new MessageDialog.Builder(NewPlayerSkinActivity.this)
                                    .setMessage(("禁言后该用户只能观看"))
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

                ImageView cg = baseViewHolder.getView(R.id.cguan);

                TextView textStar = baseViewHolder.getView(R.id.text);
                // The sender name and the text are joined by a space, and only the name range,
                // from 0 to its length, is tinted. The welcome row has an empty name, so its
                // tinted span is empty.
                SpannableString spanStr = new SpannableString(s.getName() + " " + s.getText());
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0, s.getName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textStar.setText(spanStr);

                //角色判断 工作人员主持人置顶点歌主播观众
                if (s.getType() != null) {
                    // Badge by message type. Type 1 has none, and types 4, 5 and 7 each have their
                    // own icon. Any other type shows the admin icon when isadmin is set, else the
                    // type 11 icon for type 11, else nothing. A null type also gets no badge.
                    if (s.getType().equals("1")) {
                        cg.setVisibility(View.GONE);
                    } else if (s.getType().equals("4")) {
                        cg.setVisibility(View.VISIBLE);
                        cg.setImageResource(R.mipmap.gly_icon);
                    } else if (s.getType().equals("5")) {
                        cg.setVisibility(View.VISIBLE);
                        cg.setImageResource(R.mipmap.teacher_icon);
                    } else if (s.getType().equals("7")) {
                        cg.setVisibility(View.VISIBLE);
                        cg.setImageResource(R.mipmap.player_icon);
                    } else {
                        if (s.getIsadmin()) {
                            cg.setVisibility(View.VISIBLE);
                            cg.setImageResource(R.mipmap.zb_icon);
                        } else if(s.getType().equals("11")){
                            cg.setVisibility(View.VISIBLE);
                            cg.setImageResource(R.mipmap.dzpsim_icon);
                        } else{
                            cg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cg.setVisibility(View.GONE);
                }
                // Rows with a gift count show "x  N". The text is cleared otherwise, so a recycled
                // row does not keep an old count.
                if (s.getGiftNum() != null) {
                    baseViewHolder.setText(R.id.giftnum, "x  " + s.getGiftNum());
                } else {
                    baseViewHolder.setText(R.id.giftnum, "");
                }

                //礼物判断
                ImageView im = baseViewHolder.getView(R.id.giftimg);
                View vdb = baseViewHolder.getView(R.id.v);
                // A row without a gift URL is plain text: green at position 0 (the welcome notice)
                // and white elsewhere, with the gift image and its backing view hidden. A row with
                // a URL shows the Glide-loaded image and gold text. Each branch sets every view,
                // which recycled rows depend on.
                if (s.getGifturl() == null || !(s.getGifturl().length() > 0)) {
                    if (baseViewHolder.getAdapterPosition() == 0) {
                        textStar.setTextColor(Color.parseColor("#B8D378"));
                    } else {
                        textStar.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    im.setVisibility(View.GONE);
                    vdb.setVisibility(View.GONE);
                } else {
                    im.setVisibility(View.VISIBLE);
                    vdb.setVisibility(View.VISIBLE);
                    textStar.setTextColor(Color.parseColor("#FFC717"));
                    Glide.with(NewPlayerSkinActivity.this).load(s.getGifturl()).into(im);
                }

            }
        };
        rl.setAdapter(adapter);
        doTopGradualEffect();//实现渐变
        //发送进房消息
        GiftIMBean giftIMBean = new GiftIMBean();
        // Sent through the same Sendmsg arguments as ordinary chat from LiveInputDialog, so the
        // entry notice takes the same path as typed messages.
        giftIMBean.setType("1");
        giftIMBean.setUserId(SaveUserInfo.getUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setMsg("来了");
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean), "阿林", chatlist, adapter, null,
                "", "", rl);
    }

    //设置禁言
    private void DontTalk(String userId) {
        /*
         *禁言接口
         *  forbidsendmsg
         */
        ForbidsendmsgBean forbidsendmsgBean = new ForbidsendmsgBean();
        // The mute targets LiveBean's room id and the user id without hyphens. The response body
        // is ignored, and a failure only logs the response.
        forbidsendmsgBean.setRoomId(LiveBean.getRoomId());
        forbidsendmsgBean.setUserId(userId.replaceAll("-", ""));
        String json = GsonUtils.toJson(forbidsendmsgBean);
        OkGo.<String>post(Api.forbidsendmsg)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("qwer", "err==" + response);
            }
        });
    }

    /**
     * 以下为直播的消息回调
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        //回调错误
        Log.i("qwer", "onError==" + errCode + "--" + errMsg);
    }

    /**
     * This and the following MLVB listener callbacks only log their arguments under the tag
     * "qwer"; none of them changes a view or any field.
     */
    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Log.i("qwer", "onWarning==" + warningCode + "--" + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        //运行日志
        Log.i("qwer", "onDebugLog==" + log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        //房间销毁了
        Log.i("qwer", "onRoomDestroy==" + roomID);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        Log.i("qwer", "onAnchorEnter==" + anchorInfo.userName);

        // 有新主播加入连麦

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        // 有主播停止连麦
        Log.i("qwer", "onAnchorExit==" + anchorInfo.userName);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        //观众进入了
        Log.i("qwer", "onAudienceEnter==" + audienceInfo.userName);

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        //有观众退出
        Log.i("qwer", "onAudienceExit==" + audienceInfo.userName);
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        Log.i("qwer", "onRequestJoinAnchor==" + anchorInfo.userName + "--reason==" + reason);
        //主播本人收到这个回调
    }

    @Override
    public void onKickoutJoinAnchor() {
        // 连麦失败，连麦的主播本人（自己）收到这个回调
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
        // 收到直播间文本消息
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        //另一种直播消息
        Log.i("qwer", "onRecvRoomCustomMsg==");
    }

    /**
     * 获取直播间
     */
    private void getRoomInfo() {
        // Loads the host avatar and room details for a normal live room. The follow button shows
        // only when the room is not yet followed, and ZbId is stored for the follow request.
        // Labels and the top view are filled, and only then does enterRoom start playback. An
        // exception while parsing skips all of it, enterRoom included.
        GlideApp.with(this).load(LiveBean.getAvatar())
                .circleCrop()
                .into(tx);
        /*
         *获取直播间信息
         *
         */
        OkGo.<String>get(Api.tm_room).headers("Authorization", Api.getHeads()).params("roomId", LiveBean.getRoomId()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    TmRoomMoudle tmRoomMoudle = GsonUtils.fromJson(s, TmRoomMoudle.class);
                    //关注
                    if (tmRoomMoudle.getData().isIsFollow()) {
                        attention.setVisibility(View.GONE);

                    } else {
                        attention.setVisibility(View.VISIBLE);

                    }
                    ZbId = tmRoomMoudle.getData().getAccountId();
                    zb_id.setText(tmRoomMoudle.getData().getHotString());
                    zb_name.setText(tmRoomMoudle.getData().getRoomTitle());
                    zd_name.setText(tmRoomMoudle.getData().getAccountName());
                    trview.setRoomId(tmRoomMoudle.getData().getRoomId(), null, roomType);
                    trview.setIsAn(false);
                    enterRoom();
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
     * 注册EventBus
     */
    public void registerEventBus() {
        // The isRegistered check makes repeat calls do nothing, because EventBus throws when the
        // same subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /***
     * 注销EventBus
     */
    public void unRegisterEventBus() {
        // Repeated calls do nothing after the first unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //收到消息并做处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Msg(GiftIMBean liveIMBean) {
        // Delivered on the main thread, so views are changed directly. Types 1, 4, 5, 7 and 11 are
        // chat lines, 2 is a gift, 3 pinned text, 8 a singer coming on, 9 a singer leaving, 10 a
        // tutor turn and 12 a public-reviewer turn. Other types fall through every branch and
        // change nothing.
        if (liveIMBean.getType().equals("1") || liveIMBean.getType().equals("4") || liveIMBean.getType().equals("7")
                || liveIMBean.getType().equals("5") || liveIMBean.getType().equals("11")) {
            //文字公屏
            LiveUtils.uploadChatlist(rl, liveIMBean.getType(), "", liveIMBean.getUserName()
                    , liveIMBean.getMsg(), chatlist, adapter, liveIMBean.getUserId(), liveIMBean.isIsAnchor());
        } else if (liveIMBean.getType().equals("2")) {
            //送礼物要显示设置 动画

            giftShowView.sendManyGift(liveIMBean.getGift().getActor(), 0, liveIMBean.getGift().getImg(),
                    liveIMBean.getGift().getAnimateUrl(), "1", liveIMBean.getGift().getGiftId() + "",
                    liveIMBean.getGift().getGiftName(), "", "", Integer.valueOf(liveIMBean.getGift().getCount()),
                    liveIMBean.getUserId(), liveIMBean.getUserName(), liveIMBean.getUserAvatar());
            // Plays the gift's SVGA animation. Only roomType 1 also refreshes the hot count label
            // from the message.
            SVGutil.loadsvganim(liveIMBean.getGift().getAnimateUrl(), svgimg, this);

            if (roomType == 1) {
                zb_id.setText(liveIMBean.getHotCountString());
            }

        } else if (liveIMBean.getType().equals("3")) {
            zd_text.setText(liveIMBean.getMsg());
        } else if (liveIMBean.getType().equals("8")) {//如果开播信息是歌手
            // A singer comes on. The bar resets and role 5 can turn again, and the notice bar is
            // rebuilt with three lines about the singer. Role 2 stops its own camera and mic, and
            // every tutor slot goes back to hidden video with its mask shown, until type 10
            // messages reveal tutors. Roles other than 0 and 5 then show the singer, using the
            // local camera when the singer's room is this user's.
            resetEnergrBar(true);//重置转身条 并且是开始循环的通知
            if(SaveUserInfo.getRtcRole() != 3){
                mic_img.setVisibility(View.GONE);
            }

            // The old notices are cleared and pushed before the new lines are added, so earlier
            // singers' lines do not mix with the new one's.
            marview.setVisibility(View.GONE);
            marlist.clear();
            maradapter.setData(marlist);
            if (SaveUserInfo.getRtcRole() == 2) {
                //先全部隐藏
                CloseMicAndView();
            }
            //隐藏同时遮罩显示，回去下一遮罩

            for (int i = 0 ; i < teacherView.size(); i++) {
                teacherView.get(i).setVisibility(View.GONE);
            }
            for(int j = 0; j < teacherDbList.size(); j++){
                teacherDbList.get(j).setVisibility(View.VISIBLE);

            }
            zb_id.setText("表演中");
            Glide.with(this).load(liveIMBean.getActor().getAvatar()).circleCrop().into(tx);
            zb_name.setText(liveIMBean.getActor().getNickName());
            marview.setVisibility(View.VISIBLE);
            marlist.add("通知:选手" + liveIMBean.getActor().getNickName() + "表演中");
            marlist.add("为" + liveIMBean.getActor().getNickName()+ "添加人气吧~");
            marlist.add("他的歌声好动听~");
            maradapter.setData(marlist);
            singerRoomId = liveIMBean.getActor().getRoomId();
            if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                //不用设置演唱者
            } else {
                bg.setVisibility(View.GONE);
                if (liveIMBean.getActor().getRoomId().equals(SaveUserInfo.getRoomId())) {
                    //自己上场 拉自己视图
                    OpenMicAndView(anchor_video_view);
                } else {
                    mLiveRoom.startRemoteView(liveIMBean.getActor().getRoomId().replaceAll("-", ""), anchor_video_view, null);
                }
            }

        } else if (liveIMBean.getType().equals("9")) {//演唱者下场
            // A singer leaves. singerRoomId returns to the all-zero id, role 2's mic toggle is set
            // to off, the stage labels revert to the host and the notices are cleared. For roles
            // other than 0 and 5, the cover returns, role 2 gets its turn button back and all
            // tutor slots are masked again.
            resetEnergrBar(false);//重置转身条 并且是结束的通知
            singerRoomId = "00000000-0000-0000-0000-000000000000";
            if (SaveUserInfo.getRtcRole() == 2 ) {
                mic_img.setImageResource(R.mipmap.close_mic);
                isOpenMic = false;

                if(SaveUserInfo.getRtcRole() != 3){
                    mic_img.setVisibility(View.GONE);
                }

            }


            zb_id.setText("主持中");
            Glide.with(this).load(R.mipmap.portrait_default).circleCrop().into(tx);
            zb_name.setText("好声音主持人");
            marview.setVisibility(View.GONE);
            marlist.clear();
            maradapter.setData(marlist);

            if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                //不用设置演唱者
            } else {
                bg.setVisibility(View.VISIBLE);
                if(SaveUserInfo.getRtcRole() == 2){
                    turn.setVisibility(View.VISIBLE);
                }


                // Local capture stops for every tutor and for the singer who left when that
                // singer's room is this user's.
                if (SaveUserInfo.getRtcRole() == 2 || liveIMBean.getActor().getRoomId().equals(SaveUserInfo.getRoomId())) {
                    //下擂者收
                    CloseMicAndView();
                }

                //隐藏同时遮罩显示，回去下一遮罩
                for ( int i = 0 ; i < teacherView.size(); i++) {
                    teacherView.get(i).setVisibility(View.GONE);
                }
                for(int j = 0; j < teacherDbList.size(); j++){
                    teacherDbList.get(j).setVisibility(View.VISIBLE);

                }
            }

        } else if (liveIMBean.getType().equals("10")) {//老师转身


            // A tutor turned. When the turned-for user has a nick name, a notice line is added.
            // The turn sound and SVGA effect then play for every role.
            if (liveIMBean.getTeacher().getTurnuser().getNickName()!=null){
                marlist.add(liveIMBean.getTeacher().getNickName() + "为" + liveIMBean.getTeacher().getTurnuser().getNickName() + "转身了");

                maradapter.setData(marlist);
            }

            playSound();

            startTurn();
            if (SaveUserInfo.getRtcRole() == 0|| SaveUserInfo.getRtcRole() == 5) {
            } else {
                // For roles other than 0 and 5, the tutor's slot is unmasked and shows the local
                // camera if this user is that tutor, or the tutor's remote stream otherwise. A
                // tutor not in teacherIdList matches no slot.
                for (int i = 0; i < teacherIdList.size(); i++) {

                    if(liveIMBean.getTeacher().getRoomId().equals(teacherIdList.get(i))){
                        if (i < teacherDbList.size()) {
                            teacherDbList.get(i).setVisibility(View.GONE);
                        }
                        teacherView.get(i).setVisibility(View.VISIBLE);
                        if(SaveUserInfo.getRoomId().equals(liveIMBean.getTeacher().getRoomId())){
                            OpenMicAndView(teacherView.get(i));

                        }else{
                            mLiveRoom.startRemoteView(liveIMBean.getTeacher().getRoomId().replaceAll("-", ""),teacherView.get(i), null);
                        }


                    }
                }

            }


        }else if(liveIMBean.getType().equals("12")){
            // The turned count is raised before drawing; for example, 4 of 10 becomes 5 of 10 and
            // the text reads 50%. If the new count passes the total, setEnergyBar returns without
            // drawing, though the count stays raised.
            setEnergyBar(++trunPublicReviewCnt);

            if (liveIMBean.getTeacher().getTurnuser().getNickName()!=null){
                marlist.add("大众评审  " + liveIMBean.getTeacher().getNickName() + "为" + liveIMBean.getTeacher().getTurnuser().getNickName() + "转身了");
                maradapter.setData(marlist);
            }


        }

    }
    /**
     * Acknowledges a message id to the server with a JSON body built by string concatenation, and
     * only logs the response. The id is placed between quotes unchanged, so a quote in it would
     * end the JSON string early.
     */
    private void DoMsg(String msgId) {
        String json = "{\"msgId\":\"" + msgId + "\"}";
        OkGo.<String>post(Api.msgreceived).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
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
     * Plays the bundled turn animation in the SVGA view; the completion callback does nothing.
     */
    private void startTurn() {

        SVGutil.loadTurnAssets(svgimg, this, new SvgComplectInterface() {
            @Override
            public void svgOk() {
            }
        });
    }

    /**
     * A "showGiftView" string event opens the gift panel by simulating a tap on live_lw, so it
     * runs through onViewClicked; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(String s) {
        if ("showGiftView".equals(s)) {
            live_lw.performClick();
        }
    }


    /**
     * Glide requests pause while the activity is in the background and resume in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    /**
     * EventBus is unregistered first, so no message reaches the views being torn down. Then the
     * top view's timer stops, and the sound pool is released. The CDN room is quit if enterRoom
     * created mlvb, and the meeting is left and local capture stopped.
     */
    @Override
    protected void onDestroy() {
        if (playerHandler != null) {
            playerHandler = null;
        }
        unRegisterEventBus();
        LiveTopAndRightView.closeTimerTak();
        super.onDestroy();
        if (mSoundPoll != null) {
            mSoundPoll.unload(soundPai);
            mSoundPoll.release();
        }


        if (mlvb != null) {
            mlvb.quitRomm(anchor_video_view);

        }
        if (mLiveRoom != null) {
            mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                }
            });
            CloseMicAndView();
        }
        // Music whose stored id is 0 or more is stopped, and the id is set to -1 and the playing
        // flag to false, so the next check skips it.
        if (SPUtils.getInstance().getInt("playsongID") >= 0) {
            TRTCCloud.sharedInstance(this).getAudioEffectManager().stopPlayMusic(SPUtils.getInstance().getInt("playsongID"));
            SPUtils.getInstance().put("playsongID", -1);
            SPUtils.getInstance().put("playsong", false);

        }
    }

    /**
     * Handler that holds the activity only through a WeakReference, so a queued message does not
     * keep a finished activity reachable. handleMessage reads the reference and then defers to the
     * base class.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<NewPlayerSkinActivity> mActivty;

        public PlayerHandler(NewPlayerSkinActivity activty) {
            mActivty = new WeakReference<NewPlayerSkinActivity>(activty);
        }

        @Override
        public void handleMessage(Message msg) {
            NewPlayerSkinActivity activity = mActivty.get();
            super.handleMessage(msg);
        }
    }

    //物理按键监听：用于控制 Back 返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with roomType 1, or for roles 0 and 5, just finishes. Other roles leave the meeting
        // and log out first; the logout callback stops camera and mic and finishes only when
        // logout returns 0. The key event is passed to super in every case.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (roomType == 1) {
                exitLive();
            } else {
                if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                    //观众  5守擂的 不用退房
                    exitLive();
                } else {
                    mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                        }
                    });
                    mLiveRoom.logout(new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int errcode, String errmsg) {
                            CloseMicAndView();
                            if (errcode == 0) {
                                exitLive();
                            }
                        }
                    });
                }

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Full screen is reapplied whenever window focus changes, as it is in onResume.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * One ButterKnife handler serves every listed view and dispatches on the view id.
     */
    @OnClick({R.id.staricon_ll, R.id.pai_img, R.id.attention, R.id.mic_img, R.id.live_closes, R.id.live_dm, R.id.live_fx, R.id.live_lw, R.id.mic, R.id.more, R.id.turn, R.id.playbgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.attention:
                // Sends ZbId, which getRoomInfo fills.
                Attention(ZbId, attention);
                break;
            case R.id.live_closes:
                // Follows the same exit rules as the back key in onKeyDown.
                if (roomType == 1) {
                    exitLive();
                } else {
                    if (SaveUserInfo.getRtcRole() == 0 || SaveUserInfo.getRtcRole() == 5) {
                        //观众  5守擂的 不用退房
                        exitLive();
                    } else {
                        mLiveRoom.leaveMeeting(new TRTCMeetingCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                            }
                        });
                        mLiveRoom.logout(new TRTCMeetingCallback.ActionCallback() {
                            @Override
                            public void onCallback(int errcode, String errmsg) {
                                CloseMicAndView();
                                if (errcode == 0) {
                                    exitLive();
                                }
                            }
                        });
                    }

                }
                break;
            case R.id.live_dm:
                // Role 3 opens the host dialog, which can pin messages; every other role opens the
                // plain dialog. initInpitdialog creates only the dialog that matches the role, so
                // this test must match the one there.
                if(SaveUserInfo.getRtcRole() == 3){
                    zcrLiveInputDialog.show();
                }else{
                    alivcInputTextDialog.show();
                }
                break;
            case R.id.live_fx:
                // The room id is sent as the poster's song id, and the room title serves as both
                // the share title and the share text.
                getShareImg(LiveBean.getRoomId(), LiveBean.getRoomTitle(), LiveBean.getRoomTitle(), LiveBean.getAvatar());
                break;
            case R.id.live_lw:
                // Opens the gift panel bound to this room and to the shared gift banner; when a
                // gift finishes loading, its animation URL plays in the SVGA view.
                GiftView giftView = GiftView.newInstance("", true, "1");
                giftView.setAnchorId("");
                giftView.setRoomType(roomType);
                giftView.setGiftShowView(giftShowView);
                giftView.setRoomId(LiveBean.getRoomId());
                giftView.setFinsihlistener(new GiftView.sendGiftFinsih() {
                    @Override
                    public void giftloadfinish(String url) {

                        SVGutil.loadsvganim(url, svgimg, NewPlayerSkinActivity.this);
                    }
                });
                giftView.show(getSupportFragmentManager(), "");

                break;
            case R.id.mic:
                WebViewDialog.newInstance(Api.straw).show(getSupportFragmentManager(), "");
                break;
            case R.id.mic_img:
                // Toggles the local microphone and keeps isOpenMic and the icon in step with it.
                if(isOpenMic){
                    //设置为关麦
                    mic_img.setImageResource(R.mipmap.close_mic);
                    mLiveRoom.stopMicrophone();
                    isOpenMic = false;
                }else{
                    //设置开麦
                    mic_img.setImageResource(R.mipmap.open_mic);
                    mLiveRoom.startMicrophone();
                    isOpenMic = true;
                }
                break;
            case R.id.more:
                MoreView moreView = MoreView.newInstance();
                moreView.setTRTCRoom(mLiveRoom);
                moreView.show(getSupportFragmentManager(), "");

                break;
            case R.id.turn:

                TeacherTurn();
                break;
            case R.id.playbgm:
                //切换bgm播放状态
                if(bgmtype==2){
                    bgmtype=1;
                    playbgm.setImageResource(R.mipmap.stop_mu);
                }else {
                    bgmtype=2;
                    playbgm.setImageResource(R.mipmap.playbgm);
                }

                ControlBGM(bgmtype);
                break;
            case R.id.pai_img:

                // Role 5 can turn once per singer. The flag is set before the request, so a second
                // tap is ignored. The request goes out as type 5, and the image switches to the
                // turned state without waiting for the response.
                if(SaveUserInfo.getRtcRole() == 5&&isTurnPublic == false){
                    //状态变为已转身
                    isTurnPublic = true;
                    turnServer(5);
                    pai_img.setImageResource(R.mipmap.already_turn);
                }
                break;

            case R.id.staricon_ll:
                // Outside roomType 2, a star is sent when the label reads "99+" or a number above
                // 0. A non-number label makes Integer.valueOf throw, and the catch drops the tap.
                // roomType 2 instead opens the star panel and writes the count it reports into the
                // label.
                if (roomType != 2) {
                    try {

                        if ("99+".equals(start_num.getText().toString()) || Integer.valueOf(start_num.getText().toString()) > 0) {
                            giveLiveGift();
                        } else {
                            balanceDialog("您当前小星星不足", "我要做任务");

                        }
                    } catch (Exception e) {

                    }
                } else {
                    StarGiftView starGiftView = StarGiftView.newInstance(true);
                    starGiftView.show(getSupportFragmentManager(), "");
                    starGiftView.setStarFinishListener(new StarGiftView.StarFinishListener() {
                        @Override
                        public void starOk(int votnum) {
                            start_num.setText(votnum + "");
                        }
                    });
                }

                break;
        }
    }
    /**
     * Last BGM state sent to the server; starts at 2.
     */
    private int bgmtype=2;
    /**
     * Posts the state as {"val":"1"} or {"val":"2"}, with the number quoted as a string; the
     * response is only logged.
     */
    private void ControlBGM(int itype) {
        //控制bgm状态
        String json = "{\"val\":\"" + itype + "\"}";
        OkGo.<String>post(Api.Bgm_anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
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
     * Shows the mic toggle as on and sends a type 2 turn for singerRoomId. This method does not
     * start the microphone; Msg starts it when a type 10 message names this user's room and opens
     * the local slot.
     */
    private void TeacherTurn() {
        mic_img.setVisibility(View.VISIBLE);
        mic_img.setImageResource(R.mipmap.open_mic);
        isOpenMic = true;
        //老师转身
        turnServer(2);


    }


    /**
     * Builds the turn request from the current singerRoomId and this user's avatar, name and room
     * id. The type is 2 from TeacherTurn and 5 from the public-reviewer button. The JSON is logged
     * before posting, and the response is ignored.
     */
    private void turnServer(int type) {
        TeacherTurnBean teacherTurnBean = new TeacherTurnBean();
        teacherTurnBean.setRoomId(singerRoomId);
        teacherTurnBean.setTeacherAvart(SaveUserInfo.getUserImg());
        teacherTurnBean.setTeacherName(SaveUserInfo.getNickName());
        teacherTurnBean.setTeachRoomId(SaveUserInfo.getRoomId());
        teacherTurnBean.setTrunType(type);
        String json = GsonUtils.toJson(teacherTurnBean);
        Log.i("qwer", json);
        OkGo.<String>post(Api.teacherturn)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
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
     * Follows the given account using a JSON body built by string concatenation, and hides the
     * follow button only after a successful response.
     */
    private void Attention(String accountId, ImageView attentionView) {
        //关注
        String json = "{\"flowAccountId\": \"" + accountId + "\"}";
        OkGo.<String>post(Api.userflow_Add)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                attentionView.setVisibility(View.GONE);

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
        Glide.with(this).resumeRequests();
        updatePlayerViewMode();
    }

    /**
     * Portrait and landscape both reapply full screen, except on the devices isStrangePhone lists.
     */
    private void updatePlayerViewMode() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isStrangePhone()) {
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isStrangePhone()) {
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Matches the device name without regard to case. Because && binds tighter than ||, "V4"
     * counts only with the Meitu manufacturer and "m1metal" only with Meizu, while the other names
     * match alone.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && ("Meitu").equalsIgnoreCase(Build.MANUFACTURER)
                || ("m1metal").equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //输入信息弹窗
    private void initInpitdialog() {
        // Role 3 gets the host dialog. Every other role gets the plain dialog, whose message type
        // follows the role: role 1 sends 7, role 2 sends 5, role 5 sends 11 and the rest send 1.
        // These types match the badge rules in the chat adapter.
        if(SaveUserInfo.getRtcRole() ==  3){
            zcrLiveInputDialog = new ZbLiveInputDialog(this, "");
            zcrLiveInputDialog.setmOnTextSendListener(new ZbLiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean isZD) {

                    // Each send builds a new bean with this user's id, name and avatar, marks it
                    // as anchor and carries the pin choice.
                    GiftIMBean giftIMBean = new GiftIMBean();
                    giftIMBean.setUserId(SaveUserInfo.getUserId());
                    giftIMBean.setUserName(SaveUserInfo.getNickName());
                    giftIMBean.setMsg(msg);
                    giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    giftIMBean.setTopping(isZD);
                    giftIMBean.setIsAnchor(true);
                    // A pinned message goes as type "3", which the room pins; it is also shown
                    // locally in the top bar.
                    if (isZD) {
                        giftIMBean.setType("3");
                        zdxx_ll.setVisibility(View.VISIBLE);
                        zd_text.setText(msg);
                        zd_name.setText("好声音主持人");
                    } else {
                        giftIMBean.setType("4");
                    }

                    // Passes true and the user's own nick name to Sendmsg, while the plain dialog
                    // and the entry notice pass false and "阿林".
                    LiveUtils.Sendmsg(true, GsonUtils.toJson(giftIMBean), SaveUserInfo.getNickName(), chatlist, adapter, null,
                            "", "", rl);

                }
            });
        }else{
            alivcInputTextDialog = new LiveInputDialog(this, "");
            alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    //这里执行发送逻辑，调用IM的消息发送逻辑。
                    GiftIMBean giftIMBean = new GiftIMBean();

                    if (SaveUserInfo.getRtcRole() == 1) {
                        giftIMBean.setType("7");
                    } else if (SaveUserInfo.getRtcRole() == 2) {
                        giftIMBean.setType("5");
                    } else if (SaveUserInfo.getRtcRole() == 3) {
                        giftIMBean.setType("4");
                    } else if (SaveUserInfo.getRtcRole() == 5) {
                        giftIMBean.setType("11");
                    } else {
                        giftIMBean.setType("1");
                    }


                    giftIMBean.setUserId(SaveUserInfo.getUserId());
                    giftIMBean.setUserName(SaveUserInfo.getNickName());
                    giftIMBean.setMsg(msg);
                    giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
                    LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean), "阿林", chatlist, adapter, null, "", "", rl);
                }
            });
        }

    }

    /**
     * The exit paths end here; teardown then runs in onDestroy.
     */
    private void exitLive() {
        finish();
    }

    /*
     * @param albumId
     * 获取分享图片
     */
    public void getShareImg(String albumId, String smallTtile, String smalltext, String smallWxurl) {

        // Asks the server to generate a poster, named by roomType, for the given id, then opens
        // the share dialog with the first result row's image, id and share link. An empty result
        // or any parse error throws inside the try, and no dialog appears.
        AnonymousBean anonymousBean = new AnonymousBean();
        AnonymousBean.ParamDataBean paramDataBean = new AnonymousBean.ParamDataBean();
        paramDataBean.setSongId(albumId);
        if (roomType == 1) {
            anonymousBean.setAsmName("比赛直播海报生成");
        } else {
            anonymousBean.setAsmName("决赛海报生成");
        }

        anonymousBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(anonymousBean);
        OkGo.<String>post(Api.anonymous).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    AnonymousMoudle anonymousMoudle = GsonUtils.fromJson(s, AnonymousMoudle.class);

                    showShareDialog(anonymousMoudle.getResult().getResultData().getResultTable().get(0).getResultUrl(), smallTtile, smalltext,
                            anonymousMoudle.getResult().getResultData().getResultTable().get(0).getSongId(), smallWxurl, anonymousMoudle.getResult().getResultData().getResultTable().get(0).getShareLink());
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void showShareDialog(String shareurl, String smalltitle, String smalltext, String id, String wxurl, String copyUrl) {
        // roomType + 1 is passed to the dialog builder. The download button requests
        // MANAGE_EXTERNAL_STORAGE before saving the poster through DownloadImg. A denial shows the
        // same failure toast whether or not it is permanent. Share results are ignored.
        new ShareDialog.Builder(this, shareurl
                , 0, roomType + 1)
                .setSmallTotle(smalltitle)
                .setSmallText(smalltext)
                .setSongId(id)
                .setSmallWxUrl(wxurl)
                .setCopyUrl(copyUrl)
                .setShareUrl(shareurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        XXPermissions.with(NewPlayerSkinActivity.this)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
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
     * Stops the local camera preview and microphone. Used when a singer or tutor leaves the stage,
     * and on exit.
     */
    private void CloseMicAndView() {
        mLiveRoom.stopCameraPreview();
        mLiveRoom.stopMicrophone();
    }

    /**
     * Starts the local camera in the given view and starts the microphone. Used when this user's
     * room is the singer's or a shown tutor's.
     */
    private void OpenMicAndView(TXCloudVideoView video_v) {
        mLiveRoom.startCameraPreview(true, video_v);
        mLiveRoom.startMicrophone();
    }

    private void playSound() {
        // Plays the loaded clip once at full volume on both channels, with priority 0, no loop and
        // normal rate.
        mSoundPoll.play(soundPai, 1.0F, 1.0F, 0, 0, 1.0F);
    }

    /**
     * Spends one star on this room. Code 200 writes the new balance to the label and to the "vot"
     * preference read in onCreate. Code 100 shows the insufficient-balance dialog, and any other
     * code toasts the server message. Parse errors are swallowed.
     */
    public void giveLiveGift() {
        VoteGiftBean bean = new VoteGiftBean();
        bean.setId(STAR_LIVEID);
        bean.setCount(1);
        bean.setRoomId(LiveBean.getRoomId());
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.livevote_gift).headers("Authorization", Api.getHeads()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VoteGiftMoudle voteGiftMoudle = GsonUtils.fromJson(s, VoteGiftMoudle.class);

                    if (voteGiftMoudle.getCode() == 200) {
                        //更新欧气值
                        start_num.setText(voteGiftMoudle.getData().getBalance().getVot());
                        SPUtils.getInstance().put("vot", voteGiftMoudle.getData().getBalance().getVot());

                    } else if (voteGiftMoudle.getCode() == 100) {
                        balanceDialog("您当前小星星不足", "我要做任务");
                    } else {
                        ToastUtil.toastShortMessage(voteGiftMoudle.getMessage());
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

    private void balanceDialog(String message, String suretext) {
        // Confirm opens the task page in WebActivity with a white background; cancel only closes
        // the dialog.
        new MessageDialog.Builder(this)
                .setMessage((message))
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
                        Intent intent = new Intent(NewPlayerSkinActivity.this, WebActivity.class);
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

    //公屏顶部渐隐
    public void doTopGradualEffect() {
        // Fades the top of the chat list. onDraw opens an offscreen layer before the rows draw,
        // and onDrawOver, after them, paints a DST_IN mask and restores the layer. DST_IN keeps
        // each row pixel only as far as the mask's alpha, so rows vanish at the very top and are
        // fully shown from 100 px down.
        if (rl == null) {
            return;

        }
        mPaint = new Paint();
        //设置混合模式
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        //渐变高度为100
        linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
        rl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                // The rectangle is 200 px tall, but the gradient ends at 100, so its lower half is
                // fully opaque and leaves rows unchanged.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                // Restores to the layerId saved in onDraw of the same frame. RecyclerView calls
                // onDraw before the children and onDrawOver after them, which keeps each saveLayer
                // paired with this restore.
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

}
