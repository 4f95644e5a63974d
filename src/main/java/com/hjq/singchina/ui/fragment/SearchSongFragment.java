/*
 * Shows the song results of a keyword search in a three-column grid, ten per page, and marks the
 * row that is playing. setKeywords raises a generation counter, goes back to page one, clears the
 * rows and calls getdata. getdata posts the query, and a reply for the current generation goes to
 * initAdapter. On page one initAdapter builds the adapter; on later pages it appends, then sets
 * load-more to call getdata for the next page. The play icons follow the StarrySky player in
 * onResume and follow songplaystatus events, and SongPlayPosi remembers the row that was marked.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.UserSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//搜索结果  歌曲
public class SearchSongFragment extends MyFragment<SearchActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;

    /**
     * The page for the next request. It starts at 1, setKeywords resets it to 1, and the load-more
     * callback sets it before each later getdata. initAdapter reads it to choose between building
     * and appending.
     */
    private int pageIndex = 1;
    /**
     * Counts setKeywords calls. Each request keeps the value it was sent with, and its reply is
     * dropped if the count has moved on. For example, keyword A is sent at 1 and keyword B raises
     * the count to 2, so A's late reply is ignored.
     */
    private int searchGeneration;
    private MyQuickAdapter<SearchListMoudle.DataBean.SongsBean> adapter;
    private LoadMoreUtils utils;
    /**
     * Adapter position of the row last given the pause icon, or -1 before any row is marked. A new
     * search does not reset it.
     */
    private int SongPlayPosi = -1;
    private String keyWords;

    public static SearchSongFragment newInstance() {
        SearchSongFragment fragment = new SearchSongFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }

    /**
     * Runs on the main thread. Only songId "-1" is acted on: it puts the play icon back on the
     * remembered row, and other ids change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent event) {
        if (event.getSongId().equals("-1")) {
            if (SongPlayPosi >= 0) {
                BaseViewHolder viewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(SongPlayPosi);
                // the item may be scrolled off screen and have no holder
                if (viewHolder != null) {
                    ImageView songpaly_status = viewHolder.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }

    /**
     * Brings the icons in line with the player when the fragment resumes. While a song plays, each
     * row whose songId matches the playing id gets the pause icon and becomes SongPlayPosi, so the
     * last match wins. Otherwise the remembered row gets the play icon back. Any exception here is
     * swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        BaseViewHolder viewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(i);
                        ImageView songpaly_status = viewHolder.getView(R.id.songpaly_status);
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                        SongPlayPosi = i;
                    }
                }
            } else {
                if (SongPlayPosi >= 0) {
                    BaseViewHolder viewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(SongPlayPosi);
                    ImageView songpaly_status = viewHolder.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The generation bump makes replies to older queries be ignored. The rows are cleared at once
     * so old results never stay under the new keyword. If no adapter exists yet, only the request
     * is sent.
     */
    public void setKeywords(String keyWords) {
        this.keyWords = keyWords;
        searchGeneration++;
        pageIndex = 1;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        getdata(keyWords);
    }

    @Override
    protected void initView() {
        registerEventBus();
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds only the latest page. Each reply with songs replaces it, and it never builds up across
     * pages.
     */
    private List<SearchListMoudle.DataBean.SongsBean> mlist = new ArrayList<>();
    private void getdata(String keyWords) {
        // The JSON body carries the keyword, type 3, the current pageIndex and a page size of 10.
        UserSongSearchBean userSongSearchBean = new UserSongSearchBean();
        userSongSearchBean.setKeywords(keyWords);
        userSongSearchBean.setType(3);
        userSongSearchBean.setPageIndex(pageIndex);
        userSongSearchBean.setPageSize(10);
        String json = GsonUtils.toJson(userSongSearchBean);
        final int generation = searchGeneration;
        PostRequest request = OkGo.post(Api.usersongsearch)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (generation != searchGeneration) {
                    return;
                }
                try {
                    SearchListMoudle moudle = GsonUtils.fromJson(s, SearchListMoudle.class);
                    if (moudle.isSuccess()) {
                        // A null or empty first page hides the list. An empty later page keeps the
                        // rows already loaded and ends the paging. A response that is not a success
                        // changes nothing. Parse errors are swallowed.
                        if (moudle.getData().getSongs() != null && moudle.getData().getSongs().size() > 0) {
                            rl.setVisibility(View.VISIBLE);
                            mlist = moudle.getData().getSongs();
                            initAdapter();
                        } else if (pageIndex == 1) {
                            rl.setVisibility(View.GONE);
                        } else {
                            adapter.loadMoreEnd();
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

    private void initAdapter() {
        // Page one makes a new grid manager and a new adapter backed by mlist. Later pages append
        // mlist to the adapter built earlier, so that branch needs page one to have run first.
        if (pageIndex == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            rl.setLayoutManager(gridLayoutManager);

            adapter = new MyQuickAdapter<SearchListMoudle.DataBean.SongsBean>(R.layout.songrl_more_item, mlist) {
                @Override
                protected void convert(BaseViewHolder holder, SearchListMoudle.DataBean.SongsBean resultTableBean) {
                    super.convert(holder, resultTableBean);
                    ImageView songpaly_status = holder.getView(R.id.songpaly_status);
                    ImageView songfengmian = holder.getView(R.id.songfengmian);
                    songfengmian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the cover opens the player only for songs with IsSingChina
                            // equal to 1; other songs only write a log line.
                            if (resultTableBean.getIsSingChina() == 1) {
                                MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), resultTableBean.getSongId());
                            } else {
                                Log.i("qwer", "elseddd");
                            }
                        }
                    });
                    // Adds a fixed query string to the snapshot URL and loads the cover with a
                    // rounded-corner transform of radius 4 on all corners.
                    Glide.with(getActivity()).load(resultTableBean.getSongSnapshot() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(songfengmian);
                    holder.setText(R.id.songname, resultTableBean.getSongName());
                    holder.setText(R.id.songzz, resultTableBean.getNickName());
                }
            };
            rl.setAdapter(adapter);
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Registered again after every page. The callback stores its page number in pageIndex
        // before fetching, so any page above 1 then takes the append branch.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getdata(keyWords);
            }
        });
    }

}
