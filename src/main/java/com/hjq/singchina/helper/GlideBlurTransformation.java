/*
 * A Glide bitmap transformation that center-crops an image to the requested size, scales it down
 * to half that size and blurs it with RenderScript's intrinsic blur at radius 25. All instances
 * count as equal and share one disk cache key made from a fixed ID string, so Glide can treat
 * results from any instance as the same transformation.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {

    private static final String ID = "com.hjq.singchina.helper.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Example: a 400×300 target is cropped to 400×300 and then scaled to 200×150 before
        // blurring, so the returned bitmap is half the requested size.
        return blurBitmap(context, bitmap, 25f, (int)(outWidth*0.5), (int)(outHeight*0.5));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius,int width, int height) {

        // Filtering is off, so the downscale samples pixels without smoothing.
        image = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Set blur radius (maximum 25.0)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Below API 17 this call is skipped and the radius is left unset.
            intrinsicBlur.setRadius(blurRadius);
        }
        //Start Script
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);

        // The blurred pixels must be copied out before the allocations and the RenderScript
        // context below are destroyed.
        tmpOut.copyTo(outputBitmap);

        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
