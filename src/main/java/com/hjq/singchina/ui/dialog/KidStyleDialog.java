/*
 * Centered DialogFragment with a custom layout and two buttons: one just closes it, the other
 * opens KidStyleActivity from the host activity and then closes it. The dialog gets its frameless
 * style in onCreate and becomes cancelable by an outside touch once the activity exists. On each
 * resume it is sized to three quarters of the app screen width.
 */
package com.hjq.singchina.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.KidStyleActivity;

/**
 * 前往儿歌APP的dialog
 */
public class KidStyleDialog extends DialogFragment {
    private TextView know, gokidstyle;


    public static KidStyleDialog newInstance() {
        KidStyleDialog dialog = new KidStyleDialog();
        Bundle bundle = new Bundle();
        // The arguments hold no keys, and nothing in this class reads them.
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the dialog has been created, so getDialog() can be configured here.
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
        View inflate = getLayoutInflater().inflate(R.layout.kidstyle_dialog, null);
        gokidstyle = inflate.findViewById(R.id.gokidstyle);
        know = inflate.findViewById(R.id.know);

        //我知道了
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidStyleDialog.this.dismiss();
            }
        });

        //去儿歌世界
        gokidstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts before the dismiss, so getActivity() is still attached when
                // go() receives it.
                KidStyleActivity.go(getActivity());
                KidStyleDialog.this.dismiss();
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
        params.width = (int) (ScreenUtils.getAppScreenWidth() * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }


}
