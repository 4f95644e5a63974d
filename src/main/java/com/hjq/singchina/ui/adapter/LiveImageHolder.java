/*
 * Keeps the view with id image from live_item, which lets the image sit inside another root view.
 */
package com.hjq.singchina.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;

public  class LiveImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public LiveImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
