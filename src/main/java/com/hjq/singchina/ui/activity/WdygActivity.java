/*
 * Lists the user's purchased courses from a single POST request and opens a course's detail screen
 * when a row is tapped. initData builds a request body with an empty parameter object and a fixed
 * name, posts it, and on success copies the result table into mlist and calls initAd. initAd
 * builds a new adapter over mlist on each call, attaches it and sets an empty-state view. The
 * click handler either closes the screen or opens a web page built from Api.CEPINGPAGE.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.WdygListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WdygActivity extends MyActivity {


    @BindView(R.id.rl)
    RecyclerView rl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdyg;
    }

    @Override
    protected void initView() {
        // Only the layout manager is set here; the adapter is attached later by initAd, once a
        // response is handled.
        rl.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        OtherInfoBean otherInfoBean=new OtherInfoBean();
        OtherInfoBean.ParamDataBean dataBean=new OtherInfoBean.ParamDataBean();
        otherInfoBean.setParamData(dataBean);
        // The request is identified only by this name and an empty parameter object. No paging
        // values are sent, so one response fills the whole list.
        otherInfoBean.setAsmName("我的已购");
        String json = GsonUtils.toJson(otherInfoBean);
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    WdygListMoudle responseResult = GsonUtils.fromJson(s, WdygListMoudle.class);
                    // The adapter is built with the result table when it is non-null. On a null
                    // table no adapter is attached. On any exception caught below the adapter is
                    // built with the current list, so the empty view can still show.
                    if (responseResult.getResult().getResultData().getResultTable()!=null){
                        mlist=responseResult.getResult().getResultData().getResultTable();
                        initAd();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    initAd();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request builds no adapter, so neither rows nor the empty view appear.
                super.onError(call, response, e);
            }
        });
    }

    private   MyQuickAdapter<WdygListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    /**
     * Starts empty, so initAd after a parse failure gets a non-null list. A successful response
     * replaces it rather than adding to it.
     */
    private List<WdygListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();

    private void initAd() {
        // A new adapter is created on every call and replaces any earlier one on the RecyclerView.
        adapter = new MyQuickAdapter<WdygListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.wdyg_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, WdygListMoudle.ResultBean.ResultDataBean.ResultTableBean bean) {
                super.convert(baseViewHolder, bean);
                ImageView img = (ImageView) baseViewHolder.getView(R.id.img);
                // Each picture is loaded with a rounded-corner transform of 4 applied to all
                // corners.
                Glide.with(WdygActivity.this).load(bean.getPicture()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(WdygActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(img);
                baseViewHolder.setText(R.id.title,bean.getTypeName());
                // The order time gets a purchase suffix. The price text is the pay type value
                // passed through Wan.setTwovalue, with a total label in front.
                baseViewHolder.setText(R.id.time, bean.getOrderTime()+"购买");
                baseViewHolder.setText(R.id.price, "合计: ￥"+ Wan.setTwovalue(bean.getPayType()));
                baseViewHolder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the course detail screen for its course type id.
                        CourseInfoActivity.GoCourseInfoActivity(WdygActivity.this,bean.getCourseTypeId());
                    }
                });

            }
        };

        rl.setAdapter(adapter);
        // The empty view appears after a response arrives with an empty table, or one that could not be read.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        ImageView imageView = view.findViewById(R.id.msglist_empty_icon);
        TextView textView = view.findViewById(R.id.empty_txt);
        imageView.setImageResource(R.mipmap.kongxiangzi);
        textView.setText("暂无购买课程");
        adapter.setEmptyView(view);
    }

    @OnClick({R.id.close, R.id.startcp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.startcp:
                Intent intent=new Intent(getActivity(), WebActivity.class);
                // Two query parameters are joined onto Api.CEPINGPAGE with a leading &, so they
                // extend whatever query that constant already holds.
                intent.putExtra("webUrl",Api.CEPINGPAGE+"&classType=1&entryNo=dgresult");
                startActivity(intent);

                break;
            default:
                break;
        }
    }

}
