/*
 * Shows the songs that match a name passed in the launching intent. initView reads the zjName
 * extra, shows it as the heading and sets a vertical list layout. initData posts that name as the
 * search keyword and, on a successful reply, builds an adapter over the returned result table.
 * Each row's sing button opens KsongXqActivity for that song's id.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.KsongSearchBean;
import com.hjq.singchina.http.model.KsongSearchListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KsongZjXqActivity extends MyActivity {

    private ImageView cha_write;
    private RecyclerView rl;
    private TextView zjnameTv;
    /**
     * Name taken from the launching intent, used both as the heading and as the search keyword; it
     * is null when the activity is started without the extra.
     */
    private String zjName;
    /**
     * Replaced wholesale by the server's list on success, not appended to.
     */
    private List<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean> mlist=new ArrayList<>();
    private MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean> adapter;

    public static void go(Context context, String name) {
        Intent intent = new Intent(context, KsongZjXqActivity.class);
        intent.putExtra("zjName",name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ksong_zj_xq;
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, because the keyword comes from zjName, which initView
        // fills.
        KsongSearchBean request=new KsongSearchBean();
        // The request carries a fixed asmName string, with the keyword nested in paramData, and is
        // posted to Api.startLive with the auth header.
        request.setAsmName("K歌搜索曲库");
        KsongSearchBean.ParamDataBean paramData=new KsongSearchBean.ParamDataBean();
        paramData.setKeyword(zjName);
        request.setParamData(paramData);
        String upJson = GsonUtils.toJson(request);
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(upJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KsongSearchListMoudle searchResult= GsonUtils.fromJson(s,KsongSearchListMoudle.class);
                        // When isSuccess is false, no adapter is set and the list stays blank.
                        if(searchResult.isSuccess()){
                            mlist=searchResult.getResult().getResultData().getResultTable2();
                            // A new adapter is created for each successful reply and replaces any
                            // previous one.
                            adapter=new MyQuickAdapter<KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean>(R.layout
                                    .kwnjxrl_item,mlist) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder,
                                                       KsongSearchListMoudle.ResultBean.ResultDataBean.ResultTable2Bean s) {
                                    super.convert(baseViewHolder, s);
                                    ImageView im=baseViewHolder.getView(R.id.img);
                                    // The cover is drawn with all corners rounded by 4, and the
                                    // sing count is shown with a suffix appended.
                                    Glide.with(getActivity()).load(s.getSongCoverImage()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(),(float) 4,GlideRoundedCornersTransform.CornerType.ALL))).into(im);
                                    baseViewHolder.setText(R.id.name,s.getSongName());
                                    baseViewHolder.setText(R.id.zuozhe,s.getAuthor());
                                    baseViewHolder.setText(R.id.total,s.getSingCount()+"人在唱");
                                    TextView tag=baseViewHolder.getView(R.id.kge);
                                    // Only the kge view opens the song detail; this code gives the
                                    // row itself no click handler.
                                    tag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            KsongXqActivity.start(KsongZjXqActivity.this,s.getSongId());
                                        }
                                    });
                                }
                            };
                            rl.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error gets only the base handling, so the list stays as it
                        // was.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initView() {
        cha_write = (ImageView) findViewById(R.id.cha_write);
        cha_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read here, before initData uses it as the keyword.
        zjName=getIntent().getStringExtra("zjName");
        rl=findViewById(R.id.rl);
        zjnameTv=findViewById(R.id.zjname);
         zjnameTv.setText(zjName);
        rl.setLayoutManager(new LinearLayoutManager(KsongZjXqActivity.this));
    }
}
