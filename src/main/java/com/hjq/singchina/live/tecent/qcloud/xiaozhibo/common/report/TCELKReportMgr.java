package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.report;

import android.util.Log;

/**
 * Usage events of the live screens. There is no report server here, so an event is only logged.
 */
public class TCELKReportMgr {
    private static final String TAG = "TCELKReportMgr";
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    /** Logs event type for userId with its result code, message and extra text (may be null). */
    public void reportELK(String type, String userId, long code, String msg, String ext) {
        Log.i(TAG, type + " user=" + userId + " code=" + code + " " + msg + (ext == null ? "" : " " + ext));
    }
}
