/*
 * Fetches a paged list of music albums with a JSON POST and shows each album in a RecyclerView,
 * with its cover, its publish time and up to three of its songs. The optional module passed to
 * start is kept in a static field, and initSongRl reads its year as the request filter. initView
 * creates the pager and sends the request for page 1. Each successful response goes to
 * initAdapter, which builds or extends the adapter and then registers the load-more callback. That
 * callback stores the next page number and calls initSongRl again, so requests and adapter updates
 * alternate.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.HsyZjBean;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.http.model.VIPZjListModle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HsyzjActivity extends MyActivity {


    @BindView(R.id.songrl)
    RecyclerView songrl;
    /**
     * Created in initView with the starting page; its callback passes the page number to request
     * back into pageIndex.
     */
    private LoadMoreUtils utils;
    private MyQuickAdapter<VIPZjListModle.ResultBean.ResultDataBean.AlbumsBean> songAdapter;
    /**
     * Page sent in the next request; while it is 1, initAdapter builds a fresh adapter instead of
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Holds only the albums of the latest response, replaced on each success, not the whole list
     * shown.
     */
    private List<VIPZjListModle.ResultBean.ResultDataBean.AlbumsBean> songList = new ArrayList<>();
    /**
     * Static, so it outlives any one activity instance; only the two-argument start writes it, and
     * initSongRl reads it.
     */
    private static SongOrZjListMoudle zjListMoudle;

    public static void start(Context context, SongOrZjListMoudle moudle) {
        Intent intent = new Intent(context, HsyzjActivity.class);
        // Stored before the launch so the year filter is set when the new activity sends its first
        // request.
        zjListMoudle = moudle;
        context.startActivity(intent);
    }

    /**
     * Leaves zjListMoudle untouched, so a module stored by an earlier two-argument call still sets
     * the year here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HsyzjActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsyzj;
    }

    @Override
    protected void initView() {
        songrl.setLayoutManager(new LinearLayoutManager(this));
        utils = new LoadMoreUtils(pageIndex);
        // Sends the first request; initData has no work, so all loading goes through this path.
        initSongRl();
    }

    @Override
    protected void initData() {

    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the request body from the current pageIndex with a fixed page size of 10.
     */
    private void initSongRl() {
        HsyZjBean bean = new HsyZjBean();
        bean.setAsmName("VIP_音乐_专辑");
        HsyZjBean.ParamDataBean paramDataBean = new HsyZjBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPageSize(10);
        // The year filter comes from the static module; with none stored the year stays 0, as in a
        // new module.
        paramDataBean.setYear(zjListMoudle == null ? 0 : zjListMoudle.getYear());
        bean.setParamData(paramDataBean);
        String json= GsonUtils.toJson(bean);
        // The body is posted as JSON with the Authorization header taken from Api.getHeads().
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parse failure or a null anywhere in the chain down to the album list
                        // is swallowed, so songList and the adapter stay as they were and
                        // load-more is not registered again for that response.
                        try {
                            VIPZjListModle modle = GsonUtils.fromJson(s, VIPZjListModle.class);
                            songList = modle.getResult().getResultData().getAlbums();
                            initAdapter();
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Hides the dialog after the base callback's own error handling; the
                        // success path does not hide it here.
                        super.onError(call, response, e);
                        HsyzjActivity.this.hideDialog();
                    }
                });
    }

    private void initAdapter() {
        // Page 1 hands songList straight to a new adapter; e.g. a page 2 response with 10 albums
        // skips this branch and adds them after the existing rows.
        if (pageIndex == 1) {
            songAdapter = new MyQuickAdapter<VIPZjListModle.ResultBean.ResultDataBean.AlbumsBean>(R.layout.hsyzj_item2, songList) {
                @Override
                protected void convert(BaseViewHolder helper, VIPZjListModle.ResultBean.ResultDataBean.AlbumsBean item) {
                    super.convert(helper, item);
                    ImageView imageView = helper.getView(R.id.vip_icon);
                    Wan.setVipImage(imageView,item.getVipStatus());
                    RelativeLayout rl = helper.getView(R.id.rl);
                    // The listener is reset on every bind, so a recycled row opens the album now
                    // bound to it, not an earlier one.
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the album's fields into a new module for the detail screen;
                            // favorite is true only when isFavorite equals 1.
                            SongOrZjListMoudle moudle = new SongOrZjListMoudle();
                            moudle.setId(item.getId());
                            moudle.setFavorite(item.getIsFavorite()==1);
                            moudle.setImg(item.getCorver());
                            moudle.setIsSingChina(1);
                            moudle.setSongName(item.getName());
                            moudle.setZuozhe(item.getSingerName());
                            moudle.setZjleixing(item.getCategory());
                            moudle.setZjfxgs(item.getPublishComPany());
                            moudle.setZjfbsj(item.getPublishTime());
                            moudle.setZjjs(item.getDescription());
                            ZhuanjiInfoActivity.GoZhuanjiInfoActivity(HsyzjActivity.this.getActivity(), moudle);
                        }
                    });
                    helper.setText(R.id.zhuanjiname, item.getName());
                    helper.setText(R.id.singer, "发行时间：" + item.getPublishTime());

                    ImageView fengmian = helper.getView(R.id.fengmian);

                    // Loads the cover into the row with all four corners rounded by 4.
                    Glide.with(HsyzjActivity.this)
                            .load(item.getCorver())
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(HsyzjActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(fengmian);
                    TextView song1 = helper.getView(R.id.song1);
                    TextView zz1 = helper.getView(R.id.zz1);
                    TextView song2 = helper.getView(R.id.song2);
                    TextView zuozhe2 = helper.getView(R.id.zuozhe2);
                    TextView song3 = helper.getView(R.id.song3);
                    TextView zuozhe3 = helper.getView(R.id.zuozhe3);
                    // Only the first three songs are listed, numbered 1 to 3. An album with no
                    // songs leaves all six rows empty.
                    song1.setText("");
                    // Clearing every row first matters because views are recycled: without it, an
                    // album with one song would still show the second and third songs of the album
                    // last bound to that view.
                    zz1.setText("");
                    song2.setText("");
                    zuozhe2.setText("");
                    song3.setText("");
                    zuozhe3.setText("");
                    // An album with 5 songs takes the last branch and shows "1", "2" and "3" with
                    // the first three names and authors; one with 2 songs fills two rows and its
                    // third row stays blank from the reset above.
                    if (item.getSongs().size() == 1) {
                        song1.setText(1 + "  " + item.getSongs().get(0).getSongName());
                        zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                    } else if (item.getSongs().size() == 2) {
                        song1.setText(1 + "  " + item.getSongs().get(0).getSongName());
                        zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                        song2.setText(2 + "  " + item.getSongs().get(1).getSongName());
                        zuozhe2.setText(" - " + item.getSongs().get(1).getAuthor());
                    } else if (item.getSongs().size() > 2) {
                        song1.setText(1 + "  " + item.getSongs().get(0).getSongName());
                        zz1.setText(" - " + item.getSongs().get(0).getAuthor());
                        song2.setText(2 + "  " + item.getSongs().get(1).getSongName());
                        zuozhe2.setText(" - " + item.getSongs().get(1).getAuthor());
                        song3.setText(3 + "  " + item.getSongs().get(2).getSongName());
                        zuozhe3.setText(" - " + item.getSongs().get(2).getAuthor());
                    }

                }
            };
            // Attached only once, for page 1; later pages change this same adapter.
            songrl.setAdapter(songAdapter);
        } else {
            // An empty later page adds nothing, though load-more is still registered below.
            if (songList.size() != 0) {
                songAdapter.addData(songList);
            }
        }
        // Runs after every successful response; the callback stores the page it asks for and sends
        // the next request, whose success comes back through initAdapter.
        utils.loadMore(songAdapter, songrl, songList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                initSongRl();
            }
        });

    }

}
