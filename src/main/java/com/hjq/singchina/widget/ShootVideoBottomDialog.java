/*
 * Presents a bottom sheet with three action buttons and a close button. Each action button
 * forwards the tap to the OnMenuItemClickListener given through setMenulistener, and does nothing
 * when none is set. The sheet stays open after an action, so closing it is left to the listener or
 * the close button.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.singchina.R;

public class ShootVideoBottomDialog extends DialogFragment {
    /**
     * Receives the three menu callbacks. It is held only in this field, not in the arguments.
     */
    private OnMenuItemClickListener menulistener;

    /**
     * Each call creates a new instance with empty arguments.
     */
    public static ShootVideoBottomDialog newInstance() {
        ShootVideoBottomDialog dialog = new ShootVideoBottomDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must be called before the sheet is shown. A sheet the system re-created has no listener, and
     * its menu buttons then do nothing.
     */
    public void setMenulistener(OnMenuItemClickListener menulistener) {
        this.menulistener = menulistener;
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
        View root = getLayoutInflater().inflate(R.layout.shoot_video_bottom_dialog, null);
        // A transparent window background leaves only what the layout itself draws visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // spps, bjsp and fqzb lead to onRecorderClick, onEditroClick and onStartLiveClick in that
        // order, each after a null check on the listener.
        root.findViewById(R.id.spps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menulistener != null) menulistener.onRecorderClick();
            }
        });
        root.findViewById(R.id.bjsp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menulistener != null) menulistener.onEditroClick();
            }
        });
        root.findViewById(R.id.fqzb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menulistener != null) menulistener.onStartLiveClick();
            }
        });
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    // 对Dialog进行设置
    @Override
    public void onResume() {
        // Bottom placement is set before super.onResume. The sheet then takes the full screen
        // width and its content's height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 显示在底部
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = dm.widthPixels;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(p);     //设置生效;
    }

    /**
     * One callback per action button. None of them passes the view or the dialog, so a listener
     * that needs to close the sheet must keep its own reference to it.
     */
    public interface OnMenuItemClickListener {
        void onRecorderClick();
        void onEditroClick();
        void onStartLiveClick();
    }

}
