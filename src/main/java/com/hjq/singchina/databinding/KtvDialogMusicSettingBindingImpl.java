/*
 * Concrete binding for ktv_dialog_music_setting. mapBindings collects the root LinearLayout and
 * the four id-bearing views into a five-slot array, and the private constructor casts each slot
 * into the matching field. The root is kept in a private field because the abstract base class
 * declares none for it. With no variables in the layout, executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.hjq.singchina.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hjq.singchina.R;

public class KtvDialogMusicSettingBindingImpl extends KtvDialogMusicSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root; for example, the view with
        // R.id.ctrlEffect goes to slot 4 and becomes ctrlEffect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switchEar, 1);
        sViewsWithIds.put(R.id.sbVol1, 2);
        sViewsWithIds.put(R.id.sbVol2, 3);
        sViewsWithIds.put(R.id.ctrlEffect, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public KtvDialogMusicSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KtvDialogMusicSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[4]
            , (com.jaygoo.widget.RangeSeekBar) bindings[2]
            , (com.jaygoo.widget.RangeSeekBar) bindings[3]
            , (com.hjq.widget.view.SwitchButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the mapper matched, then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
