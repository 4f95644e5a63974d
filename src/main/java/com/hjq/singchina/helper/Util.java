package com.hjq.singchina.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.http.model.RoomInfoMoudle2;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.GuanzhongWatchLiveActivity;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Live-room entry and image helpers for sharing.
 */
public final class Util {

    /** Longest side of the thumbnail handed to WeChat, in px. */
    private static final int THUMB_SIZE = 150;

    private Util() {
    }

    /**
     * Opens a live room as a viewer: loads the room (Api.tm_room), logs in to IM with the saved
     * IM user id and sign, joins the room's group and opens GuanzhongWatchLiveActivity with the
     * room under "TMRoomMoudle". A failed group join still enters the room; a failed log-in is
     * only logged.
     */
    public static void toGuanzhongWatchLiveActivity(final Activity activity, String roomId) {
        OkGo.<String>get(Api.tm_room)
                .headers("Authorization", Api.getHeads())
                .params("roomId", roomId)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final RoomInfoMoudle2 room;
                        try {
                            room = GsonUtils.fromJson(s, RoomInfoMoudle2.class);
                        } catch (Exception e) {
                            return;
                        }
                        if (room == null || room.getData() == null) {
                            return;
                        }
                        TUIKit.login(SaveUserInfo.getIMUserId(), SaveUserInfo.getIMSign(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                TIMGroupManager.getInstance().applyJoinGroup(room.getData().getImGroupId(), "some reason", new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.e("Util", "join group failed " + code + " " + desc);
                                        enterRoom(activity, room);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        enterRoom(activity, room);
                                    }
                                });
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.i("Util", "IM login failed " + errCode + " " + errMsg);
                            }
                        });
                    }
                });
    }

    private static void enterRoom(Activity activity, RoomInfoMoudle2 room) {
        Intent intent = new Intent(activity, GuanzhongWatchLiveActivity.class);
        intent.putExtra("TMRoomMoudle", room.getData());
        activity.startActivity(intent);
    }

    /**
     * Downloads the picture at url on a background thread and reports, on that thread, a small
     * thumbnail (longest side THUMB_SIZE) and the full picture, or the error.
     */
    public static void getImage(final String url, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    Bitmap big;
                    try (InputStream in = connection.getInputStream()) {
                        big = BitmapFactory.decodeStream(in);
                    }
                    if (big == null) {
                        throw new IllegalStateException("not a picture: " + url);
                    }
                    float scale = (float) THUMB_SIZE / Math.max(big.getWidth(), big.getHeight());
                    // always a separate bitmap: callers recycle the thumbnail and keep the picture
                    Bitmap thumb = scale >= 1 ? big.copy(Bitmap.Config.ARGB_8888, false) : Bitmap.createScaledBitmap(big,
                            Math.max(1, Math.round(big.getWidth() * scale)),
                            Math.max(1, Math.round(big.getHeight() * scale)), true);
                    listener.onFinish(thumb, big);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** JPEG bytes of the bitmap (e.g. a WeChat thumbnail); recycles it when needRecycle. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
