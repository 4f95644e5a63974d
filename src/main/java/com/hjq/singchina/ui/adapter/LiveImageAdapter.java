/*
 * Binds a youth banner of image URLs, each drawn by Glide with rounded corners. Page taps are
 * forwarded, with the page's position, to an optional ImgClickListener. updateData swaps the list
 * contents in place and refreshes the banner.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LiveImageAdapter extends com.youth.banner.adapter.BannerAdapter<String, LiveImageHolder> {
    private Context context;
    /**
     * Null unless the three-argument constructor is used; it is checked on each tap.
     */
    private ImgClickListener listener;

    public LiveImageAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    public LiveImageAdapter(List<String> mDatas, Context context,ImgClickListener listener) {
        super(mDatas);
        this.context = context;
        this.listener =listener;
    }

    /**
     * 更新数据
     */
    public void updateData(List<String> data) {
        // Refills the list the superclass holds rather than replacing the reference, so the banner
        // keeps reading the same list.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public LiveImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new LiveImageHolder(BannerUtils.getView(parent,R.layout.live_item));
    }

    @Override
    public void onBindView(LiveImageHolder holder, String data, int position, int size) {
        Glide.with(context)
                .load(data)
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(context, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(holder.imageView);
        // A new listener is set on each bind, replacing the one from the holder's previous page,
        // so a tap reports the position of the page shown now.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the two-argument constructor leaves no listener
                if (listener != null) {
                    listener.imgClick(position);
                }
            }
        });

    }

    /**
     * Implemented by callers that want the position of a tapped page.
     */
    public interface ImgClickListener {
        void imgClick(int position);
    }
}
