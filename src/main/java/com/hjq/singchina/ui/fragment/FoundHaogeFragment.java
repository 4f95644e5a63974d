/*
 * Shows songs in a three-column grid, ten per page, and each cover opens the music player for its
 * song id. initView creates the load-more helper and issues the first request at once. initSongRl
 * posts the page with a fixed asmName to Api.startLive, shows a dialog until the response arrives,
 * and passes the parsed songs to initAdapter. Pages start at 0 here: page 0 builds a new adapter,
 * later pages append, and utils.loadMore feeds the next page number back into pageIndex before
 * requesting again.
 */
package com.hjq.singchina.ui.fragment;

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
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.XinghaogeListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundHaogeFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.songrl)
    RecyclerView songrl;

    private LoadMoreUtils utils;
    /**
     * Starts at 0, unlike the Q&A tab; initAdapter treats 0 as the page that creates the adapter.
     */
    private int pageIndex = 0;
    private MyQuickAdapter<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean> songAdapter;
    private List<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean> songList = new ArrayList<>();
    /**
     * Adapter position whose row shows the pause icon; every other row shows the play icon.
     */
    private int SongPlayPosi = -1;

    public static FoundHaogeFragment newInstance() {
        return new FoundHaogeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foundhaoge;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        songrl.setLayoutManager(gridLayoutManager);
        // Created before initSongRl because the response handler calls utils.loadMore.
        utils = new LoadMoreUtils(pageIndex);
        initSongRl();
    }

    @Override
    protected void initData() {

    }

    private void initSongRl() {
        // Closed by hideDialog on both the success and error paths, including when parsing fails.
        showDialog();
        FoundListBean bean = new FoundListBean();
        bean.setAsmName("好歌");
        FoundListBean.ParamDataBean paramDataBean = new FoundListBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPagesize(10);
        bean.setParamData(paramDataBean);
        String body = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            XinghaogeListMoudle xinghaogeListMoudle = GsonUtils.fromJson(s, XinghaogeListMoudle.class);
                            // A null anywhere in this chain throws, the exception is handled as a
                            // request error, and nothing is shown or appended.
                            songList = xinghaogeListMoudle.getResult().getResultData().getSongs();
                            initAdapter();
                        } catch (Exception e) {
                            // Routes parse failures through onError, so the dialog is closed and
                            // the base error handling runs.
                            onError(call, response, e);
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
        // Page 0 replaces the adapter with one over the list just received. Any later page needs
        // that adapter to exist already.
        if (pageIndex == 0) {
            songAdapter = new MyQuickAdapter<XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean>(R.layout.songrl_item, songList) {
                @Override
                protected void convert(BaseViewHolder helper, final XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean resultTableBean) {
                    super.convert(helper, resultTableBean);

                    ImageView songpaly_status = helper.getView(R.id.songpaly_status);
                    // Compares the row's current adapter position with SongPlayPosi on each bind,
                    // so the icon follows the stored position rather than the song.
                    if(helper.getAdapterPosition()==SongPlayPosi){
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                    }else {
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                    }

                    ImageView songfengmian =  helper.getView(R.id.songfengmian);
                    songfengmian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MusicPlayerActivity.GoMusicPlayerActivity(getActivity(),resultTableBean.getSongId());
                        }
                    });
                    // A fixed query suffix is appended to the avatar URL before loading, and the
                    // image gets rounded corners of 4 on every side.
                    Glide.with(getActivity()).load(resultTableBean.getAvatar() + "?imageView2/0/w/400/h/400")
                            .apply(new RequestOptions()
                                    .transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(songfengmian);

                    helper.setText(R.id.songname,resultTableBean.getSongName());
                    helper.setText(R.id.songzz,resultTableBean.getNickName());
                }
            };
            songrl.setAdapter(songAdapter);
        } else {
            // An empty page adds nothing, but loadMore below still runs with it.
            if (songList.size() != 0)
                songAdapter.addData(songList);
        }
        //加载更多
        utils.loadMore(songAdapter, songrl, songList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int i) {
                pageIndex = i;
                initSongRl();
            }
        });
    }
}
