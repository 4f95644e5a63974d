/*
 * Shows a form where the user sets a password for the phone number passed in the "phoneNum" extra,
 * over a video background. The AliPlayer made in initView is handed to LoginUtil and released
 * through it in onDestroy. The commit button is tied to both password fields, and the listener
 * passes only when each holds at least 6 characters. On commit, surePwd checks that the two
 * entries match and posts them as JSON to Api.settingpwd. A 200 code opens HomeActivity; any other
 * result shows a toast and keeps the screen open.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.SetPwdBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SetPwdActivity extends MyActivity {
    @BindView(R.id.btn_register_commit)
    Button mCommitView;
    @BindView(R.id.showpwd)
    ImageView showpwd;
    @BindView(R.id.sureshowpwd)
    ImageView sureshowpwd;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    /**
     * True while pwd_et shows its text in plain form; each showpwd click flips it.
     */
    private boolean canWatchPwd = false;
    private boolean surecanWatchPwd = false;
    @BindView(R.id.pwd_et)
    EditText pwd_et;
    @BindView(R.id.surepwd_et)
    EditText surepwd_et;
    /**
     * Replaced in initView by the "phoneNum" extra. If the extra is absent this becomes null, and
     * that null goes into SetPwdBean.
     */
    private String phoneNum = "";
    @BindView(R.id.blackbg)
    ImageView blackbg;
    private LoginUtil loginUtil;
    private AliPlayer aliyunVodPlayer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        // The key must match the one gotoSetpwdAct writes.
        phoneNum = getIntent().getStringExtra("phoneNum");
        // The player must exist before it is passed to LoginUtil on the next lines; onDestroy
        // releases it through the same loginUtil instance.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil = LoginUtil.getUtil();
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        loginUtil.setLoginBgConfig(this,video_textureview,blackbg, Api.LoginBGMP4);
        InputTextHelper.with(this)
                .addView(pwd_et)
                .addView(surepwd_et)
                .setMain(mCommitView)
                .setListener(helper -> {
                    // Both lengths must reach 6. For example "12345" and "123456" return false.
                    // Equality is not checked here; surePwd checks it.
                    if (pwd_et.getText().toString().length() >= 6 && surepwd_et.getText().toString().length() >= 6) {
                        return true;
                    }
                    return false;
                })
                .build();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and relies on loginUtil set in initView.
        loginUtil.AliyunVodPlayerDestory();
    }

    @OnClick({R.id.back, R.id.btn_register_commit, R.id.showpwd,R.id.sureshowpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.btn_register_commit:
                surePwd();
                break;
            case R.id.showpwd:
                // Each click swaps the icon and the input variation. TYPE_CLASS_TEXT stays set
                // while the variation decides whether the text is masked.
                if (canWatchPwd) {
                    canWatchPwd = false;
                    showpwd.setImageResource(R.mipmap.showpwd);
                    pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    canWatchPwd = true;
                    showpwd.setImageResource(R.mipmap.hidepwd);
                    pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.sureshowpwd:
                // Same toggle for the confirm field, with its own flag, so the two fields switch
                // independently.
                if (surecanWatchPwd) {
                    surecanWatchPwd = false;
                    sureshowpwd.setImageResource(R.mipmap.showpwd);
                    surepwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    surecanWatchPwd = true;
                    sureshowpwd.setImageResource(R.mipmap.hidepwd);
                    surepwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    private void surePwd() {
        // Exact, case-sensitive comparison. On a mismatch a toast is shown and the method returns
        // before any dialog or request.
        if (!pwd_et.getText().toString().equals(surepwd_et.getText().toString())) {
            ToastUtil.toastShortMessage("两次输入的密码不一致");
            return;
        }
        // Both callbacks below call hideDialog, so the dialog closes on success, on failure and on
        // a network error.
        showDialog();
        SetPwdBean setPwdBean = new SetPwdBean(phoneNum, pwd_et.getText().toString());
        String JsonSetPwd = GsonUtils.toJson(setPwdBean);
        // The body is the JSON of SetPwdBean (phone number and new password), and the
        // Authorization header comes from Api.getHeads().
        OkGo.<String>post(Api.settingpwd).headers("Authorization", Api.getHeads()).upJson(JsonSetPwd).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                DefauleMoudle defauleMoudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the form as it is.
                if (defauleMoudle.getCode() == 200) {
                    startActivity(HomeActivity.class);
                    finish();
                } else {
                    ToastUtil.toastShortMessage(defauleMoudle.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
                // Shows the exception's toString text to the user.
                toast(e.toString());
            }
        });
    }
    /**
     * Static launcher that puts the number under the same key initView reads.
     */
    public static void gotoSetpwdAct(Context context, String phoneNum) {
        Intent intent = new Intent(context,
                SetPwdActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {

    }
}
