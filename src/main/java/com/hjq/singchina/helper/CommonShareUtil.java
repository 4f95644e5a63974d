/*
 * Sends a share request and turns the reply into the share sheet. startShare posts the caller's
 * JSON to the gateway, firstRow digs out the first result row, and showShareDialog maps that row's
 * fields onto ShareDialog's builder. The sheet's download button leads to savePoster, which asks
 * for storage access and then saves the poster through DownloadImg. One instance is created
 * lazily, but all the work happens in static helpers, so no state is shared between shares.
 */
package com.hjq.singchina.helper;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's common share: a gateway share request ({"asmName": "...分享...", "paramData": {...}})
 * makes the server draw a poster; the share sheet then offers it to WeChat (as a mini program),
 * Moments, Weibo, copying the link and saving the poster.
 */
public final class CommonShareUtil {

    private static CommonShareUtil sInstance;

    private CommonShareUtil() {
    }

    public static synchronized CommonShareUtil getCommonShareUtil() {
        if (sInstance == null) {
            sInstance = new CommonShareUtil();
        }
        return sInstance;
    }

    /**
     * Posts json to the gateway and opens the share sheet for the first row of the reply
     * (result.resultData.resultTable[0]: resultUrl poster, xcxUrl mini-program path, xcxCoverImg
     * its cover, shareLink, shareId, title). context must be an Activity.
     */
    public void startShare(final Context context, String json) {
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject row = firstRow(s);
                        // optString gives "" for a missing key. A missing row and a row with no
                        // poster address therefore both reach this check and end in a toast
                        // instead of an empty sheet.
                        if (row == null || StringUtils.isEmpty(row.optString("resultUrl"))) {
                            ToastUtils.showShort("暂时无法分享，请稍后再试");
                            return;
                        }
                        showShareDialog(context, row);
                    }
                });
    }

    private static JSONObject firstRow(String body) {
        try {
            JSONArray table = new JSONObject(body).getJSONObject("result").getJSONObject("resultData")
                    .getJSONArray("resultTable");
            // A body that is not JSON, any missing level (result, resultData, resultTable) or an
            // empty table all give null, which startShare treats as nothing to share.
            return table.length() > 0 ? table.getJSONObject(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void showShareDialog(final Context context, JSONObject row) {
        final String poster = row.optString("resultUrl");
        String link = row.optString("shareLink");
        String title = row.optString("title");
        // The same constant goes to the constructor, setType and setXcxType. The title serves as
        // the mini-program title and text, the Moments text and the Weibo text. The poster address
        // is both the Weibo image and the share URL. When shareLink is empty, the Weibo link falls
        // back to Api.downloadAPK.
        new ShareDialog.Builder(context, poster, 0, 1081)
                .setType(1081)
                .setXcxType(1081)
                .setSongId(row.optString("shareId"))
                .setSmallTotle(title)
                .setSmallText(title)
                .setsmallwxshareUrl(row.optString("xcxUrl"))
                .setSmallWxUrl(row.optString("xcxCoverImg"))
                .setCopyUrl(link)
                .setPYQText(title)
                .setWeiboText(title)
                .setWeiboLink(StringUtils.isEmpty(link) ? Api.downloadAPK : link)
                .setWeiboImgUrl(poster)
                .setShareUrl(poster)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // poster is a captured final, so a click long after the reply still saves
                        // this share's picture.
                        savePoster(context, poster);
                    }
                })
                .show();
    }

    /** Saves the poster to the gallery once storage access is granted. */
    private static void savePoster(final Context context, final String poster) {
        XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // This runs only after the grant, and DownloadImg calls back only when the
                        // picture was stored, so the toast follows a real save.
                        DownloadImg.down(poster, context, new DownloadImg.downImg() {
                            @Override
                            public void Ok() {
                                ToastUtils.showShort("保存到相册");
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The same toast appears whether the denial is one-off or permanent
                        // (never), and no retry is offered.
                        ToastUtils.showShort("获取权限失败");
                    }
                });
    }
}
