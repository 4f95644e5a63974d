/*
 * Opens full screen an image given as a path or URL in the "ImgPath" extra. Glide downloads it to
 * a file, which is decoded into a Bitmap and set on the image view. The back button closes the
 * screen.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

import java.io.File;

public class LargeImgActivity extends MyActivity {
    @BindView(R.id.dragphotoview)
    ImageView dragphotoview;

    private String ImgPath = "";

    /**
     * Starts this screen with the image location passed under the same "ImgPath" key that initView
     * reads.
     */
    public static void goLargeImgActivity(Context context, String imgPath){
        Intent intent = new Intent(context, LargeImgActivity.class);
        intent.putExtra("ImgPath", imgPath);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_img;
    }

    @Override
    protected void initView() {
        ImgPath = getIntent().getStringExtra("ImgPath");
        // downloadOnly returns the cached file rather than a decoded image, so the bitmap is
        // decoded here with the options below.
        Glide.with(this).load(ImgPath).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(), getBitOption(1));
                dragphotoview.setImageBitmap(bitmap);
            }
        });

    }

    @SuppressWarnings("deprecation")
    private BitmapFactory.Options getBitOption(int samplesize) {
        System.gc();// 提醒系统及时回收内存，但系统不一定会及时回收
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inSampleSize = samplesize;

        return opts;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
