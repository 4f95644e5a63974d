/*
 * Shows a vertical, one-page-at-a-time feed of short song videos that all share a single
 * AliListPlayer. getSongdata posts a paged request to one of five list endpoints chosen by the
 * type argument and registers each item's dim and full URLs with the player; initAdapter then
 * builds the pager and adapter on page 1 or appends on later pages. Page selection drives
 * startPlay and stopPlay, which move one shared player view between rows and choose the dim or
 * full URL from the item's turned flag. A turn is allowed only after the timer started in
 * onPrepared fires. Lifecycle callbacks pause and resume playback, and EventBus strings and
 * comment events open dialogs and post comments.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ClipBoardUtil;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SendGiftOkInterface;
import com.hjq.singchina.helper.SvgComplectInterface;
import com.hjq.singchina.helper.TextureVideoViewOutlineProvider;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.ActionGetMoudle;
import com.hjq.singchina.http.model.AddCommentBean;
import com.hjq.singchina.http.model.AddCommentEvent;
import com.hjq.singchina.http.model.AnonymousBean;
import com.hjq.singchina.http.model.AnonymousNewMoudle;
import com.hjq.singchina.http.model.CommentAddSucMoudle;
import com.hjq.singchina.http.model.DanmuBean;
import com.hjq.singchina.http.model.GetCommentMoudle;
import com.hjq.singchina.http.model.GetDanmuBean;
import com.hjq.singchina.http.model.GetDanmuMoudle;
import com.hjq.singchina.http.model.ShareAddBean;
import com.hjq.singchina.http.model.SoundTurnBean;
import com.hjq.singchina.http.model.TurnsongMoudle;
import com.hjq.singchina.http.model.UserSongListBean;
import com.hjq.singchina.http.model.UserSongListMoudle;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.request.DotApi;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ErrorCallback;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.DanmuAdapter;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.CommentView;
import com.hjq.singchina.widget.GiftView;
import com.hjq.singchina.widget.MyHeaderView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as fire, likenum, turnaround, head, attention, mPlayIcon and danmuContainerView hold
 * views of the page that is playing now; startPlay reassigns them on every page change, so code
 * that reads them acts on the current page and not on the row where a click happened.
 */
public class ShortVideoFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.rl)
    RecyclerView rl;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.parent)
    LinearLayout parent;


    /**
     * Converts touches on the player container into single taps; each confirmed tap toggles pause
     * through onPauseClick, but only while the bound parent layout is shown.
     */
    private GestureDetector gestureDetector;

    /**
     * Turn counter of the current page; it is made visible by startPlay for turned items and by
     * Zhuanshen after a turn.
     */
    private TextView likenum;

    /**
     * Popularity view of the current page; giveGift clicks from any row write their updated value
     * here, because convert passes this field and not the row's own view.
     */
    private TextView fire;

    /**
     * Avatar view of the current page; it receives the default portrait until the item is turned,
     * then the singer's avatar cropped to a circle.
     */
    private ImageView head;

    private LinearLayout turnaround;

    /**
     * Play icon of the current page; pausePlay shows it and resumePlay hides it, and it stays null
     * until startPlay finds a holder.
     */
    private ImageView mPlayIcon;

    /**
     * One inflated player layout reused for every page; stopPlay detaches it and startPlay inserts
     * it into the selected row, so at most one row shows live video.
     */
    private View mPlayerViewContainer;

    private TextureView mTextureView;

    /**
     * A single list player for the whole feed. Each item adds two sources whose uid is the URL
     * itself, so moveTo(url) chooses between the dim preview and the full song.
     */
    private AliListPlayer mListPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture while it is available; it is released and nulled when
     * the texture is destroyed.
     */
    private Surface mSurface;

    private ImageView attention;

    /**
     * Holds the effect sound played on a turn; it is released in onDestroy.
     */
    private SoundPool mSoundPoll;

    /**
     * Replaced by each response's item list. On page 1 it becomes the adapter's data list; on
     * later pages it only carries the new page, which is appended through addData.
     */
    private List<UserSongListMoudle.DataBean.ItemsBean> mlist = new ArrayList<>();

    private MyQuickAdapter<UserSongListMoudle.DataBean.ItemsBean> adapter;

    /**
     * Index of the playing page; it stays -1 until onPageSelected runs or onRenderingStart sets it
     * to 0 for the first render.
     */
    private int mCurrentPosition = -1;
    /**
     * Set to a page when that page is released while playing, so selecting the same index again is
     * not dropped as a duplicate and playback restarts.
     */
    private int mLastStopPosition = -1;

    /**
     * True once the user has turned on the current page; it freezes curr so the full song can be
     * seeked to where the preview was. It is reset on every page selection.
     */
    private boolean IsTurnAtPosition = false;

    private ViewPagerLayoutManager pagerLayoutManager;

    private TextView comments;

    /**
     * Song id of the playing page. It is sent with DotApi.dot and lets getDM ignore danmu
     * responses for a song that is no longer current.
     */
    private String dotSongId = "";

    /**
     * Set by pausePlay and cleared by resumePlay and startPlay; onPrepared checks it before
     * starting playback.
     */
    private boolean isPause = false;

    /**
     * Starts as true, so a source prepared before onResume is not started; setOnBackground keeps
     * it in step with the lifecycle.
     */
    private boolean isOnBackground = true;

    private Activity activity;

    /**
     * Request page size and 1-based page index; refresh resets the index to 1, and the
     * LoadMoreUtils callback advances it.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    private DanmuAdapter dmadapter;
    private DanmuContainerView danmuContainerView;

    private GetDanmuMoudle danmuMoudle;
    /**
     * Created in initView with the starting page index and reused for each loadMore hookup in
     * initAdapter.
     */
    private LoadMoreUtils utils;

    /**
     * Gate for the turn button: it is cleared on each page selection and set to true by
     * Splashhandler 3000 ms after a source is prepared.
     */
    private boolean IsMoreThree = false;

    /**
     * Posted with a delay from onPrepared; when it runs it opens the turn gate for the current
     * page.
     */
    class Splashhandler implements Runnable {
        @Override
        public void run() {
            IsMoreThree = true;
        }
    }

    /**
     * Created when the fragment is constructed; its pending callbacks are removed on page changes
     * and in onDestroy, so a stale timer cannot open the gate of a new page.
     */
    private Handler handler = new Handler();

    /**
     * Chooses the list endpoint and is compared with the SELECTWHATTAB preference and with event
     * page numbers, so only the matching feed reacts.
     */
    private int type = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast reference is used for the danmu
        // adapter and the analytics point.
        activity = (Activity) context;
    }

    /**
     * Stores the feed type in the arguments bundle; initView reads it back before the first
     * request is made.
     */
    public static ShortVideoFragment newInstance(int type) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground clears isOnBackground and restarts the player through
        // resumePlay.
        setOnBackground(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shortvideo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSoundPoll != null) {
            // Unloads the effect sound by the id kept in soundPai before the pool is released.
            mSoundPoll.unload(soundPai);
            mSoundPoll.release();
        }
        // Drops any pending Splashhandler so it cannot run after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        if (mListPlayer != null) {
            // The player is stopped before release; setOnBackground and the listeners later in
            // this file assume it is not null once initView has run.
            mListPlayer.stop();
            mListPlayer.release();
        }
    }

    @Override
    protected void initView() {
        registerEventBus();

        // type must be set before initData calls getSongdata, because it selects the endpoint.
        type = getArguments().getInt("type");

        // The player has to exist before getSongdata, because the success callback calls addUrl on
        // it.
        initPlayer();

        // The pool allows up to 100 simultaneous streams of the effect sound.
        mSoundPoll = new SoundPool.Builder()
                .setMaxStreams(100)
                .build();

        // try-with-resources closes the asset descriptor after load; if opening fails, soundPai
        // stays 0.
        try (AssetFileDescriptor afd = getActivity().getAssets().openFd("pai.mp3")) {
            soundPai = mSoundPoll.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The helper starts from the current page index, 1 at this point.
        utils = new LoadMoreUtils(pageIndex);

        initRefresh();
    }

    //刷新
    private void initRefresh() {
        // A custom pull header whose dropDown callback does nothing.
        MyHeaderView headerView = new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {
            @Override
            public void dropDown() {

            }
        });
        refresh.setRefreshHeader(headerView);
        refresh.setHeaderMaxDragRate(2);
        // Built-in load-more is disabled because LoadMoreUtils handles paging in initAdapter.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page, and that runs the page-1 branch of
                // initAdapter again.
                pageIndex = 1;
                getSongdata();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs once the views and the player exist.
        getSongdata();

    }

    /**
     * Endpoint and JSON body of the latest list request; they are kept across calls, so a type
     * outside 0 to 4 reuses the previous values, which start empty.
     */
    private String shortVideoUrl = "";
    private String upjson = "";

    private void getSongdata() {
        // The loading dialog is hidden on an empty list, a failed parse, a non-success result or a
        // network error; otherwise it waits for onRenderingStart.
        showDialog();
        // Every branch builds the same body of shareId, pageIndex and pageSize; only the endpoint
        // differs, with type 0 to 4 mapped to top32list, usersonglist, singchinalist, turnlist and
        // userflow.
        if (type == 0){
            shortVideoUrl = Api.top32list;

            UserSongListBean bean = new UserSongListBean();
            bean.setShareId("");
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            upjson = GsonUtils.toJson(bean);
        } else if (type == 1){
            shortVideoUrl = Api.usersonglist;

            UserSongListBean bean = new UserSongListBean();
            bean.setShareId("");
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            upjson = GsonUtils.toJson(bean);
        } else if (type == 2){
            shortVideoUrl = Api.singchinalist;

            UserSongListBean bean = new UserSongListBean();
            bean.setShareId("");
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            upjson = GsonUtils.toJson(bean);
        } else if (type == 3){
            shortVideoUrl = Api.turnlist;

            UserSongListBean bean = new UserSongListBean();
            bean.setShareId("");
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            upjson = GsonUtils.toJson(bean);
        } else if (type == 4){
            shortVideoUrl = Api.userflow;

            UserSongListBean bean = new UserSongListBean();
            bean.setShareId("");
            bean.setPageIndex(pageIndex);
            bean.setPageSize(pageSize);
            upjson = GsonUtils.toJson(bean);
        }

        // POSTs the JSON body with the Authorization header from Api.getHeads.
        PostRequest postRequest = OkGo.post(shortVideoUrl)
                .headers("Authorization", Api.getHeads())
                .upJson(upjson);

        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The refresh animation stops on every successful response, before the body is
                // parsed.
                refresh.finishRefresh();
                try {
                    UserSongListMoudle userSongListMoudle = GsonUtils.fromJson(s, UserSongListMoudle.class);
                    if (userSongListMoudle.isSuccess()) {
                        if (userSongListMoudle.getData().getItems() != null) {
                            // mlist is replaced and not merged; the adapter receives it in
                            // initAdapter.
                            mlist = userSongListMoudle.getData().getItems();

                            // With no items nothing will render, so the dialog would stay open
                            // unless it is hidden here.
                            if (mlist.size() == 0){
                                hideDialog();
                            }

                            // Each item adds two player sources, dim first and then full, using
                            // the URL as uid; a page of 10 items adds 20 sources.
                            for (int i = 0; i < mlist.size(); i++) {
                                mListPlayer.addUrl(mlist.get(i).getDimUrl(),
                                        mlist.get(i).getDimUrl());

                                mListPlayer.addUrl(mlist.get(i).getSongUrl(),
                                        mlist.get(i).getSongUrl());
                            }
                        } else {
                            hideDialog();
                            return;
                        }

                        // This also runs for an empty page-1 list, so the adapter is created and
                        // its empty view can show.
                        initAdapter();

                    } else {
                        hideDialog();
                    }
                } catch (Exception e) {
                    // A parse error or an unexpected model shape only closes the dialog; the list
                    // is left as it was.
                    hideDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refresh.finishRefresh();
                hideDialog();
            }
        });

    }

    /**
     * On page 1 it builds the pager layout manager, the page listeners and the adapter; on later
     * pages it appends the new items. Load-more is hooked up again after every load.
     */
    private void initAdapter() {
        if (pageIndex == 1) {
            pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    // The first page starts playing as soon as the pager has laid out, and the
                    // release marker is cleared.
                    startPlay(0);
                    mLastStopPosition = -1;
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    // Ignores release events for an empty list.
                    if (adapter.getData().size() == 0) return;
                    // Only releasing the page that is playing stops the player; that row's
                    // thumbnail is shown again and its play icon hidden, so the next visit shows a
                    // cover until video renders.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position;
                        stopPlay();

                        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                        if (holder != null) {
                            ImageView img_thumb = holder.getView(R.id.img_thumb);
                            img_thumb.setVisibility(View.VISIBLE);
                            ImageView iv_play_icon = holder.getView(R.id.iv_play_icon);
                            iv_play_icon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Repeated selection of the page already playing is ignored, unless that page
                    // was released in between, as recorded in mLastStopPosition.
                    if (mCurrentPosition == position && mLastStopPosition != position)
                        return;
                    // A new page starts with the turn gate closed, no pending timer, no turn, and
                    // a resume position of 0.
                    IsMoreThree = false;
                    handler.removeCallbacksAndMessages(null);
                    IsTurnAtPosition = false;
                    curr = 0;
                    startPlay(position);
                    mCurrentPosition = position;
                }
            });
            // Clears any fling listener on the RecyclerView before the layout manager is attached;
            // a refresh runs this page-1 branch again on the same view.
            rl.setOnFlingListener(null);
            rl.setLayoutManager(pagerLayoutManager);

            // convert binds one row: the ad, comment, gift, share, follow and turn controls, and
            // the texts. Clicks capture the row's item and read the adapter position when they
            // happen.
            adapter = new MyQuickAdapter<UserSongListMoudle.DataBean.ItemsBean>(R.layout.shortvideo_test_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, UserSongListMoudle.DataBean.ItemsBean item) {
                    super.convert(baseViewHolder, item);

                    ImageView adsimg = baseViewHolder.getView(R.id.adsimg);

                    // hasAd 0 hides the ad image; any other value shows it, and a click opens
                    // WebActivity with the ad link.
                    if (item.getHasAd() == 0){
                        adsimg.setVisibility(View.GONE);
                    } else {
                        adsimg.setVisibility(View.VISIBLE);
                    }

                    Glide.with(getActivity())
                            .load(item.getAdPicture())
                            .into(adsimg);

                    adsimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("webUrl", item.getAdLinkUrl());
                            startActivity(intent);
                        }
                    });

                    // The comments field is overwritten by each row bound, so after binding it
                    // refers to the last bound row.
                    comments = baseViewHolder.getView(R.id.comments);
                    comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentView.newInstance(item.getSongId(), baseViewHolder.getAdapterPosition(), type).show(getActivity().getSupportFragmentManager(), "");
                        }
                    });
                    // A count of 0 shows the comment label, counts under 10000 show the plain
                    // number such as 857, and larger counts go through Wan.intChange2Str.
                    if (item.getCommentCount() == 0) {
                        comments.setText("评论");
                    } else {
                        if (item.getCommentCount() < 10000) {
                            comments.setText(item.getCommentCount() + "");
                        } else {
                            comments.setText(Wan.intChange2Str(item.getCommentCount()));
                        }
                    }

                    TextView start_num = baseViewHolder.getView(R.id.start_num);
                    RelativeLayout staricon_ll = baseViewHolder.getView(R.id.staricon_ll);
                    // Reads the stored vot balance: 100 or more shows 99+, 0 shows a label, and
                    // any other value shows the number, for example 42.
                    if (SPUtils.getInstance().getInt("vot", 0) >= 100) {
                        start_num.setText("99+");
                    } else if (SPUtils.getInstance().getInt("vot", 0) == 0) {
                        start_num.setText("领");
                    } else {
                        start_num.setText(SPUtils.getInstance().getInt("vot", 0) + "");
                    }
                    staricon_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here fire is the field, because the local fire is declared further
                            // down in convert; the update after the gift goes to the playing
                            // page's view.
                            giveGift(item.getSongId(), start_num, item.getTotalCount(), fire, baseViewHolder.getAdapterPosition());
                        }
                    });

                    ImageView turnaroundtv = baseViewHolder.getView(R.id.turnaroundtv);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The turn button's bottom margin is a fixed fraction of the screen height, so
                    // it sits at the same relative height on every device.
                    layoutParams.setMargins(0, 0, 0, ((int) (ScreenUtil.getScreenHeight(getActivity()) * 0.24583333333333332)));
                    turnaroundtv.setLayoutParams(layoutParams);

                    ImageView iv_play_icon = baseViewHolder.getView(R.id.iv_play_icon);

                    TextView share = baseViewHolder.getView(R.id.share);
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengTongji.pointAdd(activity, "num_homepage_tapshare");
                            // Records the analytics point first, then requests the share poster
                            // for this row's song and account.
                            getShareImg(item.getSongId(), item.getSongName(), item.getResume(), item.getAccountId());
                        }
                    });

                    ImageView img_thumb = baseViewHolder.getView(R.id.img_thumb);
                    Glide.with(getActivity())
                            .load(item.getDimSnapshot())
                            .placeholder(R.mipmap.nopeopleinmic)
                            .into(img_thumb);

                    SVGAImageView svgaImageView = baseViewHolder.getView(R.id.svgimg);

                    TextView send = baseViewHolder.getView(R.id.sendgift);
                    TextView fire = baseViewHolder.getView(R.id.fire);
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After a successful gift of num, updateHot adds num to the total that
                            // was bound with the item and writes the result to this row's own fire
                            // view.
                            GiftView.newInstance(item.getSongId(), false, "0").setListener(new SendGiftOkInterface() {
                                @Override
                                public void sendok(int num) {
                                    updateHot(item.getTotalCount(), num, fire, baseViewHolder.getAdapterPosition());
                                }
                            }).show(getActivity().getSupportFragmentManager(), "");
                        }
                    });

                    ImageView zangif = baseViewHolder.getView(R.id.zangif);
                    // Loads the animated drawable with a listener that returns false in both
                    // callbacks, so Glide still sets the result into zangif as it normally would.
                    Glide.with(getActivity())
                            .load(R.drawable.zangif)
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(zangif);

                    LinearLayout level_ll = baseViewHolder.getView(R.id.level_ll);
                    TextView likenum = baseViewHolder.getView(R.id.likenum);
                    LinearLayout turnaround = baseViewHolder.getView(R.id.turnaround);
                    baseViewHolder.setText(R.id.singer, item.getNickName());
                    baseViewHolder.setText(R.id.songname, item.getSongName());
                    TextView introduction = baseViewHolder.getView(R.id.introduction);

                    // A null or empty resume falls back to a default line of text.
                    if (item.getResume() == null || item.getResume().length() <= 0) {
                        baseViewHolder.setText(R.id.introduction, "觉得好听的话为我转身为我爆灯吧！");
                    } else {
                        baseViewHolder.setText(R.id.introduction, item.getResume());
                    }

                    // From 10000 turns the server's formatted string is shown; below that the
                    // count plus one is shown, so 41 is displayed as 42.
                    if (item.getTurnCount() >= 10000) {
                        baseViewHolder.setText(R.id.likenum, item.getTrunCountString());
                    } else {
                        baseViewHolder.setText(R.id.likenum, String.valueOf(item.getTurnCount() + 1));
                    }

                    ImageView attention = baseViewHolder.getView(R.id.attention);
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Follow uses the adapter position read at click time, so the update
                            // goes to the right item after list changes.
                            Attention(item.getAccountId(), baseViewHolder.getAdapterPosition(), attention);
                        }
                    });

                    turnaroundtv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A turn is accepted only after the gate timer has fired; it passes
                            // the field head, which is the current page's avatar view, along with
                            // the row's other views.
                            if (IsMoreThree) {
                                Zhuanshen(turnaround, level_ll, fire, likenum, zangif, baseViewHolder.getAdapterPosition(), svgaImageView, head, item.getAvatar(), item.getSongId(), img_thumb, iv_play_icon);
                            } else {
                                toast("您转的太快拉，请再多倾听一会");
                            }
                        }
                    });
                }
            };

            rl.setAdapter(adapter);

            // Shown by the adapter when the data list is empty.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attentionlist_empty, null);
            adapter.setEmptyView(emptyView);
        } else {
            // Later pages append their items only when the page returned some.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // After each load the helper receives the new page; its callback stores the requested
        // index and fetches that page, so the data reaches the else branch above.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageInde) {
                pageIndex = pageInde;

                getSongdata();
            }
        });
    }

    /**
     * Fetches danmu for one song between start and end (startPlay asks for 0 to 3000) and loads
     * them into the current page's danmu view with a fresh DanmuAdapter.
     */
    private void getDM(int start, int end, String songid) {
        GetDanmuBean bean = new GetDanmuBean();
        bean.setEnd(end);
        bean.setStart(start);
        bean.setSongId(songid);
        String json = GsonUtils.toJson(bean);

        PostRequest postRequest = OkGo.post(Api.danmuget)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    dmadapter = new DanmuAdapter(activity);
                    danmuMoudle = GsonUtils.fromJson(s, GetDanmuMoudle.class);
                    if (danmuMoudle.isSuccess()) {
                        if (danmuMoudle.getData().size() > 0) {
                            List<Model> models = new ArrayList<>();
                            for (int i = 0; i < danmuMoudle.getData().size(); i++) {
                                DanmuBean bean = new DanmuBean();
                                bean.setContent(danmuMoudle.getData().get(i).getComment());
                                bean.setTxurl(danmuMoudle.getData().get(i).getAvatar());
                                bean.setType(0);
                                // Each entry's time is multiplied by 1000 and stored as a long; a
                                // time of 2.5 gives a show time of 2500.
                                bean.setShowTime((Float.valueOf(danmuMoudle.getData().get(i).getTime() * 1000)).longValue());
                                models.add(bean);
                            }

                            // Danmu are cached only if the response belongs to the song still
                            // playing; speed and adapter are set in both cases.
                            if (StringUtils.equals(songid, dotSongId)) {
                                danmuContainerView.addDanmuIntoCachePool(models);
                            }
                            danmuContainerView.setSpeed(2);
                            danmuContainerView.setAdapter(dmadapter);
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
     * Posts a follow request for the account with a hand-built JSON body; any success callback
     * counts as followed, without the body being read.
     */
    private void Attention(String accountid, int position, ImageView attentionshow) {
        String json = "{\"flowAccountId\": \"" + accountid + "\"}";

        PostRequest postRequest = OkGo.post(Api.userflow_Add)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                toast("关注成功");
                // Marks the item as followed so startPlay hides the follow button when the page is
                // shown again.
                adapter.getData().get(position).setIsFlowed(1);
                attentionshow.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Adds num to hot and stores both the number and the formatted text on the item; for example
     * 1200 plus a 10 gift gives 1210, and that value is shown in the given view.
     */
    private void updateHot(int hot, int num, TextView update, int postion) {
        UserSongListMoudle.DataBean.ItemsBean item = adapter.getData().get(postion);
        int updatenum = hot + num;
        item.setTotalCountString(Wan.intChange2Str(updatenum));
        adapter.getData().get(postion).setTotalCount(updatenum);
        update.setText(Wan.intChange2Str(updatenum));
    }

    /**
     * Asks the server to build a share poster for the song and the singer's account, then opens
     * the share dialog with the first result row.
     */
    private void getShareImg(final String sourceid, String title, String text, String accid) {
        showDialog();

        AnonymousBean bean = new AnonymousBean();
        AnonymousBean.ParamDataBean paramData = new AnonymousBean.ParamDataBean();
        paramData.setSongId(sourceid);
        paramData.setSongAccountId(accid);

        // asmName names the server-side routine that the anonymous endpoint runs.
        bean.setAsmName("短视频海报生成新");
        bean.setParamData(paramData);
        String json = GsonUtils.toJson(bean);

        PostRequest postRequest = OkGo.post(Api.anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is closed before parsing, so a bad body leaves no spinner behind.
                hideDialog();

                try {
                    AnonymousNewMoudle anonymousNewMoudle = GsonUtils.fromJson(s, AnonymousNewMoudle.class);
                    // Only row 0 of the result table is used; an empty table throws, the exception
                    // is swallowed, and no dialog appears.
                    showShareDialog(anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getResultUrl(),
                            title,
                            text,
                            anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getShareId(),
                            anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getXcxCoverImg(),
                            anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getShareLink());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses the player and marks the fragment as backgrounded.
        setOnBackground(true);
    }

    /**
     * Performs a turn on one row: it shows the cover, plays an SVGA animation, and when that
     * finishes switches the player to the full song and reveals the counters and avatar. Meanwhile
     * it vibrates, plays the effect sound and reports the turn to the server.
     */
    private void Zhuanshen(LinearLayout tpl, LinearLayout level_ll, TextView fire, TextView likenum, ImageView zangif, int position, SVGAImageView svgaImageView, ImageView head, String headUrl, String sourceid, ImageView img_thumb, ImageView iv_play_icon) {
        // The cover hides the change of source; onRenderingStart and onSeekComplete hide it again
        // once the full song draws.
        img_thumb.setVisibility(View.VISIBLE);

        SVGutil.loadAssets(svgaImageView, getActivity(), new SvgComplectInterface() {
            @Override
            public void svgOk() {
                // Switching to the full-song URL prepares a new source; onPrepared then seeks to
                // curr, so the song continues from where the preview was.
                mListPlayer.moveTo(adapter.getData().get(position).getSongUrl());
                iv_play_icon.setVisibility(View.GONE);
                IsTurnAtPosition = true;
                // Assumes zangif holds a GifDrawable from the Glide load in convert; a running
                // animation is stopped.
                GifDrawable drawable = (GifDrawable) zangif.getDrawable();
                if (drawable.isRunning()) {
                    drawable.stop();
                }
                likenum.setVisibility(View.VISIBLE);
                fire.setVisibility(View.VISIBLE);
                tpl.setVisibility(View.GONE);
                GlideApp.with(getActivity())
                        .load(headUrl)
                        .circleCrop()
                        .into(head);
            }
        });

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms.
        vibrator.vibrate(500);

        playSound();

        SoundTurnBean bean = new SoundTurnBean();
        // The turn is reported with source 3 and the song id.
        bean.setTurnSource(3);
        bean.setSongId(sourceid);
        String json = GsonUtils.toJson(bean);

        PostRequest postRequest = OkGo.post(Api.usersongturn)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    TurnsongMoudle turnsongMoudle = GsonUtils.fromJson(s, TurnsongMoudle.class);
                    // Only code 200 marks the item as turned; other codes and parse errors leave
                    // it untouched.
                    if (turnsongMoudle.getCode() == 200) {
                        // Marks the item at the clicked position. Revisiting that page then plays
                        // the full song.
                        adapter.getData().get(position).setIsTurned(1);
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
     * Sound id from SoundPool.load; it stays 0 if the asset could not be opened.
     */
    private int soundPai = 0;

    private void playSound() {
        // Plays at full left and right volume with priority 0, no repeat (loop 0) and normal rate
        // (1).
        mSoundPoll.play(soundPai, 1, 1, 0, 0, 1);
    }

    /**
     * Integer quotient of the last progress value by 1000; it is sent with DotApi.dot and as the
     * comment time.
     */
    private int miao;

    /**
     * Last progress value recorded before a turn; onPrepared seeks to it, and it is reset to 0 on
     * page change.
     */
    private long curr;

    /**
     * Builds the reusable player view and the list player, then wires the surface lifecycle and
     * every playback listener used by the feed.
     */
    private void initPlayer() {
        mPlayerViewContainer = View.inflate(getContext(), R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);

        mTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(5));
        mTextureView.setClipToOutline(true);

        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is required, or the touch listener would receive no
                // further events of the gesture and taps could not be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (parent.isShown()) {
                    onPauseClick();
                }
                return true;
            }
        });

        mPlayerViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The new Surface is kept in mSurface and handed to the player if it already
                // exists, then the player redraws onto it.
                Surface surface1 = new Surface(surface);
                mSurface = surface1;
                if (mListPlayer != null) {
                    mListPlayer.setSurface(surface1);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is detached before the Surface is released; returning true lets the
                // TextureView release its SurfaceTexture.
                if (mListPlayer != null) {
                    mListPlayer.setSurface(null);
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

        mListPlayer = AliPlayerFactory.createAliListPlayer(getActivity());

        PlayerConfig config = mListPlayer.getConfig();
        // Clearing the frame on stop keeps the previous page's last frame from appearing in the
        // next row.
        config.mClearFrameWhenStop = true;
        mListPlayer.setConfig(config);

        // Sources loop, start automatically once prepared, and two sources are preloaded.
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(true);
        mListPlayer.setPreloadCount(2);
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //三秒后才能转身
                handler.postDelayed(new Splashhandler(), 3000);

                mListPlayer.getMediaInfo().getTrackInfos();

                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                // Seeks to curr, which is 0 after a page change and the preview position after a
                // turn, using accurate seeking.
                mListPlayer.seekTo(curr, IPlayer.SeekMode.Accurate);

                // Starts explicitly only when not paused, in the foreground, when this feed's type
                // is the saved SELECTWHATTAB value and HOMEACTSELECTWHATTAB is 0.
                if (!isPause && !isOnBackground) {
                    if (SPUtils.getInstance().getInt("SELECTWHATTAB") != type){
                        return;
                    }
                    if (SPUtils.getInstance().getInt("HOMEACTSELECTWHATTAB") != 0){
                        return;
                    }
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first page can render before any selection event, so the index falls back to
                // 0.
                if (mCurrentPosition == -1) {
                    mCurrentPosition = 0;
                }

                // The first rendered frame ends the loading dialog shown by getSongdata.
                hideDialog();

                // The clipboard is checked for an action link each time rendering starts.
                JumpAct();

                // Hides the current row's cover once video frames are drawing.
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    ImageView img_thumb = holder.getView(R.id.img_thumb);
                    img_thumb.setVisibility(View.GONE);
                }
            }
        });
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {

            }
        });
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        mListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion DotApi.dot receives the last second count and the current song id.
                DotApi.dot(miao, dotSongId);
            }
        });
        mListPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    ImageView img_thumb = holder.getView(R.id.img_thumb);
                    img_thumb.setVisibility(View.GONE);
                }
            }
        });
        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // For info code value 2 the extra value is handled as a position in milliseconds:
                // the danmu view gets it, and miao becomes the integer quotient by 1000, so 12345
                // gives 12.
                if (infoBean.getCode().getValue() == 2) {
                    danmuContainerView.onProgress(infoBean.getExtraValue());

                    miao = (int) (infoBean.getExtraValue() / 1000);

                    // After a turn curr is frozen, so a later prepare still seeks to the position
                    // from before the turn.
                    if (!IsTurnAtPosition) {
                        curr = infoBean.getExtraValue();
                    }
                }
                // DotApi.dot is also called each time a loop starts.
                if (infoBean.getCode() == InfoCode.LoopingStart) {
                    DotApi.dot(miao, dotSongId);
                }
            }
        });
    }

    /**
     * Public so callers can set the background state; true pauses and false resumes, and both
     * update isPause.
     */
    public void setOnBackground(boolean onBackground) {
        isOnBackground = onBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    private void pausePlay() {
        // isPause is set first so a source prepared afterwards is not started by onPrepared.
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
        }
        mListPlayer.pause();
    }

    /**
     * Reads the clipboard and, if it holds an __action= marker, fetches that action; the clipboard
     * is cleared on any success, and a tab action pauses playback and posts pause_shortvideo.
     */
    private void JumpAct() {

        String copyInfo = ClipBoardUtil.paste();

        // Text after the first marker is the id: abc__action=42 splits into abc and 42, so 42 is
        // fetched; text with no marker yields one part and returns.
        if (copyInfo.split("__action=").length <= 1) return;
        String mInfoId = copyInfo.split("__action=")[1];

        GetRequest getRequest = OkGo.get(Api.action_get + mInfoId)
                .headers("Authorization", Api.getHeads());

        getRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The clipboard is cleared before parsing so the next render start does not handle
                // the same text again.
                MyActivity.clearClipboard();
                try {
                    ActionGetMoudle actionGetMoudle = GsonUtils.fromJson(s, ActionGetMoudle.class);
                    switch (actionGetMoudle.getData().getActionType()) {
                        case "tab":
                            pausePlay();
                            EventBus.getDefault().post("pause_shortvideo");
                            break;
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

    private void resumePlay() {
        // Clearing isPause lets onPrepared start later sources as well.
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
        }

        mListPlayer.start();
    }

    /**
     * Toggles between pause and resume based on isPause; gestureDetector calls it on a confirmed
     * tap.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }

    }

    /**
     * Leaves the current page: it drops cached danmu and the danmu adapter, reports playback,
     * detaches the shared player view, then stops the player and removes its surface.
     */
    private void stopPlay() {
        danmuContainerView.clearmCachedModelPool();
        dmadapter = null;

        // Reports before stopping, while miao still holds the page's last position.
        DotApi.dot(miao, dotSongId);
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof LinearLayout) {
            ((LinearLayout) parent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    private void startPlay(int position) {

        // Returns early for an empty list or a position outside the adapter's range.
        if (adapter.getData().size() == 0) return;

        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return;
        }

        // dotSongId is set before getDM is called so its response passes the current-song check.
        dotSongId = adapter.getData().get(position).getSongId();
        isPause = false;
        // The holder can be null if the row is not laid out yet; then only the source is chosen
        // and the row's views are left untouched.
        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            mPlayIcon = holder.getView(R.id.iv_play_icon);
            mPlayIcon.setVisibility(View.GONE);
        }
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof RelativeLayout) {
            ((ViewGroup) parent).removeView(mPlayerViewContainer);
        }

        if (holder != null) {
            ViewGroup container = holder.getView(R.id.player_views);
            // Inserting at index 0 places the video beneath the row's other children inside
            // player_views.
            container.addView(mPlayerViewContainer, 0);
        }
        if (holder == null) {
            // Without a holder the source is still chosen: the full song if the item is turned,
            // otherwise the dim preview.
            mListPlayer.moveTo(adapter.getData().get(position).getIsTurned() == 1 ? adapter.getData().get(position).getSongUrl() : adapter.getData().get(position).getDimUrl());
            return;
        }

        attention = holder.getView(R.id.attention);
        // The follow button shows only when the item's isFlowed is not 1.
        if (adapter.getData().get(position).getIsFlowed() == 1) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }

        fire = holder.getView(R.id.fire);
        // The popularity text comes from the stored string that updateHot keeps current.
        fire.setText(adapter.getData().get(position).getTotalCountString());

        likenum = holder.getView(R.id.likenum);

        turnaround = holder.getView(R.id.turnaround);

        head = holder.getView(R.id.head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalHomepageActivity.GoPerHomeActivity(getActivity(), adapter.getData().get(position).getAccountId());
            }
        });

        // A turned item plays the full song with counters and avatar visible and the turn control
        // hidden; any other value plays the preview, hides counters and shows the default
        // portrait.
        if (adapter.getData().get(position).getIsTurned() == 1) {
            mListPlayer.moveTo(adapter.getData().get(position).getSongUrl());

            fire.setVisibility(View.VISIBLE);

            likenum.setVisibility(View.VISIBLE);

            turnaround.setVisibility(View.GONE);

            GlideApp.with(getActivity())
                    .load(adapter.getData().get(position).getAvatar())
                    .circleCrop()
                    .into(head);

        } else {
            mListPlayer.moveTo(adapter.getData().get(position).getDimUrl());

            fire.setVisibility(View.GONE);

            likenum.setVisibility(View.GONE);

            turnaround.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .load(R.mipmap.portrait_default)
                    .circleCrop()
                    .into(head);
        }

        danmuContainerView = holder.getView(R.id.danmuContainerView);
        // Loads the first danmu window, 0 to 3000, for the song just selected.
        getDM(0, 3000, dotSongId);
    }

    /**
     * Records a completed share with type 150, platform Android and empty extra fields; the
     * response is ignored.
     */
    private void shareAdd(String songid) {
        ShareAddBean bean = new ShareAddBean();
        bean.setObjectId(songid);
        bean.setPlatformId("Android");
        bean.setShareType(150);
        bean.setExtendParam("");
        bean.setShareId("");
        String json = GsonUtils.toJson(bean);

        PostRequest postRequest = OkGo.post(Api.ShareAdd)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        postRequest.execute(new ResCallback() {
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
     * Opens the share dialog with the poster URL, titles, share id, mini-program cover and copy
     * link; saving the poster asks for storage permission, and a successful share is recorded.
     */
    private void showShareDialog(String shareImgUrl,
                                 String smallTitle,
                                 String smallText,
                                 String songId,
                                 String smallWxUrl,
                                 String copyUrl) {

        new ShareDialog.Builder(getActivity(), shareImgUrl, 0, 1)

                .setSmallTotle(smallTitle)//小程序标题
                .setsmallwxshareUrl("---")//小程序分享路径
                .setSmallText(smallText)
                .setSongId(songId)
                .setXcxType(1)
                .setSmallWxUrl(smallWxUrl)
                .setCopyUrl(copyUrl)
                .setWeiboLink(Api.downloadAPK)//微博分享链接的地址
                .setWeiboText(smallTitle + smallText + "\n前往中国好声音APP观看更多精彩内容")//微博分享的内容
                .setWeiboImgUrl(shareImgUrl)//微博分享的图片地址
                .setShareDescription(smallText)
                .setShareUrl(shareImgUrl)

                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // The poster is downloaded only after MANAGE_EXTERNAL_STORAGE is granted;
                        // a denial only shows a toast.
                        XXPermissions.with(getActivity())
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                        DownloadImg.down(shareImgUrl, getActivity(), new DownloadImg.downImg() {
                                            @Override
                                            public void Ok() {
                                                toast("保存到相册");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        toast("获取权限失败");

                                    }
                                });
                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        // Only successful shares are recorded; error and cancel do nothing.
                        shareAdd(songId);
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform) {

                    }
                })
                .show();
    }

    /**
     * Handles string events on the main thread once a valid current page exists: open_share
     * requests the poster for the playing song, and gotoEvaluation stores showDialog and opens
     * comments only for the matching feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDialog(String dailog) {
        if (adapter == null || mCurrentPosition < 0 || mCurrentPosition >= adapter.getData().size()) return;
        if ("open_share".equals(dailog)) {
            getShareImg(adapter.getData().get(mCurrentPosition).getSongId(),
                    adapter.getData().get(mCurrentPosition).getSongName(),
                    adapter.getData().get(mCurrentPosition).getResume(),
                    adapter.getData().get(mCurrentPosition).getAccountId());
        } else if ("gotoEvaluation".equals(dailog)) {
            // The showDialog flag is stored before the tab check, so it is set even when another
            // feed ignores the event.
            SPUtils.getInstance().put("showDialog", true);
            if (SPUtils.getInstance().getInt("SELECTWHATTAB") != type){
                return;
            }
            CommentView.newInstance(adapter.getData().get(mCurrentPosition).getSongId(), mCurrentPosition, type, true).show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentAdd(AddCommentEvent bean) {
        // Events meant for another feed type are ignored, so only the visible feed posts the
        // comment.
        if (bean.getSelePage() != type) return;

        AddCommentBean addCommentBean = new AddCommentBean();
        addCommentBean.setSongId(bean.getSongId());
        addCommentBean.setComment(bean.getText());
        // The comment is stamped with miao, the current playback second.
        addCommentBean.setTime(miao);
        String json = GsonUtils.toJson(addCommentBean);

        PostRequest postRequest = OkGo.post(Api.commentadd)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        postRequest.execute(new ErrorCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    CommentAddSucMoudle commentSucc = GsonUtils.fromJson(s, CommentAddSucMoudle.class);
                    if (commentSucc.isSuccess()) {

                        DanmuBean danmuBean = new DanmuBean();
                        danmuBean.setContent(bean.getText());
                        danmuBean.setTxurl(SaveUserInfo.getUserImg());
                        // On success the comment also appears at once as a danmu carrying the
                        // user's avatar.
                        danmuContainerView.addDanmu(danmuBean);

                        GetCommentMoudle.DataBean dataBean = new GetCommentMoudle.DataBean();
                        dataBean.setCommentId(commentSucc.getData().getCommentId());
                        dataBean.setCreateTime(commentSucc.getData().getCreateTime());
                        dataBean.setComment(commentSucc.getData().getComment());
                        dataBean.setAvatar(commentSucc.getData().getAvatar());
                        dataBean.setNickName(commentSucc.getData().getNickName());
                        dataBean.setLiked(false);
                        dataBean.setLevel(commentSucc.getData().getLevel());
                        dataBean.setAvatarBorder(commentSucc.getData().getAvatarBorder());
                        // The new comment is posted on EventBus as a comment data bean, with liked
                        // set to false.
                        EventBus.getDefault().post(dataBean);
                    } else {
                        ToastUtil.toastShortMessage(commentSucc.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void MyOnError(Call call, Response response, Exception e, String error) {

            }
        });
    }


    /**
     * Votes one unit of gift id 1 for the song. Code 200 adds 10 to the popularity and updates the
     * balance, code 100 opens the Work page, and any other code shows the server message.
     */
    private void giveGift(String songid,
                          TextView giftnums,
                          int hot,
                          TextView updatehot,
                          int pos) {
        VoteGiftBean bean = new VoteGiftBean();
        bean.setId("1");
        bean.setCount(1);
        bean.setSongId(songid);
        String json = GsonUtils.toJson(bean);

        PostRequest postRequest = OkGo.post(Api.vote_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VoteGiftMoudle voteGiftMoudle = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                    if (voteGiftMoudle.getCode() == 200) {
                        ToastUtil.toastShortMessage("你为TA赢得了10人气");
                        updateHot(hot, 10, updatehot, pos);
                        giftnums.setText(voteGiftMoudle.getData().getBalance().getVot() + "");
                        // Storing the new balance makes rows bound later show it through the vot
                        // rule in convert.
                        SPUtils.getInstance().put("vot", voteGiftMoudle.getData().getBalance().getVot());
                    } else if (voteGiftMoudle.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("webUrl", Api.Work);
                        intent.putExtra("bgColor", "#ffffff");
                        intent.putExtra("backColorIsWrite", true);
                        startActivity(intent);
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

    /**
     * Gives the first view the selected color and the other three the unselected color.
     */
    private void setSeleColr(TextView one, TextView two, TextView three, TextView four) {
        one.setTextColor(getResources().getColor(R.color.home_sele_color));
        two.setTextColor(getResources().getColor(R.color.home_unsele_color));
        three.setTextColor(getResources().getColor(R.color.home_unsele_color));
        four.setTextColor(getResources().getColor(R.color.home_unsele_color));
    }
}
