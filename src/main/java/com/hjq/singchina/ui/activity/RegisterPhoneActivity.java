/*
 * Asks for a phone number over a looping login background video and requests a verification code
 * before handing off to the code-entry screen. initView creates an AliPlayer and gives it to the
 * shared LoginUtil along with the texture view, the black background image and the video address,
 * and onDestroy asks LoginUtil to release it. The country code chosen in PickActivity returns
 * through onActivityResult into choose_code. Its text decides which send-code endpoint is used and
 * whether it is prefixed to the number. On success the phone, country code and parsed reply go to
 * VerificationCodeActivity and this screen finishes.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.http.model.SendCodeBean;
import com.hjq.singchina.http.model.SendCodeMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;
import com.sahooz.library.PickActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterPhoneActivity extends MyActivity {


    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.btn_register_commit)
    Button mCommitView;
    @BindView(R.id.choose_code)
    TextView choose_code;
    /**
     * Set on each commit click to the local or the global send-code endpoint, depending on the
     * chosen country code.
     */
    private String url = "";
    private AliPlayer aliyunVodPlayer;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    /**
     * Assigned in initView and used again in onDestroy to release the player.
     */
    private LoginUtil loginUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        //获取登录工具类
        loginUtil = LoginUtil.getUtil();
        // 设置播放器
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        // 设置登录页背景视频
        loginUtil.setLoginBgConfig(this, video_textureview, blackbg, Api.LoginBGMP4);

        // 给这个 View 设置一个输入监听
        InputTextHelper.with(this)
                // 添加登录一：手机号码输入框
                .addView(phone_et)
                // 添加提交按钮
                .setMain(mCommitView)
                // 设置输入规则监听
                .setListener(helper -> {
                    // Passes once the field holds at least 3 characters, with no upper bound or
                    // digit check, so numbers for any chosen country are accepted.
                    return phone_et.getText().toString().length() >= 3;
                })
                .build();

    }

    @OnClick({R.id.wxlogin, R.id.regis, R.id.back, R.id.yhxy, R.id.choose_code,R.id.wblogin, R.id.btn_register_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxlogin:
                LoginUtil.getUtil().WxLogin(this, paste());
                break;
            case R.id.wblogin:
                WbLogin();
                break;
            case R.id.regis:
                // Finishing after the start removes this screen, so going back from
                // AccountPwdActivity does not return here.
                startActivity(AccountPwdActivity.class);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.yhxy:
                Intent intentxy1 = new Intent(getActivity(), WebActivity.class);
                intentxy1.putExtra("webUrl", Api.YHXY);
                startActivity(intentxy1);
                break;
            case R.id.choose_code:
                Intent i = new Intent(this, PickActivity.class);
                // Request code 232 is the value onActivityResult matches to accept the picked
                // country.
                startActivityForResult(i, 232);
                break;
            case R.id.btn_register_commit:
                showDialog();

                String phone;
                // Exact string match: only "+86" uses Sendcode with the bare number; anything
                // else, e.g. "+1" with 5551234, posts "+15551234" to Sendglobalcode.
                if ("+86".equals(choose_code.getText().toString())) {
                    url = Api.Sendcode;
                    phone = phone_et.getText().toString();
                } else {
                    url = Api.Sendglobalcode;
                    phone = choose_code.getText().toString() + phone_et.getText().toString();
                }

                SendCodeBean bean = new SendCodeBean(phone);
                Gson gs = GsonUtils.getGson();
                String senddata = gs.toJson(bean);

                OkGo.<String>post(url)
                        .headers("Authorization", Api.SendCodeHead())
                        .upJson(senddata).execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        hideDialog();
                        SendCodeMoudle moudle = GsonUtils.fromJson(s, SendCodeMoudle.class);
                        Intent intent = new Intent(RegisterPhoneActivity.this, VerificationCodeActivity.class);
                        // For non-+86 codes this is the prefixed number that was sent, and
                        // choose_code is passed separately as well.
                        intent.putExtra("phonenum", phone);
                        intent.putExtra("choose_code", choose_code.getText().toString());
                        // This putExtra overload compiles only if SendCodeMoudle is Serializable
                        // or Parcelable.
                        intent.putExtra("moudle", moudle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the raw error body as a toast; a null response or unreadable body
                        // is caught and only logged, and the dialog is hidden either way.
                        try {
                            ToastUtil.toastShortMessage(response.body().string());
                        } catch (Exception es) {
                            es.printStackTrace();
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
        // A picker closed without a result Intent is ignored; otherwise only request 232 with
        // RESULT_OK replaces the code with the "country" extra.
        if (data == null)
            return;
        if (requestCode == 232 && resultCode == RESULT_OK) {
            choose_code.setText(data.getStringExtra("country"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background video player through LoginUtil after the base class teardown.
        loginUtil.AliyunVodPlayerDestory();
    }
}
