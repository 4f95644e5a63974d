/*
 * Dialog pinned to the bottom of the screen that shows one user's circular avatar and name, with a
 * button that passes that user's account id to a listener. newInstance stores the three strings as
 * arguments, onCreateView reads them and binds the views, and onResume stretches the window to the
 * full screen width.
 */
package com.hjq.singchina.ui.dialog;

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

import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;
import com.hjq.singchina.http.glide.GlideApp;

public class PeopleInfoView extends DialogFragment {
    private ImageView img;
    private String userImgTxt,usernameTxt,accountId;
    private TextView username;
    private TextView downmic;
    private DownMicClickListener listener;

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated.
     */
    public static PeopleInfoView newInstance(String userImgTxt, String usernameTxt, String accountId) {
        PeopleInfoView dialog = new PeopleInfoView();
        Bundle bundle = new Bundle();
        // Values go in through putSerializable and come back through getString in onCreateView;
        // this works because each value is a String.
        bundle.putSerializable("userImgTxt",userImgTxt);
        bundle.putSerializable("usernameTxt",usernameTxt);
        bundle.putSerializable("accountId",accountId);
        dialog.setArguments(bundle);
        return dialog;
    }
    public interface DownMicClickListener{
        void downMic(String accountId);
    }

    public void setDownMicClickListener(DownMicClickListener listener){
        this.listener=listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation style and cancel-on-outside-touch are applied once the dialog window
        // exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.layout_pinfoview,null);
        // A transparent window background means only the inflated layout's own shape is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userImgTxt = getArguments().getString("userImgTxt");
        usernameTxt = getArguments().getString("usernameTxt");
        accountId = getArguments().getString("accountId");
        img=view.findViewById(R.id.img);
        // The avatar is loaded from the passed URL string with a circle crop.
        GlideApp.with(getActivity()).load(userImgTxt).circleCrop().into(img);
        username=view.findViewById(R.id.username);
        username.setText(usernameTxt);
        downmic=view.findViewById(R.id.downmic);
        downmic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set through setDownMicClickListener; it is absent after the dialog
                // is recreated, and the tap is then ignored.
                if (listener != null) {
                    listener.downMic(accountId);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Pins the dialog window to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is set to the display's full pixel width and height wraps the content;
        // setAttributes writes the changed params back to the window so they apply.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 控制dialogFragment的宽度适应屏幕
        params.width = dm.widthPixels;
        // 控制dialogFragment的高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
