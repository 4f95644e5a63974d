package com.hjq.singchina.helper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.http.model.AllUnReadMsgCutMoudle;
import com.hjq.singchina.http.model.XtxxNumEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * App-wide settings and refreshes.
 */
public final class ConfigUtil {

    /** Sequence number of the JPush alias calls (set on log-in, deleted on log-out). */
    public static final int sequence = 1;

    private ConfigUtil() {
    }

    /**
     * Fetches the unread counts of the message centre again and posts them as an XtxxNumEvent
     * (badges of the home bar, the mine page and the message tabs). Rows come in the order follow,
     * comment, like, turn, fans, private letter, stars, gifts, notices; row 5 (private letters)
     * is also kept under "MSGPRIVATE_LETTER", as HomeActivity does.
     */
    public static void ChangePrivateNum() {
        String json = "{\"paramData\": {},\"asmName\": \"消息通知_查看所有通知未读数量\"}";
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            List<AllUnReadMsgCutMoudle.ResultBean.ResultDataBean.ResultTableBean> rows =
                                    GsonUtils.fromJson(body, AllUnReadMsgCutMoudle.class).getResult().getResultData().getResultTable();
                            XtxxNumEvent event = new XtxxNumEvent();
                            event.setGuanzhu(cnt(rows, 0));
                            event.setPinglun(cnt(rows, 1));
                            event.setDianzan(cnt(rows, 2));
                            event.setZhuanshen(cnt(rows, 3));
                            event.setFensi(cnt(rows, 4));
                            event.setSixin(cnt(rows, 5));
                            event.setXingxing(cnt(rows, 6));
                            event.setLiwu(cnt(rows, 7));
                            event.setTongzhi(cnt(rows, 8));
                            SPUtils.getInstance().put("MSGPRIVATE_LETTER", event.getSixin());
                            EventBus.getDefault().post(event);
                        } catch (Exception ignored) {
                            // no counts in the reply: badges stay as they are
                        }
                    }
                });
    }

    private static int cnt(List<AllUnReadMsgCutMoudle.ResultBean.ResultDataBean.ResultTableBean> rows, int index) {
        return rows != null && index < rows.size() ? rows.get(index).getCnt() : 0;
    }
}
