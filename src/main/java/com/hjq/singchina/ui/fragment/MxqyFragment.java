/*
 * Builds a scrolling home feed: a paged RecyclerView of posts whose single header holds a banner
 * carousel, a horizontal strip of up to six featured accounts with follow buttons, and a two-tab
 * grid of up to six songs. initView requests feed page 1. When that page arrives or fails,
 * initAdapter creates the feed adapter and initHead inflates the header, which starts the banner,
 * featured-account and song requests. Every request posts JSON with an asmName and paging data to
 * Api.startLive with an Authorization header. Song play/pause icons follow the StarrySky player
 * through onResume, the SongPlayStatusEvent handler and the SongPlayPosi and seleSongType fields,
 * while follow state is changed by both Attention and AttentionEvent.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.ArtDongtaiListMoudle;
import com.hjq.singchina.http.model.AttentionEvent;
import com.hjq.singchina.http.model.BannerListMoudle;
import com.hjq.singchina.http.model.HotArtPeopleListMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SongListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MoreArtPeopleActivity;
import com.hjq.singchina.ui.activity.MoreSongActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.ChooseMusicPlayerView;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only artpeople_rl comes from the fragment's own layout through ButterKnife. The banner, featured
 * strip, tab bar and song grid live in a separately inflated header, so they are looked up by hand
 * in initHead.
 */
public class MxqyFragment extends MyFragment<HomeActivity> {

    /**
     * Set in onAttach from the host Activity and used for Glide loads, navigation and the
     * ChooseMusicPlayerView dialog. It is null until onAttach runs.
     */
    private Context activity;
    /**
     * Stays null until the first feed response has been handled. onFeedFailed uses that null to
     * tell whether the first page has been built yet.
     */
    private MyQuickAdapter<ArtDongtaiListMoudle.ResultBean.ResultDataBean.A3Bean> adapter;
    private MyQuickAdapter<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean> hotAdapter;
    private MyQuickAdapter<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean> songAdapter;
    /**
     * Assigned in initHead and null before it runs, so every request callback that touches these
     * views depends on the header having been inflated first.
     */
    Banner banner;

    RecyclerView hotpeople_rl;
    RecyclerView song_rl;
    CommonTabLayout tab;

    /**
     * initTab appends two entries here each time it runs and then passes the whole list to the tab
     * bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitle = {"热门歌曲", "最新歌曲"};

    /**
     * Index of the tab title currently styled large and bold. The value -1 means none yet, so the
     * first updateTabTextSize call has no previous title to restyle.
     */
    private int lastSelectPosition = -1;
    private List<BannerListMoudle.ResultBean.ResultDataBean.ResultTableBean> mBannerList = new ArrayList<>();
    private List<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean> hotList = new ArrayList<>();
    private List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean> songList = new ArrayList<>();
    /**
     * The feed page to request next. initArtpeopleRl reads it when it builds the request, and
     * initAdapter treats the value 1 as the signal to create the adapter and header.
     */
    private int pageIndex = 1;

    @BindView(R.id.artpeople_rl)
    RecyclerView artpeople_rl;

    /**
     * Created with the starting page number. Its loadMore callback hands back the next page to
     * fetch.
     */
    private LoadMoreUtils utils;
    private List<ArtDongtaiListMoudle.ResultBean.ResultDataBean.A3Bean> artdongtaiList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mxqy_center;
    }

    @Override
    protected void initView() {
        registerEventBus();
        artpeople_rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils = new LoadMoreUtils(pageIndex);
        initArtpeopleRl();
    }

    /**
     * Flips the follow flag on every featured row whose accountId equals the event's, then redraws
     * that row. The flag is toggled, not set, so each event inverts it once. Before the featured
     * request succeeds, hotList is the empty initial list, so the loop does nothing and hotAdapter
     * is never touched. equals is called on each row's accountId, so that value must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttontionRefush(AttentionEvent attentionEvent) {
        for (int i = 0; i < hotList.size(); i++) {
            if (hotList.get(i).getAccountId().equals(attentionEvent.getAccountId())) {
                hotList.get(i).setIsFollow(!hotList.get(i).isIsFollow());
                hotAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * SongPlayPosi is the adapter position of the song row last marked as playing, or -1.
     * seleSongType is the tab index that was current when a song was last opened in
     * MusicPlayerActivity.
     */
    private int SongPlayPosi = -1;
    private int seleSongType = 0;

    /**
     * Intentionally empty: all loading starts from initView through initArtpeopleRl.
     */
    @Override
    protected void initData() {

    }



    /**
     * Loads feed page pageIndex, ten items per page, through the shared endpoint; asmName selects
     * the data set. Parse and request errors build an empty first page, or mark a later page's
     * load-more as failed.
     */
    private void initArtpeopleRl() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("艺人_首页动态");
        OtherInfoBean.ParamDataBean data = new OtherInfoBean.ParamDataBean();
        // pageIndex is read here, when the request is built. The load-more callback must therefore
        // store the new page before calling this method again.
        data.setPage(pageIndex);
        data.setPageSize(10);
        bean.setParamData(data);
        String json = GsonUtils.toJson(bean);
        PostRequest upJson = OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json);

        // Any null along the getResult, getResultData and getA3 chain throws inside the try. That
        // sends the response to onFeedFailed, just as a network error does.
        upJson.execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    ArtDongtaiListMoudle artDongtaiListMoudle = GsonUtils.fromJson(body, ArtDongtaiListMoudle.class);
                    // This field holds only the latest page. On page 1, the adapter is built on
                    // this exact list object. On later pages addData appends it, so reassigning
                    // the field later does not alter rows already shown.
                    artdongtaiList = artDongtaiListMoudle.getResult().getResultData().getA3();
                    initAdapter();
                } catch (Exception e) {
                    onFeedFailed();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                onFeedFailed();
            }
        });
    }

    /**
     * A null adapter means page 1 was never built. Building it with an empty list still shows the
     * header and the empty view, so the banner, featured accounts and songs load even when the
     * feed itself fails. Once the adapter exists, only the load-more footer is marked as failed.
     */
    private void onFeedFailed() {
        if (adapter == null) {
            artdongtaiList = new ArrayList<>();
            initAdapter();
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * On page 1, creates the adapter, attaches it and adds the header. On later pages, appends the
     * rows only when the page is non-empty. Both paths then hand LoadMoreUtils this page's list
     * and a callback that continues the paging loop.
     */
    private void initAdapter() {
        if (pageIndex == 1) {
            adapter = new MyQuickAdapter<ArtDongtaiListMoudle.ResultBean.ResultDataBean.A3Bean>(R.layout.artdongtai_item, artdongtaiList) {
                @Override
                protected void convert(BaseViewHolder holder, ArtDongtaiListMoudle.ResultBean.ResultDataBean.A3Bean item) {
                    super.convert(holder, item);
                    CircularImageView imageView = (CircularImageView) holder.getView(R.id.artimg);
                    ImageView dtimg = (ImageView) holder.getView(R.id.dtfengmian);
                    Glide.with(activity).load(item.getImgUrl()).apply(new RequestOptions()
                                    .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL))) //圆角4
                            .into(dtimg);
                    Glide.with(activity)
                            .load(item.getAvatar())
                            .error(R.mipmap.applogo)
                            .into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonalHomepageActivity.GoPerHomeActivity(activity, item.getAccountId());
                        }
                    });
                    holder.setText(R.id.artname, item.getNickname());
                    holder.setText(R.id.dongtaitxt, item.getPText());

                    // The label depends only on the string Wan.getNewChatTime returns for the
                    // post's creation time in millis. Exactly "00:00" selects the fixed today
                    // label, and any other value falls back to Wan.getDaysAgo with false.
                    if (Wan.getNewChatTime(TimeUtils.string2Millis(item.getCreateTime())).equals("00:00")) {
                        holder.setText(R.id.sendtime, "今天");
                    } else {
                        holder.setText(R.id.sendtime, Wan.getDaysAgo(item.getCreateTime(), false));
                    }

                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.artdongtai_ll);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An actType of 100 opens WebActivity at Api.textdetail with the
                            // tweetExtId appended directly. For example, an id of 42 gives
                            // Api.textdetail followed by 42. Every other actType opens the
                            // poster's homepage, the same target as tapping the avatar.
                            if (item.getActType() == 100) {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("webUrl", Api.textdetail + item.getTweetExtId());
                                startActivity(intent);
                            } else {
                                PersonalHomepageActivity.GoPerHomeActivity(activity, item.getAccountId());
                            }
                        }
                    });
                }
            };
            // initHead calls adapter.addHeaderView, so the adapter must already be assigned.
            // setHeaderAndEmpty(true) keeps the header visible while the empty view is showing,
            // which matters when page 1 is empty or failed.
            artpeople_rl.setAdapter(adapter);
            initHead();
            adapter.setHeaderAndEmpty(true);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(inflate);
        } else if (artdongtaiList.size() != 0) {
            adapter.addData(artdongtaiList);
        }
        // Runs for every page, including empty ones. The callback stores the page number it
        // receives and re-enters initArtpeopleRl, which eventually calls back into initAdapter on
        // the non-first-page branch.
        utils.loadMore(adapter, artpeople_rl, artdongtaiList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageindex) {
                pageIndex = pageindex;
                initArtpeopleRl();
            }
        });
    }

    /**
     * Each find-and-init pair must stay in this order: every init method starts an asynchronous
     * request whose callback writes to the view field assigned just before it. The song request
     * starts with "hot" to match tab 0, which initTab selects and styles.
     */
    private void initHead() {
        //添加头部
        View headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_mxqy, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        initBanner();
        hotpeople_rl = (RecyclerView) headerView.findViewById(R.id.hotpeople_rl);
        initHotRl();
        tab = (CommonTabLayout) headerView.findViewById(R.id.tab);
        initTab();
        song_rl = (RecyclerView) headerView.findViewById(R.id.song_rl);
        initSongRl("hot");

        // Added only from the page-1 branch of initAdapter, so the header is attached once per
        // adapter.
        adapter.addHeaderView(headerView);

        TextView morehot = (TextView) headerView.findViewById(R.id.morehot);
        morehot.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MoreArtPeopleActivity.class);
            startActivity(intent);
        });
        TextView moresong = (TextView) headerView.findViewById(R.id.moresong);
        moresong.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MoreSongActivity.class);
            startActivity(intent);
        });
    }


    /**
     * The argument is sent as sortType. The tab listener passes "hot" for tab 0 and "new" for tab
     * 1. Each successful response builds a fresh layout manager and songAdapter, so a tab switch
     * fully replaces the grid. The loading dialog is hidden on both the success and error paths.
     */
    private void initSongRl(String hot) {
        showDialog();
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("艺人_首页歌曲");
        OtherInfoBean.ParamDataBean data = new OtherInfoBean.ParamDataBean();
        data.setPage(1);
        data.setPageSize(6);
        data.setSortType(hot);
        bean.setParamData(data);
        String json = GsonUtils.toJson(bean);
        PostRequest upJson = OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        upJson.execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Emptied before parsing, so an unsuccessful response or one with no rows leaves
                // the new grid empty rather than showing the previous tab's songs.
                songList.clear();
                hideDialog();
                try {
                    SongListMoudle songListMoudle = GsonUtils.fromJson(body, SongListMoudle.class);
                    if (songListMoudle.isSuccess()) {
                        if (songListMoudle.getResult().getResultData().getResultTable().size() > 0) {
                            // Caps the grid at six rows. Up to six rows reuses the server's list
                            // directly. With more, for example eight rows, only rows 0 to 5 are
                            // copied into songList.
                            if (songListMoudle.getResult().getResultData().getResultTable().size() <= 6) {
                                songList = songListMoudle.getResult().getResultData().getResultTable();
                            } else {
                                for (int i = 0; i < 6; i++) {
                                    songList.add(songListMoudle.getResult().getResultData().getResultTable().get(i));
                                }
                            }
                        }

                    }
                    // Three columns, so the six-song cap fills two rows.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                    song_rl.setLayoutManager(gridLayoutManager);
                    songAdapter = new MyQuickAdapter<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.songrl_item, songList) {
                        @Override
                        protected void convert(BaseViewHolder helper, SongListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                            super.convert(helper, item);
                            ImageView songpaly_status = (ImageView) helper.getView(R.id.songpaly_status);
                            // Icons are set only while the visible tab is the one the playing song
                            // was opened from. This keeps the other tab from showing a pause icon
                            // at the same position. Otherwise the icon is left as inflated or as
                            // last set.
                            if (seleSongType == tab.getCurrentTab()) {
                                if (helper.getAdapterPosition() == SongPlayPosi) {
                                    songpaly_status.setImageResource(R.mipmap.songpause_icon);
                                } else {
                                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                                }
                            }
                            ImageView imageView = (ImageView) helper.getView(R.id.songfengmian);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An isSingChina value of 1 records the current tab and opens
                                    // the in-app player by songId. Any other value shows a
                                    // ChooseMusicPlayerView listing the song's external platforms,
                                    // which requires the host activity to be a FragmentActivity.
                                    if (item.getIsSingChina() == 1) {
                                        seleSongType = tab.getCurrentTab();
                                        MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), item.getSongId());
                                    } else {
                                        ChooseMusicPlayerView fragment = ChooseMusicPlayerView.newInstance();
                                        fragment.setmList(item.getExtPlatform());
                                        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                                    }
                                }
                            });
                            // A fixed resize query is appended to the snapshot URL.
                            // Featured-account avatars use the same form with 200 instead of 400.
                            Glide.with(activity)
                                    .load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400")
                                    .apply(new RequestOptions()
                                            .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL))) //圆角4
                                    .into(imageView);
                            helper.setText(R.id.songname, item.getSongName());
                            helper.setText(R.id.songzz, item.getNickName());
                        }
                    };
                    song_rl.setAdapter(songAdapter);
                    // Re-runs the play-state sync against the new adapter so the playing song's
                    // row shows the pause icon after a tab switch, once the rows are laid out.
                    song_rl.post(() -> onResume());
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

    /**
     * Besides the normal lifecycle call, this also runs after each song load through song_rl.post.
     * While playing, it walks every data row: the row whose songId matches the player's current
     * song gets the pause icon and becomes SongPlayPosi, and all others get the play icon. When
     * not playing, only the SongPlayPosi row is reset, and the index itself is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < songAdapter.getData().size(); i++) {
                    if (songAdapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {

                        // findViewHolderForLayoutPosition returns null for a row that is not laid
                        // out. The resulting exception is caught below and ends the pass at that
                        // row, as does a null songAdapter before the first song load.
                        ImageView songpaly_status = (ImageView) ((BaseViewHolder) song_rl.findViewHolderForLayoutPosition(i)).getView(R.id.songpaly_status);
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                        SongPlayPosi = i;
                    } else {
                        ImageView songpaly_status = (ImageView) ((BaseViewHolder) song_rl.findViewHolderForLayoutPosition(i)).getView(R.id.songpaly_status);
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                    }
                }
            } else {
                if (SongPlayPosi >= 0) {
                    ImageView songpaly_status = (ImageView) ((BaseViewHolder) song_rl.findViewHolderForLayoutPosition(SongPlayPosi)).getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }

            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent songPlayStatusEvent) {
        // Only a songId of "-1" is handled here. It resets the icon on the SongPlayPosi row when
        // that row has a holder, and leaves SongPlayPosi unchanged.
        if (songPlayStatusEvent.getSongId().equals("-1")) {
            if (SongPlayPosi >= 0) {
                BaseViewHolder holder = (BaseViewHolder) song_rl.findViewHolderForLayoutPosition(SongPlayPosi);
                if (holder != null) {
                    ImageView songpaly_status = (ImageView) holder.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }


    /**
     * Builds two tab entries from mTitle with 0 for both icons. Selecting tab 0 reloads the grid
     * with "hot", and any other tab reloads it with "new", before the titles are restyled.
     * Reselecting a tab does nothing. The final call styles tab 0 as the initial selection.
     */
    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    initSongRl("hot");
                } else {
                    initSongRl("new");
                }
                updateTabTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        updateTabTextSize(0);
    }

    /**
     * Requests up to six featured accounts. On success, hotList is replaced by the server's list
     * and a horizontal strip is built on it. Nested scrolling is switched off for this strip
     * inside the feed header. Errors leave the strip empty.
     */
    private void initHotRl() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("艺人_首页艺人");
        OtherInfoBean.ParamDataBean data = new OtherInfoBean.ParamDataBean();
        data.setPage(1);
        data.setPageSize(6);
        bean.setParamData(data);
        String json = GsonUtils.toJson(bean);
        PostRequest upJson = OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        upJson.execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    HotArtPeopleListMoudle hotArtPeopleListMoudle = GsonUtils.fromJson(body, HotArtPeopleListMoudle.class);
                    hotList = hotArtPeopleListMoudle.getResult().getResultData().getResultTable();
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayout.HORIZONTAL);
                    hotpeople_rl.setLayoutManager(manager);
                    hotpeople_rl.setNestedScrollingEnabled(false);
                    hotAdapter = new MyQuickAdapter<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.hotrl_item, hotList) {
                        @Override
                        protected void convert(BaseViewHolder helper, HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                            super.convert(helper, item);
                            ImageView userimg = (ImageView) helper.getView(R.id.userimg);

                            Glide.with(activity) //此处根据不同Context实例加载图片
                                    .load(item.getAvatar() + "?imageView2/0/w/200/h/200")
                                    .apply(new RequestOptions()
                                            .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL))) //圆角4
                                    .into(userimg);
                            userimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PersonalHomepageActivity.GoPerHomeActivity(activity, item.getAccountId());
                                }
                            });
                            helper.setText(R.id.username, item.getNickName());
                            SuperTextView attention = (SuperTextView) helper.getView(R.id.attention);

                            // A followed account gets a translucent fill, the followed label and
                            // grey text. An unfollowed account gets a gold fill, the follow label
                            // and brown text.
                            if (item.isIsFollow()) {
                                attention.setSolid(Color.parseColor("#1AFEFFFE"));
                                attention.setText("已关注");
                                attention.setTextColor(Color.parseColor("#807C7C"));
                            } else {
                                attention.setSolid(Color.parseColor("#FFD78A"));
                                attention.setText("关注");
                                attention.setTextColor(Color.parseColor("#5B3609"));
                            }

                            attention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sends the current follow state along with the matching
                                    // endpoint: cancel when already followed, add otherwise. The
                                    // position is read at click time, so it reflects where the row
                                    // sits now.
                                    if (item.isIsFollow()) {
                                        Attention(item.getAccountId(), helper.getAdapterPosition(), item.isIsFollow(), Api.userflow_cancle);
                                    } else {
                                        Attention(item.getAccountId(), helper.getAdapterPosition(), item.isIsFollow(), Api.userflow_Add);
                                    }
                                }
                            });
                        }
                    };
                    hotpeople_rl.setAdapter(hotAdapter);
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
     * Requests up to five banners and shows them with a circle indicator. A tap is handled by
     * adJumpType: 0 opens the link in a browser, 1 opens it in WebActivity, 2 hands it to another
     * app through LiveShareUtil, and any other value does nothing.
     */
    private void initBanner() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("艺人_Banner");
        OtherInfoBean.ParamDataBean data = new OtherInfoBean.ParamDataBean();
        data.setPage(1);
        data.setPageSize(5);
        bean.setParamData(data);
        String json = GsonUtils.toJson(bean);
        PostRequest upJson = OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        upJson.execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    BannerListMoudle bannerListMoudle = GsonUtils.fromJson(body, BannerListMoudle.class);
                    mBannerList = bannerListMoudle.getResult().getResultData().getResultTable();
                    banner.setAdapter(new BannerImageAdapter<BannerListMoudle.ResultBean.ResultDataBean.ResultTableBean>(mBannerList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerListMoudle.ResultBean.ResultDataBean.ResultTableBean data, int position, int size) {
                            Glide.with(holder.itemView)
                                    .load(data.getBannerImg())
                                    .apply(new RequestOptions()
                                            .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL))) //圆角4
                                    .into(holder.imageView);
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (data.getAdJumpType() == 0) {
                                        LiveShareUtil.openBrowser(activity, data.getLinkUrl());
                                    } else if (data.getAdJumpType() == 1) {
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        // Adds the scfrom parameter with the correct separator.
                                        // For example, page?a=1 becomes page?a=1&scfrom=android,
                                        // while page becomes page?scfrom=android.
                                        if (data.getLinkUrl().contains("?")) {
                                            intent.putExtra("webUrl", data.getLinkUrl() + "&scfrom=android");
                                        } else {
                                            intent.putExtra("webUrl", data.getLinkUrl() + "?scfrom=android");
                                        }

                                        intent.putExtra("backColorIsWrite", false);
                                        startActivity(intent);
                                    } else if (data.getAdJumpType() == 2) {
                                        LiveShareUtil.gotoOtherApp(activity,data.getLinkUrl());
                                    }
                                }
                            });

                        }
                    }).setIndicator(new CircleIndicator(activity));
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
     * 关注
     */
    private void Attention(String accountId, int position, boolean isAtt, String url) {
        // The body is built by concatenating accountId into a one-field JSON object, and url
        // chooses whether the follow is added or cancelled. On success, a toast appears only when
        // a follow was added. The row at the captured position is then set to the opposite of
        // isAtt and redrawn. On error, the row keeps its state.
        String json = "{\"flowAccountId\": \"" + accountId + "\"}";
        PostRequest upJson = OkGo.<String>post(url)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        upJson.execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (!isAtt) {
                    toast("关注成功");
                }

                hotAdapter.getData().get(position).setIsFollow(!isAtt);
                hotAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Makes the selected title 16sp and bold, and returns the previously selected title, if any,
     * to 14sp and normal. For example, switching from tab 0 to tab 1 enlarges title 1, shrinks
     * title 0 and stores 1.
     */
    private void updateTabTextSize(int index) {
        TextView currentTabView = tab.getTitleView(index);
        currentTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        currentTabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (lastSelectPosition != -1) {
            TextView lastTabView = tab.getTitleView(lastSelectPosition);
            lastTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            lastTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        lastSelectPosition = index;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity. Glide, navigation and the dialog's
        // FragmentActivity cast all rely on this field being set before any request callback runs.
        activity = (Activity) context;
    }

    /**
     * Takes no arguments, so the fragment carries no state from its creator.
     */
    public static MxqyFragment newInstance() {
        return new MxqyFragment();
    }
}
