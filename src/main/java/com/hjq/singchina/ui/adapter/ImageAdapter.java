/*
 * Banner adapter that makes one holder per page from image_banner_item and loads each string into
 * it with Glide, with a placeholder shown until the image arrives.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Banner of image addresses, each loaded whole into the page (the badge detail's medals).
 */
public class ImageAdapter extends BannerAdapter<String, ImageHolder> {

    private final Context context;

    public ImageAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.image_banner_item));
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Glide requests are tied to the context given to the constructor.
        Glide.with(context).load(data).placeholder(R.mipmap.hz_default_icon).into(holder.imageView);
    }
}
