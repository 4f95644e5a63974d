/*
 * Provides static factories that inflate the ktv_layout_lrc_active layout or attach to an already
 * inflated root, returning a binding that exposes no view fields. Overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * pass the layout id to ViewDataBinding.
 */
package com.hjq.singchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.singchina.R;

public abstract class KtvLayoutLrcActiveBinding extends ViewDataBinding {
  /**
   * No view in this layout is exposed, so the constructor only forwards its arguments to
   * ViewDataBinding.
   */
  protected KtvLayoutLrcActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KtvLayoutLrcActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KtvLayoutLrcActiveBinding>inflateInternal(inflater, R.layout.ktv_layout_lrc_active, root, attachToRoot, component);
  }

  @NonNull
  public static KtvLayoutLrcActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<KtvLayoutLrcActiveBinding>inflateInternal(inflater, R.layout.ktv_layout_lrc_active, null, false, component);
  }

  @NonNull
  public static KtvLayoutLrcActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the layout id and view tag select; the view should be the root of
    // ktv_layout_lrc_active.
    return (KtvLayoutLrcActiveBinding)bind(component, view, R.layout.ktv_layout_lrc_active);
  }
}
