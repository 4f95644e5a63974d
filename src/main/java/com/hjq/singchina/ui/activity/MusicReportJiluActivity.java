/*
 * Shows a singing report built from four scores passed in the launching intent, plus a list of the
 * user's past evaluation records fetched from the server. initView reads the scores, writes them
 * as text, and then calls initRl and initScore; the user's avatar, nickname and sex icon come from
 * locally saved data. initRl sends the history request and sets up scrolling and the list, and the
 * adapter is built only when that request succeeds. Tapping a row requests that record's full
 * report and opens MusicReportResultActivity when a report comes back.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.CpHisListMoudle;
import com.hjq.singchina.http.model.MusicResultMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.SpiderWebScoreView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//记录
public class MusicReportJiluActivity extends MyActivity {

    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.swsv)
    SpiderWebScoreView swsv;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.ygscore)
    TextView ygscore;
    @BindView(R.id.yzscore)
    TextView yzscore;
    @BindView(R.id.jzscore)
    TextView jzscore;
    @BindView(R.id.qxscore)
    TextView qxscore;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.topparent)
    RelativeLayout topparent;

    /**
     * Chart input in the order yinZhun, qiXi, jieZou, gaoYin, filled by initScore; this order
     * differs from the order used by start and by the text labels.
     */
    float[] scoreArray = new float[4];

    private int yinZhunScore;
    private int jieZouScore;
    private int qiXiScore;
    private int gaoYinScore;


    /**
     * The extra keys here must match the keys read in initView; any extra that is missing there
     * reads as 0.
     */
    public static void start(Context context, int yinZhunScore, int jieZouScore, int qiXiScore, int gaoYinScore) {
        Intent intent = new Intent(context, MusicReportJiluActivity.class);
        intent.putExtra("yinZhunScore", yinZhunScore);
        intent.putExtra("jieZouScore", jieZouScore);
        intent.putExtra("qiXiScore", qiXiScore);
        intent.putExtra("gaoYinScore", gaoYinScore);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_jilu;
    }

    @Override
    protected void initView() {
        // SEX is stored as an int: 0 shows the woman icon, and every other value, including the -1
        // default when nothing is stored, shows the man icon.
        if (SPUtils.getInstance().getInt("SEX", -1) == 0) {
            sex.setImageResource(R.mipmap.sex_woman);
        } else {
            sex.setImageResource(R.mipmap.sex_man);
        }
        // These fields must be set before initScore runs, because initScore copies them into
        // scoreArray.
        yinZhunScore = getIntent().getIntExtra("yinZhunScore", 0);
        jieZouScore = getIntent().getIntExtra("jieZouScore", 0);
        qiXiScore = getIntent().getIntExtra("qiXiScore", 0);
        gaoYinScore = getIntent().getIntExtra("gaoYinScore", 0);
        ygscore.setText("评分:" + gaoYinScore);
        qxscore.setText("评分:" + qiXiScore);
        jzscore.setText("评分:" + jieZouScore);
        yzscore.setText("评分:" + yinZhunScore);
        initRl();
        initScore();
        name.setText(SaveUserInfo.getNickName());
        GlideApp.with(MusicReportJiluActivity.this).load(SaveUserInfo.getUserImg()).circleCrop().into(tx);
    }


    private MyQuickAdapter<CpHisListMoudle.DataBean> adapter;

    private List<CpHisListMoudle.DataBean> mlist = new ArrayList<>();

    private void initRl() {
        // Asks for page 1 with pageSize 100 and an empty query in a single request, with no
        // further paging, so the list holds at most what this one page returns.
        OkGo.<String>post(Api.cphistory)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"pageSize\": 100,\"query\": {},\"page\": 1}").execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CpHisListMoudle cpHisListMoudle = GsonUtils.fromJson(s, CpHisListMoudle.class);
                // Replaces mlist with the server list and only then creates the adapter, so the
                // RecyclerView has no adapter until this callback runs; onError only defers to
                // ResCallback, which leaves the list empty.
                mlist = cpHisListMoudle.getData();
                initAd();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is in pixels: from 70 down the title bar gets a solid dark background,
                // and above that it returns to fully transparent (alpha 00).
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        rl.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the outer NestedScrollView and does not
        // scroll on its own.
        rl.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this); // 需要修改布局更改这里
        rl.setLayoutManager(linearLayout);

        topparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title bar scrolls the page back to the top.
                scroll.smoothScrollTo(0, 0);
            }
        });
    }

    private void initAd() {
        // The adapter wraps mlist as it was when the request returned; each row binds one history
        // record.
        adapter = new MyQuickAdapter<CpHisListMoudle.DataBean>(R.layout.mrjl_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, CpHisListMoudle.DataBean item) {
                super.convert(helper, item);
                ImageView tx = helper.getView(R.id.tx);
                Glide.with(MusicReportJiluActivity.this).load(item.getPoster()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(MusicReportJiluActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(tx);

                helper.setText(R.id.songname, item.getName());
                helper.setText(R.id.zuozhe, "-" + item.getSinger());
                // Keeps only the first ten characters of createTime, so the value must be at least
                // ten characters long or substring throws.
                helper.setText(R.id.time, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.type, item.getCptype());
                helper.setText(R.id.level, "Lv." + item.getLevel());
                helper.setText(R.id.score, item.getScore() + "分");
                RelativeLayout parent = helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record id is spliced into the JSON body by string concatenation as
                        // the reportId field.
                        String json = "{\"reportId\": \"" + item.getRecordId() + "\"}";
                        OkGo.<String>post(Api.cpreport)
                                .headers("Authorization", Api.getHeads())
                                .upJson(json).execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                MusicResultMoudle musicResultMoudle = GsonUtils.fromJson(s, MusicResultMoudle.class);
                                // Opens the result screen only if the response reports success and
                                // carries a non-null report; in every other case the tap does
                                // nothing visible.
                                if (musicResultMoudle.isSuccess()) {
                                    if (musicResultMoudle.getData().getReport() != null) {
                                        MusicReportResultActivity.start(MusicReportJiluActivity.this, musicResultMoudle.getData());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }


    @Override
    protected void initData() {

    }

    private void initScore() {
        // A qiXi score of 0 becomes 1 for the chart only. With qiXiScore 0 from the intent, the
        // label already reads "评分:0" but the chart draws 1; zeros in the other three scores are
        // charted as 0.
        if (qiXiScore == 0) {
            qiXiScore = 1;
        }
        scoreArray[0] = yinZhunScore;
        scoreArray[1] = qiXiScore;
        scoreArray[2] = jieZouScore;
        scoreArray[3] = gaoYinScore;
        // Passes 100 together with the four values to the chart view.
        swsv.setScores(100, scoreArray);
    }


    /**
     * Back closes the page. Share sends a fixed JSON with an empty paramData and a fixed asmName
     * to the shared share helper.
     */
    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                String json = "{\"paramData\": {},\"asmName\": \"CP_测评分享\"}";
                CommonShareUtil.getCommonShareUtil().startShare(MusicReportJiluActivity.this, json);
                break;
        }
    }
}
