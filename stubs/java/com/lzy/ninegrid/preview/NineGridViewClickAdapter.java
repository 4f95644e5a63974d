/* Stand-in for NineGridView (not served by any registry here): written from the app's callers; images load through Glide. */
package com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * A tap on a picture opens a full-screen, swipeable preview of the big images, starting at it,
 * with the grid's caption under it; a tap in the preview closes it. Video covers open no preview.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, final List<ImageInfo> imageInfo) {
        if (nineGridView.isVideo()) {
            return;
        }
        // The preview is a full-screen Dialog built here, unlike the library, which starts its own
        // preview activity and animates it out of the tapped thumbnail.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        root.addView(pager);
        if (!TextUtils.isEmpty(nineGridView.getResume())) {
            TextView caption = new TextView(context);
            caption.setText(nineGridView.getResume());
            caption.setTextColor(Color.WHITE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            caption.setPadding(pad, pad, pad, pad);
            root.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // A plain ImageView gives no pinch zoom, unlike the library's preview pages.
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                ImageInfo info = imageInfo.get(position);
                Glide.with(container.getContext()).load(info.bigImageUrl != null ? info.bigImageUrl : info.thumbnailUrl).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        dialog.setContentView(root);
        dialog.show();
    }
}
