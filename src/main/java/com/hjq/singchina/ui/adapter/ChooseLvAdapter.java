/*
 * Builds the pager pages of a level picker from chooselv_item. The page count follows the list
 * size, but each page's badge and label come from its position alone. Pages are added to the
 * container and returned as their own key, which isViewFromObject checks by identity.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CpSelectListMoudle;

import java.util.List;

/**
 * Pages of the level picker of an evaluation, one per level the server offers: page i is level
 * i + 1, shown by its level badge (mr_lv1..mr_lv5; higher levels keep the last one).
 */
public class ChooseLvAdapter extends PagerAdapter {

    /**
     * Indexed by page position and clamped to the last badge.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.mr_lv1, R.mipmap.mr_lv2, R.mipmap.mr_lv3,
            R.mipmap.mr_lv4, R.mipmap.mr_lv5};

    private final Context mContext;
    private final List<CpSelectListMoudle.DataBean> mList;

    public ChooseLvAdapter(Context context, List<CpSelectListMoudle.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.chooselv_item, container, false);
        ImageView icon = page.findViewById(R.id.lvimg);
        TextView name = page.findViewById(R.id.lvname);
        // Position 6 gives min(6, 4) = 4, so mr_lv5, and the label reads "Lv.7".
        icon.setImageResource(LEVEL_ICONS[Math.min(position, LEVEL_ICONS.length - 1)]);
        name.setText("Lv." + (position + 1));
        // The page must be attached here; destroyItem removes the same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
