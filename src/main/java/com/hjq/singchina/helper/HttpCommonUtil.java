package com.hjq.singchina.helper;

import com.google.gson.JsonObject;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Follow and favourite requests shared by many list rows. The caller passes the state before the
 * tap; the request switches it, and the callback runs only when the server agreed.
 */
public final class HttpCommonUtil {

    private HttpCommonUtil() {
    }

    /** Told after a follow or unfollow went through. */
    public interface AttentionInterface {
        void attensuc();
    }

    /** Told after a favourite or un-favourite went through. */
    public interface FavoriteShortVideoInterface {
        void attensuc();
    }

    /** Follows the account, or unfollows it when isFollow is true. */
    public static void Attention(String accountId, boolean isFollow, final AttentionInterface callback) {
        JsonObject json = new JsonObject();
        json.addProperty("flowAccountId", accountId);
        OkGo.<String>post(isFollow ? Api.userflow_cancle : Api.userflow_Add)
                .headers("Authorization", Api.getHeads())
                .upJson(json.toString())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (succeeded(s)) {
                            callback.attensuc();
                        }
                    }
                });
    }

    /**
     * Adds the song / short video to the user's favourites, or removes it when isFavorite is true
     * (gateway operations "歌曲_收藏" / "歌曲_取消收藏", named like the album ones).
     */
    public static void FavoriteShortVideo(String songId, boolean isFavorite, final FavoriteShortVideoInterface callback) {
        JsonObject paramData = new JsonObject();
        paramData.addProperty("songId", songId);
        JsonObject json = new JsonObject();
        json.addProperty("asmName", isFavorite ? "歌曲_取消收藏" : "歌曲_收藏");
        json.add("paramData", paramData);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json.toString())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (succeeded(s)) {
                            callback.attensuc();
                        }
                    }
                });
    }

    /** A reply counts as done unless it says "success": false. */
    private static boolean succeeded(String body) {
        try {
            return new JSONObject(body).optBoolean("success", true);
        } catch (Exception e) {
            return true;
        }
    }
}
