/*
 * Shows a centred dialog with a transparent background. Its close view dismisses it. Its other
 * view opens WebActivity on the URL given to newInstance, then dismisses. The URL travels in the
 * fragment arguments and is read back in onCreateView. The context used to start the activity is
 * captured in onAttach, which the fragment lifecycle runs before the view exists and so before any
 * click.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.hjq.singchina.ui.activity.WebActivity;

public class ShowGetBookView extends DialogFragment {
    /**
     * Host context saved in onAttach; the know click uses it to build the Intent and start
     * WebActivity.
     */
    private  Context mcontext;
    private   TextView know;
    private  ImageView close;
    /**
     * Empty until onCreateView replaces it with the "url" argument.
     */
    private   String url="";
    /**
     * Create the dialog through this factory. onCreateView calls getArguments() and reads the
     * "url" key that is stored here.
     */
    public static ShowGetBookView newInstance(String url){
        ShowGetBookView dialog=new ShowGetBookView();
        Bundle bundle=new Bundle();
        bundle.putSerializable("url",url);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog object exists by this point; a tap outside the content then
        // closes the dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= getLayoutInflater().inflate(R.layout.dialog_getgamebook,null);
        // Drops the default window frame so only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        url = getArguments().getString("url");
        know = view.findViewById(R.id.know);
        close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the URL under "webUrl" with "NeedToken" set to true, then dismisses once
                // the activity has been started.
                Intent intent = new Intent(mcontext, WebActivity.class);
                    intent.putExtra("webUrl", url);
                    intent.putExtra("NeedToken",true);
                mcontext.startActivity(intent);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        //高度和宽度
        p.width=WindowManager.LayoutParams.WRAP_CONTENT;
        p.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to p reach the window only when they are written back with setAttributes.
        getDialog().getWindow().setAttributes(p);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext = context;
    }
}
