/*
 * Watches a set of text fields and keeps one main view enabled only while all of them are
 * non-empty and the optional listener agrees. The Builder collects the views, the main view and
 * the listener. build() hands them to the constructor, which registers the helper as TextWatcher
 * on each field and works out the first state. After that, every edit ends in afterTextChanged,
 * which reruns notifyChanged.
 */
package com.hjq.singchina.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (a submit button) only while every watched input holds text and the
 * screen's own rule, if set, agrees. Built as with(activity).addView(...).setMain(...)
 * .setListener(...).build().
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews;
    private final View mMainView;
    private final OnInputListener mListener;

    private InputTextHelper(Builder builder) {
        mViews = builder.mViews;
        mMainView = builder.mMainView;
        mListener = builder.mListener;
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Checked once at build time so the button matches any text already in the fields, before
        // the first edit.
        notifyChanged();
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /** Re-checks the inputs and sets the main view's enabled state. */
    public void notifyChanged() {
        if (mMainView == null) {
            return;
        }
        boolean enabled = true;
        for (TextView view : mViews) {
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        // The listener is asked only after every field has text, so its rule never sees an empty
        // field. With no fields added, the listener alone decides.
        if (enabled && mListener != null) {
            enabled = mListener.onInputChange(this);
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires after each edit of any watched field. A view added twice is watched twice and
        // is checked twice per edit.
        notifyChanged();
    }

    /** The screen's extra rule; true enables the main view. */
    public interface OnInputListener {
        boolean onInputChange(InputTextHelper helper);
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;
        private OnInputListener mListener;

        private Builder() {
        }

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder setListener(OnInputListener listener) {
            mListener = listener;
            return this;
        }

        public InputTextHelper build() {
            return new InputTextHelper(this);
        }
    }
}
