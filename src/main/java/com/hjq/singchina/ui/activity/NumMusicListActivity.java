/*
 * Shows a paged, snapping vertical list of products beneath a header row, with a blurred copy of
 * the snapped product's picture behind everything. initData posts a paged request, and a
 * successful reply fills mlist. initAdapter then either builds the adapter (page 1) or appends the
 * page, and hands paging to LoadMoreUtils, whose callback sets pageIndex and calls initData again.
 * The snap listener records the selected layout position, swaps the background and sets the
 * previous row's parentll to alpha 0. A scroll listener restores that row when the scroll since
 * the snap returns to zero or below.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.GlideBlurTransformation;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.DefaultPageBean;
import com.hjq.singchina.http.model.NumMusicListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NumMusicListActivity extends MyActivity {

    /**
     * Starts the list with no extras; the first page is requested from initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NumMusicListActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rl)
    GravitySnapRecyclerView rl;

    private List<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean> mlist = new ArrayList<>();
    private MyQuickAdapter<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean> adapter;
    private LoadMoreUtils utils;
    /**
     * pageIndex starts at 1, which initAdapter treats as the first load; LoadMoreUtils is seeded
     * with it and later supplies each next value.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Side length in pixels of the square image area in every row, computed once in initView.
     */
    private int imgWidth;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.bg)
    ImageView allbg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_music_list;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        rl.setLayoutManager(linearLayoutManager);
        // The listener is built before any data exists, but it only fires after a snap, which
        // needs rows and therefore a set adapter.
        rl.setSnapListener(new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // Snapping again to the same position does nothing. Because mSelectPosition starts
                // at 0, a first snap onto the header row is ignored too.
                if (mSelectPosition == position) return;

                mSelectPosition = position;

                // Resets the accumulator so onSnapLength measures scrolling from this snap onward.
                scroolTotal = 0;

                // The position is a layout position that includes the header row, so the data
                // index is one less. With 10 items, position 10 maps to index 9; the header uses 0.
                int dataIndex = Math.max(0, Math.min(position - 1, adapter.getData().size() - 1));
                Glide.with(NumMusicListActivity.this).load(adapter.getData().get(dataIndex).getProductPicture())
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(NumMusicListActivity.this))).into(allbg);


                // Position 0 is the header, which has no parentll, so the first data row at
                // position 1 is tracked instead and nothing is hidden.
                if (position == 0) {
                    BaseViewHolder baseViewHolder2 = (BaseViewHolder) rl.findViewHolderForLayoutPosition(1);
                    if (baseViewHolder2 != null) {
                        parentll = baseViewHolder2.getView(R.id.parentll);
                    }
                } else {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(position);
                    if (position == 1 && baseViewHolder != null) {
                        // Snapping onto the first data row shows its headview again, after the
                        // global layout listener in initAdapter hid it on the first layout.
                        baseViewHolder.getView(R.id.headview).setVisibility(View.VISIBLE);
                    }

                    if (baseViewHolder != null) {
                        parentll = baseViewHolder.getView(R.id.parentll);
                    }
                    // The row just above the snapped one gets alpha 0. If that row is not laid
                    // out, the row at layout position mlist.size() - 1 is used. If that one is
                    // missing as well, the lastparentll kept from an earlier snap is the one
                    // hidden.
                    BaseViewHolder baseViewHolder2 = (BaseViewHolder) rl.findViewHolderForLayoutPosition(position - 1);
                    if (baseViewHolder2 != null) {
                        lastparentll = baseViewHolder2.getView(R.id.parentll);
                        if (lastparentll != null) {
                            lastparentll.setAlpha(0);
                        }
                    } else {
                        BaseViewHolder baseViewHolder3 = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mlist.size() - 1);
                        if (baseViewHolder3 != null) {
                            lastparentll = baseViewHolder3.getView(R.id.parentll);
                        }
                        if (lastparentll != null) {
                            lastparentll.setAlpha(0);
                        }
                    }
                }

            }

            {
                // Instance initializer of the snap listener. It runs while the listener is
                // constructed, so the scroll listener is registered on rl before setSnapListener
                // receives it.
                rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onSnapLength(dy);
                    }
                });
            }

            // Called from the scroll listener above, since the served GravitySnapHelper 2.2.2
            // listener has only onSnap.
            public void onSnapLength(int dy) {
                // scroolTotal sums dy since the last snap. For example, scrolling +120 then -120
                // leaves 0, which passes the check below.
                scroolTotal += dy;
                if (parentll != null) {
                    if (scroolTotal <= 0) {
                        // Picks the row above the selected one, the same row onSnap set to alpha
                        // 0, and makes it the current parentll.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(mSelectPosition - 1);
                        if (baseViewHolder != null) {
                            parentll = baseViewHolder.getView(R.id.parentll);
                        }

                        // While the helper still reports the selected position as snapped, nothing
                        // is restored. Only when the snapped position differs does that row get
                        // alpha 1 back.
                        if (rl.getCurrentSnappedPosition() == mSelectPosition) {
                            return;
                        } else {
                            if (parentll != null) {
                                parentll.setAlpha(1);
                            }
                        }
                    }
                }
            }
        });
        // The screen width minus 15dp on each side. On a 1080 px screen at density 3, 15dp is 45
        // px, so imgWidth is 1080 - 45 - 45 = 990.
        imgWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(15) - SizeUtils.dp2px(15);
        // LoadMoreUtils is seeded with the starting page and later passes the next page number
        // back through its request callback.
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {
        // The current pageIndex and pageSize go into paramData, so calling this again after the
        // callback changes pageIndex fetches the next page.
        DefaultPageBean defaultPageBean = new DefaultPageBean();
        defaultPageBean.setAsmName("NFT_产品列表");
        DefaultPageBean.ParamDataBean paramDataBean = new DefaultPageBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPageSize(pageSize);
        defaultPageBean.setParamData(paramDataBean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(GsonUtils.toJson(defaultPageBean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            NumMusicListMoudle numMusicListMoudle = GsonUtils.fromJson(s, NumMusicListMoudle.class);
                            // Only a reply flagged as successful reaches initAdapter. Failures and
                            // parse exceptions, which the catch ignores, leave the adapter
                            // untouched and skip the loadMore call for that page.
                            if (numMusicListMoudle.isSuccess()) {
                                // mlist now holds only this page's items, which initAdapter either
                                // wraps in a new adapter or appends.
                                mlist = numMusicListMoudle.getResult().getResultData().getProducts();
                                initAdapter();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * State shared by the snap listener, the scroll listener and the row binder: the last snapped
     * layout position, the scroll accumulated since that snap, and the rows whose parentll is
     * hidden or restored.
     */
    private int mSelectPosition;
    private int scroolTotal;
    private LinearLayout lastparentll;
    private LinearLayout parentll;

    private void initAdapter() {
        // Page 1 creates the adapter over this page's list. Later pages go to addData, and an
        // empty later page adds nothing.
        if (pageIndex == 1) {
            adapter = new MyQuickAdapter<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean>(R.layout.nummusiclist_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean item) {
                    super.convert(helper, item);
                    SuperTextView superTextView = helper.getView(R.id.watchinfo);
                    // A new click listener is set on every bind, so it captures the item now bound
                    // to this recycled row.
                    superTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NumMusicInfoActivity.start(NumMusicListActivity.this, item.getId(), false);
                        }
                    });
                    TextView fotview = helper.getView(R.id.fotview);
                    View btmview = helper.getView(R.id.btmview);
                    ImageView zztx = helper.getView(R.id.zztx);
                    ImageView kt_txt_icon = helper.getView(R.id.kt_txt_icon);
                    ImageView ktimg = helper.getView(R.id.ktimg);
                    FrameLayout kt_fl = helper.getView(R.id.kt_fl);
                    RelativeLayout music_rl = helper.getView(R.id.music_rl);
                    ImageView musicimg = helper.getView(R.id.musicimg);
                    ImageView kt_icon = helper.getView(R.id.kt_icon);
                    CountdownView cv = helper.getView(R.id.cdv);
                    TextView ks_tv = helper.getView(R.id.ks_tv);
                    TextView buystatus_tv = helper.getView(R.id.buystatus);
                    helper.setText(R.id.zzname, item.getAuthor());
                    helper.setText(R.id.xlnum, item.getLimitCount() + "份");
                    GlideApp.with(NumMusicListActivity.this).load(item.getAvatar()).circleCrop().into(zztx);
                    if (item.getProductStatus() == 0) { //未开始，显示倒计时
                        // getTimeSpanByNow gives the milliseconds from now until the start time. A
                        // start one hour away therefore starts the countdown at 3,600,000.
                        cv.start(TimeUtils.getTimeSpanByNow(item.getStartTimeFormat(), TimeConstants.MSEC));
                        cv.setVisibility(View.VISIBLE);
                        ks_tv.setVisibility(View.VISIBLE);
                        buystatus_tv.setVisibility(View.GONE);
                        btmview.setVisibility(View.INVISIBLE);
                        superTextView.setText("查看详情");
                    } else if (item.getProductStatus() == 1) { //抢购中
                        // Every branch sets the countdown and each status view, so a recycled row
                        // carries nothing over from the item it showed before.
                        cv.start(0);
                        cv.setVisibility(View.GONE);
                        ks_tv.setVisibility(View.GONE);
                        buystatus_tv.setVisibility(View.VISIBLE);
                        btmview.setVisibility(View.INVISIBLE);
                        buystatus_tv.setText("火热抢购中");
                        superTextView.setText("查看详情");
                    } else {
                        cv.start(0);
                        cv.setVisibility(View.GONE);
                        ks_tv.setVisibility(View.GONE);
                        buystatus_tv.setVisibility(View.VISIBLE);
                        btmview.setVisibility(View.VISIBLE);
                        buystatus_tv.setText("已售罄");
                        superTextView.setText("已售罄");
                    }

                    // Type 0 hides both icons and any other type shows them; INVISIBLE keeps their
                    // space in the layout.
                    if (item.getType() == 0) {
                        kt_icon.setVisibility(View.INVISIBLE);
                        kt_txt_icon.setVisibility(View.INVISIBLE);
                    } else {
                        kt_icon.setVisibility(View.VISIBLE);
                        kt_txt_icon.setVisibility(View.VISIBLE);
                    }

                    // Music items use the music block with 2-unit corners; all others use the
                    // other frame with 4-unit corners.
                    if (item.getIsMusic() == 1) { //音乐
                        music_rl.setVisibility(View.VISIBLE);
                        kt_fl.setVisibility(View.GONE);
                        Glide.with(getActivity()).load(item.getProductPicture()) //NFT产品图
                                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 2, GlideRoundedCornersTransform.CornerType.ALL)))
                                .into(musicimg);
                    } else {
                        music_rl.setVisibility(View.GONE);
                        kt_fl.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(item.getProductPicture()) //NFT产品图
                                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                                .into(ktimg);
                    }


                    // With the header at layout position 0, the row at position getData().size()
                    // is the last data row, and only that row shows the footer text.
                    if (helper.getLayoutPosition() == getData().size()) {
                        fotview.setVisibility(View.VISIBLE);
                    } else {
                        fotview.setVisibility(View.GONE);
                    }

                    // Sets parentll for the first data row while binding, so the scroll listener
                    // has a row to restore before any snap has happened.
                    if (helper.getLayoutPosition() == 1) {
                        parentll = helper.getView(R.id.parentll);
                    }

                    helper.setText(R.id.name, item.getName());
                    // The image and its container are both forced to imgWidth by imgWidth. Each
                    // gets layout params matching its parent's type: RelativeLayout params for the
                    // image and LinearLayout params for the container.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
                    ImageView imageView = helper.getView(R.id.topbg);
                    imageView.setLayoutParams(layoutParams);

                    RelativeLayout relativeLayout = helper.getView(R.id.toprl);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imgWidth, imgWidth);
                    relativeLayout.setLayoutParams(layoutParams1);

                    Glide.with(getActivity()).load(item.getBgPicture()) //NFT背景图
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(imageView);

                }
            };
            rl.setAdapter(adapter);

            // Fires on every global layout but acts only once, guarded by showFirstHead. On the
            // first layout it hides the headview of the first data row if that row has been laid
            // out.
            rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (showFirstHead) {
                        showFirstHead = false;
                        BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(1);
                        if (baseViewHolder != null) {
                            baseViewHolder.getView(R.id.headview).setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Shown by the adapter in place of rows when the first page holds no items.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attentionlist_empty, null);
            adapter.setEmptyView(emptyView);

            View headview = LayoutInflater.from(this).inflate(R.layout.nummusic_list_headview, null);
            // The header takes layout position 0, which is why the snap and binding code offsets
            // data positions by one.
            adapter.addHeaderView(headview);

            // The initial backdrop is loaded only when the first page contains at least one item.
            if (!adapter.getData().isEmpty()) {
                // Blurs the first product's picture into the background before any snap occurs;
                // later snaps replace it.
                Glide.with(this).load(adapter.getData().get(0).getProductPicture())
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(NumMusicListActivity.this))).into(allbg);
            }
        } else if (mlist.size() != 0) {
            adapter.addData(mlist);
        }

        // Called after every successful page, including page 1. The pages value becomes pageIndex
        // before initData re-requests, so the next reply takes the addData branch.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                initData();
            }
        });


    }

    /**
     * True until the first global layout after the adapter is set, then false for the rest of the
     * activity's life.
     */
    private boolean showFirstHead = true;

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        // Back is the only click handled and simply closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
