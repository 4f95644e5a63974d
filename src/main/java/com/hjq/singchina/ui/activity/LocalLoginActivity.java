/*
 * Runs the login screen: a background video set up through LoginUtil, one-tap phone-number login
 * through the Alibaba Cloud number-authentication SDK, WeChat login through Umeng, and a link to
 * the user agreement. The one-tap path is a chain of callbacks: environment check, then the login
 * token, then a server lookup of the phone number, then registration, then user info. The WeChat
 * path exchanges the profile for an access token and joins the same user-info step, which chooses
 * the next screen and finishes this one. The token failure callback and the one-tap click handler
 * share CanOneNum, OneNumFailReson and mUIConfig, which a failure releases and a click rebuilds.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ConstantUtil;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.AligetPhoneMoudle;
import com.hjq.singchina.http.model.OneLoginBean;
import com.hjq.singchina.http.model.OpenUserTokenBean;
import com.hjq.singchina.http.model.OpenUserTokenMoudle;
import com.hjq.singchina.http.model.RegisterAppBean;
import com.hjq.singchina.http.model.RegisterAppMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.widget.AuthPageConfig;
import com.hjq.singchina.widget.BaseUIConfig;
import com.hjq.singchina.widget.Constant;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LocalLoginActivity extends MyActivity {

    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    //执行播放接口的类
    private AliPlayer aliyunVodPlayer;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    /**
     * Shared helper that owns the background player once initView hands it over; onDestroy asks it
     * to tear the player down.
     */
    private LoginUtil loginUtil;


    @BindView(R.id.yjdl)
    SuperTextView yjdl;
    /**
     * Starts true and is set false only when token retrieval fails with a code other than 700000;
     * no shown code sets it back, so one-tap stays off until the activity is recreated.
     */
    private boolean CanOneNum=true;
    /**
     * Message shown by the one-tap button once CanOneNum is false; it is empty until a failure
     * fills it.
     */
    private String OneNumFailReson="";


    /**
     * SDK核心控件，用于获取协议及token
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * The same listener instance is passed to getInstance and setAuthListener, and the click
     * handler registers it again, so every auth result goes through the two callbacks below.
     */
    private TokenResultListener mTokenListener;
    /**
     * Set only when the SDK reports 600000; aliGetPhone sends it to the server as a query
     * parameter.
     */
    private String token;

    /**
     * Built by BaseUIConfig.init, released after a token failure and rebuilt on each enabled
     * one-tap click; onResume calls it, so initOneLogin must have run first.
     */
    private AuthPageConfig mUIConfig;
    /**
     * Fixed at CUSTOM_XML and passed to both init calls, so the startup and click paths build the
     * same page.
     */
    private Constant.UI_TYPE mUIType = Constant.UI_TYPE.CUSTOM_XML;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_login;
    }

    @Override
    protected void initView() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil=LoginUtil.getUtil();
        loginUtil. setAliyunVodPlayer(aliyunVodPlayer);
        // The video view, the black image and the clip address all go to LoginUtil, which sets up
        // the background.
        loginUtil.setLoginBgConfig(this,video_textureview,blackbg, Api.LoginBGMP4);
        //初始化一键登陆
        initOneLogin();
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginUtil.AliyunVodPlayerDestory();
    }

    private void initGif(int url) {
    }

    private void initOneLogin() {
        // The dialog stays up through the asynchronous environment check; both token callbacks
        // hide it.
        showDialog();

        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {

                // SDK callbacks may arrive off the main thread; the dialog and auth-page calls are
                // made on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        TokenRet ret = null;
                        try {
                            // A parse failure leaves ret null, so none of the code checks below
                            // match and the dialog just closes.
                            ret = JSON.parseObject(s, TokenRet.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret != null && "600024".equals(ret.getCode())) {
                            //环境检查成功，拉起授权页获取登录token
                            mAlicomAuthHelper.getLoginToken(LocalLoginActivity.this, 5000);

                        }
                        if (ret != null && "600001".equals(ret.getCode())) {
                            //成功打开授权页

                        }
                        if (ret != null && "600000".equals(ret.getCode())) {
                            // The token is stored before quitLoginPage and aliGetPhone, because
                            // aliGetPhone reads the field rather than taking a parameter.
                            token = ret.getToken();
                            //获取到登录口令后就可以调用自己的服务端，获取具体用户的关联信息
                            mAlicomAuthHelper.quitLoginPage();
                            aliGetPhone();
                        }
                    }
                });

            }

            @Override
            public void onTokenFailed(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideDialog();
                        // Both the dialog and the SDK's own loading indicator are cleared, since a
                        // failure can arrive while either is showing.
                        mAlicomAuthHelper.hideLoginLoading();
                        try {
                            OneLoginBean loginBean = GsonUtils.fromJson(s, OneLoginBean.class);
                            // A missing code throws here, and the catch below swallows it, so
                            // one-tap then stays enabled. Any code other than 700000 disables it.
                            if (!loginBean.getCode().equals("700000")){
                                CanOneNum=false;
                                // Dims the button with a half-transparent fill (alpha 0x80 is 128
                                // of 255) and turns off its shader, so it looks disabled while
                                // still taking clicks that show the reason.
                                yjdl.setSolid(Color.parseColor("#80FEFFFE"));
                                yjdl.setShaderEnable(false);
                                ToastUtil.toastShortMessage(loginBean.getMsg()+",暂时不能一键登录");
                                OneNumFailReson=loginBean.getMsg()+",暂时不能一键登录";
                            }
                        }catch (Exception ignored){
                        }

                        // Runs for every failure, disabled or not; the click handler builds a
                        // fresh config before retrying.
                        mUIConfig.release();
                    }
                });

            }
        };
        // The helper is created before the UI config because BaseUIConfig.init receives it; the
        // environment check comes last, after the listener and SDK info are set.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(LocalLoginActivity.this, mTokenListener);
        mUIConfig = BaseUIConfig.init(mUIType, LocalLoginActivity.this, mAlicomAuthHelper);
        mUIConfig.configAuthPage();
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_ALIYUN_AUTH_SDK_KEY");
        mAlicomAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * 阿里获取手机号
     */
    private void aliGetPhone(){
        showDialog();
        // The dialog shown here stays up across the register request and is hidden only by
        // getUserInfo or by one of the failure branches.
        OkGo.post(Api.aliGetPhone+"?token="+token)
                .headers("Authorization", Api.SendCodeHead()).execute(new ResCallback()  {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    AligetPhoneMoudle getPhoneMoudle = GsonUtils.fromJson(s, AligetPhoneMoudle.class);
                    // Only a code of 200 continues to Login with the mobile number; any other code
                    // shows the server message and ends the flow.
                    if (getPhoneMoudle.getCode()==200){
                        Login(getPhoneMoudle.getData().getGetMobileResultDTO().getMobile());
                    }else {
                        ToastUtil.toastShortMessage(getPhoneMoudle.getMessage());
                        hideDialog();
                    }
                }catch (Exception ignored){
                    // Also catches a null model or a missing data, result or mobile object in the
                    // chain above.
                    hideDialog();
                    toast("登录失败");
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

//---------------------------------------------------------------注册登录的请求-----------------------------------------------------------

    private RegisterAppBean registerBean;
    private void Login(String phone){
        // A new bean is built on each call, replacing the field; the phone number comes from
        // aliGetPhone.
        registerBean = new RegisterAppBean("Android", "", phone, "191126",paste());
        String json = GsonUtils.getGson().toJson(registerBean);
        OkGo.post(Api.register).upJson(json).execute(new ResCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                RegisterAppMoudle moudle = GsonUtils.fromJson(body, RegisterAppMoudle.class);
                if(moudle.isSuccess()){
                    // The new token and phone number are saved before fetching user info, which
                    // receives the token with the "Bearer " prefix.
                    SPUtils.getInstance().put("token",moudle.getData().getNewToken());
                    SPUtils.getInstance().put("phoneNum",phone);
                    // false selects the phone-login branch in getUserInfo, which checks the
                    // password, avatar and nickname instead of the bound phone.
                    getIMSign("Bearer "+moudle.getData().getNewToken(), false);

                }else {
                    hideDialog();
                    toast("登录失败");
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();

            }
        });

    }


    @OnClick({R.id.otherlogin, R.id.wblogin, R.id.wxlogin,R.id.yhxy,R.id.yjdl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.otherlogin:
                startActivity(AccountPwdActivity.class);
                break;
            case R.id.wblogin:
                WbLogin();
                break;
            case R.id.wxlogin:
                // No dialog is shown until Umeng reports success, so the empty error handler
                // leaves the screen unchanged on failure.
                UmengClient.login(this, Platform.WECHAT, new UmengLogin.OnLoginListener() {
                    @Override
                    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
                        showDialog();
                        OpenUserTokenBean  tokenBean=new OpenUserTokenBean();
                        tokenBean.setAppId("YOUR_WECHAT_APP_ID");
                        tokenBean.setGender(data.getSex());
                        tokenBean.setIconurl(data.getAvatar());
                        tokenBean.setName(data.getName());
                        tokenBean.setUid(data.getId());
                        // WX_OPEN marks the profile as coming from WeChat for the open-platform
                        // token request.
                        tokenBean.setPlatform("WX_OPEN");
                        getUserToken(tokenBean);
                    }
                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                    }
                });
                break;
            case R.id.yhxy:
                Intent intent=new Intent(getActivity(),WebActivity.class);
                intent.putExtra("webUrl", Api.YHXY);
                startActivity(intent);
                break;
            case R.id.yjdl:
                if (CanOneNum){
                    // This rebuilds the page config, because a prior failure released it. It also
                    // re-runs the environment check, whose success (600024) requests the token.
                    mUIConfig = BaseUIConfig.init(mUIType, LocalLoginActivity.this, mAlicomAuthHelper);
                    mUIConfig.configAuthPage();
                    mAlicomAuthHelper.setAuthListener(mTokenListener);
                    mAlicomAuthHelper.setAuthSDKInfo("YOUR_ALIYUN_AUTH_SDK_KEY");
                    mAlicomAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);

                }else {
                     // Reaches here only after a failure has set the reason, so the message is not
                     // empty.
                     toast(OneNumFailReson);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to UmengClient so it can finish third-party logins it started from this
        // activity.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * 开放平台获取access_token
     * @param tokenBean
     */
    private void getUserToken(OpenUserTokenBean tokenBean){
        String openusertoko=GsonUtils.toJson(tokenBean);
        OkGo.post(Api.open_usertoken).upJson(openusertoko).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                OpenUserTokenMoudle moudle=GsonUtils.fromJson(body, OpenUserTokenMoudle.class);
                // A missing model or empty access token ends the WeChat flow quietly, hiding only
                // the dialog.
                if (moudle == null || StringUtils.isEmpty(moudle.getAccess())) {
                    hideDialog();
                    return;
                }
                SPUtils.getInstance().put("token",moudle.getAccess());
                // true sends getUserInfo down the open-platform branch, which routes by whether a
                // phone number is bound.
                getIMSign("Bearer "+moudle.getAccess(), true);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    private void getIMSign(String aginToken,boolean isOpenLogin) {
        // Currently a direct pass-through; both login paths reach getUserInfo through here.
        getUserInfo(aginToken, isOpenLogin);
    }


    private void getUserInfo(String aginToken, boolean isotherlogin) {
        OkGo.get(Api.userinfo)
                .headers("Authorization", aginToken)
                .execute(new ResCallback(){

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The dialog is hidden before the response is checked, so every outcome
                        // clears the dialog left up by the earlier requests.
                        hideDialog();
                        UserInfoMoudle moudle = com.blankj.utilcode.util.GsonUtils.fromJson(body, UserInfoMoudle.class);
                        if(moudle.isSuccess()){
                            SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,true);
                            // For WeChat logins, no phone number leads to BindPhoneActivity,
                            // otherwise HomeActivity; the user is saved in both cases.
                            if (isotherlogin){
                                if (StringUtils.isEmpty(moudle.getData().getMobilePhone())){
                                    startActivity(BindPhoneActivity.class);

                                }else {
                                    startActivity(HomeActivity.class);
                                }
                                SaveUserInfo.saveUser(moudle.getData().getAvatar(),moudle.getData().getNickName()
                                        ,moudle.getData().getMobilePhone(),moudle.getData().getUserId(),moudle.getData().isIsAnchor());
                            } else if (!moudle.getData().isHasPassword()) {
                                SetPwdActivity.gotoSetpwdAct(LocalLoginActivity.this,moudle.getData().getMobilePhone());
                            } else {
                                // A missing avatar or nickname sends the user to
                                // WsInformationActivity without saving; only a complete profile is
                                // tracked, opens HomeActivity and is saved.
                                if (StringUtils.isEmpty(moudle.getData().getAvatar())||StringUtils.isEmpty(moudle.getData().getNickName())){
                                    startActivity(WsInformationActivity.class);
                                }else {
                                    //友盟统计 登录事件
                                    UmengTongji.umengTjLogin(moudle.getData().getAccountId());
                                    startActivity(HomeActivity.class);
                                    SaveUserInfo.saveUser(moudle.getData().getAvatar(),moudle.getData().getNickName()
                                            ,moudle.getData().getMobilePhone(),moudle.getData().getUserId(),moudle.getData().isIsAnchor());
                                }
                            }
                            // Every successful branch closes the login screen after starting the
                            // next one; a failed response keeps it open with the server message.
                            finish();
                        }else {
                            toast(moudle.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();

                        // 网络失败时没有响应体
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            // string() reads the body and can throw IOException, which is only
                            // printed.
                            Log.i("qwer", "err==" + response.body().string());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume to the auth page config; this needs mUIConfig to be non-null.
        mUIConfig.onResume();
    }

}
