/*
 * Displays one product that the caller passes in as a serialized NFTInfoMoudle extra, without
 * making a network call. initView reads the extra and shows the first product's name. It puts that
 * product's productdetails image, with rounded corners, in the centre and a blurred productPicture
 * as the full background. The buy controls are hidden when the product carries a buy time.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.GlideBlurTransformation;
import com.hjq.singchina.http.model.NFTInfoMoudle;

public class NumImageInfoActivity extends MyActivity {
    public static void start(Context context, NFTInfoMoudle moudle) {
        Intent starter = new Intent(context, NumImageInfoActivity.class);
        // Passed as a Serializable extra under the key "moudle", which initView reads back with
        // the same key.
        starter.putExtra("moudle", moudle);
        context.startActivity(starter);
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.allbg)
    ImageView allbg;

    @BindView(R.id.cenimg)
    ImageView cenimg;

    @BindView(R.id.buyfl)
    FrameLayout buyfl;

    @BindView(R.id.buy_tv)
    TextView buy_tv;

    private NFTInfoMoudle moudle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_image_info;
    }

    @Override
    protected void initView() {
        // Every value shown below comes from the first entry of the products list, so the caller
        // must pass a model holding at least one product.
        moudle = (NFTInfoMoudle) getIntent().getSerializableExtra("moudle");

        title.setText(moudle.getResult().getResultData().getProducts().get(0).getName());
        // The centre image uses 4-unit rounded corners on all sides, while the background is the
        // product picture run through the blur transformation.
        Glide.with(getActivity()).load(moudle.getResult().getResultData().getProducts().get(0).getProductdetails()).apply(new RequestOptions()
                .transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(cenimg);
        Glide.with(this).load(moudle.getResult().getResultData().getProducts().get(0).getProductPicture())
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(allbg);

        // A non-empty buy time hides both the buy label and its frame; a null or empty value
        // leaves them as the layout declares them.
        if (!StringUtils.isEmpty(moudle.getResult().getResultData().getProducts().get(0).getBuyTime())) {
            buy_tv.setVisibility(View.GONE);
            buyfl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
