/*
 * Runs the settings screen. It shows the version name and code and the Glide image-cache size, and
 * routes each tap to one of several actions: dialling support, logout, account cancellation,
 * password change, the two agreement pages, a version check or clearing the cache. Logout and
 * account cancellation end with the same teardown: remove the push alias, blank the token and
 * saved user, open the login screen and call finishAllActivities with the login class.
 * Cancellation runs that teardown only once the server reports success. The version check posts
 * the local code without authorization and, when the server's patch code is higher, asks for a
 * storage permission before showing the update dialog.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.ActivityStackManager;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CheckVersionMoudle;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.ui.dialog.UpdateDialog;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.dync.giftlibrary.util.GlideCacheUtil;

public class MySettingActivity extends MyActivity {
    @BindView(R.id.cachesize)
    TextView cachesize;
    @BindView(R.id.versionnum)
    TextView versionnum;


    @Override
    protected void initView() {
        // Example: version name 2.1 and code 21 render as "Version 2.1  21", with two spaces
        // before the code.
        versionnum.setText("Version " + AppConfig.getVersionName() + "  " + AppConfig.getVersionCode());
        // Read once when the screen opens. Only the clear-cache tap changes it afterwards.
        cachesize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }


    @OnClick({R.id.logout, R.id.back, R.id.zxzh, R.id.updatepwd, R.id.ysxy, R.id.zzyhxy, R.id.checkversion, R.id.clearcache,R.id.customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer:
                //调用拨打电话意图
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                //设置 数据
                callIntent.setData(Uri.parse("tel:"+"12300000000"));
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still has to place the call.
                startActivity(callIntent);
                break;
            case R.id.logout:
                //logout
                new MessageDialog.Builder(getActivity())
                        .setMessage("确定要退出吗?")
                        .setMessageSize(16)
                        .setConfirm("确定")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Order matters here: the push alias and stored credentials are
                                // cleared before the login screen starts. The login class is then
                                // passed to finishAllActivities after that screen has been
                                // launched.
                                UmengTongji.umengTjQuitLogin();
                                JPushInterface.deleteAlias(MySettingActivity.this, ConfigUtil.sequence);
                                SPUtils.getInstance().put("token", "");
                                SaveUserInfo.saveUser("", "","" ,"", false);
                                startActivity(LocalLoginActivity.class);
                                ActivityStackManager.getInstance().finishAllActivities(LocalLoginActivity.class);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.back:
                //finish
                finish();
                break;
            case R.id.zxzh:
                //注销账号
                new MessageDialog.Builder(getActivity())
                        .setMessage("确定要注销账号吗?请您考虑清除，注销后无法正常使用好声音")
                        .setMessageSize(16)
                        .setConfirm("确定")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Nothing is cleared locally at this point. zhuXiao clears only
                                // after the server confirms.
                                zhuXiao();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.updatepwd:
                //updatepwd
                SetPwdActivity.gotoSetpwdAct(MySettingActivity.this, SaveUserInfo.getphoneNum());
                break;
            case R.id.ysxy:
                //ysxy
                Intent ysxy = new Intent(getActivity(), WebActivity.class);
                ysxy.putExtra("webUrl",Api.YSXY);
                startActivity(ysxy);
                break;
            case R.id.zzyhxy:
                //用户协议
                Intent yhxy = new Intent(getActivity(), WebActivity.class);
                yhxy.putExtra("webUrl",Api.YHXY);
                startActivity(yhxy);
                break;
            case R.id.checkversion:
                //检查版本更新
                CheckVersion();
                break;
            case R.id.clearcache:
                //清理缓存
                GlideCacheUtil.getInstance().clearImageAllCache(MySettingActivity.this);
                cachesize.setText("0.0Byte");
                break;
        }
    }

    /**
     * 注销账号
     */
    private void zhuXiao() {
        OtherInfoBean infoBean = new OtherInfoBean();
        infoBean.setAsmName("注销账号");
        infoBean.setParamData(new OtherInfoBean.ParamDataBean());
        String strJson = GsonUtils.toJson(infoBean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(strJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);

                        if (moudle.isSuccess()) {
                            JPushInterface.deleteAlias(MySettingActivity.this, ConfigUtil.sequence);
                            SPUtils.getInstance().put("token", "");
                            SaveUserInfo.saveUser("", "","" ,"", false);
                            startActivity(LocalLoginActivity.class);
                            ActivityStackManager.getInstance().finishAllActivities(LocalLoginActivity.class);
                        }else{
                            toast(moudle.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }


    private void CheckVersion() {
        // The body is built by string concatenation rather than Gson and carries the local version
        // code as a quoted string. It goes to Api.Anonymous with no Authorization header.
        String strJson = "{\"paramData\": {\"PATCHCODE \": \"" + AppConfig.getVersionCode() + "\"},\"asmName\": \"获取最新安卓版本\"}";
        OkGo.<String>post(Api.Anonymous)
                .upJson(strJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CheckVersionMoudle ckmoudle = GsonUtils.fromJson(s, CheckVersionMoudle.class);
                            // Only the first RES entry is compared, and only a strictly higher
                            // patch code continues. For example, server 22 against local 21 goes
                            // on to the permission request, while 21 against 21 does nothing. Any
                            // exception, such as an empty RES list, is swallowed silently.
                            if (ckmoudle.getResult().getResultData().getRES().get(0).getPatchCode() > AppConfig.getVersionCode()) {


                                // The update dialog is reached only if every requested permission
                                // is granted. A partial grant shows the failure toast instead.
                                XXPermissions.with(MySettingActivity.this)
                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    new UpdateDialog.Builder(MySettingActivity.this)
                                                            .setVersionName(ckmoudle.getResult().getResultData().getRES().get(0).getVersion())
                                                            .setForceUpdate(ckmoudle.getResult().getResultData().getRES().get(0).getFORCEUPDATE() == 1 ? true : false)
                                                            .setUpdateLog("优化用户体验")
                                                            .setDownloadUrl(ckmoudle.getResult().getResultData().getRES().get(0).getFileUrl())
                                                            .show();
                                                } else {
                                                    Toast.makeText(MySettingActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();

                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // Both branches show the same toast, so a permanent
                                                // denial and a one-time denial look the same to the
                                                // user.
                                                if (never) {
                                                    Toast.makeText(MySettingActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(MySettingActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


}
