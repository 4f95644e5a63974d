/*
 * Shows one paged list on the message notice screen: followed accounts, fans, or one kind of
 * message, chosen by the msgType argument. initView reads the type and picks the row layout, and
 * initData starts getdata. getdata posts a page request and turns the reply into MsgListBean rows.
 * initAdapter then builds the adapter on page 1 or appends rows on later pages, and registers the
 * load-more hook that sets pageIndex to the page it is given and calls getdata again. Rows are
 * drawn by loadFansList for type 4 and by loadOtherMsgList for every other type; their click
 * handlers mark rows read, follow or unfollow, or open another screen.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AttentionListMoudle;
import com.hjq.singchina.http.model.FansListMoudle;
import com.hjq.singchina.http.model.MsgListBean;
import com.hjq.singchina.http.model.MsgListMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.WdxqActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MsgListFragment extends MyFragment<MsgNoticeActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Page number sent with each request, starting at 1. The load-more callback overwrites it.
     * initAdapter treats a value of 1 as a first load that builds a new adapter, and any other
     * value as a page to append.
     */
    private int pageIndex = 1;
    //关于我的、评论、点赞、转发、粉丝、免费礼物、付费礼物、问大家

    private MyQuickAdapter<MsgListBean> adapter;
    /**
     * Created once in initView with the starting page, and reused on every initAdapter call to
     * hook load-more onto the adapter and the latest rows.
     */
    private LoadMoreUtils utils;
    private int msgType = 0;//0是关注列表，4是粉丝列表，剩下的是其他信息
    private boolean IsFansFragment = false;//是粉丝列表

    /**
     * initView reads the type back from this bundle under the key msgType, so the fragment needs
     * to be created through this method.
     */
    public static MsgListFragment newInstance(int type) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }

    /**
     * Set in initView and read only when initAdapter builds the adapter on page 1, so it is in
     * place before the first reply arrives.
     */
    private int layoutId;

    @Override
    protected void initView() {
        // Type 4 is the only value that switches to the fans layout and binder; every other value,
        // including unknown ones, uses the message layout.
        msgType = getArguments().getInt("msgType");
        if (msgType != 4) {
            IsFansFragment = false;
            layoutId = R.layout.msglist_item;
        } else {
            IsFansFragment = true;
            layoutId = R.layout.fanslist_item;
        }

        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {
        getdata();
    }

    /**
     * Holds only the rows of the latest response. It is replaced with a new list at the start of
     * every successful callback.
     */
    private List<MsgListBean> MsgListBeanList = new ArrayList<>();

    /**
     * Builds the request for the current pageIndex with 10 rows per page and posts it; the request
     * name depends on whether the type is 0, 4 or anything else. For example, msgType 2 sends the
     * name 消息通知_查看指定类型消息 with msgType LIKE and page equal to pageIndex. The loading dialog shown
     * here is hidden in both onSuccess and onError.
     */
    private void getdata() {
        showDialog();
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        if (msgType == 0) {
            otherInfoBean.setAsmName("消息通知_关注列表");
        } else if (msgType == 4) {
            otherInfoBean.setAsmName("消息通知_查看粉丝列表");
        } else {
            otherInfoBean.setAsmName("消息通知_查看指定类型消息");
        }
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPageSize(10);
        // Types 0 and 4 set no msgType, and the request name alone tells them apart. Types 1 to 3
        // and 5 to 7 each map to one message kind string, and any other value sends none.
        if (msgType == 1) {
            paramDataBean.setMsgType("COMMENT");
        } else if (msgType == 2) {
            paramDataBean.setMsgType("LIKE");
        } else if (msgType == 3) {
            paramDataBean.setMsgType("TURN");
        } else if (msgType == 4) {

        } else if (msgType == 5) {
            paramDataBean.setMsgType("FREE_GIFT");
        } else if (msgType == 6) {
            paramDataBean.setMsgType("RMB_GIFT");
        } else if (msgType == 7) {
            paramDataBean.setMsgType("QA");
        }
        otherInfoBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(otherInfoBean);
        // Posts the JSON body to Api.startLive with the Authorization header from Api.getHeads;
        // the reply is handled by the callback below.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Log.i("qwer", data);
                        hideDialog();
                        ConfigUtil.ChangePrivateNum();
                        // Parsing and row building run inside this try. If anything throws, the
                        // catch ends the callback, initAdapter is not called, and the list on
                        // screen stays as it was.
                        try {
                            // A new list here means each response replaces the list instead of
                            // adding to it, while the adapter keeps the rows it already holds.
                            MsgListBeanList = new ArrayList<>();
                            // Each branch parses the reply with the model class for its type and
                            // copies every table entry into one MsgListBean, keeping the server
                            // order.
                            if (msgType == 0) {
                                AttentionListMoudle attentionListMoudle = GsonUtils.fromJson(data, AttentionListMoudle.class);
                                for (int i = 0; i < attentionListMoudle.getResult().getResultData().getResultTable().size(); i++) {
                                    MsgListBean msgListBean = new MsgListBean();
                                    msgListBean.setAvaTx(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getAvatar());
                                    msgListBean.setFengmian(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getImgUrl());
                                    msgListBean.setAccountId(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getAccountId());
                                    msgListBean.setMsgText(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getPText());
                                    msgListBean.setMsgTime(Wan.getNewChatTime(TimeUtils.string2Millis(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getSendTime())));
                                    msgListBean.setNickName(attentionListMoudle.getResult().getResultData().getResultTable().get(i).getNickName());
                                    // isRead 0 marks the row unread, so loadOtherMsgList shows the
                                    // red dot; any other number counts as read.
                                    if (attentionListMoudle.getResult().getResultData().getResultTable().get(i).getIsRead() == 0) {
                                        msgListBean.setRead(false);
                                    } else {
                                        msgListBean.setRead(true);
                                    }
                                    MsgListBeanList.add(msgListBean);
                                }
                            } else if (msgType == 4) {//粉丝列表
                                FansListMoudle fansListMoudle = GsonUtils.fromJson(data, FansListMoudle.class);
                                for (int i = 0; i < fansListMoudle.getResult().getResultData().getResultTable().size(); i++) {
                                    MsgListBean msgListBean = new MsgListBean();
                                    msgListBean.setAvaTx(fansListMoudle.getResult().getResultData().getResultTable().get(i).getAvatar());
                                    // Fan rows carry the follow notice in the time text: a
                                    // formatted time T becomes T, two spaces, then 关注了你. IsFollow
                                    // is kept for the follow button, and no cover or message text
                                    // is set.
                                    msgListBean.setMsgTime(Wan.getNewChatTime(TimeUtils.string2Millis(fansListMoudle.getResult().getResultData().getResultTable().get(i).getCreateTime())) + "  关注了你");
                                    msgListBean.setNickName(fansListMoudle.getResult().getResultData().getResultTable().get(i).getNickName());
                                    msgListBean.setIsFollow(fansListMoudle.getResult().getResultData().getResultTable().get(i).getIsFollow());
                                    msgListBean.setAccountId(fansListMoudle.getResult().getResultData().getResultTable().get(i).getAccountId());
                                    MsgListBeanList.add(msgListBean);
                                }
                            } else {//其他列表
                                MsgListMoudle msgListMoudle = GsonUtils.fromJson(data, MsgListMoudle.class);
                                for (int i = 0; i < msgListMoudle.getResult().getResultData().getResultTable().size(); i++) {
                                    MsgListBean msgListBean = new MsgListBean();
                                    msgListBean.setEventId(msgListMoudle.getResult().getResultData().getResultTable().get(i).getEventId());
                                    msgListBean.setAvaTx(msgListMoudle.getResult().getResultData().getResultTable().get(i).getSenderAvatar());
                                    msgListBean.setFengmian(msgListMoudle.getResult().getResultData().getResultTable().get(i).getMsgImg());
                                    msgListBean.setMsgText(msgListMoudle.getResult().getResultData().getResultTable().get(i).getMsgContent());
                                    // When the entry has target content, that content is joined to
                                    // the formatted send time with two spaces, so the time line
                                    // shows both; otherwise the line shows the time alone.
                                    if (!StringUtils.isEmpty(msgListMoudle.getResult().getResultData().getResultTable().get(i).getMsgTargetContent())) {
                                        msgListBean.setMsgTime(Wan.getNewChatTime(TimeUtils.string2Millis(msgListMoudle.getResult().getResultData().getResultTable().get(i).getSendTime())) + "  " + msgListMoudle.getResult().getResultData().getResultTable().get(i).getMsgTargetContent());
                                    } else {
                                        msgListBean.setMsgTime(Wan.getNewChatTime(TimeUtils.string2Millis(msgListMoudle.getResult().getResultData().getResultTable().get(i).getSendTime())));
                                    }
                                    msgListBean.setNickName(msgListMoudle.getResult().getResultData().getResultTable().get(i).getSenderNickName());
                                    if (!msgListMoudle.getResult().getResultData().getResultTable().get(i).isIsRead()) {
                                        msgListBean.setRead(false);
                                    } else {
                                        msgListBean.setRead(true);
                                    }
                                    MsgListBeanList.add(msgListBean);
                                }
                            }
                            // Runs only after every row of this reply has been built, so a page is
                            // either shown whole or not at all.
                            initAdapter();
                        } catch (Exception e) {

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
        // Page 1 sets up the list from scratch: a new layout manager, a new adapter holding this
        // reply's rows, and the empty view shown when there are none. Any later page relies on the
        // adapter from page 1 already existing and appends to it.
        if (pageIndex == 1) {
            rl.setLayoutManager(new LinearLayoutManager(getActivity()));
            // convert picks the binder from IsFansFragment, so one adapter class serves both row
            // layouts.
            adapter = new MyQuickAdapter<MsgListBean>(layoutId, MsgListBeanList) {
                @Override
                protected void convert(BaseViewHolder helper, MsgListBean item) {
                    super.convert(helper, item);
                    if (!IsFansFragment) {
                        loadOtherMsgList(helper, item);
                    } else {
                        loadFansList(helper, item);
                    }
                }
            };
            rl.setAdapter(adapter);
            View epmty = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(epmty);
        } else {
            // An empty page adds nothing; later pages reach the screen only through this addData
            // call.
            if (MsgListBeanList.size() != 0) {
                adapter.addData(MsgListBeanList);
            }
        }
        // Called after every reply, first or later, with the rows just received. The callback
        // stores the page number it is given and runs getdata again, which leads back here.
        utils.loadMore(adapter, rl, MsgListBeanList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageInde) {
                pageIndex = pageInde;
                getdata();
            }
        });
    }

    /**
     * Binds a fan row: avatar, nickname and time text, plus a follow button whose look and click
     * target depend on the row's isFollow. Tapping the row marks it read, redraws it and opens
     * that account's personal page.
     */
    private void loadFansList(BaseViewHolder helper, MsgListBean item) {
        RelativeLayout fensirl = helper.getView(R.id.fensi_rl);
        fensirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setRead(true);
                adapter.notifyItemChanged(helper.getAdapterPosition());
                PersonalHomepageActivity.GoPerHomeActivity(getActivity(), item.getAccountId());
            }
        });
        SuperTextView attention = helper.getView(R.id.attention);
        CircularImageView userimg = helper.getView(R.id.userimg);
        Glide.with(getActivity()).load(item.getAvaTx()).into(userimg);
        helper.setText(R.id.username, item.getNickName());
        helper.setText(R.id.msg_time, item.getMsgTime());
        // Only 0 counts as not followed; any other value shows the followed style.
        if (item.getIsFollow() == 0) {//未关注
            attention.setSolid(Color.parseColor("#FFD78A"));
            attention.setText("关注");
            attention.setTextColor(Color.parseColor("#262020"));
        } else {
            attention.setSolid(Color.parseColor("#33FEFFFE"));
            attention.setText("已关注");
            attention.setTextColor(Color.WHITE);
        }
        // The url is picked from the state at click time: 0 posts to the add url, any other value
        // to the cancel url. Attention flips the stored state only after success, and the row is
        // then redrawn through this binder.
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsFollow() == 0) {
                    Attention(item.getAccountId(), item.getIsFollow(), helper.getAdapterPosition(), Api.userflow_Add);
                } else {
                    Attention(item.getAccountId(), item.getIsFollow(), helper.getAdapterPosition(), Api.userflow_cancle);
                }
            }
        });
    }

    /**
     * Posts a follow or unfollow for accountId to url. isflow is the state at click
     * time. On success the stored row at po is flipped from that value and redrawn; an error
     * changes nothing.
     */
    private void Attention(String accountId, int isflow, int po, String url) {
        // The body is one JSON object whose flowAccountId field holds accountId.
        String json = "{\"flowAccountId\": \"" + accountId + "\"}";
        OkGo.<String>post(url)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (isflow == 0) {
                            adapter.getData().get(po).setIsFollow(1);
                        } else {
                            adapter.getData().get(po).setIsFollow(0);
                        }
                        adapter.notifyItemChanged(po);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Binds a message row for every type except 4. The red dot shows only while the row is unread,
     * and the cover image is hidden when the cover URL is null or empty, otherwise loaded with
     * Glide.
     */
    private void loadOtherMsgList(BaseViewHolder helper, MsgListBean item) {
        ImageView redpoint = helper.getView(R.id.redpoint);
        if (item.isRead()) {
            redpoint.setVisibility(View.GONE);
        } else {
            redpoint.setVisibility(View.VISIBLE);
        }
        ImageView msg_fengmian = helper.getView(R.id.msg_fengmian);
        if (StringUtils.isEmpty(item.getFengmian())) {
            msg_fengmian.setVisibility(View.GONE);
        } else {
            msg_fengmian.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(item.getFengmian()).into(msg_fengmian);
        }
        ImageView userimg = helper.getView(R.id.userimg);
        Glide.with(getActivity()).load(item.getAvaTx()).into(userimg);
        helper.setText(R.id.username, item.getNickName());
        helper.setText(R.id.msgtxt, item.getMsgText());
        helper.setText(R.id.msg_time, item.getMsgTime());
        RelativeLayout parent_rl = helper.getView(R.id.parent_rl);
        // Marks the row read and redraws it before leaving. Type 0 opens the account page, type 7
        // opens WdxqActivity with the eventId, and every other type opens ShortVideoListActivity
        // with eventId passed as songId along with accountId.
        parent_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setRead(true);
                adapter.notifyItemChanged(helper.getAdapterPosition());
                if (msgType == 0) {//关注
                    PersonalHomepageActivity.GoPerHomeActivity(getActivity(), item.getAccountId());
                } else if (msgType == 7) {//问大家的
                    WdxqActivity.GoWdxqActivity(getActivity(), item.getEventId());
                } else {//去作品列表
                    Intent intent = new Intent(getActivity(), ShortVideoListActivity.class);
                    intent.putExtra("songId", item.getEventId());
                    intent.putExtra("accountId", item.getAccountId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
