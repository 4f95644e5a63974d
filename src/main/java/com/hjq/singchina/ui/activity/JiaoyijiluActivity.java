/*
 * Shows the signed-in user's transaction records as a paged list, grouped under year-month header
 * rows. getData posts a page request and parses the reply. Its success callback turns the items
 * into header and item rows in nedList, then calls initAdapter. initAdapter shows the first page,
 * appends later pages, and re-arms LoadMoreUtils so that scrolling on calls getData again with the
 * next page number. rqList lives for the whole screen, so header rows are not repeated across
 * pages.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.JyjlSectionAdapter;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.JyjlListBean;
import com.hjq.singchina.http.model.JyjlListMoudle;
import com.hjq.singchina.http.model.LyjlSectionBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JiaoyijiluActivity extends MyActivity {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.title)
    TextView title;
    /**
     * 1-based page number sent to the server; the load-more callback overwrites it before each
     * further request.
     */
    private int pageIndex = 1;
    /**
     * Read from the launch intent (0 when absent) and passed only to the adapter, never to the
     * request.
     */
    private int type = 1;
    /**
     * Every row shown so far; the adapter is built on this list for page 1.
     */
    private List<LyjlSectionBean> mlist = new ArrayList<>();
    /**
     * Rows built from the latest response only; cleared at the start of each successful reply.
     */
    private List<LyjlSectionBean> nedList = new ArrayList<>();
    /**
     * Month labels already given a header row; a month that runs onto the next page gets no second
     * header.
     */
    private List<String> rqList = new ArrayList<>();
    private LoadMoreUtils utils;
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, JiaoyijiluActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhangdan_list;
    }

    @Override
    protected void initView() {
        // Overwrites the field's default of 1 with the extra, which falls back to 0 when the
        // caller did not use start().
        type = getIntent().getIntExtra("type",0);
        title.setText("交易记录");
        // LoadMoreUtils is given the starting page here; later page numbers come back through its
        // request callback.
        utils = new LoadMoreUtils(pageIndex);
        rl.setLayoutManager(new LinearLayoutManager(this));
        // Loads page 1 as soon as the views are bound.
        getData();
    }
    private JyjlSectionAdapter sectionAdapter;
    private String json;
    private void getData() {
        JyjlListBean bean = new JyjlListBean();
        // Ten records per page, with status "0" and the current pageIndex, serialized to JSON for
        // the POST body.
        bean.setLimit(10);
        bean.setStatus("0");
        bean.setPage(pageIndex);
        json = GsonUtils.toJson(bean);
        OkGo.post(Api.orderlist)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Cleared before parsing, so a failed or empty reply leaves nedList empty
                        // rather than holding the previous page.
                        nedList.clear();
                        JyjlListMoudle moudle = GsonUtils.fromJson(s,JyjlListMoudle.class);
                        // If the reply is unsuccessful or has no item list, initAdapter is
                        // skipped, so no adapter is built and load-more is not re-armed.
                        if (moudle.isSuccess() && moudle.getData().getItems() != null) {
                            for (int i = 0;i < moudle.getData().getItems().size();i++){
                                // Insert a month header before the first item of each month
                                if (!rqList.contains(moudle.getData().getItems().get(i).getInvoiceYear() + "年" + moudle.getData().getItems().get(i).getInvoiceMonth() + "月" )){
                                    rqList.add(moudle.getData().getItems().get(i).getInvoiceYear() + "年" + moudle.getData().getItems().get(i).getInvoiceMonth() + "月" );
                                    nedList.add(new LyjlSectionBean(true,moudle.getData().getItems().get(i).getInvoiceYear() + "年" + moudle.getData().getItems().get(i).getInvoiceMonth() + "月" ));
                                }
                                nedList.add(new LyjlSectionBean(moudle.getData().getItems().get(i)));
                            }
                            initAdapter();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Hides the loading dialog after the base callback has handled the error;
                        // the list is left as it was.
                        hideDialog();
                    }
                });
    }
    private void initAdapter() {
        // For page 1 the adapter, empty view and load-more footer are set up once; later pages
        // only append rows.
        if (pageIndex == 1){
            for (int i = 0;i < nedList.size();i++){
                mlist.add(nedList.get(i));
            }
            sectionAdapter = new JyjlSectionAdapter(this, R.layout.zd_zi_item, R.layout.zd_fu_item, mlist,type);

            rl.setAdapter(sectionAdapter);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            TextView empty_txt = emptyView.findViewById(R.id.empty_txt);
            empty_txt.setText("暂无记录");
            sectionAdapter.setEmptyView(emptyView);
            sectionAdapter.setLoadMoreView(new CustomLoadMoreView());

        }else if (nedList.size() != 0){
            sectionAdapter.addData(nedList);
        }
        // Runs after every successful reply, passing this page's rows; when more data is wanted
        // the callback stores the new page number and fetches it.
        utils.loadMore(sectionAdapter, rl,nedList , new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                getData();
            }
        });
    }
    @Override
    protected void initData() {

    }

    @OnClick(R.id.cha_write)
    public void onClick() {
        finish();
    }
}
