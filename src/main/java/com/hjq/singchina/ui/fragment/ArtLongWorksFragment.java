/*
 * Lists one account's long videos as a horizontal row of cards, and tapping a card opens a
 * full-screen player. newInstance stores the account id in the arguments, and initView reads it
 * back. initData sets a horizontal LinearLayoutManager before calling getData. getData posts a
 * JSON body to longvideolist; on a successful, non-empty response it replaces mworkList and builds
 * the adapter through initAdapter.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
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

public class ArtLongWorksFragment extends MyFragment<MyActivity> {

    @BindView(R.id.rl)
    RecyclerView rl;
    private MyQuickAdapter<LongVideoMoudle.DataBean> adapter;
    private List<LongVideoMoudle.DataBean> mworkList = new ArrayList<>();
    /**
     * Captured in onAttach and used as the context for the layout manager, Glide and the video
     * launch.
     */
    private Activity activity;
    private String accountId = "";
    /**
     * Set on the search bean, but the body actually sent fixes the page index at 1.
     */
    private int pageIndex = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static ArtLongWorksFragment newInstance(String accountId) {
        ArtLongWorksFragment fragment = new ArtLongWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.art_works_fragment;
    }

    @Override
    protected void initView() {
        accountId = getArguments().getString("accountId");

    }

    @Override
    protected void initData() {
        LinearLayoutManager rlmanager = new LinearLayoutManager(activity);
        rlmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl.setLayoutManager(rlmanager);
        getData();

    }

    private void initAdapter() {
        // The adapter is created only after data arrives, over the list just received. An empty,
        // failed or unparseable response leaves the RecyclerView without an adapter.
        adapter = new MyQuickAdapter<LongVideoMoudle.DataBean>(R.layout.art_longvideo_item, mworkList) {
            @Override
            protected void convert(BaseViewHolder helper, LongVideoMoudle.DataBean item) {
                super.convert(helper, item);
                LinearLayout llayout = (LinearLayout) helper.getView(R.id.long_ll);
                // A new listener is set on every bind, so a recycled row always opens the URL of
                // the item it currently shows.
                llayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FullVideoActivity.gotoFullVideoAct(activity,item.getSongUrl());

                    }
                });
                ImageView bg = helper.getView(R.id.bg);
                // Thumbnail corners are rounded with a radius of 4 pixels.
                Glide.with(activity).load(item.getSongSnapshot()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(bg);
                helper.setText(R.id.videoname, item.getSongName());
                helper.setText(R.id.time, item.getCreateTime());
            }
        };
        rl.setAdapter(adapter);

    }

    private void getData() {
        SongSearchBean searchSongBean = new SongSearchBean();
        searchSongBean.setAccountId(accountId);
        searchSongBean.setPageIndex(pageIndex);
        searchSongBean.setPageSize(4);
        String json = GsonUtils.toJson(searchSongBean);
        // The body sent is this hand-built string, which replaces the bean's Gson output. For an
        // account id of abc it reads {"AccId":"abc","pageIndex":1,"pageSize":4}.
        json = "{"+"\"AccId\":\""+accountId+"\""+","+"\"pageIndex\":"+1+","+"\"pageSize\":"+4+"}";
        OkGo.<String>post(Api.longvideolist)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception from parsing or adapter setup is caught and discarded,
                        // which leaves the list and the RecyclerView as they were.
                        try {
                            LongVideoMoudle longVideoMoudle = GsonUtils.fromJson(s, LongVideoMoudle.class);
                            if (longVideoMoudle.isSuccess()) {
                                // The data must be non-null and non-empty, so an empty result
                                // keeps the previous list and adapter.
                                if (longVideoMoudle.getData() != null && longVideoMoudle.getData().size() > 0) {
                                    mworkList = longVideoMoudle.getData();
                                    initAdapter();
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

}
