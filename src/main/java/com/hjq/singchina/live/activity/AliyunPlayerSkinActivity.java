/*
 * Plays a live stream in a viewer screen and layers chat, gift, share and follow controls over it.
 * onCreate binds the views, registers on the EventBus and reads the room bean from the intent.
 * When the bean is present it also opens the IM conversation and sends a join request; it then
 * starts the AliPlayer on the bean's play URL, loads the room info, builds the chat list and sets
 * up IM. initAliyunplayer and getRoomInfo read the bean without a null check, so the intent must
 * carry it. Incoming chat and gift events arrive as GiftIMBean posts on the main thread and are
 * routed by their type string into the chat list, the gift animation views or the pinned-text
 * line. Video is drawn through a TextureView whose surface is handed to the player once it exists,
 * and onDestroy tears the player and the EventBus registration down.
 */
package com.hjq.singchina.live.activity;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyApplication;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AnonymousBean;
import com.hjq.singchina.http.model.AnonymousMoudle;
import com.hjq.singchina.http.model.TMRoomMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.hjq.singchina.live.livemoudle.TmRoomMoudle;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.live.livewidget.gesturedialog.LiveInputDialog;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video.TCVideoView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video.TCVideoViewMgr;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.GiftShowView;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.main.videolist.ui.LiveTopAndRightView;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.GiftView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliyunPlayerSkinActivity extends AppCompatActivity {
    /**
     * Set only in initRtc and read by joinPusher, so initRtc has to run before joinPusher.
     */
    private TCVideoViewMgr mVideoViewMgr;
    private MLVBLiveRoom mLiveRoom;
    private PlayerHandler playerHandler;
    private AliPlayer aliyunVodPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created when the texture becomes available,
     * and released and nulled when the texture is destroyed.
     */
    private Surface mSurface;
    /**
     * Room data from the intent extra "TMRoomMoudle". It supplies the room id, group id, play URL,
     * avatar and title used across the screen.
     */
    private TMRoomMoudle.DataBean LiveBean;
    private LiveUtils liveUtils;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.zb_id)
    TextView zb_id;
    @BindView(R.id.zb_name)
    TextView zb_name;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.attention)
    SuperTextView attention;
    @BindView(R.id.trview)
    LiveTopAndRightView trview;
    @BindView(R.id.giftshowview)//礼物显示效果
            GiftShowView giftShowView;
    @BindView(R.id.svgimg)
    SVGAImageView svgimg;

    @BindView(R.id.live_fx)
    ImageView live_fx;//分享
    @BindView(R.id.live_lw)
    ImageView live_lw;
    @BindView(R.id.zd_name)
    TextView zd_name;
    @BindView(R.id.zd_text)
    TextView zd_text;
    @BindView(R.id.live_dm)
    TextView live_dm;
    /**
     * Both are read from intent extras in onCreate, and only when the room bean is present.
     */
    private String type, fansGroupNum;//是否有粉丝团

    /**
     * Filled from the account id in the room-info response.
     */
    private String ZbId;//主播id
    private MyQuickAdapter<live_chat_bean> adapter;
    /**
     * Backing list shared with the adapter and handed to the LiveUtils chat helpers. Its first
     * item is the welcome notice added by getRoomInfo, which convert colours as a notice because
     * it sits at position 0.
     */
    private List<live_chat_bean> chatlist = new ArrayList<>();
    private LiveInputDialog alivcInputTextDialog;
    private PagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        ButterKnife.bind(this);
        // Registered before any request starts, so Msg and showGiftView can receive events posted
        // while the screen loads.
        registerEventBus();
        initInpitdialog();

        // The player is created here so that initAliyunplayer, which runs after the intent is
        // read, can attach a source and listeners to it.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        LiveBean = (TMRoomMoudle.DataBean) getIntent().getSerializableExtra("TMRoomMoudle");
        if (LiveBean != null) {
            fansGroupNum = getIntent().getStringExtra("fansGroupNum");
            type = getIntent().getStringExtra("type");
            LiveUtils.InitConversation(LiveBean.getGroupId());
            JoinRoom();
        }
        // The order matters. getRoomInfo puts the welcome notice into chatlist before initRl
        // creates the adapter over that list, so the notice shows without a separate refresh.
        initAliyunplayer();

        getRoomInfo();
        initRl();
        initGift();
    }

    /**
     * Builds the video-view manager and the shared MLVBLiveRoom that joinPusher uses. The beauty
     * kit is built around the room but not kept.
     */
    private void initRtc() {
        mVideoViewMgr = new TCVideoViewMgr(this, null);
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        LiveRoomBeautyKit beautyKit = new LiveRoomBeautyKit(mLiveRoom);
    }

    /**
     * Sends an authorised GET to the join endpoint with the room id. The success body is not read,
     * and errors go to ResCallback's own handling. The empty boolean array fills the params
     * overload's trailing varargs flags.
     */
    private void JoinRoom() {
        OkGo.<String>get(Api.tm_join).
                headers("Authorization", Api.getHeads()).
                params("roomId", LiveBean.getRoomId(), new boolean[0]).
                execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initGift() {
        // The instance is kept in the liveUtils field, and initIM is called on it once per screen.
        liveUtils = new LiveUtils();
        liveUtils.initIM();
    }

    private void initRl() {
        rl.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one chat item: the sender name and text, an admin badge, and optionally a
        // gift image and count. Rows are recycled, so every branch below sets both the shown and
        // the hidden state.
        adapter = new MyQuickAdapter<live_chat_bean>(R.layout.live_chat_item, chatlist) {
            @Override
            protected void convert(BaseViewHolder holder, live_chat_bean item) {
                super.convert(holder, item);
                ImageView cg = holder.getView(R.id.cguan);
                TextView tv = holder.getView(R.id.text);

                // Builds "name text" and colours only the name part. For name "Li" and text "hi"
                // the string is "Li hi" and the span covers 0 to 2. The welcome item has an empty
                // name, so its span is empty and the whole line takes the row's text colour.
                SpannableString spannable = new SpannableString(item.getName() + " " + item.getText());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CCDDFF"));
                spannable.setSpan(span, 0, item.getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setText(spannable);

                if (item.getIsadmin()) {
                    cg.setVisibility(View.VISIBLE);
                } else {
                    cg.setVisibility(View.GONE);
                }
                // A null count clears the field so a recycled row doesn't keep the previous gift's
                // "x  N".
                if (item.getGiftNum() != null) {
                    holder.setText(R.id.giftnum, "x  " + item.getGiftNum());
                } else {
                    holder.setText(R.id.giftnum, "");
                }
                ImageView giftimg = holder.getView(R.id.giftimg);
                View v = holder.getView(R.id.v);
                // Gift rows show the image and the divider view and use gold text. Other rows hide
                // both, and the row at adapter position 0 (the welcome notice) gets the green
                // notice colour instead of white.
                if (item.getGifturl() != null && item.getGifturl().length() > 0) {
                    giftimg.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor("#FFC717"));
                    com.bumptech.glide.Glide.with(AliyunPlayerSkinActivity.this)
                            .load(item.getGifturl())
                            .into(giftimg);
                } else {
                    if (holder.getAdapterPosition() == 0) {
                        tv.setTextColor(Color.parseColor("#B8D378"));//通知
                    } else {
                        tv.setTextColor(Color.WHITE);
                    }
                    giftimg.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        rl.setAdapter(adapter);
        // Announces this user's arrival as a type "1" chat message, serialized to JSON with Gson
        // and sent through LiveUtils.Sendmsg together with the list, adapter and RecyclerView.
        GiftIMBean giftIMBean = new GiftIMBean();
        giftIMBean.setType("1");
        giftIMBean.setUserId(SaveUserInfo.getUserId());
        giftIMBean.setUserName(SaveUserInfo.getNickName());
        giftIMBean.setMsg("来了");
        giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());
        LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean),"阿木",chatlist,adapter,null,"","",rl);
    }

    /**
     * Loads the host avatar as a circle, queues the welcome notice, then fetches the room info.
     */
    private void getRoomInfo() {
        GlideApp.with(this).load(LiveBean.getAvatar())
                .circleCrop()
                .into(tx);//房主头像
        /**
         * 房间开始信息
         */
        live_chat_bean welcom = new live_chat_bean();
        welcom.setUserId("");
        welcom.setGifturl("");
        welcom.setName("");
        welcom.setText("欢迎来到直播间!好声音倡导绿色健康直播，不提倡未成年人进行充值。直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久禁封或停封账户。");
        chatlist.add(welcom);
        OkGo.<String>get(Api.tm_room).
                headers("Authorization", Api.getHeads()).
                params("roomId", LiveBean.getRoomId(), new boolean[0]).
                execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // Any exception while parsing or reading the response is caught and
                            // dropped, so the views keep their layout defaults and ZbId stays
                            // null.
                            TmRoomMoudle moudle = GsonUtils.fromJson(body, TmRoomMoudle.class);
                            boolean isFollow = moudle.getData().isIsFollow();//是否关注过这个主播
                            // The follow button is shown only while the user doesn't follow this
                            // host yet.
                            if (isFollow) {
                                attention.setVisibility(View.GONE);
                            } else {
                                attention.setVisibility(View.VISIBLE);
                            }
                            ZbId = moudle.getData().getAccountId();
                            zb_id.setText(moudle.getData().getHotString());
                            zb_name.setText(moudle.getData().getAccountName());
                            zd_name.setText(moudle.getData().getAccountName());
                            // Passes the room id from the response to the top-right view.
                            trview.setRoomId(moudle.getData().getRoomId(), null, 1);
                            trview.setIsAn(false);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    public void registerEventBus() {
        // EventBus throws if a subscriber registers twice, so the call is skipped when this
        // activity is already registered.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        // Unregisters only when registered, so it can be called more than once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dispatches on the type string. "1" appends a chat line, "2" plays a gift (banner, SVGA
     * animation and new hot count), and "3" replaces the pinned text. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Msg(GiftIMBean data) {
        if (data.getType().equals("1")) {
            com.hjq.singchina.live.livewidget.LiveUtils.uploadChatlist(rl, "",
                    data.getUserName(), data.getMsg(), chatlist, adapter, data.getUserId(), data.isIsAnchor());
        } else if (data.getType().equals("2")) {//礼物通知
            // The gift count string goes through Integer.valueOf, so it must be a decimal integer.
            giftShowView.sendManyGift(0, data.getGift().getImg(), data.getGift().getAnimateUrl(),
                    "1", data.getGift().getGiftId() + "", data.getGift().getGiftName(), "", "", Integer.valueOf(data.getGift().getCount()),
                    data.getUserId(), data.getUserName(), data.getUserAvatar());

            SVGutil.loadsvganim(data.getGift().getAnimateUrl(), svgimg, this);
            zb_id.setText(data.getHotCountString());
        } else if (data.getType().equals("3")) {
            zd_text.setText(data.getMsg());
        }
    }

    /**
     * Any String posted on the EventBus reaches this method. Only "showGiftView" acts, by clicking
     * the gift button so the same gift-panel code in onViewClicked runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(String msg) {
        if ("showGiftView".equals(msg)) {
            live_lw.performClick();
        }
    }

    /**
     * prepare loads the stream asynchronously, and the prepared listener then sets aspect-fill
     * scaling, which crops the video to fill the view, and starts playback. The surface listener
     * decides where frames are drawn.
     */
    private void initAliyunplayer() {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(LiveBean.getPlayUrl());
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();
        //绑定TextureView的Surface
        video_textureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player draws only once it has a Surface. redraw refreshes the current frame
                // onto the new surface.
                Surface s = new Surface(surface);
                mSurface = s;
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(s);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();

                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the player before releasing the Surface, so the player never holds a
                // released surface. Returning true lets the TextureView release its SurfaceTexture
                // itself.
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                aliyunVodPlayer.start();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses Glide loads tied to this activity while it is in the background.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before super.onDestroy. The field is then cleared,
        // so the surface callbacks, which check only for null, skip it.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        aliyunVodPlayer = null;
        if (playerHandler != null) {
            playerHandler = null;
        }
        // Unregistered here so no more events are delivered to the destroyed activity.
        unRegisterEventBus();
        LiveTopAndRightView.closeTimerTak();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also leaves the IM group, then falls through to super so the default back handling
        // still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitLive();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the fullscreen flag each time the window regains focus, as onResume also does.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @OnClick({R.id.live_fx, R.id.attention, R.id.live_lw, R.id.live_dm, R.id.live_closes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention://关注
                Attention(ZbId, attention);
                break;
            case R.id.live_fx://分享
                // The room title is passed as both the share title and text, and the host avatar
                // as the WeChat image argument.
                getShareImg(LiveBean.getRoomId(), LiveBean.getRoomTitle(), LiveBean.getRoomTitle(), LiveBean.getAvatar());
                break;
            case R.id.live_lw://打开礼物显示
                // A new gift panel is built on each tap and wired to the shared banner view and
                // room id. When a gift finishes sending, its SVGA animation plays on svgimg.
                GiftView giftView = GiftView.newInstance("", true, "1");
                giftView.setAnchorId("");
                giftView.setGiftShowView(giftShowView);
                giftView.setRoomId(LiveBean.getRoomId());
                giftView.setFinsihlistener(new GiftView.sendGiftFinsih() {
                    @Override
                    public void giftloadfinish(String url) {
                        SVGutil.loadsvganim(url, svgimg, AliyunPlayerSkinActivity.this);
                    }
                });
                giftView.show(getSupportFragmentManager(), "");
                break;
            case R.id.live_dm://弹幕
                alivcInputTextDialog.show();
                break;
            case R.id.live_closes:
                exitLive();
                break;
        }
    }

    private void Attention(String ZbId, final SuperTextView attention) {
        // The body is built by string concatenation, so the id goes in unescaped. Before room info
        // loads, ZbId is null and no request is sent.
        if (ZbId == null) {
            return;
        }
        String json = "{\"flowAccountId\": \"" + ZbId + "\"}";
        OkGo.<String>post(Api.userflow_Add).
                headers("Authorization", Api.getHeads()).
                upJson(json).
                execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        attention.setVisibility(View.GONE);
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
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        // Portrait and landscape both set fullscreen unless the device is in the isStrangePhone
        // list. An undefined orientation leaves the window flags unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Matches Build.DEVICE case-insensitively against a fixed list. Two entries also require a
     * matching Build.MANUFACTURER.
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

    private void initInpitdialog() {
        alivcInputTextDialog = new LiveInputDialog(this, "");
        alivcInputTextDialog.setmOnTextSendListener(new LiveInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                GiftIMBean giftIMBean = new GiftIMBean();
                giftIMBean.setType("1");
                giftIMBean.setUserId(SaveUserInfo.getUserId());
                giftIMBean.setUserName(SaveUserInfo.getNickName());
                giftIMBean.setMsg(msg);
                giftIMBean.setUserAvatar(SaveUserInfo.getUserImg());

                LiveUtils.Sendmsg(false, GsonUtils.toJson(giftIMBean),"阿木",chatlist,adapter,null,"","",rl);
            }
        });
    }

    private void exitLive() {
        // Leaves the room's IM group through LiveUtils, which is given this activity.
        LiveUtils.quitGroup(LiveBean.getGroupId(), this);
    }

    /**
     * Requests a share poster. The room id goes in the songId field under a fixed asmName. On
     * success the first row of the result table supplies the image URL, song id and share link for
     * the dialog.
     */
    public void getShareImg(String roomId, String title, String text, String WxUrl) {
        AnonymousBean anonymousBean = new AnonymousBean();
        AnonymousBean.ParamDataBean paramDataBean = new AnonymousBean.ParamDataBean();
        paramDataBean.setSongId(roomId);
        anonymousBean.setAsmName("比赛直播海报生成");
        anonymousBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(anonymousBean);
        OkGo.<String>post(Api.anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // An empty result table makes get(0) throw. The catch drops it, so no
                        // dialog opens.
                        try {
                            AnonymousMoudle moudle = GsonUtils.fromJson(body, AnonymousMoudle.class);
                            showShareDialog(
                                    moudle.getResult().getResultData().getResultTable().get(0).getResultUrl(),
                                    title, text,
                                    moudle.getResult().getResultData().getResultTable().get(0).getSongId(),
                                    WxUrl,
                                    moudle.getResult().getResultData().getResultTable().get(0).getShareLink()
                            );
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    private void showShareDialog(String shareurl, String smallTotle, String smallText, String songId, String smallWxUrl, String copyUrl) {
        new ShareDialog.Builder(this, shareurl, 0, 2)
                .setSmallTotle(smallTotle)
                .setSmallText(smallText)
                .setSongId(songId)
                .setSmallWxUrl(smallWxUrl)
                .setCopyUrl(copyUrl)
                .setShareUrl(shareurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // Saving the poster first asks for MANAGE_EXTERNAL_STORAGE. On grant the
                        // image is downloaded and a toast confirms the save, and a denial shows
                        // the same failure toast whether or not it is permanent.
                        XXPermissions.with(AliyunPlayerSkinActivity.this)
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
                    public void onSucceed(Platform share_media) {
                    }

                    @Override
                    public void onError(Platform share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform share_media) {

                    }
                }).show();

    }


    private void joinPusher() {
        // Needs initRtc to have run, because it reads mVideoViewMgr and mLiveRoom. Takes the first
        // room view, marks it used and tags it with this user's id, starts the local preview in
        // it, and sets the image shown while the camera is muted.
        TCVideoView TCVideoView = mVideoViewMgr.getFirstRoomView();
        TCVideoView.setUsed(true);
        TCVideoView.userID = SaveUserInfo.getUserId();
        mLiveRoom.startLocalPreview(true, TCVideoView.videoView);
        mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.mipmap.nopeopleinmic));

        /**
         * 配置美颜参数
         */
        BeautyParams params = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(params.mBeautyStyle); //设置美颜风格
        mLiveRoom.getBeautyManager().setBeautyLevel(params.mBeautyLevel); //设置美颜级别
        mLiveRoom.getBeautyManager().setWhitenessLevel(params.mWhiteLevel); //设置美白级别
        mLiveRoom.getBeautyManager().setRuddyLevel(params.mRuddyLevel); //设置红润级别
    }

    /**
     * Holds the activity through a WeakReference so that queued messages don't keep a destroyed
     * activity alive. handleMessage only defers to the base Handler.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<AliyunPlayerSkinActivity> mActivty;

        public PlayerHandler(AliyunPlayerSkinActivity aliyunPlayerSkinActivity) {
            mActivty = new WeakReference<>(aliyunPlayerSkinActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            AliyunPlayerSkinActivity activity = mActivty.get();
            super.handleMessage(msg);
        }
    }

    /**
     * Pages fragments from the list it is given. The list is held by reference, so getItem and
     * getCount follow later changes to it.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
