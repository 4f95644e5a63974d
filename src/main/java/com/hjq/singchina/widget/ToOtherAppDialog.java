/*
 * Shows a centered confirmation dialog that offers to leave the app for one of two outside
 * destinations, chosen by an integer type. newInstance puts the type and a string into the
 * arguments, and onCreate reads them back. onCreateView then uses the type to pick the title and
 * image and to wire the jump button. Type 1 passes the string to LiveShareUtil.gotoOtherApp, and
 * any other type passes it to JumpUtil.ToWbPage; in both cases the dialog dismisses afterwards.
 */
package com.hjq.singchina.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;
import com.hjq.singchina.helper.JumpUtil;
import com.hjq.singchina.helper.LiveShareUtil;

public class ToOtherAppDialog extends DialogFragment {
    /**
     * 1 selects the first destination; any other value, including the default 0, selects the
     * second.
     */
    private int type;
    private TextView title;
    private ImageView img;
    private TextView jump;
    private TextView dismiss;
    /**
     * Handed unchanged to whichever helper the jump button calls.
     */
    private String qqScmea;

    public static ToOtherAppDialog newInstance(int type,String qqScmea) {
        ToOtherAppDialog fragment = new ToOtherAppDialog();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("qqScmea", qqScmea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // Without arguments, type stays 0, which gives the second variant, and the string stays
        // null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            qqScmea=getArguments().getString("qqScmea");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.tootherapp_dialog,null);
        title=view.findViewById(R.id.title);
        img=view.findViewById(R.id.img);
        jump=view.findViewById(R.id.jump);
        dismiss=view.findViewById(R.id.dismiss);
        // Title and image follow the same type test that the jump handler uses, so the text always
        // matches where the button goes.
        if(type==1){
            title.setText("即将跳转至QQ音乐播放");
            img.setImageResource(R.mipmap.toqqmusic);
        }else{
            title.setText("即将跳转至微博查看");
            img.setImageResource(R.mipmap.towb);
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==1){
                    LiveShareUtil.gotoOtherApp(getActivity(),qqScmea);
                }else{
                    JumpUtil.ToWbPage(getActivity(),qqScmea);
                }
                // Dismisses after handing off, whichever branch ran.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // The window is centered and then sized to its content.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
