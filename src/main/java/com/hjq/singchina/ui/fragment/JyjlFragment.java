/*
 * Loads a user's transaction records of one type, ten per page, and shows them in a sectioned
 * list, inserting a month header before the first record of each month not yet seen. getData
 * requests page pageIndex; its reply fills nedList with that page's headers and records, and
 * initAdapter either builds the adapter on page 1 or appends nedList. LoadMoreUtils then calls
 * back with the next page number, which sets pageIndex and calls getData again.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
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

/**
 * One tab of the transaction records: type 1 consumption, 2 recharge (sent as the order list's
 * status). Records come ten per page, with a month header before the first record of each month.
 */
public class JyjlFragment extends MyFragment<MyActivity> {

    private RecyclerView rl;
    private int type;
    /**
     * Page being requested; it starts at 1 and is set from the load-more callback.
     */
    private int pageIndex = 1;
    /**
     * Backing list of the adapter from page 1 on.
     */
    private final List<LyjlSectionBean> mlist = new ArrayList<>();
    /**
     * Rows of the latest reply only, cleared on each reply.
     */
    private final List<LyjlSectionBean> nedList = new ArrayList<>();
    /** Months that already have a header, across pages. */
    private final List<String> rqList = new ArrayList<>();
    private JyjlSectionAdapter sectionAdapter;
    /**
     * Created with the starting page, before any request.
     */
    private LoadMoreUtils utils;

    public static JyjlFragment newInstance(int type) {
        JyjlFragment fragment = new JyjlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jyjl;
    }

    @Override
    protected void initView() {
        // Missing arguments or a missing key fall back to type 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {
        getData();
    }

    /** Requests page pageIndex. */
    private void getData() {
        JyjlListBean bean = new JyjlListBean();
        // Ten records per page; the type goes as the status string.
        bean.setLimit(10);
        bean.setStatus(String.valueOf(type));
        bean.setPage(pageIndex);
        OkGo.<String>post(Api.orderlist)
                .headers("Authorization", Api.getHeads())
                .upJson(GsonUtils.toJson(bean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Cleared first, so rows of the previous page never reach initAdapter
                        // again.
                        nedList.clear();
                        JyjlListMoudle moudle = GsonUtils.fromJson(s, JyjlListMoudle.class);
                        // An unsuccessful reply or one without items leaves the list and load-more
                        // untouched.
                        if (moudle == null || !moudle.isSuccess() || moudle.getData().getItems() == null) {
                            return;
                        }
                        for (JyjlListMoudle.DataBean.ItemsBean item : moudle.getData().getItems()) {
                            // The year and month are joined into the header text, which is also
                            // the key checked against rqList.
                            String month = item.getInvoiceYear() + "年" + item.getInvoiceMonth() + "月";
                            // rqList spans pages, so a month continuing on the next page gets no
                            // second header.
                            if (!rqList.contains(month)) {
                                rqList.add(month);
                                nedList.add(new LyjlSectionBean(true, month));
                            }
                            nedList.add(new LyjlSectionBean(item));
                        }
                        initAdapter();
                    }
                });
    }

    /** Page 1 builds the adapter; later pages are appended. */
    private void initAdapter() {
        // Page 1 creates the adapter over mlist and sets up the empty and load-more views.
        if (pageIndex == 1) {
            mlist.addAll(nedList);
            sectionAdapter = new JyjlSectionAdapter(getActivity(), R.layout.zd_zi_item, R.layout.zd_fu_item, mlist, type);
            rl.setAdapter(sectionAdapter);
            // Shown while the adapter holds no rows.
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ((TextView) empty.findViewById(R.id.empty_txt)).setText("暂无记录");
            sectionAdapter.setEmptyView(empty);
            sectionAdapter.setLoadMoreView(new CustomLoadMoreView());
        } else if (!nedList.isEmpty()) {
            sectionAdapter.addData(new ArrayList<>(nedList));
        }
        // Called after every page, with that page's rows; the callback's page number becomes
        // pageIndex for the next request.
        utils.loadMore(sectionAdapter, rl, nedList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();
            }
        });
    }
}
