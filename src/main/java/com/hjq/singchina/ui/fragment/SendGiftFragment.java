/*
 * Shows the gifts the current user has sent, loaded page by page from Api.mysendvotelist. initView
 * sets the URL and creates LoadMoreUtils starting at pageIndex, and initData then sets the layout
 * manager and requests the first page. Each successful reply replaces mworkList with that page.
 * initAdapter then builds the adapter for page 1 or appends to it for later pages, and hands
 * paging to LoadMoreUtils. Its request callback stores the next page number and calls getData
 * again, so initView must run before initData.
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
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.LwwlListMoudle;
import com.hjq.singchina.http.model.VoteBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendGiftFragment extends MyFragment<MyActivity> {
    /**
     * Captured on attach and used both for the layout manager and as the Glide context in each
     * row.
     */
    private Activity activity;
    @BindView(R.id.rl)
    RecyclerView rl;

    private MyQuickAdapter<LwwlListMoudle.DataBean.ItemsBean> adapter;
    /**
     * Holds only the most recent page from the server, not the full list on screen. Later pages
     * reach the adapter through addData.
     */
    private List<LwwlListMoudle.DataBean.ItemsBean> mworkList = new ArrayList();
    private LoadMoreUtils utils;
    /**
     * Sent with every request, and also decides in initAdapter whether the adapter is created or
     * appended to.
     */
    private int pageIndex = 1;
    private String Url = "";
    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.works_fragment;
    }
    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
    public static SendGiftFragment newInstance() {
        SendGiftFragment fragment = new SendGiftFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Url = Api.mysendvotelist;
        utils = new LoadMoreUtils(pageIndex);


    }

    @Override
    protected void initData() {
        rl.setLayoutManager(new LinearLayoutManager(activity));
        getData();
    }


    private void initAdapter(){

        // Page 1 creates the adapter bound to the first page's list and sets an empty view with
        // the text "暂无送礼记录". If page 1 returns an empty list, that empty view is what the user
        // sees.
        if (pageIndex==1){
            adapter = new MyQuickAdapter<LwwlListMoudle.DataBean.ItemsBean>(R.layout.sendvote_item,mworkList) {
                @Override
                protected void convert(BaseViewHolder helper, LwwlListMoudle.DataBean.ItemsBean item) {
                    super.convert(helper, item);
                    helper.setText(R.id.name,item.getNickName());
                    // Example: a gift name with a vote count of 3 is shown as the name followed by
                    // "x3".
                    helper.setText(R.id.giftname,item.getGiftName()+"x"+item.getVoteCount());
                    helper.setText(R.id.time,item.getLogTime());
                    ImageView gifticon = helper.getView(R.id.gifticon);
                    Glide.with(activity)
                            .load(item.getImg())
                            .into(gifticon);
                }
            };
            this.rl.setAdapter(adapter);
            View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.msglist_empty,null);
            TextView txt = view.findViewById(R.id.empty_txt);
            txt.setText("暂无送礼记录");
            adapter.setEmptyView(view);

        }else {
            // For page 2 and later, a non-empty page is appended to the adapter's data. An empty
            // page adds nothing.
            if (mworkList.size()!=0){
                adapter.addData(mworkList);
            }
        }
        // Runs after every page, passing the page just received. The callback's page number is
        // written to pageIndex before getData reads it.
        utils.loadMore(adapter, rl, mworkList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();
            }
        });


    }

    private void getData()
    {
         // The body is built from the current pageIndex, so the page number must be updated before
         // this call, as the load-more callback does.
         String json = GsonUtils.toJson(new VoteBean(0,pageIndex,10));
        OkGo.<String>post(Url)
                .headers("Authorization",Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            LwwlListMoudle moudle = GsonUtils.fromJson(body, LwwlListMoudle.class);
                            if(moudle.isSuccess())
                            {

                                // A null item list changes nothing. On page 1 this means no
                                // adapter and no empty view are created.
                                if(moudle.getData().getItems()!=null)
                                {
                                    mworkList = moudle.getData().getItems();
                                    initAdapter();

                                }

                            }
                        }catch (Exception ex){
                            // A parse error or a null data object lands here and shows a
                            // load-failure toast. A reply with success false shows nothing.
                            toast("数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
