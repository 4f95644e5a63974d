/*
 * Base dialog fragment that inflates its layout through data binding and keeps the binding for
 * subclasses, which supply the layout through getLayoutId and reach their views through
 * mDataBinding.
 */
package com.hjq.singchina.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DataBindBaseDialog<V extends ViewDataBinding> extends BaseDialogFragment {

    protected V mDataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mDataBinding.getRoot();
    }

}
