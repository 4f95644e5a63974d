/* Stand-in for library com.coorchice.library (SuperTextView; not served by any registry here):
 * a TextView whose background is a rounded GradientDrawable with a solid or gradient fill and a
 * stroke, with the setters the app calls. */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    /** Direction of the gradient fill. */
    public enum ShaderMode { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private final GradientDrawable mBackground = new GradientDrawable();
    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private boolean mShaderEnable;
    private int mShaderStartColor;
    private int mShaderEndColor;
    private ShaderMode mShaderMode = ShaderMode.LEFT_TO_RIGHT;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps a background given in the layout until a setter asks for the drawn one.
        if (getBackground() == null) {
            setBackground(mBackground);
        }
    }

    public void setSolid(int color) {
        mSolid = color;
        update();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        update();
    }

    public void setShaderEnable(boolean enable) {
        mShaderEnable = enable;
        update();
    }

    public void setShaderStartColor(int color) {
        mShaderStartColor = color;
        update();
    }

    public void setShaderEndColor(int color) {
        mShaderEndColor = color;
        update();
    }

    public void setShaderMode(ShaderMode mode) {
        mShaderMode = mode;
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    /** Rebuilds the background: gradient when enabled, else solid; pill corners; 1dp stroke. */
    private void update() {
        if (mShaderEnable) {
            mBackground.setOrientation(mShaderMode == ShaderMode.LEFT_TO_RIGHT
                    ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.RIGHT_LEFT);
            mBackground.setColors(new int[]{mShaderStartColor, mShaderEndColor});
        } else {
            mBackground.setColors(null);
            mBackground.setColor(mSolid);
        }
        mBackground.setCornerRadius(getHeight() / 2f);
        float density = getResources().getDisplayMetrics().density;
        mBackground.setStroke(mStrokeColor == Color.TRANSPARENT ? 0 : Math.max(1, (int) density), mStrokeColor);
        if (getBackground() != mBackground) {
            setBackground(mBackground);
        }
        invalidate();
    }
}
