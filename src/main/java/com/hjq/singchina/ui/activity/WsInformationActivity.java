/*
 * Runs a profile setup screen with a login background video. There are two ways to set the avatar
 * and nickname. On the first, the user grants storage and camera permissions, picks a photo and
 * crops it to a square. That crop result fills photoFile in onActivityResult, and then the wc
 * button uploads the file and posts the returned string with the typed nickname. On the second,
 * WeChat login sends the platform's avatar and name directly. Both paths end in updateProfile,
 * which saves the user locally, opens HomeActivity and closes this screen.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.ProfileBean;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.http.server.UploadFile;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.lzy.okgo.OkGo;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WsInformationActivity extends MyActivity {
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.video_textureview)
    TextureView video_textureview;
    @BindView(R.id.defaults)
    ImageView defaults;
    @BindView(R.id.blackbg)
    ImageView blackbg;
    private LoginUtil loginUtil;
    /**
     * Created in initView and handed to loginUtil, which plays Api.LoginBGMP4 onto
     * video_textureview; onDestroy releases it through loginUtil rather than directly.
     */
    private AliPlayer aliyunVodPlayer;

    /**
     * Stays null until a crop returns RESULT_OK, so the wc check rejects submission before any
     * photo is chosen.
     */
    private File photoFile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ws_information;
    }

    @Override
    protected void initView() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        loginUtil = LoginUtil.getUtil();
        // The player is given to loginUtil before setLoginBgConfig, which receives the texture
        // view, the blackbg cover image and the video address.
        loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
        loginUtil.setLoginBgConfig(this, video_textureview, blackbg, Api.LoginBGMP4);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginUtil.AliyunVodPlayerDestory();
    }

    @OnClick({R.id.defaults, R.id.close, R.id.wc, R.id.wxlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.defaults:
                // Both permissions are requested together; startPhoto runs only when every one is
                // granted (all is true), and a partial grant shows a toast instead.
                XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startPhoto();
                                } else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when the denial is permanent, so the user is told
                                // to grant the permission by hand in settings.
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                break;
            case R.id.wc:
                // Requires a cropped photo and a nickname of 1 to 12 characters; for example, a
                // 13-character nickname or an empty one gets the same "information missing" toast.
                if(photoFile==null||StringUtils.isEmpty(nickname.getText().toString())||nickname.getText().toString().length()>12){
                    toast("您还有部分信息没有填写呀！");
                    return;
                }
                // The dialog is hidden in fail below, or later in updateProfile's callbacks once
                // the upload succeeds.
                showDialog();
                UploadFile.upfile(photoFile, new UploadFile.UploadInterface() {
                    @Override
                    public void success(String message) {
                        // The string reported by a successful upload is sent as the image value of
                        // the profile.
                        updateProfile(message,nickname.getText().toString());
                    }

                    @Override
                    public void fail(String error) {
                        hideDialog();
                        toast(error);
                    }
                });
                break;
            case R.id.wxlogin:
                // This path skips the photo and nickname checks. onError does nothing, so a failed
                // login leaves no dialog and shows no message.
                UmengClient.login(this, Platform.WECHAT, new UmengLogin.OnLoginListener() {
                    @Override
                    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
                        showDialog();
                        updateProfile(data.getAvatar(),data.getName());
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }
                });
                break;
        }
    }

    private void startPhoto() {
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // Every crop writes to the same "cropped" file in the cache directory, overwriting
                // the previous one.
                Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                // Only the first selected path is cropped; the result comes back to
                // onActivityResult under Crop.REQUEST_CROP.
                Crop.of(UriUtils.file2Uri(new File(data.get(0))), mDestinationUri).asSquare().start(WsInformationActivity.this);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a successful result, the preview and photoFile keep their previous values, so an
        // unset photo still blocks the wc button.
        if (data != null && requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            defaults.setImageURI(Crop.getOutput(data));
            photoFile = UriUtils.uri2File(Crop.getOutput(data));
        }
    }

    /**
     * 更新头像和昵称
     */

    private void updateProfile(String img,String name) {
        // The JSON body is built from ProfileBean(name, img) and posted with the Authorization
        // header from Api.getHeads().
        String json = GsonUtils.toJson(new ProfileBean(name, img));
        OkGo.<String>post(Api.profile)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            UserInfoMoudle userInfoMoudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                            // Stores the image, the name, two empty strings and the anchor flag
                            // from the response; if parsing throws, the exception is swallowed and
                            // the flow still continues below.
                            SaveUserInfo.saveUser(img, name, "", "", userInfoMoudle.getData().isIsAnchor());
                        }catch (Exception e){

                        }
                        hideDialog();
                        // The screen is finished after HomeActivity opens, so Back does not return
                        // to profile setup.
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        // On error the screen stays open with the exception text shown, so the
                        // user can retry.
                        toast(e.toString());
                    }

                });
    }
}
