/*
 * Shows a paged list of gift records fetched from Api.myvotelist, ten per page. Each row has an
 * avatar, a nickname, the gift name and count, an effective count and a time. initView sets the
 * URL and the page tracker, and initData sets the layout manager and fetches page 1. Each
 * successful response replaces mworkList and passes it to initAdapter. Page 1 builds the adapter
 * with an empty view, and later pages, requested through LoadMoreUtils, are appended.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.LwwlListMoudle;
import com.hjq.singchina.http.model.VoteBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReceiverGiftFragment extends MyFragment<MyActivity> {

    /**
     * Captured in onAttach and used for the layout manager and the Glide loads.
     */
    private Activity activity;
    @BindView(R.id.rl)
    RecyclerView rl;
    private int pageIndex = 1;
    /**
     * Set in initView and empty until then.
     */
    private String Url = "";
    private MyQuickAdapter<LwwlListMoudle.DataBean.ItemsBean> adapter;
    private LoadMoreUtils utils;
    /**
     * Holds only the latest page from the server; each response reassigns it rather than extending
     * it.
     */
    private List<LwwlListMoudle.DataBean.ItemsBean> mworkList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static ReceiverGiftFragment newInstance() {

        Bundle args = new Bundle();
        ReceiverGiftFragment fragment = new ReceiverGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.works_fragment;
    }

    @Override
    protected void initView() {
        Url = Api.myvotelist;
        utils = new LoadMoreUtils(pageIndex);

    }

    @Override
    protected void initData() {
        // The layout manager is set once here, while the adapter is replaced on every page-1
        // response.
        rl.setLayoutManager(new LinearLayoutManager(activity));
        getData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    private void initAdapter() {
        if (pageIndex == 1) {
            // Each row shows the gift name with its vote count, e.g. "Rose" and 3 give "Rose x3".
            // The effective count is formatted by Wan.intChange2Str and shown with a leading plus.
            adapter = new MyQuickAdapter<LwwlListMoudle.DataBean.ItemsBean>(R.layout.vote_item, mworkList) {
                @Override
                protected void convert(BaseViewHolder holder, LwwlListMoudle.DataBean.ItemsBean item) {
                    super.convert(holder, item);
                    CircularImageView cirimg = holder.getView(R.id.cirimg);
                    Glide.with(activity).load(item.getAvatar()).into(cirimg);
                    holder.setText(R.id.name, item.getNickName());
                    holder.setText(R.id.giftname, item.getGiftName() + " x" + item.getVoteCount());
                    holder.setText(R.id.hotvalue, "+" + Wan.intChange2Str(item.getEffectiveCount()));
                    holder.setText(R.id.time, item.getLogTime());
                    ImageView gifticon = holder.getView(R.id.gifticon);
                    Glide.with(activity).load(item.getImg()).into(gifticon);
                }
            };
            rl.setAdapter(adapter);
            // The shared empty layout is reused with its text replaced for this list.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            TextView emptyTxt = emptyView.findViewById(R.id.empty_txt);
            emptyTxt.setText("暂无收礼记录");
            adapter.setEmptyView(emptyView);
        } else if (mworkList.size() != 0) {
            adapter.addData(mworkList);
        }
        // LoadMoreUtils gets the new page after every response. Its callback stores the requested
        // index in pageIndex, so the next initAdapter call appends instead of rebuilding.
        utils.loadMore(adapter, rl, mworkList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int index) {
                pageIndex = index;
                getData();
            }
        });
    }


    private void getData() {
        // The first VoteBean argument is fixed at 0; the others are the page number and the page
        // size of 10.
        String json = GsonUtils.toJson(new VoteBean(0, pageIndex, 10));
        PostRequest postRequest = OkGo.post(Url).headers("Authorization", Api.getHeads()).upJson(json);
        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LwwlListMoudle listMoudle = GsonUtils.fromJson(s, LwwlListMoudle.class);
                    // A response whose success flag is false is dropped silently. Only parse
                    // failures, including a null data object, show the failure toast.
                    if (listMoudle.isSuccess()) {
                        mworkList = listMoudle.getData().getItems();
                        initAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors get only the default ResCallback handling. Unlike parse failures,
                // they show no toast here.
                super.onError(call, response, e);
            }
        });
    }

}
