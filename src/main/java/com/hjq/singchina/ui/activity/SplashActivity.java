/*
 * Launch screen that decides where the app opens. If the stored HOMEVERSIONCODE is lower than the
 * current version code, it asks the server for guide pages and opens GuideActivity when there are
 * any. Every other outcome of that request falls through to getAds. getAds loads ads; without a
 * stored token it opens LocalLoginActivity, otherwise CheckToken loads the user's info. That info
 * chooses between profile completion, login, the ad screen and home. adsList carries the ads from
 * getAds into CheckToken, and Back and swipe are disabled so routing cannot be interrupted.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.AdsMoudle;
import com.hjq.singchina.http.model.GuideMoudle;
import com.hjq.singchina.http.model.GuideUpBean;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.AppConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  启动页
 *
 */
public final class SplashActivity extends MyActivity {

    @BindView(R.id.iv_splash_lottie)
    LottieAnimationView mLottieView;
    /**
     * Stays empty unless getAds receives a non-empty list; CheckToken reads only its first
     * element.
     */
    private List<AdsMoudle.DataBean> adsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // With no stored value the default 0 is used, so any positive version code takes the guide
        // path. This screen never writes the key.
        if (SPUtils.getInstance().getInt("HOMEVERSIONCODE", 0) < AppConfig.getVersionCode()) {  //判断版本是否更新显示引导页
            getGuideList();
        } else {
            getAds();
        }
    }

    private void getGuideList() {
        GuideUpBean guideUpBean = new GuideUpBean();
        guideUpBean.setAsmName("引导页获取");
        GuideUpBean.ParamDataBean guideUpparamDataBean = new GuideUpBean.ParamDataBean();
        guideUpparamDataBean.setType("ANDROID");
        guideUpparamDataBean.setVersion(AppConfig.getVersionName());
        guideUpBean.setParamData(guideUpparamDataBean);
        String json = GsonUtils.toJson(guideUpBean);
        // Unlike the other requests here, the header comes from Api.SendCodeHead() and the target
        // is Api.startLive.
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.SendCodeHead()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Any parse or null error also goes to getAds, so a bad guide response never stops
                // the launch.
                try {
                    GuideMoudle guideMoudle = GsonUtils.fromJson(s, GuideMoudle.class);
                    // Opens the guide only when the call succeeded and reported at least one page.
                    if (guideMoudle.isSuccess() && guideMoudle.getCount() > 0) {
                        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        getAds();
                    }
                } catch (Exception e) {
                    getAds();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                getAds();
            }
        });
    }

    private void getAds() {
        OkGo.<String>get(Api.ads).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AdsMoudle adsMoudle = GsonUtils.fromJson(s, AdsMoudle.class);
                // A null data list is handled the same as an empty one: no token leads to login, a
                // token leads to CheckToken.
                if (adsMoudle.getData() != null) {
                    if (adsMoudle.getData().size() == 0) {
                        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {  //未登录情况下跳转到登录页面
                            startActivity(LocalLoginActivity.class);
                            finish();
                        } else {
                            CheckToken();
                        }
                    } else {  //有广告显示广告
                        // With ads present, CheckToken runs without first checking for a local
                        // token; the user-info response decides the route.
                        adsList = adsMoudle.getData();
                        CheckToken();
                    }
                } else {
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {  //未登录情况下跳转到登录页面
                        startActivity(LocalLoginActivity.class);
                        finish();
                    } else {
                        CheckToken();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed ads request sends the user to login even when a token is stored.
                startActivity(LocalLoginActivity.class);
                finish();
            }
        });
    }

    private void CheckToken() {
        OkGo.<String>get(Api.userinfo).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final UserInfoMoudle moudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                if (moudle.isSuccess()) {
                    // UserId is saved before any routing, whichever screen comes next.
                    SPUtils.getInstance().put("UserId", moudle.getData().getUserId());
                    // A missing avatar or a missing nickname is enough to open the
                    // profile-completion screen.
                    if (StringUtils.isEmpty(moudle.getData().getAvatar()) || StringUtils.isEmpty(moudle.getData().getNickName())) {
                        // 未完善个人信息
                        startActivity(WsInformationActivity.class);
                    } else {  //个人信息已完善
                        //判断绑定手机号码情况
                        if (StringUtils.isEmpty(moudle.getData().getMobilePhone())) {
                            // A complete profile with no phone number goes back to login.
                            startActivity(LocalLoginActivity.class);
                        } else {
                            // Only the first ad is passed on, as the image, URL, duration and
                            // jump-type extras. overridePendingTransition(0, 0) removes the switch
                            // animation.
                            if (adsList.size() > 0) {
                                Intent intent = new Intent(SplashActivity.this, StartADActivity.class);
                                intent.putExtra("img", adsList.get(0).getAdImg2());
                                intent.putExtra("ads", adsList.get(0).getAdUrl());
                                intent.putExtra("duration", adsList.get(0).getDuration());
                                intent.putExtra("adJumpType", adsList.get(0).getAdJumpType());
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            } else {
                                startActivity(HomeActivity.class);
                                // UserImg is stored only on this home route, not when the ad
                                // screen is shown.
                                SPUtils.getInstance().put("UserImg", moudle.getData().getAvatar());
                            }
                        }
                    }
                    // Reached after every success branch, so the splash never stays on the back
                    // stack.
                    finish();
                } else {
                    // An unsuccessful response shows the server message and falls back to login.
                    toast(moudle.getMessage());
                    startActivity(LocalLoginActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                startActivity(LocalLoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The empty body swallows Back so the user cannot leave while requests are in flight.
     */
    @Override
    public void onBackPressed() {
        // 截取 Back 按键事件
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    /**
     * Full screen with the status bar hidden and a transparent navigation bar, built on the base
     * activity's configuration.
     */
    @Override
    public ImmersionBar createStatusBarConfig() {
        //全屏显示
        return super.createStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar();
    }

}
