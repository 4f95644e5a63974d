package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;

/**
 *    desc   : 消息对话框: a message under the title of a UIDialog, with cancel and confirm buttons
 */
public final class MessageDialog {

    public static final class Builder extends UIDialog.Builder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.message_dialog);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /** Text size in scaled pixels. */
        public Builder setMessageSize(int sp) {
            mMessageView.setTextSize(sp);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /** Closes the dialog (unless auto-dismiss is off), then tells the listener which button. */
        @Override
        public void onClick(View v) {
            autoDismiss();
            if (mListener == null) {
                return;
            }
            if (v.getId() == R.id.tv_ui_confirm) {
                mListener.onConfirm(getDialog());
            } else if (v.getId() == R.id.tv_ui_cancel) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /** 点击确定时回调 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消时回调 */
        default void onCancel(BaseDialog dialog) {}
    }
}
