package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.login;

import com.hjq.singchina.helper.SaveUserInfo;

/**
 * The signed-in user as the live screens see it; the app's log-in (SaveUserInfo) holds it.
 */
public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return SaveUserInfo.getUserId();
    }
}
