/*
 * Shows one album, passed in as a serialized object under the "moudle" extra, with its cover,
 * title, author, a favorite toggle and its songs. initView fills the header from that object and
 * prepares the list. initData then posts an album-song request with the album id and, on success,
 * replaces mlist with the returned rows and builds the adapter over them. Per-song favorite taps
 * and the album favorite tap each send a request and, on success, flip the stored flag and the
 * icon. The detail button forwards the same object to ZhuanjiXqActivity, which reads it under the
 * same key.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.http.model.ZhuanjiListBean;
import com.hjq.singchina.http.model.ZhuanjishoucangBean;
import com.hjq.singchina.http.model.ZjSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhuanjiInfoActivity extends MyActivity {
    @BindView(R.id.minebg)
    ImageView minebg;
    @BindView(R.id.topparent)
    RelativeLayout topparent;
    @BindView(R.id.sczj)
    ImageView sczj;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.fengmian)
    ImageView fengmian;
    @BindView(R.id.zhuangjiname)
    TextView zhuangjiname;
    @BindView(R.id.zuozhetv)
    TextView zuozhetv;
    @BindView(R.id.songnum)
    TextView songnum;
    /**
     * The album passed in through the intent; its favorite flag is kept in step with the header
     * icon.
     */
    private SongOrZjListMoudle moudle;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Replaced wholesale by the response table before the adapter is created, so the adapter wraps
     * the fetched list.
     */
    private List<ZjSongListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    private MyQuickAdapter<ZjSongListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    public static void GoZhuanjiInfoActivity(Context context, SongOrZjListMoudle moudle) {
        Intent intent = new Intent(context, ZhuanjiInfoActivity.class);
        intent.putExtra("moudle", moudle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanji_info;
    }

    @Override
    protected void initView() {
        // Set here and read by initData for the album id, so initData depends on initView having
        // run first.
        moudle = (SongOrZjListMoudle) getIntent().getSerializableExtra("moudle");
        if (moudle.isFavorite()) {
            sczj.setImageResource(R.mipmap.ysc);
        } else {
            sczj.setImageResource(R.mipmap.bfq_tjsc);
        }
        // The same image fills both the background and the cover, the cover with 4-unit rounded
        // corners.
        Glide.with(this).load(moudle.getImg()).into(minebg);
        Glide.with(this).load(moudle.getImg()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
        zhuangjiname.setText(moudle.getSongName());
        zuozhetv.setText(moudle.getZuozhe());
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 70 pixels of scroll the top bar becomes opaque dark grey; above that it is
                // fully transparent (alpha 00), so the cover image shows through.
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        rl.setHasFixedSize(true);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        rl.setNestedScrollingEnabled(false);
        rl.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Called only from the success callback, after mlist holds the fetched songs.
     */
    private void initAd() {
        adapter = new MyQuickAdapter<ZjSongListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.zj_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ZjSongListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                super.convert(baseViewHolder, item);
                LinearLayout ll = baseViewHolder.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row hands the song's URL, link and id to Wan.isMyMusic.
                        Wan.isMyMusic(ZhuanjiInfoActivity.this,item.getSongUrl(),item.getQMusicLink(),item.getId());
                    }
                });
                ImageView songfengmian = baseViewHolder.getView(R.id.songfengmian);
                Glide.with(ZhuanjiInfoActivity.this).load(item.getQPicture()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(ZhuanjiInfoActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(songfengmian);
                baseViewHolder.setText(R.id.songname, item.getName());
                baseViewHolder.setText(R.id.songzz, item.getSinger());
                ImageView favorite = baseViewHolder.getView(R.id.favorite);
                // A favorite value of 1 means favorited; any other value shows the add-favorite
                // icon.
                if (item.getIsFavorite() == 1) {
                    favorite.setImageResource(R.mipmap.ysc);
                } else {
                    favorite.setImageResource(R.mipmap.bfq_tjsc);
                }
                favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current state is passed so the call can favorite or unfavorite; the
                        // list entry changes only once the request reports success.
                        HttpCommonUtil.FavoriteShortVideo(item.getId(), item.getIsFavorite() == 1, new HttpCommonUtil.FavoriteShortVideoInterface() {
                            @Override
                            public void attensuc() {
                                // Flips the flag on the entry at the holder's current layout
                                // position and redraws that row, which rebinds the icon through
                                // convert.
                                if (item.getIsFavorite() == 1) {
                                    mlist.get(baseViewHolder.getLayoutPosition()).setIsFavorite(0);
                                    adapter.notifyItemChanged(baseViewHolder.getLayoutPosition());
                                } else {
                                    mlist.get(baseViewHolder.getLayoutPosition()).setIsFavorite(1);
                                    adapter.notifyItemChanged(baseViewHolder.getLayoutPosition());
                                }
                            }
                        });
                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ZhuanjiListBean bean = new ZhuanjiListBean();
        bean.setAsmName("艺人专辑歌曲");
        ZhuanjiListBean.ParamDataBean paramDataBean = new ZhuanjiListBean.ParamDataBean();
        // Requests a single page of up to 100 songs; no further pages are fetched.
        paramDataBean.setLimit(100);
        paramDataBean.setPage(1);
        paramDataBean.setId(moudle.getId());
        bean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // This local shadows the album field; only the song response is read here.
                ZjSongListMoudle moudle = GsonUtils.fromJson(body, ZjSongListMoudle.class);
                if (moudle.isSuccess()) {
                    // The success flag decides whether the list appears; on failure or error the
                    // list is left without an adapter.
                    mlist = moudle.getResult().getResultData().getResultTable();
                    initAd();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.sczj, R.id.watchxq, R.id.zuozhetv, R.id.songnum})
    public void onClick(View v) {
        // songnum is bound to this handler but has no case, so its taps do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sczj:
                // The request name follows the current state: a favorited album sends the cancel
                // name, any other sends the favorite name.
                if (moudle.isFavorite()) {
                    scZj("专辑_取消收藏");
                } else {
                    scZj("专辑_收藏");
                }
                break;
            case R.id.watchxq:
                Intent intent = new Intent(this, ZhuanjiXqActivity.class);
                intent.putExtra("moudle", moudle);
                startActivity(intent);
                break;
            case R.id.zuozhetv:
                // Opens the author's homepage by the author id held on the album object.
                PersonalHomepageActivity.GoPerHomeActivity(this, moudle.getZuozheId());
                break;
        }
    }

    /**
     * Sends the album favorite or unfavorite request named by asmName for this album's id.
     */
    private void scZj(String asmName) {
        ZhuanjishoucangBean bean = new ZhuanjishoucangBean();
        bean.setAsmName(asmName);
        ZhuanjishoucangBean.ParamDataBean paramDataBean = new ZhuanjishoucangBean.ParamDataBean();
        paramDataBean.setAlbumId(moudle.getId());
        bean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The response body is not read; on any success callback the new state follows
                // from which name was sent, and both moudle and the header icon are updated.
                if (asmName.equals("专辑_收藏")) {
                    moudle.setFavorite(true);
                    sczj.setImageResource(R.mipmap.ysc);
                } else {
                    moudle.setFavorite(false);
                    sczj.setImageResource(R.mipmap.bfq_tjsc);
                }
            }

            // On error the favorite flag and header icon keep their previous state.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
