/*
 * Shows live programmes as a banner carousel. initView sets up the indicator and zoom-out page
 * transformer, and adds a page-change listener that copies the selected programme's title and
 * description into two TextViews. initData posts a query to Api.startLive and stores the parsed
 * reply in listMoudle. It then collects each programme's picture into bannerList and sets a
 * LiveImageAdapter whose image clicks open HsyzjActivity for that programme's year. The page
 * listener and the click handler both index listMoudle's programme list by banner position.
 */
package com.hjq.singchina.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.LiveListMoudle;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.HsyzjActivity;
import com.hjq.singchina.ui.adapter.LiveImageAdapter;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.banner)
    Banner mbanner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.zuoz)
    TextView zuoz;
    private List<String> bannerList=new ArrayList<>();
    /**
     * This field is assigned in the initData callback and read later by the page listener and the
     * image click handler. Both depend on it holding the response the banner was built from.
     */
    private LiveListMoudle listMoudle;
    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        mbanner.setIndicator(indicator,false);
        mbanner.setPageTransformer(new ZoomOutPageTransformer());
        mbanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The banner position is used directly as an index into programlist. This works
                // because bannerList was filled from programlist in the same order.
                name.setText(listMoudle.getResult().getResultData().getProgramlist().get(position).getTitle());
                zuoz.setText(listMoudle.getResult().getResultData().getProgramlist().get(position).getDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Api.startLive)
                .headers("Authorization",Api.getHeads())
                .upJson("{\"paramData\": {\"year\": \"2021\"},\"asmName\": \"新版Live\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listMoudle= GsonUtils.fromJson(s,LiveListMoudle.class);
                        if (listMoudle.getSuccess()){
                            // One picture is appended per programme, so banner page i shows
                            // programme i's picture.
                            for (int i=0;i<listMoudle.getResult().getResultData().getProgramlist().size();i++){
                                bannerList.add(listMoudle.getResult().getResultData().getProgramlist().get(i).getPiture());
                            }
                            mbanner.setAdapter(new LiveImageAdapter(bannerList, getActivity(), new LiveImageAdapter.ImgClickListener() {
                                @Override
                                public void imgClick(int pos) {
                                    // Only the year of the tapped programme is copied into
                                    // SongOrZjListMoudle before it is handed to HsyzjActivity.
                                    SongOrZjListMoudle moudle=new SongOrZjListMoudle();
                                    moudle.setYear(listMoudle.getResult().getResultData().getProgramlist().get(pos).getYear());
                                    HsyzjActivity.start(getActivity(), moudle);

                                }
                            }));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
