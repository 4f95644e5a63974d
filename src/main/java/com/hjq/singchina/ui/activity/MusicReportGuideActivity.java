/*
 * Shows a guide screen with a scaled carousel of assessment songs and an overlay hint. initView
 * records in shared preferences that the guide was opened. initData fetches the song list, and on
 * success builds the adapter and calls initVp, which attaches it and keeps the song on the current
 * page in seleSong. The start button hands seleSong to CheckCepingInfoActivity, and the know
 * button hides the hint overlay.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.CpSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.BannerAdapter;
import com.hjq.singchina.widget.ScaleTransformer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicReportGuideActivity extends MyActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.know)
    ImageView know;
    @BindView(R.id.zzview)
    View zzview;
    private CpSongListMoudle cpSongListMoudle;
    private BannerAdapter cpBannerAdapter;
    /**
     * Song on the current page. It is set by initVp and by the page listener, and has no value
     * before the first successful load.
     */
    private CpSongListMoudle.DataBean seleSong;

    public static void start(Context context){
        Intent intent=new Intent(context,MusicReportGuideActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_guide;
    }

    @Override
    protected void initView() {
        // Stores true under OPENCPGUIDE each time this screen is set up, so code elsewhere can
        // tell that the guide has been shown.
        SPUtils.getInstance().put("OPENCPGUIDE",true);
    }
    private List<CpSongListMoudle.DataBean> mlist=new ArrayList<>();
    private void initVp() {

        // cpBannerAdapter is created in the success callback just before initVp is called, so
        // initVp must not run before that.
        viewPager.setAdapter(cpBannerAdapter);

        viewPager.setPageMargin(20);   // 设置页面间的间距
        viewPager.setOffscreenPageLimit(5);   // 设置缓存的界面数
        viewPager.setPageTransformer(true, new ScaleTransformer());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int i) {

                // The modulo wraps the page index onto the list. If the adapter reports more pages
                // than songs, page 7 with 5 songs selects song 2.
                seleSong=mlist.get(i%mlist.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is not called for the starting item, so the first song is picked here. An
        // empty list leaves seleSong unchanged.
        if (mlist.size()>0) {
            seleSong=mlist.get(0);
        }
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Api.cpguides)
                .headers("Authorization",Api. getHeads())
                .execute(new ResCallback()  {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        cpSongListMoudle = GsonUtils.fromJson(s, CpSongListMoudle.class);
                        if (cpSongListMoudle.isSuccess()) {
                            mlist = cpSongListMoudle.getData();
                            cpBannerAdapter = new BannerAdapter(MusicReportGuideActivity.this, mlist);
                            initVp();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


    }

    @OnClick({R.id.mr_startcp, R.id.back,R.id.know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mr_startcp:
                CheckCepingInfoActivity.start(this,seleSong);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.know:
                // Hides both the know view and zzview, the two parts of the hint overlay.
                know.setVisibility(View.GONE);
                zzview.setVisibility(View.GONE);
                break;
        }
    }
}
