/*
 * Shows a paged list of Q&A topics for one account, with pull-to-refresh, an optional add button
 * and a like toggle on each row. initAskRl posts the account id, the current pageIndex and a page
 * size of 10 to the answer endpoint, then hands the parsed page to initAdapter. initAdapter builds
 * a fresh adapter on page 1 and appends on later pages. LoadMoreUtils then calls back with the
 * next page number, which loops into initAskRl again. Pull-to-refresh and the "refreshQaList"
 * event both reset pageIndex and utils to page 1 before reloading. Liking goes through dianzan,
 * which on success patches that row's count and state in the adapter's list and redraws it.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AskListMoudle;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.FoundAskListBean;
import com.hjq.singchina.http.model.QaLikeBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.LargeImgActivity;
import com.hjq.singchina.ui.activity.SendQuestionActivity;
import com.hjq.singchina.ui.activity.WdxqActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeopleAskFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.wd_add)
    ImageView wd_add;
    @BindView(R.id.rl)
    RecyclerView songrl;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Activity activity;
    /**
     * Page requested by the next initAskRl call. A value of 1 rebuilds the list from scratch and
     * any higher value appends rows. The refresh paths reset it to 1, and the load-more callback
     * sets it to the next page.
     */
    private int pageIndex = 1;
    /**
     * Recreated with page 1 on every reset, so its page tracking starts over together with
     * pageIndex.
     */
    private LoadMoreUtils utils;
    private List<AskListMoudle.DataBean> askList = new ArrayList<>();
    private MyQuickAdapter<AskListMoudle.DataBean> askAdapter;
    /**
     * Defaults to true. initView overwrites it from the arguments and hides the add button when it
     * is false.
     */
    private boolean showFloat = true;
    /**
     * Account whose topics are listed. It is read from the arguments in initView and copied into
     * every page query.
     */
    private String AccountId;

    /**
     * Stores both values in the arguments bundle so they survive fragment recreation. initView
     * reads them back under the same keys.
     */
    public static PeopleAskFragment newInstance(boolean showFloat, String AccountId) {
        PeopleAskFragment fragment = new PeopleAskFragment();
        Bundle args = new Bundle();
        args.putBoolean("showFloat", showFloat);
        args.putString("AccountId", AccountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. The reference is used for Glide
        // loads, the rounded-corner transform and starting activities from row clicks.
        this.activity = (Activity) context;
    }

    /**
     * Receives every String posted on EventBus, on the main thread. Only "refreshQaList" triggers
     * a reload, and it starts again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshQaList(String msg) {
        if (msg.equals("refreshQaList")) {
            pageIndex = 1;
            utils = new LoadMoreUtils(pageIndex);
            initAskRl();
        }
    }

    @Override
    protected void initView() {
        // Arguments are expected to come from newInstance, since getArguments() is null otherwise.
        // A missing showFloat falls back to true, which keeps the add button visible.
        showFloat = getArguments().getBoolean("showFloat", true);
        AccountId = getArguments().getString("AccountId");
        if (!showFloat) {
            wd_add.setVisibility(View.GONE);
        }
        // This registration is what lets refreshQaList receive events posted from elsewhere.
        registerEventBus();
        songrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils = new LoadMoreUtils(pageIndex);
        initRefresh();
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {

            @Override
            public void dropDown() {
            }
        }));
        // The header can be dragged to twice its height. The layout's own load-more is switched
        // off because paging goes through utils.loadMore on the adapter instead.
        refresh.setHeaderMaxDragRate(2);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                initAskRl();
            }
        });
    }

    /**
     * Each call requests exactly one page of 10 topics at the current pageIndex, filtered by
     * AccountId.
     */
    private void initAskRl() {
        FoundAskListBean bean = new FoundAskListBean();
        FoundAskListBean.QueryBean queryBean = new FoundAskListBean.QueryBean();
        queryBean.setAccountId(AccountId);
        bean.setQuery(queryBean);
        bean.setPage(pageIndex);
        bean.setPageSize(10);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.actoranswer)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before parsing, so it still finishes when parsing
                        // throws and the catch discards the error.
                        refresh.finishRefresh();
                        try {
                            AskListMoudle askListMoudle = GsonUtils.fromJson(s, AskListMoudle.class);
                            // askList holds only this page, not the accumulated list; initAdapter
                            // decides whether it replaces or extends the rows.
                            askList = askListMoudle.getData();
                            initAdapter();
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refresh.finishRefresh();
                    }
                });
    }

    private void initAdapter() {
        // Page 1 builds a new adapter over this page's list and sets it on the RecyclerView,
        // dropping earlier rows. Later pages append to the existing adapter, so a page above 1
        // relies on a page-1 load having created askAdapter first.
        if (pageIndex == 1) {
            askAdapter = new MyQuickAdapter<AskListMoudle.DataBean>(R.layout.wdrl_item, askList) {
                @Override
                protected void convert(BaseViewHolder helper, AskListMoudle.DataBean starsBean) {
                    super.convert(helper, starsBean);
                    helper.setText(R.id.wdname, starsBean.getNickName());
                    helper.setText(R.id.xxyhot, starsBean.getCreateTime());
                    helper.setText(R.id.title, starsBean.getTitle());
                    helper.setText(R.id.desc, starsBean.getPartContent());

                    // The dshf label is shown only for topics that have an answer.
                    TextView dshf = helper.getView(R.id.dshf);
                    if (starsBean.isAnswer()) {
                        dshf.setVisibility(View.VISIBLE);
                    } else {
                        dshf.setVisibility(View.GONE);
                    }


                    ImageView wdimg = helper.getView(R.id.wdimg);
                    ImageView vudeoimg = helper.getView(R.id.vudeoimg);
                    FrameLayout wdimgfl = helper.getView(R.id.wdimgfl);
                    LinearLayout mp3ll = helper.getView(R.id.mp3ll);

                    // Tapping the media frame opens the full-size cover only for Image topics. For
                    // every other topic type the tap does nothing.
                    wdimgfl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (starsBean.getTopicType().equals("Image")) {
                                Intent intent = new Intent(getActivity(), LargeImgActivity.class);
                                intent.putExtra("ImgPath", starsBean.getCover());
                                getActivity().startActivity(intent);
                            }
                        }
                    });

                    // A non-empty cover shows the frame with a thumbnail rounded by 4, plus the
                    // play overlay when the topic is a Video. Without a cover the whole frame is
                    // hidden, overlay included.
                    if (!StringUtils.isEmpty(starsBean.getCover())) {
                        wdimgfl.setVisibility(View.VISIBLE);
                        GlideApp.with(getActivity()).load(starsBean.getCover())
                                .apply(new RequestOptions()
                                        .transform(new GlideRoundedCornersTransform(activity, 4,
                                                GlideRoundedCornersTransform.CornerType.ALL)))
                                .into(wdimg);
                        if (starsBean.getTopicType().equals("Video")) {
                            vudeoimg.setVisibility(View.VISIBLE);
                        } else {
                            vudeoimg.setVisibility(View.GONE);
                        }
                    } else {
                        wdimgfl.setVisibility(View.GONE);
                    }

                    if (starsBean.getTopicType().equals("Audio")) {
                        mp3ll.setVisibility(View.VISIBLE);
                        // The duration is scaled by 1000 for formatMs: 2.5 becomes 2500.0 and then
                        // 2500L. Any fraction left after scaling is cut off by longValue().
                        double time = starsBean.getAudioDuration() * 1000.0;
                        Long l = new Double(time).longValue();
                        String formatMs = DateTimeUtils.formatMs(l);
                        helper.setText(R.id.mp3time, formatMs);
                    } else {
                        mp3ll.setVisibility(View.GONE);
                    }
                    helper.setText(R.id.zannum, Wan.intChange2Str(starsBean.getLikeCount()));
                    ImageView wd_zan = helper.getView(R.id.wd_zan);
                    if (starsBean.isIsLike()) {
                        wd_zan.setImageResource(R.mipmap.wd_yizan);
                    } else {
                        wd_zan.setImageResource(R.mipmap.wd_weizan);
                    }
                    // The listener captures isLike and the count as they were at bind time.
                    // dianzan's success calls notifyItemChanged, so convert runs again and rebinds
                    // the listener with the updated values, and the next tap sends the opposite
                    // state.
                    wd_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dianzan(starsBean.getTopicId(), starsBean.isIsLike(), helper.getAdapterPosition(), starsBean.getLikeCount());
                        }
                    });
                    CircularImageView xxyimg = helper.getView(R.id.xxyimg);
                    Glide.with(activity).load(starsBean.getAvatar()).into(xxyimg);
                    RelativeLayout xxyrl = helper.getView(R.id.xxyrl);
                    xxyrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WdxqActivity.GoWdxqActivity(activity, starsBean.getTopicId());
                        }
                    });
                }
            };
            songrl.setAdapter(askAdapter);
        } else {
            if (askList.size() != 0) {
                askAdapter.addData(askList);
            }
        }

        // Runs after every page, including empty ones, so LoadMoreUtils sees the page just loaded.
        // Its callback supplies the next page number, which is stored before that page is
        // requested.
        utils.loadMore(askAdapter, songrl, askList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                initAskRl();
            }
        });

    }

    /**
     * 点赞
     */
    private void dianzan(String topcId, boolean isLike, int pos, int zanNum) {
        // Sends the inverse of the state seen at bind time, so a liked topic is unliked and an
        // unliked one is liked.
        QaLikeBean bean = new QaLikeBean();
        bean.setIsLike(!isLike);
        bean.setTopicId(topcId);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.qalike)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle defaul = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (defaul.isSuccess()) {
                            // pos is an adapter position, so index the adapter's full list rather than the last page
                            List<AskListMoudle.DataBean> data = askAdapter.getData();
                            // The count is adjusted locally instead of reloaded. A liked topic
                            // with 10 becomes 9 and unliked; an unliked topic with 10 becomes 11
                            // and liked.
                            if (isLike) {
                                data.get(pos).setLikeCount(zanNum - 1);
                            } else {
                                data.get(pos).setLikeCount(zanNum + 1);
                            }
                            data.get(pos).setIsLike(!isLike);
                            // Only this row is redrawn, which also refreshes its click listener
                            // with the new state.
                            askAdapter.notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request leaves the row unchanged, so the icon and count still
                        // show the state from before the tap.
                        super.onError(call, response, e);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_askans;
    }

    @Override
    protected void initData() {
        // The first load requests page 1 from the field's initial pageIndex.
        initAskRl();

    }

    @OnClick(R.id.wd_add)
    public void onViewClicked() {
        // Opens the question composer. The list is not reloaded here, only when a "refreshQaList"
        // event arrives or the user pulls to refresh.
        startActivity(new Intent(activity, SendQuestionActivity.class));

    }
}
