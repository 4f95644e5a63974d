/*
 * Shows a full-screen result dialog for a sing room round. A win shows the streak count and one
 * image; a loss shows grey text and another image. newInstance packs the outcome and win count
 * into the arguments, and onCreateView reads them, picks the text and image, and has Glide load
 * the image. When the image is ready, its animation is limited to one loop and the text scales in
 * over one second. The dialog dismisses itself when that scale ends, so it closes without any tap.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.singchina.R;

public class SingRoomResultView extends DialogFragment {
    /**
     * Defaults only; onCreateView overwrites both this and winnum from the arguments.
     */
    private boolean resultSucc = false;
    private int winnum;
    private ImageView img;
    /**
     * Drawable chosen in onCreateView from the outcome and handed to Glide.
     */
    private int resourceId;
    private TextView succ_num;
    /**
     * Stores the values as a boxed Boolean and Integer under "resultSucc" and "winnum"; getBoolean
     * and getInt read them back under the same keys.
     */
    public static SingRoomResultView newInstance(boolean resultSuccess, int winnum){
        SingRoomResultView dialog=new SingRoomResultView();
        Bundle bundle=new Bundle();
        bundle.putSerializable("resultSucc", resultSuccess);
        bundle.putSerializable("winnum", winnum);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= getLayoutInflater().inflate(R.layout.dialog_singroom_result,null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultSucc = getArguments().getBoolean("resultSucc");
        winnum =getArguments().getInt("winnum");
        img =view.findViewById(R.id.img);
        succ_num =view.findViewById(R.id.succ_num);
        if (resultSucc){
            // The count sits between two fixed parts of the text, e.g. winnum 3 gives the prefix,
            // then 3, then the suffix.
            succ_num.setText("已经"+ winnum +"连胜");
            resourceId=R.mipmap.singroom_suc;
        }else {
            succ_num.setText("好可惜");
            // A loss also greys the text, since the success branch keeps the layout's colour.
            succ_num.setTextColor(Color.parseColor("#B3B3B3"));
            resourceId=R.mipmap.singroom_fail;
        }
        Glide.with(this).load(resourceId).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The cast expects the mipmap to decode as an animated WebP; returning false lets
                // Glide still place the drawable into img.
                WebpDrawable drawable=(WebpDrawable)resource;
                // Plays the image animation once instead of repeating.
                drawable.setLoopCount(1);
                // The scale, and so the auto-dismiss, starts only here. If the load fails,
                // onLoadFailed just returns false and the dialog stays until it is cancelled by
                // the user.
                initAnim();
                return false;
            }
        })
                .into(img);
        return view;
    }

    private void initAnim() {
        // Grows the text from zero to full size on both axes about its own centre.
        Animation animation=new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(1000);
        // Keeps the text at full size after the 1000 ms run instead of snapping back to its layout
        // state.
        animation.setFillAfter(true);
        succ_num.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the dialog as soon as the one-second scale-in has finished.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        //高度和宽度
        p.width=WindowManager.LayoutParams.MATCH_PARENT;
        p.height=WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
    }

}
