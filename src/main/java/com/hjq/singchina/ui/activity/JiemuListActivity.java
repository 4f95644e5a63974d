/*
 * Plays one episode of a video album next to its episode list, a comment tab and scrolling danmu
 * comments, and enforces VIP and kid-mode limits on playback. Callers open it through start with a
 * serialized album and an episode index, where -1 shows the album cover without playing. initView
 * builds the tabs, timers and player; initData requests the danmu, which needs the songsBean that
 * initView sets. Row clicks, the cover tap and Videoshow all go through playVideo, which starts
 * the one shared AliPlayer. That player's info callback then drives the time labels, seek bar,
 * danmu progress and the kid-mode stop. The one RecyclerView is shared, so the episode adapter and
 * the comment adapter replace each other as tabs change or comments load.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.KeyboardUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AddCommentBean;
import com.hjq.singchina.http.model.AddCommentEvent;
import com.hjq.singchina.http.model.CommentAddSucMoudle;
import com.hjq.singchina.http.model.DanmuBean;
import com.hjq.singchina.http.model.GetCommentBean;
import com.hjq.singchina.http.model.GetCommentMoudle;
import com.hjq.singchina.http.model.GetDanmuBean;
import com.hjq.singchina.http.model.GetDanmuMoudle;
import com.hjq.singchina.http.model.VIPBannerMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ErrorCallback;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.JiemuDanmuAdapter;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.CloseKidStyleDialog;
import com.hjq.singchina.ui.dialog.VideoOpenVipDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JiemuListActivity extends MyActivity {
    /**
     * Shared by both tabs: getJmzjList and initPlAdapter each install a new adapter on it,
     * replacing whatever was shown.
     */
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.fragment_main_tabLayout)
    CommonTabLayout fragmentMainTabLayout;
    @BindView(R.id.mytx)
    CircularImageView mytx;
    @BindView(R.id.dmstatus)
    ImageView dmstatus;
    @BindView(R.id.btomll)
    LinearLayout btomll;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.iv_play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.nopeopleinmic)
    ImageView nopeopleinmic;
    @BindView(R.id.shipintotaltime)
    TextView shipintotaltime;
    @BindView(R.id.shipinnowtime)
    TextView shipinnowtime;
    @BindView(R.id.kidzg)
    TextView kidzg;
    @BindView(R.id.danmuContainerView)
    DanmuContainerView danmuContainerView;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.playstatus)
    ImageView playstatus;
    @BindView(R.id.commentet)
    EditText commentet;
    @BindView(R.id.video_textureview)
    TextureView videoTextureview;
    @BindView(R.id.video_loading)
    ImageView video_loading;
    @BindView(R.id.video_vip_tip)
    ImageView video_vip_tip;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index 0 is the episode list and index 1 the comments, matching the branches in onTabSelect.
     */
    private final String[] tabNameArr = {"节目专辑", "评论"};
    private GestureDetector gestureDetector;

    /**
     * Album read from the intent extra; its getSongs list is the episode list that position
     * indexes and both the row adapter and playVideo read.
     */
    private VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean songsBean;
    /**
     * Index of the current episode in songsBean.getSongs(), also the highlighted row. The intent
     * may carry -1 for no chosen episode; initVideo clamps that to 0 before any get(position)
     * call.
     */
    private int position;
    /**
     * Whole seconds of the current playback position, taken from the position callback and sent as
     * the comment time in commentAdd; for example 75400 ms gives 75.
     */
    private int miao;
    private long notVIPWatchDur = 15 * 60 * 1000;

    /**
     * Counts kid-mode watch seconds into SPUtils; started in initView and cancelled in onDestroy.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Hides the bottom control bar 5 seconds after the last touch-down; resetTime restarts that
     * delay.
     */
    private EffectInVisiableHandler mtimeHandler;

    /**
     * Stops any StarrySky music first so audio from the two players does not overlap. Passing -1
     * as position opens the album without playing an episode.
     */
    public static void start(Context context, VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean songsBean, int position) {
        if (StarrySky.with().isPlaying())
            StarrySky.with().stopMusic();
        Intent intent = new Intent(context, JiemuListActivity.class);
        intent.putExtra("songsBean", songsBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Shows the video surface in place of the cover and plays the current episode. initVideo calls
     * it only when the intent named a real episode.
     */
    private void Videoshow() {
        if (position != -1) {
            videoTextureview.setVisibility(View.VISIBLE);
            nopeopleinmic.setVisibility(View.GONE);
            playVideo(songsBean.getSongs().get(position));
            mPlayIcon.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiemu_list;
    }

    @Override
    protected void initView() {
        // Restores the danmu on/off choice that the dmstatus click saves, so the field's default
        // of true is overwritten here.
        openDm = SPUtils.getInstance().getBoolean("OPEN_JIEMU_DM");
        if (openDm) {
            danmuContainerView.setVisibility(View.VISIBLE);
            dmstatus.setImageResource(R.mipmap.dm_open);
        } else {
            danmuContainerView.setVisibility(View.GONE);
            dmstatus.setImageResource(R.mipmap.dm_close);
        }

        Glide.with(this).load(SaveUserInfo.getUserImg()).into(mytx);

        // Tab entries carry no icons (both resource ids are 0).
        for (int i = 0; i < tabNameArr.length; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
        }

        fragmentMainTabLayout.setTabData(mTabEntities);
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 rebuilds the episode adapter from the in-memory list and hides the input
                // bar; tab 1 fetches comments over the network and shows the input bar, and the
                // comment adapter appears only when the reply arrives.
                if (position == 0) {
                    getJmzjList();
                    btomll.setVisibility(View.GONE);
                } else {
                    getPlList(songsBean.getId());
                    btomll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Two hours with a one-second interval gives at most 7200 ticks per activity instance, one
        // KINDSTYLE_DUR increment each.
        mCountDownTimer = new MyCountDownTimer(2 * 60 * 60 * 1000, 1 * 1000);
        mCountDownTimer.start();
        mtimeHandler = new EffectInVisiableHandler();
        // First auto-hide of the bottom bar; later touches push this back through resetTime.
        Message message = mtimeHandler.obtainMessage(MSG_HIDE_BOTTOM_BAR);
        mtimeHandler.sendMessageDelayed(message, 5 * 1000);

        songsBean = (VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean) getIntent().getSerializableExtra("songsBean");
        // Defaults to 0 when the extra is missing, which plays the first episode.
        position = getIntent().getIntExtra("position", 0);

        // The first 10 characters of TimeUtils.getNowString are its date part, so the VIP toast is
        // considered at most once per day. Once VideoVipToast is stored as true, which is the only
        // value this class writes, the inner conditions fail.
        if (!TimeUtils.getNowString().substring(0, 10).equals(SPUtils.getInstance().getString("VideoToday"))) {
            if (position == -1) {
                // With no chosen episode the first episode's VIP flag decides the toast.
                if (!SPUtils.getInstance().getBoolean("VideoVipToast") && SPUtils.getInstance().getInt("ISVIP") == 1 && songsBean.getSongs().get(0).getIsVip() == 1) {
                    ToastUtils.showShort("您是尊贵的VIP用户,您\n可免费畅享本专辑内容");
                    SPUtils.getInstance().put("VideoToday", TimeUtils.getNowString().substring(0, 10));
                    SPUtils.getInstance().put("VideoVipToast", true);
                }
            } else {
                if (!SPUtils.getInstance().getBoolean("VideoVipToast") && SPUtils.getInstance().getInt("ISVIP") == 1 && songsBean.getSongs().get(position).getIsVip() == 1) {
                    ToastUtils.showShort("您是尊贵的VIP用户,您\n可免费畅享本专辑内容");
                    SPUtils.getInstance().put("VideoToday", TimeUtils.getNowString().substring(0, 10));
                    SPUtils.getInstance().put("VideoVipToast", true);
                }
            }
        }

        // No chosen episode: show the album picture as a cover and hide the loading icon, since
        // nothing will render.
        if (position == -1) {
            Glide.with(this).load(songsBean.getPiture()).into(nopeopleinmic);
            video_loading.setVisibility(View.GONE);
        }
        // Pauses before opening the VIP center; onResume later hides the tip if the user is now
        // VIP and restarts playback.
        video_vip_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliyunVodPlayer.pause();
                VipCenterActivity.start(JiemuListActivity.this);
            }
        });


        // Must run after songsBean and position are read above, because initVideo indexes the
        // episode list with position.
        initVideo();
        rl.setLayoutManager(new LinearLayoutManager(this));
        getJmzjList();
    }

    private void getJmzjList() {
        // Builds a new adapter over the album's own song list each time tab 0 is chosen, so the
        // list reflects the current position highlight.
        adapter = new MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean>(R.layout.jiemulist_rl_item, songsBean.getSongs()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean s) {
                super.convert(baseViewHolder, s);
                RelativeLayout allfl = baseViewHolder.getView(R.id.parent);
                allfl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPlayIcon.setVisibility(View.GONE);
                        playstatus.setImageResource(R.mipmap.songpause_icon);
                        video_loading.setVisibility(View.VISIBLE);
                        // The tapped row's layout position becomes the current episode index used
                        // by playVideo, the highlight and the full-screen button.
                        position = baseViewHolder.getLayoutPosition();
                        // Rebinding all rows moves the highlight from the old row to the new one;
                        // only the row equal to position gets the overlay and the accent colour.
                        adapter.notifyDataSetChanged();
                        playVideo(songsBean.getSongs().get(position));
                    }
                });
                View view = baseViewHolder.getView(R.id.jzviewzhezhao);
                TextView isplay = baseViewHolder.getView(R.id.isplay);
                TextView name = baseViewHolder.getView(R.id.name);
                TextView riqi = baseViewHolder.getView(R.id.riqi);
                // Highlighted row: playing label and overlay visible, name and date in the accent
                // colour; every other row is reset, which matters because views are recycled.
                if (baseViewHolder.getLayoutPosition() == position) {
                    isplay.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    name.setTextColor(Color.parseColor("#8CFEFE"));
                    riqi.setTextColor(Color.parseColor("#8CFEFE"));
                } else {
                    isplay.setVisibility(View.GONE);
                    view.setVisibility(View.INVISIBLE);
                    name.setTextColor(Color.parseColor("#ffffff"));
                    riqi.setTextColor(Color.parseColor("#807C7C"));
                }
                Wan.setVipImage(baseViewHolder.getView(R.id.vip_icon), s.getVipStatus());
                ImageView imageView = baseViewHolder.getView(R.id.fengmian);
                // Cover image with all four corners rounded by 4.
                Glide.with(JiemuListActivity.this).load(s.getSongSnapshot()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(
                        JiemuListActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(imageView);
                baseViewHolder.setText(R.id.name, s.getSongName());
                baseViewHolder.setText(R.id.riqi, s.getPublishTime());

            }
        };

        rl.setAdapter(adapter);
    }

    private JiemuDanmuAdapter dmadapter;

    /**
     * Requests the first page of up to 50 comments for this album id. On success it replaces
     * pllist and installs a fresh comment adapter; parse failures are swallowed, leaving the
     * current list shown.
     */
    private void getPlList(String songId) {
        GetCommentBean bean = new GetCommentBean();
        GetCommentBean.QueryBean querybean = new GetCommentBean.QueryBean();
        querybean.setSongId(songId);
        bean.setQuery(querybean);
        bean.setPageSize(50);
        bean.setPage(1);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.commentget)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GetCommentMoudle moudle = GsonUtils.fromJson(s, GetCommentMoudle.class);
                            pllist = moudle.getData();
                            initPlAdapter();
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private MyQuickAdapter<GetCommentMoudle.DataBean> plad;

    /**
     * The comment adapter takes over the shared RecyclerView; with an empty pllist the inflated
     * placeholder view shows instead of rows.
     */
    private void initPlAdapter() {
        plad = new MyQuickAdapter<GetCommentMoudle.DataBean>(R.layout.jm_comment_item, pllist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GetCommentMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                ImageView imageView = baseViewHolder.getView(R.id.level_tx);
                // Only comments whose level is above 0 get the avatar border image; other rows
                // hide it, which also clears recycled views.
                if (s.getLevel() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(JiemuListActivity.this).load(s.getAvatarBorder()).into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                ImageView pltx = baseViewHolder.getView(R.id.pltx);
                Glide.with(JiemuListActivity.this).load(s.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pltx);
                baseViewHolder.setText(R.id.name, s.getNickName());
                baseViewHolder.setText(R.id.content, s.getComment());
                baseViewHolder.setText(R.id.time, s.getCreateTime());
            }
        };
        rl.setAdapter(plad);

        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        ImageView emptyicon = childView.findViewById(R.id.msglist_empty_icon);
        TextView emptytxt = childView.findViewById(R.id.empty_txt);
        emptyicon.setImageResource(R.mipmap.pl_empty);
        emptytxt.setText("暂无评论，快去写一条吧");
        plad.setEmptyView(childView);
    }

    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean> adapter;

    /**
     * Drops any pending hide message before posting a new one, so the bar hides 5 seconds after
     * the latest touch-down rather than after the first.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        Message message = mtimeHandler.obtainMessage(MSG_HIDE_BOTTOM_BAR);
        mtimeHandler.sendMessageDelayed(message, 5 * 1000);
    }

    /**
     * Created in initVideo and released and nulled in onDestroy; the surface callbacks check for
     * null because they can fire after that.
     */
    private AliPlayer aliyunVodPlayer;

    /**
     * One UrlSource reused for every episode: playVideo overwrites its URI before each
     * setDataSource.
     */
    private UrlSource source;
    private List<GetCommentMoudle.DataBean> pllist = new ArrayList<>();

    /**
     * Creates and wires the player, surface, gestures and seek bar, shows the VIP dialog when
     * needed, then starts playback only for a chosen episode.
     */
    private void initVideo() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        source = new UrlSource();

        // Auto-play is off, so playVideo calls start explicitly after prepare, and the loading
        // icon stays until the first frame renders.
        aliyunVodPlayer.setAutoPlay(false);
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                video_loading.setVisibility(View.GONE);
            }
        });

        // The value -1 means the album was opened without a chosen episode. It is clamped to 0 so
        // that the get(position) calls below and in the click handlers do not go out of bounds;
        // Videoshow runs only when an episode was chosen.
        int chosenPosition = position;
        if (position < 0) {
            position = 0;
        }
        // The open-VIP dialog appears only when the episode is VIP-only, its VIP link differs from
        // the regular URL (equal links mean nothing is held back) and the stored user is not VIP.
        if (songsBean.getSongs().get(position).getIsVip() == 1 && !songsBean.getSongs().get(position).getVipLink().equals(songsBean.getSongs().get(position).getSongUrl()) && SPUtils.getInstance().getInt("ISVIP") != 1) {
            if (songsBean.getSongs().get(position).getIsVip() == 1 && SPUtils.getInstance().getInt("ISVIP") != 1) {
                VideoOpenVipDialog dialog = VideoOpenVipDialog.newInstance(songsBean.getSongs().get(position).getSongSnapshot());
                dialog.show(getSupportFragmentManager(), "");
            }
        }

        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // For the info code with value 2, the extra value is used as the playback position
                // in milliseconds to advance the danmu, update the labels and set the seek bar.
                if (infoBean.getCode().getValue() == 2) {
                    try {
                        danmuContainerView.onProgress(infoBean.getExtraValue());
                        miao = (int) (infoBean.getExtraValue() / 1000);
                        shipintotaltime.setText(Wan.stringForTime((int) aliyunVodPlayer.getDuration()));
                        shipinnowtime.setText(Wan.stringForTime((int) infoBean.getExtraValue()));
                        // Seek bar is a 0 to 100 percentage: 30000 ms into a 120000 ms video gives
                        // 25.
                        sbRange.setProgress((float) infoBean.getExtraValue() / aliyunVodPlayer.getDuration() * 100);
                    } catch (Exception e) {

                    }
                    // Kid mode with at least 7200 counted seconds (two hours of MyCountDownTimer
                    // ticks) shows the close-kid-mode dialog, reveals the kidzg button and stops
                    // playback.
                    if (SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE") && SPUtils.getInstance().getInt("KINDSTYLE_DUR") >= 7200) {//两小时
                        CloseKidStyleDialog dialog = CloseKidStyleDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "");
                        kidzg.setVisibility(View.VISIBLE);
                        kidzg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SetKidPwdActivity.go(JiemuListActivity.this);
                            }
                        });
                        aliyunVodPlayer.stop();
                    } else if (SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE") && (Wan.inClock(23, 24) || Wan.inClock(0, 8))) {//23.00-08.00
                        CloseKidStyleDialog dialog = CloseKidStyleDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "");
                        kidzg.setVisibility(View.VISIBLE);
                        kidzg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SetKidPwdActivity.go(JiemuListActivity.this);
                            }
                        });
                        aliyunVodPlayer.stop();
                    }

                }
            }
        });

        // onDown must return true so the detector keeps receiving the rest of the gesture and can
        // confirm single taps.
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps (after the double-tap timeout) toggle play and pause, or
                // first reveal a hidden control bar.
                JiemuListActivity.this.onPauseClick();
                return true;
            }
        });

        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch-down keeps the control bar visible for another 5 seconds.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetTime();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player draws into a Surface wrapping the TextureView's texture; redraw
                // repaints the current frame when the surface comes back, for example after
                // returning to the screen.
                Surface s = new Surface(surface);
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
                if (aliyunVodPlayer != null) {
                    // Detaches the player before the texture goes away; returning true lets the
                    // TextureView release the SurfaceTexture itself.
                    aliyunVodPlayer.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Converts the released percentage back to milliseconds: 25 on a 120000 ms video
                // seeks to 30000 ms.
                aliyunVodPlayer.seekTo((long) (view.getLeftSeekBar().getProgress() * aliyunVodPlayer.getDuration() / 100), IPlayer.SeekMode.Accurate);
            }
        });

        // chosenPosition keeps the intent value from before clamping, so a -1 launch leaves the
        // cover shown until the user taps it.
        if (chosenPosition != -1) {
            Videoshow();
        }
    }

    /**
     * VIP users get the VIP link and everyone else gets the regular song URL. The tip overlay is
     * only shown for a non-VIP user on a VIP episode; otherwise it is hidden.
     */
    private void playVideo(VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean songsBean) {
        nopeopleinmic.setVisibility(View.GONE);
        // The stored ISVIP flag chooses which URL is played; the same flag decides the tip below.
        if (SPUtils.getInstance().getInt("ISVIP") == 1) {
            source.setUri(songsBean.getVipLink());
        } else {
            source.setUri(songsBean.getSongUrl());
        }
        aliyunVodPlayer.setDataSource(source);
        aliyunVodPlayer.prepare();
        aliyunVodPlayer.start();
        if (songsBean.getIsVip() == 1 && SPUtils.getInstance().getInt("ISVIP") != 1) {
            // When the VIP link equals the regular URL the non-VIP user already gets the full
            // video, so the tip is hidden.
            if (songsBean.getVipLink().equals(songsBean.getSongUrl())) {
                video_vip_tip.setVisibility(View.GONE);
            } else {
                video_vip_tip.setVisibility(View.VISIBLE);
            }
        } else {
            video_vip_tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who became VIP while away loses the tip; otherwise a tip not set to GONE is made
        // visible again.
        if (SPUtils.getInstance().getInt("ISVIP") == 1) {
            video_vip_tip.setVisibility(View.GONE);
        } else if (video_vip_tip.getVisibility() != View.GONE) {
            video_vip_tip.setVisibility(View.VISIBLE);
        }

        // Resumes playback on every return to the screen, paired with the pause in onPause.
        aliyunVodPlayer.start();
    }

    /**
     * True while paused by the user tap; decides whether the next tap resumes or pauses.
     */
    private boolean isPause = false;

    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            aliyunVodPlayer.seekTo(data.getLongExtra("closeMiao", 0), IPlayer.SeekMode.Accurate);
            resumePlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        aliyunVodPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the kid-mode second counter so it only counts while this screen exists, then
        // releases the player; nulling it lets the surface callbacks skip it.
        mCountDownTimer.cancel();
        aliyunVodPlayer.release();
        aliyunVodPlayer = null;
    }

    private void resumePlay() {
        isPause = false;
        aliyunVodPlayer.start();
        playstatus.setImageResource(R.mipmap.songpause_icon);
        mPlayIcon.setVisibility(View.GONE);
    }

    private void pausePlay() {
        // A tap pauses only while the control bar is visible; when the bar is hidden the tap just
        // reveals it, and a later tap pauses.
        if (bottom_ll.getVisibility() == View.VISIBLE) {
            aliyunVodPlayer.pause();
            playstatus.setImageResource(R.mipmap.songplay_icon);
            isPause = true;
            mPlayIcon.setVisibility(View.VISIBLE);
        } else {
            if (mPlayIcon != null) {
                bottom_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        // Loads all danmu for the album once per screen.
        getDm();
    }

    /**
     * Overwritten in initView from the OPEN_JIEMU_DM setting; the dmstatus click toggles it and
     * commentAdd reads it.
     */
    private boolean openDm = true;
    private GetDanmuMoudle danmuMoudle;

    private void getDm() {
        GetDanmuBean bean = new GetDanmuBean();
        // Asks for danmu from time 0 to 100000 in one request.
        bean.setEnd(100000);
        bean.setStart(0);
        bean.setSongId(songsBean.getId());
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.danmuget)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dmadapter = new JiemuDanmuAdapter(JiemuListActivity.this);
                            danmuMoudle = GsonUtils.fromJson(s, GetDanmuMoudle.class);
                            // On success every returned comment becomes a cached DanmuBean that
                            // the container shows when playback reaches its show time; failures
                            // are swallowed, leaving no danmu.
                            if (danmuMoudle.isSuccess()) {
                                List<Model> dataList = new ArrayList<>();
                                for (int i = 0; i < danmuMoudle.getData().size(); i++) {
                                    DanmuBean bean = new DanmuBean();
                                    bean.setContent(danmuMoudle.getData().get(i).getComment());
                                    bean.setTxurl(danmuMoudle.getData().get(i).getAvatar());
                                    bean.setType(0);
                                    // Scales the time by 1000 to match the millisecond position
                                    // passed to onProgress, for example 12.5 gives 12500.
                                    Long txlong = Float.valueOf(danmuMoudle.getData().get(i).getTime() * 1000).longValue();
                                    bean.setShowTime(txlong);
                                    dataList.add(bean);
                                }
                                danmuContainerView.addDanmuIntoCachePool(dataList);
                                danmuContainerView.setSpeed(2);
                                danmuContainerView.setAdapter(dmadapter);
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
     * This runs for every key press, but only back stops the player before the default key
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            aliyunVodPlayer.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.dmstatus, R.id.sendcomment, R.id.back, R.id.allscreen, R.id.nopeopleinmic})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cover tap plays the first episode, refreshes row 0 so its highlight appears, and
            // swaps the cover for the video surface.
            case R.id.nopeopleinmic:
                position = 0;
                videoTextureview.setVisibility(View.VISIBLE);
                nopeopleinmic.setVisibility(View.GONE);
                playVideo(songsBean.getSongs().get(position));
                mPlayIcon.setVisibility(View.GONE);
                adapter.notifyItemChanged(position);

                break;
            case R.id.back:
                // Stops playback before finishing so audio does not continue while the activity
                // closes.
                aliyunVodPlayer.stop();
                finish();
                break;
            case R.id.dmstatus:

                if (openDm) {
                    openDm = false;
                    dmstatus.setImageResource(R.mipmap.dm_close);
                    danmuContainerView.setVisibility(View.GONE);
                } else {
                    openDm = true;
                    dmstatus.setImageResource(R.mipmap.dm_open);
                    danmuContainerView.setVisibility(View.VISIBLE);
                }
                // Saved so the next initView restores the same danmu state.
                SPUtils.getInstance().put("OPEN_JIEMU_DM", openDm);
                break;
            case R.id.allscreen:
                // Full screen gets the URL chosen by VIP status, the start offset in milliseconds
                // from the seek bar percentage, and the current episode's name, VIP flag,
                // snapshot, link-equality flag, danmu state and album id.
                if (SPUtils.getInstance().getInt("ISVIP") == 1) {
                    FullVideoActivity.gotoFullVideoAct(this, adapter.getData().get(position).getVipLink(), (long) ((aliyunVodPlayer.getDuration() * sbRange.getLeftSeekBar().getProgress()) / 100), adapter.getData().get(position).getSongName(),
                            adapter.getData().get(position).getIsVip(), adapter.getData().get(position).getSongSnapshot(), adapter.getData().get(position).getVipLink().equals(adapter.getData().get(position).getSongUrl()), openDm, songsBean.getId());
                } else {
                    FullVideoActivity.gotoFullVideoAct(this, adapter.getData().get(position).getSongUrl(), (long) ((aliyunVodPlayer.getDuration() * sbRange.getLeftSeekBar().getProgress()) / 100), adapter.getData().get(position).getSongName(),
                            adapter.getData().get(position).getIsVip(), adapter.getData().get(position).getSongSnapshot(), adapter.getData().get(position).getVipLink().equals(adapter.getData().get(position).getSongUrl()), openDm, songsBean.getId());
                }
                break;
            case R.id.sendcomment:
                // Comments must be 1 to 140 characters; anything else only shows a toast.
                if (commentet.getText().toString().length() > 0 && commentet.getText().toString().length() <= 140) {
                    KeyboardUtils.hideKeyboard(commentet);
                    AddCommentEvent event = new AddCommentEvent();
                    event.setText(commentet.getText().toString());
                    event.setSongId(songsBean.getId());
                    event.setSelePage(1);
                    commentAdd(event);

                } else {
                    ToastUtil.toastShortMessage("您输入的字符数不符合评论要求哟~");
                }
                break;
        }
    }

    /**
     * Posts the comment stamped with the current second of playback. On success it clears the
     * input, refetches the comment list, which installs a new comment adapter, and shows the text
     * as a live danmu only if danmu are on.
     */
    public void commentAdd(AddCommentEvent bean) {
        AddCommentBean addcommentbean = new AddCommentBean();
        addcommentbean.setSongId(bean.getSongId());
        addcommentbean.setComment(bean.getText());
        addcommentbean.setTime(miao);
        String json = GsonUtils.toJson(addcommentbean);
        OkGo.<String>post(Api.commentadd).headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ErrorCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CommentAddSucMoudle moudle = GsonUtils.fromJson(s, CommentAddSucMoudle.class);
                            if (moudle.isSuccess()) {
                                DanmuBean danmuBean = new DanmuBean();
                                danmuBean.setContent(bean.getText());
                                danmuBean.setTxurl(SaveUserInfo.getUserImg());
                                commentet.setText("");
                                getPlList(songsBean.getId());
                                // The live danmu gets no show time; it is added directly rather
                                // than into the cache pool.
                                if (openDm)
                                    danmuContainerView.addDanmu(danmuBean);
                            } else {
                                ToastUtil.toastShortMessage(moudle.getMessage());
                            }
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void MyOnError(Call call, Response response, Exception e, String s) {

                    }
                });
    }

    // 每秒累加一次青少年模式的观看时长（秒）
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {       //ms为计时单位
            // Adds 1 to the stored count on each tick, so it measures seconds; nothing in this
            // class resets it, so the total carries across screens and the 7200 check in the info
            // callback compares against it.
            SPUtils.getInstance().put("KINDSTYLE_DUR", SPUtils.getInstance().getInt("KINDSTYLE_DUR", 0) + 1);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it in initView, and
     * handleMessage only hides the bottom bar.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_BOTTOM_BAR:
                    bottom_ll.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A final field with a constant initializer is a compile-time constant, which the case label
     * in handleMessage requires.
     */
    private final int MSG_HIDE_BOTTOM_BAR = 1;

}
