package com.hjq.singchina.http.request;

import android.util.Log;

import com.hjq.singchina.http.server.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Play tracking ("打点") of the short-video players: reports how many seconds of a song were watched.
 */
public final class DotApi {

    private DotApi() {
    }

    /** Posts {songId, seconds} to Api.dot; skipped when no song or no second was watched. */
    public static void dot(int seconds, String songId) {
        if (songId == null || songId.isEmpty() || seconds <= 0) {
            return;
        }
        String json;
        try {
            json = new JSONObject().put("songId", songId).put("seconds", seconds).toString();
        } catch (JSONException e) {
            return;
        }
        OkGo.post(Api.dot).headers("Authorization", Api.getHeads()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // a lost report is not shown to the user
                Log.w("DotApi", "dot failed", e);
            }
        });
    }
}
