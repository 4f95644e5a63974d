/*
 * Shows a paged, vertical list of VIP programmes. Each programme row holds a horizontal list of
 * its songs. getData posts a page request. The reply goes to initTMonlineAd, which builds the
 * adapter on page 1 and appends rows on later pages. It then hands control to LoadMoreUtils, whose
 * callback sets pageIndex and calls getData again. All three click targets in a row call
 * changeBean, which copies the row into the bean type JiemuListActivity.start accepts; only the
 * third argument differs between them.
 */
package com.hjq.singchina.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.DefaultPageBean;
import com.hjq.singchina.http.model.VIPBannerMoudle;
import com.hjq.singchina.http.model.VIPWnjxMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.JiemuListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VipJiemuFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Holds only the most recent page's rows, because each successful response replaces the list
     * instead of extending it.
     */
    private List<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    private LoadMoreUtils utils;
    /**
     * Starts at 1, and initTMonlineAd treats exactly 1 as the first page; the load-more callback
     * later overwrites it with the page to fetch.
     */
    private int pageIndex = 1;
    private MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;

    public static VipJiemuFragment newInstance() {
        return new VipJiemuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipjiemu;
    }

    @Override
    protected void initView() {
        // Built once from the starting page, before the first request, so it exists when
        // initTMonlineAd calls loadMore.
        utils= new LoadMoreUtils(pageIndex);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first fetch starts here rather than in initData, which is left empty, so the layout
        // manager is already set when the adapter arrives.
        getData();
    }

    @Override
    protected void initData() {

    }


    /**
     * Builds the paging body from the current pageIndex, serialises it with Gson, and posts it as
     * JSON with the Authorization header from Api.getHeads.
     */
    private void getData() {
        DefaultPageBean defaultPage = new DefaultPageBean();
        DefaultPageBean.ParamDataBean paramData = new DefaultPageBean.ParamDataBean();
        paramData.setPage(pageIndex);
        paramData.setPageSize(10);//10条
        defaultPage.setParamData(paramData);
        defaultPage.setAsmName("VIP_为你精选");//为你精选VIP_为你精选
        String toJson = GsonUtils.toJson(defaultPage);

        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(toJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply whose success flag is false is ignored: mlist stays as it was
                        // and the list is not refreshed.
                        VIPWnjxMoudle moudle = GsonUtils.fromJson(s, VIPWnjxMoudle.class);
                        if (moudle.isSuccess()) {
                            mlist = moudle.getResult().getResultData().getResultTable();
                            initTMonlineAd();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only delegates to the base callback; the fragment shows nothing of its
                        // own on failure.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Copies a list row field by field into a new VideoselBean, including a fresh SongsBean for
     * every song, so the caller gets an object independent of the adapter's item. With three songs
     * the result holds three new song beans in the same order.
     */
    public VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean changeBean(VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean dataBean) {
        VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean bean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean();
        bean.setCreateTime(dataBean.getCreateTime());
        bean.setDescription(dataBean.getDescription());
        bean.setId(dataBean.getId());
        bean.setPiture(dataBean.getPiture());
        List<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean> songlist = new ArrayList<>();
        // getSongs is called again for every field. A row with no songs yields an empty list, not
        // null.
        for (int i = 0; i < dataBean.getSongs().size(); i++) {
            VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean sbean = new VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean();
            sbean.setAccountId(dataBean.getSongs().get(i).getAccountId());
            sbean.setDimUrl(dataBean.getSongs().get(i).getDimUrl());
            sbean.setId(dataBean.getSongs().get(i).getId());
            sbean.setVipLink(dataBean.getSongs().get(i).getVipLink());
            sbean.setIsVip(dataBean.getSongs().get(i).getIsVip());
            sbean.setSongUrl(dataBean.getSongs().get(i).getSongUrl());
            sbean.setSongName(dataBean.getSongs().get(i).getSongName());
            sbean.setPublishTime(dataBean.getSongs().get(i).getPublishTime());
            sbean.setSongSnapshot(dataBean.getSongs().get(i).getSongSnapshot());
            sbean.setVipStatus(dataBean.getSongs().get(i).getVipStatus());
            songlist.add(sbean);
        }
        bean.setSongs(songlist);
        bean.setSort(dataBean.getSort());
        bean.setTitle(dataBean.getTitle());
        bean.setYear(dataBean.getYear());
        bean.setVipStatus(dataBean.getVipStatus());
        return bean;
    }

    // First page creates the adapter, later pages append to it
    private void initTMonlineAd() {
        if(pageIndex==1){
            adapter = new MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.vipjiemu_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder,
                                       VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean dataBean) {
                    super.convert(baseViewHolder, dataBean);
                    ImageView vipIcon = baseViewHolder.getView(R.id.vip_icon);
                    // Visibility is set in every branch because recycled row views keep the state
                    // of the row they last showed. Status 2 shows one icon, 1 shows the other, and
                    // any other value hides it.
                    if (dataBean.getVipStatus() == 2) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.mipmap.xsmf_icon);
                    } else if (dataBean.getVipStatus() == 1) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.mipmap.vip_icon);
                    } else {
                        vipIcon.setVisibility(View.GONE);
                    }
                    // The listener is re-attached on every bind, so a recycled view always opens
                    // the programme it currently shows; this button passes 0 as the third
                    // argument.
                    TextView ljbf = (TextView) baseViewHolder.getView(R.id.ljbf);
                    ljbf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JiemuListActivity.start(getActivity(), changeBean(dataBean), 0);
                        }
                    });
                    ImageView fengmian = baseViewHolder.getView(R.id.fengmian);
                    // Loads the cover with a rounded-corner transform of 4 applied to all corners.
                    Glide.with(getContext()).load(dataBean.getPiture()).apply(new RequestOptions().transform(
                            new GlideRoundedCornersTransform(getContext(),
                                    4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
                    baseViewHolder.setText(R.id.name, dataBean.getTitle());
                    baseViewHolder.setText(R.id.update, dataBean.getDescription());
                    TextView more = (TextView) baseViewHolder.getView(R.id.more);
                    RecyclerView rlzi = (RecyclerView) baseViewHolder.getView(R.id.rl);
                    // The newline stacks the two characters so the label reads vertically.
                    more.setText("更\n多");
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same bean as the play button, but with -1 as the third argument.
                            JiemuListActivity.start(getActivity(), changeBean(dataBean), -1);
                        }
                    });
                    // Each bind creates a new inner adapter for this row's songs and passes the
                    // row itself along, so song clicks can open the whole programme.
                    initZiRl(rlzi, dataBean.getSongs(), dataBean);
                }
            };
            rl.setAdapter(adapter);
        }else if(mlist.size()!=0){
            adapter.addData(mlist);
        }
        // Called after every page with the newest rows. When LoadMoreUtils calls request, the page
        // it gives becomes pageIndex and another fetch starts, looping back here.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                getData();
            }
        });

    }

    /**
     * The rl parameter is the row's nested list and hides the fragment field of the same name
     * inside this method.
     */
    private void initZiRl(RecyclerView rl, List<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean> list, VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean resBean) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal, so a programme's songs scroll sideways within its row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl.setLayoutManager(manager);
        MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean> adapter = new MyQuickAdapter<VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean>(R.layout.vipjiemu_meiqi_item, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, VIPWnjxMoudle.ResultBean.ResultDataBean.ResultTableBean.SongsBean dataBean) {
                super.convert(baseViewHolder, dataBean);
                baseViewHolder.setText(R.id.meiqiname, dataBean.getSongName());
                baseViewHolder.setText(R.id.jieshao, dataBean.getRemark());
                LinearLayout linearLayout = baseViewHolder.getView(R.id.ll);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not at bind time, so it
                        // matches the song's current place in the row. A tap on the third song
                        // passes 2 along with the full programme bean.
                        JiemuListActivity.start(getActivity(), changeBean(resBean), baseViewHolder.getLayoutPosition());
                    }
                });
            }
        };
        adapter.setNotDoAnimationCount(20);
        rl.setAdapter(adapter);
    }

}
