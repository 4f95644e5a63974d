/* Stand-in for NineGridView (not served by any registry here): written from the app's callers; images load through Glide. */
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * The pictures of a NineGridView and what a tap on one does.
 */
public abstract class NineGridViewAdapter {

    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** The picture at index was tapped. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
