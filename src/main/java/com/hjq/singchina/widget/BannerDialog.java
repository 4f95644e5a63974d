package com.hjq.singchina.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.hjq.singchina.ui.activity.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Notice pop-up of the home screen: the items of the noticemsg response given to newInstance as
 * swipeable cards, and a close button. A card shows the item's image (imgUrl) or else its title
 * and content, the names the app's notice rows use; tapping a card with a noticeUrl opens it.
 */
public class BannerDialog extends DialogFragment {

    public static BannerDialog newInstance(String json) {
        BannerDialog dialog = new BannerDialog();
        Bundle args = new Bundle();
        args.putString("json", json);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        JSONArray items;
        try {
            items = new JSONObject(getArguments().getString("json")).getJSONObject("data").getJSONArray("items");
        } catch (Exception e) {
            items = new JSONArray();
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new CardAdapter(items));
        root.addView(pager, new LinearLayout.LayoutParams(SizeUtils.dp2px(300), SizeUtils.dp2px(400)));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(30);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        return root;
    }

    /** One card per notice item. */
    private class CardAdapter extends PagerAdapter {

        private final JSONArray mItems;

        CardAdapter(JSONArray items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.length();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            JSONObject row = mItems.optJSONObject(position);
            JSONObject item = row != null ? row : new JSONObject();
            View card;
            String image = item.optString("imgUrl");
            if (!TextUtils.isEmpty(image) && !"null".equals(image)) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(imageView).load(image).into(imageView);
                card = imageView;
            } else {
                int padding = SizeUtils.dp2px(20);
                TextView text = new TextView(container.getContext());
                text.setPadding(padding, padding, padding, padding);
                text.setTextColor(0xFF333333);
                text.setText(item.optString("title") + "\n\n" + item.optString("content"));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.WHITE);
                bg.setCornerRadius(padding / 2f);
                text.setBackground(bg);
                card = text;
            }
            final String url = item.optString("noticeUrl");
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(v.getContext(), WebActivity.class).putExtra("webUrl", url));
                        dismiss();
                    }
                });
            }
            container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return card;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
