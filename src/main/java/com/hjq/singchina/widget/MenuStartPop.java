/*
 * Builds a popup menu with three text entries, where each tap dismisses the popup and then reports
 * a fixed index, 0, 1 or 2, to the listener. The Builder wires these clicks in its constructor, so
 * setListener must be called before any entry is tapped.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BasePopupWindow;
import com.hjq.base.action.AnimAction;
import com.hjq.singchina.R;

public class MenuStartPop {
    /**
     * Receives the index of the tapped entry.
     */
    public interface seleinterface {
        public void selectItem(int type);
    }

    public final static class Builder extends BasePopupWindow.Builder<Builder> {
        private TextView pssp,bjsp,fqzb;
        private seleinterface listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.pop_menustart);
            pssp = findViewById(R.id.pssp);
            pssp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, then the listener is told that entry 0 was chosen;
                    // the other two entries follow the same order with 1 and 2.
                    dismiss();
                    listener.selectItem(0);
                }
            });
            bjsp = findViewById(R.id.bjsp);
            bjsp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(1);
                }
            });
            fqzb = findViewById(R.id.fqzb);
            fqzb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.selectItem(2);
                }
            });
        }

        public MenuStartPop.Builder setListener(MenuStartPop.seleinterface listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public MenuStartPop.Builder setGravity(int gravity) {
            // Centered popups get the scale animation; other gravities keep whatever animation
            // style was already set.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                setAnimStyle(AnimAction.SCALE);
            }
            return super.setGravity(gravity);
        }
    }
}
