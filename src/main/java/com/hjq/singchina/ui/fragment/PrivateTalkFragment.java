/*
 * Shows private conversation entries as a paged list inside MsgNoticeActivity, with
 * pull-to-refresh. initView creates the page tracker and sets up the refresh header, and initData
 * fires the first getdata request. Each successful response replaces mlist and hands it to
 * initAdapter. On page 1 initAdapter builds a fresh adapter and empty view; on later pages it
 * appends to the existing adapter. Paging runs through LoadMoreUtils, whose callback writes the
 * page number into pageIndex before calling getdata again. pageIndex is therefore the state that
 * both the request and the adapter logic depend on.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.PrivateTalkListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.PrivateMsgActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.MyHeaderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateTalkFragment extends MyFragment<MsgNoticeActivity> {
    /**
     * Page number sent with each request, starting at 1. initAdapter also reads it: 1 builds a new
     * adapter, and any other value appends to the current one.
     */
    private int pageIndex = 1;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Rebuilt whenever paging restarts at page 1, so its page tracking starts over together with
     * pageIndex.
     */
    private LoadMoreUtils utils;
    private MyQuickAdapter<PrivateTalkListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    /**
     * Reassigned to each response's page of rows rather than extended, so it holds only the latest
     * page.
     */
    private List<PrivateTalkListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    public static PrivateTalkFragment newInstance(String url) {
        PrivateTalkFragment fragment = new PrivateTalkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privatetalk;
    }


    @Override
    protected void initView() {
        // Starts the load-more tracker at the same page as pageIndex, which is 1.
        utils = new LoadMoreUtils(pageIndex);
        initRefresh();
    }

    @Override
    protected void initData() {
        getdata();
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {
            @Override
            public void dropDown() {

            }
        }));
        // Lets the header be pulled to twice its height. The refresh layout's own load-more is
        // switched off, and paging is driven by utils.loadMore on the RecyclerView instead.
        refresh.setHeaderMaxDragRate(2f);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging. Resetting pageIndex to 1 makes initAdapter
                // build a new adapter instead of appending, and a fresh LoadMoreUtils starts from
                // page 1 as well.
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getdata();
                ConfigUtil.ChangePrivateNum();
            }
        });
    }

    /**
     * Sends a JSON body with an asmName string and paging (page pageIndex, 10 rows) to
     * Api.startLive, with the Authorization header from Api.getHeads().
     */
    private void getdata() {
        showDialog();
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("消息通知_私信列表");
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPageSize(10);
        bean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(bean);
        PostRequest postRequest = OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json);
        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog and the refresh animation are closed before parsing, so both end even
                // when the body cannot be parsed or reports failure.
                hideDialog();
                refresh.finishRefresh();
                try {
                    PrivateTalkListMoudle moudle = GsonUtils.fromJson(s, PrivateTalkListMoudle.class);
                    if (moudle.isSuccess()) {
                        // A null table ends handling without touching the adapter, so the rows
                        // already shown stay. A parse error or a null nested object is swallowed
                        // by the catch below, with the same effect.
                        if (moudle.getResult().getResultData().getResultTable() == null) {
                            return;
                        }
                        mlist = moudle.getResult().getResultData().getResultTable();
                        initAdapter();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors only close the dialog and the refresh animation; pageIndex keeps its
                // value.
                hideDialog();
                refresh.finishRefresh();
            }
        });
    }

    private void initAdapter() {
        // Page 1 (the first load or a refresh) replaces the adapter. Later pages are appended only
        // when the response had rows.
        if (pageIndex == 1) {
            rl.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new MyQuickAdapter<PrivateTalkListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.privatetalk_rl_item, mlist) {
                @Override
                protected void convert(BaseViewHolder holder, PrivateTalkListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                    super.convert(holder, item);
                    ImageView tx = holder.getView(R.id.tx);
                    Glide.with(getActivity()).load(item.getAvatar()).into(tx);
                    holder.setText(R.id.name, item.getNickName());
                    // The send time string is turned into milliseconds by TimeUtils.string2Millis
                    // and formatted by Wan.getNewChatTime. Rows without a sendTime skip this step.
                    if (!StringUtils.isEmpty(item.getSendTime())) {
                        holder.setText(R.id.time, Wan.getNewChatTime(TimeUtils.string2Millis(item.getSendTime())));
                    }
                    holder.setText(R.id.neirong, item.getMessage());
                    SuperTextView unreadNum = holder.getView(R.id.unread_num);
                    // The badge appears only for a positive count and is hidden for 0 or below.
                    if (item.getCnt()>0){
                        unreadNum.setVisibility(View.VISIBLE);
                        unreadNum.setText(item.getCnt()+"");
                    }else {
                        unreadNum.setVisibility(View.GONE);
                    }
                    RelativeLayout relativeLayout = holder.getView(R.id.rl);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening a conversation with unread messages subtracts its count from
                            // the total stored under MSGPRIVATE_LETTER. It then zeroes the item
                            // and redraws only that row, which hides the badge. Example: stored
                            // total 7 and cnt 3 leave 4 stored.
                            if (item.getCnt()>0){
                                SPUtils.getInstance().put("MSGPRIVATE_LETTER",
                                        SPUtils.getInstance().getInt("MSGPRIVATE_LETTER") - item.getCnt());
                                item.setCnt(0);
                                adapter.notifyItemChanged(holder.getAdapterPosition());
                            }
                            PrivateMsgActivity.gotoPrivateMsgActivity(getActivity(),item.getAccountId(),item.getNickName());
                        }
                    });
                }
            };
            rl.setAdapter(adapter);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(emptyView);
        } else if (mlist.size() != 0) {
            adapter.addData(mlist);
        }
        // Runs after every page, whether it was new or appended. LoadMoreUtils calls back with a
        // page index, which is stored before fetching. Example: index 2 gives pageIndex 2, so the
        // next initAdapter call appends the rows.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int index) {
                pageIndex = index;
                getdata();
            }
        });
    }
}
