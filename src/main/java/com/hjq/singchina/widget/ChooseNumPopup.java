/*
 * Builds a popup of five tappable rows and reports the tapped row to a listener as an index. Each
 * tap first dismisses the popup and then calls selectItem, so setListener must be called before
 * the popup can be clicked. The Builder takes its window handling from BasePopupWindow.Builder and
 * adds only the row wiring, a height helper and a gravity-dependent animation.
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

public class ChooseNumPopup {
    /**
     * Receives the index of the tapped row: 0 for zdy, then 1 to 4 for num99, num66, num20 and
     * num1 in that order.
     */
    public interface seleinterface {
        public void selectItem(int postion);
    }


    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        private Context con;

        private seleinterface listener;//点击回调的接口
        private TextView zdy;
        private TextView num99;
        private TextView num66;
        private TextView num20;
        private TextView num1;


        /**
         * Leaves zdy with whatever text the layout gives it; the type constructor below sets that
         * text explicitly.
         */
        public Builder(Context context) {
            super(context);
            con = context;

            setContentView(R.layout.pop_choosenum);
            zdy = findViewById(R.id.zdy);
            zdy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(0);
                }
            });
            num99 = findViewById(R.id.num99);
            num99.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(1);
                }
            });
            num66 = findViewById(R.id.num66);
            num66.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(2);
                }
            });
            num20 = findViewById(R.id.num20);
            num20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(3);
                }
            });
            num1 = findViewById(R.id.num1);
            num1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(4);
                }
            });

        }

        /**
         * Uses the same wiring and indexes as the single-argument constructor; only zdy's label
         * depends on type. Type 2 or 3 shows 全部, and any other value, such as 1, shows 自定义. The
         * listener gets 0 for zdy under either label, so the caller must remember which type it
         * passed in order to read that index.
         */
        public Builder(Context context, int type) {
            super(context);
            con = context;

            setContentView(R.layout.pop_choosenum);
            zdy = findViewById(R.id.zdy);
            if(type==2||type==3){
                zdy.setText("全部");
            }else{
                zdy.setText("自定义");
            }
            zdy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(0);

                }
            });
            num99 = findViewById(R.id.num99);
            num99.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(1);
                }
            });
            num66 = findViewById(R.id.num66);
            num66.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(2);
                }
            });
            num20 = findViewById(R.id.num20);
            num20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(3);
                }
            });
            num1 = findViewById(R.id.num1);
            num1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.selectItem(4);
                }
            });

        }

        /**
         * Returns FaceManager.dip2px applied to 210 with the stored context, for callers that
         * position the popup.
         */
        public int getHei(){
            return FaceManager.dip2px(con,210);
        }

        public Builder setListener(seleinterface listener) {
            this.listener=listener;
            return this;
        }

        /**
         * Center and center-vertical switch the animation to SCALE before the base class applies
         * the gravity. Any other gravity, such as BOTTOM, keeps the animation already set.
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
