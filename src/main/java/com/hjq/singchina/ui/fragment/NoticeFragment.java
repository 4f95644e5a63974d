/*
 * Loads the notice list page by page and shows it in a RecyclerView inside MsgNoticeActivity.
 * initView creates the LoadMoreUtils and the pull-to-refresh header, and initData makes the first
 * request. getdata posts a page request; a successful reply replaces mlist and passes it to
 * initAdapter, which builds the adapter for page 1 or appends for later pages. LoadMoreUtils then
 * drives further pages by calling back with a page number, which sets pageIndex and calls getdata
 * again. Pull-to-refresh restarts from page 1.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.TongzhiListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.MyHeaderView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeFragment extends MyFragment<MsgNoticeActivity> {


    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyQuickAdapter<TongzhiListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    /**
     * Page to request next. A value of 1 means the list is rebuilt rather than appended to.
     */
    private int pageIndex = 1;
    private LoadMoreUtils utils;
    /**
     * Holds only the rows of the latest reply, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<TongzhiListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    public static NoticeFragment newInstance(String url) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // Created after view binding so paging starts from page 1. It is recreated on each refresh
        // so its paging restarts too.
        utils = new LoadMoreUtils(pageIndex);
        initRefresh();
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {
            @Override
            public void dropDown() {
            }
        }));
        // Load-more on the refresh layout is turned off because LoadMoreUtils handles paging on
        // the adapter.
        refresh.setHeaderMaxDragRate(2);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 so initAdapter rebuilds the adapter instead of appending to the
                // old rows.
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getdata();
            }
        });
    }

    @Override
    protected void initData() {
        getdata();
    }

    private void getdata() {
        showDialog();
        OtherInfoBean infoBean = new OtherInfoBean();
        infoBean.setAsmName("消息通知_通知列表");
        OtherInfoBean.ParamDataBean paramData = new OtherInfoBean.ParamDataBean();
        // Requests ten rows for the current page, e.g. pageIndex 3 asks for rows 21 to 30.
        paramData.setPage(pageIndex);
        paramData.setLimit(10);
        infoBean.setParamData(paramData);
        String json = GsonUtils.toJson(infoBean);
        // The server operation is chosen by the asmName in the JSON body, and the Authorization
        // header comes from Api.getHeads().
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog and the refresh indicator are closed before parsing, so they
                        // end even if the reply is rejected or unreadable.
                        hideDialog();
                        refresh.finishRefresh();
                        // Any exception while parsing or binding is caught and ignored, so the
                        // list stays as it was.
                        try{
                            TongzhiListMoudle tongzhiListMoudle = GsonUtils.fromJson(s, TongzhiListMoudle.class);
                            if (tongzhiListMoudle.isSuccess()){
                                // A null table leaves mlist and the adapter unchanged. A non-null
                                // table, even an empty one, is handed to initAdapter.
                                if (tongzhiListMoudle.getResult().getResultData().getResultTable() != null){
                                    mlist =  tongzhiListMoudle.getResult().getResultData().getResultTable();
                                    initAdapter();
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        refresh.finishRefresh();
                    }
                });
    }

    private void initAdapter() {
        // On page 1 a new layout manager and adapter are created over mlist, dropping earlier
        // rows. On later pages rows are appended, and an empty page adds nothing.
        if (pageIndex == 1) {
            rl.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new MyQuickAdapter<TongzhiListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.notice_rl_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, TongzhiListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                    super.convert(helper, item);
                    LinearLayout tongzhiLl = helper.getView(R.id.tongzhi_ll);
                    tongzhiLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls ConfigUtil.ChangePrivateNum before opening the notice in
                            // WebActivity with its url and message id.
                            ConfigUtil.ChangePrivateNum();
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("webUrl",item.getNoticeUrl());
                            intent.putExtra("newsId",item.getMessageId());
                            startActivity(intent);
                        }
                    });
                    helper.setText(R.id.notice_time,item.getCreateTime());
                    helper.setText(R.id.notice_title,item.getTitle());
                    ImageView iconIv = helper.getView(R.id.msg_fm);
                    TextView jianjie = helper.getView(R.id.jianjie);
                    // Rows without imgUrl show the content text and hide the image. Otherwise the
                    // image is loaded from noticeImageUrl and the text is hidden.
                    if (StringUtils.isEmpty(item.getImgUrl())){
                        iconIv.setVisibility(View.GONE);
                        jianjie.setVisibility(View.VISIBLE);
                        jianjie.setText(item.getContent());
                    }else {
                        iconIv.setVisibility(View.VISIBLE);
                        jianjie.setVisibility(View.GONE);
                        Glide.with(getActivity()).load(item.getNoticeImageUrl()).into(iconIv);
                    }
                }
            };

            rl.setAdapter(adapter);

            // Shown by the adapter whenever its data is empty.
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(empty);
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Paging is registered again after each reply. The callback sets pageIndex to the page
        // LoadMoreUtils asks for and fetches it, e.g. num 2 appends the second page.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int num) {
                pageIndex = num;
                getdata();
            }
        });

    }
}
