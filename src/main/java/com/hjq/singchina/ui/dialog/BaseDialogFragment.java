package com.hjq.singchina.ui.dialog;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's DialogFragments that are built from one layout; subclasses give its id and
 * inflate it (DataBindBaseDialog through data binding).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The dialog's layout. */
    @LayoutRes
    protected abstract int getLayoutId();
}
