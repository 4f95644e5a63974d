/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that centre-crops the image to the target size and rounds its corners (radius in dp). */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform";

    /** Which corners to round; the app rounds all four. */
    public enum CornerType {
        ALL
    }

    private final int mRadiusPx;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(Context context, float radiusDp, CornerType cornerType) {
        mRadiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).mRadiusPx == mRadiusPx
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadiusPx * 7 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadiusPx + mCornerType).getBytes(StandardCharsets.UTF_8));
    }
}
