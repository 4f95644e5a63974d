/*
 * Lets the user enter the SMS code sent to a phone number, ask for a new one, and submit it to the
 * register endpoint; a successful reply's new token is passed to LoginUtil, which carries the
 * log-in on from there. initView reads the extras and starts the countdown, and each successful
 * resend replaces moudle, so the token submitted with the code comes from the latest send-code
 * reply. A background video player is created here, handed to LoginUtil, and released through
 * LoginUtil in onDestroy.
 */
package com.hjq.singchina.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.http.model.RegisterAppBean;
import com.hjq.singchina.http.model.RegisterAppMoudle;
import com.hjq.singchina.http.model.SendCodeBean;
import com.hjq.singchina.http.model.SendCodeMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.widget.view.CountdownView;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Second step of code log-in, after RegisterPhoneActivity sent the SMS code: the code is entered
 * and checked by the register call (which also creates a new account), then the user is logged
 * in like on the other log-in screens. Extras: "phonenum" (with the country code for foreign
 * numbers), "choose_code" (e.g. "+86") and "moudle" (the send-code reply, whose token goes with
 * the code).
 */
public final class VerificationCodeActivity extends MyActivity {

    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    @BindView(R.id.tv_code_phone)
    TextView mPhoneView;
    @BindView(R.id.et_code)
    EditText mCodeView;
    @BindView(R.id.cv_code_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.btn_code_commit)
    Button mCommitView;

    /**
     * Created per screen; LoginUtil holds it for the background video and is asked to destroy it
     * in onDestroy.
     */
    private AliPlayer aliyunVodPlayer;
    private LoginUtil loginUtil;
    private String phone;
    private String chooseCode;
    /**
     * Reply of the last send-code request; its token must go with the code, and login copes with
     * it or its data being null.
     */
    private SendCodeMoudle moudle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phonenum");
        chooseCode = getIntent().getStringExtra("choose_code");
        moudle = (SendCodeMoudle) getIntent().getSerializableExtra("moudle");
        // The player is handed to LoginUtil before setLoginBgConfig, which sets up the background
        // on the texture view.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil = LoginUtil.getUtil();
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        loginUtil.setLoginBgConfig(this, video_textureview, blackbg, Api.LoginBGMP4);
        // The country code is shown only for "+86"; for other codes the number already carries it.
        // A null chooseCode shows just the number.
        mPhoneView.setText("验证码已发送至 " + ("+86".equals(chooseCode) ? chooseCode + " " : "") + phone);
        // The listener's condition is exactly six characters in the code field; the helper uses it
        // to gate mCommitView, so five or seven characters do not count.
        InputTextHelper.with(this)
                .addView(mCodeView)
                .setMain(mCommitView)
                .setListener(helper -> mCodeView.getText().toString().length() == 6)
                .build();
        // the code was just sent: wait before another one can be asked for
        mCountdownView.start();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.cv_code_countdown, R.id.btn_code_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cv_code_countdown:
                sendCode();
                break;
            case R.id.btn_code_commit:
                login();
                break;
        }
    }

    /** Sends a new code to the same number (foreign numbers through the global sender). */
    private void sendCode() {
        showDialog();
        // Only "+86" goes to the domestic endpoint; any other code, or a null one, uses the global
        // endpoint.
        OkGo.<String>post("+86".equals(chooseCode) ? Api.Sendcode : Api.Sendglobalcode)
                .headers("Authorization", Api.SendCodeHead())
                .upJson(GsonUtils.toJson(new SendCodeBean(phone)))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        // The new reply replaces the old one, so the next login sends the new
                        // token; the countdown restarts only after a successful send.
                        moudle = GsonUtils.fromJson(s, SendCodeMoudle.class);
                        mCountdownView.start();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs before the dialog is closed and
                        // the failure toast shows.
                        super.onError(call, response, e);
                        hideDialog();
                        toast("验证码发送失败");
                    }
                });
    }

    /** Checks the code through the register call; a right code gives the app token. */
    private void login() {
        showDialog();
        // Without a usable send-code reply an empty token is still sent, and the server decides.
        String token = moudle == null || moudle.getData() == null ? "" : moudle.getData().getToken();
        RegisterAppBean bean = new RegisterAppBean("Android", token, phone, mCodeView.getText().toString(), paste());
        OkGo.<String>post(Api.register)
                .upJson(GsonUtils.toJson(bean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RegisterAppMoudle registerAppMoudle = GsonUtils.fromJson(s, RegisterAppMoudle.class);
                        // A reply that cannot be parsed or reports failure is shown as a wrong
                        // code; the dialog is hidden here because loginWithToken is not reached.
                        if (registerAppMoudle == null || !registerAppMoudle.isSuccess()) {
                            hideDialog();
                            toast("验证码错误");
                            return;
                        }
                        // Stored before log-in continues, under the "phoneNum" key.
                        SPUtils.getInstance().put("phoneNum", phone);
                        // closes the dialog and finishes this screen once routed
                        loginUtil.loginWithToken(VerificationCodeActivity.this, registerAppMoudle.getData().getNewToken(), false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        toast("验证码错误");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player created in initView is released through the same LoginUtil it was given to.
        loginUtil.AliyunVodPlayerDestory();
    }
}
