/*
 * Shows a combined search preview with a singer section and a song section, each hidden when the
 * server returns none; the short-video section is hidden on every successful reply. setKeywords
 * posts a single request for page 1 with 6 items. Its callback ignores replies superseded by a
 * newer search, then replaces each section's list and builds a new adapter for it. Play/pause
 * icons on song rows are kept in step with the StarrySky player by an EventBus subscriber,
 * registered in initView, and by onResume; both find the row by its index in songrl. The three
 * "more" buttons forward to a MoreClickInterface that the host sets.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.VIPSearchListMoudle;
import com.hjq.singchina.http.model.VIPSingerSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPSearchZongheFragment extends MyFragment<SearchActivity> {
    /**
     * Each section is a header layout (the *_ll views) plus a list, and getRlData shows or hides
     * the two together.
     */
    @BindView(R.id.userrl)
    RecyclerView userrl;
    @BindView(R.id.user_ll)
    LinearLayout user_ll;
    @BindView(R.id.video_ll)
    LinearLayout video_ll;
    @BindView(R.id.shortvideorl)
    RecyclerView shortvideorl;
    @BindView(R.id.song_ll)
    LinearLayout song_ll;
    @BindView(R.id.songrl)
    RecyclerView songrl;

    private MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean> userad;
    private MyQuickAdapter<SearchListMoudle.DataBean.ShotVideosBean> videoad;
    private MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean> songad;
    /**
     * onViewClicked calls this without a null check, so the host must set it before any "more"
     * button can be tapped.
     */
    private MoreClickInterface clickInterface;

    public void setMoreClickInterface(MoreClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    private List<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean> userList = new ArrayList<>();
    private List<SearchListMoudle.DataBean.ShotVideosBean> videoList = new ArrayList<>();
    private List<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean> songList = new ArrayList<>();

    /**
     * The text is stored under "txt" in the arguments, but the search itself is started by
     * setKeywords.
     */
    public static VIPSearchZongheFragment newInstance(String txt) {
        VIPSearchZongheFragment fragment = new VIPSearchZongheFragment();
        Bundle args = new Bundle();
        args.putString("txt", txt);
        fragment.setArguments(args);
        return fragment;
    }

    //播放的歌曲索引
    private int SongPlayPosi = -1;

    /**
     * 当song暂停播放 时 图标切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent bean) {
        // Only a song id of "-1" triggers the reset to the play icon. Events with any other id
        // leave the icons as they are.
        if (bean.getSongId().equals("-1")) {
            // SongPlayPosi stays -1 until onResume finds the playing song, so no row is touched
            // before then.
            if (SongPlayPosi >= 0) {
                // findViewHolderForLayoutPosition returns null for a row that is not laid out, so
                // the icon is only reset when the remembered row is on screen.
                BaseViewHolder holderAtPosition = (BaseViewHolder) songrl.findViewHolderForLayoutPosition(SongPlayPosi);
                if (holderAtPosition != null) {
                    ImageView songpaly_status = holderAtPosition.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }

    //最近一次搜索的序号
    private int searchSeq = 0;

    /**
     * Each call sends a fresh request; a reply to an earlier call is dropped by the sequence check
     * in getRlData.
     */
    public void setKeywords(String keywords) {
        getRlData(keywords);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zonghe_search;
    }

    @Override
    protected void initView() {
        // Registration has to happen here, before any playback event, for songplaystatus to
        // receive them.
        registerEventBus();
        // Singers are listed vertically, short videos horizontally and songs in a three-column
        // grid. Nested scrolling is turned off on all three.
        userrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        userrl.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shortvideorl.setLayoutManager(linearLayoutManager);
        shortvideorl.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        songrl.setLayoutManager(gridLayoutManager);
        songrl.setNestedScrollingEnabled(false);
    }

    /**
     * 获取全部列表
     */
    private void getRlData(String keywords) {
        VIPSingerSongSearchBean bean = new VIPSingerSongSearchBean();
        bean.setAsmName("VIP_梦想热歌_搜索");
        VIPSingerSongSearchBean.ParamDataBean paramDataBean = new VIPSingerSongSearchBean.ParamDataBean();
        paramDataBean.setKeywords(keywords);
        // Always page 1 with six items, so this page is only a preview; the full lists are reached
        // through the "more" buttons.
        paramDataBean.setPageSize(6);
        paramDataBean.setPage(1);
        bean.setParamData(paramDataBean);
        String strEntity = GsonUtils.toJson(bean);
        // Pre-incremented, so the first search uses 1. Example: two quick searches get 1 and 2;
        // the reply to the first finds searchSeq at 2 and returns without touching the views.
        final int seq = ++searchSeq;
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads()).upJson(strEntity)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (seq != searchSeq) {
                            return;
                        }
                        VIPSearchListMoudle moudle = GsonUtils.fromJson(s, VIPSearchListMoudle.class);
                        if (moudle.isSuccess()) {
                            // A null or empty singer list hides the singer header and list.
                            // Otherwise the list is replaced and a new adapter is built.
                            if (moudle.getResult().getResultData().getSingers() != null && moudle.getResult().getResultData().getSingers().size() > 0) {
                                user_ll.setVisibility(View.VISIBLE);
                                userrl.setVisibility(View.VISIBLE);
                                userList.clear();
                                userList = moudle.getResult().getResultData().getSingers();
                                initUserAdapter();
                            } else {
                                user_ll.setVisibility(View.GONE);
                                userrl.setVisibility(View.GONE);
                            }
                            // Hidden on every successful reply, because this response type carries
                            // no video list.
                            video_ll.setVisibility(View.GONE);
                            shortvideorl.setVisibility(View.GONE);
                            // Same rule as for singers: a null or empty song list hides the
                            // section, and otherwise the list is replaced and initSongs builds a
                            // new grid adapter.
                            if (moudle.getResult().getResultData().getSongs() != null && moudle.getResult().getResultData().getSongs().size() > 0) {
                                song_ll.setVisibility(View.VISIBLE);
                                songrl.setVisibility(View.VISIBLE);
                                songList = moudle.getResult().getResultData().getSongs();
                                initSongs();
                            } else {
                                song_ll.setVisibility(View.GONE);
                                songrl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initData() {

    }


    private void initSongs() {
        songad = new MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean>(R.layout.songrl_item, songList) {
            @Override
            protected void convert(BaseViewHolder helper, VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean item) {
                super.convert(helper, item);
                ImageView songpaly_status = helper.getView(R.id.songpaly_status);
                // Passes the song's VIP status and badge view to Wan.setVipImage.
                Wan.setVipImage(helper.getView(R.id.vip_icon), item.getVipStatus());
                ImageView songfengmian = helper.getView(R.id.songfengmian);
                songfengmian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover opens the player only when getIsSingChina is 1; for
                        // any other value the tap does nothing.
                        if (item.getIsSingChina() == 1) {
                            MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), item.getSongId());
                        }
                    }
                });
                // A fixed query with 400 width and height values is appended to the cover URL, and
                // the image is drawn with all corners rounded by 4.
                Glide.with(getActivity()).load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4f, GlideRoundedCornersTransform.CornerType.ALL))).into(songfengmian);
                helper.setText(R.id.songname, item.getSongName());
                helper.setText(R.id.songzz, item.getAuthor());
            }
        };
        songrl.setAdapter(songad);
    }

    @OnClick({R.id.usermore, R.id.shortvideomore, R.id.songmore})
    public void onViewClicked(View view) {
        // Each "more" button calls its own method on the host's interface.
        switch (view.getId()) {
            case R.id.usermore:
                clickInterface.userMore();
                break;
            case R.id.shortvideomore:
                clickInterface.shortVideoMore();
                break;
            case R.id.songmore:
                clickInterface.songMore();
                break;
        }
    }

    private void initUserAdapter() {
        // Binds singer rows the same way as the singer-only list, but with a smaller row layout.
        userad = new MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean>(R.layout.search_user_layout, userList) {
            @Override
            protected void convert(BaseViewHolder helper, VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean item) {
                super.convert(helper, item);
                ImageView usertx = helper.getView(R.id.usertx);
                RelativeLayout rl = helper.getView(R.id.rl);
                Glide.with(getActivity()).load(item.getAvatar()).into(usertx);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), item.getAccountId());
                    }
                });
                helper.setText(R.id.username, item.getNickName());
                SuperTextView tv = helper.getView(R.id.attention);
                if (item.getIsFlowed() == 1) {
                    tv.setSolid(Color.parseColor("#1AFEFFFE"));
                    tv.setText("已关注");
                    tv.setTextColor(Color.parseColor("#807C7C"));
                } else {
                    tv.setSolid(Color.parseColor("#FFD78A"));
                    tv.setText("关注");
                    tv.setTextColor(Color.parseColor("#5B3609"));
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpCommonUtil.Attention(item.getAccountId(), item.getIsFlowed() == 1, new HttpCommonUtil.AttentionInterface() {
                            @Override
                            public void attensuc() {
                                // The local follow flag changes only after Attention reports
                                // success, and then the row is redrawn at the item's current
                                // index. An index of -1 means a newer search has replaced the
                                // list, so nothing is redrawn.
                                if (item.getIsFlowed() == 1) {
                                    item.setIsFlowed(0);
                                } else {
                                    item.setIsFlowed(1);
                                }
                                int pos = userad.getData().indexOf(item);
                                if (pos >= 0) {
                                    userad.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                });
            }
        };
        userrl.setAdapter(userad);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception in this block is caught and ignored, so syncing the icons never interrupts
        // onResume.
        try {
            // While playing, the song rows are scanned for the now-playing id; the match gets the
            // pause icon and its index is saved in SongPlayPosi. When not playing, the saved row
            // goes back to the play icon.
            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < songad.getData().size(); i++) {
                    if (songad.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        // The index in the adapter's data is used as the layout position in
                        // songrl.
                        BaseViewHolder holderAtPosition = (BaseViewHolder) songrl.findViewHolderForLayoutPosition(i);
                        ImageView songpaly_status = holderAtPosition.getView(R.id.songpaly_status);
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                        SongPlayPosi = i;
                    }
                }
            } else {
                if (SongPlayPosi >= 0) {
                    BaseViewHolder holderAtPosition = (BaseViewHolder) songrl.findViewHolderForLayoutPosition(SongPlayPosi);
                    ImageView songpaly_status = holderAtPosition.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Implemented by the host to handle the singer, short-video and song "more" buttons.
     */
    public interface MoreClickInterface {
        public void userMore();

        public void shortVideoMore();

        public void songMore();
    }
}
