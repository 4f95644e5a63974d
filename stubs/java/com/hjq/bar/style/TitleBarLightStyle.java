/* Stand-in for library com.hjq.bar (not served by any registry here): the light title bar style
 * that MyApplication subclasses for its background and back icon. */
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * White background and no back icon unless a subclass says otherwise.
 */
public class TitleBarLightStyle {

    private final Context mContext;

    public TitleBarLightStyle(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    public Drawable getBackIcon() {
        return null;
    }

    protected int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }
}
