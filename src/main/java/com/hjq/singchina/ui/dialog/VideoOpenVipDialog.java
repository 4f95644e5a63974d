/*
 * Shows a centred, frameless dialog with a rounded cover image loaded from the imgPath argument,
 * plus a button that opens VipCenterActivity. newInstance stores the path in the arguments bundle,
 * onCreateView reads it back and binds the views, and onResume centres the window and sizes it to
 * its content. Touching outside the dialog dismisses it.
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

public class VideoOpenVipDialog extends DialogFragment {

    private ImageView fengmian;
    private ImageView go;
    private String imgPath;

    /**
     * The path travels in the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static VideoOpenVipDialog newInstance(String imgPath) {
        VideoOpenVipDialog dialog = new VideoOpenVipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", imgPath);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is done here because getDialog() already returns the dialog at this point in the
        // lifecycle.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, before the dialog is built, so the frameless style and
        // the theme take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // is set in onResume instead.
        View view = getLayoutInflater().inflate(R.layout.vipopenvip_dialog, null);
        imgPath = getArguments().getString("imgPath");
        go = view.findViewById(R.id.go);
        fengmian = view.findViewById(R.id.fengmian);
        // Appends a fixed query suffix with width and height values of 200 to the path, then
        // rounds all four corners with a radius of 4.
        Glide.with(getContext()).load(imgPath + "?imageView2/0/w/200/h/200")
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getContext(), 4, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(fengmian);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the VIP centre from the hosting activity; nothing here dismisses the
                // dialog.
                VipCenterActivity.start(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        // The attributes are read after super.onResume and written back with both dimensions set
        // to WRAP_CONTENT, so the window is only as large as its layout.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
