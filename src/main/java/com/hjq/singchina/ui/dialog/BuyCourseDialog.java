/*
 * Centered dialog fragment showing a course cover image and a buy button. newInstance stores the
 * image path in the fragment arguments, and onCreateView reads it back and loads a rounded cover.
 * Taps on the button are forwarded to the ClickBuyBtn listener set by the caller. onResume centers
 * the window and sizes it to its content.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;

public class BuyCourseDialog extends DialogFragment {
    private String imgPath;

    private ImageView fengmian;
    private ImageView go;
    private ClickBuyBtn clickBuyBtn;

    /**
     * Keeping the path in arguments lets it survive fragment recreation, which plain fields would
     * not.
     */
    public static BuyCourseDialog newInstance(String imgpath) {
        BuyCourseDialog fragment = new BuyCourseDialog();
        Bundle args = new Bundle();
        args.putString("imgPath", imgpath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is not kept in the arguments, so after a recreation it is null until set again,
     * and button taps do nothing.
     */
    public void setClickBuyBtn(ClickBuyBtn clickBuyBtn) {
        this.clickBuyBtn = clickBuyBtn;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置点击窗口外部时窗口关闭
        Dialog dialog = getDialog();
        // getDialog is non-null here because the fragment is shown as a dialog; touching outside
        // the window cancels it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.buycourse_dialog, null);
        imgPath = getArguments().getString("imgPath");
        go = view.findViewById(R.id.go);
        fengmian = view.findViewById(R.id.fengmian);
        // The query suffix asks the image host for a version scaled to 200 by 200. The transform
        // then rounds all four corners with a radius of 4.
        Glide.with(getContext()).load(imgPath+"?imageView2/0/w/200/h/200").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getContext(), (float) 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored; the dialog is not dismissed here either
                // way.
                if (clickBuyBtn != null) {
                    clickBuyBtn.click();
                }
            }
        });
        return view;
    }

    public void onResume() {
        // The window exists only once the dialog is created, so gravity and size are applied here
        // rather than in onCreateView.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    public interface ClickBuyBtn {
        public void click();
    }


}
