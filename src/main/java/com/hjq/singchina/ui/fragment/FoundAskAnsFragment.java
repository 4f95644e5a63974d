/*
 * Shows a paged list of Q&A topics and lets the user like a topic, open its detail screen, enlarge
 * an image cover or start a new question. Every load goes through initAskRl, which posts the
 * current pageIndex with an empty keyword and a page size of 10. Its success callback hands the
 * page to initAdapter. initAdapter builds a fresh adapter on page 1 or appends rows on later
 * pages, then re-arms load-more through utils, whose callback sets pageIndex and calls initAskRl
 * again. Pull-to-refresh and the "refreshQaList" bus event both reset pageIndex to 1 and replace
 * utils before reloading, so paging restarts in step.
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

/**
 * Q&A tab of the discovery screen. Pages are numbered from 1, ten per request. A pull-to-refresh
 * or an empty-keyword query reloads the list into askAdapter.
 */
public class FoundAskAnsFragment
    extends MyFragment<HomeActivity> {
    @BindView(R.id.rl)
    RecyclerView songrl;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Load-more helper created with the starting page. It is replaced, not reset, whenever the
     * list restarts at page 1.
     */
    private LoadMoreUtils utils;
    /**
     * Page sent in the next request. A value of 1 makes initAdapter rebuild the adapter, and any
     * other value makes it append rows.
     */
    private int pageIndex = 1;
    private MyQuickAdapter<AskListMoudle.DataBean> askAdapter;
    private List<AskListMoudle.DataBean> askList = new ArrayList<>();
    /**
     * Host activity captured in onAttach. It is the context for Glide, the rounded-corner
     * transform, the detail screen and the question composer.
     */
    private Activity activity;
    public static FoundAskAnsFragment newInstance() {
        return new FoundAskAnsFragment();
    }
    /** showFloat false hides the ask button, as in PeopleAskFragment. */
    public static FoundAskAnsFragment newInstance(boolean showFloat) {
        FoundAskAnsFragment fragment = new FoundAskAnsFragment();
        Bundle args = new Bundle();
        args.putBoolean("showFloat", showFloat);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_askans;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshQaList(String res) {
        // Every String posted on the bus reaches this method. Only this exact value triggers a
        // reload from page one.
        if (res.equals("refreshQaList")) {
            pageIndex = 1;
            // A new helper starting at page 1, so its page tracking matches pageIndex again.
            utils = new LoadMoreUtils(pageIndex);
            initAskRl();
        }
    }
    @Override
    protected void initView() {
        registerEventBus();
        // The ask button is hidden only when showFloat was explicitly set to false. Without
        // arguments, as with newInstance(), it stays visible.
        if (getArguments() != null && !getArguments().getBoolean("showFloat", true)) {
            findViewById(R.id.askYijian).setVisibility(View.GONE);
        }
        songrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initAdapter calls utils.loadMore on every successful response, so utils must exist
        // before the first response arrives.
        utils = new LoadMoreUtils(pageIndex);
        initRefresh();
    }
    private void initRefresh() {

        refresh.setRefreshHeader(new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {
            @Override
            public void dropDown() {
            }
        }));
        // Lets the header be pulled to twice its height.
        refresh.setHeaderMaxDragRate(2f);
        // Footer load-more is off, so further pages are requested only through utils.loadMore.
        refresh.setEnableLoadMore(false);
        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes initAdapter build a new adapter instead of appending
                // the refreshed rows to the old ones.
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                initAskRl();
            }
        });
    }
    @Override
    protected void initData() {
        initAskRl();
    }
    private void initAskRl() {
        FoundAskListBean bean = new FoundAskListBean();
        FoundAskListBean.QueryBean query = new FoundAskListBean.QueryBean();
        // The keyword is always empty here; only the page number changes between requests.
        query.setKeyword("");
        bean.setQuery(query);
        bean.setPage(pageIndex);
        bean.setPageSize(10);
        String body = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.qalist)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closed before parsing, so the refresh header stops even if the response
                        // cannot be parsed.
                        refresh.finishRefresh();
                        try {
                            AskListMoudle askListMoudle = GsonUtils.fromJson(s, AskListMoudle.class);
                            // askList now holds only the page just received. It is the adapter's
                            // data on page 1 and the rows to append on later pages.
                            askList = askListMoudle.getData();
                            initAdapter();
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request also closes the header; the list keeps its current
                        // rows.
                        refresh.finishRefresh();
                    }
                });
    }
    private void initAdapter() {
        // Page 1 binds a new adapter over the list just received. Later pages append to the
        // existing adapter, so a page-1 load must have created it first.
        if (pageIndex == 1) {
            askAdapter = new MyQuickAdapter<AskListMoudle.DataBean>(R.layout.wdrl_item, askList) {
                @Override
                protected void convert(final BaseViewHolder baseViewHolder, AskListMoudle.DataBean starsBean) {
                    super.convert(baseViewHolder, starsBean);
                    //昵称
                    baseViewHolder.setText(R.id.wdname,starsBean.getNickName());
                    baseViewHolder.setText(R.id.xxyhot,starsBean.getCreateTime());
                    //标题
                    baseViewHolder.setText(R.id.title,starsBean.getTitle());
                    baseViewHolder.setText(R.id.desc,starsBean.getPartContent());
                    TextView dshf= baseViewHolder.getView(R.id.dshf);
                    // The label is shown only for answered topics.
                    if (starsBean.isAnswer()){
                        dshf.setVisibility(View.VISIBLE);
                    }else {
                        dshf.setVisibility(View.GONE);
                    }
                    final ImageView wdimg =  baseViewHolder.getView(R.id.wdimg);
                    ImageView vudeoimg =  baseViewHolder.getView(R.id.vudeoimg);
                    FrameLayout wdimgfl =  baseViewHolder.getView(R.id.wdimgfl);
                    LinearLayout mp3ll =  baseViewHolder.getView(R.id.mp3ll);
                    wdimgfl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the cover opens the full-size view only for "Image" topics;
                            // other types ignore the tap.
                            if (starsBean.getTopicType().equals("Image")){
                                Intent intent =new Intent(getActivity(), LargeImgActivity.class);
                                intent.putExtra("ImgPath",starsBean.getCover());
                                getActivity(). startActivity(intent);
                            }
                        }
                    });
                    // The cover frame, and the video marker inside it, appear only when a cover
                    // URL is present. A "Video" topic with no cover shows neither.
                    if (!StringUtils.isEmpty(starsBean.getCover())){
                        wdimgfl.setVisibility(View.VISIBLE);
                        GlideApp.with(getActivity()).load(starsBean.getCover())
                                .apply(new RequestOptions()
                                        .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                                .into(wdimg);
                        if (starsBean.getTopicType().equals("Video")){
                            vudeoimg.setVisibility(View.VISIBLE);
                        }else {
                            vudeoimg.setVisibility(View.GONE);
                        }
                    }else {
                        wdimgfl.setVisibility(View.GONE);
                    }
                    // For audio topics the duration is multiplied by 1000 and passed to formatMs
                    // as milliseconds, so a duration of 2.5 becomes 2500.
                    if (starsBean.getTopicType().equals("Audio")){
                        mp3ll.setVisibility(View.VISIBLE);
                        Double durationMs = starsBean.getAudioDuration() * 1000;
                        baseViewHolder.setText(R.id.mp3time,DateTimeUtils.formatMs(new Double(durationMs).longValue()));

                    }else {
                        mp3ll.setVisibility(View.GONE);
                    }
                    //点赞数量
                    baseViewHolder.setText(R.id.zannum,Wan.intChange2Str(starsBean.getLikeCount()));
                    ImageView wd_zan =  baseViewHolder.getView(R.id.wd_zan);
                    // The icon reflects the like state as bound. It changes only after dianzan
                    // updates the item and rebinds the row.
                    if (starsBean.isIsLike()){
                        wd_zan.setImageResource(R.mipmap.wd_yizan);
                    }else {
                        wd_zan.setImageResource(R.mipmap.wd_weizan);
                    }
                    wd_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the like state and count as they were when the row was bound,
                            // plus the row's current adapter position. dianzan uses that position
                            // to find the item to update.
                            dianzan(starsBean.getTopicId(),starsBean.isIsLike(),baseViewHolder.getAdapterPosition(),starsBean.getLikeCount());
                        }
                    });
                    CircularImageView xxyimg =baseViewHolder.getView(R.id.xxyimg);
                    Glide.with(activity)
                            .load(starsBean.getAvatar()).into(xxyimg);
                    RelativeLayout xxyrl = baseViewHolder.getView(R.id.xxyrl);
                    xxyrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the author area opens the topic detail screen by topic id.
                            WdxqActivity.GoWdxqActivity(activity,starsBean.getTopicId());
                        }
                    });
                }
            };
            songrl.setAdapter(askAdapter);
        } else {
            // An empty later page appends nothing, but loadMore below is still called with the
            // empty list.
            if (askList.size() != 0){
                askAdapter.addData(askList);
            }

        }
        // Runs after every successful response. When utils requests page i, pageIndex is set to i
        // first, so the next initAdapter appends instead of rebuilding.
        utils.loadMore(askAdapter, songrl, askList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int i) {
                pageIndex = i;
                initAskRl();
            }
        });
    }

    /**
     * Sends the opposite of isLike for topicId. Only if the server reports success does it update
     * the item at position locally, without reloading the list.
     */
    private void dianzan( String topicId,final boolean isLike,final int position,final int likeCount){
        QaLikeBean bean = new QaLikeBean();
        bean.setIsLike(!isLike);
        bean.setTopicId(topicId);
        String body = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.qalike)
                .headers("Authorization", Api.getHeads())
                .upJson(body)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle dzMode = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (dzMode.isSuccess()){
                            if (isLike){
                                // The new count is derived from the bound value, not re-read:
                                // unliking a topic with 12 likes stores 11, and liking it stores
                                // 13.
                                askAdapter.getData().get(position).setLikeCount(likeCount-1);
                            }else {
                                askAdapter.getData().get(position).setLikeCount(likeCount+1);
                            }
                            askAdapter.getData().get(position).setIsLike(!isLike);
                            // Rebinds just this row so its icon and count show the new state.
                            askAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Opens the question composer; this is the button that newInstance(false) hides.
     */
    @OnClick(R.id.askYijian)
    public void onViewClicked() {
        //开咨询
        startActivity(new Intent(activity, SendQuestionActivity.class));
    }
}
