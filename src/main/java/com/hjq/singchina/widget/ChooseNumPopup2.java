/*
 * Two-row variant of ChooseNumPopup: a popup whose rows zdy and num1 dismiss it and report 0 or 1
 * to the listener. That listener must be set through setListener before any tap.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BasePopupWindow;
import com.hjq.base.action.AnimAction;
import com.hjq.singchina.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class ChooseNumPopup2 {
    public interface seleinterface {
        public void selectItem(int postion);
    }


    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        private Context con;

        private seleinterface listener;//点击回调的接口
        private TextView zdy;
        private TextView num1;


        public Builder(Context context) {
            super(context);
            con = context;

            setContentView(R.layout.pop_choosenum2);
            zdy = findViewById(R.id.zdy);
            zdy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(0);
                }
            });
            num1 = findViewById(R.id.num1);
            num1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(1);
                }
            });
        }


        /**
         * Same computation as ChooseNumPopup.getHei, with 90 in place of 210.
         */
        public int getHei(){
            return FaceManager.dip2px(con,90);
        }

        public Builder setListener(seleinterface listener) {
            this.listener=listener;
            return this;
        }

        /**
         * Only center and center-vertical switch the animation to SCALE; the base class still
         * applies every gravity.
         */
        @Override
        public Builder setGravity(int gravity) {
            // 判断当前设置的对齐方式是否为居中对齐
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.SCALE);
            }
            return super.setGravity(gravity);
        }

    }

}
