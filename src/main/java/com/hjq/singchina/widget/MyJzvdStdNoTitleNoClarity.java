package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * The standard player for list rows and headers, without the title and the clarity switch: both
 * are hidden after every set-up and screen change.
 */
public class MyJzvdStdNoTitleNoClarity extends JzvdStd {

    public MyJzvdStdNoTitleNoClarity(Context context) {
        super(context);
    }

    public MyJzvdStdNoTitleNoClarity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        hideTitleAndClarity();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        hideTitleAndClarity();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        hideTitleAndClarity();
    }

    private void hideTitleAndClarity() {
        titleTextView.setVisibility(View.GONE);
        clarity.setVisibility(View.GONE);
    }
}
