/*
 * Shows the result of one step of the vocal range test, low (leve 1) or high (leve 2), as the
 * intent says. It draws the stored range from the SPUtils keys LowKey, TopKey, LowKeyTXT and
 * TopKeyTXT as a bar over a piano image, and at leve 2 it also marks the current note at position
 * bili. The two side buttons restart YinyueMainActivity for another step. The finish button
 * appears only at leve 2 and posts the stored low and high note names. On a successful response
 * with results it passes the parsed model to YinyuFinishActivity.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.YinyuBean;
import com.hjq.singchina.http.model.YinyuResuleMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 音域结果页
 */
public class YinyuResultActivity extends MyActivity {


    @BindView(R.id.ssgy)
    TextView ssgy;
    @BindView(R.id.hnzd)
    TextView hnzd;
    @BindView(R.id.gangqinparent)
    RelativeLayout gangqinparent;
    @BindView(R.id.yinyueview)
    View yinyueview;
    @BindView(R.id.nowyinyuview)
    View nowyinyuview;
    @BindView(R.id.topkeytxt)
    TextView topkeytxt;
    @BindView(R.id.lowkeytxt)
    TextView lowkeytxt;
    @BindView(R.id.nowkeytxt)
    TextView nowkeytxt;
    @BindView(R.id.yinyuetip)
    TextView yinyuetip;
    @BindView(R.id.wancheng)
    SuperTextView wancheng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinyu_result;
    }
    @BindView(R.id.gangqinbg)
    ImageView gangqinbg;
    @BindView(R.id.yinyuevalue)
    TextView yinyuevalue;
    @Override
    protected void initView() {
        if (SPUtils.getInstance().getBoolean("ISMAN",true)){
            gangqinbg.setImageResource(R.mipmap.gangqinjian);
        }else{
            gangqinbg.setImageResource(R.mipmap.gangqin_nv);
        }
        // Missing extras fall back to bili 0 and leve 1, so the low-test layout is used.
        bili = getIntent().getDoubleExtra("bili", 0);
        yinyuetxt = getIntent().getStringExtra("yinyuetxt");
        leve = getIntent().getIntExtra("leve", 1);
        // An empty top name is saved as "?". The header then shows "low~?", and "?" is what
        // tijiaoData would send as the high note.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("TopKeyTXT"))) {
            SPUtils.getInstance().put("TopKeyTXT", "?");
        }
        yinyuevalue.setText(SPUtils.getInstance().getString("LowKeyTXT")+"~"+SPUtils.getInstance().getString("TopKeyTXT"));
        // At leve 1 the current-note marker and its label are hidden. At leve 2 only the two
        // button texts change, and their click targets stay the same.
        if (leve == 1) {
            yinyuetip.setText("本次低音测试结果为: " + yinyuetxt);
            nowyinyuview.setVisibility(View.GONE);
            nowkeytxt.setVisibility(View.GONE);
        } else {
            yinyuetip.setText("本次高音测试结果为: " + yinyuetxt);
            ssgy.setText("还能再高");
            hnzd.setText("试试低音");
        }

        // Deferred until layout so the parent width is known. parentWidth stays 0 until this runs.
        gangqinparent.post(new Runnable() {
            @Override
            public void run() {
                parentWidth = gangqinparent.getWidth();

                //高音条
                if (leve == 2) {
                    if (!SPUtils.getInstance().getString("TopKeyTXT").equals(SPUtils.getInstance().getString("LowKeyTXT"))) {
                        //当前音
                        RelativeLayout.LayoutParams nyinyuParams = (RelativeLayout.LayoutParams) nowyinyuview.getLayoutParams();
                        // bili uses the same width / 54 scale as the stored keys. With width 1080
                        // and bili 27, the marker sits at 540 px.
                        nyinyuParams.leftMargin = (int) (parentWidth * bili / 54);
                        nowyinyuview.setLayoutParams(nyinyuParams);
                    }

                }
                //原有音
                RelativeLayout.LayoutParams yinyuParams = (RelativeLayout.LayoutParams) yinyueview.getLayoutParams();
                // The range bar always starts at the stored low key. Its width is recomputed only
                // at leve 2 when the two names differ, and otherwise it keeps the layout width.
                yinyuParams.leftMargin = (int) (parentWidth * SPUtils.getInstance().getFloat("LowKey") / 54);
                if (leve == 2) {
                    if (!SPUtils.getInstance().getString("TopKeyTXT").equals(SPUtils.getInstance().getString("LowKeyTXT"))) {
                        // As on the finish page, this subtracts two truncated positions, so the
                        // bar ends where the top label is placed.
                        yinyuParams.width = ((int) (parentWidth * SPUtils.getInstance().getFloat("TopKey") / 54)) - ((int) (parentWidth * SPUtils.getInstance().getFloat("LowKey") / 54));
                    }
                }
                yinyueview.setLayoutParams(yinyuParams);


                // The low label is always placed and filled in. The top and current labels are
                // handled only at leve 2, below.
                RelativeLayout.LayoutParams lowKeyParams = (RelativeLayout.LayoutParams) lowkeytxt.getLayoutParams();
                lowKeyParams.leftMargin = (int) (parentWidth * SPUtils.getInstance().getFloat("LowKey") / 54);
                lowkeytxt.setLayoutParams(lowKeyParams);
                lowkeytxt.setText(SPUtils.getInstance().getString("LowKeyTXT"));

                if (leve == 2) {
                    RelativeLayout.LayoutParams topKeyParams = (RelativeLayout.LayoutParams) topkeytxt.getLayoutParams();
                    topKeyParams.leftMargin = (int) (parentWidth * SPUtils.getInstance().getFloat("TopKey") / 54);
                    topkeytxt.setLayoutParams(topKeyParams);
                    topkeytxt.setText(SPUtils.getInstance().getString("TopKeyTXT"));

                    RelativeLayout.LayoutParams nowKeyParams = (RelativeLayout.LayoutParams) nowkeytxt.getLayoutParams();
                    nowKeyParams.leftMargin = (int) (parentWidth * bili / 54);
                    nowkeytxt.setLayoutParams(nowKeyParams);
                    nowkeytxt.setText(yinyuetxt);
                }
            }
        });

        // Because the finish button is shown only here, scores can be submitted only after the
        // high step.
        if (leve == 2) {
            wancheng.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Read from the intent once in initView and used by the layout runnable as well.
     */
    private int leve;//音域级别  1低音  2高音
    private int parentWidth;
    private String yinyuetxt;
    /**
     * Marker position for the current note, in the same 0-to-54 scale units as LowKey and TopKey.
     */
    private double bili;

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @OnClick({R.id.back, R.id.ssgy, R.id.hnzd,R.id.wancheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // ssgy always restarts with 2 and hnzd with 1, whatever their text reads. Each then
            // finishes this page so it is replaced rather than stacked.
            case R.id.ssgy:
                YinyueMainActivity.goYinyueMainActivity(this, 2);
                finish();
                break;
            case R.id.hnzd:
                YinyueMainActivity.goYinyueMainActivity(this, 1);
                finish();
                break;
            case R.id.wancheng:
                tijiaoData();
                break;
        }
    }

    /**
     * 提交高低音结果并获取评分
     */
    private void tijiaoData() {
        // The request sends only the stored note names, not the float positions.
        showDialog();
        YinyuBean yinyuBean = new YinyuBean();
        YinyuBean.ParamData paramData = new YinyuBean.ParamData();
        paramData.setLowVocal(SPUtils.getInstance().getString("LowKeyTXT"));
        paramData.setHighVocal(SPUtils.getInstance().getString("TopKeyTXT"));
        yinyuBean.setParamDataBean(paramData);
        yinyuBean.setAsmName("音域评分");
        String req = GsonUtils.toJson(yinyuBean);
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(req)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        hideDialog();
                        try {
                            // Any parse or null-chain exception is reported with a toast. The
                            // dialog is already hidden, so the page just stays as it is.
                            YinyuResuleMoudle yinyuResuleMoudle = GsonUtils.fromJson(body, YinyuResuleMoudle.class);

                            // When isSuccess() is false, nothing else happens after the dialog is
                            // hidden.
                            if (yinyuResuleMoudle.isSuccess()) {
                                // An empty or null result list shows the server message instead of
                                // opening the finish page, because that page reads element 0.
                                if (yinyuResuleMoudle.getResult().getResultData().getResults() != null && yinyuResuleMoudle.getResult().getResultData().getResults().size() > 0) {
                                    Intent i = new Intent(YinyuResultActivity.this, YinyuFinishActivity.class);
                                    // The whole parsed model travels as a Serializable extra under
                                    // the key YinyuFinishActivity reads.
                                    i.putExtra("YinyuResuleMoudle", yinyuResuleMoudle);
                                    startActivity(i);
                                    finish();
                                } else {
                                    toast(yinyuResuleMoudle.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            toast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only closes the dialog. The page and the stored values
                        // are left unchanged.
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }
}
