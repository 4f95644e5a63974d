/*
 * Supplies a fixed ten rows to a list, each inflated from item_copy; no row is bound to data, so
 * the String items held by the base adapter are never read.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyAdapter;

public final class CopyAdapter extends MyAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        ViewHolder() {
            super(R.layout.item_copy);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
