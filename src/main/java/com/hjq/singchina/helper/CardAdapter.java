/*
 * Builds the song-evaluation cards in code, with no layout file. Each card is a rounded dark panel
 * holding a single-line name, a single-line author and an LrcView that fills the rest of its
 * height. onCreateViewHolder makes these views and hands them to the ViewHolder. onBindViewHolder
 * then fills them from the list row at that position, so a recycled card gets the new song's texts
 * and lyrics.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.http.model.EvaAllListMoudle;

import java.util.List;

import me.wcy.lrcview.LrcView;

/**
 * Song cards of the song-evaluation gallery (HsycpActivity): each card shows the song name, the
 * author and the song's lyrics, which the screen moves along while the song is previewed.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    /** Part of the gallery's width a card takes, so its neighbours show at the sides. */
    private static final float CARD_WIDTH = 0.8f;

    /**
     * The list is held as given, not copied, so getItemCount and binding see whatever the caller's
     * list holds at that moment.
     */
    private final List<EvaAllListMoudle.DataBean> mList;
    private final Context mContext;

    public CardAdapter(List<EvaAllListMoudle.DataBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF2A2A3C);
        background.setCornerRadius(dp(12));
        card.setBackground(background);
        // The parent's width is known only after it has been laid out. In a 1080 px gallery a card
        // is 864 px wide; before layout the width is 0 and the card falls back to the full width.
        int width = parent.getWidth() > 0 ? (int) (parent.getWidth() * CARD_WIDTH) : ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(dp(8), dp(16), dp(8), dp(16));
        card.setLayoutParams(params);

        TextView name = text(20, Color.WHITE);
        card.addView(name);
        TextView author = text(14, 0x99FFFFFF);
        card.addView(author);
        LrcView lrcview = new LrcView(mContext, null);
        // Height 0 with weight 1 lets the lyrics take whatever height the name and author leave,
        // so the card keeps its fixed height.
        LinearLayout.LayoutParams lrcParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        lrcParams.topMargin = dp(16);
        card.addView(lrcview, lrcParams);
        return new ViewHolder(card, name, author, lrcview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EvaAllListMoudle.DataBean bean = mList.get(position);
        holder.name.setText(bean.getSongName());
        holder.author.setText(bean.getAuthor());
        // loadLrc runs on every bind and replaces the lyrics a recycled card showed before.
        holder.lrcview.loadLrc(bean.getLyric());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(mContext);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        return view;
    }

    private int dp(int dp) {
        // The result is truncated toward zero: at density 2.75, dp(16) gives 44 px and dp(12)
        // gives 33 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * name and author stay package-private because they are only bound here, while lrcview is
         * public so the screen can reach it.
         */
        final TextView name;
        final TextView author;
        /** The card's lyrics. */
        public final LrcView lrcview;

        ViewHolder(View card, TextView name, TextView author, LrcView lrcview) {
            super(card);
            this.name = name;
            this.author = author;
            this.lrcview = lrcview;
        }
    }
}
