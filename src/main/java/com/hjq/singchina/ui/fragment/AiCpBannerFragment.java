/*
 * Shows a horizontally paged banner of song-list entries fetched from the cpguides endpoint.
 * initData posts an authorized request. On a response that reaches onSuccess, it posts the
 * "dismiss_gj" event and parses the body into CpSongListMoudle. Only when isSuccess returns true
 * does it build a BannerAdapter over the returned list and call initVp to attach it to the pager.
 * If the request fails or the response reports failure, the pager never receives an adapter.
 */
package com.hjq.singchina.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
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

import org.greenrobot.eventbus.EventBus;

public class AiCpBannerFragment extends MyFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<CpSongListMoudle.DataBean> mlist = new ArrayList<>();

    private CpSongListMoudle cpSongListMoudle;


    private BannerAdapter cpBannerAdapter;

    public static AiCpBannerFragment newInstance() {
        return new AiCpBannerFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aicpbanner;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // The request carries no body, only the Authorization header from Api.getHeads; on success
        // mlist is replaced with the server's list rather than appended to.
        OkGo.<String>post(Api.cpguides)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The event goes out before parsing, so it is posted even when isSuccess
                        // later returns false.
                        EventBus.getDefault().post("dismiss_gj");
                        cpSongListMoudle = GsonUtils.fromJson(s, CpSongListMoudle.class);
                        if (cpSongListMoudle.isSuccess()) {
                            mlist = cpSongListMoudle.getData();
                            cpBannerAdapter = new BannerAdapter(getActivity(),mlist);
                            initVp();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initVp() {
        // initVp relies on cpBannerAdapter having just been built in onSuccess. Pages get a
        // 20-pixel margin, and up to five pages on each side of the current one stay attached.
        // ScaleTransformer is set with reverse drawing order.
        viewPager.setAdapter(cpBannerAdapter);
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(true, new ScaleTransformer());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {                               }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

}
