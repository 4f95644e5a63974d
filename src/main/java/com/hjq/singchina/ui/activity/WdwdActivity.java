/*
 * Shows a paged list of the user's questions or answers in a RecyclerView, chosen by the "type"
 * intent extra. initView sets the title and starts the first request. getData posts the query for
 * the current pageIndex and hands the parsed page to initAdapter. initAdapter builds the adapter
 * on page 1 and appends on later pages, then registers a callback with LoadMoreUtils that stores
 * the requested page in pageIndex and calls getData again. pageIndex is the state that links each
 * request to the adapter branch, so it must be set before getData runs.
 */
package com.hjq.singchina.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.FoundAskListBean;
import com.hjq.singchina.http.model.QaMainMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WdwdActivity extends MyActivity {


    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.title)
    TextView title;
    /**
     * Page to request next. It starts at 1 and is overwritten by the load-more callback before
     * each further request; initAdapter reads it to choose between building and appending.
     */
    private int pageIndex = 1;
    private   MyQuickAdapter<QaMainMoudle.DataBean> qaAdapter;
    private List<QaMainMoudle.DataBean> qaList = new ArrayList<>();
    private LoadMoreUtils utils;
    /**
     * Sent as qaType in every request body and also used to pick the screen title.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdwd;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // Any value other than "ask" gets the answers title, which convert later checks to blank
        // the status label.
        if (type.equals("ask")) {
            title.setText("我的问答");
        } else {
            title.setText("我的回答");
        }
        rl.setLayoutManager(new LinearLayoutManager(this));
        // Created once with the starting page and reused by every later initAdapter call.
        utils = new LoadMoreUtils(pageIndex);
        getData();

    }

    @Override
    protected void initData() {


    }
    private void getData() {
        // The dialog is hidden in both onSuccess and onError, so each finished request closes it.
        showDialog();
        FoundAskListBean bean=new FoundAskListBean();
        FoundAskListBean.QueryBean queryBean=new FoundAskListBean.QueryBean();
        // The body has an empty keyword, the type from the intent, a fixed page size of 10 and the
        // page read from pageIndex at call time; after the callback sets pageIndex to 2, the
        // request asks for the second block of 10 rows.
        queryBean.setKeyword("");
        queryBean.setQaType(type);
        bean.setQuery(queryBean);
        bean.setPage(pageIndex);
        bean.setPageSize(10);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.qamine).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    QaMainMoudle qaMainMoudle = GsonUtils.fromJson(s, QaMainMoudle.class);
                    // qaList holds only this response's page, not the running total. initAdapter
                    // treats it as the whole list on page 1 and as the rows to append after that.
                    qaList = qaMainMoudle.getData();
                    initAdapter();
                }catch (Exception e){
                    qaList = new ArrayList<>();
                    initAdapter();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request does no adapter work, so the list stays as it was and no empty
                // view is added.
                super.onError(call, response, e);
                hideDialog();
            }
        });

    }
    private void initAdapter() {

        // Page 1 replaces the adapter with one backed by this page's list. Later pages append to
        // the existing adapter, which depends on page 1 having created it.
        if (pageIndex == 1) {
            qaAdapter = new MyQuickAdapter<QaMainMoudle.DataBean>(R.layout.wd_item, qaList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, QaMainMoudle.DataBean resultTableBean) {
                    super.convert(baseViewHolder, resultTableBean);
                    baseViewHolder.setText(R.id.title,resultTableBean.getTitle());
                    baseViewHolder.setText(R.id.content, resultTableBean.getPartContent());
                    baseViewHolder.setText(R.id.time,resultTableBean.getCreateTime());
                    // The status label depends on the title set in initView. Only the answers
                    // title contains this text, so the answered or unanswered status shows only in
                    // the questions view.
                    if (title.getText().toString().contains("回答")){
                        baseViewHolder.setText(R.id.status, "");
                    }else {
                        baseViewHolder.setText(R.id.status, resultTableBean.isIsAnswer() ? "已解答" : "未解答");
                    }
                    baseViewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row opens the detail screen for its topic id.
                            WdxqActivity.GoWdxqActivity(WdwdActivity.this,resultTableBean.getTopicId());
                        }
                    });
                }
            };
            rl.setAdapter(qaAdapter);
            // The empty view is inflated without a parent and attached to each new page-1 adapter.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView imageView = view.findViewById(R.id.msglist_empty_icon);
            TextView textView = view.findViewById(R.id.empty_txt);
            imageView.setImageResource(R.mipmap.backempty);
            textView.setText("暂无记录");
            qaAdapter.setEmptyView(view);
        } else {
            // An empty later page adds nothing, but qaList is still passed to loadMore below in
            // either case.
            if (qaList.size() != 0) {
                qaAdapter.addData(qaList);
            }
        }
        // Runs after every successful response, including ones that failed to parse. The callback
        // stores the page it is asked for and fetches it, which leads back here through onSuccess.
        utils.loadMore(qaAdapter, rl, qaList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();
            }
        });
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
