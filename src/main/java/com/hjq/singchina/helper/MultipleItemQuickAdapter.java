/*
 * Shows a list of MineBtnMoudle buttons in a RecyclerView with two row layouts: view type 1 uses
 * mine_grid_item and view type 2 uses mine_long_item. convert fills each recycled row from the
 * item's appConfigMoudle and sets a tap that opens WebActivity with the item's url. Each row
 * either shows one full image, when isShowFullImage is 1, or is built from a rounded coloured
 * background, an icon, a title, a description and an optional badge. Type 2 rows also get a
 * right-hand icon and text. The config stores colours as hex strings without the '#', so convert
 * adds it before calling Color.parseColor.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.MineBtnMoudle;
import com.hjq.singchina.ui.activity.WebActivity;

import java.util.List;

//继承BaseMultiItemQuickAdapter
public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MineBtnMoudle, BaseViewHolder> {
    /**
     * Used to load images with Glide and to start WebActivity from the click listeners.
     */
    private  Context context;
    public MultipleItemQuickAdapter(Context context,List<MineBtnMoudle> data) {
        super(data);
        this.context=context;
        // BaseMultiItemQuickAdapter picks a layout by the number each item reports as its item
        // type, so these numbers must match the values held in MineBtnMoudle.
        addItemType(1, R.layout.mine_grid_item);
        addItemType(2,R.layout.mine_long_item);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final MineBtnMoudle item) {
        // Only the two types registered in the constructor are handled; a row of any other type is
        // left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                RelativeLayout  mbg=helper.getView(R.id.bg);
                // The listener is set again on every bind, so a recycled row opens the url of the
                // item it now shows and not the url of its earlier item.
                mbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,
                                WebActivity.class);

                        intent.putExtra("webUrl", item.appConfigMoudle.getUrl());
                        context.startActivity(intent);
                    }
                });
               ImageView grid_full_img=helper.getView(R.id.fullimg);
               // A value of 1 replaces the whole button with a single picture; any other value
               // builds the button from its parts.
               if(item.appConfigMoudle.getIsShowFullImage()==1) {
                     grid_full_img.setVisibility(View.VISIBLE);
                   Glide.with(context).load(item.appConfigMoudle.getFullImage2x()).into(grid_full_img);


               }else{

                    // The view is hidden explicitly because a recycled row may still show an
                    // earlier item's full image.
                    grid_full_img.setVisibility(View.GONE);
                    GradientDrawable shape = new GradientDrawable();
                    // The config colour has no '#', so for example "FF8800" becomes "#FF8800";
                    // parseColor throws IllegalArgumentException if the value is empty or
                    // malformed.
                    shape.setColor(Color.parseColor("#"+item.appConfigMoudle.getBtnBgColor()));
                    // GradientDrawable takes the radius in pixels, so the corners look smaller on
                    // denser screens.
                    shape.setCornerRadius(20);
                    mbg.setBackground(shape);

                    ImageView star_img = helper.getView(R.id.star_img);
                    Glide.with(context).load(item.appConfigMoudle.getBtnIcon2x()).into(star_img);
                    helper.setText(R.id.name, item.appConfigMoudle.getBtnTitle());
                    helper.setText(R.id.worknum, item.appConfigMoudle.getBtnDesc());
                    TextView name = helper.getView(R.id.name);
                    TextView desc = helper.getView(R.id.worknum);
                    name.setTextColor(Color.parseColor("#" + item.appConfigMoudle.getBtnForeColor()));
                    desc.setTextColor(Color.parseColor("#" + item.appConfigMoudle.getBtnDescColor()));
                    // StringUtils.isEmpty is true for both null and "", so in either case the
                    // title shows without a description line.
                    if (StringUtils.isEmpty(item.appConfigMoudle.getBtnDesc())) {
                        desc.setVisibility(View.GONE);
                    } else {
                        desc.setVisibility(View.VISIBLE);
                    }
                    ImageView img = helper.getView(R.id.biaoji);
                    // If there is no badge url the badge is hidden; otherwise it is shown and
                    // Glide fills it.
                    if (StringUtils.isEmpty(item.appConfigMoudle.getBtnBadge2x())) {

                        img.setVisibility(View.GONE);

                    } else {
                        img.setVisibility(View.VISIBLE);

                        Glide.with(context).load(item.appConfigMoudle.getBtnBadge2x()).into(img);
                    }
                }


                break;
            case 2:
                // These right-side views belong to type 2 only and are filled after the branch
                // below, whichever way it goes.
                RelativeLayout  fullbg=helper.getView(R.id.fullbg);
                ImageView rimg=helper.getView(R.id.rimg);
                TextView rtext=helper.getView(R.id.rtext);
                fullbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,
                                WebActivity.class);

                        intent.putExtra("webUrl", item.appConfigMoudle.getUrl());
                        context.startActivity(intent);
                    }
                });
                // This is the same full-image switch as in type 1, but it uses this layout's own
                // view ids.
                ImageView long_full_img=helper.getView(R.id.fusllimg);
               if(item.appConfigMoudle.getIsShowFullImage()==1) {
                   long_full_img.setVisibility(View.VISIBLE);
                   Glide.with(context).load(item.appConfigMoudle.getFullImage2x()).into(long_full_img);


                } else{
                    long_full_img.setVisibility(View.GONE);

                    GradientDrawable shape = new GradientDrawable();
                    // This works like the grid row: the hex colour gets '#' added and the drawable
                    // is rebuilt on each bind, so every row gets its own background.
                    shape.setColor(Color.parseColor("#"+item.appConfigMoudle.getBtnBgColor()));
                    shape.setCornerRadius(20);
                    fullbg.setBackground(shape);


                    ImageView full_left_img=helper.getView(R.id.full_left_img);
                    Glide.with(context).load(item.appConfigMoudle.getBtnIcon2x()).into(full_left_img);
                    helper.setText(R.id.text1, item.appConfigMoudle.getBtnTitle());
                    helper.setText(R.id.desc, item.appConfigMoudle.getBtnDesc());
                    TextView text1 =  helper.getView(R.id.text1);
                    TextView desc =  helper.getView(R.id.desc);
                    text1.setTextColor(Color.parseColor("#" + item.appConfigMoudle.getBtnForeColor()));
                    desc.setTextColor(Color.parseColor("#" + item.appConfigMoudle.getBtnDescColor()));
                    // The description is hidden whenever it is null or "", so stale text from a
                    // recycled row never stays visible.
                    if (StringUtils.isEmpty(item.appConfigMoudle.getBtnDesc())) {
                        desc.setVisibility(View.GONE);
                    } else {
                        desc.setVisibility(View.VISIBLE);
                    }
                    ImageView full_biaoji_img = helper.getView(R.id.biaoji);
                    if (StringUtils.isEmpty(item.appConfigMoudle.getBtnBadge2x())) {

                        full_biaoji_img.setVisibility(View.GONE);

                    } else {
                        full_biaoji_img.setVisibility(View.VISIBLE);

                        Glide.with(context).load(item.appConfigMoudle.getBtnBadge2x()).into(full_biaoji_img);
                    }
                }
                // 右侧按钮图标与文字
                if (StringUtils.isEmpty(item.appConfigMoudle.getRBtnIcon())) {
                    // If there is no icon url the right image is hidden, which leaves only the
                    // right text.
                    rimg.setVisibility(View.GONE);
                } else {
                    rimg.setVisibility(View.VISIBLE);
                    // The placeholder shows until the remote image loads; asBitmap decodes it as a
                    // single still frame, and centerCrop fills the view.
                    Glide.with(context).asBitmap().load(item.appConfigMoudle.getRBtnIcon())
                            .placeholder(R.mipmap.yellow_bg_right).centerCrop().into(rimg);
                }
                // The right text takes the button's foreground colour, not a separate setting, and
                // is set even when the full image is shown.
                rtext.setTextColor(Color.parseColor("#" + item.appConfigMoudle.getBtnForeColor()));
                rtext.setText(item.appConfigMoudle.getRBtnText());
                break;
        }

    }
}
