/*
 * Builds one styled TextView per marquee item and fills it from the notice list given to the
 * constructor, which the superclass keeps as mDatas.
 */
package com.hjq.singchina.other;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

/**
 * Shows each notice line of a live room as one line of white text in the marquee.
 */
public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {

    private final Context mContext;

    public MarqueeViewAdapter(List<String> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        TextView view = new TextView(mContext);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setSingleLine(true);
        // A single line with an end ellipsis cuts a long notice short instead of letting it wrap.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * position indexes the notice list the adapter was built with.
     */
    @Override
    public void onBindView(View parent, View view, int position) {
        ((TextView) view).setText(mDatas.get(position));
    }
}
