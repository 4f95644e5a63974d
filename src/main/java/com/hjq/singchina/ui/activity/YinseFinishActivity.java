/*
 * Shows the user's test result. initView posts a request to Api.startLive and fills the singer
 * name, tips and image from the first row of the returned table. The share button passes this
 * activity and a fixed JSON body to CommonShareUtil.startShare.
 */
package com.hjq.singchina.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.http.model.YinseFinshMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class YinseFinishActivity extends MyActivity {

    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.personimg)
    ImageView personimg;


    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                CommonShareUtil.getCommonShareUtil().startShare(YinseFinishActivity.this, "{\"paramData\": {},\"asmName\": \"音色相似度分享\"}");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinse_finish;
    }

    @Override
    protected void initView() {
        // paramData is empty, so the request carries only the routine name and the Authorization
        // header.
        String msJSON = "{\"paramData\": {},\"asmName\": \"音色相似度_结果获取\"}";
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(msJSON).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    YinseFinshMoudle mData = GsonUtils.fromJson(s, YinseFinshMoudle.class);
                    // get(0) throws on an empty table, and so does any null in the getter chain.
                    // The catch then shows a toast, and all three views keep their layout content.
                    singer.setText(mData.getResult().getResultData().getResultTable().get(0).getSingerName());
                    tip2.setText(mData.getResult().getResultData().getResultTable().get(0).getTips());
                    Glide.with(YinseFinishActivity.this).load(mData.getResult().getResultData().getResultTable().get(0).getBigImage()).into(personimg);
                } catch (Exception e) {
                    toast("未检测到声音,请您在尝试一次");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // hideDialog runs on both success and error, so the dialog is dismissed whichever
                // way the request ends.
                hideDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
