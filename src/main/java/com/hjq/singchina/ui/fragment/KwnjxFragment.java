/*
 * Lists featured karaoke songs in a vertical RecyclerView. initView reads the type argument, fixes
 * the row layout and sets the layout manager. initData posts a fixed query to Api.startLive and,
 * on a successful reply, builds an adapter over the returned result table and attaches it. Each
 * row shows a cover image, song name, author and sing count. Its kge button opens KsongXqActivity
 * for that row's song.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.KgejxListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.KsongXqActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KwnjxFragment extends MyFragment {
    /**
     * layoutId is set in initView and read later inside the network callback when the adapter is
     * created.
     */
    private int type,layoutId;
    private RecyclerView rl;
    private MyQuickAdapter<KgejxListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    private List<KgejxListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist=new ArrayList<>();

    public static KwnjxFragment newInstance(int type) {
        KwnjxFragment fragment = new KwnjxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kwjnx;
    }

    @Override
    protected void initView() {
        type=getArguments().getInt("type");
        layoutId=R.layout.kwnjxrl_item;
        rl=getView().findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        // The same Api.startLive endpoint also serves LiveFragment; the asmName value in the JSON
        // body selects which dataset comes back, and paramData here is empty.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization",Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"K歌精选\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KgejxListMoudle moudle= GsonUtils.fromJson(s,KgejxListMoudle.class);
                        if (moudle.isSuccess()){
                            // The rows come from the nested path result → resultData → resultTable
                            // of the parsed response.
                            mlist=moudle.getResult().getResultData().getResultTable();
                            // The adapter is only created once data arrives. Until then the
                            // RecyclerView has no adapter and shows nothing.
                            adapter=new MyQuickAdapter<KgejxListMoudle.ResultBean.ResultDataBean.ResultTableBean>(layoutId,mlist) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, KgejxListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                                    super.convert(baseViewHolder, s);
                                    ImageView img=baseViewHolder.getView(R.id.img);
                                    // GlideRoundedCornersTransform with radius 4 and
                                    // CornerType.ALL rounds all four corners of the cover.
                                    Glide.with(getActivity()).load(s.getSongCoverImage())
                                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(img);
                                    baseViewHolder.setText(R.id.name,s.getSongName());
                                    baseViewHolder.setText(R.id.zuozhe,s.getAuthor());
                                    // The count is followed by a fixed suffix, so a sing count of
                                    // 12 shows as "12人在唱".
                                    baseViewHolder.setText(R.id.total,s.getSingCount()+"人在唱");
                                    TextView kge=baseViewHolder.getView(R.id.kge);
                                    kge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The listener captures the item s bound to this row,
                                            // so a tap always opens the song shown in that row,
                                            // even after the view is recycled and rebound.
                                            KsongXqActivity.start(getActivity(), s.getSongId());
                                        }
                                    });



                                }
                            };
                            rl.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
