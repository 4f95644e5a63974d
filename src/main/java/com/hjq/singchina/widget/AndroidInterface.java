/*
 * Connects JavaScript running in an AgentWeb-hosted WebView to native Android features. Each
 * @JavascriptInterface method is a call the page can make, and it posts an EventBus event, starts
 * an activity, runs a payment or shows a dialog. The WebView calls these methods on its own
 * background thread, so permission requests, dialogs and live-room entry are first posted to the
 * main-looper handler. Live-room entry follows a fixed chain: leave the group stored under
 * "RoomId", fetch room data, log in to the IM kit, join the group, then open the player. Many
 * methods cast the context to Activity or FragmentActivity, so it must be one.
 */
package com.hjq.singchina.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.helper.PayUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CepingMoudle;
import com.hjq.singchina.http.model.CepingNeibuMoudle;
import com.hjq.singchina.http.model.ChangeTitleEvent;
import com.hjq.singchina.http.model.HideBottomMenuEbMoudle;
import com.hjq.singchina.http.model.HomeTitleBgEvent;
import com.hjq.singchina.http.model.IsAnkeEvent;
import com.hjq.singchina.http.model.JumpHomeTabEvent;
import com.hjq.singchina.http.model.JumpRankTabEvent;
import com.hjq.singchina.http.model.OpenTaskShareEvent;
import com.hjq.singchina.http.model.OrderInfoMoudle;
import com.hjq.singchina.http.model.PayMoudle;
import com.hjq.singchina.http.model.RoomIdMoudle;
import com.hjq.singchina.http.model.ScWxBean;
import com.hjq.singchina.http.model.ShareXSLEvent;
import com.hjq.singchina.http.model.ShowBottomVideoChooseEvent;
import com.hjq.singchina.http.model.ShowGiftViewBean;
import com.hjq.singchina.http.model.ShowSongControlEvent;
import com.hjq.singchina.http.model.TMRoomMoudle;
import com.hjq.singchina.http.model.WebBgEvent;
import com.hjq.singchina.http.model.WxCzMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.TXRtcPlayerSkinActivity;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.QxcpActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.SingRoomActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.umeng.UmengTongji;
import com.just.agentweb.AgentWeb;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yhao.floatwindow.FloatWindow;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是Android的交互类，主要是web与Android的交互传值
 */
public class AndroidInterface {
    /**
     * Handler bound to the main looper. Bridge methods arrive on the WebView's background thread,
     * so work that needs the UI thread is posted here.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private AgentWeb agent;
    /**
     * Host screen. Many methods cast it to Activity, and the dialog methods cast it to
     * FragmentActivity, so the object passed in must be an activity of that kind for those calls
     * to work.
     */
    private Context context;
    /**
     * String returned to the page unchanged by callAndroid.
     */
    private String callValue;

    /**
     * Leaves every field except the handler null, so any bridge method that touches context throws
     * on an instance built this way.
     */
    public AndroidInterface() {

    }

    /**
     * sm becomes the value the page reads back through callAndroid; the context is the activity
     * the bridge methods act on.
     */
    public AndroidInterface(AgentWeb agent, Context context, String sm) {
        this.agent = agent;
        this.context = context;
        this.callValue = sm;
    }


    /**
     * Returns the string given to the constructor, or null when the no-argument constructor was
     * used.
     */
    @JavascriptInterface
    public String callAndroid() {
        return callValue;
    }

    /**
     * 首页顶部背景
     *
     * @param url
     */
    @JavascriptInterface
    public void background_home(final String url) {
        // Wraps the URL in an event so a subscriber can change the home title background; the URL
        // is not checked here.
        EventBus.getDefault().post(new HomeTitleBgEvent(url));
    }

    /**
     * app背景
     *
     * @param url
     */
    @JavascriptInterface
    public void background_web(final String url) {
        // Same pattern as background_home, but with the event type for the general app background.
        EventBus.getDefault().post(new WebBgEvent(url));
    }

    /**
     * 测评
     */
    @JavascriptInterface
    public void jumpEvaluation(final String type, String wbxb) {
        // The flag is written before the request, so it is already set when the result screen
        // opens. Only the exact string "男" sets ISMAN to true, anything else sets it to false, and
        // a null wbxb throws before anything else runs.
        if (wbxb.equals("男")) {
            SPUtils.getInstance().put("ISMAN", true);
        } else {
            SPUtils.getInstance().put("ISMAN", false);
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The body is built by concatenation and type is inserted as given, so it must not
                // contain characters that need JSON escaping. For example, type "2" gives
                // {"paramData":{"type":"2"},"asmName":"气息测评文案"}.
                String asmContent = "{\"paramData\":{\"type\":\"" + type + "\"},\"asmName\":\"气息测评文案\"}";
                // Sends the body as JSON to Api.startLive with the authorization header from
                // Api.getHeads().
                OkGo.post(Api.startLive)
                        .headers("Authorization", Api.getHeads())
                        .upJson(asmContent)

                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CepingMoudle cepingMoudle = GsonUtils.fromJson(s, CepingMoudle.class);
                            // Only the first entry of results is used. An empty list, or a null
                            // anywhere along the getResult chain, throws and lands in the catch
                            // below.
                            CepingMoudle.ResultBean.ResultDataBean.ResultsBean resultsBean = cepingMoudle.getResult().getResultData().getResults().get(0);
                            // The data field holds JSON text of its own. Carriage returns,
                            // newlines and tabs are removed before the second parse, so
                            // "{\n\t\"k\":1}" becomes "{\"k\":1}".
                            CepingNeibuMoudle cepingNeibuMoudle = GsonUtils.fromJson(resultsBean.getData().replace("\r", "").replace("\n", "").replace("\t", ""), CepingNeibuMoudle.class);
                            Intent intent = new Intent(context, QxcpActivity.class);
                            // The parsed object travels as an intent extra, so CepingNeibuMoudle
                            // has to be Serializable or Parcelable for this putExtra call to
                            // compile.
                            intent.putExtra("cepingNeibuMoudle", cepingNeibuMoudle);
                            intent.putExtra("type", type);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Any parse failure or missing field ends here with a toast, and no
                            // screen opens.
                            ToastUtils.showShort("测评数据获取失败");
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors go only to the base callback; this method adds no message
                        // of its own.
                        super.onError(call, response, e);
                    }
                });
            }
        });
    }

    /**
     * 开始直播
     */
    @JavascriptInterface
    public void startLive() {
        // Runs on the main thread, where the permission request is made and the anchor screen is
        // started.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Storage, camera and microphone are requested together; the callback reports
                // whether all of them were granted.
                XXPermissions.with((Activity) context)
                        // 申请单个权限
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        // 申请单个权限
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The anchor screen opens only when every requested permission was
                                // granted; a partial grant shows the failure toast.
                                if (all) {
                                    Intent intent = new Intent(context, TCCameraAnchorActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Both branches show the same toast, so a permanent denial is
                                // treated the same as a one-time denial.
                                if (never) {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 微信支付 、
     *
     * @param id
     * @param payType
     */
    @JavascriptInterface
    public void pay(String id, int payType) {
        // Delegates to AliPay, which handles payType 3 through the WeChat SDK and every other
        // value through PayUtil.zfbpay.
        AliPay(id, payType);
    }


    /**
     * 进入录制页
     *
     * @param competitionId
     */
    @JavascriptInterface
    public void enterVideoRecordActivity(String competitionId) {
        // The competition id is saved to preferences before the recorder starts, because
        // startRecord receives only the default inputParam and request code 1. goAlivcSvideoRecord
        // skips this step, so the last saved id stays in place there.
        SPUtils.getInstance().put("KEY_PARAM_VIDEO_CompetitionId", competitionId);
        AlivcRecordInputParam inputParam = new AlivcRecordInputParam.Builder().build();
        AlivcSvideoRecordActivity.startRecord(context, inputParam, 1);
    }


    /////------------------------------------------进主播RTC房间----------------------------------------///

    @JavascriptInterface
    public void watchRTC(final String id) {
        // Contest-room entry: request permissions, leave the previous IM group, fetch room data,
        // then call the four-argument LoginIM, which leads to JoinGroup with type 2.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions.with((Activity) context)
                        // 适配 Android 11 需要这样写，这里无需再写 Manifest.permission.READ_EXTERNAL_STORAGE 和 Manifest.permission.WRITE_EXTERNAL_STORAGE
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        // 申请单个权限
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {

                                    //先退出原来房间
                                    final String oldGroup = SPUtils.getInstance().getString("RoomId");
                                    LiveUtils.OnlyquitGroup(oldGroup);

                                    //加入新房间
                                    OkGo.get(Api.TMRTCroom).headers("Authorization", Api.getHeads())
                                    .execute(new ResCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // This parse is not wrapped in try/catch, so a
                                            // malformed body or a null getData throws inside the
                                            // callback.
                                            RoomIdMoudle roomIdMoudle = GsonUtils.fromJson(s, RoomIdMoudle.class);
                                            if (roomIdMoudle.isSuccess()) {
                                                // Builds the room model locally from the response so
                                                // the player receives the same model type as in
                                                // WatchLive. The title is a fixed string, not a
                                                // value from the server.
                                                TMRoomMoudle tmroomMoudle = new TMRoomMoudle();
                                                TMRoomMoudle.DataBean dataBean = new TMRoomMoudle.DataBean();
                                                dataBean.setGroupId(roomIdMoudle.getData().getGroupId());
                                                dataBean.setRoomId(roomIdMoudle.getData().getRoomId());
                                                dataBean.setAvatar(roomIdMoudle.getData().getAvatar());
                                                dataBean.setRoomTitle("好声音官方赛事");
                                                dataBean.setHotString(roomIdMoudle.getData().getHotString());
                                                tmroomMoudle.setData(dataBean);

                                                // Roles other than 0 and 4 log in to IM with the
                                                // stored room id, and all other roles with the user
                                                // id. Hyphens are removed in both cases, so
                                                // "a1-b2-c3" becomes "a1b2c3".
                                                if (SaveUserInfo.getRtcRole() != 0 && SaveUserInfo.getRtcRole() != 4) {
                                                    LoginIM(SaveUserInfo.getIMSign(), SaveUserInfo.getRoomId().replaceAll("-", ""), roomIdMoudle, tmroomMoudle);
                                                } else {
                                                    LoginIM(SaveUserInfo.getIMSign(), SaveUserInfo.getUserId().replaceAll("-", ""), roomIdMoudle, tmroomMoudle);
                                                }
                                                // Written right after LoginIM is started, before
                                                // login or join has finished, so the preference
                                                // already points to the new group even if login
                                                // later fails.
                                                SPUtils.getInstance().put("RoomId", roomIdMoudle.getData().getGroupId());
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                        }
                                    });
                                } else {
                                    // Partial grant: no room data is requested.
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
    }


    /**
     * 清空个人信息
     */
    @JavascriptInterface
    public void userStar() {
        // EventBus delivers the raw string, so subscribers must compare against exactly
        // "userStar". The host activity is finished right after posting.
        EventBus.getDefault().post("userStar");
        ((Activity) context).finish();
    }

    /**
     * 清空个人信息
     */
    @JavascriptInterface
    public void mineUserStar() {
        // Sends a clearing signal with a different string, "mineuserStar", and does not finish the
        // activity.
        EventBus.getDefault().post("mineuserStar");
    }


    /**
     * 用浏览器打开
     */
    @JavascriptInterface
    public void openBrowser(String stringExtra) {
        // Opening the link is left entirely to LiveShareUtil.openBrowser; the string reaches it
        // unchanged.
        LiveShareUtil.openBrowser(context, stringExtra);
    }

    /**
     * 首页分享
     */
    @JavascriptInterface
    public void share(boolean b, String taskStr) {

        // The analytics point is recorded before the branch, so both kinds of share are counted.
        UmengTongji.pointAdd(context, "num_taskcenter_tapshare");

        // true posts a general share request and closes the web screen. false wraps the task
        // string in an OpenTaskShareEvent and keeps the screen open.
        if (b) {
            EventBus.getDefault().post("open_share");
            ((Activity) context).finish();
        } else {
            EventBus.getDefault().post(new OpenTaskShareEvent(taskStr));
        }


    }

    /**
     * 新商城分享
     */
    @JavascriptInterface
    public void shareXSL() {
        // Posts a fixed string, while the one-argument overload below wraps its value in
        // ShareXSLEvent; subscribers tell the two apart by type.
        EventBus.getDefault().post("shareXSL");
    }

    /**
     * 新商城分享带参数
     */
    @JavascriptInterface
    public void shareXSL(String share) {
        EventBus.getDefault().post(new ShareXSLEvent(share));
    }


    /**
     * 通用分享
     */
    @JavascriptInterface
    public void commonShareMethod(String id) {
        // Only this exact literal, character for character including key order and spacing,
        // records the analytics point. Every id, matching or not, is then passed to the common
        // share helper, and a null id throws here.
        if (id.equals("{\"paramData\":{},\"asmName\":\"commonShareAll\"}")) {
            UmengTongji.pointAdd(context, "   num_taskcenterinvite_tapshare");
        }
        CommonShareUtil.getCommonShareUtil().startShare(context, id);
    }


    /**
     * 活动链接
     */
    @JavascriptInterface
    public void activiteCallBack(String url) {
        // "close" is a command rather than a URL: it asks a subscriber to dismiss a dialog instead
        // of opening a page.
        if ("close".equals(url)) {
            EventBus.getDefault().post("close_dialog");
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            if (url.contains("?")) {
                url += "&scfrom=android";
            } else {
                url += "?scfrom=android";
            }
            intent.putExtra("webUrl", url);
            context.startActivity(intent);
        }
    }


    /**
     * 我的分享
     */
    @JavascriptInterface
    public void mineShare(String id) {
        // Posts a fixed string that the subscriber matches on; no value from the page is attached.
        EventBus.getDefault().post("mine_share");
    }

    /**
     * 跳转榜单
     *
     * @param url 跳转的url
     */
    @JavascriptInterface
    public void jumpRankTab(String url) {
        // The event carries the target URL so the rank-tab subscriber knows which page to show.
        JumpRankTabEvent jumpRankTabEvent = new JumpRankTabEvent();
        jumpRankTabEvent.setUrl(url);
        EventBus.getDefault().post(jumpRankTabEvent);
    }

    /**
     * 跳转首页标签
     *
     * @param url 跳转的url
     */
    @JavascriptInterface
    public void jumpHomeTab(String url) {
        // Same pattern as jumpRankTab, but for the home-tab subscriber.
        JumpHomeTabEvent jumpHomeTabEvent = new JumpHomeTabEvent();
        jumpHomeTabEvent.setUrl(url);
        EventBus.getDefault().post(jumpHomeTabEvent);
    }

    /**
     * 显示礼物
     */
    @JavascriptInterface
    public void sendgift(String id) {
        // Posts a fixed string; opening the gift view is left to whoever subscribes to it.
        EventBus.getDefault().post("showGiftView");
    }


    ///------------------------------------------------------------------------------///

    @JavascriptInterface
    public void searchVideoPlay(String songId, String searchVal, String accountId) {
        // All three values travel as string extras under their own names; putExtra accepts null,
        // so a missing value reaches the list screen as null.
        Intent intent = new Intent(context, ShortVideoListActivity.class);
        intent.putExtra("songId", songId);
        intent.putExtra("searchVal", searchVal);
        intent.putExtra("accountId", accountId);
        context.startActivity(intent);
    }

    /**
     * 跳个人主页
     *
     * @param UserId
     */
    @JavascriptInterface
    public void goPersonalHomepageActivity(final String UserId) {
        // The id travels under the extra key "UserId", which the profile screen must read by that
        // same name.
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("UserId", UserId);
        context.startActivity(intent);
    }

    /**
     * 跳课程主页
     *
     * @param courseId
     */
    @JavascriptInterface
    public void goCourseInfoActivity(String courseId) {
        // The course id reaches CourseInfoActivity's static launcher unchanged; building the
        // intent is left to that method.
        CourseInfoActivity.GoCourseInfoActivity(context, courseId);
    }

    @JavascriptInterface
    public void goAlivcSvideoRecord() {
        // Same recorder launch as enterVideoRecordActivity, with default builder parameters and
        // request code 1, but no competition id is saved.
        AlivcRecordInputParam inputParam = new AlivcRecordInputParam.Builder().build();
        AlivcSvideoRecordActivity.startRecord(context, inputParam, 1);
    }

    /**
     * 改变标题
     */
    @JavascriptInterface
    public void changeTitle(String category) {
        // The category string reaches the title subscriber unchanged inside ChangeTitleEvent.
        EventBus.getDefault().post(new ChangeTitleEvent(category));
    }

    //保存图片
    @JavascriptInterface
    public void saveImg(final String url) {
        // Posted to the main thread so the permission request can attach to the activity.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions.with((Activity) context)
                        // 适配 Android 11 需要这样写，这里无需再写 Manifest.permission.READ_EXTERNAL_STORAGE 和 Manifest.permission.WRITE_EXTERNAL_STORAGE
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The all flag is not checked here, so the download starts on any
                                // grant callback. The toast appears only when the helper calls Ok.
                                DownloadImg.down(url, context, new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        ToastUtil.toastShortMessage("保存到相册");
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                } else {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                }
                            }
                        });
            }
        });
    }


    //保存图片2
    @JavascriptInterface
    public void saveImgAndToWx(final String url) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions.with((Activity) context)
                        // 适配 Android 11 需要这样写，这里无需再写 Manifest.permission.READ_EXTERNAL_STORAGE 和 Manifest.permission.WRITE_EXTERNAL_STORAGE
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Same download as saveImg. WeChat is launched from inside Ok,
                                // after the helper reports that the image was saved.
                                DownloadImg.down(url, context, new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        ToastUtil.toastShortMessage("保存到相册");

                                        try {
                                            // Explicit component for the launcher activity of
                                            // package com.tencent.mm, sent as a launcher MAIN
                                            // intent; NEW_TASK lets it open in its own task.
                                            Intent intent = new Intent(
                                                    "android.intent.action.MAIN");
                                            ComponentName cmp = new ComponentName(
                                                    "com.tencent.mm",
                                                    "com.tencent.mm.ui.LauncherUI");
                                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            intent.setComponent(cmp);

                                            context.startActivity(intent);
                                        } catch (ActivityNotFoundException ex) {
                                            ToastUtil.toastShortMessage("检查到您手机没有安装微信，请安装后使用该功能");
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                } else {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                }
                            }
                        });
            }
        });
    }


    @JavascriptInterface
    public void closeAct() {
        ((Activity) context).finish();
    }


    //微信支付
    @JavascriptInterface
    public void mallPayWeChatPay(String sc) {
        try {

            // The page sends the full signed payment parameters as JSON, and they are passed on
            // field by field. Any exception from parsing or from the pay call ends in the failure
            // toast.
            ScWxBean scWxBean = GsonUtils.fromJson(sc, ScWxBean.class);
            PayUtil.wxpay(context, scWxBean.getAppid(), scWxBean.getPartnerid(), scWxBean.getPrepayid(), scWxBean.getNoncestr(), scWxBean.getTimestamp(), scWxBean.getSign(), "");

        } catch (Exception e) {
            ToastUtils.showShort("支付失败");
        }
    }


    //支付宝支付
    @JavascriptInterface
    public void mallPayAliPay(String sc) {
        // The page string is treated as a ready order-info string and goes straight to Alipay,
        // with no server request, unlike pay.
        Alipay(sc);
    }


    //视频分享
    @JavascriptInterface
    public void jumpFullVideo(String videoId, boolean isFriendCircle) {
        // Variant with a boolean flag; the one-argument overload below omits it and uses
        // FullVideoActivity's shorter launcher.
        FullVideoActivity.gotoFullVideoAct(context, videoId, isFriendCircle);
    }


    @JavascriptInterface
    public void jumpFullVideo(String videoId) {
        FullVideoActivity.gotoFullVideoAct(context, videoId);
    }

    //跳转小程序
    @JavascriptInterface
    public void jumpMiniProgram(String path, String id) {
        // A new API object is created on each call. req.userName is the target mini program's
        // source id, req.path is the page to open, and the release type opens the published
        // version.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 源ID
        req.path = path; ////拉起的小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq hands the request to the WeChat client; its return value is not checked here.
        api.sendReq(req);
    }

    //去测评
    @JavascriptInterface
    public void gotoEvaluation() {
        // Posts a fixed string; subscribers must match "gotoEvaluation" exactly.
        EventBus.getDefault().post("gotoEvaluation");
    }


    //进入PK房间
    @JavascriptInterface
    public void enterPKRoom(String str) {
        // Posted to the main thread for the permission request; str is captured unchanged by the
        // inner classes.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions.with((Activity) context)
                        // 适配 Android 11 需要这样写，这里无需再写 Manifest.permission.READ_EXTERNAL_STORAGE 和 Manifest.permission.WRITE_EXTERNAL_STORAGE
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // With every permission granted, the sing room opens with the raw
                                // string as "roomInfo" and the current screen is finished, so
                                // pressing back does not return to this page.
                                if (all) {
                                    Intent intent = new Intent(context, SingRoomActivity.class);
                                    intent.putExtra("roomInfo", str);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                } else {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                } else {
                                    ToastUtil.toastShortMessage("获取权限失败");
                                }
                            }
                        });
            }
        });
    }


    //显示歌曲控制面板
    @JavascriptInterface
    public void showSongControlView(String markText) {
        try {
            // markText must be JSON containing a songId. A parse error or a null result is
            // swallowed silently, and nothing opens.
            ShowSongControlEvent event = GsonUtils.fromJson(markText, ShowSongControlEvent.class);
            MusicPlayerActivity.GoMusicPlayerActivity(context, event.getSongId());
        } catch (Exception e) {

        }
    }

    //隐藏歌曲控制面板
    @JavascriptInterface
    public void hiddenMusicPlayer() {
        // The tag must match the one used when the floating window was created. Playback is
        // stopped in a separate call, so the window and the audio are handled independently.
        FloatWindow.get("scv").hide();
        StarrySky.with().stopMusic();
    }

    //直接拨打客服电话
    @JavascriptInterface
    public void contactServicer(String telNo) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still presses call. For example, "4001234567" becomes
        // tel:4001234567.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telNo));
        context.startActivity(intent);
    }

    //跳转到其他APP
    @JavascriptInterface
    public void gotoOtherApp(String url) {

        try {
            if (url.startsWith("intent://")) {
                try {
                    // 启动app
                    Intent intent = null;
                    // Turns the intent: URI, with its action, package and extras, into an Intent.
                    // A syntax error is caught below and only logged.
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // 激活Activity组件（与intent.getSelector() != null 等效）
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Adding BROWSABLE and clearing the explicit component and the selector limits
                    // the targets to activities that accept browsable links, so the page cannot
                    // name a specific component directly.
                    intent.setComponent(null);
                    // 版本等于或大于15
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    // 判断目标应用是否存在
                    PackageManager packageManager = context.getPackageManager();
                    // Matches are resolved first, so when no installed app handles the intent the
                    // user gets a toast instead of an exception.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (list.size() > 0) {      //目标应用存在。
                        Activity activity = (Activity) context;
                        // Request code -1 means no result is expected. startActivityIfNeeded
                        // launches nothing and returns false when this activity itself would be
                        // the target.
                        activity.startActivityIfNeeded(intent, -1);
                    } else {
                        ToastUtils.showShort("您所打开的第三方App未安装！");
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    // NEW_TASK plus SINGLE_TOP. If no app handles the scheme, startActivity throws
                    // and the catch shows the not-installed toast.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("您所打开的第三方App未安装！");
                }
            }
        } catch (Exception e) {
            // The outer catch handles failures outside the inner blocks, such as a null url
            // reaching startsWith; they are only logged.
            e.printStackTrace();
        }


    }


    /**
     * 送主播icon
     *
     * @param json
     */
    @JavascriptInterface
    public void sendIcon(String json) {
        // The JSON string reaches the subscriber unparsed inside IsAnkeEvent.
        EventBus.getDefault().post(new IsAnkeEvent(json));
    }

    //导航到
    @JavascriptInterface
    public void showBottomMapChoose(final String dlat, final String dlng, final String dname) {
        // Menu entries; the position passed to onSelected indexes this list, so entry 0 and entry
        // 1 map to the first two branches below.
        final List<String> mapList = new ArrayList<>();
        mapList.add("高德地图");
        mapList.add("百度地图");

        // The dialog is built and shown on the main thread; the coordinates and the name are
        // captured from the bridge call.
        deliver.post(new Runnable() {
            @Override
            public void run() {
        new MenuDialog.Builder(context)
                .setList(mapList)
                .setDialogTitle("导航到" + dname)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        if (position == 0) {

                            // The package is checked before launching, so a missing map app gets a
                            // toast instead of an unhandled intent.
                            boolean isInstalled = isAvilible(context, "com.autonavi.minimap");
                            if (isInstalled) { // 若已安装，则可调用如下api打开地图
                                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + dlat + "&dlon=" + dlng + "&dname=" + dname + "&dev=0&t=0");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else { // 若未安装，则给予toast提示

                                ToastUtils.showShort("您还没安装高德地图");
                            }
                        } else if (position == 1) {
                            //导航到
                            boolean isInstalled = isAvilible(context, "com.baidu.BaiduMap");
                            if (isInstalled) { // 若已安装，则可调用如下api打开地图
                                Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + dlat + "," + dlng + "|name:" + dname + "&mode=driving");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else { // 若未安装，则给予toast提示
                                ToastUtils.showShort("您还没安装百度地图");
                            }
                        } else {
                            boolean isInstalled = isAvilible(context, "com.tencent.map");
                            if (!isInstalled) { // 若未安装，则给予toast提示
                                ToastUtils.showShort("您还没安装腾讯地图");
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
            }
        });
    }


    //分享视频
    @JavascriptInterface
    public void showBottomVideoChoose(boolean showShareListener, String url) {
        // Both values reach the subscriber together in one event; no dialog is built here.
        EventBus.getDefault().post(new ShowBottomVideoChooseEvent(showShareListener, url));
    }


    //富文本编辑器
    @JavascriptInterface
    public void gotoShotVideoVC(String url) {
        // Passes the url with the int 1 to FullVideoActivity's three-argument launcher, unlike
        // jumpFullVideo, which passes a video id and a boolean.
        FullVideoActivity.gotoFullVideoAct(context, url, 1);
    }


    @JavascriptInterface
    public void showGiftView(String json) {
        // Parsed at once on the bridge thread; the bean is then captured by the posted runnable
        // and the network callback.
        ShowGiftViewBean showGiftViewBean = GsonUtils.fromJson(json, ShowGiftViewBean.class);

        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The gift list is fetched with the song owner's account id as actId, and the raw
                // response body is given to the dialog unparsed.
                OkGo.get(Api.taxx_gift)
                        .headers("Authorization", Api.getHeads())
                        .params("actId", showGiftViewBean.getSongAccountId())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        CustomGiftView customGiftView = CustomGiftView.newInstance(s);
                        // Colors arrive as hex digits and '#' is added here, so the page must send
                        // them without one; "1A2B3C" becomes "#1A2B3C".
                        customGiftView.setBgColor("#" + showGiftViewBean.getGiftViewBGColor());
                        customGiftView.setSendGiftBtnbg("#" + showGiftViewBean.getGiveBtnBGColor());
                        customGiftView.setTitleColor("#" + showGiftViewBean.getGiftTitleColor());
                        customGiftView.setTitletxt(showGiftViewBean.getGiftTitle());
                        customGiftView.setsongId(showGiftViewBean.getSongId());
                        customGiftView.setsongAccountId(showGiftViewBean.getSongAccountId());
                        customGiftView.setTitletxt(showGiftViewBean.getGiftTitle());
                        // Shown on the host's support fragment manager with an empty tag, so the
                        // context must be a FragmentActivity.
                        customGiftView.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


            }
        });


    }


    @JavascriptInterface
    public void getGameBookDialog(String url) {
        // The URL is the dialog's only input. It is created and shown right away on the host's
        // support fragment manager, so the context must be a FragmentActivity.
        ShowGetBookView showGetBookView = ShowGetBookView.newInstance(url);
        showGetBookView.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }


    //跳转腾讯地图
    public static void toTenCent(Context context, String type, String from, String fromcoord, String to, String tocoord) {
        StringBuffer buffer = new StringBuffer("qqmap://map/routeplan?").append("type=");
        buffer.append(StringUtils.isEmpty(type) ? "drive" : type); //type有 drive，bus，walk，ride几种值。
        if (!StringUtils.isEmpty(from)) {
            buffer.append("&from=" + from);
        }
        if (!StringUtils.isEmpty(fromcoord)) {
            buffer.append("&fromcoord=" + fromcoord);
        }
        if (!StringUtils.isEmpty(to)) {
            buffer.append("&to=" + to);
        }
        if (!StringUtils.isEmpty(tocoord)) {
            buffer.append("&tocoord=" + tocoord);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(buffer.toString()));
        // Nothing resolves the intent first, so if no installed app handles the scheme,
        // startActivity throws ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }


    //显示资源予
    @JavascriptInterface
    public void showCustomGiftView(String sourceType, String sourceId, String sourceSubId,
                                   String actDvd, String sourceTip) {

        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Same gift dialog flow as showGiftView, but keyed by the logged-in account and
                // with fixed colors and a fixed title instead of values from the page.
                OkGo.get(Api.taxx_gift)
                        .headers("Authorization", Api.getHeads())
                        .params("actId", SaveUserInfo.getAccountId())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        CustomGiftView customGiftView = CustomGiftView.newInstance(s);
                        customGiftView.setBgColor("#" + "02023B");
                        customGiftView.setSendGiftBtnbg("#" + "4FC0F9");
                        customGiftView.setTitleColor("#" + "ffffff");
                        customGiftView.setTitletxt("给小萌友送个礼物吧！");
                        customGiftView.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


            }
        });


    }

    /**
     * 用户跳转到视频直播间或者听歌直播间
     *
     * @param RoomId
     */
    @JavascriptInterface
    public void WatchLive(String RoomId) {
        // Viewer-side room entry: leave the stored group, fetch the room by id, then call the
        // three-argument LoginIM, which joins with type 1.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                //先退出原来房间
                final String oldGroup = SPUtils.getInstance().getString("RoomId");
                LiveUtils.OnlyquitGroup(oldGroup);
                OkGo.get(Api.TMroom).headers("Authorization", Api.getHeads()).params("roomId", RoomId)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The server's room model is used as is, unlike watchRTC, which builds
                        // one.
                        TMRoomMoudle tmroomMoudle = GsonUtils.fromJson(s, TMRoomMoudle.class);
                        if (tmroomMoudle.isSuccess()) {
                            if (SaveUserInfo.getRtcRole() != 0 && SaveUserInfo.getRtcRole() != 4) {
                                LoginIM(SaveUserInfo.getIMSign(), SaveUserInfo.getRoomId().replaceAll("-", ""), tmroomMoudle);
                            } else {
                                LoginIM(SaveUserInfo.getIMSign(), SaveUserInfo.getUserId().replaceAll("-", ""), tmroomMoudle);
                            }
                            // Written as soon as LoginIM is started, before login or join
                            // finishes, as in watchRTC.
                            SPUtils.getInstance().put("RoomId", tmroomMoudle.getData().getGroupId());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

            }
        });
    }


    /**
     * Opens the player once the join attempt finishes, whatever the outcome. Both callbacks put
     * the same extras: each model is added only when non-null, plus type (1 from WatchLive, 2 from
     * watchRTC).
     */
    private void JoinGroup(final String group, final TMRoomMoudle result, final int type, final RoomIdMoudle roomIdMoudle) {
        TIMGroupManager.getInstance().applyJoinGroup(group, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("qwer", "加入群组失败= " + code + ", desc = " + desc + "--" + group);
                // A failed join is only logged; the player still opens with the same extras.
                Intent intent = new Intent(context, TXRtcPlayerSkinActivity.class);
                if (result != null) {
                    intent.putExtra("TMRoomMoudle", result.getData());
                }
                if (roomIdMoudle != null) {
                    intent.putExtra("roomIdMoudle", roomIdMoudle.getData());
                }
                intent.putExtra("type", type);
                context.startActivity(intent);
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess() {
                Log.e("qwer", "加入群组成功= " + group);
                Intent intent = new Intent(context, TXRtcPlayerSkinActivity.class);
                if (result != null) {
                    intent.putExtra("TMRoomMoudle", result.getData());
                }
                if (roomIdMoudle != null) {
                    intent.putExtra("roomIdMoudle", roomIdMoudle.getData());
                }
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    //不显示底部导航栏//1 .首页，发现，2021好声音，我的, 2不隐藏底部导航栏
    public static void HideBottomMenu(String sm) {
        // Chooses bottom-bar mode from the page URL. A substring match with any main-tab constant
        // or literal path, or an exact match with the stored "tyHome2021" value, posts 1; every
        // other URL posts 2. A null sm throws at the first contains.
        if (sm.contains(Api.MainFind) || sm.contains(Api.MainHome) || sm.contains(Api.MainGame) || sm.contains(Api.MainMine) || sm.contains("html/web_index.html")
                || sm.contains(Api.MainRank2) || sm.contains(Api.MainAudition) || sm.equals(SPUtils.getInstance().getString("tyHome2021")) || sm.contains("https://mp.app.example/act/pages/audition/index")) {
            EventBus.getDefault().post(new HideBottomMenuEbMoudle(1));
        } else {
            EventBus.getDefault().post(new HideBottomMenuEbMoudle(2));
        }
    }

    /**
     * 购买 （更换皮肤/购买课程）
     *
     * @param id
     * @param payType
     */
    public void AliPay(String id, final int payType) {
        // The app id sent to the server depends on the channel: payType 3 uses the WeChat id, and
        // every other value keeps the default.
        String appId = "YOUR_ALIPAY_APP_ID";
        //微信
        if (payType == 3) {
            //微信appid
            appId = "YOUR_WECHAT_APP_ID";
        }
        // The server returns order data for the requested item and channel. The response shape
        // differs by channel, which is why onSuccess branches on payType again.
        OkGo.get(Api.buys).headers("Authorization", Api.getHeads())
                .params("themeId", id)
                .params("payType", payType)
                .params("appId", appId)
        .execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (payType == 3) {
                    try {
                        WxCzMoudle wxczmoudle = GsonUtils.fromJson(s, WxCzMoudle.class);
                        // For WeChat, the order info is itself a JSON string nested in the
                        // response, so it is parsed a second time to get the fields PayUtil needs.
                        OrderInfoMoudle orderInfoMoudle = GsonUtils.fromJson(wxczmoudle.getData().getPayData().getOrderInfo(), OrderInfoMoudle.class);
                        // The last argument is "gmkc" here, but an empty string in
                        // mallPayWeChatPay; PayUtil receives it unchanged.
                        PayUtil.wxpay(context, orderInfoMoudle.getAppid(), orderInfoMoudle.getPartnerid(), orderInfoMoudle.getPrepayid(), orderInfoMoudle.getNoncestr(), orderInfoMoudle.getTimestamp(), orderInfoMoudle.getSign(), "gmkc");
                    } catch (Exception e) {
                        ToastUtils.showShort("支付失败");
                    }
                } else {
                    // This path has no catch. The order string goes on to Alipay, whose success
                    // callback posts "ZFSuccess".
                    PayMoudle payMoudle = GsonUtils.fromJson(s, PayMoudle.class);
                    Alipay(payMoudle.getData().getPayData().getOrderInfo());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void Alipay(String orderInfo) {
        // Only success has an effect, a "ZFSuccess" string event; failure and pending-confirmation
        // results are ignored. The SDK call needs the context as an Activity.
        PayUtil.zfbpay(new PayUtil.codeResultClickInterface() {
            @Override
            public void ZFBSuccess(String success) {
                EventBus.getDefault().post("ZFSuccess");

            }

            @Override
            public void ZFBFail(String fail) {
            }

            @Override
            public void ZFBResultQueRen(String resultStatus) {
            }
        }, (Activity) context, orderInfo);

    }

    //登录IM
    public void LoginIM(String signature, String userName, final RoomIdMoudle roomIdMoudle, final TMRoomMoudle tmmoudles) {
        // Logs in with the hyphen-free id. A non-null roomIdMoudle marks the watchRTC path, which
        // joins that model's group with type 2; otherwise the room model's group is joined with
        // type 1.
        TUIKit.login(userName, signature, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                if (roomIdMoudle != null) {
                    JoinGroup(roomIdMoudle.getData().getGroupId(), tmmoudles, 2, roomIdMoudle);
                } else {
                    JoinGroup(tmmoudles.getData().getGroupId(), tmmoudles, 1, roomIdMoudle);
                }

            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // A failed login ends the chain: no join and no player, only a toast.
                Log.i("qwer", "err=" + errCode + "-errMsg=" + errMsg);
                ToastUtils.showShort("进入直播间失败，请重试");
            }
        });
    }

    //登录IM
    public void LoginIM(String signature, String userName, final TMRoomMoudle tmmoudles) {
        // Overload used by WatchLive; it always joins with type 1 and no room-id model.
        TUIKit.login(userName, signature, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                JoinGroup(tmmoudles.getData().getGroupId(), tmmoudles, 1, null);
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                ToastUtils.showShort("进入直播间失败，请重试");
            }
        });
    }


    //设置WebView边浏览器为App版本
    public static void setWebViewAppVersion(AgentWeb agentWeb) {
        // Appends a marker to the current user agent so pages can detect the app and its version
        // code. For example, version code 120 gives "<existing UA>
        // singchina-Android-version-120-", and a second call on the same WebView appends the
        // marker again.
        WebView mWebView = agentWeb.getWebCreator().getWebView();
        String userAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(userAgent + " singchina-Android-version-" + AppConfig.getVersionCode() + "-");
    }

    /**
     * 检测相应包名的APP是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the name of every installed package the app can see, then checks membership. On
        // newer Android versions, package-visibility rules can hide installed apps from this list,
        // so an installed app can appear missing.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // contains uses equals, so the match is exact and case-sensitive; a prefix of a package
        // name does not match.
        return pName.contains(packageName);// 判断pName中是否有相应的包名
    }


}
