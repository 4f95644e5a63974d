/*
 * Logs a user in by phone number and password over a looping background video, then sends them on
 * to the next screen. The commit button is enabled only while the phone field holds exactly 11
 * characters and the password holds at least 6. A successful login stores the returned token and
 * phone number, then fetches the user profile with that token. A profile with both an avatar and a
 * nickname leads to the home screen; otherwise it leads to an information screen. Other buttons
 * open a web page, switch to code login or registration, start other login flows, or toggle
 * password visibility.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ConstantUtil;
import com.hjq.singchina.helper.InputTextHelper;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.AppLoginMoudle;
import com.hjq.singchina.http.model.PwdLoginBean;
import com.hjq.singchina.http.model.RegisterAppMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class AccountPwdActivity extends MyActivity {

    /**
     * Tracks whether the password is shown as plain text. It starts false, so the first showpwd
     * tap switches to the visible state.
     */
    private boolean canWatchPwd = false;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.showpwd)
    ImageView showpwd;
    @BindView(R.id.btn_register_commit)
    Button mCommitView;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    /**
     * Created in initView and handed to the shared LoginUtil, which is also asked to destroy it in
     * onDestroy.
     */
    private com.aliyun.player.AliPlayer aliyunVodPlayer;
    private LoginUtil loginUtil;
    @BindView(R.id.pwd_et)
    EditText pwd_et;
    @BindView(R.id.phone_et)
    EditText phone_et;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_pwd;
    }

    @Override
    protected void initView() {
        // The player is handed to LoginUtil before setLoginBgConfig is called with the texture
        // view, the black backdrop and the video address.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil=LoginUtil.getUtil();
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        loginUtil.setLoginBgConfig(this,video_textureview,blackbg, Api.LoginBGMP4);
        // The listener holds the enabling rule: "1234567890" (10 characters) with "secret1" fails,
        // while "12345678901" with "abc123" passes.
        InputTextHelper.with(this)
                .addView(phone_et)
                .addView(pwd_et)
                .setMain(mCommitView)
                .setListener(helper -> phone_et.getText().toString().length()==11&&pwd_et.getText().toString().length()>=6)
                .build();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background player through LoginUtil after the base class teardown.
        loginUtil.AliyunVodPlayerDestory();
    }


    /**
     * ButterKnife routes clicks from every listed id to this one method.
     */
    @OnClick({R.id.yhxy,R.id.regis,R.id.showpwd, R.id.yzmlogin,R.id.wxlogin,R.id.wblogin,R.id.back, R.id.btn_register_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yhxy:
                // Opens WebActivity with Api.YHXY passed under the "webUrl" extra.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl",Api.YHXY);
                startActivity(intent);
                break;
            case R.id.btn_register_commit:
                pwdLogin();
                break;
            case R.id.regis:
                // Both regis and yzmlogin open RegisterPhoneActivity and finish this screen, so
                // going back does not return here.
                startActivity(RegisterPhoneActivity.class);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.yzmlogin:
                startActivity(RegisterPhoneActivity.class);
                finish();
                break;
            case R.id.wxlogin:
                // Uses the shared LoginUtil instance with this activity and the value from
                // paste().
                LoginUtil.getUtil().WxLogin(this,paste());
                break;
            case R.id.wblogin:
                WbLogin();
                break;
            case R.id.showpwd:
                // The hidden state combines TYPE_CLASS_TEXT with the password variation, while the
                // visible state combines it with the visible-password variation.
                if (canWatchPwd) {
                    canWatchPwd = false;
                    showpwd.setImageResource(R.mipmap.showpwd);
                    pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置当前状态为隐藏密码
                } else {
                    canWatchPwd = true;
                    showpwd.setImageResource(R.mipmap.hidepwd);
                    pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //设置当前状态为显示密码
                }
                break;
        }
    }

    /**
     * 密码登录
     */
    private void pwdLogin() {
        // The dialog opened here is closed by a refusal or onError below, or by the getUserInfo callbacks.
        showDialog();
        PwdLoginBean pwdLoginBean=new PwdLoginBean();
        pwdLoginBean.setMobilePhone(phone_et.getText().toString());
        pwdLoginBean.setPassword(pwd_et.getText().toString());
        pwdLoginBean.setAppSchema(paste());
        String json = GsonUtils.toJson(pwdLoginBean);
        OkGo.<String>post(Api.applogin)
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed twice: first as AppLoginMoudle for its code and
                        // message, then, only if the code is 200, as RegisterAppMoudle for the
                        // success flag and the new token.
                        AppLoginMoudle moudle = GsonUtils.fromJson(s, AppLoginMoudle.class);
                        if(moudle.getCode()==200){
                            RegisterAppMoudle registerAppMoudle = GsonUtils.fromJson(s, RegisterAppMoudle.class);
                            if(registerAppMoudle.isSuccess()){
                                // The raw token is saved, while the profile request receives it
                                // with a "Bearer " prefix as its Authorization header. The dialog
                                // stays open until getUserInfo finishes.
                                SPUtils.getInstance().put("token",registerAppMoudle.getData().getNewToken());
                                SPUtils.getInstance().put("phoneNum",phone_et.getText().toString());
                                getIMSign("Bearer "+registerAppMoudle.getData().getNewToken(),false);
                            }else{
                                hideDialog();
                                ToastUtil.toastShortMessage(moudle.getMessage());
                            }
                        }else{
                            hideDialog();
                            ToastUtil.toastShortMessage(moudle.getMessage());
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        // Every error reaching this callback is reported with the same fixed
                        // toast, whatever its cause.
                        ToastUtil.toastShortMessage("用户名或密码错误");
                    }
                });


    }


    /**
     * Only forwards to getUserInfo; noLogin is passed along but neither method reads it.
     */
    private void getIMSign(String token, boolean noLogin) {
        getUserInfo(token,noLogin);
    }



    /**
     * 获取用户数据
     */
    private void getUserInfo(String token, boolean noLogin) {
        OkGo.<String>get(Api.userinfo)
                .headers("Authorization", token)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is closed first, so it closes whatever the response holds.
                        hideDialog();
                        UserInfoMoudle userInfoMoudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                        if (userInfoMoudle.isSuccess()) {
                            // Stores true under ConstantUtil.SHOORT_VIDEO_NEED_KNOW on each
                            // successful profile fetch, before the avatar and nickname are
                            // checked.
                            SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,true);
                            // Both avatar and nickname must be non-empty to go home. For example,
                            // an avatar with an empty nickname goes to WsInformationActivity, and
                            // in that case SaveUserInfo is not called.
                            if(!StringUtils.isEmpty(userInfoMoudle.getData().getAvatar())&&!StringUtils.isEmpty(userInfoMoudle.getData().getNickName())){
                                startActivity(HomeActivity.class);
                                SaveUserInfo.saveUser(userInfoMoudle.getData().getAvatar(), userInfoMoudle.getData().getNickName(), userInfoMoudle.getData().getMobilePhone(),
                                        userInfoMoudle.getData().getUserId(), userInfoMoudle.getData().isIsAnchor());
                            }else{
                                startActivity(WsInformationActivity.class);
                            }
                            // Finishing on either branch removes the login screen. A failed
                            // profile keeps the screen and only shows the message.
                            finish();
                        } else {
                            toast(userInfoMoudle.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

}
