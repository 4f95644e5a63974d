/*
 * Shows a three-column grid of students, each with an avatar and a nickname. initView sets the
 * grid and sends one request to Api.startLive with a hand-written JSON body. The reply is parsed
 * into nested result beans, and the RES list replaces peopleList. A new adapter is then bound over
 * that list. Tapping an avatar opens that student's personal homepage by account id.
 */
package com.hjq.singchina.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.RqxlListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RqxyPeopleActivity extends MyActivity {
    @BindView(R.id.songrl)
    RecyclerView songrl;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created only after a successful reply, so it is null until then.
     */
    private MyQuickAdapter<RqxlListMoudle.ResultBean.ResultDataBean.RESBean> peopleAdapter;
    private int pageIndex = 1;
    private LoadMoreUtils utils;
    /**
     * Replaced as a whole by the server's list on success, never appended to. The empty list set
     * here is never shown because the adapter is built only after loading.
     */
    private List<RqxlListMoudle.ResultBean.ResultDataBean.RESBean> peopleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_artpeople;
    }

    @Override
    protected void initView() {
        title.setText("人气学员");
        // Three columns per row, and each cell uses the new_hot_item layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        songrl.setLayoutManager(layoutManager);

        utils = new LoadMoreUtils(pageIndex);

        // The list loads once per activity creation. Nothing here reloads it on resume.
        initPeopleRl();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    private void initPeopleRl() {
        // The body is a string literal rather than a serialized bean, so renaming a key or
        // changing the year means editing the string itself.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{" +
                        "paramData: {" +
                        "year: 2021" +
                        "}," +
                        "asmName: \"getHotStudentList\"" +
                        "}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An exception while parsing or reading the nested result is caught and
                        // logged and shown. In that case no adapter is set and the grid stays empty.
                        try {
                            RqxlListMoudle moudle = GsonUtils.fromJson(s, RqxlListMoudle.class);
                            peopleList = moudle.getResult().getResultData().getRES();
                            initAdapter();
                        } catch (Exception e) {
                            Log.e("RqxyPeopleActivity", "Failed to read hot student list", e);
                            toast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the success path, the error path also calls hideDialog after the
                        // base handling.
                        hideDialog();
                    }
                });
    }

    private void initAdapter() {
        // Each call builds a fresh adapter around the current peopleList. convert runs for each
        // row as it is bound.
        peopleAdapter = new MyQuickAdapter<RqxlListMoudle.ResultBean.ResultDataBean.RESBean>(R.layout.new_hot_item, peopleList) {
            @Override
            protected void convert(BaseViewHolder helper, RqxlListMoudle.ResultBean.ResultDataBean.RESBean resultTableBean) {
                super.convert(helper, resultTableBean);
                ImageView userimg = helper.getView(R.id.userimg);
                Glide
                        .with(RqxyPeopleActivity.this)
                        .load(resultTableBean.getAvatar() + "?imageView2/0/w/200/h/200")
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(RqxyPeopleActivity.this, 41, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(userimg);
                // A new listener is set on every bind and replaces the one left on a recycled
                // view, so the captured bean is always the row now shown.
                userimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomepageActivity.GoPerHomeActivity(RqxyPeopleActivity.this,resultTableBean.getAccountId());
                    }
                });
                // The nickname is set through the holder rather than a bound view field.
                helper.setText(R.id.username, resultTableBean.getNickname());
            }
        };
        songrl.setAdapter(peopleAdapter);
    }
}
