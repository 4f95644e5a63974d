/*
 * Shows a vertically paged feed of short videos for the account and song given in the launching
 * Intent, and plays the visible page through one shared list player. getSongdata fetches pages,
 * registers each item's preview (dim) URL and full song URL with the player, and hands the page to
 * initAdapter, which builds the pager and adapter on page 1 and appends later pages. Page
 * callbacks move the one player view into the selected row via startPlay and detach it via
 * stopPlay. A "turn" in Zhuanshen switches the row from the preview URL to the full URL, but only
 * once three seconds have passed since the player prepared. Progress reports drive the danmaku
 * view, comment timestamps, play-count dots and a kid-mode pause, and lifecycle callbacks pause,
 * resume and finally release the player and sound pool.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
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
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SendGiftOkInterface;
import com.hjq.singchina.helper.SvgComplectInterface;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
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
import com.hjq.singchina.http.model.SongSearch2Moudle;
import com.hjq.singchina.http.model.Songsearch2Bean;
import com.hjq.singchina.http.model.SoundTurnBean;
import com.hjq.singchina.http.model.TurnsongMoudle;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.request.DotApi;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.ui.adapter.DanmuAdapter;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.CloseKidStyleDialog;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.CommentView;
import com.hjq.singchina.widget.GiftView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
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
 * Several fields below (attention, fire, likenum, turnaround, head, mPlayIcon, danmuContainerView)
 * are reassigned in startPlay to the views of the row now playing, so click handlers that read
 * them act on that row, not on the row where they were bound.
 */
public class PeopleVideoListActivity extends MyActivity {

    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Holds only the page most recently returned by getSongdata, since each successful response
     * reassigns it. The adapter is built over the first page's list, and later pages are appended
     * through addData.
     */
    private List<SongSearch2Moudle.DataBean> mlist = new ArrayList<>();
    private MyQuickAdapter<SongSearch2Moudle.DataBean> adapter;
    // 监听Recycler（RecyclerView的子View）滚动
    private ViewPagerLayoutManager pagerLayoutManager;
    // 当前位置
    private int mCurrentPosition = -1;
    /**
     * Position whose playback onPageRelease stopped, or -1 if none. onPageSelected compares it so
     * that a page which was released and then selected again is restarted instead of skipped.
     */
    private int mLastStopPosition = -1;
    /**
     * The one player view, inflated once in initPlayer and moved between row holders, so at most
     * one row shows video at a time.
     */
    private View mPlayerViewContainer;
    private AliListPlayer mListPlayer;
    private TextureView mTextureView;
    /**
     * Play icon of the row that startPlay last bound; it stays null until a holder has existed,
     * which is why pausePlay and resumePlay check it.
     */
    private ImageView mPlayIcon;
    private GestureDetector gestureDetector;
    /**
     * Set once a turn's animation completes. While it is true the progress handler stops writing
     * curr, so curr keeps the position the preview had reached; onPageSelected clears it.
     */
    private boolean IsTurnAtPosition = false;
    /**
     * Playback position in milliseconds that onPrepared seeks to: 0 after a page change, or the
     * frozen preview position after a turn, so the full version resumes near where the preview
     * was.
     */
    private long curr;
    /**
     * Playback position in whole seconds from the latest progress report, sent with play dots and
     * stored as the time of a new comment.
     */
    private int miao;
    /**
     * Song id of the row startPlay last targeted. It is used for play dots and to drop danmaku
     * responses that arrive after the user has moved to another row.
     */
    private String dotSongId = "";
    private GetDanmuMoudle danmuMoudle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_list;
    }

    @Override
    protected void initView() {

        // Registration lets openDialog and commentAdd receive EventBus events; onDestroy
        // unregisters.
        registerEventBus();
        // The player must exist before initData issues the first request, because the response
        // handler calls mListPlayer.addUrl.
        initPlayer();
        dmadapter = new DanmuAdapter(this);
        // Pool for the short effect played when a row is turned; onDestroy unloads the sound and
        // releases the pool.
        mSoundPoll = new SoundPool.Builder().setMaxStreams(100).build();
        // The descriptor is closed by try-with-resources once loading is queued. If opening the
        // asset fails, soundPai stays 0.
        try (AssetFileDescriptor afd = getActivity().getAssets().openFd("pai.mp3")) {
            soundPai = mSoundPoll.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Load-more helper starts from the current pageIndex of 1 and later calls back with the
        // next index to fetch.
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {
        // Both ids come straight from the Intent and may be null; they are put into the query
        // unchanged.
        songId = getIntent().getStringExtra("songId");
        accountId = getIntent().getStringExtra("accountId");
        getSongdata(accountId, songId);
    }

    private String accountId;

    /**
     * Requests one page of VIDEO items for the given account and song, using the current pageIndex
     * and pageSize. Whether pageIndex is 1 later decides if initAdapter builds the list or appends
     * to it.
     */
    private void getSongdata(String accountId, String songId) {
        Songsearch2Bean bean = new Songsearch2Bean();
        Songsearch2Bean.QueryBean queryBean = new Songsearch2Bean.QueryBean();
        queryBean.setSongId(songId);
        queryBean.setAccountId(accountId);
        queryBean.setMediaType("VIDEO");
        bean.setQuery(queryBean);
        bean.setPage(pageIndex);
        bean.setPageSize(pageSize);
        String json = GsonUtils.toJson(bean);

        OkGo.<String>post(Api.usersongsearch2).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    SongSearch2Moudle songSearch2Moudle = GsonUtils.fromJson(data, SongSearch2Moudle.class);
                    if (songSearch2Moudle.isSuccess()) {
                        // A first page with no items leaves the screen without an adapter. An
                        // empty later page still reaches initAdapter, which appends nothing; for
                        // example page 2 with 0 items passes because pageIndex 2 is greater than
                        // 1.
                        if (songSearch2Moudle.getData() != null && (songSearch2Moudle.getData().size() > 0 || pageIndex > 1)) {

                            mlist = songSearch2Moudle.getData();
                            for (int i = 0; i < mlist.size(); i++) {
                                // Each item registers two sources, using the URL string as its own
                                // uid, so moveTo can later pick either the preview or the full
                                // version by URL. A page of 10 items adds 20 sources.
                                mListPlayer.addUrl(mlist.get(i).getDimUrl(), mlist.get(i).getDimUrl());
                                mListPlayer.addUrl(mlist.get(i).getSongUrl(), mlist.get(i).getSongUrl());
                            }

                            initAdapter();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from parsing and from initAdapter both end here with a failure
                    // toast; a response whose success flag is false is ignored without a message.
                    toast("加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private int pageSize = 10;
    private int pageIndex = 1;
    private LoadMoreUtils utils;
    private ImageView attention;
    private TextView fire;
    private boolean IsMoreThree = false;

    /**
     * Called after each successful page load. Page 1 creates the layout manager, its page listener
     * and the adapter; later pages only append. In both cases load-more is re-armed at the end.
     */
    private void initAdapter() {

        if (pageIndex == 1) {
            pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    // Starts item 0 once the layout manager reports its first layout, because
                    // startPlay needs the row's holder to attach the player view.
                    startPlay(0);
                    mLastStopPosition = -1;
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    // Only a release of the playing page stops playback; releases of other pages
                    // are ignored. The row's thumbnail is shown again and its play icon and turn
                    // button hidden.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position;
                        stopPlay();
                        // The holder can be null if the row is already detached; the view reset is
                        // then skipped but playback is still stopped.
                        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(position);
                        if (holder != null) {
                            ((ImageView) holder.getView(R.id.img_thumb)).setVisibility(View.VISIBLE);
                            ((ImageView) holder.getView(R.id.iv_play_icon)).setVisibility(View.GONE);
                            ((LinearLayout) holder.getView(R.id.turnaround)).setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Selecting the page that is already playing does nothing unless it was
                    // released first. For example, after a partial swipe that releases page 2 and
                    // snaps back, mLastStopPosition is 2, so page 2 is started again.
                    if (mCurrentPosition == position && mLastStopPosition != position) {
                        return;
                    }
                    // Each new page clears the turn gate, cancels any pending three-second timer,
                    // clears the turn flag and resets curr, so the new page plays from the start
                    // and must wait its own three seconds before a turn.
                    IsMoreThree = false;
                    handler.removeCallbacksAndMessages(null);
                    IsTurnAtPosition = false;
                    curr = 0;
                    startPlay(position);
                    mCurrentPosition = position;
                }
            });
            rl.setLayoutManager(pagerLayoutManager);
            adapter = new MyQuickAdapter<SongSearch2Moudle.DataBean>(R.layout.shortvideo_test_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, SongSearch2Moudle.DataBean s) {
                    super.convert(baseViewHolder, s);

                    ImageView yinhuisyh = (ImageView) baseViewHolder.getView(R.id.syh_icon);
                    if (s.isShiyinhui()) {
                        yinhuisyh.setVisibility(View.VISIBLE);
                    } else {
                        yinhuisyh.setVisibility(View.GONE);
                    }
                    ImageView favorite = (ImageView) baseViewHolder.getView(R.id.favorite);
                    // The favorite icon reflects the bean's flag when bound and is flipped in the
                    // success callback below, only after the server call succeeds.
                    if (s.isIsFavorite()) {
                        favorite.setImageResource(R.mipmap.ysc);
                    } else {
                        favorite.setImageResource(R.mipmap.bfq_tjsc);
                    }
                    favorite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The current favorite state is sent so the helper can choose the
                            // request; the bean flag and icon are flipped together on success.
                            HttpCommonUtil.FavoriteShortVideo(s.getSongId(), s.isIsFavorite(), new HttpCommonUtil.FavoriteShortVideoInterface() {
                                @Override
                                public void attensuc() {
                                    if (s.isIsFavorite()) {
                                        s.setIsFavorite(false);
                                        favorite.setImageResource(R.mipmap.bfq_tjsc);
                                    } else {
                                        s.setIsFavorite(true);
                                        favorite.setImageResource(R.mipmap.ysc);
                                    }
                                }
                            });
                        }
                    });
                    // This activity field is overwritten on every bind, so it ends up holding the
                    // comment view of the last row bound, not the row that is playing.
                    comments = baseViewHolder.getView(R.id.comments);
                    comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The value 100 tags comments opened from this screen; commentAdd
                            // ignores AddCommentEvent objects with any other page value.
                            CommentView.newInstance(s.getSongId(), baseViewHolder.getAdapterPosition(), 100).show(getSupportFragmentManager(), "");
                        }
                    });
                    // Comment count label: 0 shows a text label, 1 to 9999 shows the plain number
                    // (9999 shows "9999"), and 10000 or more is formatted by Wan.intChange2Str.
                    if (s.getCommentCount() == 0) {
                        comments.setText("评论");
                    } else if (s.getCommentCount() < 10000) {
                        comments.setText("" + s.getCommentCount());
                    } else {
                        comments.setText(Wan.intChange2Str(s.getCommentCount()));
                    }
                    TextView start_num = (TextView) baseViewHolder.getView(R.id.start_num);
                    RelativeLayout staricon_ll = (RelativeLayout) baseViewHolder.getView(R.id.staricon_ll);
                    // The vote balance is one stored value, "vot", shared by every row, updated by
                    // giveGift. 100 or more shows "99+", 0 shows a label, and anything else shows
                    // the number; for example 42 shows "42".
                    if (SPUtils.getInstance().getInt("vot", 0) >= 100) {
                        start_num.setText("99+");
                    } else if (SPUtils.getInstance().getInt("vot", 0) == 0) {
                        start_num.setText("领");
                    } else {
                        start_num.setText("" + SPUtils.getInstance().getInt("vot", 0));
                    }
                    staricon_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The heat view passed here is the activity field set by startPlay for
                            // the playing row, not this row's own fire view.
                            giveGift(s.getSongId(), start_num, s.getTotalCount(), PeopleVideoListActivity.this.fire, baseViewHolder.getAdapterPosition());
                        }
                    });

                    ImageView turnaroundtv = baseViewHolder.getView(R.id.turnaroundtv);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Bottom margin of the turn image is a fixed fraction of the screen height; on
                    // a screen 1920 pixels high it comes to 656 pixels.
                    lp.setMargins(0, 0, 0, (int) (ScreenUtil.getScreenHeight(PeopleVideoListActivity.this) * 0.3416666666666667));//4个参数按顺序分别是左上右下
                    turnaroundtv.setLayoutParams(lp);
                    ImageView iv_play_icon = baseViewHolder.getView(R.id.iv_play_icon);


                    TextView share = baseViewHolder.getView(R.id.share);
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UmengTongji.pointAdd(PeopleVideoListActivity.this, "num_homepage_tapshare");
                            // Share flow: a poster is requested first, and the share dialog opens
                            // only when that request succeeds.
                            getShareImg(s.getSongId(), s.getSongName(), s.getResume(), s.getAccountId(), s.isIsFavorite());


                        }
                    });

                    ImageView img_thumb = baseViewHolder.getView(R.id.img_thumb);
                    // This thumbnail covers the row until the player renders its first frame, when
                    // the render and seek listeners hide it.
                    Glide.with(getActivity()).load(s.getDimSnapshot()).into(img_thumb);

                    SVGAImageView svgimg = baseViewHolder.getView(R.id.svgimg);

                    TextView sendgift = baseViewHolder.getView(R.id.sendgift);

                    TextView fire = baseViewHolder.getView(R.id.fire);

                    sendgift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After gifts are sent, num is added to the row's current total, read
                            // from the bean at that moment, and this row's own fire view is
                            // updated.
                            GiftView.newInstance(s.getSongId(), false, "0").setListener(new SendGiftOkInterface() {
                                @Override
                                public void sendok(int num) {
                                    updateHot(s.getTotalCount(), num, fire, baseViewHolder.getAdapterPosition());
                                }
                            }).show(getActivity().getSupportFragmentManager(), "");
                        }
                    });

                    ImageView zangif = baseViewHolder.getView(R.id.zangif);

                    // Both callbacks return false, so Glide still delivers the result to the
                    // target and the GIF plays in the view.
                    Glide.with(getActivity()).load(R.drawable.zangif).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                            }
                            return false;
                        }
                    }).into(zangif);

                    LinearLayout level_ll = baseViewHolder.getView(R.id.level_ll);
                    TextView likenum = baseViewHolder.getView(R.id.likenum);
                    LinearLayout turnaround = baseViewHolder.getView(R.id.turnaround);

                    baseViewHolder.setText(R.id.singer, s.getNickName());
                    baseViewHolder.setText(R.id.songname, s.getSongName());
                    TextView introduction = baseViewHolder.getView(R.id.introduction);
                    // A null or empty resume falls back to a fixed default line.
                    if (s.getResume() != null && s.getResume().length() > 0) {
                        baseViewHolder.setText(R.id.introduction, s.getResume());
                    } else {
                        baseViewHolder.setText(R.id.introduction, "觉得好听的话为我转身为我爆灯吧！");
                    }

                    // Counts of 10000 or more use the server's formatted string; smaller counts
                    // show turnCount plus one, so 41 shows "42".
                    if (s.getTurnCount() >= 10000) {
                        baseViewHolder.setText(R.id.likenum, s.getTrunCountString());
                    } else {
                        baseViewHolder.setText(R.id.likenum, String.valueOf(s.getTurnCount() + 1));
                    }

                    ImageView attention = baseViewHolder.getView(R.id.attention);
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Attention(s.getAccountId(), baseViewHolder.getAdapterPosition(), attention);
                        }
                    });

                    // Turning is allowed only once IsMoreThree has been set by the timer posted
                    // from onPrepared; before that a toast asks the user to keep listening.
                    zangif.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (IsMoreThree) {
                                // The avatar view passed is the activity field head, which
                                // startPlay set to the playing row's avatar.
                                Zhuanshen(turnaround, level_ll, fire, likenum, zangif, baseViewHolder.getAdapterPosition(), svgimg, head, s.getAvatar(), s.getSongId(), img_thumb, iv_play_icon);
                            } else {
                                toast("您转的太快拉，请再多倾听一会");
                            }
                        }
                    });

                }
            };
            rl.setAdapter(adapter);
        } else {
            // Later pages are appended only when they contain items.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Loading further pages calls back with the next index. Those pages are requested with the
        // same account id and songId.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int index) {
                pageIndex = index;
                getSongdata(accountId, songId);
            }
        });

    }

    /**
     * Follows the given account. On success it marks row po as followed, which startPlay reads
     * when the row is shown again, and hides the follow button. The JSON body is built by string
     * concatenation around the id.
     */
    private void Attention(String flowAccountId, int po, ImageView atte) {
        String json = "{\"flowAccountId\": " + "\"" + flowAccountId + "\"}";
        OkGo.<String>post(Api.userflow_Add).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                toast("关注成功");
                adapter.getData().get(po).setFlowed(true);
                atte.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Adds num to the old heat and stores the result both as an int and as a formatted string on
     * the bean, then shows it. For example, 12000 plus a 10-point vote gives 12010, displayed
     * through Wan.intChange2Str.
     */
    private void updateHot(int jiuhot, int num, TextView tv, int po) {
        SongSearch2Moudle.DataBean dataBean = adapter.getData().get(po);

        int newhot = jiuhot + num;
        dataBean.setTotalCountString(Wan.intChange2Str(newhot));
        adapter.getData().get(po).setTotalCount(newhot);
        tv.setText(Wan.intChange2Str(newhot));
    }


    /**
     * Shows a loading dialog and requests a share poster for the song. Both callbacks hide the
     * dialog; on success the first result row feeds the share dialog, and any parse failure is
     * swallowed with no message.
     */
    private void getShareImg(String songId, String name, String lyrics, String SongAccountId, boolean Isfavrite) {
        showDialog();

        AnonymousBean bean = new AnonymousBean();

        AnonymousBean.ParamDataBean databean = new AnonymousBean.ParamDataBean();
        databean.setSongId(songId);
        databean.setSongAccountId(SongAccountId);

        bean.setAsmName("短视频海报生成新");
        bean.setParamData(databean);
        String json = GsonUtils.toJson(bean);

        OkGo.<String>post(Api.anonymous).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                hideDialog();
                try {
                    AnonymousNewMoudle moudle = GsonUtils.fromJson(data, AnonymousNewMoudle.class);
                    // Only the first entry of the result table is used, supplying the poster URL,
                    // share id, cover image and share link.
                    showShareDialog(moudle.getResult().getResultData().getResultTable().get(0).getResultUrl(), name, lyrics,
                            moudle.getResult().getResultData().getResultTable().get(0).getShareId(),
                            moudle.getResult().getResultData().getResultTable().get(0).getXcxCoverImg()
                            , moudle.getResult().getResultData().getResultTable().get(0).getShareLink(), Isfavrite, SongAccountId, songId);
                } catch (Exception E) {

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
        // Marks the screen as backgrounded and pauses, so a source that prepares while hidden is
        // not started by onPrepared.
        setOnBackground(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the background flag and restarts playback, also clearing isPause.
        setOnBackground(false);
    }

    /**
     * Performs a turn: shows the thumbnail, plays the turn animation, vibrates and plays a sound,
     * and reports the turn to the server. The switch to the full URL waits until the animation has
     * finished.
     */
    private void Zhuanshen(LinearLayout zhuanshen, LinearLayout linearlevel, TextView staricon, TextView likenum, ImageView zangif, int pos, SVGAImageView svgimg, ImageView head, String headurl,
                           String songId, ImageView img_thumb, ImageView iv_play_icon) {
        // The thumbnail hides the frame change while the player switches sources; the seek and
        // render listeners hide it again.
        img_thumb.setVisibility(View.VISIBLE);

        SVGutil.loadAssets(svgimg, getActivity(), new SvgComplectInterface() {
            @Override
            public void svgOk() {
                // Moves to the full URL of row pos. The player prepares it, and onPrepared then
                // seeks to curr, which is frozen from this point on.
                mListPlayer.moveTo(adapter.getData().get(pos).getSongUrl());
                iv_play_icon.setVisibility(View.GONE);
                // Stops the progress handler from updating curr, so the seek target remains the
                // preview position reached before the turn.
                IsTurnAtPosition = true;
                // The zan image holds the GifDrawable Glide loaded from zangif.
                GifDrawable gif = (GifDrawable) zangif.getDrawable();
                if (gif.isRunning()) {
                    gif.stop();
                }
                likenum.setVisibility(View.VISIBLE);
                staricon.setVisibility(View.VISIBLE);
                zhuanshen.setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(headurl).circleCrop().into(head);
            }
        });
        ((Vibrator) (getActivity()).getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(500);
        // Plays the sound loaded from the asset in initView, through mSoundPoll.
        playSound();
        SoundTurnBean bean = new SoundTurnBean();
        bean.setTurnSource(3);
        bean.setSongId(songId);
        String json = GsonUtils.toJson(bean);

        OkGo.<String>
                post(Api.usersongturn).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    TurnsongMoudle moudle = GsonUtils.fromJson(data, TurnsongMoudle.class);
                    // Only a code of 200 marks the row as turned; other codes and parse errors
                    // leave the flag unchanged.
                    if (moudle.getCode() == 200) {
                        // The turned flag is written at the pos passed in, the row that was
                        // turned. It decides later whether
                        // startPlay uses the preview or the full URL.
                        adapter.getData().get(pos).setIsTurned(true);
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
     * Owned by this activity; onDestroy unloads soundPai and releases the pool.
     */
    private SoundPool mSoundPoll;
    private int soundPai = 0;
    private String songId;
    /**
     * Danmaku view of the playing row, assigned in startPlay when a holder exists; it stays null
     * until then.
     */
    private DanmuContainerView danmuContainerView;

    private DanmuAdapter dmadapter;
    private TextView comments;

    /**
     * Plays the loaded effect at full left and right volume, priority 0, no loop, normal rate.
     */
    private void playSound() {
        mSoundPoll.play(soundPai, 1, 1, 0, 0, 1);
    }

    /**
     * Builds the player view, its tap handling and surface wiring, then creates and configures the
     * list player with listeners for prepare, render, completion, seek and progress.
     */
    private void initPlayer() {
        // The view is inflated without a parent; startPlay attaches it to a row.
        mPlayerViewContainer = View.inflate(this, R.layout.layout_player_view, null);
        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // A confirmed single tap toggles pause, but only while the bound parent layout is
                // shown.
                if (parent.isShown()) {
                    onPauseClick();
                }
                return true;
            }

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                //默认返回的是false，只接受了第一次点击的事件（ACTION_DOWN），后续的事件没有接受。
                //返回true，则会接收后续的所有事件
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
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                // A new SurfaceTexture arrives each time the view is attached to a row, so the
                // previous Surface wrapper is released before a new one is created.
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(st);
                // mListPlayer is created further down in this method, so the listener checks for
                // null before handing over the surface.
                if (mListPlayer != null) {
                    mListPlayer.setSurface(surface);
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
                if (mListPlayer != null) {
                    // Detaches the player from the surface being destroyed; returning true lets
                    // the TextureView release the texture itself.
                    mListPlayer.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        mListPlayer = AliPlayerFactory.createAliListPlayer(getActivity());
        PlayerConfig playerConfig = mListPlayer.getConfig();

        // Clearing the frame on stop keeps the last frame of one row from appearing when the view
        // is moved to another row.
        playerConfig.mClearFrameWhenStop = true;
        mListPlayer.setConfig(playerConfig);
        mListPlayer.setLoop(true);//循环播完后在开始播放
        mListPlayer.setAutoPlay(true);    //准备以后就直接播放
        // Two neighbouring sources are preloaded, so swiping to an adjacent page starts faster.
        mListPlayer.setPreloadCount(2);
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                // 3秒后才允许转身
                handler.postDelayed(new Splashhandler(), 3000);

                MediaInfo mediaInfo = mListPlayer.getMediaInfo();
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();

                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

                // Seeks to curr: 0 for a new page, or the preview position after a turn. For
                // example, a turn at 8200 ms prepares the full version and seeks it to 8200 ms.
                mListPlayer.seekTo(curr, IPlayer.SeekMode.Accurate);
                // A source that prepares while the user has paused or the screen is in the
                // background is not started.
                if (!isPause && !isOnBackground) {
                    mListPlayer.start();
                }
            }
        });
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //已经渲染第一帧,不设置为0无法渲染第一条,因为第一次进入全部都是-1
                if (mCurrentPosition == -1) {
                    mCurrentPosition = 0;
                }
                // On the first rendered frame the playing row's thumbnail is hidden.
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    ((ImageView) holder.getView(R.id.img_thumb)).setVisibility(View.GONE);
                }

            }
        });
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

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
                // Reports a play dot with the seconds reached and the current song id when a play
                // finishes.
                DotApi.dot(miao, dotSongId);
            }
        });
        mListPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // After a seek, including the one in onPrepared following a turn, the thumbnail
                // that Zhuanshen showed is hidden again.
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    ((ImageView) holder.getView(R.id.img_thumb)).setVisibility(View.GONE);
                }
            }
        });

        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {

            @Override
            public void onInfo(InfoBean infoBean) {
                // 2: 当前播放进度
                if (infoBean.getCode().getValue() == 2) {
                    danmuContainerView.onProgress(infoBean.getExtraValue());
                    danmuContainerView.setSpeed(4);
                    // Milliseconds are turned into whole seconds, so 12345 becomes 12.
                    miao = (int) (infoBean.getExtraValue() / 1000);

                    // Before a turn, curr follows playback; after a turn it stays frozen as the
                    // seek target.
                    if (!IsTurnAtPosition) {
                        curr = infoBean.getExtraValue();
                    }

                    //到时间主动暂停
                    if ((SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE") && SPUtils.getInstance().getInt("KINDSTYLE_DUR") >= 7200) || (SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE") && (Wan.inClock(23, 24) || Wan.inClock(0, 8)))) {//两个 小时或者晚上夜间开启
                        // When kid mode is on and its time limit or a restricted clock window
                        // applies, a dialog is shown, the playing row's kidzg overlay is revealed
                        // so it can open SetKidPwdActivity, and the player is paused.
                        CloseKidStyleDialog.newInstance().show(getSupportFragmentManager(), "");
                        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mCurrentPosition);
                        if (holder != null) {
                            TextView kidzg = holder.getView(R.id.kidzg);
                            kidzg.setVisibility(View.VISIBLE);
                            kidzg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SetKidPwdActivity.go(PeopleVideoListActivity.this);
                                }
                            });
                        }
                        mListPlayer.pause();
                    }
                }

                //循环播放重新开始时打点
                if (infoBean.getCode() == InfoCode.LoopingStart) {
                    DotApi.dot(miao, dotSongId);
                }

            }
        });
    }

    /**
     * Starts true, so nothing started by onPrepared can play before the first onResume clears it.
     */
    private boolean isOnBackground = true;
    private boolean isPause = false;

    /**
     * Records whether the screen is hidden and pauses or resumes to match; onPause and onResume
     * drive it.
     */
    public void setOnBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Shows the play icon of the current row and pauses; isPause also stops onPrepared from
     * auto-starting.
     */
    private void pausePlay() {
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
        }
        mListPlayer.pause();
    }

    private void resumePlay() {
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
        }
        mListPlayer.start();
    }

    /**
     * Toggles between pause and resume based on isPause; single taps on the player view call it.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * Sends a play dot for the page being left before stopping, while miao and dotSongId still
     * describe it. It then detaches the player view and clears the surface.
     */
    private void stopPlay() {
        DotApi.dot(miao, dotSongId);
        ViewParent viewParent = mPlayerViewContainer.getParent();
        // Only a FrameLayout parent is detached here; startPlay handles a RelativeLayout parent.
        if (viewParent != null && viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }

    private ImageView head;
    private TextView likenum;
    private LinearLayout turnaround;


    /**
     * Makes position the playing row: attaches the player view to the row, switches the source to
     * the full or preview URL, and binds the row's header, counters and danmaku.
     */
    private void startPlay(int position) {
        // Positions outside the adapter, and calls before the adapter exists, are ignored.
        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        // Updated before any early return, so dots and danmaku filtering refer to this row even
        // when its holder is not laid out yet.
        dotSongId = adapter.getData().get(position).getSongId();

        isPause = false;
        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            mPlayIcon = ((ImageView) holder.getView(R.id.iv_play_icon));

            mPlayIcon.setVisibility(View.GONE);
        }
        ViewParent viewParent = mPlayerViewContainer.getParent();
        // Detaches the player view if it still sits in a RelativeLayout; stopPlay has already
        // detached it from a FrameLayout parent.
        if (viewParent != null && viewParent instanceof RelativeLayout) {
            ((ViewGroup) viewParent).removeView(mPlayerViewContainer);
        }
        if (holder != null) {
            ((ViewGroup) holder.getView(R.id.player_views)).addView(mPlayerViewContainer, 0);
        }
        // If the row is not laid out, only the source is switched; no views, avatar or danmaku are
        // bound for it.
        if (holder == null) {
            mListPlayer.moveTo(adapter.getData().get(position).isIsTurned() ? adapter.getData().get(position).getSongUrl() : adapter.getData().get(position).getDimUrl());
            return;
        }

        // These activity fields now point at this row's views, and later click handlers and turns
        // act through them.
        attention = holder.getView(R.id.attention);
        if (adapter.getData().get(position).isFlowed()) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }

        fire = holder.getView(R.id.fire);
        fire.setText(adapter.getData().get(position).getTotalCountString());

        likenum = holder.getView(R.id.likenum);
        turnaround = holder.getView(R.id.turnaround);

        head = holder.getView(R.id.head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalHomepageActivity.GoPerHomeActivity(getActivity(), adapter.getData().get(position).getAccountId());
            }
        });

        // Turned rows play the full URL and show their heat, counts and real avatar; other rows
        // play the preview with a default avatar and the turn button visible.
        if (adapter.getData().get(position).isIsTurned()) {
            mListPlayer.moveTo(adapter.getData().get(position).getSongUrl());
            fire.setVisibility(View.VISIBLE);
            likenum.setVisibility(View.VISIBLE);
            turnaround.setVisibility(View.GONE);
            GlideApp.with(getActivity()).load(adapter.getData().get(position).getAvatar()).circleCrop().into(head);
        } else {
            mListPlayer.moveTo(adapter.getData().get(position).getDimUrl());
            fire.setVisibility(View.GONE);
            likenum.setVisibility(View.GONE);
            turnaround.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity()).load(R.mipmap.new_portrait_default).circleCrop().into(head);
        }


        // The row's danmaku view is bound to the shared adapter, and comments are requested with
        // start 0 and end 3000 for this song.
        danmuContainerView = holder.getView(R.id.danmuContainerView);
        danmuContainerView.setAdapter(dmadapter);
        getDM(0, 3000, dotSongId);
    }

    /**
     * Posted 3000 ms after each prepare; it opens the turn gate checked by the turn button.
     */
    class Splashhandler implements Runnable {
        public void run() {
            IsMoreThree = true;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its runnables run there;
     * page changes and onDestroy clear its queue.
     */
    private Handler handler = new Handler();

    /**
     * Opens the share dialog for a poster. Its download button saves the poster after a storage
     * permission is granted, and a successful share is reported through shareAdd.
     */
    private void showShareDialog(String shareurl, final String smalltitle, String smalltext,
                                 final String songId, String smallwxurl, String copyUrl, boolean Isfavrite, String zuozhiId, String ShoucangId) {


        new ShareDialog.Builder(getActivity(), shareurl, 0, 1, 1, Isfavrite, zuozhiId).setSmallTotle(smalltitle)
                .setSmallText(smalltext)
                .setSongId(songId)
                .setSmallWxUrl(smallwxurl).setCopyUrl(copyUrl)
                .setsmallwxshareUrl("---").setShoucangId(ShoucangId).setShareUrl(shareurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // Both the temporary and the permanent denial show the same failure toast.
                        XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                DownloadImg.down(shareurl, getActivity(), new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        toast("保存到相册");
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("获取权限失败");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });

                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        shareAdd(songId);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {

                    }
                })
                .show();
    }

    /**
     * Reports a completed share of the song from Android; the response is not inspected.
     */
    private void shareAdd(String songId) {
        ShareAddBean bean = new ShareAddBean();
        bean.setObjectId(songId);
        bean.setPlatformId("Android");
        bean.setShareType(150);
        bean.setExtendParam("");
        bean.setShareId("");
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.ShareAdd).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Handles string events on the main thread: "open_share" opens sharing for the current row,
     * and "delectVideo" finishes when one item is left or otherwise moves the player to the next
     * row's full URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDialog(String bean) {
        // A current position at or past the end of the list makes the event do nothing.
        if (mCurrentPosition >= adapter.getData().size()) return;
        if ("open_share".equals(bean)) {
            getShareImg(adapter.getData().get(mCurrentPosition).getSongId(),
                    adapter.getData().get(mCurrentPosition).getSongName(),
                    adapter.getData().get(mCurrentPosition).getResume(),
                    adapter.getData().get(mCurrentPosition).getAccountId(), adapter.getData().get(mCurrentPosition).isIsFavorite());
        } else if ("delectVideo".equals(bean)) {
            if (adapter.getData().size() == 1) {
                finish();
            } else {
                mListPlayer.moveTo(adapter.getData().get(mCurrentPosition + 1).getSongUrl());
            }
        }
    }


    /**
     * Posts a comment sent from a CommentView opened on this screen, tagged 100. On success it
     * shows the comment as danmaku and re-posts it as a comment list entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentAdd(AddCommentEvent bean) {
        if (bean.getSelePage() != 100) {
            return;
        }
        AddCommentBean addCommentBean = new AddCommentBean();
        addCommentBean.setSongId(bean.getSongId());
        addCommentBean.setComment(bean.getText());
        // The comment is stamped with the playback second reached, for example 12 for 12345 ms.
        addCommentBean.setTime(miao);
        String json = GsonUtils.toJson(addCommentBean);
        OkGo.<String>post(Api.commentadd)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            CommentAddSucMoudle moudle = GsonUtils.fromJson(data, CommentAddSucMoudle.class);
                            if (moudle.isSuccess()) {
                                // The new comment appears at once in the playing row's danmaku
                                // view, with the user's own avatar.
                                DanmuBean danmuBean = new DanmuBean();
                                danmuBean.setContent(bean.getText());
                                danmuBean.setTxurl(SaveUserInfo.getUserImg());
                                danmuContainerView.addDanmu(danmuBean);
                                GetCommentMoudle.DataBean moudledatabean = new GetCommentMoudle.DataBean();
                                moudledatabean.setCommentId(moudle.getData().getCommentId());
                                moudledatabean.setCreateTime(moudle.getData().getCreateTime());
                                moudledatabean.setComment(moudle.getData().getComment());
                                moudledatabean.setAvatar(moudle.getData().getAvatar());
                                moudledatabean.setNickName(moudle.getData().getNickName());
                                moudledatabean.setLiked(false);
                                // Re-posted as a comment list entry, not yet liked, so list
                                // subscribers can insert it without a reload.
                                EventBus.getDefault().post(moudledatabean);
                            } else {
                                ToastUtil.toastShortMessage(moudle.getMessage());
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

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.parent)
    FrameLayout parent;

    @Override
    protected void onDestroy() {
        // Teardown order: sound pool, EventBus registration, pending turn-gate runnables, then the
        // player is stopped and released.
        super.onDestroy();
        mSoundPoll.unload(soundPai);
        mSoundPoll.release();
        unRegisterEventBus();
        handler.removeCallbacksAndMessages(null);
        mListPlayer.stop();
        mListPlayer.release();
    }

    /**
     * Casts one vote for the song. A code of 200 adds 10 heat and stores the new balance; a code
     * of 100 opens the Api.Work page in WebActivity; other codes show the server message. Parse
     * errors are swallowed.
     */
    private void giveGift(String songId, TextView start_num, int hotnum, TextView tv_num, int po) {

        VoteGiftBean bean = new VoteGiftBean();
        bean.setId("1");
        bean.setCount(1);
        bean.setSongId(songId);
        String json = GsonUtils.toJson(bean);

        OkGo.<String>post(Api.vote_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            VoteGiftMoudle moudle = GsonUtils.fromJson(s, VoteGiftMoudle.class);
                            if (moudle.getCode() == 200) {

                                ToastUtil.toastShortMessage("你为TA赢得了10人气");
                                updateHot(hotnum, 10, tv_num, po);
                                start_num.setText("" + moudle.getData().getBalance().getVot());
                                // The stored balance is what every row shows on its star count the
                                // next time it is bound.
                                SPUtils.getInstance().put("vot", moudle.getData().getBalance().getVot());

                            } else if (moudle.getCode() == 100) {
                                Intent intent = new Intent(PeopleVideoListActivity.this, WebActivity.class);
                                intent.putExtra("webUrl", Api.Work);
                                intent.putExtra("bgColor", "#ffffff");
                                intent.putExtra("backColorIsWrite", true);
                                startActivity(intent);
                            } else {
                                ToastUtil.toastShortMessage(moudle.getMessage());
                            }
                        } catch (Exception E) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fetches danmaku for a song between start and end and queues them in the playing row's
     * danmaku view.
     */
    private void getDM(int start, int end, String dotsongid) {
        GetDanmuBean bean = new GetDanmuBean();
        bean.setEnd(end);
        bean.setStart(start);
        bean.setSongId(dotsongid);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.danmuget).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                danmuMoudle = GsonUtils.fromJson(data, GetDanmuMoudle.class);
                if (danmuMoudle.isSuccess()) {
                    List<Model> models = new ArrayList<>();
                    for (int i = 0; i < danmuMoudle.getData().size(); i++) {
                        DanmuBean danmuBean = new DanmuBean();
                        danmuBean.setContent(danmuMoudle.getData().get(i).getComment());
                        danmuBean.setTxurl(danmuMoudle.getData().get(i).getAvatar());
                        danmuBean.setType(0);
                        // The comment time is multiplied by 1000 and truncated to a long; a time
                        // of 3 becomes a show time of 3000.
                        danmuBean.setShowTime(Float.valueOf(danmuMoudle.getData().get(i).getTime() * 1000).longValue());
                        models.add(danmuBean);
                    }
                    // The response is dropped if the user has moved to another song since the
                    // request, because dotSongId has changed.
                    if (StringUtils.equals(dotsongid, dotSongId)) {
                        danmuContainerView.addDanmuIntoCachePool(models);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


}
