package com.hjq.singchina.helper;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.OpenUserTokenBean;
import com.hjq.singchina.http.model.OpenUserTokenMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.BindPhoneActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SetPwdActivity;
import com.hjq.singchina.ui.activity.WsInformationActivity;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shared parts of the log-in screens: the looping background video and logging in (WeChat, or
 * with a token the server already gave). Each screen takes its own instance from getUtil(), so
 * every screen owns and releases its own player.
 */
public final class LoginUtil {

    private AliPlayer mPlayer;
    private Surface mSurface;

    private LoginUtil() {
    }

    public static LoginUtil getUtil() {
        return new LoginUtil();
    }

    /** The player the background video runs on; released by AliyunVodPlayerDestory(). */
    public void setAliyunVodPlayer(AliPlayer player) {
        mPlayer = player;
    }

    /**
     * Plays url in a loop on textureView; cover (a black or picture layer) stays
     * until the first frame is drawn.
     */
    public void setLoginBgConfig(Activity activity, TextureView textureView, final View cover, String url) {
        final AliPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.setLoop(true);
        player.setAutoPlay(true);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                cover.setVisibility(View.GONE);
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                bindSurface(player, surface);
                player.redraw();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                player.redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                bindSurface(player, null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        if (textureView.isAvailable()) {
            bindSurface(player, textureView.getSurfaceTexture());
        }
        player.prepare();
    }

    private void bindSurface(AliPlayer player, SurfaceTexture texture) {
        Surface old = mSurface;
        mSurface = texture == null ? null : new Surface(texture);
        player.setSurface(mSurface);
        if (old != null) {
            old.release();
        }
    }

    /** Stops and releases the background video player; safe to call twice. */
    public void AliyunVodPlayerDestory() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * WeChat log-in: the WeChat profile is exchanged for an app token (platform "WX_OPEN"), then
     * the user is logged in with it. appSchema is the invitation text from the clipboard.
     */
    public void WxLogin(final MyActivity activity, final String appSchema) {
        openLogin(activity, Platform.WECHAT, "WX_OPEN", appSchema);
    }

    /** Weibo log-in, the same way with platform "WB_OPEN". */
    public void WbLogin(final MyActivity activity, final String appSchema) {
        openLogin(activity, Platform.SINAS, "WB_OPEN", appSchema);
    }

    private void openLogin(final MyActivity activity, Platform type, final String openPlatform, final String appSchema) {
        UmengClient.login(activity, type, new UmengLogin.OnLoginListener() {
            @Override
            public void onSucceed(Platform platform, UmengLogin.LoginData data) {
                activity.showDialog();
                OpenUserTokenBean bean = new OpenUserTokenBean();
                bean.setAppId("YOUR_WECHAT_APP_ID");
                bean.setGender(data.getSex());
                bean.setIconurl(data.getAvatar());
                bean.setName(data.getName());
                bean.setUid(data.getId());
                bean.setPlatform(openPlatform);
                bean.setAppSchema(appSchema);
                OkGo.<String>post(Api.open_usertoken).upJson(GsonUtils.toJson(bean)).execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OpenUserTokenMoudle moudle = GsonUtils.fromJson(s, OpenUserTokenMoudle.class);
                        if (moudle == null || StringUtils.isEmpty(moudle.getAccess())) {
                            activity.hideDialog();
                            return;
                        }
                        loginWithToken(activity, moudle.getAccess(), true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        activity.hideDialog();
                    }
                });
            }

            @Override
            public void onError(Platform platform, Throwable t) {
            }
        });
    }

    /**
     * Saves token (without "Bearer ") and fetches the profile with it, then routes as the log-in
     * screens do: a third-party log-in goes to BindPhoneActivity while no phone is bound, else
     * home; a phone log-in goes to SetPwdActivity while no password is set, to
     * WsInformationActivity while avatar or nickname is missing, else home. The user is saved
     * whenever home (or binding) comes next, and the screen is finished. Closes the wait dialog
     * that the caller opened.
     */
    public void loginWithToken(final MyActivity activity, String token, final boolean isOtherLogin) {
        SPUtils.getInstance().put("token", token);
        OkGo.<String>get(Api.userinfo)
                .headers("Authorization", "Bearer " + token)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        activity.hideDialog();
                        UserInfoMoudle moudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                        if (moudle == null || !moudle.isSuccess()) {
                            activity.toast(moudle == null ? "登录失败" : moudle.getMessage());
                            return;
                        }
                        UserInfoMoudle.DataBean user = moudle.getData();
                        SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW, true);
                        if (isOtherLogin) {
                            activity.startActivity(StringUtils.isEmpty(user.getMobilePhone()) ? BindPhoneActivity.class : HomeActivity.class);
                            save(user);
                        } else if (!user.isHasPassword()) {
                            SetPwdActivity.gotoSetpwdAct(activity, user.getMobilePhone());
                        } else if (StringUtils.isEmpty(user.getAvatar()) || StringUtils.isEmpty(user.getNickName())) {
                            activity.startActivity(WsInformationActivity.class);
                        } else {
                            UmengTongji.umengTjLogin(user.getAccountId());
                            activity.startActivity(HomeActivity.class);
                            save(user);
                        }
                        activity.finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        activity.hideDialog();
                    }
                });
    }

    private static void save(UserInfoMoudle.DataBean user) {
        SaveUserInfo.saveUser(user.getAvatar(), user.getNickName(), user.getMobilePhone(),
                user.getUserId() == null ? "" : user.getUserId(), user.isIsAnchor());
    }
}
