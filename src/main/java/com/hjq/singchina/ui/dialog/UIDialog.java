/*
 * Provides a centred dialog builder with a title, a container for custom content, and cancel and
 * confirm buttons separated by a divider line, using the iOS animation style. Builder is generic
 * over its own subtype, so subclasses keep their type through chained setters. The constructor
 * looks up all views once and registers both buttons for clicks. autoDismiss closes the dialog
 * after a button action unless setAutoDismiss(false) was called.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.singchina.R;

/**
 *    desc   : 一个简单的通用对话框 [仿IOS],封装的BaseDialog [自定义风格]
 */
public final class UIDialog {

    /**
     * B is the concrete builder type; the unchecked (B) this casts let subclass setters chain
     * without losing their own methods.
     */
    public static class Builder<B extends Builder>
            extends BaseDialog.Builder<B> {

        private final ViewGroup mContainerLayout;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        /**
         * Defaults to true, so autoDismiss closes the dialog unless this is turned off.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_ui);
            setAnimStyle(AnimAction.IOS);
            setGravity(Gravity.CENTER);

            mContainerLayout = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mLineView = findViewById(R.id.v_ui_line);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            // Registers the cancel and confirm views for click handling in BaseDialog.Builder.
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
        }

        /**
         * 设置自定义布局
         */
        public B setCustomView(@LayoutRes int id) {
            // Inflates with the container as parent to get its layout params but with attachToRoot
            // false, so the view is added only once, by the overload below.
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false));
        }

        public B setCustomView(View view) {
            // Index 1 places the view after the container's first child; the container must
            // already have at least one child, or addView throws.
            mContainerLayout.addView(view, 1);
            return (B) this;
        }

        /**
         * 设置标题
         */
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            return (B) this;
        }

        public B setTitleSize(int sp){
            // TextView.setTextSize(float) reads the value as sp.
            mTitleView.setTextSize(sp);
            return (B) this;
        }

        /**
         * 设置取消文本
         */
        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            // The divider shows only when the cancel text is non-empty; null or empty text hides
            // it.
            mLineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        public B setCancelTextColor(@ColorInt int color) {
            mCancelView.setTextColor(color);
            return (B) this;
        }

        public B setCancelTextSize(int sp) {
            mCancelView.setTextSize(sp);
            return (B) this;
        }

        /**
         * 设置确定文本
         */
        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        public B setConfirmTextColor(@ColorInt int color) {
            mConfirmView.setTextColor(color);
            return (B) this;
        }

        public B setConfirmTextSize(int sp) {
            mConfirmView.setTextSize(sp);
            return (B) this;
        }

        /**
         * 点击按钮后是否自动关闭对话框
         */
        public B setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return (B) this;
        }

        /**
         * Does nothing when auto-dismiss is off, leaving it to the caller to close the dialog.
         */
        public void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }
    }
}
