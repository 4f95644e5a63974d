/*
 * Lists songs for a chosen assessment category and level and lets the user start an assessment
 * with one of them. start passes the category index, the name and the level, and initView fills
 * the title and the level label and fixes the category name. initData posts the name and the level
 * to the server. On success it builds CpBannerAdapter and calls initVp, whose listener keeps
 * seleSong and the difficulty text on the current song. The start button passes seleSong on only
 * when songs were loaded, and the five stars only swap images.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.CpSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.adapter.CpBannerAdapter;
import com.hjq.singchina.widget.ScaleTransformer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicReportInfoActivity extends MyActivity {

    @BindView(R.id.titile)
    TextView titile;
    @BindView(R.id.s1)
    ImageView s1;
    @BindView(R.id.s2)
    ImageView s2;
    @BindView(R.id.s3)
    ImageView s3;
    @BindView(R.id.s4)
    ImageView s4;
    @BindView(R.id.s5)
    ImageView s5;
    @BindView(R.id.ndjj)
    TextView ndjj;
    @BindView(R.id.selelvs)
    TextView selelvs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int cptype;//0音准 1节奏 2气息 3高音
    private String cpTypeStr;
    /**
     * The initial 2 is replaced in initView by the intent extra, which defaults to 0 when it is
     * absent.
     */
    private int mChooseLevel=2;
    private CpSongListMoudle cpSongListMoudle;
    private CpBannerAdapter cpBannerAdapter;

    public static void start(Context context, int cpType, String cpTypeStr, int chooselevel) {
        Intent intent = new Intent(context, MusicReportInfoActivity.class);
        intent.putExtra("cptype", cpType);
        intent.putExtra("cpTypeStr", cpTypeStr);
        intent.putExtra("mChooseLevel", chooselevel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_info;
    }

    @Override
    protected void initView() {
        // The name from the intent is kept only when cptype is outside 0 to 3. For those four
        // values the switch below overwrites it with the fixed name for that index.
        cpTypeStr=getIntent().getStringExtra("cpTypeStr");
        cptype=getIntent().getIntExtra("cptype",0);
        mChooseLevel=getIntent().getIntExtra("mChooseLevel",0);
        // Shows the level exactly as received. For example, it shows Lv.3 when the chooser's
        // centre page was index 2.
        selelvs.setText("Lv."+mChooseLevel);
        switch (cptype){
            case 0:
                titile.setText("音准歌曲选择");
                cpTypeStr="音准";
                break;
            case 1:
                titile.setText("节奏歌曲选择");
                cpTypeStr="节奏";
                break;
            case 2:
                titile.setText("气息歌曲选择");
                cpTypeStr="气息";
                break;
            case 3:
                titile.setText("高音歌曲选择");
                cpTypeStr="高音";
                break;
        }
    }


    private void initVp() {

        // Attaches the adapter that the success callback built for the loaded list just before
        // calling initVp.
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
                // The size check keeps the modulo below from running on an empty list. The modulo
                // maps pages past the end back onto the list, so page 6 with 4 songs selects song
                // 2.
                if (mlist.size()!=0){
                    ndjj.setText(mlist.get(i%mlist.size()).getHardTips());
                    seleSong=mlist.get(i%mlist.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is not called for the starting item, so the first song and its difficulty
        // text are set here.
        if (mlist.size()>0) {
            seleSong = mlist.get(0);
            ndjj.setText(mlist.get(0).getHardTips());
        }
    }

    private CpSongListMoudle.DataBean seleSong;
    private List<CpSongListMoudle.DataBean> mlist=new ArrayList<>();

    @Override
    protected void initData() {
        // For cptype 0 and level 3 the body is {"cpType": "音准","level": 3}. The level goes in as a
        // bare number and the name as a quoted string.
        String json="{\"cpType\": \""+cpTypeStr+"\",\"level\": "+mChooseLevel+"}";

        OkGo.<String>post(Api.cpsongs)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback()  {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        cpSongListMoudle = GsonUtils.fromJson(s, CpSongListMoudle.class);
                        if (cpSongListMoudle.isSuccess()) {
                            mlist = cpSongListMoudle.getData();
                            // Unlike the guide screen's adapter, this one also receives cptype
                            // along with the song list.
                            cpBannerAdapter = new CpBannerAdapter(MusicReportInfoActivity.this,cptype, mlist);
                            initVp();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }


    @OnClick({R.id.back, R.id.chooselv, R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.mr_startcp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each star lights itself and every star before it and dims the rest, so tapping s3
            // shows three lit stars. No rating value is stored or sent.
            case R.id.s1:
                s1.setImageResource(R.mipmap.mr_star_liang);
                s2.setImageResource(R.mipmap.mr_star_an);
                s3.setImageResource(R.mipmap.mr_star_an);
                s4.setImageResource(R.mipmap.mr_star_an);
                s5.setImageResource(R.mipmap.mr_star_an);
                break;
            case R.id.s2:
                s1.setImageResource(R.mipmap.mr_star_liang);
                s2.setImageResource(R.mipmap.mr_star_liang);
                s3.setImageResource(R.mipmap.mr_star_an);
                s4.setImageResource(R.mipmap.mr_star_an);
                s5.setImageResource(R.mipmap.mr_star_an);
                break;
            case R.id.s3:
                s1.setImageResource(R.mipmap.mr_star_liang);
                s2.setImageResource(R.mipmap.mr_star_liang);
                s3.setImageResource(R.mipmap.mr_star_liang);
                s4.setImageResource(R.mipmap.mr_star_an);
                s5.setImageResource(R.mipmap.mr_star_an);
                break;
            case R.id.s4:
                s1.setImageResource(R.mipmap.mr_star_liang);
                s2.setImageResource(R.mipmap.mr_star_liang);
                s3.setImageResource(R.mipmap.mr_star_liang);
                s4.setImageResource(R.mipmap.mr_star_liang);
                s5.setImageResource(R.mipmap.mr_star_an);
                break;
            case R.id.s5:
                s1.setImageResource(R.mipmap.mr_star_liang);
                s2.setImageResource(R.mipmap.mr_star_liang);
                s3.setImageResource(R.mipmap.mr_star_liang);
                s4.setImageResource(R.mipmap.mr_star_liang);
                s5.setImageResource(R.mipmap.mr_star_liang);
                break;

            // Closes this screen and returns to the activity that started it, such as the level
            // chooser.
            case R.id.chooselv:
                finish();
                break;
            case R.id.mr_startcp:
                // seleSong has no value when no songs were loaded, so in that case a short toast
                // saying the song library is awaiting an update is shown instead.
                if (mlist.size()>0) {
                    CheckCepingInfoActivity.start(this, seleSong);
                }else{
                    ToastUtils.showShort("等待歌曲库更新");
                }
                break;
        }
    }
}
