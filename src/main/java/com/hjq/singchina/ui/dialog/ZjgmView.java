/*
 * Shows a bottom sheet, capped at 65% of the screen height, that lists recent buyers of one
 * product with avatar, nickname and purchase time. onCreate binds the title and list, then getData
 * posts a one-page request for productId to Api.startLive. On a successful reply, the parsed
 * products replace mlist and initRl builds the adapter and an empty-state view. The request is
 * sent once for each onCreate.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.DefaultPageBean;
import com.hjq.singchina.http.model.GmryListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZjgmView extends BottomPopupView {

    private TextView title;
    private RecyclerView rl;
    /**
     * Only built in initRl, so it stays null until the first successful reply.
     */
    private MyQuickAdapter<GmryListMoudle.ResultBean.ResultDataBean.ProductsBean> adapter;
    private List<GmryListMoudle.ResultBean.ResultDataBean.ProductsBean> mlist = new ArrayList<>();
    private Context context;
    /**
     * Sent as the product id inside the request body.
     */
    private String productId;

    public ZjgmView(Context context, String productId) {
        super(context);
        this.context = context;
        this.productId = productId;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        title = findViewById(R.id.title);
        title.setText("最近购买");
        rl = findViewById(R.id.rl);
        // The layout manager is set now so the list can take its adapter later, when the reply
        // arrives.
        rl.setLayoutManager(new LinearLayoutManager(context));
        getData();
    }

    private void getData() {
        DefaultPageBean bean = new DefaultPageBean();
        DefaultPageBean.ParamDataBean paramDataBean = new DefaultPageBean.ParamDataBean();
        // Asks for page 1 with up to 200 rows; buyers beyond the first 200 are not fetched.
        paramDataBean.setPage(1);
        paramDataBean.setPageSize(200);
        paramDataBean.setProductId(productId);
        // The operation name goes inside the JSON body, next to the paging data, and the whole
        // bean is serialised with Gson.
        bean.setAsmName("NFT_产品购买列表");
        bean.setParamData(paramDataBean);
        String postData = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(postData)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GmryListMoudle gmryListMoudle = GsonUtils.fromJson(s, GmryListMoudle.class);
                        if (gmryListMoudle.isSuccess()) {
                            // Replaces the list with the server's products. initRl then wraps this
                            // new list, so each successful reply gets a fresh adapter.
                            mlist = gmryListMoudle.getResult().getResultData().getProducts();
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
        adapter = new MyQuickAdapter<GmryListMoudle.ResultBean.ResultDataBean.ProductsBean>(R.layout.zjgm_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GmryListMoudle.ResultBean.ResultDataBean.ProductsBean s) {
                super.convert(baseViewHolder, s);
                ImageView tx = baseViewHolder.getView(R.id.tx);
                // Loads each buyer's avatar with a circular crop.
                GlideApp.with(context)
                        .load(s.getAvatar())
                        .circleCrop()
                        .into(tx);
                // Fills the nickname and purchase time straight from the product entry.
                baseViewHolder.setText(R.id.mame, s.getNickName());
                baseViewHolder.setText(R.id.time, s.getBuyTime());

            }
        };

        rl.setAdapter(adapter);
        View empty = LayoutInflater.from(context).inflate(R.layout.msglist_empty, null);
        TextView emptytv = empty.findViewById(R.id.empty_txt);
        emptytv.setText("暂无用户购买");
        // The empty view is attached after setAdapter and shows its own text whenever the product
        // list has no items.
        adapter.setEmptyView(empty);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet height; a screen height of 2000 px gives 1300.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.gwkc_view;
    }
}
