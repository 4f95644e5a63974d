/*
 * Bottom popup listing programme entries fetched from the server. onCreate wires the close button
 * and a vertical list, then posts a fixed request. On success the nested result table becomes the
 * list and an adapter is built for it. Each row shows a picture, a title and a push time. Tapping
 * a row opens the entry's link in a full-screen web view through Wan.showAllScreenWeb when the
 * stored "OPENZGL" flag is 1, and otherwise shows a toast asking the user to open another app.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.JiemudanListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JiemudanBottomDialog extends BottomPopupView {
    private Context context;
    private ImageView close;
    private RecyclerView rl;
    private MyQuickAdapter<JiemudanListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    private List<JiemudanListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    public JiemudanBottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rl = findViewById(R.id.rl);
        close = findViewById(R.id.close);
        // Closing only dismisses the popup; any request still in flight is left to finish.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rl.setLayoutManager(new LinearLayoutManager(context));
        getData();
    }

    private void getData() {
        // The body is a fixed JSON string: paramData is empty, and asmName selects the query.
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"主节目单\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        JiemudanListMoudle jiemudanListMoudle = GsonUtils.fromJson(body, JiemudanListMoudle.class);
                        // On a false flag or an error no adapter is set, so the list stays empty.
                        if (jiemudanListMoudle.isSuccess()) {
                            // The rows come from three levels down in the response: result, then
                            // resultData, then resultTable.
                            mlist = jiemudanListMoudle.getResult().getResultData().getResultTable();
                            initAd();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initAd() {
        adapter = new MyQuickAdapter<JiemudanListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.jmd_bottom_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, JiemudanListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                super.convert(baseViewHolder, s);
                RelativeLayout jmdrl = baseViewHolder.getView(R.id.jmdrl);
                jmdrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SPUtils getInt returns -1 for a missing key, so an unset flag also falls
                        // through to the toast.
                        if (SPUtils.getInstance().getInt("OPENZGL") == 1) {
                            String url = s.getLinkAddress();
                            Wan.showAllScreenWeb(context, url);
                        } else {
                            ToastUtils.showShort("请打开中国蓝App观看");
                        }
                    }
                });
                ImageView fengmian = baseViewHolder.getView(R.id.fengmian);
                Log.i("qwer", "d=" + s.getPicture());
                // The popup's own context is passed to Glide and to the corner transform, which
                // rounds all corners with a radius of 4.
                Glide.with(JiemudanBottomDialog.this.getContext())
                        .load(s.getPicture())
                        .apply(
                                new RequestOptions().transform(new GlideRoundedCornersTransform(JiemudanBottomDialog.this.getContext(), (float) 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(fengmian);
                baseViewHolder.setText(R.id.name, s.getTitle());
                // The push time is shown exactly as the server sends it, with no formatting.
                baseViewHolder.setText(R.id.time, s.getPushTime());
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_jmdbottom;
    }

    @Override
    protected int getMaxHeight() {
        // Multiplies before dividing to limit integer truncation, e.g. 1800 * 2 / 3 = 1200 px.
        return ScreenUtils.getAppScreenHeight() * 2 / 3;
    }
}
