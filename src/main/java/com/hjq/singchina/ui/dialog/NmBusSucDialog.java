/*
 * Centered DialogFragment that shows a cover image from the path given to newInstance and a single
 * button that closes it. It is set frameless in onCreate and made cancelable by an outside touch
 * once the activity exists. On each resume its window is set to wrap its content.
 */
package com.hjq.singchina.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;

public class NmBusSucDialog extends DialogFragment {
    private ImageView go;
    private ImageView fengmian;
    private String imgPath;


    /**
     * imgPath travels in the arguments under the key that onCreateView reads, so it survives
     * recreation.
     */
    public static NmBusSucDialog newInstance(String imgPath) {
        NmBusSucDialog dialog = new NmBusSucDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", imgPath);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //点击外部可取消dialog
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除粗黑色边框
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //通过传入自定义的布局
        View inflate = getLayoutInflater().inflate(R.layout.nummusic_buysuc_dialog, null);

        // getArguments() is null if the bare constructor was used, and this line would then throw.
        imgPath = getArguments().getString("imgPath");

        go = (ImageView)inflate.findViewById(R.id.go);
        fengmian=(ImageView)inflate.findViewById(R.id.fengmian);

        // The cover URL is the path with a fixed query appended. Glide draws it with a corner
        // radius of 4 on all corners.
        Glide.with(getContext()).load(imgPath + "?imageView2/0/w/200/h/200")
                .apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(getContext(), 4 ,GlideRoundedCornersTransform.CornerType.ALL)))
                .into( fengmian);

        //关闭弹窗
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only dismisses the dialog; no result is sent back to the caller.
                NmBusSucDialog.this.dismiss();
            }
        });

        return inflate;
    }

    //弹窗尺寸
    @Override
    public void onResume() {
        // The gravity is set before super.onResume(), and the wrap-content size after it.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //设置提示框大小

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }


}
