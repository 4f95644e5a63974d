/*
 * Centered DialogFragment that shows a cover image and an action button that opens the VIP center.
 * newInstance stores imgPath under the key that onCreateView reads back, so the fragment must be
 * built through it rather than the bare constructor. An outside touch cancels the dialog, and its
 * window wraps its content.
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
import com.hjq.singchina.ui.activity.VipCenterActivity;

public class MusicOpenVipDialog extends DialogFragment {
    private ImageView go;
    private ImageView fengmian;
    private String imgPath;


    /**
     * Keeping imgPath in the arguments lets it survive recreation of the fragment.
     */
    public static MusicOpenVipDialog newInstance(String imgPath) {
        MusicOpenVipDialog yesOrNoDialog = new MusicOpenVipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", imgPath);
        yesOrNoDialog.setArguments(bundle);
        return yesOrNoDialog;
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
        View inflate = getLayoutInflater().inflate(R.layout.musicopenvip_dialog, null);

        // getArguments() is null if the bare constructor was used, and this line would then throw.
        imgPath = getArguments().getString("imgPath");

        go = (ImageView) inflate.findViewById(R.id.go);
        fengmian = (ImageView) inflate.findViewById(R.id.fengmian);

        // The fixed query is appended to the path as plain text. The loaded image is drawn with a
        // corner radius of 4 on all corners.
        Glide.with(getContext()).load(imgPath + "?imageView2/0/w/200/h/200").apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);

        //去购买
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back.
                VipCenterActivity.start(getActivity());
            }
        });

        return inflate;
    }

    //弹窗尺寸
    @Override
    public void onResume() {
        // The gravity is set before super.onResume(), and the size after it.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //设置提示框大小

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }


}
