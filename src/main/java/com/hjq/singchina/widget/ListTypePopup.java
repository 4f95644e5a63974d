/*
 * Builds a popup of eight tappable text views, each of which closes the popup and reports a fixed
 * integer code to a caller-supplied callback. The caller creates the Builder and registers the
 * callback with setListener before any tap can arrive, because every handler calls it directly.
 * getHei gives a fixed height converted to pixels, and choosing a centered gravity also switches
 * the popup's animation to scaling.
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

public class ListTypePopup {

    /**
     * Callback that receives the code of the tapped entry; codes run from 0 to 7, and each one
     * belongs to exactly one text view below.
     */
    public interface seleinterface {
        void selectItem(int position);
    }

    /**
     * The self-typed generic parameter lets the inherited chained setters return this Builder
     * rather than the base builder type.
     */
    public static final class Builder extends BasePopupWindow.Builder<com.hjq.singchina.widget.ListTypePopup.Builder> {
        /**
         * Context kept only for the pixel conversion in getHei.
         */
        private Context con;
        private seleinterface listener;
        private TextView ks ,jm ,dy ,all ,wb ,gq ,sp ,wz;

        public Builder(Context context) {
            super(context);
            con = context;
            // The content view must be set before any findViewById call, since each lookup
            // searches this layout.
            setContentView(R.layout.pop_choosetype);
            ks = findViewById(R.id.ks);
            ks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler dismisses first and then calls the listener, so the callback
                    // runs while the popup is already closing; codes do not follow declaration
                    // order, e.g. this entry sends 7 while all sends 0.
                    dismiss();
                    listener.selectItem(7);
                }
            });

            jm = findViewById(R.id.jm);
            jm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(6);
                }
            });

            dy = findViewById(R.id.dy);
            dy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(5);
                }
            });


            // all reports 0; wb, gq, sp and wz report 1 to 4 in that order, while dy, jm and ks
            // above report 5, 6 and 7.
            all = findViewById(R.id.all);
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(0);
                }
            });


            wb = findViewById(R.id.wb);
            wb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(1);
                }
            });

            gq = findViewById(R.id.gq);
            gq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(2);
                }
            });


            sp = findViewById(R.id.sp);
            sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(3);
                }
            });

            wz = findViewById(R.id.wz);
            wz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(4);
                }
            });


        }

        /**
         * Evaluates 30*7 = 210 dp and converts it to pixels with FaceManager.dip2px for the stored
         * context.
         */
        public int getHei(){
            return FaceManager.dip2px(con,30*7);
        }

        /**
         * Stores the single callback used by every entry; a later call replaces the earlier one,
         * and the builder is returned for chaining.
         */
        public Builder setListener(seleinterface listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Only CENTER_VERTICAL and CENTER force the scale animation; any other gravity leaves
            // the current animation style as it was, and the gravity is always passed on to the
            // base builder.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // 设置默认动画为缩放动画
                setAnimStyle(AnimAction.SCALE);
            }
            return super.setGravity(gravity);
        }

    }
}
