/*
 * Extends the nine-grid click adapter: after the base click handling runs, a tapped item whose
 * thumbnail URL contains # is reported by index to a ClickVideo callback.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

public class NineAdapter extends NineGridViewClickAdapter {
    private    ClickVideo  clickVideos;
    private boolean isMp4;
    public NineAdapter(Context context, List<ImageInfo> imageInfo ,  boolean isMp4 ,ClickVideo  clickVideos) {
        super(context, imageInfo);
        this.isMp4 =isMp4;
        this.clickVideos =clickVideos;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        super.onImageItemClick(context, nineGridView, index, imageInfo);
        // A # in the thumbnail URL marks the item for the callback; clickVideos must be non-null
        // when such an item is tapped.
        if (imageInfo.get(index).getThumbnailUrl().contains("#")) {
            clickVideos.VideoClick(index);

        }
    }

    /**
     * Receives the grid index of a tapped item whose thumbnail URL contains #.
     */
    public interface ClickVideo {
        void VideoClick(int potion);
    }
}
