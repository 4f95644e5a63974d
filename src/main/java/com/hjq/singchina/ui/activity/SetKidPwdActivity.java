/*
 * Turns teen mode on or off behind a password typed into a code-input widget. The stored
 * ISOPENKIDSTYLE flag picks the flow. If it is on, one entry must match the saved KIDSTYLE_PWD
 * before savePwd(0) runs. If it is off, a password is entered and then confirmed, and savePwd(1)
 * runs. A counter of completed entries drives both flows. Only a successful server reply writes
 * the new flag and password to preferences and closes the screen. Any failure clears the input and
 * steps the counter back so the last entry can be retried.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.KidstyleBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.widget.VerificationCodeInput;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SetKidPwdActivity extends MyActivity {

    @BindView(R.id.vci)
    VerificationCodeInput vci;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pwd_tip)
    TextView pwd_tip;
    @BindView(R.id.txt)
    TextView txt;
    /**
     * Found by hand in initView rather than bound with the other views.
     */
    private ImageView back;

    /**
     * Number of entries the current flow needs: 1 to close, 2 to open. initView resets it from the
     * stored flag.
     */
    private int needEnterPwdNum = 1;
    /**
     * Entries completed so far. It is raised on each completed code and lowered on every failed
     * check or request, so a retry lands in the same branch.
     */
    private int realEnterPwdNum = 0;
    /**
     * First entry of the opening flow, which the confirmation entry is compared against.
     */
    private String firstStr = "";

    public static void go(Context context) {
        context.startActivity(new Intent(context, SetKidPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_kid_pwd;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the flag was never stored, it reads as false and the opening flow is used.
        if (SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE")) {
            title.setText("关闭青少年模式");
            needEnterPwdNum = 1;
            txt.setText("输入正确密码，将关闭青少年模式");
        } else {
            title.setText("开启青少年模式");
            needEnterPwdNum = 2;
            txt.setText("开启青少年模式，请先设置密码");
        }
        vci.setOnCompleteListener(new com.dalimao.corelibrary.VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // Opening example: the first entry makes the counter 1, which is not 2, so it is
                // saved as firstStr and the confirm prompt appears. The second entry makes it 2,
                // and a match sends it. A mismatch drops the counter back to 1, so the next entry
                // is again compared with the same firstStr.
                realEnterPwdNum++;
                if (realEnterPwdNum == needEnterPwdNum) {
                    // The count can equal 1 here only in the closing flow, because the opening
                    // flow needs 2.
                    if (realEnterPwdNum == 1) {
                        if (content.equals(SPUtils.getInstance().getString("KIDSTYLE_PWD"))) {
                            savePwd(0, content);
                        } else {
                            ToastUtils.showShort("密码错误");
                            vci.clearEt();
                            // Closing example: a wrong code returns the counter from 1 to 0, so
                            // the next entry is checked against the stored password again.
                            realEnterPwdNum--;
                        }
                    } else {
                        if (content.equals(firstStr)) {
                            savePwd(1, content);
                        } else {
                            ToastUtils.showShort("密码不匹配，请重新设置");
                            vci.clearEt();
                            realEnterPwdNum--;
                        }
                    }
                } else {
                    pwd_tip.setText("确认密码");
                    vci.clearEt();
                    firstStr = content;
                }
            }
        });

        // Focuses the first box and keeps the soft keyboard shown so typing can start at once.
        EditText first_et = vci.getFirstEt();
        first_et.setFocusable(true);
        first_et.setFocusableInTouchMode(true);
        first_et.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    protected void initData() {

    }

    /**
     * isteen 1 opens teen mode and 0 closes it. teenPwd is the confirmed new password when
     * opening, or the entered current one when closing.
     */
    private void savePwd(int isteen, String teenPwd) {
        KidstyleBean bean = new KidstyleBean();
        bean.setAsmName("设置青少年模式");
        KidstyleBean.ParamDataBean paramData = new KidstyleBean.ParamDataBean();
        paramData.setIsTeenagers(isteen);
        paramData.setTeenagersPassword(teenPwd);
        bean.setParamData(paramData);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (moudle.isSuccess()) {
                            // Local preferences change only after the server reports success, so
                            // they follow the server's answer.
                            if (isteen == 1) {
                                ToastUtils.showShort("您开启了青少年模式");
                                SPUtils.getInstance().put("ISOPENKIDSTYLE", true);
                                SPUtils.getInstance().put("KIDSTYLE_PWD", teenPwd);
                                finish();
                            } else {
                                ToastUtils.showShort("您关闭了青少年模式");
                                SPUtils.getInstance().put("ISOPENKIDSTYLE", false);
                                // Closing also clears the stored password, so opening again needs
                                // a fresh one.
                                SPUtils.getInstance().put("KIDSTYLE_PWD", "");
                                finish();
                            }
                        } else {
                            // A rejected request shows the server's message. It clears the input
                            // and undoes the last count, so only the final entry has to be
                            // retyped.
                            ToastUtils.showShort(moudle.getMessage());
                            vci.clearEt();
                            realEnterPwdNum--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error gets the same reset as a rejection, after the base
                        // callback.
                        super.onError(call, response, e);
                        vci.clearEt();
                        realEnterPwdNum--;
                    }
                });
    }
}
