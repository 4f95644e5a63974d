package com.hjq.singchina.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.ChooseMusicPlayerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更多歌曲: all songs of the artists' area (the list MxqyFragment shows six of), hottest first, in
 * a three-column grid loaded 10 per page. A song of the app opens the music player; any other
 * opens the chooser of outside platforms.
 */
public class MoreSongActivity extends MyActivity {

    @BindView(R.id.songrl)
    RecyclerView songrl;
    @BindView(R.id.title)
    TextView title;

    private MyQuickAdapter<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean> songAdapter;
    private List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean> songList = new ArrayList<>();
    private int pageIndex = 1;
    private LoadMoreUtils utils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_artpeople;
    }

    @Override
    protected void initView() {
        title.setText("更多歌曲");
        songrl.setLayoutManager(new GridLayoutManager(this, 3));
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {
        getSongs();
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        finish();
    }

    /** Requests page pageIndex. */
    private void getSongs() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("艺人_首页歌曲");
        OtherInfoBean.ParamDataBean paramData = new OtherInfoBean.ParamDataBean();
        paramData.setPage(pageIndex);
        paramData.setPageSize(10);
        paramData.setSortType("hot");
        bean.setParamData(paramData);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(GsonUtils.toJson(bean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            SongListMoudle moudle = GsonUtils.fromJson(s, SongListMoudle.class);
                            songList = moudle.isSuccess() && moudle.getResult().getResultData().getResultTable() != null
                                    ? moudle.getResult().getResultData().getResultTable() : new ArrayList<>();
                            initAdapter();
                        } catch (Exception ignored) {
                            // an unreadable page leaves the list as it is
                        }
                    }
                });
    }

    /** Page 1 builds the adapter over its rows; later pages are appended. */
    private void initAdapter() {
        if (pageIndex == 1) {
            songAdapter = new MyQuickAdapter<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.songrl_item, songList) {
                @Override
                protected void convert(BaseViewHolder helper, SongListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                    super.convert(helper, item);
                    ImageView cover = helper.getView(R.id.songfengmian);
                    Glide.with(MoreSongActivity.this)
                            .load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400")
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(MoreSongActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(cover);
                    cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getIsSingChina() == 1) {
                                MusicPlayerActivity.GoMusicPlayerActivity(MoreSongActivity.this, item.getSongId());
                            } else {
                                ChooseMusicPlayerView dialog = ChooseMusicPlayerView.newInstance();
                                dialog.setmList(item.getExtPlatform());
                                dialog.show(getSupportFragmentManager(), "");
                            }
                        }
                    });
                    helper.setText(R.id.songname, item.getSongName());
                    helper.setText(R.id.songzz, item.getNickName());
                }
            };
            songrl.setAdapter(songAdapter);
        } else if (!songList.isEmpty()) {
            songAdapter.addData(songList);
        }
        utils.loadMore(songAdapter, songrl, songList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getSongs();
            }
        });
    }
}
