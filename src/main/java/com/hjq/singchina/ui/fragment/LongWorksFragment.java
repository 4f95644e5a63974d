/*
 * Shows an account's long videos as a two-column grid that loads ten items per page from the
 * server. initData sets up the grid and requests page 1, and getData posts the request. On a
 * successful reply, initAdapter either builds the adapter for page 1 or appends to it for later
 * pages. It then hands the adapter to LoadMoreUtils, whose page callback sets pageIndex and calls
 * getData again, so requests, parsing and adapter updates repeat in that cycle.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.LongVideoMoudle;
import com.hjq.singchina.http.model.SongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @描述 长视频
 */

public class LongWorksFragment extends MyFragment<MyActivity> {


    @BindView(R.id.rl)
    RecyclerView rl;
    private Activity activity;
    private List<LongVideoMoudle.DataBean> mworkList=new ArrayList<>();
    private MyQuickAdapter<LongVideoMoudle.DataBean> adapter;
    private String accountId="";
    private int pageIndex=1;
    private LoadMoreUtils utils;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept as an Activity; the grid layout, Glide and the full-video
        // launch all use it.
        activity = (Activity) context;
    }
    /**
     * Use this factory: initView reads "accountId" from the arguments, and without a Bundle
     * getArguments() returns null and that read throws.
     */
    public static LongWorksFragment newInstance(String accountId) {
        LongWorksFragment fragment = new LongWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.works_fragment;
    }

    @Override
    protected void initView() {
        accountId=getArguments().getString("accountId");
        // The helper starts at page 1, the same starting value as pageIndex.
        utils=new LoadMoreUtils(pageIndex);

    }

    @Override
    protected void initData() {

        rl.setLayoutManager(new GridLayoutManager(activity,2));
        getData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Needs mworkList to hold only the page just fetched; a later page assumes the adapter already
     * exists, which holds because pageIndex only moves past 1 through the load-more callback
     * registered below.
     */
    private void initAdapter() {
        // Page 1 creates the adapter around the fetched list and attaches it; later pages append
        // their items instead of rebuilding the list.
        if (pageIndex==1){
            adapter=new MyQuickAdapter<LongVideoMoudle.DataBean>(R.layout.longvideo_item,mworkList) {
                @Override
                protected void convert(BaseViewHolder helper, LongVideoMoudle.DataBean item) {
                    super.convert(helper, item);
                    LinearLayout video_ll=helper.getView(R.id.long_ll);
                    // Tapping an item's layout opens the full-screen player with that item's song
                    // URL.
                    video_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FullVideoActivity.gotoFullVideoAct(activity,item.getSongUrl());
                        }
                    });
                    ImageView bg=helper.getView(R.id.bg);
                    // RoundedCorners takes a radius in pixels, so thumbnails get 4 px corners.
                    Glide.with(activity)
                            .load(item.getSongSnapshot())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                            .into(bg);
                    helper.setText(R.id.videoname,item.getSongName());
                    helper.setText(R.id.time,item.getCreateTime());
                }
            };
            rl.setAdapter(adapter);
        }else {
            if (mworkList.size()!=0){
                adapter.addData(mworkList);
            }
        }
        // Registered again on every page. For example, when page 2 is requested, request(2) sets
        // pageIndex to 2, getData posts page 2, and the reply comes back here to append.
        utils.loadMore(adapter, rl, mworkList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();

            }
        });

    }

    private void getData() {
        SongSearchBean bean = new SongSearchBean();
        bean.setAccountId(accountId);
        bean.setPageIndex(pageIndex);
        bean.setPageSize(10);
        String json = GsonUtils.toJson(bean);
        // The body actually sent is this hand-built string, with keys AccId, pageIndex and
        // pageSize fixed at 10.
        json ="{\"AccId\":\""+accountId+"\",\"pageIndex\":"+pageIndex+",\"pageSize\":10}";
        OkGo.post(Api.longvideolist)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        try {
                            LongVideoMoudle moudle = GsonUtils.fromJson(result, LongVideoMoudle.class);
                            if (moudle.isSuccess()){
                                // An empty first page creates no adapter and no load-more hook, so
                                // nothing appears and pageIndex stays 1. An empty later page still
                                // reaches initAdapter, so the helper runs with zero new items.
                                if (moudle.getData()!=null&&(moudle.getData().size()>0||pageIndex>1)){
                                    mworkList=moudle.getData();
                                    initAdapter();
                                }
                            }
                        }catch (Exception e){
                            // A parse failure marks load-more as failed, but only once an adapter
                            // exists; a failed first page shows nothing.
                            e.printStackTrace();
                            if (adapter!=null){
                                adapter.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }
    @OnClick({})

    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

}
