/*
 * Bottom popup listing the courses on sale in a room. onCreate sets up a vertical list and
 * requests the room's goods. On a successful response the list is replaced and an adapter is
 * built. Each row shows a cover, a title and either a purchased marker or current and
 * struck-through original prices with a buy label. Tapping a row opens the course page and closes
 * the popup, and an empty result shows a placeholder text.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.KclbListMoudle;
import com.hjq.singchina.http.model.ZxyhBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GwkcView extends BottomPopupView {
    private RecyclerView rl;
    private MyQuickAdapter<KclbListMoudle.DataBean> adapter;
    private List<KclbListMoudle.DataBean> mlist = new ArrayList<>();
    private Context context;
    private String RoomId;

    public GwkcView(Context context, String RoomId) {
        super(context);
        this.context = context;
        this.RoomId = RoomId;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65% of the screen height, e.g. 1300 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.gwkc_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(context));
        getData();
    }

    private void getData() {
        ZxyhBean zxyhBeans = new ZxyhBean();
        ZxyhBean.QueryBean queryBean = new ZxyhBean.QueryBean();
        // The request is scoped to the room passed to the constructor, with an empty keyword.
        queryBean.setRoomId(RoomId);
        queryBean.setKeyword("");
        // Only the first page of up to 100 items is requested, and no later pages are loaded.
        zxyhBeans.setPage(1);
        zxyhBeans.setPageSize(100);
        zxyhBeans.setQuery(queryBean);
        String b = GsonUtils.toJson(zxyhBeans);
        OkGo.post(Api.roomgoods)
                .headers("Authorization", Api.getHeads())
                .upJson(b)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        KclbListMoudle kclbListMoudle = GsonUtils.fromJson(body, KclbListMoudle.class);
                        // If the flag is false or the request fails, initRl never runs, so no
                        // adapter is set and the list stays blank with no empty view.
                        if (kclbListMoudle.isSuccess()) {
                            // This replaces the list reference; the adapter is built only
                            // afterwards, so it uses the new list.
                            mlist = kclbListMoudle.getData();
                            initRl();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initRl() {
        // A new adapter is created on each successful load instead of updating an existing one.
        adapter = new MyQuickAdapter<KclbListMoudle.DataBean>(R.layout.kcrl_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, KclbListMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                ImageView fengmian = baseViewHolder.getView(R.id.fengmian);
                Glide.with(context).load(s.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(fengmian);
                baseViewHolder.setText(R.id.resume, s.getTitle());
                // Prices are divided by 100.0 for display, e.g. 1990 shows as 19.9.
                baseViewHolder.setText(R.id.nowprice, "星币: " + s.getPrice() / 100.0);
                baseViewHolder.setText(R.id.yuanprice, "星币: " + s.getOrgPrice() / 100.0);
                TextView yuanprice = baseViewHolder.getView(R.id.yuanprice);
                // OR-ing the flag adds a strikethrough and keeps the paint's other flags.
                yuanprice.getPaint().setFlags(yuanprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                TextView dokc = baseViewHolder.getView(R.id.dokc);
                RelativeLayout rela = baseViewHolder.getView(R.id.rela);
                // The listener is set again on every bind, so a recycled row always opens the
                // course it currently shows.
                rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CourseInfoActivity.GoCourseInfoActivity(context, s.getThemeId());
                        dismiss();
                    }
                });
                dokc.setText("去抢购");

                TextView ygw = baseViewHolder.getView(R.id.ygw);
                TextView nowprice = baseViewHolder.getView(R.id.nowprice);
                // Both branches set all four views, because rows are recycled and would otherwise
                // keep the previous item's visibility.
                if (s.isIsPaid()) {
                    ygw.setVisibility(View.VISIBLE);
                    nowprice.setVisibility(View.GONE);
                    yuanprice.setVisibility(View.GONE);
                    dokc.setVisibility(View.GONE);
                } else {
                    ygw.setVisibility(View.GONE);
                    nowprice.setVisibility(View.VISIBLE);
                    yuanprice.setVisibility(View.VISIBLE);
                    dokc.setVisibility(View.VISIBLE);
                }
            }
        };
        rl.setAdapter(adapter);
        View empty = LayoutInflater.from(context).inflate(R.layout.msglist_empty, null);
        TextView emptyTxt = (TextView) empty.findViewById(R.id.empty_txt);
        emptyTxt.setText("暂无在售课程");
        // The empty view appears only when the loaded list has no items.
        adapter.setEmptyView(empty);
    }
}
