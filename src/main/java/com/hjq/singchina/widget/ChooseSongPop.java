/*
 * Bottom popup that shows guide songs in a paging carousel and opens the detail screen for the
 * page in view. onCreate wires the start icon and posts to Api.cpguides. On success, the parsed
 * list replaces mlist, and only then is the adapter built and attached in initVp. Until that
 * response arrives the list is empty and the icon does nothing. The popup's height is capped at
 * 90% of the screen.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CpSongListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.CheckCepingInfoActivity;
import com.hjq.singchina.ui.adapter.BannerAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public  class ChooseSongPop extends BottomPopupView{
    private Context context;
    private CpSongListMoudle cpSongListMoudle;
    private List<CpSongListMoudle.DataBean> mlist=new ArrayList<>();
    private ViewPager viewPager;
    private  BannerAdapter cpBannerAdapter;
    public ChooseSongPop(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager=findViewById(R.id.viewPager);
        kscpicon=findViewById(R.id.kscpicon);
        kscpicon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Guards against a click that comes before data loads or after an empty response.
                 if (mlist.isEmpty()) {
                     return;
                 }
                 // The modulo keeps the index inside the list even if the pager position runs past
                 // its size; for example, position 7 over 3 songs picks index 1.
                 CheckCepingInfoActivity.start(context,mlist.get(viewPager.getCurrentItem()% mlist.size()));

            }
        });

        OkGo.post(Api.cpguides).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Posted on every successful response, before parsing and whether or not the body
                // reports success.
                EventBus.getDefault().post("dismiss_gj");
              cpSongListMoudle= GsonUtils.fromJson(s,CpSongListMoudle.class);
              if(cpSongListMoudle.isSuccess()){
                  // A new list object replaces mlist, so the click handler reads the loaded data.
                  mlist=  cpSongListMoudle.getData();
                  cpBannerAdapter= new BannerAdapter(context, mlist);
                  initVp();
              }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private ImageView kscpicon;
    private void initVp() {
        viewPager.setAdapter(cpBannerAdapter);
        // Leaves 20 pixels between pages and keeps up to five pages alive on each side of the
        // current one.
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(5);
        // 打开View缩放变换
        viewPager.setPageTransformer(true, new ScaleTransformer());
        // 设置一个选中的Pager
        viewPager.setCurrentItem(0);
        // 设置一个页面监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_aicpbanner;
    }


    @Override
    protected int getMaxHeight() {
        // Caps the height at 90% of the screen; a screen 1920 px tall gives 1728.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .9f);
    }
}
