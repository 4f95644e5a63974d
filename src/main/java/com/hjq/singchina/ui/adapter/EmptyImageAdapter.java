/*
 * Feeds a youth banner with Integer items, one per page, which Glide loads as Android resource
 * ids. updateData replaces the whole list in place and notifies the banner.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class EmptyImageAdapter extends com.youth.banner.adapter.BannerAdapter<Integer, ImageHolder> {

    private Context context;
    public EmptyImageAdapter(List<Integer> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    /**
     * 更新数据
     */
    public void updateData(List<Integer> data) {
        // Clears and refills the adapter's own list, so the object handed to the superclass stays
        // the one it reads.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of banner_item must be an ImageView, since ImageHolder casts the root view.
        return new ImageHolder(BannerUtils.getView(parent,R.layout.banner_item));
    }

    @Override
    public void onBindView(ImageHolder holder, Integer data, int position, int size) {
        Glide.with(context)
                .load(data)
                .into(holder.imageView);
    }


}
