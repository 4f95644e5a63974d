/*
 * Shows a centred, frameless result dialog for a membership claim. Its title, body and button
 * image are chosen from the lqstatus code passed to newInstance, and yxqTime is appended to the
 * body as the expiry. Codes 0 and 1 report success with an acknowledge image; code 2 and any other
 * value report that the membership was already claimed. The arguments travel in the bundle and are
 * read back in onCreateView, and onResume centres the window and wraps it to its content.
 */
package com.hjq.singchina.ui.dialog;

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
import com.hjq.singchina.ui.activity.VipCenterActivity;

public class VipgetSucDialog extends DialogFragment {
    private ImageView go;
    private int lqstatus;
    private String yxqTime;
    private TextView title;
    private TextView text;

    /**
     * Both values go into the arguments bundle so they survive fragment recreation.
     */
    public static VipgetSucDialog newInstance(int lqstatus, String yxqTime) {
        VipgetSucDialog dialog = new VipgetSucDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("lqstatus", lqstatus);
        bundle.putString("yxqTime", yxqTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping outside the dialog dismisses it in every state.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.usergetvipsuc_dialog, null);
        // getInt returns 0 when the key is absent, which falls into the first, claim-success
        // branch.
        lqstatus = getArguments().getInt("lqstatus");
        yxqTime = getArguments().getString("yxqTime");
        go = view.findViewById(R.id.go);
        title = view.findViewById(R.id.title);
        text = view.findViewById(R.id.text);
        // Codes 0 and 1 differ only in their title and verb (claimed or redeemed) and both end the
        // body with yxqTime. For example, code 1 with an expiry value X gives the redeem title and
        // a body ending in X.
        if (lqstatus == 0) {
            title.setText("领取成功");
            text.setText("恭喜您成功领取好声音会员，会\n员有效期至" + yxqTime);
            go.setImageResource(R.mipmap.vip_iknow);
        } else if (lqstatus == 1) {
            title.setText("兑换成功");
            text.setText("恭喜您成功兑换好声音会员，会\n员有效期至" + yxqTime);
            go.setImageResource(R.mipmap.vip_iknow);
        } else if (lqstatus == 2) {
            title.setText("您已经领取过好声音会员");
            text.setText("您已领取过了好声音会员，开通\n好声音会员享超多会员权益");
            go.setImageResource(R.mipmap.vip_ljkt);
        } else {
            title.setText("您已经领取过好声音会员");
            text.setText("您已领取过了好声音会员，续费\n好声音会员享超多会员权益");
            go.setImageResource(R.mipmap.vip_ljxf);
        }
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only codes 2 and 3 open the VIP centre. For 0, 1 and any other code, such as 4,
                // a tap on the button does nothing.
                if (lqstatus == 2 || lqstatus == 3) {
                    VipCenterActivity.start(getActivity());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        // The window is resized to its content after super.onResume, using WRAP_CONTENT for both
        // dimensions.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
