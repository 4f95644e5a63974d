/*
 * Loads one activity list from the server, using the type argument as the isGame parameter, and
 * splits the reply. The first entry fills the header (background image, title, description and
 * participant count) and is kept for the join button. The remaining entries fill a vertical list
 * whose rows open their URL in WebActivity. AppBarLayout offsets are forwarded to an optional
 * listener so the host can follow the scrolling. Each onSuccess reply, whatever its content, ends
 * by posting "dismiss_gj" on the default EventBus.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.JmhdListMoudle;
import com.hjq.singchina.http.model.UserGetVipMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.VipgetSucDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HuodongFragment extends MyFragment<MyActivity> {


    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.joinnum)
    TextView joinnum;
    @BindView(R.id.xydtrl)
    RecyclerView xydtrl;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.biaoti)
    TextView biaoti;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Read from the arguments in initView; initData embeds it in the request, so it relies on
     * initView having already run.
     */
    private int type = 0;
    /**
     * Replaced by the server's list in initData, after which the header entry is removed, so it
     * holds only the rows shown in the RecyclerView.
     */
    private List<JmhdListMoudle.ResultBean.ResultDataBean.ResultTableBean> huodongList = new ArrayList<>();
    private MyQuickAdapter<JmhdListMoudle.ResultBean.ResultDataBean.ResultTableBean> huodongAd;
    /**
     * Header entry; stays null until a reply with at least one entry arrives, which the join
     * handler checks.
     */
    private JmhdListMoudle.ResultBean.ResultDataBean.ResultTableBean bean;
    /**
     * Optional listener that may be set at any time; it is checked for null on every offset
     * change.
     */
    private HuodongScroolLengthIntener scroolLengthIntener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huodong;
    }

    /**
     * The type is stored under "type", the key initView reads.
     */
    public static HuodongFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HuodongFragment fragment = new HuodongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setScroolLengthIntener(HuodongScroolLengthIntener scroolLengthIntener) {
        this.scroolLengthIntener = scroolLengthIntener;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        xydtrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // i is the AppBarLayout's vertical offset: 0 when fully expanded and more negative as it
        // collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (scroolLengthIntener!=null) {
                    scroolLengthIntener.scrool(i);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The type goes in as a quoted string, so a type of 1 sends "isGame": "1".
        String json = "{\"paramData\": {\"isGame\": \"" + type + "\"},\"asmName\": \"主节目活动\"}";
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JmhdListMoudle jmhdListMoudle = GsonUtils.fromJson(s, JmhdListMoudle.class);
                if (jmhdListMoudle.isSuccess()) {
                    // Guards against a reply that arrives after the fragment has left its
                    // activity, since Glide.with and the view updates below need a live activity.
                    if (getActivity() != null && jmhdListMoudle.getResult()!=null) {
                        if (jmhdListMoudle.getResult().getResultData()!=null) {
                            if (jmhdListMoudle.getResult().getResultData().getResultTable()!=null) {
                                if (jmhdListMoudle.getResult().getResultData().getResultTable().size() > 0) {
                                    huodongList = jmhdListMoudle.getResult().getResultData().getResultTable();
                                    if (huodongList.size() == 0) {
                                        return;
                                    }
                                    bean = huodongList.get(0);
                                    // The first entry supplies the header, with goodmusic_top_bg
                                    // shown while loading or on error.
                                    Glide.with(getActivity()).load(huodongList.get(0).getAdImg()).placeholder(R.mipmap.goodmusic_top_bg).error(R.mipmap.goodmusic_top_bg).into(bg);
                                    biaoti.setText(huodongList.get(0).getAdName());
                                    jieshao.setText(huodongList.get(0).getDescript());
                                    joinnum.setText(huodongList.get(0).getJoinCount() + "人已参与");
                                    // Removed only after the header has been bound, so the
                                    // adapter's rows start from the second entry while bean still
                                    // keeps the first.
                                    huodongList.remove(0);
                                    huodongAd = new MyQuickAdapter<JmhdListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.huodong_item, huodongList) {
                                        @Override
                                        protected void convert(BaseViewHolder baseViewHolder, JmhdListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                                            super.convert(baseViewHolder, s);
                                            ImageView imageView = baseViewHolder.getView(R.id.fengmian);
                                            Glide.with(getActivity()).load(s.getAdImg2()).into(imageView);
                                            // Builds the time text. With both values A and B it
                                            // shows "A-B". With only one, null2Length0 turns the
                                            // missing value into "", so only A shows "A". With
                                            // neither, the text is empty.
                                            if (!StringUtils.isEmpty(s.getValidFrom())&&!StringUtils.isEmpty(s.getValidTo())) {
                                                baseViewHolder.setText(R.id.time, s.getValidFrom() + "-" + s.getValidTo());
                                            }else {
                                                baseViewHolder.setText(R.id.time, StringUtils.null2Length0(s.getValidFrom()) + StringUtils.null2Length0(s.getValidTo()));
                                            }
                                            baseViewHolder.setText(R.id.name, s.getAdName());
                                            RelativeLayout rl = baseViewHolder.getView(R.id.rl);
                                            rl.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Rows without a URL ignore the tap.
                                                    if (!StringUtils.isEmpty(s.getAdUrl())) {
                                                        Intent newintent = new Intent(getActivity(), WebActivity.class);
                                                        newintent.putExtra("webUrl",s.getAdUrl());
                                                        startActivity(newintent);
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    xydtrl.setAdapter(huodongAd);
                                }
                            }
                        }
                    }
                }
                // Sits outside the success checks, so it is posted for failed or empty replies
                // too, but not when onError runs.
                EventBus.getDefault().post("dismiss_gj");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Holds the most recent reply parsed by isLqVip.
     */
    UserGetVipMoudle userLqmodleL;

    @OnClick(R.id.join)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join:
                // the headline activity is taken out of the list, so check it directly
                if (bean == null) {
                    return;
                }
                // The jump type is turned into a string by concatenating it with "", and the
                // header entry's URL goes with it.
                Wan.jumpAct(getActivity(),bean.getAdJumpType()+"",bean.getAdUrl(),"");
                break;
        }
    }

    /**
     * Posts a membership-claim check. When the first result row has isNew 1 and isGet 1, it hands
     * off to Wan.userGetVip. Otherwise it shows VipgetSucDialog in mode 3 if the stored ISVIP flag
     * is 1 and in mode 2 if not. The reply must contain at least one result row, because get(0) is
     * read without a size check.
     */
    private void isLqVip() {
        String json2 = "{\"paramData\": {},\"asmName\": \"新用户领取会员判断\"}";
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json2).execute(new ResCallback() {
            @Override
            public void onSuccess(String s1, Call call, Response response) {
                userLqmodleL = GsonUtils.fromJson(s1, UserGetVipMoudle.class);
                if (userLqmodleL.getResult().getResultData().getResultTable().get(0).getIsNew() == 1 && userLqmodleL.getResult().getResultData().getResultTable().get(0).getIsGet() == 1) {
                    Wan.userGetVip(getActivity());
                } else {
                    if (SPUtils.getInstance().getInt("ISVIP") == 1) {
                        VipgetSucDialog.newInstance(3, "").show(getChildFragmentManager(), "");
                    } else {
                        VipgetSucDialog.newInstance(2, "").show(getChildFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Implemented by the host to receive each AppBarLayout offset, 0 when fully expanded and
     * negative while collapsing.
     */
    public  interface HuodongScroolLengthIntener{
        void scrool(int length);
    }
}
