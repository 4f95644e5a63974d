/* Stand-in for library com.zzhoujay.richtext (not served by any registry here):
 * renders HTML into a TextView with android.text.Html; <img> sources load through Glide and are
 * scaled to the TextView's width. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {

    /** Image loads still running (finished ones are dropped), by the context of the TextView they are for. */
    private static final Map<Object, List<CustomTarget<Drawable>>> TARGETS = new HashMap<>();

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Glide keeps its own image cache, so there is no directory to set up. */
    public static void initCacheDir(Context context) {
    }

    /** Cancels the image loads started for TextViews whose context is tag. */
    public static void clear(Object tag) {
        List<CustomTarget<Drawable>> targets = TARGETS.remove(tag);
        if (targets != null && tag instanceof Context) {
            for (CustomTarget<Drawable> target : targets) {
                Glide.with(((Context) tag).getApplicationContext()).clear(target);
            }
        }
    }

    public void into(final TextView textView) {
        final Context context = textView.getContext();
        textView.setText(Html.fromHtml(mHtml == null ? "" : mHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final Holder holder = new Holder();
                CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (max > 0 && w > 0) {
                            h = h * max / w;
                            w = max;
                        }
                        resource.setBounds(0, 0, w, h);
                        holder.setBounds(0, 0, w, h);
                        holder.inner = resource;
                        done(context, this);
                        // Re-setting the text lays it out again with the image's size.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.inner = null;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done(context, this);
                    }
                };
                List<CustomTarget<Drawable>> list = TARGETS.get(context);
                if (list == null) {
                    list = new ArrayList<>();
                    TARGETS.put(context, list);
                }
                list.add(target);
                Glide.with(context.getApplicationContext()).load(source).into(target);
                return holder;
            }
        }, null));
    }

    /** Forgets a finished load. */
    private static void done(Object tag, CustomTarget<Drawable> target) {
        List<CustomTarget<Drawable>> list = TARGETS.get(tag);
        if (list != null && list.remove(target) && list.isEmpty()) {
            TARGETS.remove(tag);
        }
    }

    /** Placeholder span drawable that draws the loaded image once it is there. */
    private static class Holder extends Drawable {
        Drawable inner;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
