package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;

/**
 * Holder for a builder of the waiting dialog shown while a singing evaluation is scored: the
 * loading animation and a message.
 */
public final class WaitEvaReportDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait_eva_report);
            setAnimStyle(android.R.style.Animation_Toast);
            mMessageView = findViewById(R.id.loading);
            ImageView wait = findViewById(R.id.wait);
            Glide.with(context).load(R.drawable.mr_loading).into(wait);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
