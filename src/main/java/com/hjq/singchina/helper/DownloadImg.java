package com.hjq.singchina.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Saves a picture (a web address or a data: URI) into the phone's gallery.
 */
public final class DownloadImg {

    private DownloadImg() {
    }

    /** Told on the main thread once the picture is in the gallery. */
    public interface downImg {
        void Ok();
    }

    /**
     * Loads the picture through Glide and inserts it into MediaStore's images. Ok() is called only
     * when the picture was saved; a failed load or save reports nothing.
     */
    public static void down(String url, Context context, final downImg callback) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        final Context app = context.getApplicationContext();
        Glide.with(app).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                if (saved != null && callback != null) {
                    callback.Ok();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
