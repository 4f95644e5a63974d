/*
 * Holds a banner page whose root view is itself the image; the constructor casts it, so any other
 * root type throws ClassCastException.
 */
package com.hjq.singchina.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public  class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public  ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
