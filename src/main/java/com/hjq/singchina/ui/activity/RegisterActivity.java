/*
 * Signs a user in with a phone number and SMS code, or through WeChat authorization, and stores
 * the token that results. Tapping the countdown view posts the phone number to the send-code
 * endpoint and keeps the parsed reply in moudle. The commit button then posts a registration
 * carrying that reply's token, the typed code and paste(). A successful registration or WeChat
 * exchange writes the token to SPUtils and goes through getIMSign to getUserInfo. getUserInfo
 * fetches the profile with a Bearer header, picks the next screen and finishes this activity,
 * while a progress dialog covers each request.
 */
package com.hjq.singchina.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.singchina.R;
import com.hjq.singchina.aop.SingleClick;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ConstantUtil;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.OpenUserTokenBean;
import com.hjq.singchina.http.model.OpenUserTokenMoudle;
import com.hjq.singchina.http.model.RegisterAppBean;
import com.hjq.singchina.http.model.RegisterAppMoudle;
import com.hjq.singchina.http.model.SendCodeBean;
import com.hjq.singchina.http.model.SendCodeMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.AppConfig;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.hjq.widget.view.CountdownView;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public final class RegisterActivity extends MyActivity {


    @BindView(R.id.et_register_phone)
    EditText mPhoneView;

    @BindView(R.id.et_register_code)
    EditText mCodeView;

    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;

    @BindView(R.id.btn_register_commit)
    Button mCommitView;

    /**
     * Rebuilt on every commit click from the current field values and moudle, so it never carries
     * data from an earlier attempt.
     */
    private RegisterAppBean registerBean;
    /**
     * Reply of the last successful send-code request; it stays null until one succeeds, and the
     * commit step reads its data token.
     */
    private SendCodeMoudle moudle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // 给这个 View 设置一个输入监听
        InputTextHelper.with(this)
                // 添加登录一：手机号码输入框
                .addView(mPhoneView)
                // 添加登录二：验证码输入框
                .addView(mCodeView)
                // 添加提交按钮
                .setMain(mCommitView)
                // 设置输入规则监听
                .setListener(new InputTextHelper.OnInputListener() {

                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // The rule returns true only when the phone field holds exactly 11
                        // characters and the code field exactly 6; InputTextHelper applies it to
                        // the button set with setMain, so 11 digits plus a 5-digit code does not
                        // pass.
                        return mPhoneView.getText().toString().length() == 11 &&
                                mCodeView.getText().toString().length() == 6;
                    }
                })
                .build();
        // Routes taps on these four views to onClick below, which switches on the view id.
        setOnClickListener(R.id.cv_register_countdown, R.id.btn_register_commit, R.id.close, R.id.wxlogin);
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        // 初始化沉浸式状态栏
        return super.createStatusBarConfig()
                .keyboardEnable(true);
    }

    @Override
    public boolean isSwipeEnable() {
        // Returns false, so whatever swipe behaviour MyActivity ties to this flag is turned off on
        // this screen.
        return false;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                // Checked before any network call: a number of any length other than 11, such as
                // 10 digits, only shows the error toast.
                if (mPhoneView.getText().toString().length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }

                showDialog();

                SendCodeBean bean = new SendCodeBean(mPhoneView.getText().toString());
                Gson gs = GsonUtils.getGson();
                String senddata = gs.toJson(bean);

                // The send-code call carries an Authorization header from Api.SendCodeHead() and a
                // JSON body built from SendCodeBean.
                OkGo.<String>post(Api.Sendcode)
                        .headers("Authorization", Api.SendCodeHead())
                        .upJson(senddata)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                hideDialog();
                                // The countdown starts only after the server accepts the request;
                                // on error the dialog is hidden and no countdown runs.
                                mCountdownView.start();
                                moudle = GsonUtils.fromJson(s, SendCodeMoudle.class);

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                hideDialog();
                            }

                        });

                break;
            case R.id.btn_register_commit:
                showDialog();

                // Without a successful send-code reply the registration is sent with an empty
                // token string; the other fields are the same in both branches: "Android", phone,
                // typed code and paste().
                if (moudle == null) {
                    registerBean = new RegisterAppBean("Android", "", mPhoneView.getText().toString(), mCodeView.getText().toString(), paste());
                } else {
                    registerBean = new RegisterAppBean("Android", moudle.getData().getToken(), mPhoneView.getText().toString(), mCodeView.getText().toString(), paste());
                }

                String registerBeanJson = GsonUtils.getGson().toJson(registerBean);

                // Unlike the send-code call, the register request sends no Authorization header.
                OkGo.<String>post(Api.register)
                        .upJson(registerBeanJson)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                // In debug builds a fixed test phone and code skip the server
                                // reply: a placeholder profile and Api.TestToken() are saved, Home
                                // opens and this screen finishes. onError repeats the check, so
                                // the test login also works when the request fails.
                                if (AppConfig.isDebug() && mPhoneView.getText().toString().equals("18888888888") && mCodeView.getText().toString().equals("123456")) {
                                    startActivity(HomeActivity.class);
                                    String imgurl = "https://img.app.example/wl/file/20200711142142740-790276727.jpg";
                                    String userName = "测试";
                                    String mobilePhone = "18888888888";
                                    String userId = "";
                                    boolean isAnchor = false;
                                    SaveUserInfo.saveUser(imgurl, userName, mobilePhone, userId, isAnchor);
                                    SPUtils.getInstance().put("token",Api.TestToken());
                                    finish();
                                } else {
                                    // A real reply is parsed; on success its new token and the
                                    // phone number are stored, then the profile is fetched with
                                    // that token as a Bearer header and isOtherLogin false,
                                    // leaving the dialog open until that reply.
                                    RegisterAppMoudle registerAppMoudle = GsonUtils.fromJson(s, RegisterAppMoudle.class);
                                    if (registerAppMoudle.isSuccess()) {
                                        SPUtils.getInstance().put("token", registerAppMoudle.getData().getNewToken());
                                        SPUtils.getInstance().put("phoneNum", mPhoneView.getText().toString());
                                        getIMSign("Bearer " + registerAppMoudle.getData().getNewToken(), false);
                                    } else {
                                        // Any unsuccessful reply is reported as a wrong code,
                                        // whatever the server's reason.
                                        hideDialog();
                                        toast("验证码错误");
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                                if (AppConfig.isDebug() && mPhoneView.getText().toString().equals("18888888888") && mCodeView.getText().toString().equals("123456")) {
                                    // Unlike the debug branch in onSuccess, this one also sets
                                    // SHOORT_VIDEO_NEED_KNOW to true.
                                    SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,true);
                                    startActivity(HomeActivity.class);
                                    String imgurl = "https://img.app.example/wl/file/20200711142142740-790276727.jpg";
                                    String userName = "测试";
                                    String mobilePhone = "18888888888";
                                    String userId = "";
                                    boolean isAnchor = false;
                                    SaveUserInfo.saveUser(imgurl, userName, mobilePhone, userId, isAnchor);
                                    SPUtils.getInstance().put("token",Api.TestToken());

                                    finish();
                                } else {
                                    // Outside the debug test case an error only hides the dialog
                                    // here, after ResCallback's own onError has run.
                                    hideDialog();
                                }
                            }
                        });

                break;
            case R.id.close:
                // Closing overwrites the stored token with an empty string before finishing.
                SPUtils.getInstance().put("token", "");
                finish();
                break;
            case R.id.wxlogin:
                // WeChat login through UmengClient: only a success shows the dialog and exchanges
                // the login data for an app token; errors are ignored.
                UmengClient.login(this, Platform.WECHAT, new UmengLogin.OnLoginListener() {
                    @Override
                    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
                        showDialog();
                        getUserToken(data);
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }
                });
        }
    }

    //第三方授权登录接口
    private void getUserToken(UmengLogin.LoginData data) {
        // The exchange request copies gender, avatar, name and uid from the WeChat data and adds a
        // fixed app id and paste().
        OpenUserTokenBean bean = new OpenUserTokenBean();
        bean.setAppId("YOUR_WECHAT_APP_ID");
        bean.setGender(data.getSex());
        bean.setIconurl(data.getAvatar());
        bean.setName(data.getName());
        bean.setUid(data.getId());
        bean.setAppSchema(paste());

        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.open_usertoken)
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OpenUserTokenMoudle bean = GsonUtils.fromJson(s, OpenUserTokenMoudle.class);
                        // A reply that does not parse or has an empty access token ends the flow
                        // with the dialog hidden and nothing stored.
                        if (bean == null || StringUtils.isEmpty(bean.getAccess())) {
                            hideDialog();
                            return;
                        }
                        SPUtils.getInstance().put("token", bean.getAccess());

                        // Passing true makes getUserInfo route by whether a phone number is bound,
                        // not by profile completeness.
                        getIMSign("Bearer " + bean.getAccess(), true);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Fetches the profile using the given Authorization value and opens the next screen;
     * isotherlogin picks the routing rule, and both login paths reach this method only after the
     * token is stored.
     */
    private void getUserInfo(String token, boolean isotherlogin) {
        OkGo.<String>get(Api.userinfo)
                .headers("Authorization", token)
                .execute(new ResCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hidden first, so every successful HTTP reply closes the dialog whichever
                        // branch follows.
                        hideDialog();
                        UserInfoMoudle bean = GsonUtils.fromJson(s, UserInfoMoudle.class);
                        if (bean.isSuccess()) {
                            // On a successful reply the short-video notice flag is set and this
                            // activity finishes after the next screen starts; an unsuccessful
                            // reply only toasts the server message and stays here.
                            SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,true);
                            if (isotherlogin) {
                                // Third-party login: an empty mobile number leads to
                                // BindPhoneActivity, otherwise Home; the profile is saved in both
                                // cases.
                                if (StringUtils.isEmpty(bean.getData().getMobilePhone())) {
                                    startActivity(BindPhoneActivity.class);

                                } else {
                                    startActivity(HomeActivity.class);
                                }
                                SaveUserInfo.saveUser(bean.getData().getAvatar(), bean.getData().getNickName(), bean.getData().getMobilePhone(), bean.getData().getUserId(), bean.getData().isIsAnchor());

                            } else {
                                // Phone login: a missing avatar or nickname leads to
                                // WsInformationActivity without saving the profile; only a
                                // complete profile is saved before Home opens.
                                if (StringUtils.isEmpty(bean.getData().getAvatar()) || StringUtils.isEmpty(bean.getData().getNickName())) {
                                    startActivity(WsInformationActivity.class);
                                } else {
                                    startActivity(HomeActivity.class);
                                    SaveUserInfo.saveUser(bean.getData().getAvatar(), bean.getData().getNickName(), bean.getData().getMobilePhone(), bean.getData().getUserId(), bean.getData().isIsAnchor());
                                }
                            }

                            finish();
                        } else {
                            toast(bean.getMessage());
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Only forwards both arguments to getUserInfo.
     */
    private void getIMSign(String token, boolean isOtherLogin) {
        getUserInfo(token, isOtherLogin);
    }

}
