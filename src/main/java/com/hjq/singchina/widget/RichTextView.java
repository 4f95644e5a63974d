/*
 * Shows a rich text string, passed as an argument, in a bottom dialog half the screen high.
 * onCreateView forces white text into every inline style, logs the result and renders it into a
 * TextView with the RichText library, after setting that library's cache directory.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;
import com.zzhoujay.richtext.RichText;

public class RichTextView extends DialogFragment {
    private TextView rtxt;
    private String richtxt;

    /**
     * Each call returns a new instance.
     */
    public static RichTextView newInstance(String txt) {
        RichTextView rtv = new RichTextView();
        Bundle args = new Bundle();
        args.putSerializable("richtxt", txt);
        rtv.setArguments(args);
        return rtv;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //添加动画
        getDialog().setCanceledOnTouchOutside(true);  //点击边缘可以取消
    }
    // 对Dialog进行设置
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.richview, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        richtxt = getArguments().getString("richtxt");
        // Puts white first in every inline style attribute, e.g. style="font-size:14px" becomes
        // style="color:#ffffff;font-size:14px". Elements without a style attribute are left as
        // they are.
        richtxt = richtxt.replaceAll("style=\"", "style=\"color:#ffffff;");
        Log.i("qwer",richtxt);
        rtxt = (TextView) root.findViewById(R.id.rtxt);
        // The cache directory is set before rendering starts.
        RichText.initCacheDir(getActivity());
        RichText.from(richtxt)
                .into(rtxt);
        return root;
    }
    // 对Dialog进行设置
    @Override
    public void onResume() {
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 显示在底部
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = dm.widthPixels;
        // Full width and half the screen height whatever the text length, e.g. 1920 px high gives
        // 960 px.
        p.height = dm.heightPixels/2;
        getDialog().getWindow().setAttributes(p);     //设置生效;
    }
}
