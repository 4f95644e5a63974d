/*
 * Shows the result screen after a rhythm test. It reads the pass flag, the stage reached and the
 * result data from the launching Intent, then draws a four-stage progress bar, a grade image and
 * the score text. Its buttons save, share, retry or leave. The CheckDta flag starts false and
 * turns true only after the save request succeeds; until then sharing is refused and retrying asks
 * for confirmation first. Saving posts the win value, level and score as JSON with an
 * authorization header, with a loading dialog shown for the length of the call.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CepingSaveBean;
import com.hjq.singchina.http.model.CepingShareBean;
import com.hjq.singchina.http.model.JieZouFinishMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JiezouFinishActivity extends MyActivity {

    @BindView(R.id.fenimg)
    ImageView pingceres;  //评测结果
    @BindView(R.id.tiptext)
    TextView tiptext;   //得分文本
    @BindView(R.id.step_view)
    HorizontalStepView stepView;  //阶段进度
    @BindView(R.id.dbyh)
    TextView dbyh;   //结果文本
    /**
     * Pass flag from the "jiezouRes" extra; 1 selects the finish icon for the current stage, and
     * any other value selects the fail icon.
     */
    private int isSucc;
    /**
     * Stage reached, from the "step" extra; initStep handles the values 1 to 4.
     */
    private int step;
    /**
     * Drawable id used as the step view's attention icon, chosen in initStep from isSucc.
     */
    private int succlogo;
    private JieZouFinishMoudle.ResultBean.ResultDataBean.ResultsBean finishMoudle;
    private StepBean stepBean0 ;
    private StepBean stepBean1;
    private StepBean stepBean2;
    private StepBean stepBean3;

    /**
     * Becomes true only in the save request's success callback, and gates the share and retry
     * buttons.
     */
    private boolean CheckDta=false;


    /**
     * Builds four StepBeans whose state follows step. With the icons set below, 1 marks a finished
     * stage, 0 the current one and -1 one not yet reached. For example, step 3 gives stages 1 and
     * 2 finished, stage 3 current and stage 4 not reached.
     */
    private void initStep() {
        List<StepBean> stepsBeanList = new ArrayList<>();
        // The current stage shows a finish or a fail icon, depending on whether the test was
        // passed.
        if (isSucc == 1){
            succlogo = R.mipmap.jiezou_finish;
        }else {
            succlogo = R.mipmap.jiezoufail;
        }
        switch (step) {
            case 1://通过了首位
                stepBean0 = new StepBean("阶段1", 0);
                stepBean1 = new StepBean("阶段2", -1);
                stepBean2 = new StepBean("阶段3", -1);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 2://通过了两位
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 0);
                stepBean2 = new StepBean("阶段3", -1);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 3://通过了三位
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 1);
                stepBean2 = new StepBean("阶段3", 0);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 4://通过了全部
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 1);
                stepBean2 = new StepBean("阶段3", 1);
                stepBean3 = new StepBean("阶段4", 0);
                break;
        }
        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);
        stepsBeanList.add(stepBean3);

        // Finished and unfinished lines share one green; the unfinished line's ARGB string adds a
        // low alpha prefix, so it draws as a faint version of the finished line.
        stepView.setStepViewTexts(stepsBeanList)//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(Color.parseColor("#2ED573"))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(Color.parseColor("#1A2ED573"))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(Color.parseColor("#807C7C"))//设置StepsView完成文字的颜色
                .setStepViewUnComplectedTextColor(Color.parseColor("#807C7C"))//设置StepsView未完成文字的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_finish))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_nostart))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), succlogo));//设置StepsViewIndicator AttentionIcon

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiezou_finish;
    }

    @Override
    protected void initView() {
        // Missing extras default to passed and stage 1.
        isSucc = getIntent().getIntExtra("jiezouRes",1);
        step = getIntent().getIntExtra("step", 1);
        // The result bean arrives serialized in the Intent; initView, saveResult and the level
        // switch below all read it.
        finishMoudle = (JieZouFinishMoudle.ResultBean.ResultDataBean.ResultsBean) getIntent().getSerializableExtra("finishMoudle");
        initStep();
        // Maps the grade letters S, A, B, C and D to their images. Any other level leaves the
        // image view as the layout set it.
        switch (finishMoudle.getLevel()) {  //得到评测等级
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
        dbyh.setText(finishMoudle.getBetterText());
        // Prefixes the server score with the score label and appends the points unit.
        tiptext.setText("你的节奏测试得分为：" + finishMoudle.getScore() + "分");

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for the submit, share, retry and back buttons, told apart by view id.
     */
    @OnClick({R.id.tijiao, R.id.share, R.id.again,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:  //重新测评
                // Once the result is saved, retry restarts the test at once without asking.
                if (CheckDta){
                    JiezouTestActivity.goJiezouTestActivity(this, 1);
                    // Finishing here keeps the old result screen off the back stack when the new
                    // test starts.
                    finish();
                }else {
                    // Not yet saved: asks whether to retry anyway, since the unsaved result would
                    // be lost.
                    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity())
                            .setMessage("测评结果尚未提交，确定要重测吗？")
                            .setMessageSize(16)
                            .setConfirm("重新测评")
                            .setConfirmTextColor(Color.parseColor("#576B95"))
                            .setConfirmTextSize(18)
                            .setCancel("我再想想")
                            .setCancelTextColor(Color.parseColor("#000000"))
                            .setCancelTextSize(18)
                            ;
                    builder.setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            JiezouTestActivity.goJiezouTestActivity(JiezouFinishActivity.this, 1);
                            finish();
                        }
                        // Cancel only closes the dialog and keeps the user on this screen.
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:  //评测结果分享
                // The share tap is counted for analytics every time, before the saved check.
                UmengTongji.pointAdd(this, "num_evaluation_tapshare");
                if (CheckDta){
                    CepingShareBean shareBean = new CepingShareBean();
                    CepingShareBean.ParamData paramData = new CepingShareBean.ParamData();
                    paramData.setUserId(SaveUserInfo.getUserId());
                    // The test type is "Rhythm", the same value saveResult sends as the ability
                    // type.
                    paramData.setTestType("Rhythm");
                    shareBean.setParamDataBean(paramData);
                    shareBean.setAsmName("评测分享");
                    String json = GsonUtils.toJson(shareBean);
                    // The share utility receives the request as a JSON string built from the bean.
                    CommonShareUtil.getCommonShareUtil().startShare(this,json);
                }else {
                    // Sharing needs a saved result, so an unsaved one only shows a hint.
                    toast("请先保存测评结果,再来分享呀~");
                }
                break;
            case R.id.tijiao:
                // Each tap calls saveResult again, whatever the value of CheckDta.
                saveResult();
                break;

        }
    }

    private void saveResult() { //保存测评结果
        // The loading dialog opened here is closed by hideDialog in both the success and the error
        // callback.
        showDialog();
        CepingSaveBean saveBean = new CepingSaveBean();
        CepingSaveBean.ParamData paramData = new CepingSaveBean.ParamData();
        paramData.setAbilityType("Rhythm");
        // Copies the win value, level and score from the result bean received in initView.
        paramData.setWin(finishMoudle.getWin());
        paramData.setScoreLevel(finishMoudle.getLevel());
        paramData.setScore(finishMoudle.getScore());
        saveBean.setParamDataBean(paramData);
        saveBean.setAsmName("保存测评结果");
        String json = GsonUtils.toJson(saveBean);
        // Sends the JSON body to Api.startLive with the Authorization header from Api.getHeads().
        OkGo.<String>post(Api.startLive).
                headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            // Setting the flag unlocks sharing and direct retry for the rest of
                            // this screen's life.
                            CheckDta=true;
                            toast("结果保存成功~");
                        }catch (Exception e){}
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure CheckDta stays false, so sharing stays blocked and the user
                        // can tap submit again.
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}
