/*
 * Sets up the app process by starting, one after another inside onCreate, each library the app
 * uses. It records the static instance and gives each non-main process its own WebView data
 * directory. It then sets up video downloads, push, install attribution, the OkGo and EasyConfig
 * HTTP clients, IM, analytics, toasts, title bar style, crash reporting, refresh headers, activity
 * tracking, swipe-back, the music player and a floating window. onCreate runs once in every
 * process of the app, so the WebView and OpenInstall steps check which process they are in.
 * EasyConfig uses TestServer with logging for debug builds and ReleaseServer otherwise, and
 * retries failed requests 3 times.
 */
package com.hjq.singchina.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.svideo.downloader.DownloaderManager;
import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.editor.EditorActivity;
import com.aliyun.svideo.editor.publish.PublishActivity;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.billy.android.swipe.SmartSwipeBack;
import com.blankj.utilcode.util.SPUtils;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.fm.openinstall.OpenInstall;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.hjq.http.EasyConfig;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.action.SwipeAction;
import com.hjq.singchina.helper.ActivityStackManager;
import com.hjq.singchina.http.model.RequestHandler;
import com.hjq.singchina.http.server.ReleaseServer;
import com.hjq.singchina.http.server.TestServer;
import com.hjq.singchina.live.activity.TXRtcPlayerSkinActivity;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.ui.activity.CrashActivity;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MineWorksActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.SplashActivity;
import com.hjq.singchina.ui.activity.StartADActivity;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.sahooz.library.PickActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.soundcloud.android.crop.CropImageActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.rtmp.TXLiveBase;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.ViewStateListener;
import com.zlw.main.recorderlib.RecordManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public final class MyApplication extends Application {
    /** 腾讯云 IM SDKAppID */
    private static final int IM_SDK_APP_ID = 0;
    /** 当前类的实例 */
    private static MyApplication mInstance;
    /**
     * 获取 Application 对象
     */
    public static MyApplication getInstance() {
        // Returns null until onCreate has run in this process.
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //适配分区存储
        XXPermissions.setScopedStorage(true);
        // Stored before the remaining setup steps, so code they call can already reach
        // getInstance.
        mInstance = this;
        // Must run before any WebView is created in this process, because the data directory
        // suffix can't be changed after WebView has started.
        CheckWebView();
        //初始化管理类
        initAppStatusListener();
        //初始化阿里趣拍网络请求
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        //初始化阿里短视频的全局下载器
        DownloaderManager.getInstance().init(this);
        // 设置开启日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
        initOpenInstall();
        initOkgo();
        //统一初始化第三方
        initSDK(this);
        //初始化音乐播放器
        initStarrySky();
        //初始化悬浮窗
        initFloat();
        // 网络请求框架初始化
        EasyConfig.with(new OkHttpClient())
                // 是否打印日志
                .setLogEnabled(AppConfig.isDebug())
                // 设置服务器配置
                .setServer(AppConfig.isDebug() ? new TestServer() : new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求重试次数
                .setRetryCount(3)
                .into();
    }

    /**
     * 检查 WebView 数据隔离
     */
    private void CheckWebView() {
        // setDataDirectorySuffix only exists from API 28, and from that level processes of one app
        // may not share a WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // The main process keeps the default directory; any other process uses its own process
            // name as the suffix.
            if (!"com.hjq.singchina".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    /**
     * 根据 Pid 获取当前进程的名字，一般就是当前应用的包名
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        // Looks up the running process whose pid equals the caller's and returns its name, or null
        // when none matches.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }

        return null;
    }
    /**
     * 初始化监听管理类
     */
    private void initAppStatusListener() {
        //用于观察App的前后台状态
        ActivityStackManager.getInstance().addListener(new ActivityStackManager.Listener() {
            @Override
            public void onBecameForeground() {
                // app切换到前台
            }

            @Override
            public void onBecameBackground() {
                // app切换到后台
            }
        });
    }

    private void initFloat() {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        // Built from the application context so the window is not tied to any one activity.
        // According to the filter comment, the false first argument means the window shows
        // everywhere except in the listed activities.
        FloatWindow.with(getApplicationContext())
                .setView(view)
                .setX(60)
                .setY(1, 0.8f)
                //系统桌面是否显示悬浮窗
                .setDesktopShow(false)
                //过滤不要显示悬浮窗的拦截器，第一个参数代表是否只在这些activity作用
                .setFilter(false, SplashActivity.class, StartADActivity.class, MineWorksActivity.class, TXRtcPlayerSkinActivity.class, LoginAuthActivity.class, com.mobile.auth.gatewayauth.LoginAuthActivity.class, ShortVideoListActivity.class, FullVideoActivity.class, AuthWebVeiwActivity.class, PickActivity.class,
                        CrashActivity.class, CropImageActivity.class,EditorMediaActivity.class, EditorActivity.class, PublishActivity.class, AlivcSvideoRecordActivity.class)
                .setMoveType(1)
                .setTag("scv")
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {}
                    @Override
                    public void onShow() {}
                    @Override
                    public void onHide() {}
                    @Override
                    public void onDismiss() {}
                    @Override
                    public void onMoveAnimStart() {}
                    @Override
                    public void onMoveAnimEnd() {}
                    @Override
                    public void onBackToDesktop() {}
                })
                .build();
    }

    private void initStarrySky() {
        RecordManager.getInstance().init(this, false);
        // The "connection" flag is reset to false on every start of the process.
        SPUtils.getInstance().put("connection", false);
        StarrySkyConfig config =new StarrySkyConfig().newBuilder().isOpenNotification(true).build();
        // The bound state of the player service is stored under "ServiceConnection": true on
        // connect and false on disconnect. Unlike "connection", this key is not reset at startup,
        // so it keeps the last written value until the service connects.
        StarrySky.init(this, config, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SPUtils.getInstance().put("ServiceConnection", true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                SPUtils.getInstance().put("ServiceConnection", false);
            }
        });
    }

    private void initOpenInstall(){
        // Only the main process initializes OpenInstall; other processes skip it.
        if (OpenInstall.isMainProcess(getApplicationContext())) {
            //openinstall初始化
            OpenInstall.init(getApplicationContext());
        }
    }

    private void initOkgo(){
        //okhttp自定义请求头
        HttpHeaders headers = new HttpHeaders();
        // Every OkGo request carries the library's default User-Agent with the app version name
        // appended.
        headers.put("User-Agent", HttpHeaders.getUserAgent()+"singchina-android-version-"+ AppConfig.getVersionName());

        //okhttp自定义请求参数
        HttpParams params = new HttpParams();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        // OkGo gets 60000 ms read, write and connect timeouts, plus the shared header and an empty
        // common parameter set.
        OkGo.getInstance().debug("OkGo")
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000)
                .setConnectTimeout(60000)
                .addCommonHeaders(headers)
                .addCommonParams(params);

        OkGo.init(this);

    }

    /**
     * 初始化SDK
     */
    public static void initSDK(Application application){
        /*
            腾讯云视频SDK
            超级播放器 SDK 初始化 license
         */
        TXLiveBase.getInstance().setLicence(
                application,
                "YOUR_LICENCE_URL",
                "YOUR_LICENCE_KEY"
        );
        /*
            腾讯云IM
         */
        // 配置参数
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The same IM_SDK_APP_ID goes into both TIMSdkConfig and TUIKit.init, so the two stay
        // consistent.
        TIMSdkConfig sdkConfig = new TIMSdkConfig(IM_SDK_APP_ID);
        configs.setSdkConfig(sdkConfig);
        CustomFaceConfig customFaceConfig = new CustomFaceConfig();
        configs.setCustomFaceConfig(customFaceConfig);
        GeneralConfig generalConfig = new GeneralConfig();
        configs.setGeneralConfig(generalConfig);
        //初始化TUIKit
        TUIKit.init(application, IM_SDK_APP_ID, configs);

        //初始化友盟
        UmengClient.init(application);

        // 吐司工具类
        ToastUtils.init(application);
        // 设置 Toast 拦截器
        ToastUtils.setToastInterceptor(new ToastInterceptor() {

            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // The base interceptor decides whether the toast is dropped. A dropped toast is
                // logged as an error, and any other toast's text is logged at info level. The base
                // decision is returned unchanged.
                boolean intercept = super.intercept(toast, text);
                if (intercept) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercept;
            }
        });
        //初始化全局样式
        TitleBar.initStyle(new TitleBarLightStyle(application) {
            @Override
            public Drawable getBackground() {
                // Every TitleBar uses colorPrimary as its background and ic_back_black as its back
                // icon.
                return new ColorDrawable(getColor(R.color.colorPrimary));
            }

            @Override
            public Drawable getBackIcon() {
                return getDrawable(R.drawable.ic_back_black);
            }
        });
        //检测异常
        // Crash reports go to the configured server: Bugly's own service can't be had here.
        CrashReport.setServerUrl(AppConfig.getServerUrl() + "bugly");
        // The server URL is set before initCrashReport so reports go to it from the start. The
        // third argument turns off the library's debug mode.
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), false);
        //崩溃界面拦截
        CaocConfig.Builder.create()
                // 后台模式
                .backgroundMode(1)
                // 是否启动全局异常捕获
                .enabled(true)
                // 是否跟踪 Activity
                .trackActivities(true)
                // 崩溃的间隔时间(毫秒)
                .minTimeBetweenCrashesMs(2000)
                // 重启的 Activity
                .restartActivity(HomeActivity.class)
                // 崩溃的 Activity
                .errorActivity(CrashActivity.class)
                .apply();
        //全局下拉刷新
        //设置下拉刷新和上拉加载的Header和Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context).setEnableLastTime(false));
        // These creators become the defaults for every SmartRefreshLayout created later. The
        // header hides the last-refresh time, and the footer uses drawable size 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
        //初始化管理类
        ActivityStackManager.getInstance().init(application);
        // 注册便捷的滑动返回
        SmartSwipeBack.activitySlidingBack(application, activity -> {
            // 判断这个类需不需要实现滑动
            if (activity instanceof SwipeAction) {
                // Activities that implement SwipeAction decide for themselves whether swipe-back
                // is enabled.
                return ((SwipeAction) activity).isSwipeEnable();
            }
            // Every other activity gets swipe-back.
            return true;
        });
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


}
