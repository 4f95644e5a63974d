/*
 * Centered dialog fragment with two buttons. One just dismisses the dialog, and the other opens
 * SetKidPwdActivity and then dismisses it. onResume centers the window, makes it three quarters of
 * the app screen width and fits its height to the content.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.SetKidPwdActivity;

public class CloseKidStyleDialog extends DialogFragment {

    private TextView gokidstyle, know;

    /**
     * The arguments bundle is empty; no data is passed to this dialog.
     */
    public static CloseKidStyleDialog newInstance() {
        CloseKidStyleDialog fragment = new CloseKidStyleDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置点击窗口外部时窗口关闭
        Dialog dialog = getDialog();
        // Touching outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.closekidstyle_dialog, null);
        gokidstyle = view.findViewById(R.id.gokidstyle);
        know = view.findViewById(R.id.know);

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        gokidstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the password setup screen from the host activity, then closes this dialog.
                SetKidPwdActivity.go(getActivity());
                dismiss();
            }
        });
        return view;
    }

    public void onResume() {

        // Window attributes are set here because the dialog window exists by the time the fragment
        // resumes.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Integer math, e.g. 1080 * 3 / 4 = 810 px wide.
        lp.width = ScreenUtils.getAppScreenWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }
}
