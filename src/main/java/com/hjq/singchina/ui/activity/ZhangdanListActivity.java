/*
 * Shows a paged list of records grouped under year-month headers, in one of two modes chosen by
 * the "type" extra that start() puts on the intent. initView picks the title and endpoint, then
 * requests the first page. getData posts a JSON request and, on success, turns the rows into
 * header and item sections in nedList. initAdapter then either builds the adapter over mlist for
 * page 1 or appends the new sections. The load-more callback registered in initAdapter writes the
 * next page number into pageIndex and calls getData again, so every page follows the same path.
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
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SectionAdapter;
import com.hjq.singchina.http.model.ZhangdanListBean;
import com.hjq.singchina.http.model.ZhangdanListMoudle;
import com.hjq.singchina.http.model.ZhangdanSectionBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhangdanListActivity extends MyActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Created in initView with the starting page number and handed the adapter again after every
     * loaded page.
     */
    private LoadMoreUtils utils;
    private int pageIndex = 1;
    private String json;
    private SectionAdapter sectionAdapter;
    private List<ZhangdanSectionBean> mlist = new ArrayList<>();
    private String url;
    /**
     * Month labels that already have a header, kept across pages so a month split over two pages
     * gets only one header.
     */
    private List<String> rqList = new ArrayList<>();
    /**
     * Sections built from the latest response only; cleared at the start of each success callback.
     */
    private List<ZhangdanSectionBean> nedList = new ArrayList<>();
    private int type = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ZhangdanListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhangdan_list;
    }

    @Override
    protected void initView() {
        // A missing extra yields 0, which takes the second mode; only type 1 sets url.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setText("账单");
            url = Api.startLive;
        } else {
            title.setText("交易记录");
        }
        utils = new LoadMoreUtils(pageIndex);
        rl.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        // Only mode 1 builds a request body; it asks for page pageIndex with 10 rows per page
        // under the bill-list name.
        if (type == 1) {
            ZhangdanListBean bean = new ZhangdanListBean();
            bean.setAsmName("账单列表");
            ZhangdanListBean.ParamDataBean paramDataBean = new ZhangdanListBean.ParamDataBean();
            paramDataBean.setPage(pageIndex);
            paramDataBean.setPageSize(10);
            bean.setParamData(paramDataBean);
            json = GsonUtils.toJson(bean);
        }
        OkGo.post(url).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                nedList.clear();
                ZhangdanListMoudle moudle = GsonUtils.fromJson(body, ZhangdanListMoudle.class);
                if (moudle.isSuccess()) {
                    if (moudle.getResult().getResultData().getResultTable() != null) {
                        for (int q = 0; q < moudle.getResult().getResultData().getResultTable().size(); q++) {
                            // Each row's label is its invoice year and month joined with the year
                            // and month characters, and the first row of a label not yet seen
                            // emits a header before its item. Example: page 1 rows March, March,
                            // February give header March, item, item, header February, item; a
                            // page 2 starting with February adds just the item.
                            if (!rqList.contains(moudle.getResult().getResultData().getResultTable().get(q).getInvoiceYear() + "年" + moudle.getResult().getResultData().getResultTable().get(q).getInvoiceMonth() + "月")) {
                                rqList.add(moudle.getResult().getResultData().getResultTable().get(q).getInvoiceYear() + "年" + moudle.getResult().getResultData().getResultTable().get(q).getInvoiceMonth() + "月");
                                nedList.add(new ZhangdanSectionBean(true, moudle.getResult().getResultData().getResultTable().get(q).getInvoiceYear() + "年" + moudle.getResult().getResultData().getResultTable().get(q).getInvoiceMonth() + "月"));
                            }
                            nedList.add(new ZhangdanSectionBean(moudle.getResult().getResultData().getResultTable().get(q)));
                        }
                        // When the result table is null no adapter work happens, so a first page
                        // without a table leaves the RecyclerView with no adapter or empty view.
                        initAdapter();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    private void initAdapter() {
        // Page 1 copies the sections into mlist, the list the adapter is built on, and sets the
        // empty view shown while that list has no items.
        if (pageIndex == 1) {
            for (int i = 0; i < nedList.size(); i++) {
                mlist.add(nedList.get(i));
            }
            sectionAdapter = new SectionAdapter(this, R.layout.zd_zi_item, R.layout.zd_fu_item, mlist, type);
            rl.setAdapter(sectionAdapter);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            TextView emptyTxt = emptyView.findViewById(R.id.empty_txt);
            emptyTxt.setText("暂无记录");
            sectionAdapter.setLoadMoreView(new CustomLoadMoreView());
            sectionAdapter.setEmptyView(emptyView);
        } else {
            // Later pages pass only non-empty results to the adapter's addData.
            if (nedList.size() != 0) {
                sectionAdapter.addData(nedList);
            }
        }
        // Registered again after each page; the callback stores the requested page index before
        // fetching, because getData reads pageIndex for the request body.
        utils.loadMore(sectionAdapter, rl, nedList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int index) {
                pageIndex = index;
                getData();
            }
        });
    }

    /**
     * Finishes the activity when the bound view is clicked.
     */
    @OnClick(2131296842)
    public void onClick() {
        finish();
    }
}
