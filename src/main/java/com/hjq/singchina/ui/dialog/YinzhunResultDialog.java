/*
 * Shows the result of a pitch test: a right or wrong message with an icon, the key the user sang,
 * and the expected key. On a wrong answer it also shows the sung key on either the high or the low
 * marker. Tapping the next button runs the caller's callback and then closes the dialog.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;

/**
 *    desc   : 音准测试结果
 */
public final class YinzhunResultDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {


        private TextView tip, singhighkey, singlowkey;
        private TextView keyvalue;
        private ImageView gangqin;
        private ImageView statusimg;
        private TextView next, succkey;
        private View mysinghighview, mysinglowview;

        /**
         * All content is fixed here, since the builder has no setters; succkey is the expected key
         * and key is the one that was sung.
         */
        public Builder(Context context, boolean result, String key, String succkey, boolean isHigh, NextClick nextClick) {
            super(context);
            setContentView(R.layout.dialog_yinzhun_result);
            tip = findViewById(R.id.tip);
            keyvalue = findViewById(R.id.keyvalue);
            gangqin = findViewById(R.id.gangqin);
            statusimg = findViewById(R.id.statusimg);
            next = findViewById(R.id.next);
            singhighkey = findViewById(R.id.singhighkey);
            singlowkey = findViewById(R.id.singlowkey);
            this.succkey = findViewById(R.id.succkey);
            mysinghighview = findViewById(R.id.mysinghighview);
            mysinglowview = findViewById(R.id.mysinglowview);
            if (result) {
                tip.setText("恭喜，唱对了");
                statusimg.setImageResource(R.mipmap.jiezou_suc);
            } else {
                tip.setText("很遗憾，唱错了");
                statusimg.setImageResource(R.mipmap.jiezou_fail);
                // Applies only to a wrong result: isHigh decides whether the high marker and its
                // view or the low marker and its view are shown.
                if (isHigh) {
                    singhighkey.setText(key);
                    singhighkey.setVisibility(View.VISIBLE);
                    mysinghighview.setVisibility(View.VISIBLE);
                    singhighkey.setText(key);
                } else {
                    singhighkey.setText(key);
                    singlowkey.setVisibility(View.VISIBLE);
                    mysinglowview.setVisibility(View.VISIBLE);
                    singlowkey.setText(key);
                }
            }
            keyvalue.setText("您唱的key是" + key);
            this.succkey.setText(succkey);
            // The callback runs before dismiss; nextClick must not be null or the tap throws.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextClick.nextBtnclick();
                    dismiss();
                }
            });
        }
    }

    public interface NextClick {

        void nextBtnclick();
    }
}
