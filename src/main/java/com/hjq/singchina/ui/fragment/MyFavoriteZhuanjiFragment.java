/*
 * Lists the user's favourited albums in a vertical list and reloads them from the server every
 * time the fragment resumes. onResume posts one request for page 1 with a limit of 100. On success
 * it replaces mlist with the returned table, builds a fresh adapter over it, and attaches an empty
 * view for when the table has no rows. Each row shows the cover with rounded corners, the name,
 * and the creation time with the song count. Tapping a row copies the album fields into a
 * SongOrZjListMoudle and opens ZhuanjiInfoActivity.
 */
package com.hjq.singchina.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.http.model.ZhuanjiListBean;
import com.hjq.singchina.http.model.ZjscListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MineFavoruteActivity;
import com.hjq.singchina.ui.activity.ZhuanjiInfoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFavoriteZhuanjiFragment extends MyFragment<MineFavoruteActivity> {

    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Recreated on each successful load rather than updated in place.
     */
    private MyQuickAdapter<ZjscListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    /**
     * Replaced wholesale by the response's table; the initial empty list only lasts until the
     * first success.
     */
    private List<ZjscListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    public static MyFavoriteZhuanjiFragment newInstance() {
        return new MyFavoriteZhuanjiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_rl;

    }

    /**
     * Loading happens in onResume instead, which runs on first display as well as on every return
     * to the fragment.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));

    }
    /**
     * Runs on first display and on every return, so the favourites are fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        ZhuanjiListBean zhuanjiListBean = new ZhuanjiListBean();
        zhuanjiListBean.setAsmName("艺人专辑收藏列表");
        ZhuanjiListBean.ParamDataBean paramData = new ZhuanjiListBean.ParamDataBean();
        // Only page 1 with a limit of 100 is requested and no later page is fetched, so at most
        // 100 albums appear.
        paramData.setLimit(100);
        paramData.setPage(1);
        zhuanjiListBean.setParamData(paramData);
        String body = GsonUtils.toJson(zhuanjiListBean);

        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            ZjscListMoudle zjlistMoudle = GsonUtils.fromJson(data, ZjscListMoudle.class);
                            // On an unsuccessful response nothing changes, and any previous
                            // adapter stays attached.
                            if (zjlistMoudle.isSuccess()) {
                                // The returned table becomes the adapter's data directly.
                                mlist = zjlistMoudle.getResult().getResultData().getResultTable();
                                adapter = new MyQuickAdapter<ZjscListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.zhuanji_sc_item, mlist) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, ZjscListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                                        super.convert(helper, item);


                                        ImageView fengmian = helper.getView(R.id.fengmian);
                                        Glide.with(getActivity()).asDrawable().load(item.getCorver())
                                                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                                                .into(fengmian);
                                        helper.setText(R.id.name, item.getName());
                                        // Shows the creation time, six spaces, then the count; for
                                        // example, with songcount 12 the count part reads 共12首歌.
                                        helper.setText(R.id.time, item.getCreateTime() + "      共" + item.getSongcount() + "首歌");
                                        LinearLayout ll = helper.getView(R.id.ll);
                                        ll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Builds the detail payload with favorite set to
                                                // true and isSingChina set to 1. The album's cover,
                                                // name, singer, category, publisher, publish time
                                                // and description go into the shared song/album
                                                // fields.
                                                SongOrZjListMoudle info = new SongOrZjListMoudle();
                                                info.setId(item.getId());
                                                info.setFavorite(true);
                                                info.setImg(item.getCorver());
                                                info.setIsSingChina(1);
                                                info.setSongName(item.getName());
                                                info.setZuozhe(item.getSingerName());
                                                info.setZjleixing(item.getCategory());
                                                info.setZjfxgs(item.getPublishComPany());
                                                info.setZjfbsj(item.getPublishTime());
                                                info.setZjjs(item.getDescription());
                                                ZhuanjiInfoActivity.GoZhuanjiInfoActivity(getActivity(), info);
                                            }
                                        });
                                    }

                                };
                                rl.setAdapter(adapter);
                                // Inflated with a null parent and set as the adapter's empty view,
                                // which the adapter shows when the returned table has no rows.
                                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);

                                ImageView emptyicon = inflate.findViewById(R.id.msglist_empty_icon);
                                TextView emptytxt = inflate.findViewById(R.id.empty_txt);
                                emptyicon.setImageResource(R.mipmap.nozuopin);
                                emptytxt.setText("暂无收藏的专辑");
                                adapter.setEmptyView(inflate);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building the list shows a
                            // load-failure toast and leaves the previous list in place.
                            toast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
