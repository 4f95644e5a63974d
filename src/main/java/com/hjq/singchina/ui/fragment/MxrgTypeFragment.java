/*
 * Shows a three-column grid of songs for one genre, chosen by the msgType argument, and fetches it
 * page by page from a POST endpoint. initView reads the argument and sets up the grid. initData
 * maps msgType to a genre label and calls initSongRl, which builds the JSON request for the
 * current pageIndex; on success it refills songList and hands off to initAdapter. initAdapter
 * builds the adapter on page 1, appends later pages, then registers a load-more callback that sets
 * pageIndex and reruns initData. The play-all button turns every loaded row into a SongInfo list
 * and opens MusicPlayerActivity.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.MxrgTypeBean;
import com.hjq.singchina.http.model.MxrgTypeListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MxrgTypeFragment extends MyFragment<MyActivity> {

    /**
     * Given a GridLayoutManager in initView, and given its adapter only once the first page has
     * arrived.
     */
    @BindView(R.id.rl)
    RecyclerView songrl;

    /**
     * Page number sent in each request. It starts at 1 so the first response builds the adapter,
     * and the load-more callback overwrites it with the next page step.
     */
    private int pageIndex = 1;
    private LoadMoreUtils utils;
    private MyQuickAdapter<MxrgTypeListMoudle.ResultBean.ResultDataBean.ResultTableBean> songAdapter;
    /**
     * Holds only the rows of the latest response, because it is cleared at the start of every
     * successful callback.
     */
    private List<MxrgTypeListMoudle.ResultBean.ResultDataBean.ResultTableBean> songList = new ArrayList<>();
    /**
     * Backing list passed to the adapter on page 1; page-1 rows are copied into it, and later
     * pages are added through the adapter's addData.
     */
    private List<MxrgTypeListMoudle.ResultBean.ResultDataBean.ResultTableBean> xzList = new ArrayList<>();
    private String upJson;
    /**
     * Layout position whose row shows the pause icon; -1 matches no position, so every row shows
     * the play icon.
     */
    private int SongPlayPosi = -1;
    private LinearLayout playall;
    /**
     * Genre index from the arguments, handled for 0 to 6; any other value makes initData send no
     * request.
     */
    private int msgType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mxrgtype;
    }

    @Override
    protected void initView() {
        // Requires creation through newInstance, which is what puts msgType into the arguments.
        msgType = getArguments().getInt("msgType");
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        songrl.setLayoutManager(manager);
        // Seeded with the starting page, 1.
        utils = new LoadMoreUtils(pageIndex);
        playall = findViewById(R.id.playall);
    }

    /**
     * Stores msgType in the arguments bundle, which Android keeps across fragment re-creation, and
     * initView reads it back.
     */
    public static MxrgTypeFragment newInstance(int msgType) {
        MxrgTypeFragment fragment = new MxrgTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", msgType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

        // Maps the index to the genre label sent as the filter; for example, msgType 3 sends the
        // fourth label. There is no default branch, so an unknown index leaves the grid empty.
        switch (msgType){
            case 0:
                initSongRl("流行");
                break;
            case 1:
                initSongRl("摇滚");
                break;
            case 2:
                initSongRl("嘻哈");
                break;
            case 3:
                initSongRl("民谣");
                break;
            case 4:
                initSongRl("电子");
                break;
            case 5:
                initSongRl("原声带");
                break;
            case 6:
                initSongRl("其他");
                break;
        }
        // Set on every initData call, including each load-more reload; each call replaces the
        // previous listener.
        playall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until page 1 arrives there is no adapter to read songs from.
                if (songAdapter == null){
                    ToastUtils.showShort("暂时没有可以播放的歌曲");
                    return;
                }
                // Converts every loaded row, across all pages appended so far, into a SongInfo;
                // the isVip value goes into the tag.
                ArrayList<SongInfo> msongList = new ArrayList<>();
                for (int i = 0; i < songAdapter.getData().size(); i++) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongCover(songAdapter.getData().get(i).getSongSnapshot());
                    songInfo.setSongId(songAdapter.getData().get(i).getSongId());
                    songInfo.setSongUrl(songAdapter.getData().get(i).getSongUrl());
                    songInfo.setSongName(songAdapter.getData().get(i).getSongName());
                    songInfo.setArtist(songAdapter.getData().get(i).getAuthor());
                    songInfo.setTag(songAdapter.getData().get(i).getIsVip());
                    msongList.add(songInfo);
                }
                // An adapter with zero rows, such as an empty first page, also gets the toast
                // instead of opening the player.
                if (songAdapter.getData().size() == 0){
                    ToastUtils.showShort("暂时没有可以播放的歌曲");
                    return;
                }
                Intent intent = new Intent(getActivity(), MusicPlayerActivity.class);
                // The first row's id is passed as songId, so playback starts from the top of the
                // grid.
                intent.putExtra("songId", songAdapter.getData().get(0).getSongId());
                intent.putExtra("msongList", msongList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Builds the paged request for one genre and sends it; the response flows into songList and
     * then initAdapter.
     */
    private void initSongRl(String sortType) {
        MxrgTypeBean mxrgTypeBean = new MxrgTypeBean();
        mxrgTypeBean.setAsmName("VIP_梦想热歌_分类列表");
        MxrgTypeBean.ParamDataBean mxrgTypeParam = new MxrgTypeBean.ParamDataBean();
        // Page size is fixed at 10. The page number comes from pageIndex, which the load-more
        // callback updates before it calls back into initData.
        mxrgTypeParam.setPage(pageIndex);
        mxrgTypeParam.setPageSize(10);
        mxrgTypeParam.setGenre(sortType);
        mxrgTypeBean.setParamData(mxrgTypeParam);
        upJson = GsonUtils.toJson(mxrgTypeBean);

        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(upJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // Any exception while parsing or reading the result skips initAdapter, so
                        // the grid is left as it was.
                        try {
                            // Cleared first so the list reflects only this response. If the result
                            // is unsuccessful or empty, the list stays empty, but initAdapter
                            // still runs.
                            songList.clear();
                            MxrgTypeListMoudle mxrgTypeListMoudle = GsonUtils.fromJson(data, MxrgTypeListMoudle.class);
                            if (mxrgTypeListMoudle.isSuccess() && mxrgTypeListMoudle.getResult().getResultData().getResultTable().size() > 0) {
                                for (int i = 0; i < mxrgTypeListMoudle.getResult().getResultData().getResultTable().size(); i++) {
                                    songList.add(mxrgTypeListMoudle.getResult().getResultData().getResultTable().get(i));
                                }
                            }
                            initAdapter();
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
     * 第一页时创建适配器，之后的分页追加到列表
     */
    private void initAdapter() {
        // Page 1 builds a new adapter. Any other page appends to the existing one, which needs
        // page 1 to have succeeded first.
        if (pageIndex == 1) {
            for (int i = 0; i < songList.size(); i++) {
                xzList.add(songList.get(i));
            }
            songAdapter = new MyQuickAdapter<MxrgTypeListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.songrl_item2, xzList) {
                @Override
                protected void convert(BaseViewHolder helper, MxrgTypeListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                    super.convert(helper, item);
                    Wan.setVipImage(helper.getView(R.id.vip_icon), item.getVipStatus());
                    ImageView view = helper.getView(R.id.songpaly_status);
                    // Only the row at SongPlayPosi gets the pause icon; every other row gets the
                    // play icon.
                    if (helper.getLayoutPosition() == SongPlayPosi) {
                        view.setImageResource(R.mipmap.songpause_icon);
                    } else {
                        view.setImageResource(R.mipmap.songplay_icon);
                    }
                    ImageView songfengmian = helper.getView(R.id.songfengmian);
                    songfengmian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the cover passes the host activity and the song's URL and id
                            // to Wan.isMyMusic.
                            Wan.isMyMusic(getActivity(), item.getSongUrl(), item.getSongUrl(), item.getSongId());

                        }
                    });
                    // Adds a query string to the snapshot URL that asks for a 400 by 400 image,
                    // then rounds all four corners with radius 4.
                    Glide.with(getActivity()).asDrawable().load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400")
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(songfengmian);
                    helper.setText(R.id.songname, item.getSongName());
                    helper.setText(R.id.songzz, item.getAuthor());
                }

            };

            songrl.setAdapter(songAdapter);
            onResume();
        } else {
            // Later pages append only when the response had rows; for example, a page-3 response
            // with 10 rows grows the grid from 20 to 30.
            if (songList.size() != 0) {
                songAdapter.addData(songList);
            }
        }

        // Runs after both branches with the latest page's rows. The callback stores the page step
        // and reruns initData, which rebuilds the request for that page in the same genre.
        utils.loadMore(songAdapter, songrl, songList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageStep) {
                pageIndex = pageStep;
                initData();
            }
        });

    }

}
