/* Stand-in for library com.stx.xmarqueeview (not served by any registry here):
 * the adapter an XMarqueeView takes its item views from; subclasses create and bind them. */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private XMarqueeView mView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /** Creates one item view for the marquee. */
    public abstract View onCreateView(XMarqueeView parent);

    /** Binds the item at position to view. */
    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces the items (the same list may be passed again) and rebuilds the marquee. */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mView != null) {
            mView.refresh();
        }
    }

    void attach(XMarqueeView view) {
        mView = view;
    }
}
