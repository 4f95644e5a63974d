/*
 * Shows the short-video results of a keyword search in a two-column grid, ten per page, with a
 * progress dialog around each request. setKeywords raises a generation counter, goes back to page
 * one, clears the rows and calls getdata. getdata shows the dialog and posts the query. A reply
 * for the current generation goes to initAdapter, which builds the adapter on page one or appends
 * later pages, then sets load-more to fetch the next page. A tap on a tile opens
 * ShortVideoListActivity for that video's song and account.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.http.model.UserSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//搜索结果  短视频
public class SearchVideoFragment extends MyFragment<SearchActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;

    /**
     * The page for the next request. It is 1 after setKeywords, is set by the load-more callback,
     * and decides in initAdapter whether to build or to append.
     */
    private int pageIndex = 1;
    /**
     * Raised by setKeywords. Each request keeps it, and its reply is ignored once a newer search
     * has started.
     */
    private int searchGeneration;
    private MyQuickAdapter<SearchListMoudle.DataBean.ShotVideosBean> adapter;
    private LoadMoreUtils utils;
    private String keyWords;

    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }

    /**
     * Clears the current rows at once and fetches page one for the new keyword. If no adapter
     * exists yet, it only sends the request.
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
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {

    }

    private List<SearchListMoudle.DataBean.ShotVideosBean> mlist = new ArrayList<>();

    private void getdata(String keyWords) {
        // The dialog opens for every request, load-more pages included. Both the success and error
        // callbacks close it.
        showDialog();
        UserSongSearchBean userSongSearchBean = new UserSongSearchBean();
        userSongSearchBean.setKeywords(keyWords);
        // Type 2 goes with the keyword, the current pageIndex and a page size of 10 in the JSON
        // body.
        userSongSearchBean.setType(2);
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
                // The dialog is hidden before the generation check, so a stale reply still closes
                // it.
                hideDialog();
                if (generation != searchGeneration) {
                    return;
                }
                try {
                    SearchListMoudle moudle = GsonUtils.fromJson(s, SearchListMoudle.class);
                    if (moudle.isSuccess()) {
                        // A null or empty first page hides the whole list. A later empty page
                        // keeps the rows already loaded and ends the paging.
                        if (moudle.getData().getShotVideos() != null && moudle.getData().getShotVideos().size() > 0) {
                            rl.setVisibility(View.VISIBLE);
                            mlist = moudle.getData().getShotVideos();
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
                hideDialog();
            }
        });
    }

    private void initAdapter() {
        // Page one creates a two-column grid and a new adapter backed by mlist. Later pages append
        // mlist to it, so page one must have built the adapter.
        if (pageIndex == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rl.setLayoutManager(gridLayoutManager);

            adapter = new MyQuickAdapter<SearchListMoudle.DataBean.ShotVideosBean>(R.layout.search_video_more_item, mlist) {
                @Override
                protected void convert(BaseViewHolder holder, SearchListMoudle.DataBean.ShotVideosBean usersBean) {
                    super.convert(holder, usersBean);
                    RelativeLayout short_rl = holder.getView(R.id.short_rl);
                    short_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the video's songId and accountId as extras to the short-video
                            // list screen.
                            Intent intent = new Intent(getActivity(), ShortVideoListActivity.class);
                            intent.putExtra("songId", usersBean.getSongId());
                            intent.putExtra("accountId", usersBean.getAccountId());
                            getActivity().startActivity(intent);
                        }
                    });
                    holder.setText(R.id.resume, usersBean.getResume());
                    ImageView bg = holder.getView(R.id.bg);
                    Glide.with(getActivity()).load(usersBean.getSongSnapshot()).into(bg);
                    ImageView userimg = holder.getView(R.id.userimg);
                    Glide.with(getActivity()).load(usersBean.getAvatar()).into(userimg);
                    holder.setText(R.id.nickname, usersBean.getNickName());
                    holder.setText(R.id.videoname, usersBean.getSongName());
                    // The turn and hot counts are shown as the strings the bean returns, with no
                    // formatting here.
                    holder.setText(R.id.turn, usersBean.getTrunCountString());
                    holder.setText(R.id.hot, usersBean.getTotalCountString());
                }
            };
            rl.setAdapter(adapter);
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Registered again after every page. The callback saves its page number into pageIndex
        // before fetching with the current keyword.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getdata(keyWords);
            }
        });
    }

}
