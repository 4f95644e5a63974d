/*
 * A home-tab fragment that fills several sections from POST requests sent to the same endpoint,
 * told apart by their asmName field. One response feeds a header player, which autoplays muted,
 * and a horizontal programme strip whose taps switch that player. Another feeds a paged vertical
 * list in which each row has its own player and an inner strip of episodes. Other responses feed a
 * list of popular users capped at six and a schedule title. One mute flag, isJy, is shared with
 * the device's music-stream volume, and positions such as syjxPosition and hsySelePosition track
 * the selected items. A separate flow asks for camera and microphone permission, logs into IM,
 * joins a group and opens the live-watch screen. initView must run before initData because the
 * response handlers use the layout managers and LoadMoreUtils that initView creates.
 */
package com.hjq.singchina.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.AutoPlayUtils;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.DefaultPageBean;
import com.hjq.singchina.http.model.JiemudanListMoudle;
import com.hjq.singchina.http.model.JmjxListMoudle;
import com.hjq.singchina.http.model.RoomInfoMoudle2;
import com.hjq.singchina.http.model.RqxlListMoudle;
import com.hjq.singchina.http.model.VIPBannerMoudle;
import com.hjq.singchina.http.model.VIPWnjxMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.GuanzhongWatchLiveActivity;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.JiemuListActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.RqxyPeopleActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.AllScreenBottomDialog;
import com.hjq.singchina.ui.dialog.JiemudanBottomDialog;
import com.hjq.singchina.widget.MyJzvdStdNoTitleNoClarity;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JiemuFragment extends MyFragment<HomeActivity> {
    /**
     * The header player. getJmjx loads it first, a tap in the programme strip reloads it, and the
     * app bar listener restarts it when it is visible.
     */
    @BindView(R.id.jz_video)
    MyJzvdStdNoTitleNoClarity jz_video;
    /**
     * The header mute icon. It shows sy_jingyin while isJy is true and sy_bofang while it is
     * false.
     */
    @BindView(R.id.sy_status)
    ImageView jxsystatus;
    /**
     * The vertical list of popular users, filled by initRqxyAd with at most six entries.
     */
    @BindView(R.id.rqxyrl)
    RecyclerView rqxyrl;
    /**
     * A horizontal list whose adapter comes from initJmjxAd and whose rows open the full-screen
     * video activity.
     */
    @BindView(R.id.jmjxrl)
    RecyclerView jmjxrl;
    /**
     * The horizontal programme strip under the header player. Its rows come from zbdtList and its
     * selection is syjxPosition.
     */
    @BindView(R.id.zbdtrl)
    RecyclerView zbdtrl;
    /**
     * The paged vertical list of featured programmes. Each row holds a player with id videoplayer,
     * which the scroll and detach listeners look up.
     */
    @BindView(R.id.xydtrl)
    RecyclerView xydtrl;
    /**
     * Shows the title of the first schedule entry once getZbdt succeeds with a non-empty table.
     */
    @BindView(R.id.biaoti)
    TextView biaoti;
    @BindView(R.id.mediarl)
    RelativeLayout mediarl;
    /**
     * Muting changes the device's STREAM_MUSIC volume, not a per-player setting, so the header
     * player and every row player are affected together.
     */
    private AudioManager mAudioManager;
    /**
     * True means muted, with the volume at 0 and the sy_jingyin icon. False means the volume is at
     * 50 and the icon is sy_bofang. The header toggle and each row's toggle flip this same flag,
     * and a row rebinds its icon from it.
     */
    private boolean isJy = true;

    /**
     * Index into zbdtList of the programme loaded in the header player. It drives the strip
     * highlight and the programme passed on by the onevideo click.
     */
    private int syjxPosition = 0;

    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean> zbdtad;
    private MyQuickAdapter<RqxlListMoudle.ResultBean.ResultDataBean.RESBean> rqxyAd;
    private MyQuickAdapter<JmjxListMoudle.DataBean.ClassicsBean> jmjxAd;
    /**
     * getJmjx replaces this list with the response list, so adapters built earlier keep the old
     * list object.
     */
    private List<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean> zbdtList = new ArrayList<>();
    /**
     * getRqxy either replaces this list with the response list (six or fewer entries) or appends
     * the first six entries to it.
     */
    private List<RqxlListMoudle.ResultBean.ResultDataBean.RESBean> rqxyList = new ArrayList<>();
    private List<JmjxListMoudle.DataBean.ClassicsBean> jmjxList = new ArrayList<>();

    /**
     * Takes no arguments and sets nothing beyond what the field initialisers set.
     */
    public static JiemuFragment newInstance() {
        return new JiemuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiemu;
    }

    @Override
    protected void initView() {
        // The system service is looked up through getActivity(), so this needs the fragment to be
        // attached.
        mAudioManager = ((AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE));
        // The offset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The visibility check sits inside this null check, so the header player is not
                // auto-started until a host has called setScroolLengthIntener.
                if (scroolLengthIntener != null) {
                    Log.i("verticalOffsetdd", "verticalOffset==" + verticalOffset);
                    scroolLengthIntener.scrool(verticalOffset);
                    // While the header player is on screen and the top list has loaded, a player
                    // not in STATE_PLAYING is started by simulating a tap on its start button.
                    if (getLocalVisibleRect(getActivity(), jz_video, verticalOffset)) {
                        // zbdtList stays empty until getJmjx succeeds, which keeps the click from
                        // firing before the player has a URL.
                        if (zbdtList.size() > 0) {
                            if (jz_video.state != Jzvd.STATE_PLAYING) {
                                jz_video.startButton.performClick();
                            }
                        }
                    }
                }
            }
        });


        // The programme strip scrolls sideways. The user list and the featured list use the
        // default vertical orientation.
        LinearLayoutManager layoutManagerzbdt = new LinearLayoutManager(getContext());
        layoutManagerzbdt.setOrientation(LinearLayoutManager.HORIZONTAL);
        zbdtrl.setLayoutManager(layoutManagerzbdt);

        LinearLayoutManager layoutManagerrqxy = new LinearLayoutManager(getContext());
        rqxyrl.setLayoutManager(layoutManagerrqxy);

        LinearLayoutManager layoutManagerjmjx = new LinearLayoutManager(getContext());
        layoutManagerjmjx.setOrientation(LinearLayoutManager.HORIZONTAL);
        jmjxrl.setLayoutManager(layoutManagerjmjx);

        LinearLayoutManager xydtlayout = new LinearLayoutManager(getActivity());
        xydtrl.setLayoutManager(xydtlayout);

        // Created with the starting page, 1. Each load-more callback then hands back the next page
        // number.
        utils = new LoadMoreUtils(pageIndex);

        xydtrl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is decided only once scrolling stops. The first and last visible
                // positions bound which rows AutoPlayUtils looks at for a videoplayer view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.videoplayer, xydtlayout.findFirstVisibleItemPosition(), xydtlayout.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only events with vertical movement trigger a release pass, because this list
                // scrolls vertically and events with dy equal to 0 carry no new rows.
                if (dy != 0) {
                    //释放不在前后视图的播放组件
                    AutoPlayUtils.onScrollReleaseAllVideos(xydtlayout.findFirstVisibleItemPosition(), xydtlayout.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
        xydtrl.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a list row leaves the window and its player holds the URL now playing, all
                // videos are released, unless the current player is in SCREEN_FULLSCREEN. This keeps
                // audio from an off-screen row from continuing.
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);

                // The row's data source is compared with the URL of the player that is current.
                // Rows whose player holds other content leave playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != JzvdStd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });
    }

    /**
     * Fills a Rect with the display size and stores the view's window y coordinate in its tag as a
     * boxed Integer. It then returns View.getLocalVisibleRect, which is true while any part of the
     * view is on screen and which overwrites the Rect with the visible part.
     */
    public static boolean getLocalVisibleRect(Activity context, View view, int offsetY) {
        Point point = new Point();
        context
                .getWindowManager().getDefaultDisplay().getSize(point);
        int x = point.x;
        int y = point.y;
        Rect rect = new Rect(0, 0, x, y);
        int[] location = new int[2];
        location[1] += SizeUtils.dp2px(offsetY);
        // getLocationInWindow writes both entries of the array, x into location[0] and y into
        // location[1].
        view.getLocationInWindow(location);
        view.setTag(location[1]);
        if (view.getLocalVisibleRect(rect)) {
            return true; // 可见
        } else {
            return false; // 不可见
        }
    }

    /**
     * The four requests run independently; their responses can arrive in any order, and each one
     * sets up its own list.
     */
    @Override
    protected void initData() {
        // Each of these getters posts on its own and fills its section from its own callback.
        getRqxy();
        getJmjx();
        getXydt();
        getZbdt();
        // The cast assumes appBarLayout sits directly in a CoordinatorLayout. Any other parent
        // would make the cast fail with a ClassCastException.
        behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private CoordinatorLayout.Behavior behavior;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.goodmusic_top_bg)
    ImageView goodmusic_top_bg;


    /**
     * The host activity sets this. Until it does, the app bar listener neither forwards offsets
     * nor starts the header player.
     */
    public void setScroolLengthIntener(ScroolLengthIntener scroolLengthIntener) {
        this.scroolLengthIntener = scroolLengthIntener;
    }

    /**
     * Receives the raw AppBarLayout vertical offset: 0 when expanded, negative while collapsing.
     */
    public interface ScroolLengthIntener {
        void scrool(int scroolLength);
    }

    private ScroolLengthIntener scroolLengthIntener;

    /**
     * Page number for the featured list. Page 1 builds a new adapter, and any later page is
     * appended to the existing one.
     */
    private int pageIndex = 1;
    private LoadMoreUtils utils;

    /**
     * Holds only the most recent page. On page 1 it becomes the adapter's backing list.
     */
    private List<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    private MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    /**
     * Sends {paramData: {page, pageSize 10}, asmName} as Gson JSON with the Authorization header.
     * When isSuccess is true, the page's table replaces mlist and initJiemuAd shows it. Errors go
     * only to ResCallback's onError.
     */
    private void getXydt() {
        DefaultPageBean bean = new DefaultPageBean();
        DefaultPageBean.ParamDataBean paramData = new DefaultPageBean.ParamDataBean();
        paramData.setPage(pageIndex);
        paramData.setPageSize(10);
        bean.setParamData(paramData);
        bean.setAsmName("VIP_为你精选");
        String json = GsonUtils.toJson(bean);
        PostRequest okGoPost = OkGo.post(Api.startLive);
        okGoPost.headers("Authorization", Api.getHeads());
        okGoPost.upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                VIPWnjxMoudle moudle = GsonUtils.fromJson(s, VIPWnjxMoudle.class);
                // A response whose isSuccess is false changes nothing, and the list keeps what it
                // had.
                if (moudle.isSuccess()) {
                    mlist = moudle.getResult().getResultData().getResultTable();
                    initJiemuAd();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Page 1 creates the adapter over mlist, and later pages addData the new rows. The load-more
     * hook is registered again after every page. For example, a first page of 10 rows builds the
     * adapter. When LoadMoreUtils then calls request(2), pageIndex becomes 2 and getXydt runs. Its
     * result takes the else branch and is appended.
     */
    private void initJiemuAd() {

        if (pageIndex == 1) {
            xydtrl.setAdapter(adapter = new MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.wqjm_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean dataBean) {
                    super.convert(baseViewHolder, dataBean);
                    // Opens the programme list at hsySelePosition. That index is shared by every
                    // row's inner strip, so it is the episode last tapped in any row, not
                    // necessarily in this row.
                    baseViewHolder.getView(R.id.zhezhao).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JiemuListActivity.start(getActivity(), changeBean(dataBean), hsySelePosition);
                        }
                    });

                    ImageView sy_status = (ImageView) baseViewHolder.getView(R.id.sy_status);
                    sy_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same toggle as the header's sy_status case, but it updates only this
                            // row's icon. The header and other rows pick up the new state when
                            // they are rebound.
                            if (isJy) {
                                isJy = false;
                                sy_status.setImageResource(R.mipmap.sy_bofang);
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                        50, 0);
                            } else {
                                isJy = true;
                                sy_status.setImageResource(R.mipmap.sy_jingyin);
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                        0, 0);
                            }
                        }
                    });
                    // Binding the icon from isJy keeps recycled rows in step with the current mute
                    // state.
                    if (isJy) {
                        sy_status.setImageResource(R.mipmap.sy_jingyin);
                    } else {
                        sy_status.setImageResource(R.mipmap.sy_bofang);
                    }

                    ImageView zjfengmianView = baseViewHolder.getView(R.id.zjfengmian);
                    GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL);
                    Glide.with(getActivity()).load(dataBean.getPiture()).apply(RequestOptions.bitmapTransform(transform)).into(zjfengmianView);

                    MyJzvdStdNoTitleNoClarity videoplayerView = baseViewHolder.getView(R.id.videoplayer);
                    // Each row expects at least one song, and get(0) on an empty list throws. The
                    // row player starts on the first song with SCREEN_FULLSCREEN as its screen
                    // argument.
                    videoplayerView.setUp(dataBean.getSongs().get(0).getSongUrl(), "", JzvdStd.SCREEN_FULLSCREEN);
                    Glide.with(getActivity()).load(dataBean.getSongs().get(0).getSongSnapshot()).into(videoplayerView.posterImageView);

                    baseViewHolder.setText(R.id.name, dataBean.getTitle());
                    // Keeps the first ten characters of createTime, so a "yyyy-MM-dd HH:mm:ss"
                    // value shows as its "yyyy-MM-dd" part. A shorter string throws
                    // StringIndexOutOfBoundsException.
                    baseViewHolder.setText(R.id.time, "更新至:" + dataBean.getCreateTime().substring(0, 10) + "期");
                    baseViewHolder.setText(R.id.update, dataBean.getDescription());

                    TextView ljbfView = baseViewHolder.getView(R.id.ljbf);
                    ljbfView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JiemuListActivity.start(getActivity(), changeBean(dataBean),hsySelePosition);
                        }
                    });

                    TextView more = baseViewHolder.getView(R.id.more);
                    RecyclerView rl = baseViewHolder.getView(R.id.rl);
                    // Builds the inner episode strip for this row and ties it to this row's
                    // player, so an episode tap reloads only that player.
                    initZiRl(rl, dataBean.getSongs(), videoplayerView);

                }
            });


        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Called after every page, including page 1. The callback stores the page number
        // LoadMoreUtils chooses and refetches with it.
        utils.loadMore(adapter, xydtrl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                getXydt();
            }
        });
    }

    /**
     * Reassigned each time a featured row is bound, so it refers only to the strip built most
     * recently.
     */
    private MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean> ziadapter;
    /**
     * Selected episode index shared by every inner strip. Tapping episode 2 in one row also
     * highlights position 2 in any other row's strip when that strip is rebound.
     */
    private int hsySelePosition = 0;

    /**
     * Sets up a horizontal strip over the row's songs. Tapping a song loads it into the given
     * player and starts playback.
     */
    private void initZiRl(RecyclerView rl, List<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean> list, JzvdStd videoplayer) {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        rl.setLayoutManager(layoutmanager);
        (ziadapter = new MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean>(R.layout.wqjm_meiqi_item, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean s) {
                super.convert(baseViewHolder, s);

                baseViewHolder.setText(R.id.meiqiname, s.getSongName());
                baseViewHolder.setText(R.id.jieshao, s.getRemark());

                TextView meiqiname = (TextView) baseViewHolder.getView(R.id.meiqiname);
                LinearLayout ll = (LinearLayout) baseViewHolder.getView(R.id.ll);

                // Compares the selected index with this holder's layout position to choose the
                // highlight background and the #8CFEFE name colour.
                if (hsySelePosition == baseViewHolder.getLayoutPosition()) {
                    ll.setBackgroundResource(R.drawable.jxbg);
                    meiqiname.setTextColor(Color.parseColor("#8CFEFE"));
                } else {
                    ll.setBackgroundResource(R.drawable.cz_item_bg);
                    meiqiname.setTextColor(Color.parseColor("#FFFFFF"));
                }

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row player is set up again with the tapped song, in SCREEN_NORMAL
                        // this time, and its poster is replaced with the song's snapshot.
                        videoplayer.setUp(s.getSongUrl(), "", JzvdStd.SCREEN_NORMAL);
                        Glide.with(getActivity()).load(s.getSongSnapshot()).into(videoplayer.posterImageView);
                        hsySelePosition = baseViewHolder.getLayoutPosition();
                        // Rebinds only this strip to move the highlight. Strips in other rows
                        // refresh only when their row is rebound.
                        rl.getAdapter().notifyDataSetChanged();
                        videoplayer.startVideo();
                    }
                });
            }
        }).setNotDoAnimationCount(20);
        rl.setAdapter(ziadapter);
    }

    /**
     * Turns a featured-list row into the VideoselBean type that JiemuListActivity.start takes.
     * Only the fields set here, including the listed fields of each song, are copied. Everything
     * else on the new beans keeps its default.
     */
    public VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean changeBean(VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean dataBean) {
        VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean bean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean();
        bean.setCreateTime(dataBean.getCreateTime());
        bean.setDescription(dataBean.getDescription());
        bean.setId(dataBean.getId());
        bean.setPiture(dataBean.getPiture());
        List<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getSongs().size(); i++) {
            VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean songsBean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean();
            songsBean.setAccountId(dataBean.getSongs().get(i).getAccountId());
            songsBean.setDimUrl(dataBean.getSongs().get(i).getDimUrl());
            songsBean.setId(dataBean.getSongs().get(i).getId());
            songsBean.setVipLink(dataBean.getSongs().get(i).getVipLink());
            songsBean.setIsVip(dataBean.getSongs().get(i).getIsVip());
            songsBean.setSongUrl(dataBean.getSongs().get(i).getSongUrl());
            songsBean.setSongName(dataBean.getSongs().get(i).getSongName());
            songsBean.setPublishTime(dataBean.getSongs().get(i).getPublishTime());
            songsBean.setSongSnapshot(dataBean.getSongs().get(i).getSongSnapshot());
            songsBean.setVipStatus(dataBean.getSongs().get(i).getVipStatus());
            list.add(songsBean);
        }

        bean.setSongs(list);
        bean.setSort(dataBean.getSort());
        bean.setTitle(dataBean.getTitle());
        bean.setYear(dataBean.getYear());
        bean.setVipStatus(dataBean.getVipStatus());

        return bean;

    }

    /**
     * Input and output share a type, so this builds a separate VideoselBean with the same listed
     * fields. Fields not set here, such as a song's album that getJmjx reads for the poster, are
     * not carried into the copy.
     */
    public VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean changeBean2(VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean dataBean) {
        VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean bean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean();
        bean.setCreateTime(dataBean.getCreateTime());
        bean.setDescription(dataBean.getDescription());
        bean.setId(dataBean.getId());
        bean.setPiture(dataBean.getPiture());
        List<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getSongs().size(); i++) {
            VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean songsBean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean();
            songsBean.setAccountId(dataBean.getSongs().get(i).getAccountId());
            songsBean.setDimUrl(dataBean.getSongs().get(i).getDimUrl());
            songsBean.setId(dataBean.getSongs().get(i).getId());
            songsBean.setVipLink(dataBean.getSongs().get(i).getVipLink());
            songsBean.setIsVip(dataBean.getSongs().get(i).getIsVip());
            songsBean.setSongUrl(dataBean.getSongs().get(i).getSongUrl());
            songsBean.setSongName(dataBean.getSongs().get(i).getSongName());
            songsBean.setPublishTime(dataBean.getSongs().get(i).getPublishTime());
            songsBean.setSongSnapshot(dataBean.getSongs().get(i).getSongSnapshot());
            songsBean.setVipStatus(dataBean.getSongs().get(i).getVipStatus());
            list.add(songsBean);
        }

        bean.setSongs(list);
        bean.setSort(dataBean.getSort());
        bean.setTitle(dataBean.getTitle());
        bean.setYear(dataBean.getYear());
        bean.setVipStatus(dataBean.getVipStatus());
        return bean;

    }

    /**
     * Sends page size 1 with the shared pageIndex under asmName "VIP_首页". The videosel list
     * becomes zbdtList, and the header player loads its first programme's first song with that
     * song's album as the poster. The handler then mutes the music stream, starts playback, hides
     * the controls and builds the programme strip.
     */
    private void getJmjx() {
        DefaultPageBean bean = new DefaultPageBean();
        DefaultPageBean.ParamDataBean paramData = new DefaultPageBean.ParamDataBean();
        paramData.setPage(pageIndex);
        paramData.setPageSize(1);
        bean.setParamData(paramData);
        bean.setAsmName("VIP_首页");
        String json = GsonUtils.toJson(bean);
        PostRequest okGoPost = OkGo.post(Api.startLive);
        okGoPost.headers("Authorization", Api.getHeads());
        okGoPost.upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                VIPBannerMoudle moudle = GsonUtils.fromJson(s, VIPBannerMoudle.class);
                zbdtList = moudle.getResult().getResultData().getVideosel();
                // Assumes the first programme has at least one song, since both get(0) calls throw
                // on an empty list.
                jz_video.setUp(zbdtList.get(0).getSongs().get(0).getSongUrl(), "");
                Glide.with(getActivity()).load(zbdtList.get(0).getSongs().get(0).getAlbum()).into(jz_video.posterImageView);

                // Volume 0 matches the muted state that isJy starts with, so the header autoplays
                // silently.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        0, 0);
                jz_video.startVideo();
                // The start button is only hidden. The app bar listener still calls performClick
                // on it to restart the player.
                jz_video.bottomProgressBar.setVisibility(View.GONE);
                jz_video.startButton.setVisibility(View.GONE);
                initTMonlineAd();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Binds jmjxList into jmjx_item rows. A tap opens FullVideoActivity with the original video
     * URL. The cover gets "?imageView2/0/w/200/h/200" appended, and the duration text goes through
     * Integer.valueOf, which throws on a non-numeric value.
     */
    private void initJmjxAd() {
        jmjxrl.setAdapter(jmjxAd = new MyQuickAdapter<JmjxListMoudle.DataBean.ClassicsBean>(R.layout.jmjx_item, jmjxList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, JmjxListMoudle.DataBean.ClassicsBean classicsBean) {
                super.convert(baseViewHolder, classicsBean);
                LinearLayout jmjxllView = baseViewHolder.getView(R.id.jmjxll);
                jmjxllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FullVideoActivity.gotoFullVideoAct(getActivity(), classicsBean.getOriVideo(), "", 0);
                    }
                });

                ImageView fengmianView = baseViewHolder.getView(R.id.fengmian);
                GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL);
                Glide.with(getContext()).load(classicsBean.getCover() + "?imageView2/0/w/200/h/200").apply(RequestOptions.bitmapTransform(transform)).into(fengmianView);
                baseViewHolder.setText(R.id.time, Wan.getFenmiaoTime(Integer.valueOf(classicsBean.getDuration())));
                baseViewHolder.setText(R.id.name, classicsBean.getTitle());
            }
        });


    }

    /**
     * Sends a fixed JSON body with year 2021 and asmName getHotStudentList. Parsing sits inside
     * try/catch, so any exception leaves rqxyList and the adapter as they were.
     */
    private void getRqxy() {
        PostRequest okGoPost = OkGo.post(Api.startLive);
        okGoPost.headers("Authorization", Api.getHeads());
        okGoPost.upJson("{paramData: {year: 2021},asmName: \"getHotStudentList\"}").execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    RqxlListMoudle moudle = GsonUtils.fromJson(s, RqxlListMoudle.class);
                    if (moudle.isSuccess()) {
                        // Caps the list at six. A response with 4 entries becomes the list as is.
                        // One with 9 entries adds entries 0 through 5 to the existing list.
                        if (moudle.getResult().getResultData().getRES().size() <= 6) {
                            rqxyList = moudle.getResult().getResultData().getRES();
                        } else {
                            for (int i = 0; i < 6; i++) {
                                rqxyList.add(moudle.getResult().getResultData().getRES().get(i));
                            }
                        }
                        // A new adapter is created on every successful response, replacing the
                        // previous one.
                        initRqxyAd();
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
     * Each row opens the personal homepage for the entry's accountId. Tapping the avatar does the
     * same, and the avatar is drawn with a rounded-corner transform of radius 41.
     */
    private void initRqxyAd() {

        rqxyrl.setAdapter(rqxyAd = new MyQuickAdapter<RqxlListMoudle.ResultBean.ResultDataBean.RESBean>(R.layout.new_hot_item2, rqxyList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RqxlListMoudle.ResultBean.ResultDataBean.RESBean resBean) {
                super.convert(baseViewHolder, resBean);
                LinearLayout rqxyllView = baseViewHolder.getView(R.id.rqxyll);
                rqxyllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), resBean.getAccountId());
                    }
                });

                ImageView userimgView = baseViewHolder.getView(R.id.userimg);
                GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(getContext(), 41, GlideRoundedCornersTransform.CornerType.ALL);
                Glide.with(getContext()).load(resBean.getAvatar() + "?imageView2/0/w/200/h/200").apply(RequestOptions.bitmapTransform(transform)).into(userimgView);
                userimgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(getContext(), resBean.getAccountId());
                    }
                });
                baseViewHolder.setText(R.id.username, resBean.getNickname());
            }
        });
    }

    /**
     * Posts asmName "主节目单" with empty paramData and keeps the parsed schedule in jiemumoudle. Any
     * exception is swallowed, so the title simply stays unset.
     */
    private void getZbdt() {
        PostRequest okGoPost = OkGo.post(Api.startLive);
        okGoPost.headers("Authorization", Api.getHeads());
        okGoPost.upJson("{\"paramData\": {},\"asmName\": \"主节目单\"}").execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    // Assigned before the isSuccess check, so the play click can read a schedule
                    // even from a response that did not succeed.
                    jiemumoudle = GsonUtils.fromJson(s, JiemudanListMoudle.class);
                    if (jiemumoudle.isSuccess()) {
                        if (jiemumoudle.getResult().getResultData().getResultTable().size() > 0) {
                            biaoti.setText(jiemumoudle.getResult().getResultData().getResultTable().get(0).getTitle());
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
     * Builds the programme strip over zbdtList. A tap loads that programme's first song into the
     * header player.
     */
    private void initTMonlineAd() {
        zbdtrl.setAdapter(zbdtad = new MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean>(R.layout.zbdt_item, zbdtList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean dataBean) {
                super.convert(baseViewHolder, dataBean);
                View view = baseViewHolder.getView(R.id.view);
                // The extra view is shown only on the last row. With 3 programmes it is visible at
                // position 2 and gone at positions 0 and 1.
                if (baseViewHolder.getLayoutPosition() == zbdtList.size() - 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                LinearLayout zbrlView = baseViewHolder.getView(R.id.zbrl);
                FrameLayout flbgView = baseViewHolder.getView(R.id.flbg);
                TextView zbnameView = baseViewHolder.getView(R.id.zbname);
                TextView isplayingView = baseViewHolder.getView(R.id.isplaying);

                // The selected row gets the jxbg background, the #8CFEFE title colour and a
                // visible playing tag. Other rows keep their space with INVISIBLE rather than
                // GONE.
                if (syjxPosition == baseViewHolder.getLayoutPosition()) {
                    flbgView.setBackgroundResource(R.drawable.jxbg);
                    zbnameView.setTextColor(Color.parseColor("#8CFEFE"));
                    isplayingView.setVisibility(View.VISIBLE);
                } else {
                    flbgView.setBackground(null);
                    zbnameView.setTextColor(Color.parseColor("#FFFFFF"));
                    isplayingView.setVisibility(View.INVISIBLE);
                }

                zbrlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the selection first, because the setUp and Glide calls below
                        // read zbdtList at syjxPosition.
                        syjxPosition = baseViewHolder.getLayoutPosition();
                        // Rebinds every strip row so the highlight moves to the new selection.
                        zbdtad.notifyDataSetChanged();
                        jz_video.setUp(zbdtList.get(syjxPosition).getSongs().get(0).getSongUrl(), "");
                        Glide.with(getActivity()).load(zbdtList.get(syjxPosition).getSongs().get(0).getAlbum()).into(jz_video.posterImageView);
                        jz_video.startVideo();

                    }
                });
                ImageView txView = baseViewHolder.getView(R.id.tx);
                GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL);
                Glide.with(getContext()).load(dataBean.getPiture()).apply(RequestOptions.bitmapTransform(transform)).into(txView);
                baseViewHolder.setText(R.id.zbname, dataBean.getTitle());
                // Shows the episode count from the song list size, so a programme with 12 songs
                // shows "共12集".
                baseViewHolder.setText(R.id.gkrs, "共" + dataBean.getSongs().size() + "集");
            }
        });

    }


    /**
     * Null until a getZbdt response parses. The play click reads it, so it depends on that request
     * having finished.
     */
    private JiemudanListMoudle jiemumoudle;

    /**
     * Single handler for the header's click targets, dispatched on the clicked view's id.
     */
    @OnClick({R.id.jmd, R.id.moresong, R.id.sy_status, R.id.morehot, R.id.play, R.id.morejmjx, R.id.onevideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jmd:
                new XPopup.Builder(getActivity()).asCustom(new JiemudanBottomDialog(getActivity())).show();
                break;
            case R.id.morehot:
                Intent intent = new Intent(getActivity(), RqxyPeopleActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.moresong:
                Intent intent3 = new Intent(getActivity(), WebActivity.class);
                intent3.putExtra("webUrl", Api.livelist);
                startActivity(intent3);
                break;
            case R.id.morejmjx:
                Intent intent4 = new Intent(getActivity(), WebActivity.class);
                intent4.putExtra("webUrl", Api.dynamicindex);
                startActivity(intent4);
                break;
            case R.id.play:
                // The dialog opens only when the stored int OPENZGL equals 1. A missing key or any
                // other value shows the toast instead.
                if (SPUtils.getInstance().getInt("OPENZGL") == 1) {
                    // Passes the first schedule entry's link to the dialog. This needs jiemumoudle
                    // to be loaded with at least one row.
                    new XPopup.Builder(getActivity()).asCustom(new AllScreenBottomDialog(getActivity(), jiemumoudle.getResult().getResultData().getResultTable().get(0).getLinkAddress(), "")).show();
                } else {
                    ToastUtils.showShort("请打开中国蓝App观看");
                }
                break;
            // Flips isJy and sets the music volume to 50 or 0. Only the header icon is updated
            // here, and featured rows follow when rebound.
            case R.id.sy_status:
                if (isJy) {
                    isJy = false;
                    jxsystatus.setImageResource(R.mipmap.sy_bofang);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            50, 0);
                } else {
                    isJy = true;
                    jxsystatus.setImageResource(R.mipmap.sy_jingyin);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            0, 0);
                }
                break;
            case R.id.onevideo:

                // Opens the programme list with a copy of the selected header programme, starting
                // at episode 0.
                JiemuListActivity.start(getActivity(), changeBean2(zbdtList.get(syjxPosition)), 0);
                break;
        }
    }

    /**
     * Asks for the camera and microphone permissions together. LoginIM runs only when every
     * requested permission is granted. A partial grant or a denial shows the failure toast.
     */
    private void getQx(String sign, String tmmid, RoomInfoMoudle2 moudle) {
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted.
                        if (all) {
                            LoginIM(sign, tmmid, moudle);
                        } else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Permanent and one-time denials show the same message.
                        if (never) {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Arguments arrive as (signature, account id) and are handed to TUIKit.login as (account id,
     * signature). On login failure the error is logged and shown, and no group join or screen
     * change follows.
     */
    public void LoginIM(String imUserSign, String accountId, RoomInfoMoudle2 moudle) {
        // The IM account is logged in first, and the group join is chained only from onSuccess.
        TUIKit.login(accountId, imUserSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Assumes moudle is non-null here, because getData() is called on it before
                // JoinGroup's own null checks.
                JoinGroup(moudle.getData().getImGroupId(), moudle);


            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("qwer", "err=" + errCode + "-errMsg=" + errMsg);
                toast("进入直播间失败，请重试");
            }
        });
    }

    /**
     * Applies to join the room's IM group. Success and failure both open
     * GuanzhongWatchLiveActivity with the room data when moudle is present, so a failed join is
     * only logged.
     */
    private void JoinGroup(String imGroupId, RoomInfoMoudle2 moudle) {

        // The string is the message sent along with the join application.
        TIMGroupManager.getInstance().applyJoinGroup(imGroupId, "some reason", new TIMCallBack() {
            //回调
            @Override
            public void onError(int code, String desc) {
                Log.e("qwer", "加入群组失败= " + code + ", desc = " + desc + "--" + imGroupId);
                Intent intent = new Intent(getActivity(), GuanzhongWatchLiveActivity.class);

                if (moudle != null) {
                    intent.putExtra("TMRoomMoudle", moudle.getData());
                }
                // getActivity() is used directly, so this assumes the fragment is still attached
                // when the callback arrives.
                getActivity().startActivity(intent);
            }

            @Override
            public void onSuccess() {
                Log.e("qwer", "加入群组成功= " + imGroupId);
                Intent intent = new Intent(getActivity(), GuanzhongWatchLiveActivity.class);

                if (moudle != null) {
                    intent.putExtra("TMRoomMoudle", moudle.getData());
                }
                // Same screen and extra as the failure branch. Only the log line differs.
                getActivity().startActivity(intent);
            }
        });
    }
}
