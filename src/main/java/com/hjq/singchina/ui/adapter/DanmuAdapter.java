/*
 * Turns each DanmuBean into one bullet-comment view for the XAdapter-based danmaku widget. getView
 * recycles views through a tagged holder, loads a round-cropped avatar and sets the text.
 * getSingleLineHeight tells the widget the height of one line. The context must be an Activity,
 * because getView casts it to one.
 */
package com.hjq.singchina.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.DanmuBean;
import com.orzangleli.xdanmuku.XAdapter;

public class DanmuAdapter extends XAdapter<DanmuBean> {

    private Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(DanmuBean item, View contentView) {
        ViewHolder1 holder = null;
        // A null contentView means there is nothing to recycle, so the layout is inflated and its
        // two children are cached in the tag; recycled views read them back from that tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.danmu_item, null);
            holder = new ViewHolder1();
            holder.content = (TextView) contentView.findViewById(R.id.text);
            holder.image=(ImageView)contentView.findViewById(R.id.tx);

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder1) contentView.getTag();
        }


        // 更新UI
        if (!((Activity)context).isDestroyed()) {
            Glide.with(context).load(item.getTxurl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.image);
        }
        holder.content.setText(item.getContent());

        return contentView;

    }


    @Override
    public int[] getViewTypeArray() {
        return new int[]{0, 1};
    }

    @Override
    public int getSingleLineHeight() {
        View item = LayoutInflater.from(context).inflate(R.layout.danmu_item, null);
        // Measuring with 0, 0 passes unspecified specs, so the result is the layout's natural
        // height with no item data in it.
        item.measure(0, 0);
        return item.getMeasuredHeight();
    }

    class ViewHolder1 {
        public ImageView image;
        public TextView content;
    }
}
