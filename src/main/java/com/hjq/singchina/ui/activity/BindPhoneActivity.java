/*
 * Binds a phone number by SMS code on the same background-video screen. Tapping the countdown view
 * sends a code request, choosing the domestic or global endpoint from the selected country code,
 * and keeps the response in moudle. Submitting sends the typed code, the phone string used for
 * that request, and the token from its response. Success stores the new token and phone and opens
 * the home screen. The country code comes back from PickActivity through onActivityResult, and the
 * close button overwrites the stored token.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.singchina.R;
import com.hjq.singchina.aop.SingleClick;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.http.model.SendCodeBean;
import com.hjq.singchina.http.model.SendCodeMoudle;
import com.hjq.singchina.http.model.ValidatephoneBean;
import com.hjq.singchina.http.model.ValidatephoneMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.OkGo;
import com.sahooz.library.PickActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BindPhoneActivity extends MyActivity {

    @BindView(R.id.choose_code)
    TextView choose_code;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    private com.aliyun.player.AliPlayer aliyunVodPlayer;
    private LoginUtil loginUtil;
    @BindView(R.id.et_register_phone)
    RegexEditText mPhoneView;
    @BindView(R.id.et_register_code)
    AppCompatEditText mCodeView;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.btn_register_commit)
    AppCompatButton mCommitView;
    /**
     * Endpoint chosen by the most recent code request.
     */
    private String url;
    /**
     * Response of the most recent successful code request; it is null until one succeeds, and its
     * token is required to submit.
     */
    private SendCodeMoudle moudle;
    /**
     * Phone string sent with the last code request and reused unchanged for validation, so editing
     * the field after requesting a code does not change what is validated.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil = LoginUtil.getUtil();
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        loginUtil.setLoginBgConfig(this, video_textureview, blackbg, Api.LoginBGMP4);
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .addView(mCodeView)
                .setMain(mCommitView)
                .setListener(helper -> mPhoneView.getText().toString().length() == 11 && mCodeView.getText().toString().length() == 6)
                .build();
        // These ids are routed to onClick below rather than through ButterKnife's @OnClick.
        setOnClickListener(R.id.cv_register_countdown, R.id.btn_register_commit,R.id.close,R.id.choose_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginUtil.AliyunVodPlayerDestory();
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .keyboardEnable(true);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_commit:
                // Without a prior successful code request there is no token to send, so the user
                // is asked to request a code again.
                if (moudle==null){
                    toast("请重新获取验证码");
                    return;
                }
                showDialog();
                ValidatephoneBean validatephoneBean = new ValidatephoneBean();
                validatephoneBean.setCode(mCodeView.getText().toString());
                // Uses phone from the code request, which for any code other than "+86" already
                // carries the country code prefix.
                validatephoneBean.setMobilePhone(phone);
                validatephoneBean.setToken(moudle.getData().getToken());
                String json = GsonUtils.getGson().toJson(validatephoneBean);
                // Authorized with Api.getHeads(), unlike the code request, which uses
                // Api.SendCodeHead().
                OkGo.<String>post(Api.validatephone)
                        .headers("Authorization",Api.getHeads())
                        .upJson(json)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Any exception while parsing or storing closes the dialog and
                                // shows a message.
                                try {
                                    ValidatephoneMoudle validatephoneMoudle = GsonUtils.fromJson(s, ValidatephoneMoudle.class);
                                    // A reply without data throws here and falls into the catch,
                                    // so it is reported like a failed validation.
                                    SPUtils.getInstance().put("token", validatephoneMoudle.getData().getNewToken());
                                    // The stored phone is the raw field text without a country
                                    // code, even when phone carried a prefix.
                                    SPUtils.getInstance().put("phoneNum",mPhoneView.getText().toString());
                                    hideDialog();
                                    startActivity(HomeActivity.class);
                                    finish();
                                } catch (Exception e) {
                                    hideDialog();
                                    toast("验证失败，请重试");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                hideDialog();
                            }
                        });
                break;
            case R.id.choose_code:
                // 232 is the request code that onActivityResult checks before taking the chosen
                // country.
                startActivityForResult(new Intent(this,PickActivity.class),232);
                break;
            case R.id.close:
                // Overwrites the saved token with an empty string before leaving.
                SPUtils.getInstance().put("token","");
                finish();
                break;
            case R.id.cv_register_countdown:
                showDialog();
                // Only the exact text "+86" selects Api.Sendcode with the bare number. Any other
                // code selects Api.Sendglobalcode and prefixes the number, so "+1" with
                // "5551234567" sends "+15551234567".
                if ("+86".equals(choose_code.getText().toString())) {
                    url = Api.Sendcode;
                    phone = mPhoneView.getText().toString();
                } else {
                    url = Api.Sendglobalcode;
                    phone = choose_code.getText().toString() + mPhoneView.getText().toString();
                }
                SendCodeBean sendCodeBean = new SendCodeBean(phone);
                String sendCodeJson = GsonUtils.getGson().toJson(sendCodeBean);
                OkGo.<String>post(url)
                        .headers("Authorization", Api.SendCodeHead())
                        .upJson(sendCodeJson)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                hideDialog();
                                // The countdown starts and moudle is replaced on every successful
                                // reply, before its content is checked.
                                mCountdownView.start();
                                moudle = GsonUtils.fromJson(s, SendCodeMoudle.class);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                try {
                                    // Shows the raw error body. If the response or its body is
                                    // absent, the exception is caught and printed, and the dialog
                                    // still closes.
                                    ToastUtil.toastShortMessage(response.body().string());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                hideDialog();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no data is ignored, and the country extra is read only when the
        // result is RESULT_OK.
        if (data != null) {
            switch (requestCode) {
                case 232:
                    if (resultCode == RESULT_OK) {
                        choose_code.setText(data.getStringExtra("country"));
                    }
                    break;
            }
        }
    }
}
