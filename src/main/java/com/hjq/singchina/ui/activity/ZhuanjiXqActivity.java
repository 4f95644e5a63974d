/*
 * Shows an album's detail page from the serialized object that ZhuanjiInfoActivity puts under the
 * "moudle" extra. initView draws the background and rounded cover from the album image and fills
 * the type, publisher, release time, introduction and name labels. initData only attaches the
 * scroll listener that makes the top bar opaque once the page is scrolled.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.SongOrZjListMoudle;

public class ZhuanjiXqActivity extends MyActivity {
    @BindView(R.id.minebg)
    ImageView minebg;
    @BindView(R.id.topparent)
    RelativeLayout topparent;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.fengmian)
    ImageView fengmian;
    @BindView(R.id.fengmianll)
    LinearLayout fengmianll;
    @BindView(R.id.leixing)
    TextView leixing;
    @BindView(R.id.fxgs)
    TextView fxgs;
    @BindView(R.id.fxsj)
    TextView fxsj;
    @BindView(R.id.jieshoatv)
    TextView jieshoatv;
    @BindView(R.id.zjname)
    TextView zjname;
    /**
     * Read from the intent in initView; every text and image on the page comes from it.
     */
    private SongOrZjListMoudle moudle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanji_xq;
    }

    @Override
    protected void initView() {
        moudle = (SongOrZjListMoudle) getIntent().getSerializableExtra("moudle");
        Glide.with(this).load(moudle.getImg()).into(minebg);
        // The cover uses 5-unit rounded corners, while the background image is loaded unchanged.
        Glide.with(this).load(moudle.getImg()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(this, 5, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
        // Each label is a fixed prefix (type, publisher, release time, introduction) followed by
        // the matching album field.
        leixing.setText("类型:" + moudle.getZjleixing());
        fxgs.setText("发行公司:" + moudle.getZjfxgs());
        fxsj.setText("发行时间:" + moudle.getZjfbsj());
        jieshoatv.setText("专辑介绍:" + moudle.getZjjs());
        zjname.setText(moudle.getSongName());
    }

    @Override
    protected void initData() {
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same 70-pixel threshold as the album page: an opaque dark bar once scrolled past
                // it, transparent above it.
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
    }

    /**
     * The back button closes the page.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
