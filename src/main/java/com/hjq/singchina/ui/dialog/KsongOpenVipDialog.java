/*
 * Centred dialog with a button that opens the VIP centre and then closes itself. The frame style
 * is set in onCreate, closing on outside touch is enabled once the dialog exists, and onResume
 * places the window in the centre at the content's size.
 */
package com.hjq.singchina.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.VipCenterActivity;

/**
 * Centred dialog telling a non-member that K-song is for members, with a button to the VIP
 * centre. It only opens the centre; buying happens there.
 */
public class KsongOpenVipDialog extends DialogFragment {

    public static KsongOpenVipDialog newInstance() {
        return new KsongOpenVipDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is available by this point, after the fragment has created its dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it goes in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ksongopenvip_dialog, container, false);
        view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP centre opens first, then the dialog is dismissed.
                VipCenterActivity.start(getActivity());
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Gravity is set before super.onResume; the size is set after it from the window's current
        // attributes.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Wrap-content in both directions, so the layout decides the dialog's size.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
