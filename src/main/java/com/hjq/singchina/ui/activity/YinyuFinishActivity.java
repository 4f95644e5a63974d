/*
 * Shows the scored result of a vocal range test and lets the user save, share or restart it. The
 * result model arrives as an intent extra, and its first entry drives the grade image, the text
 * and the saved values. The low and top key positions come from the SPUtils keys LowKey, TopKey,
 * LowKeyTXT and TopKeyTXT, which the earlier test pages fill. They are drawn as a bar over a piano
 * image once the layout has a width. Saving sets CheckDta, which unlocks sharing and lets a retest
 * skip the confirmation dialog.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CepingSaveBean;
import com.hjq.singchina.http.model.CepingShareBean;
import com.hjq.singchina.http.model.YinyuResuleMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 音域结果页
 */
public class YinyuFinishActivity extends MyActivity {

    @BindView(R.id.pingceres)
    ImageView pingceres;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinyu_finish;
    }

    @Override
    protected void initView() {
        // ISMAN defaults to true when it was never stored, so the gangqinjian image is the
        // fallback.
        if (SPUtils.getInstance().getBoolean("ISMAN",true)){
            qinian.setImageResource(R.mipmap.gangqinjian);
        }else{
            qinian.setImageResource(R.mipmap.gangqin_nv);
        }
        // YinyuResultActivity puts this extra under the same key before it starts this page. Every
        // later read uses only the first element of getResults().
        moudle = (YinyuResuleMoudle) getIntent().getSerializableExtra("YinyuResuleMoudle");
        String scoreLevel = moudle.getResult().getResultData().getResults().get(0).getScorelevel();
        // A level other than S, A, B, C or D leaves the image the layout gives.
        switch (scoreLevel) {
            case "S":
                pingceres.setImageResource(R.mipmap.pingce_s);
                break;
            case "A":
                pingceres.setImageResource(R.mipmap.pingce_a);
                break;
            case "B":
                pingceres.setImageResource(R.mipmap.pingce_b);
                break;
            case "C":
                pingceres.setImageResource(R.mipmap.pingce_c);
                break;
            case "D":
                pingceres.setImageResource(R.mipmap.pingce_d);
                break;
        }


        dbyh.setText(moudle.getResult().getResultData().getResults().get(0).getBetterText());
        tiptext.setText("你的音域测试得分为：" +
                moudle.getResult().getResultData().getResults().get(0).getScore() + "分");

        // Posting defers the work until the parent has been laid out, so getWidth() returns the
        // real width instead of 0.
        gangqinparent.post(new Runnable() {
            @Override
            public void run() {
                int gangqinpWidth = gangqinparent.getWidth();
                RelativeLayout.LayoutParams yinyuParams = (RelativeLayout.LayoutParams) yinyueview.getLayoutParams();
                // The stored float is scaled to pixels as width × value / 54. For example, width
                // 1080 and LowKey 10 give 1080 × 10 / 54 = 200 px.
                yinyuParams.leftMargin = (int) (gangqinpWidth * SPUtils.getInstance().getFloat("LowKey") / 54);
                // When the top and low names match, only the left margin is applied. The bar keeps
                // its layout width and neither label is moved or filled in.
                if (!SPUtils.getInstance().getString("TopKeyTXT").equals(SPUtils.getInstance().getString("LowKeyTXT"))) {
                    // The width is the difference of the two truncated positions, so the bar ends
                    // where the top label starts. With width 1080, LowKey 10 and TopKey 20.5 it is
                    // 410 − 200 = 210 px.
                    yinyuParams.width = ((int) (gangqinpWidth * SPUtils.getInstance().getFloat("TopKey") / 54)) - ((int) (gangqinpWidth * SPUtils.getInstance().getFloat("LowKey") / 54));
                    //底部音名
                    RelativeLayout.LayoutParams lowKeyParams = (RelativeLayout.LayoutParams) lowkeytxt.getLayoutParams();
                    lowKeyParams.leftMargin = (int) (SPUtils.getInstance().getFloat("LowKey") * gangqinpWidth / 54);
                    lowkeytxt.setLayoutParams(lowKeyParams);
                    lowkeytxt.setText(SPUtils.getInstance().getString("LowKeyTXT"));
                    //顶部音名
                    RelativeLayout.LayoutParams topKeyParams = (RelativeLayout.LayoutParams) topkeytxt.getLayoutParams();
                    topKeyParams.leftMargin = (int) (gangqinpWidth * SPUtils.getInstance().getFloat("TopKey") / 54);
                    topkeytxt.setLayoutParams(topKeyParams);
                    topkeytxt.setText(SPUtils.getInstance().getString("TopKeyTXT"));

                }
                // Runs in both branches, so the left margin is always applied.
                yinyueview.setLayoutParams(yinyuParams);

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @BindView(R.id.qinian)
    ImageView qinian;
    @BindView(R.id.gangqinparent)
    RelativeLayout gangqinparent;
    @BindView(R.id.yinyueview)
    View yinyueview;
    @BindView(R.id.topkeytxt)
    TextView topkeytxt;
    @BindView(R.id.lowkeytxt)
    TextView lowkeytxt;
    @BindView(R.id.dbyh)
    TextView dbyh;
    @BindView(R.id.tiptext)
    TextView tiptext;

    private YinyuResuleMoudle moudle;
    /**
     * Becomes true only in saveResult's success callback and stays true for the life of this page.
     */
    private boolean CheckDta = false;//是否已保存测评结果


    @OnClick({R.id.again, R.id.back, R.id.share, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // Once the result is saved, a retest wipes the four stored range keys so the next
                // measurement starts from 0 and empty names. It then reopens YinyueMainActivity
                // with 1 and closes this page.
                if (CheckDta) {
                    //重置二次打开的值
                    SPUtils.getInstance().put("LowKey", 0f);
                    SPUtils.getInstance().put("TopKey", 0f);
                    SPUtils.getInstance().put("LowKeyTXT", "");
                    SPUtils.getInstance().put("TopKeyTXT", "");
                    YinyueMainActivity.goYinyueMainActivity(this, 1);

                    finish();
                } else {
                    // While the result is unsaved, the same reset and restart happen only after
                    // the user confirms. Cancel leaves everything as it is.
                    new MessageDialog.Builder(getActivity())
                            .setMessage("测评结果尚未提交，确定要重测吗？")
                            .setMessageSize(16)
                            // 确定按钮文本
                            .setConfirm("重新测评")
                            .setConfirmTextColor(Color.parseColor("#576B95"))
                            .setConfirmTextSize(18)
                            .setCancel("我再想想")
                            .setCancelTextColor(Color.parseColor("#000000"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    //重置二次打开的值
                                    SPUtils.getInstance().put("LowKey", 0f);
                                    SPUtils.getInstance().put("TopKey", 0f);
                                    SPUtils.getInstance().put("LowKeyTXT", "");
                                    SPUtils.getInstance().put("TopKeyTXT", "");
                                    YinyueMainActivity.goYinyueMainActivity(YinyuFinishActivity.this, 1);

                                    finish();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The share tap is counted before the saved check, so refused attempts are counted
                // as well.
                UmengTongji.pointAdd(this, "num_evaluation_tapshare");
                if (CheckDta) {
                    // The share request carries only the user id and the test type, serialized to
                    // JSON for CommonShareUtil.
                    CepingShareBean cepingShareBean = new CepingShareBean();
                    CepingShareBean.ParamData paramData = new CepingShareBean.ParamData();
                    paramData.setUserId(SaveUserInfo.getUserId());
                    paramData.setTestType("VocalRange");
                    cepingShareBean.setParamDataBean(paramData);
                    cepingShareBean.setAsmName("评测分享");
                    String req = GsonUtils.toJson(cepingShareBean);
                    CommonShareUtil.getCommonShareUtil().startShare(this, req);
                } else {
                    toast("请先保存测评结果,再来分享呀~");
                }

                break;
            case R.id.tijiao:
                saveResult();
                break;
        }
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        // The loading dialog opened here is closed in both the success and the error callback.
        showDialog();
        CepingSaveBean cepingSaveBean = new CepingSaveBean();
        CepingSaveBean.ParamData paramData = new CepingSaveBean.ParamData();
        paramData.setAbilityType("VocalRange");
        // Win, level and score are copied from the same first result that the screen shows.
        paramData.setWin(moudle.getResult().getResultData().getResults().get(0).getWin());
        paramData.setScoreLevel(moudle.getResult().getResultData().getResults().get(0).getScorelevel());
        paramData.setScore(moudle.getResult().getResultData().getResults().get(0).getScore());
        cepingSaveBean.setParamDataBean(paramData);
        cepingSaveBean.setAsmName("保存测评结果");
        String req = GsonUtils.toJson(cepingSaveBean);
        // The JSON body is posted with the Authorization header from Api.getHeads().
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(req)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        hideDialog();
                        try {
                            // Any success callback marks the result as saved. The response body is
                            // not read.
                            CheckDta = true;
                            toast("结果保存成功~");

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the flag stays false, so sharing stays blocked and a retest
                        // still asks for confirmation.
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }
}
