/*
 * Shows song search results as a three-column grid of cover, name, author and VIP badge, loaded
 * ten per page from a JSON POST. setKeywords starts a new search: it bumps a generation counter,
 * resets to page 1, clears the list and fetches. Replies tagged with an older generation are
 * dropped. Page 1 builds the layout manager, adapter and empty view, later pages append, and
 * LoadMoreUtils asks for further pages through a callback that stores the page number and fetches
 * again. The play or pause icon of one remembered row follows player state in onResume and follows
 * SongPlayStatusEvent messages.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.VIPSearchListMoudle;
import com.hjq.singchina.http.model.VIPSingerSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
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

public class VIPSearchSongFragment extends MyFragment<SearchActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Page number sent with the request, starting at 1. A value of 1 also tells initAdapter to
     * rebuild the grid instead of appending.
     */
    private int pageIndex = 1;
    /**
     * Each request captures this value, and a reply whose captured value no longer matches is
     * ignored. Example: typing "a" makes generation 1, and then "ab" makes generation 2 before the
     * first reply lands, so the generation-1 reply is dropped.
     */
    private int searchGeneration;
    private String keyWords;
    private MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean> adapter;
    private LoadMoreUtils utils;
    /**
     * Grid position whose icon shows the playing song; -1 means none is known.
     */
    private int SongPlayPosi = -1;

    public static VIPSearchSongFragment newInstance() {
        VIPSearchSongFragment fragment = new VIPSearchSongFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent bean) {
        // Only the "-1" song id resets the remembered row to the play icon; other ids change
        // nothing here.
        if (bean.getSongId().equals("-1")) {
            if (SongPlayPosi >= 0) {
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(SongPlayPosi);
                // the row may be scrolled off screen
                if (holder != null) {
                    ImageView repaly_status = (ImageView) holder.getView(R.id.songpaly_status);
                    repaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // While playing, every loaded item is scanned, and the row whose id matches the
            // current song gets the pause icon and becomes SongPlayPosi. Otherwise the remembered
            // row goes back to the play icon. Before the first search the adapter is null, and the
            // exception is swallowed, so the icons stay as they are.
            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        ImageView status = (ImageView) ((BaseViewHolder) rl.findViewHolderForLayoutPosition(i)).getView(R.id.songpaly_status);
                        status.setImageResource(R.mipmap.songpause_icon);
                        SongPlayPosi = i;
                    }
                }
            } else {
                if (SongPlayPosi >= 0) {
                    ImageView status = (ImageView) ((BaseViewHolder) rl.findViewHolderForLayoutPosition(SongPlayPosi)).getView(R.id.songpaly_status);
                    status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        } catch (Exception e) {
        }

    }

    private List<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean> mlist = new ArrayList<>();

    public void setKeywords(String keyWords) {
        this.keyWords = keyWords;
        searchGeneration++;
        pageIndex = 1;
        if (adapter != null) {
            // The adapter's data list is emptied in place, so stale results vanish before the new
            // page arrives.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getdata(keyWords);
    }

    @Override
    protected void initView() {
        registerEventBus();
        // LoadMoreUtils starts from the current pageIndex, which is 1 at this point.
        utils = new LoadMoreUtils(pageIndex);
    }

    private void getdata(String keyWords) {
        VIPSingerSongSearchBean bean = new VIPSingerSongSearchBean();
        // Body: asmName, the keywords, a page size of 10 and the current page, serialized with
        // Gson and posted with the auth header.
        bean.setAsmName("VIP_梦想热歌_搜索");
        VIPSingerSongSearchBean.ParamDataBean paramDataBean = new VIPSingerSongSearchBean.ParamDataBean();
        paramDataBean.setKeywords(keyWords);
        paramDataBean.setPageSize(10);
        paramDataBean.setPage(pageIndex);
        bean.setParamData(paramDataBean);


        String params = GsonUtils.toJson(bean);
        final int generation = searchGeneration;
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply is kept only if its generation matches; see searchGeneration.
                        if (generation != searchGeneration) {
                            return;
                        }
                        try {
                            VIPSearchListMoudle moudle = GsonUtils.fromJson(s, VIPSearchListMoudle.class);
                            // Only a successful reply changes anything. A failed reply or a parse
                            // error leaves mlist and the grid as they were.
                            if (moudle.isSuccess()) {
                                // mlist now holds just this page's songs; earlier pages live only
                                // in the adapter.
                                mlist = moudle.getResult().getResultData().getSongs();
                                initAdapter();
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

    private void initAdapter() {
        if (pageIndex == 1) {
            // A new layout manager and adapter are built over mlist, with an empty view for a
            // search that returns nothing.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            rl.setLayoutManager(manager);
            adapter = new MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean>(R.layout.songrl_more_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, VIPSearchListMoudle.ResultBean.ResultDataBean.SongsBean item) {
                    super.convert(helper, item);
                    ImageView songziyutu = helper.getView(R.id.songpaly_status);
                    ImageView songfengmian = helper.getView(R.id.songfengmian);
                    songfengmian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the cover opens the player only when getIsSingChina is 1;
                            // other songs do nothing.
                            if (item.getIsSingChina() == 1) {
                                MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), item.getSongId());
                            }
                        }
                    });
                    // A fixed size query is appended to the snapshot URL, and all four corners are
                    // rounded by 4.0F.
                    Glide.with(getActivity()).load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4.0F, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(songfengmian);
                    helper.setText(R.id.songname, item.getSongName());
                    helper.setText(R.id.songzz, item.getAuthor());
                    ImageView vip_icon = helper.getView(R.id.vip_icon);
                    Wan.setVipImage(vip_icon, item.getVipStatus());

                }

            };
            rl.setAdapter(adapter);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView msglist_empty_icon = emptyView.findViewById(R.id.msglist_empty_icon);
            TextView empty_txt = emptyView.findViewById(R.id.empty_txt);
            msglist_empty_icon.setImageResource(R.mipmap.nozuopin);
            empty_txt.setText("暂无数据");
            adapter.setEmptyView(emptyView);
        } else {
            // Later pages are appended only when the reply held at least one song.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Runs after every page with that page's list. When LoadMoreUtils wants another page, it
        // passes the number back, which is stored and fetched with the current keywords.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageIndex) {
                VIPSearchSongFragment.this.pageIndex = pageIndex;
                getdata(keyWords);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }


    @Override
    protected void initData() {

    }
}
