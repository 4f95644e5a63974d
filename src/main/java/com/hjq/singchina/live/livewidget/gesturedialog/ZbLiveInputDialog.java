package com.hjq.singchina.live.livewidget.gesturedialog;

import android.content.Context;
import android.widget.CheckBox;

/**
 * The anchor's (and host's) chat input bar: LiveInputDialog plus a "置顶" box that sends the line
 * as the room's pinned message.
 */
public class ZbLiveInputDialog extends LiveInputDialog {

    /** Receives the text and whether it is to be pinned. */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tag);
    }

    private final CheckBox mTop;
    private OnTextSendListener mOnTextSendListener;

    public ZbLiveInputDialog(Context context, String hint) {
        super(context, hint);
        mTop = new CheckBox(context);
        mTop.setText("置顶");
        mBar.addView(mTop, 1);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    /** The pin box is cleared after each send. */
    @Override
    protected void onSend(String text) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text, mTop.isChecked());
        }
        mTop.setChecked(false);
    }
}
