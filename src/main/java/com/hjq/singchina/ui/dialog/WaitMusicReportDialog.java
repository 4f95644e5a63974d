/*
 * Builds a non-cancelable waiting dialog on top of BaseDialog.Builder. It holds a message text, an
 * image that plays the mr_loading drawable through Glide, and a button whose taps go to the
 * ClickHomeBtn callback given to the builder. The outer class only groups the callback interface
 * and the Builder.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;

public final class WaitMusicReportDialog {

    /**
     * Host callback that runs when the button in the dialog is tapped.
     */
    public interface ClickHomeBtn {
        void homebtnClick();
    }

    public static final class Builder extends BaseDialog.Builder<WaitMusicReportDialog.Builder> {

        private final TextView mMessageView;
        private ImageView wait;
        private TextView gohome;

        public Builder(Context context, ClickHomeBtn clickHomeBtn) {
            super(context);
            setContentView(R.layout.dialog_waitemr);
            setAnimStyle(android.R.style.Animation_Toast);
            // Marks the dialog as not cancelable, which leaves closing it to the host, for example
            // from homebtnClick.
            setCancelable(false);
            mMessageView = findViewById(R.id.loading);
            wait = findViewById(R.id.wait);
            gohome = findViewById(R.id.gohome);
            gohome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the callback captured from the constructor. A null clickHomeBtn only
                    // surfaces here, on the first tap.
                    clickHomeBtn.homebtnClick();
                }
            });


            // Loads the drawable resource into wait. Both listener methods return false, so Glide
            // still applies the loaded image or the failure to the view itself.
            Glide.with(getActivity())
                    .load(R.drawable.mr_loading)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                // Gif 加载完成
                            }

                            return false;
                        }
                    })
                    .into(wait);
        }

        /**
         * Sets the message text and returns the builder so calls can be chained.
         */
        public WaitMusicReportDialog.Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
