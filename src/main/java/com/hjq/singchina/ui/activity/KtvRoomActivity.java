/*
 * Runs one karaoke room: it joins an Agora RTC channel for voice and an RTM channel for text
 * commands, plays a downloaded song through an RTC media player, and draws the lyrics and a pitch
 * marker. Room actions are sent as KtvMsgBean JSON through sendMsg. Incoming channel messages, and
 * the sender's own chat echo, reach msgDoWhat through chatHandler, which switches on the type
 * string. On the singer's device a display thread posts the play position to mHandler, which moves
 * the lyrics and sends the time as a data stream message. Other devices pass that message to
 * MainThreadDispatch, where mRoomEventCallback is registered. The shared state is the song queue
 * yidianList, the eight mic seats in mRoomSpeakerList, the host id roomUserId and the singer id
 * playSongingUserId, and all of it is refreshed from HTTP calls.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.MainThreadDispatch;
import com.hjq.singchina.helper.MyForegroundService;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SimpleRoomEventCallback;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AgoraMember;
import com.hjq.singchina.http.model.AgoraRoom;
import com.hjq.singchina.http.model.KtvBgBean;
import com.hjq.singchina.http.model.KtvMsgBean;
import com.hjq.singchina.http.model.KtvRoomInfoMoudle;
import com.hjq.singchina.http.model.KtvSongListMoudle;
import com.hjq.singchina.http.model.MemberMusicModel;
import com.hjq.singchina.http.model.MgcMoudle;
import com.hjq.singchina.http.model.MicDownBean;
import com.hjq.singchina.http.model.PlaySongDetailBean;
import com.hjq.singchina.http.model.PlaySongDetailMoudle;
import com.hjq.singchina.http.model.PointSongListMoudle;
import com.hjq.singchina.http.model.RoomUserListMoudle;
import com.hjq.singchina.http.model.SpeakerBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.gesturedialog.LiveInputDialog;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.KtvBgDialog;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.MusicSettingDialog;
import com.hjq.singchina.ui.dialog.PeopleInfoView;
import com.hjq.singchina.ui.dialog.SongListPopup;
import com.hjq.widget.view.SwitchButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import io.agora.lrcview.LrcLoadUtils;
import io.agora.lrcview.LrcView;
import io.agora.lrcview.PitchView;
import io.agora.lrcview.bean.LrcData;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.DataStreamConfig;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData depends on state that initView builds: the eight seat slots from initRl that userUpMic
 * writes into, the RTM client that sendMsg uses, and the extras such as enterRoomType, rtctoken
 * and userid. So initView has to run before initData.
 */
public class KtvRoomActivity extends MyActivity {
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ksong_zsq)
    ImageView ksong_zsq;
    @BindView(R.id.pitchview)
    PitchView pitchview;
    @BindView(R.id.lrcControlView)
    LrcView lrcControlView;
    @BindView(R.id.mic)
    ImageView mic;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.topbg_img)
    ImageView topbg_img;
    @BindView(R.id.rvSpeakers)
    RecyclerView rvSpeakers;
    @BindView(R.id.fullbg)
    LinearLayout fullbg;
    @BindView(R.id.channlename)
    TextView channlenameTv;
    @BindView(R.id.hechang)
    TextView hechang;
    @BindView(R.id.ilIDLE)
    LinearLayout ilIDLE;
    @BindView(R.id.chatrl)
    RecyclerView chatrl;
    @BindView(R.id.songcontrolll)
    LinearLayout songcontrolll;
    @BindView(R.id.bottomcotrol)
    LinearLayout bottomcotrol;
    @BindView(R.id.sb_test_switch)
    SwitchButton sb_test_switch;
    @BindView(R.id.onlinenum)
    TextView onlinenum;
    /**
     * Filled by addBgList with nine entries whose position equals their index; the "33" background
     * message reads it by that index.
     */
    private List<KtvBgBean> bgList = new ArrayList<>();
    /**
     * Online head count shown in onlinenum. It starts at 1, is set from the room info when joining
     * an existing room, and goes up or down by one for each RTM member join or leave, with each
     * change sent to chatHandler as what 1002.
     */
    private int roomNormalUser = 1;
    /**
     * Background picker popup; the picked entry is applied locally and broadcast as a "33"
     * message.
     */
    private BasePopupView ktvbgDia;
    /**
     * Whether the local microphone track is published. The mic button toggles it, and
     * startPlaySong sets it back to true.
     */
    private boolean publishAudioTrack = true;
    /**
     * Selected background index. Its value when ktvbgDia is built (0) is the one passed to
     * KtvBgDialog; seleBg and the "33" message update it later.
     */
    private int seleBgIndex = 0;

    /**
     * The message code that the display thread posts and mHandler matches to move the lyrics and
     * pitch views.
     */
    protected static final int ACTION_UPDATE_TIME = 100;
    /**
     * Pixel offset computed by updateZsp from the live pitch, capped at 50dp; the lyric sync paths
     * also pass it to pitchview.updateTime.
     */
    private int topPit;
    /**
     * Background thread that polls the player position while a song plays on this device;
     * startDisplayLrc and stopDisplayLrc manage it.
     */
    private Thread mDisplayThread;
    /**
     * Account id of the last user taken off a mic seat. getRoonSongs(false) checks it to stop
     * playback when that user is the current singer.
     */
    private String downMicActId;

    private MyQuickAdapter<live_chat_bean> chatadapter;
    /**
     * Play/pause state behind the status button. It is flipped by the button itself and by the
     * "28"/"29" messages from other devices.
     */
    private boolean nowPlaying = true;
    private LiveInputDialog alivcInputTextDialog;
    /**
     * Local copy of the room's queued songs. getRoonSongs and onlyReadSongs rebuild it from the
     * server, and chooseSong appends to it. The next-song logic looks only at entries 0 and 1 and
     * their singing flag.
     */
    private List<KtvSongListMoudle.DataBean.ItemsBean> yidianList = new ArrayList<>();
    private LinearLayoutManager chatLm;
    // 顶部变色layer
    private int layerId;
    /**
     * Paint for the chat fade decoration. It is created in doTopGradualEffect and given the DST_IN
     * xfermode and the gradient shader.
     */
    private Paint mPaint;
    private String channelId;
    private String userid;
    /**
     * 1 means this user opened the room: they are seated at seat 0 as host with role 1. Any other
     * value joins an existing room as role 2 and loads the room info, queue and seats.
     */
    private int enterRoomType = 1;
    private String channlenameStr;
    /**
     * Backing list of chatadapter. It only grows, by one entry for each "1" message.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    /**
     * Word filter lines for chat. It stays empty when the stored "badwords" JSON is absent or
     * fails to parse.
     */
    private List<String> mgcList = new ArrayList<>();

    /**
     * Use this overload whenever enterRoomType is not 1, because getRoomInfo then reads the
     * serialized roomInfoMoudle extra and dereferences it.
     */
    public static void start(Context context, int enterRoomType, String channelId, String rtctoken, String rtmtoken, String userid, String channlenameStr, KtvRoomInfoMoudle roomInfoMoudle) {
        Intent intent = new Intent(context, KtvRoomActivity.class);
        intent.putExtra("enterRoomType", enterRoomType);
        intent.putExtra("channelId", channelId);
        intent.putExtra("rtctoken", rtctoken);
        intent.putExtra("rtmtoken", rtmtoken);
        intent.putExtra("userid", userid);
        intent.putExtra("channlenameStr", channlenameStr);
        intent.putExtra("roomInfoMoudle", roomInfoMoudle);
        context.startActivity(intent);
    }

    /**
     * Carries no room info extra, so it suits only enterRoomType 1, where getRoomInfo is never
     * called.
     */
    public static void start(Context context, int enterRoomType, String channelId, String rtctoken, String rtmtoken, String userid, String channlenameStr) {
        Intent intent = new Intent(context, KtvRoomActivity.class);
        intent.putExtra("enterRoomType", enterRoomType);
        intent.putExtra("channelId", channelId);
        intent.putExtra("rtctoken", rtctoken);
        intent.putExtra("rtmtoken", rtmtoken);
        intent.putExtra("userid", userid);
        intent.putExtra("channlenameStr", channlenameStr);
        context.startActivity(intent);
    }

    /**
     * Left margin that puts the pitch marker's right edge on the pitch view's dot; set in initZsq.
     */
    private int marginLeft;
    /**
     * Pixels per pitch unit: 50dp divided by the pitch range, using integer division.
     */
    private int mItemHeight;
    /**
     * Latest converted singer pitch from the volume indication callback.
     */
    private int mNowPitch;
    /**
     * Media options sent to the engine. initRTCEngine creates them and startPlaySong replaces
     * them; the mic button changes publishAudioTrack on whichever instance is current.
     */
    private ChannelMediaOptions channelMediaOptions;
    /**
     * Created from mRtcEngine in initIMediaPlayer and set to null by destroyPlayer, which is why
     * several paths check for null before using it.
     */
    private IMediaPlayer mPlayer;
    private RtcEngine mRtcEngine;
    /**
     * X position of the pitch view's dot, read in initZsq.
     */
    private float dotPointX;
    /**
     * Host account: the user's own id for enterRoomType 1, otherwise the first user in the room
     * info. It decides who may control songs, remove others from seats and close the room.
     */
    private String roomUserId;
    /**
     * Account of the user singing the current song, taken from the song play response. Only the
     * device whose account matches drives the media player.
     */
    private String playSongingUserId;
    /**
     * Pitch bounds read from pitchview after lyric data is loaded; they set the marker scale.
     */
    private int pitchMax;
    private int pitchMin;
    /**
     * Profile sheet for a tapped seat. micDown dismisses it after a successful removal.
     */
    private PeopleInfoView ppInfoView;
    private RtmClient mRtmClient;
    private String rtctoken;
    private String rtmtoken;
    private RtmChannel mRtmChannel;
    /**
     * Built in initRTCEngine, so SongListPopup receives roomUserId as it stands at that point.
     */
    private BasePopupView songlistView;// 歌曲列表弹窗
    /**
     * Adapter for the eight mic seats in a four-column grid; roomUser and micDown refill its list
     * in place.
     */
    private MyQuickAdapter<SpeakerBean> mRoomSpeakerAdapter;
    private List<SpeakerBean> mRoomSpeakerList = new ArrayList<>();
    /**
     * Ear monitor flag and the mic and music volumes. MusicSettingDialog shows them, and they are
     * updated locally and by the "35" to "38" messages so every device's dialog opens with the
     * room's current values.
     */
    private boolean isEar = false;
    private int volMic = 100;
    private int volMusic = 100;

    @Override
    protected int getLayoutId() {
        // Keeps the screen on for as long as the room window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_ktv_room;
    }

    @Override
    protected void initView() {
        try {
            // Reads the stored "badwords" JSON and splits its data on newlines; Arrays.asList
            // gives a fixed-size list, which is only read.
            mgcList = Arrays.asList(GsonUtils.fromJson(SPUtils.getInstance().getString("badwords"), MgcMoudle.class).getData().split("\n"));
        } catch (Exception e) {

        }
        // Registers for the EventBus subscribers chooseSong and delectSong; onDestroy unregisters.
        registerEventBus();
        initInpitdialog();
        enterRoomType = getIntent().getIntExtra("enterRoomType", 1);
        channelId = getIntent().getStringExtra("channelId");
        rtctoken = getIntent().getStringExtra("rtctoken");
        rtmtoken = getIntent().getStringExtra("rtmtoken");
        userid = getIntent().getStringExtra("userid");
        channlenameStr = getIntent().getStringExtra("channlenameStr");
        channlenameTv.setText(channlenameStr);
        // RTM login runs asynchronously, and mRtmChannel is only assigned after login and channel
        // creation succeed.
        initRtmClient();
        // Starts the foreground service with a start action; onDestroy sends the matching stop
        // action.
        Intent intent = new Intent(this, MyForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND_SERVICE");
        startService(intent);
        // Registers mRoomEventCallback so progress sent from other devices through onStreamMessage
        // reaches the lyric views.
        mMainThreadDispatch.addRoomEventCallback(mRoomEventCallback);
        // The original/accompaniment switch. Checked selects dual mono mode 2 and unchecked
        // selects mode 1, the same pairing that msgDoWhat uses for "30" and "31".
        sb_test_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    mPlayer.setAudioDualMonoMode(2);
                } else {
                    mPlayer.setAudioDualMonoMode(1);
                }
                // Only the host or the current singer broadcasts the change, so listeners toggling
                // their own switch do not alter the room.
                if (SaveUserInfo.getAccountId().equals(roomUserId) || SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    KtvMsgBean ktvMsgBean = new KtvMsgBean();
                    ktvMsgBean.setKtvMsgType(isChecked?"30":"31");
                    String msg = GsonUtils.toJson(ktvMsgBean);
                    sendMsg(msg);
                }
            }
        });
        // Creates the eight seat slots before initData runs, because initRTCEngine may call
        // userUpMic at seat 0.
        initRl();
        // Picking a background applies it here, stores the position and broadcasts a "33" message
        // carrying that position so other devices show the same image.
        ktvbgDia = new XPopup.Builder(KtvRoomActivity.this).isViewMode(true).moveUpToKeyboard(false)
                .asCustom(new KtvBgDialog(this, seleBgIndex, new KtvBgDialog.BgSeleClick() {
                    @Override
                    public void seleBg(KtvBgBean data) {
                        fullbg.setBackgroundResource(data.getBg());
                        topbg_img.setImageResource(data.getTopImg());
                        seleBgIndex = data.getPosition();
                        KtvMsgBean ktvMsgBean = new KtvMsgBean();
                        ktvMsgBean.setKtvMsgType("33");
                        ktvMsgBean.setCurrentSelectBgIndex(data.getPosition() + "");
                        String msg = GsonUtils.toJson(ktvMsgBean);
                        sendMsg(msg);
                    }
                }));
        // Sets up the chat list; the top fade is added later by msgDoWhat once a second chat
        // message arrives.
        initChatRl();
        initLrcView();
    }

    /**
     * 歌词视图初始化
     */
    private void initLrcView() {
        // The listener callbacks do nothing, and dragging is turned off, so the lyrics can only
        // move by updateTime calls.
        lrcControlView.setActionListener(new LrcView.OnActionListener() {
            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onProgressChanged(long progress) {
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });
        lrcControlView.setEnableDrag(false);
    }

    /**
     * 谁唱谁控制
     *
     * @param accountId
     */
    private void showsongcontrol(String accountId) {
        // Shows the song controls, mic button and background button to the singer and the host,
        // and hides them from everyone else.
        if (accountId.equals(SaveUserInfo.getAccountId()) || SaveUserInfo.getAccountId().equals(roomUserId)) {
            songcontrolll.setVisibility(View.VISIBLE);
            mic.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
        } else {
            songcontrolll.setVisibility(View.GONE);
            mic.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
    }

    private void initInpitdialog() {
        // Chat input dialog; its send callback filters the text and then sends it.
        alivcInputTextDialog = new LiveInputDialog(this, "");
        //文本发送监听
        alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                //过滤敏感词
                for (int i = 0; i < mgcList.size(); i++) {
                    if (!StringUtils.isEmpty(mgcList.get(i))) {
                        if (msg.trim().contains(mgcList.get(i))) {
                            msg = msg.replace(mgcList.get(i), "**");
                        }
                    }
                }

                KtvMsgBean ktvMsgBean = new KtvMsgBean();
                ktvMsgBean.setKtvMsgTxt(msg);
                ktvMsgBean.setKtvMsgType("1");
                ktvMsgBean.setuName(SaveUserInfo.getNickName());
                String json = GsonUtils.toJson(ktvMsgBean);
                // After broadcasting, the same JSON goes to chatHandler as what 1001, so the
                // sender's own list shows the line through the same msgDoWhat path that received
                // messages take.
                sendMsg(json);
                Message msgfor = new Message();
                msgfor.what = 1001;
                msgfor.obj = json;
                chatHandler.sendMessage(msgfor);
            }
        });
    }

    /**
     * 初始化聊天系统
     */
    private void initRtmClient() {
        /**
         * Instantiate an RtmClient object. pass in the context and Signaling Engine App ID.
         * Keeping a reference to this object to prevent it from being garbage collected.
         */
        try {
            // Creates the RTM client with the app id. Of the peer callbacks, only
            // onMessageReceived has code, and it just reads the text. A creation failure is
            // rethrown as a RuntimeException that ends initView.
            mRtmClient = RtmClient.createInstance(this, getBaseContext().getString(R.string.app_id), new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int i, int i1) {

                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String s) {//点对点消息接收
                    rtmMessage.getText();
                }


                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });
        } catch (Exception e) {
            throw new RuntimeException("RTM initialization failed!");
        }
        /**
         *
         * RTM Channel Listener.
         */
        RtmChannelListener mRtmChannelListener = new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int i) {

            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> list) {

            }

            @Override
            public void onMessageReceived(final RtmMessage message, final RtmChannelMember fromMember) {//群聊消息接收
                message.getText();
                fromMember.getUserId();
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = message.getText();
                chatHandler.sendMessage(msg);
            }

            @Override
            public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

            }

            @Override
            public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

            }

            @Override
            public void onMemberJoined(RtmChannelMember rtmChannelMember) {
                // Changes the count by one and posts the new value as what 1002 so the online
                // label is set on the main thread.
                roomNormalUser += 1;
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = roomNormalUser;
                chatHandler.sendMessage(msg);
            }

            @Override
            public void onMemberLeft(RtmChannelMember rtmChannelMember) {
                roomNormalUser -= 1;
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = roomNormalUser;
                chatHandler.sendMessage(msg);
            }
        };
        // Logs in with rtmtoken and userid. On success it creates the channel for channelId and
        // joins it; both failures are logged and shown as toasts.
        mRtmClient.login(rtmtoken, userid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("qwer", "聊天系统登录成功");
                try {
                    // If createChannel throws, the method returns and mRtmChannel is never
                    // assigned.
                    mRtmChannel = mRtmClient.createChannel(channelId, mRtmChannelListener);
                } catch (RuntimeException e) {
                    Log.i("qwer", "聊天频道创建失败==" + e);
                    return;
                }
                mRtmChannel.join(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i("qwer", "聊天系统加入成功");
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // The join failure callback does not run on the main thread, so the toast
                        // goes through runOnUiThread.
                        final String errorMsg = "User: " + userid + " failed to join the channel!" + errorInfo.toString();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        Log.i("qwer", "聊天频道加入失败==" + errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                final String errorMsg = "User: " + userid + " failed to log in to the RTM system!" + errorInfo.toString();
                Log.i("qwer", "error==" + errorInfo.getErrorCode() + "***" + errorInfo.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Dispatcher that receives remote lyric progress from onStreamMessage; mRoomEventCallback is
     * registered with it in initView.
     */
    private final MainThreadDispatch mMainThreadDispatch = new MainThreadDispatch();

    /**
     * Data stream id used by sendSyncLrc; it stays null until getStreamId runs at the end of
     * initRTCEngine.
     */
    private Integer mStreamId = null;
    /**
     * RTC engine callbacks: teardown after leaving, pitch tracking and lyric sync.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            Log.i("qwer", "onLeaveChannel==");

            // Reached after leaveRoom calls leaveChannel. It leaves and logs out of RTM, destroys
            // the player, removes this handler and finishes, and finishing leads on to onDestroy
            // for the final releases.
            mRtmChannel.leave(null);
            mRtmClient.logout(null);
            destroyPlayer();
            if (mRtcEngine != null) {
                if (mRtcEventHandler != null) {
                    try {
                        mRtcEngine.removeHandler(mRtcEventHandler);
                    } catch (Exception e) {

                    }
                }
            }
            finish();
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.i("qwer", "channel==" + channel);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (speakers.length == 0) {
                        return;
                    }
                    if (mPlayer.getState() != Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                        return;
                    }
                    mNowPitch = Wan.KtvFreqNumGet(speakers[0].voicePitch);
                    updateZsp(mNowPitch);
                }
            });
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            try {
                String mgs = new String(data);
                JSONObject json = new JSONObject(mgs);
                if (json.getString("cmd").equals("setLrcTime")) {
                    final long duration = json.getLong("duration");
                    final long time = json.getLong("time");
                    mMainThreadDispatch.onMusicProgress(duration, time);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
        }
    };

    /**
     * Needs pitchview to hold the lyric data and the marker to have been laid out, since it reads
     * the pitch bounds and ksong_zsq's width. With 50dp as 150px, a maximum of 100 and a minimum
     * of 50, the marker gets 3 px per pitch unit.
     */
    private void initZsq() {
        dotPointX = pitchview.getdotPointX();
        pitchMax = pitchview.getMaxPatch();
        pitchMin = pitchview.getMinPatch();
        marginLeft = (int) (dotPointX - ksong_zsq.getWidth());
        mItemHeight = SizeUtils.dp2px(50) / (pitchMax - pitchMin);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ksong_zsq.getLayoutParams();
        p.setMargins(marginLeft, 0, 0, 0);
        ksong_zsq.setLayoutParams(p);
    }

    /**
     * Turns the pitch into a bottom margin. With max 100, 3 px per unit and 150 px for 50dp, a
     * pitch of 80 gives topPit (100 - 80) * 3 = 60 and a bottom margin of 150 - 60 = 90. Pitches
     * of 50 or less hit the 150 cap, which gives a margin of 0.
     */
    private void updateZsp(int mNowPitch) {
        topPit = (pitchMax - mNowPitch) * mItemHeight;
        if (topPit >= SizeUtils.dp2px(50)) {
            topPit = SizeUtils.dp2px(50);
        }
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ksong_zsq.getLayoutParams();
        p.setMargins(marginLeft, 0, 0, SizeUtils.dp2px(50) - topPit);
        ksong_zsq.setLayoutParams(p);
    }

    private void initAnim(int mPitch) {
        int prePitch = (pitchMax - mPitch) * mItemHeight;
        mNowPitch = prePitch;

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ksong_zsq.getLayoutParams();
        p.setMargins(marginLeft, prePitch, 0, prePitch + mItemHeight);
        ksong_zsq.setLayoutParams(p);
    }

    /**
     * 背景切换list准备好
     */
    private void addBgList() {
        KtvBgBean ktvBgBean1 = new KtvBgBean(R.mipmap.ktvroom_bg1, R.mipmap.ktvroom_top_bg1, 0);
        KtvBgBean ktvBgBean2 = new KtvBgBean(R.mipmap.ktvroom_bg2, R.mipmap.ktvroom_top_bg2, 1);
        KtvBgBean ktvBgBean3 = new KtvBgBean(R.mipmap.ktvroom_bg3, R.mipmap.ktvroom_top_bg3, 2);
        KtvBgBean ktvBgBean4 = new KtvBgBean(R.mipmap.ktvroom_bg4, R.mipmap.ktvroom_top_bg4, 3);
        KtvBgBean ktvBgBean5 = new KtvBgBean(R.mipmap.ktvroom_bg5, R.mipmap.ktvroom_top_bg5, 4);
        KtvBgBean ktvBgBean6 = new KtvBgBean(R.mipmap.ktvroom_bg6, R.mipmap.ktvroom_top_bg6, 5);
        KtvBgBean ktvBgBean7 = new KtvBgBean(R.mipmap.ktvroom_bg7, R.mipmap.ktvroom_top_bg7, 6);
        KtvBgBean ktvBgBean8 = new KtvBgBean(R.mipmap.ktvroom_bg8, R.mipmap.ktvroom_top_bg8, 7);
        KtvBgBean ktvBgBean9 = new KtvBgBean(R.mipmap.ktvroom_bg9, R.mipmap.ktvroom_top_bg9, 8);
        bgList.add(ktvBgBean1);
        bgList.add(ktvBgBean2);
        bgList.add(ktvBgBean3);
        bgList.add(ktvBgBean4);
        bgList.add(ktvBgBean5);
        bgList.add(ktvBgBean6);
        bgList.add(ktvBgBean7);
        bgList.add(ktvBgBean8);
        bgList.add(ktvBgBean9);
    }

    /**
     * Needs mRtcEngine, so initData calls it after initRTCEngine. The observer registered here is
     * what starts playback once a file opens.
     */
    private void initIMediaPlayer() {
        mPlayer = mRtcEngine.createMediaPlayer();
        mPlayer.registerPlayerObserver(mMpo);
    }

    /**
     * Creates the engine with this activity's event handler and sets the profiles and client role.
     * It joins the channel with userid parsed as an int, opens a data stream and builds the song
     * list popup.
     */
    private void initRTCEngine() {
        channelMediaOptions = new ChannelMediaOptions();
        String appId = getString(R.string.app_id);
        if (TextUtils.isEmpty(appId)) {
            // An empty app id stops setup here, before any engine is created.
            throw new NullPointerException("please check \"strings_config.xml\"");
        }
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = this;
        config.mAppId = appId;
        config.mEventHandler = mRtcEventHandler;
        config.mChannelProfile = 1;
        config.mAudioScenario = 6;
        try {
            mRtcEngine = RtcEngine.create(config);
            mRtcEngine.setChannelProfile(1);
            mRtcEngine.setAudioProfile(5);
            // The creator of the room becomes role 1, takes seat 0 and is recorded as host. A
            // joiner becomes role 2, loads the room info, fetches the queue with autoplay of its
            // first entry, and refreshes the seats.
            if (enterRoomType == 1) {
                bottomcotrol.setVisibility(View.VISIBLE);
                mRtcEngine.setClientRole(1);
                userUpMic(0, SaveUserInfo.getUserImg(), SaveUserInfo.getAccountId(), SaveUserInfo.getNickName());
                roomUserId = SaveUserInfo.getAccountId();
                img.setVisibility(View.VISIBLE);
                mic.setVisibility(View.VISIBLE);
            } else {
                mRtcEngine.setClientRole(2);
                getRoomInfo();
                getRoonSongs(true);
                roomUser();
            }
            mRtcEngine.enableAudioVolumeIndication(200, 3, true);
            // Integer.valueOf throws if userid is not numeric; the catch below only prints that
            // failure, along with any engine error.
            int joinChannelcode = mRtcEngine.joinChannel(rtctoken, channelId, "", Integer.valueOf(userid));
            Log.i("qwer", "joinChannelcode==" + joinChannelcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try block, so it depends on RtcEngine.create having succeeded.
        getStreamId();
        songlistView = new XPopup.Builder(KtvRoomActivity.this).isViewMode(true).moveUpToKeyboard(false)
                .asCustom(new SongListPopup(this, channelId, roomUserId));
    }

    /**
     * 获取房间已点歌曲列表，执行显示逻辑用
     *
     * @param isFirstOpenRoom 是否直接播放第一首
     */
    private void getRoonSongs(boolean isFirstOpenRoom) {
        String streroom = "{\"roomId\": \"" + channelId + "\"}";
        OkGo.<String>post(Api.ktvroomsongs)
                .headers("Authorization", Api.getHeads())
                .upJson(streroom)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            yidianList.clear();
                            PointSongListMoudle pointSongListMoudle = GsonUtils.fromJson(s, PointSongListMoudle.class);
                            if (pointSongListMoudle.isSuccess()) {
                                for (int i = 0; i < pointSongListMoudle.getData().size(); i++) {
                                    KtvSongListMoudle.DataBean.ItemsBean itemsBean = new KtvSongListMoudle.DataBean.ItemsBean();
                                    itemsBean.setId(pointSongListMoudle.getData().get(i).getId());
                                    itemsBean.setSongCode(pointSongListMoudle.getData().get(i).getSongCode());
                                    itemsBean.setSinging(pointSongListMoudle.getData().get(i).isSinging());
                                    yidianList.add(itemsBean);
                                }
                                if (isFirstOpenRoom) {
                                    playSongDetail(pointSongListMoudle.getData().get(0).getId(), pointSongListMoudle.getData().get(0).getSongCode());
                                } else {
                                    if (SaveUserInfo.getAccountId().equals(playSongingUserId) && SaveUserInfo.getAccountId().equals(downMicActId)) {
                                        mPlayer.stop();
                                        mRtcEngine.setClientRole(2);
                                    }
                                }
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
     * 只读取房间已点歌曲列表
     */
    private void onlyReadSongs() {
        String streroom = "{\"roomId\": \"" + channelId + "\"}";
        OkGo.<String>post(Api.ktvroomsongs)
                .headers("Authorization", Api.getHeads())
                .upJson(streroom)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            yidianList.clear();
                            PointSongListMoudle pointSongListMoudle = GsonUtils.fromJson(s, PointSongListMoudle.class);
                            if (pointSongListMoudle.isSuccess()) {
                                for (int i = 0; i < pointSongListMoudle.getData().size(); i++) {
                                    KtvSongListMoudle.DataBean.ItemsBean itemsBean = new KtvSongListMoudle.DataBean.ItemsBean();
                                    itemsBean.setId(pointSongListMoudle.getData().get(i).getId());
                                    itemsBean.setSongCode(pointSongListMoudle.getData().get(i).getSongCode());
                                    itemsBean.setSinging(pointSongListMoudle.getData().get(i).isSinging());
                                    yidianList.add(itemsBean);
                                }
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

    private KtvRoomInfoMoudle roomInfoMoudle;

    /**
     * 获取音乐房间数据
     */
    private void getRoomInfo() {
        // Reads the serialized room info extra, which only the first start overload supplies. Any
        // singing user shows the song panel. The first user in the list is taken as host, and the
        // user count seeds the online label and roomNormalUser.
        roomInfoMoudle = (KtvRoomInfoMoudle) getIntent().getSerializableExtra("roomInfoMoudle");
        for (int i = 0; i < roomInfoMoudle.getData().getUsers().size(); i++) {
            if (roomInfoMoudle.getData().getUsers().get(i).isIsSinging()) {
                changeViewShow(true);
            }
        }
        roomUserId = roomInfoMoudle.getData().getUsers().get(0).getAccountId();
        onlinenum.setText(Wan.intChange2Str(roomInfoMoudle.getData().getUserCount()) + "人在线");
        roomNormalUser = roomInfoMoudle.getData().getUserCount();
    }

    @Override
    protected void initData() {
        initRTCEngine();
        initIMediaPlayer();
        addBgList();
    }

    /**
     * Swallows the back key, so the room can only be left through the close dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.chat, R.id.img, R.id.mic, R.id.status, R.id.tj_icon, R.id.cha_write, R.id.diange, R.id.changesong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat://点聊天按钮
                alivcInputTextDialog.show();
                break;
            case R.id.img://点背景按钮
                ktvbgDia.show();
                break;
            case R.id.mic:
                // Flips publishing of the local mic on the current media options and pushes them
                // to the engine; the icon follows the state.
                if (publishAudioTrack) {
                    publishAudioTrack = false;
                    mic.setImageResource(R.mipmap.ktvroom_unmic_icon);
                } else {
                    publishAudioTrack = true;
                    mic.setImageResource(R.mipmap.ktvroom_mic_icon);
                }
                channelMediaOptions.publishAudioTrack = publishAudioTrack;
                mRtcEngine.updateChannelMediaOptions(channelMediaOptions);
                break;
            case R.id.status:
                // Only the singer's device pauses or resumes its player. The "28"/"29" broadcast
                // makes the other devices update their button, and the singer's player if they
                // hold it.
                if (nowPlaying) {
                    nowPlaying = false;
                    if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                        mPlayer.pause();
                    }
                    status.setImageResource(R.mipmap.ktv_play);
                    KtvMsgBean ktvMsgBean = new KtvMsgBean();
                    ktvMsgBean.setKtvMsgType("28");
                    String msg = GsonUtils.toJson(ktvMsgBean);
                    sendMsg(msg);
                } else {
                    nowPlaying = true;
                    if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                        mPlayer.resume();
                    }
                    status.setImageResource(R.mipmap.ktv_pause);
                    KtvMsgBean ktvMsgBean = new KtvMsgBean();
                    ktvMsgBean.setKtvMsgType("29");
                    String msg = GsonUtils.toJson(ktvMsgBean);
                    sendMsg(msg);
                }
                break;
            case R.id.tj_icon:
                showMusicMenuDialog();
                break;
            case R.id.diange://点歌
                songlistView.show();
                break;
            // Close button: asks for confirmation, then leaves.
            case R.id.cha_write://点右上角叉叉弹窗提示
                new MessageDialog.Builder(this)
                        .setMessage("确定要退出歌房吗？")
                        .setTitle("退出歌房")
                        .setTitleSize(20)
                        .setMessageSize(16)
                        .setConfirm("退出歌房")
                        // 设置确定按钮文本颜色
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("我再想想")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //下麦
                                for (int i = 0; i < mRoomSpeakerList.size(); i++) {
                                    if (mRoomSpeakerList.get(i).getUserId().equals(SaveUserInfo.getAccountId())) {
                                        KtvMsgBean ktvMsgBean = new KtvMsgBean();
                                        ktvMsgBean.setKtvMsgType("32");
                                        ktvMsgBean.setDownMaiAccountId(SaveUserInfo.getAccountId());
                                        String msg = GsonUtils.toJson(ktvMsgBean);
                                        sendMsg(msg);
                                    }
                                }
                                destoryAll();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.changesong:
                nextSong();
                break;
        }
    }

    /**
     * Opens the settings dialog with the current ear, mic and music values. Each change is applied
     * here and broadcast ("35"/"36" with the level, "37"/"38" for ear monitoring) so the singer's
     * device applies the same values. Effect changes stay local.
     */
    private void showMusicMenuDialog() {
        if (mPlayer == null) {
            return;
        }
        MusicSettingDialog dialog = new MusicSettingDialog();
        dialog.show(getSupportFragmentManager(), isEar, volMic, volMusic, new MusicSettingDialog.Callback() {
            @Override
            public void onEarChanged(boolean isEar) {
                KtvRoomActivity.this.isEar = isEar;
                mRtcEngine.enableInEarMonitoring(isEar);
                KtvMsgBean ktvMsgBean = new KtvMsgBean();
                if (isEar) {
                    ktvMsgBean.setKtvMsgType("37");
                } else {
                    ktvMsgBean.setKtvMsgType("38");
                }
                String msg = GsonUtils.toJson(ktvMsgBean);
                sendMsg(msg);
            }

            @Override
            public void onMicVolChanged(int progress) {
                KtvMsgBean ktvMsgBean = new KtvMsgBean();
                ktvMsgBean.setKtvMsgType("35");
                ktvMsgBean.setScale(progress + "");
                String msg = GsonUtils.toJson(ktvMsgBean);
                sendMsg(msg);
                mRtcEngine.adjustRecordingSignalVolume(progress);
                volMic = progress;
            }

            @Override
            public void onMusicVolChanged(int progress) {
                KtvMsgBean ktvMsgBean = new KtvMsgBean();
                ktvMsgBean.setKtvMsgType("36");
                ktvMsgBean.setScale(progress + "");
                String msg = GsonUtils.toJson(ktvMsgBean);
                sendMsg(msg);
                mPlayer.adjustPlayoutVolume(progress);
                mPlayer.adjustPublishSignalVolume(progress);
                volMusic = progress;
            }

            @Override
            public void onEffectChanged(int position) {
                mRtcEngine.setAudioEffectPreset(getEffectIndex(position));
            }
        });
    }

    /**
     * Maps dialog positions 1 to 8 to the preset constants passed to setAudioEffectPreset; 0 and
     * any other position return 0, which the inline note marks as off.
     */
    private int getEffectIndex(int position) {
        switch (position) {
            case 1:
                return 33620224;
            case 2:
                return 33620480;
            case 3:
                return 33620736;
            case 4:
                return 33620992;
            case 5:
                return 33621504;
            case 6:
                return 33621760;
            case 7:
                return 33751552;
            case 8:
                return 33751296;
            default:// 关闭
                return 0;
        }
    }

    /**
     * Written on the main thread and read in the display loop, hence volatile, so a stop request
     * is seen by the running thread.
     */
    protected volatile boolean mStopDisplayLrc = true;

    /**
     * Stops and joins any earlier display thread before starting a new one, so at most one loop
     * posts times. The loop sends the player position to mHandler about every 50 ms, ignores read
     * errors and exits on interrupt.
     */
    protected void startDisplayLrc() {
        if (mPlayer == null) {
            return;
        }
        stopDisplayLrc();
        mStopDisplayLrc = false;
        mDisplayThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mStopDisplayLrc) {
                    long ts = System.currentTimeMillis();
                    long diff = System.currentTimeMillis() - ts;

                    if (diff <= 1000) {
                        try {
                            long time = diff + mPlayer.getPlayPosition();
                            mHandler.obtainMessage(ACTION_UPDATE_TIME, time).sendToTarget();
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        mDisplayThread.setName("Thread-Display");
        mDisplayThread.start();
    }

    /**
     * Runs on the main looper. Each tick moves the lyric and pitch views and sends the time and
     * duration over the data stream, which is how listeners' lyrics follow the singer.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ACTION_UPDATE_TIME) {
                lrcControlView.updateTime((Long) msg.obj);
                pitchview.updateTime((Long) msg.obj, topPit);
                if (mPlayer != null) {
                    sendSyncLrc("", (Long) msg.obj, mPlayer.getDuration());
                }
            }
        }
    };

    /**
     * Sets the stop flag and joins the thread, so the caller can wait up to one 50 ms sleep;
     * callers rely on this before stopping or destroying the player.
     */
    protected void stopDisplayLrc() {
        mStopDisplayLrc = true;
        if (mDisplayThread != null) {
            try {
                mDisplayThread.join();
            } catch (InterruptedException e) {
                // ignored
            }
        }
    }

    /**
     * 用户上麦
     *
     * @param position   麦次位
     * @param user       用户头像
     * @param userid     用户ID
     * @param userName   用户名称
     */
    private void userUpMic(int position, String user, String userid, String userName) {
        mRoomSpeakerList.get(position).setHavePeople(true);
        mRoomSpeakerList.get(position).setAvator(user);
        mRoomSpeakerList.get(position).setUserId(userid);
        mRoomSpeakerList.get(position).setUserName(userName);
        mRoomSpeakerAdapter.notifyItemChanged(position);
    }

    /**
     * Player callbacks. When a song completes, the host goes back to role 1 and the lyric and
     * pitch views reset. When a file finishes opening, startPlaySong runs on the UI thread, but
     * only if the player has not been destroyed by then.
     */
    private IMediaPlayerObserver mMpo = new IMediaPlayerObserver() {
        @Override
        public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error) {
            if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED) {
                if (SaveUserInfo.getAccountId().equals(roomUserId)) {
                    mRtcEngine.setClientRole(1);
                }
                lrcControlView.updateTime(0);
                pitchview.updateTime(0, 0);
            } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                Log.i("qwer", "PLAYER_STATE_PLAYING");
            } else if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                Log.i("qwer", "=========opend");
                lrcControlView.setTotalDuration(mPlayer.getDuration());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayer != null) {
                            startPlaySong();
                        }
                    }
                });
            } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                Log.i("qwer", "PLAYER_STATE_PAUSED");
            } else if (state == Constants.MediaPlayerState.PLAYER_STATE_IDLE) {
                Log.i("qwer", "PLAYER_STATE_IDLE");
            }
        }

        @Override
        public void onPositionChanged(long position) {

        }

        @Override
        public void onPlayerEvent(Constants.MediaPlayerEvent eventCode) {

        }

        @Override
        public void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data) {
        }

        @Override
        public void onPlayBufferUpdated(long playCachedBuffer) {
        }

        @Override
        public void onCompleted() {
        }
    };

    @BindView(R.id.pitchfl)
    FrameLayout pitchfl;

    /**
     * Publishes both the media player track and the mic track with role 1 on fresh options, starts
     * playback and the display thread, and shows the pause icon.
     */
    private void startPlaySong() {
        publishAudioTrack = true;
        channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.publishMediaPlayerId = mPlayer.getMediaPlayerId();
        channelMediaOptions.clientRoleType = 1;
        channelMediaOptions.publishAudioTrack = publishAudioTrack;
        channelMediaOptions.publishMediaPlayerAudioTrack = true;
        mRtcEngine.updateChannelMediaOptions(channelMediaOptions);
        mPlayer.play();
        status.setImageResource(R.mipmap.ktv_pause);
        startDisplayLrc();
    }

    /**
     * 播放歌曲
     *
     * @param mid      当前的歌曲id
     * @param songCode 歌曲的songCode
     */
    private void playSongDetail(String mid, String songCode) {
        lrcControlView.reset();
        pitchview.reset();
        PlaySongDetailBean detailBean = new PlaySongDetailBean();
        detailBean.setRoomId(channelId);
        detailBean.setId(mid);
        detailBean.setSongCode(songCode);
        String json = GsonUtils.toJson(detailBean);
        Log.i("qwer", "json==" + json);
        OkGo.<String>post(Api.ktvsongplay)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        changeViewShow(true);
                        onlyReadSongs();
                        roomUser();
                        try {
                            PlaySongDetailMoudle playSongDetailMoudle = GsonUtils.fromJson(s, PlaySongDetailMoudle.class);
                            playSongingUserId = playSongDetailMoudle.getData().getAccountId();
                            songname.setText(playSongDetailMoudle.getData().getSongDetail().getName() + " - " + playSongDetailMoudle.getData().getSongDetail().getSinger());
                            // Checks only the mp3 and then parses the .xml of the same song code
                            // from the same folder, since downloadXMLFile writes both names side
                            // by side.
                            if (FileUtils.isFileExists("sdcard/download/" + playSongDetailMoudle.getData().getSongDetail().getSongCode() + ".mp3")) {
                                File lrcFile = new File("sdcard/download/" + playSongDetailMoudle.getData().getSongDetail().getSongCode() + ".xml");
                                LrcData data = LrcLoadUtils.parse(lrcFile);
                                lrcControlView.setLrcData(data);
                                pitchview.setLrcData(data);
                                initZsq();
                                // Only the singer opens the mp3; playback then starts from the
                                // open-completed callback. It broadcasts "24" with id and song
                                // code so others load the same song, and it starts in original
                                // mode with the switch checked.
                                if (playSongDetailMoudle.getData().getAccountId().equals(SaveUserInfo.getAccountId())) {
                                    ksong_zsq.setVisibility(View.VISIBLE);
                                    mPlayer.open("sdcard/download/" + playSongDetailMoudle.getData().getSongDetail().getSongCode() + ".mp3", 0);
                                    mRtcEngine.setClientRole(1);
                                    KtvMsgBean ktvMsgBean = new KtvMsgBean();
                                    ktvMsgBean.setSongCode(songCode);
                                    ktvMsgBean.setId(mid);
                                    ktvMsgBean.setKtvMsgType("24");
                                    String msg = GsonUtils.toJson(ktvMsgBean);
                                    sendMsg(msg);
                                    mPlayer.setAudioDualMonoMode(2);
                                    sb_test_switch.setChecked(true);
                                } else {
                                    // Non-singers hide the pitch marker; the host keeps role 1 so
                                    // they can still talk, and everyone else listens as role 2.
                                    ksong_zsq.setVisibility(View.INVISIBLE);
                                    if (SaveUserInfo.getAccountId().equals(roomUserId)) {
                                        mRtcEngine.setClientRole(1);
                                    } else {
                                        mRtcEngine.setClientRole(2);
                                    }
                                }
                                showsongcontrol(playSongingUserId);
                            } else {
                                // No cached mp3: a progress dialog stays up until the
                                // mp3-then-lyrics download chain succeeds or either step fails.
                                showDialog();
                                downloadMp3File(playSongDetailMoudle.getData().getSongDetail().getMp3(),
                                        playSongDetailMoudle.getData().getSongDetail().getSongCode() + ".mp3",
                                        playSongDetailMoudle.getData().getSongDetail().getXml(),
                                        playSongDetailMoudle.getData().getSongDetail().getSongCode() + ".xml",
                                        playSongDetailMoudle.getData().getAccountId(), songCode, mid);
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
     * Downloads the mp3 under filename and then chains to the lyrics download. The later open uses
     * sdcard/download plus the same name, matching the folder playSongDetail checks.
     */
    private void downloadMp3File(String mp3url, String filename, String xmlfile, String xmlfilename, String accountId, String songCode, String mid) {
        OkGo.<File>get(mp3url)
                .tag(this)
                .execute(new FileCallback(filename) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.i("qwer", "下载的歌曲==" + filename);
                        downloadXMLFile(xmlfile, xmlfilename, filename, accountId, songCode, mid);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        ToastUtils.showShort("歌曲下载失败~");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });
    }

    /**
     * After the lyrics download, follows the same steps as the cached branch of playSongDetail,
     * using the passed singer account; showsongcontrol still reads the field set from the play
     * response.
     */
    private void downloadXMLFile(String url, String filename, String Mp3FileName, String accountId, String songCode, String mid) {
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(filename) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.i("qwer", "下载的歌词==" + filename);
                        hideDialog();
                        LrcData data = LrcLoadUtils.parse(file);
                        lrcControlView.setLrcData(data);
                        pitchview.setLrcData(data);
                        initZsq();
                        if (accountId.equals(SaveUserInfo.getAccountId())) {
                            ksong_zsq.setVisibility(View.VISIBLE);
                            mPlayer.open("sdcard/download/" + Mp3FileName, 0);
                            mRtcEngine.setClientRole(1);
                            KtvMsgBean ktvMsgBean = new KtvMsgBean();
                            ktvMsgBean.setSongCode(songCode);
                            ktvMsgBean.setId(mid);
                            ktvMsgBean.setKtvMsgType("24");
                            String msg = GsonUtils.toJson(ktvMsgBean);
                            sendMsg(msg);
                            sb_test_switch.setChecked(true);
                            mPlayer.setAudioDualMonoMode(2);
                        } else if (SaveUserInfo.getAccountId().equals(roomUserId)) {
                            mRtcEngine.setClientRole(1);
                        } else {
                            mRtcEngine.setClientRole(2);
                        }
                        showsongcontrol(playSongingUserId);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        ToastUtils.showShort("歌词下载失败~");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });
    }


    /** Stops observing the media player and destroys it; nothing happens once it is gone. */
    private void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.unRegisterPlayerObserver(mMpo);
            mPlayer.destroy();
            // Clearing the field lets the null checks in mHandler, the open-completed callback and
            // showMusicMenuDialog skip work, whether onLeaveChannel or onDestroy runs first.
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The display thread must end before the player is destroyed, because the loop reads
        // mPlayer's position.
        stopDisplayLrc();
        mHandler.removeCallbacksAndMessages(null);
        chatHandler.removeCallbacksAndMessages(null);
        destroyPlayer();
        if (mRtmChannel != null) {
            mRtmChannel.release();
        }
        if (mRtmClient != null) {
            mRtmClient.release();
        }
        // Releases the engine after the player it created and the RTM objects, and then stops the
        // foreground service started in initView.
        RtcEngine.destroy();
        Intent intent = new Intent(getBaseContext(), MyForegroundService.class);
        intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        stopService(intent);
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * Builds {"cmd":"setLrcTime","lrcId","time","duration"} and sends it on mStreamId. mHandler
     * calls it on each tick with an empty lyric id.
     */
    private void sendSyncLrc(String resLrcId, long playTime, long totalTime) {
        Map<String, Object> cmd = new HashMap<>();
        cmd.put("cmd", "setLrcTime");
        cmd.put("lrcId", resLrcId);
        cmd.put("time", playTime);
        cmd.put("duration", totalTime);
        JSONObject jsonMsg = new JSONObject(cmd);

        mRtcEngine.sendStreamMessage(mStreamId, jsonMsg.toString().getBytes());
    }

    /**
     * Creates an unordered data stream that is not synced with audio, for the frequent lyric time
     * messages.
     */
    public void getStreamId() {
        DataStreamConfig cfg = new DataStreamConfig();
        cfg.syncWithAudio = false;
        cfg.ordered = false;
        mStreamId = mRtcEngine.createDataStream(cfg);
    }

    /**
     * 退出ktv房间
     */
    private void destoryAll() {
        if (SaveUserInfo.getAccountId().equals(roomUserId)) {
            KtvMsgBean ktvMsgBean = new KtvMsgBean();
            ktvMsgBean.setKtvMsgType("26");
            String msg = GsonUtils.toJson(ktvMsgBean);
            sendMsg(msg);
        }
        leaveRoom();
    }

    /**
     * 离开房间
     */
    private void leaveRoom() {
        String streroom = "{\"roomId\": \"" + channelId + "\"}";
        OkGo.<String>post(Api.ktvexit)
                .headers("Authorization", Api.getHeads())
                .upJson(streroom)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mRtcEngine != null) {
                            mRtcEngine.leaveChannel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mRtcEngine != null) {
                            mRtcEngine.leaveChannel();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for a picked song. The first song in an empty queue is marked
     * singing. It broadcasts "27" so others re-read the queue, and if the appended song is the
     * only entry, it starts playing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSong(KtvSongListMoudle.DataBean.ItemsBean data) {
        KtvMsgBean ktvMsgBean = new KtvMsgBean();
        ktvMsgBean.setId(data.getId());
        ktvMsgBean.setSongCode(data.getSongCode());
        ktvMsgBean.setKtvMsgType("27");
        if (yidianList.size() == 0) {
            data.setSinging(true);
        } else {
            data.setSinging(false);
        }
        String msg = GsonUtils.toJson(ktvMsgBean);
        sendMsg(msg);
        roomUser();
        songlistView.dismiss();
        yidianList.add(data);
        if (yidianList.size() == 1) {
            prePareSong(data);
            changeViewShow(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delectSong(String data) {
        if (data.equals("34")) {
            KtvMsgBean ktvMsgBean = new KtvMsgBean();
            ktvMsgBean.setKtvMsgType("34");
            String msg = GsonUtils.toJson(ktvMsgBean);
            sendMsg(msg);
        }
    }

    /**
     * 准备当前要唱的歌
     *
     * @param data
     */
    private void prePareSong(KtvSongListMoudle.DataBean.ItemsBean data) {
        playSongDetail(data.getId(), data.getSongCode());
    }

    /**
     * 改变面板显示,是否有歌
     *
     * @param ishow
     */
    private void changeViewShow(boolean ishow) {
        if (ishow) {
            songname.setVisibility(View.VISIBLE);
            pitchfl.setVisibility(View.VISIBLE);
            lrcControlView.setVisibility(View.VISIBLE);
            ilIDLE.setVisibility(View.GONE);
            songcontrolll.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
        } else {
            songname.setVisibility(View.INVISIBLE);
            pitchfl.setVisibility(View.INVISIBLE);
            lrcControlView.setVisibility(View.INVISIBLE);
            ilIDLE.setVisibility(View.VISIBLE);
            songcontrolll.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
    }

    /*******直播间的实时聊天评论*****************************************/
    private void initChatRl() {
        chatLm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //从底部开始堆叠，新消息显示在底部
        chatLm.setStackFromEnd(true);
        chatrl.setLayoutManager(chatLm);
        chatadapter = new MyQuickAdapter<live_chat_bean>(R.layout.ktv_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder viewHolder, live_chat_bean data) {
                super.convert(viewHolder, data);
                RelativeLayout ll = (RelativeLayout) viewHolder.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点聊天区的具体条目
                    }
                });
                TextView tvname = (TextView) viewHolder.getView(R.id.text);
                SpannableString styledText = new SpannableString(data.getName() + " : " + data.getText());
                if (!StringUtils.isEmpty(data.getName())) {
                    // Colors only the name characters; when the name is empty, the line is left
                    // uncolored.
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CCDDFF")), 0, data.getName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvname.setText(styledText);
            }
        };
        chatrl.setAdapter(chatadapter);
    }

    /**
     * 聊天区顶部渐变消失的动画
     */
    private LinearGradient linearGradient;

    /**
     * Fades the top of the chat list. onDraw saves a layer, the rows draw into it, and onDrawOver
     * paints a DST_IN gradient that goes from transparent at y 0 to opaque by y 100 (clamped below
     * that), then restores the layer. Because chatlist only grows, msgDoWhat calls this once.
     */
    public void doTopGradualEffect() {

        mPaint = new Paint();
        Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(mXfermode);
        linearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
        chatrl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(mXfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent
                        .getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);

            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * Sends text to the RTM channel; results are only logged. It relies on mRtmChannel having been
     * created after login.
     */
    private void sendMsg(String msgtxt) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(msgtxt);
        mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                String text = "Message sent to channel " + mRtmChannel.getId() + " : " + message.getText() + "\n";
                Log.i("qwer", "suctext == " + text);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                String text = "Message fails to send to channel " + mRtmChannel.getId()
                        + " Error: " + errorInfo + "\n";
                Log.i("qwer", "failtext == " + text);
            }
        });
    }

    /**
     * Moves RTM callbacks to the main thread: what 1001 carries a message JSON string and what
     * 1002 an Integer online count.
     */
    private Handler chatHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                msgDoWhat((String) msg.obj);
            } else if (msg.what == 1002) {
                onlinenum.setText(Wan.intChange2Str((int) msg.obj) + "人在线");
            }
        }
    };

    /**
     * Parses a KtvMsgBean and acts on its type string; each case mirrors an action some device
     * broadcast through sendMsg.
     */
    private void msgDoWhat(String result) {
        Log.i("qwer", "收到的消息==" + result);
        KtvMsgBean ktvMsgBean = GsonUtils.fromJson(result, KtvMsgBean.class);
        switch (ktvMsgBean.getKtvMsgType()) {
            case "1"://收到聊天消息
                // A size of 1 before the add means the second chat line is arriving, which is when
                // the fade decoration is installed.
                if (chatlist.size() == 1) {
                    doTopGradualEffect();
                }
                live_chat_bean live_chat_bean = new live_chat_bean();
                live_chat_bean.setText(ktvMsgBean.getKtvMsgTxt());
                live_chat_bean.setName(ktvMsgBean.getuName());
                chatlist.add(live_chat_bean);
                chatadapter.notifyItemInserted(chatlist.size() - 1);
                chatrl.smoothScrollToPosition(chatlist.size() - 1);
                break;
            // Another device started a song: refresh seats and load the same song here.
            case "24"://收到开始唱歌消息
                roomUser();
                playSongDetail(ktvMsgBean.getId(), ktvMsgBean.getSongCode());
                break;
            // Next song: the singer's device stops its player and display thread, and the others
            // refresh seats. The choice matches updatePlayFinishStatus: [A singing, B] plays B, [A
            // not singing, B] plays A, and a single entry plays it.
            case "25":
                lrcControlView.reset();
                if (yidianList.size() == 0) {
                    return;
                }
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.stop();
                    stopDisplayLrc();
                } else {
                    roomUser();
                }
                if (yidianList.size() >= 2) {
                    if (!yidianList.get(0).isSinging()) {
                        playSongDetail(yidianList.get(0).getId(), yidianList.get(0).getSongCode());
                    } else {
                        playSongDetail(yidianList.get(1).getId(), yidianList.get(1).getSongCode());
                    }
                } else {
                    playSongDetail(yidianList.get(0).getId(), yidianList.get(0).getSongCode());
                }
                break;
            // The host closed the room, so this device runs the same exit.
            case "26":
                ToastUtils.showShort("房间已关闭~");
                destoryAll();
                break;
            // Someone queued a song; re-read the queue and seats without playing.
            case "27":
                onlyReadSongs();
                roomUser();
                break;
            case "28":
                nowPlaying = false;
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.pause();
                }
                status.setImageResource(R.mipmap.ktv_play);
                break;
            case "29":
                nowPlaying = true;
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.resume();
                }
                status.setImageResource(R.mipmap.ktv_pause);
                break;
            // Only the singer's player changes mode; every device moves its switch so the UI
            // matches.
            case "30"://原唱
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.setAudioDualMonoMode(2);
                }
                sb_test_switch.setChecked(true);
                break;
            case "31"://伴唱
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.setAudioDualMonoMode(1);
                }
                sb_test_switch.setChecked(false);
                break;
            // Someone was taken off a seat: record who, refresh seats, and re-read the queue,
            // which stops playback if this device is that singer.
            case "32":
                downMicActId = ktvMsgBean.getDownMaiAccountId();
                roomUser();
                getRoonSongs(false);
                break;
            case "33":
                // Applies the broadcast background index through bgList; a string outside 0 to 8
                // leaves the background unchanged.
                seleBgIndex = Integer.valueOf(ktvMsgBean.getCurrentSelectBgIndex());
                switch (ktvMsgBean.getCurrentSelectBgIndex() + "") {
                    case "0":
                        fullbg.setBackgroundResource(bgList.get(0).getBg());
                        topbg_img.setImageResource(bgList.get(0).getTopImg());
                        break;
                    case "1":
                        fullbg.setBackgroundResource(bgList.get(1).getBg());
                        topbg_img.setImageResource(bgList.get(1).getTopImg());
                        break;
                    case "2":
                        fullbg.setBackgroundResource(bgList.get(2).getBg());
                        topbg_img.setImageResource(bgList.get(2).getTopImg());
                        break;
                    case "3":
                        fullbg.setBackgroundResource(bgList.get(3).getBg());
                        topbg_img.setImageResource(bgList.get(3).getTopImg());
                        break;
                    case "4":
                        fullbg.setBackgroundResource(bgList.get(4).getBg());
                        topbg_img.setImageResource(bgList.get(4).getTopImg());
                        break;
                    case "5":
                        fullbg.setBackgroundResource(bgList.get(5).getBg());
                        topbg_img.setImageResource(bgList.get(5).getTopImg());
                        break;
                    case "6":
                        fullbg.setBackgroundResource(bgList.get(6).getBg());
                        topbg_img.setImageResource(bgList.get(6).getTopImg());
                        break;
                    case "7":
                        fullbg.setBackgroundResource(bgList.get(7).getBg());
                        topbg_img.setImageResource(bgList.get(7).getTopImg());
                        break;
                    case "8":
                        fullbg.setBackgroundResource(bgList.get(8).getBg());
                        topbg_img.setImageResource(bgList.get(8).getTopImg());
                        break;
                }
                break;
            case "34":
                getRoonSongs(false);
                break;
            // Volume and ear messages are stored on every device for the dialog, but only the
            // singer's engine or player applies them.
            case "35":
                volMic = Integer.valueOf(ktvMsgBean.getScale());
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mRtcEngine.adjustRecordingSignalVolume(volMic);
                }
                break;
            case "36":
                if (mPlayer == null) {
                    return;
                }
                volMusic = Integer.valueOf(ktvMsgBean.getScale());
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mPlayer.adjustPlayoutVolume(volMusic);
                    mPlayer.adjustPublishSignalVolume(volMusic);
                }
                break;
            case "37":
                isEar = true;
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mRtcEngine.enableInEarMonitoring(isEar);
                }
                break;
            case "38":
                isEar = false;
                if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
                    mRtcEngine.enableInEarMonitoring(isEar);
                }
                break;
        }
    }

    /**
     * 获取房间麦上用户
     */
    private void roomUser() {
        for (int i = 0; i < 8; i++) {
            mRoomSpeakerList.get(i).setUserName("");
            mRoomSpeakerList.get(i).setAvator("");
            mRoomSpeakerList.get(i).setHavePeople(false);
            mRoomSpeakerList.get(i).setSing(false);
            mRoomSpeakerList.get(i).setUserId("");
        }
        String streroom = "{\"roomId\": \"" + channelId + "\"}";
        OkGo.<String>post(Api.roomusers)
                .headers("Authorization", Api.getHeads())
                .upJson(streroom)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RoomUserListMoudle roomUserListMoudle = GsonUtils.fromJson(s, RoomUserListMoudle.class);
                        if (roomUserListMoudle.isSuccess()) {
                            for (int i = 0; i < roomUserListMoudle.getData().size(); i++) {
                                mRoomSpeakerList.get(i).setUserName(roomUserListMoudle.getData().get(i).getNickName());
                                mRoomSpeakerList.get(i).setAvator(roomUserListMoudle.getData().get(i).getAvatar());
                                mRoomSpeakerList.get(i).setHavePeople(true);
                                mRoomSpeakerList.get(i).setSing(roomUserListMoudle.getData().get(i).isIsSinging());
                                mRoomSpeakerList.get(i).setUserId(roomUserListMoudle.getData().get(i).getAccountId());
                            }
                            mRoomSpeakerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Creates eight empty seats in a four-column grid. A seat label shows the singing text, the
     * user name, or its 1-based number when the seat is empty. Tapping a seat acts only for the
     * host on an occupied seat or for a user on their own seat.
     */
    private void initRl() {
        for (int i = 0; i < 8; i++) {
            SpeakerBean item = new SpeakerBean();
            item.setUserId("");
            mRoomSpeakerList.add(item);
        }
        mRoomSpeakerAdapter = new MyQuickAdapter<SpeakerBean>(R.layout.ktv_item_room_speaker, mRoomSpeakerList) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, SpeakerBean s) {
                super.convert(baseViewHolder, s);
                TextView nameTv = baseViewHolder.getView(R.id.tvName);
                if (s.isSing()) {
                    nameTv.setText("演唱中");
                } else {
                    if (s.isHavePeople()) {
                        nameTv.setText(s.getUserName());
                    } else {
                        nameTv.setText((baseViewHolder.getLayoutPosition() + 1) + "");
                    }
                }
                ImageView ivHead = baseViewHolder.getView(R.id.ivHead);
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((s.isHavePeople() && SaveUserInfo.getAccountId().equals(roomUserId)) || SaveUserInfo.getAccountId().equals(s.getUserId())) {
                            // Seat 0 is the host's and only shows a toast; other seats open a
                            // profile sheet whose down-mic action calls micDown.
                            if (baseViewHolder.getLayoutPosition() == 0) {
                                ToastUtils.showShort("房主不能被下麦");
                            } else {

                                ppInfoView = PeopleInfoView.newInstance(s.getAvator(), s.getUserName(), s.getUserId());
                                ppInfoView.setDownMicClickListener(new PeopleInfoView.DownMicClickListener() {
                                    @Override
                                    public void downMic(String accountId) {
                                        micDown(accountId);
                                    }
                                });
                                ppInfoView.show(getSupportFragmentManager(), "");
                            }
                        }
                    }
                });
                if (s.isHavePeople()) {
                    Glide.with(KtvRoomActivity.this).load(s.getAvator()).into(ivHead);
                } else {
                    ivHead.setImageResource(R.mipmap.ktv_room_speaker_default);
                }
            }
        };
        rvSpeakers.setLayoutManager(new GridLayoutManager(this, 4));
        rvSpeakers.setAdapter(mRoomSpeakerAdapter);
    }

    /**
     * 播放下一首已点歌曲
     */
    private void updatePlayFinishStatus() {
        if (yidianList.size() >= 2) {
            if (!yidianList.get(0).isSinging()) {
                prePareSong(yidianList.get(0));
            } else {
                prePareSong(yidianList.get(1));
            }
        } else {
            prePareSong(yidianList.get(0));
        }
    }

    /**
     * Refuses when the queue is empty or holds only the song already singing. Otherwise it
     * broadcasts "25", stops local playback on the singer's device, sets the role back to 1 for
     * the host, and starts the next song.
     */
    private void nextSong() {
        if (yidianList.size() == 0) {
            ToastUtils.showShort("当前还没有人点歌~");
            return;
        }
        if (yidianList.size() == 1 && yidianList.get(0).isSinging()) {
            ToastUtils.showShort("已经是最后一首~");
            return;
        }
        KtvMsgBean ktvMsgBean = new KtvMsgBean();
        ktvMsgBean.setKtvMsgType("25");
        sendMsg(GsonUtils.toJson(ktvMsgBean));
        lrcControlView.reset();
        if (SaveUserInfo.getAccountId().equals(playSongingUserId)) {
            mPlayer.stop();
            stopDisplayLrc();
            mRtcEngine.setClientRole(2);
        }
        if (SaveUserInfo.getAccountId().equals(roomUserId)) {
            mRtcEngine.setClientRole(1);
        }
        updatePlayFinishStatus();
    }

    /**
     * Asks the server to remove accountId from its seat. On success it rebuilds all eight seats
     * from the returned list, broadcasts "32", closes the profile sheet and re-reads the queue
     * without autoplay.
     */
    private void micDown(String accountId) {
        MicDownBean micDownBean = new MicDownBean();
        micDownBean.setAccountId(accountId);
        micDownBean.setRoomId(channelId);
        String micdownjson = GsonUtils.toJson(micDownBean);
        OkGo.<String>post(Api.ktvmicdown)
                .headers("Authorization", Api.getHeads())
                .upJson(micdownjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RoomUserListMoudle roomUserListMoudle = GsonUtils.fromJson(s, RoomUserListMoudle.class);
                        if (roomUserListMoudle.isSuccess()) {
                            for (int i = 0; i < 8; i++) {
                                mRoomSpeakerList.get(i).setUserName("");
                                mRoomSpeakerList.get(i).setAvator("");
                                mRoomSpeakerList.get(i).setHavePeople(false);
                                mRoomSpeakerList.get(i).setSing(false);
                                mRoomSpeakerList.get(i).setUserId("");
                            }
                            for (int i = 0; i < roomUserListMoudle.getData().size(); i++) {
                                mRoomSpeakerList.get(i).setUserName(roomUserListMoudle.getData().get(i).getNickName());
                                mRoomSpeakerList.get(i).setAvator(roomUserListMoudle.getData().get(i).getAvatar());
                                mRoomSpeakerList.get(i).setHavePeople(true);
                                mRoomSpeakerList.get(i).setSing(roomUserListMoudle.getData().get(i).isIsSinging());
                                mRoomSpeakerList.get(i).setUserId(roomUserListMoudle.getData().get(i).getAccountId());
                            }
                            mRoomSpeakerAdapter.notifyDataSetChanged();
                            downMicActId = accountId;
                            KtvMsgBean ktvMsgBean = new KtvMsgBean();
                            ktvMsgBean.setKtvMsgType("32");
                            ktvMsgBean.setDownMaiAccountId(accountId);
                            String msg = GsonUtils.toJson(ktvMsgBean);
                            sendMsg(msg);
                            ppInfoView.dismiss();
                            getRoonSongs(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Only onMusicProgress does work here: it applies the singer's broadcast duration and time to
     * the lyric and pitch views; the other callbacks just call the base class.
     */
    private final SimpleRoomEventCallback mRoomEventCallback = new SimpleRoomEventCallback() {
        @Override
        public void onRoomError(int code, String errorMessage) {
            super.onRoomError(code, errorMessage);
        }

        @Override
        public void onRoomInfoChanged(AgoraRoom room) {
            super.onRoomInfoChanged(room);
        }

        @Override
        public void onMemberLeave(AgoraMember member) {
            super.onMemberLeave(member);
        }

        @Override
        public void onRoleChanged(AgoraMember member) {
            super.onRoleChanged(member);
        }

        @Override
        public void onMusicDelete(MemberMusicModel deleteMusic) {
            super.onMusicDelete(deleteMusic);
        }

        @Override
        public void onMusicChanged(MemberMusicModel changedMusic) {
            super.onMusicChanged(changedMusic);
        }

        @Override
        public void onMusicEmpty() {
            super.onMusicEmpty();
        }

        @Override
        public void onMusicProgress(long total, long cur) {
            super.onMusicProgress(total, cur);
            lrcControlView.setTotalDuration(total);
            lrcControlView.updateTime(cur);
            pitchview.updateTime(cur, topPit);
        }
    };
}
