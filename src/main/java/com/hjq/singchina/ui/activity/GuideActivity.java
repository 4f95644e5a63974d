/*
 * Loads guide picture URLs into mImages with one network call, then hands them to GuideAdapter as
 * ViewPager2 pages. The complete button is shown only on the last page, judged by comparing
 * position with mImages.size(). onCompleteClick is both the button's handler and the fallback when
 * the request fails or yields no pictures, so every path ends there.
 */
package com.hjq.singchina.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.GuideUpBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.AppConfig;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 引导页: shown by SplashActivity on the first start of a version. It pages through the guide
 * pictures the server gives for this version; the button on the last page marks the version as
 * seen and goes on to log-in, or home when a token is saved.
 */
public final class GuideActivity extends MyActivity {

    @BindView(R.id.vp_guide_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.btn_guide_complete)
    Button mCompleteView;

    /**
     * Shared by the adapter and the page callback. It is filled only in onSuccess, so until then
     * the pager has no pages.
     */
    private final List<String> mImages = new ArrayList<>();
    private final GuideAdapter mAdapter = new GuideAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With three pictures the button shows on position 2 only, and hides again if the
                // user swipes back to 0 or 1.
                mCompleteView.setVisibility(position == mImages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * The same request as SplashActivity's; the pictures are the imgUrl of the rows of
     * result.resultData.resultTable. Without any, the guide is skipped.
     */
    @Override
    protected void initData() {
        GuideUpBean bean = new GuideUpBean();
        bean.setAsmName("引导页获取");
        GuideUpBean.ParamDataBean paramData = new GuideUpBean.ParamDataBean();
        paramData.setType("ANDROID");
        paramData.setVersion(AppConfig.getVersionName());
        bean.setParamData(paramData);
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.SendCodeHead()).upJson(GsonUtils.toJson(bean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A missing key or a row that is not an object throws and lands in the
                            // catch below; URLs added before that point are kept.
                            JSONArray rows = new JSONObject(s).getJSONObject("result").getJSONObject("resultData")
                                    .getJSONArray("resultTable");
                            for (int i = 0; i < rows.length(); i++) {
                                String url = rows.getJSONObject(i).optString("imgUrl");
                                // Rows with an empty imgUrl are skipped, so the page count can be
                                // lower than the row count.
                                if (!StringUtils.isEmpty(url)) {
                                    mImages.add(url);
                                }
                            }
                        } catch (Exception ignored) {
                            // no pages
                        }
                        // With no usable pictures, go straight on instead of showing an empty
                        // pager.
                        if (mImages.isEmpty()) {
                            onCompleteClick();
                            return;
                        }
                        mAdapter.notifyDataSetChanged();
                        // With one picture the first page is also the last, so the button is shown
                        // here without waiting for a page change.
                        mCompleteView.setVisibility(mImages.size() == 1 ? View.VISIBLE : View.INVISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request also goes straight on, so a network error never leaves
                        // the user stuck on this screen.
                        onCompleteClick();
                    }
                });
    }

    @OnClick(R.id.btn_guide_complete)
    public void onCompleteClick() {
        // Stored before choosing the next screen, so both the log-in route and the home route
        // record the version.
        SPUtils.getInstance().put("HOMEVERSIONCODE", AppConfig.getVersionCode());
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(LocalLoginActivity.class);
        } else {
            startActivity(HomeActivity.class);
        }
        // Finishing takes the guide off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // the guide is left through its button only
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        // Full screen with the status bar hidden and a transparent navigation bar lets the
        // pictures fill the display.
        return super.createStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar();
    }

    /** One full-screen picture per page. */
    private final class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // ViewPager2 requires every page to match its parent in both directions; smaller pages
            // make it throw.
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the page and trims whatever overflows, keeping the picture's
            // proportions.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Passing the activity to Glide.with ties each load to this activity's lifecycle.
            Glide.with(GuideActivity.this).load(mImages.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
