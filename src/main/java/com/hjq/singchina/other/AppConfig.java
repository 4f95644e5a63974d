package com.hjq.singchina.other;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hjq.singchina.common.MyApplication;

/**
 * App settings: version from the installed package, the rest from system properties so that a
 * build or a test can set them ("singchina.server", "singchina.oss", "singchina.debug", "singchina.bugly").
 */
public final class AppConfig {

    /** Default backend: the stand-in server on this machine. */
    private static final String DEFAULT_SERVER = "http://localhost:8080/";

    private AppConfig() {
    }

    public static String getPackageName() {
        return "com.hjq.singchina";
    }

    /** The manifest's versionCode, or 1 when the package can't be read (no application yet). */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 1;
    }

    /** The manifest's versionName, or "1.0" when the package can't be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "1.0";
    }

    /** True only when the system property "singchina.debug" is "true". */
    public static boolean isDebug() {
        return Boolean.parseBoolean(System.getProperty("singchina.debug"));
    }

    /** Crash-report app id; empty unless "singchina.bugly" is set. */
    public static String getBuglyId() {
        return System.getProperty("singchina.bugly", "");
    }

    /** Backend base address, always ending in "/": "singchina.server" when set, else the default. */
    public static String getServerUrl() {
        String url = System.getProperty("singchina.server", DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Cloud storage (Aliyun OSS) endpoint the recordings are uploaded to: "singchina.oss" when set
     * (a stand-in on this machine), else the service's own address.
     */
    public static String getOssEndpoint() {
        return System.getProperty("singchina.oss", "https://oss-cn-shanghai.aliyuncs.com");
    }

    private static PackageInfo packageInfo() {
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
