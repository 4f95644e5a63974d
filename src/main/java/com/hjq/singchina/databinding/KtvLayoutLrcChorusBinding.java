/*
 * Typed entry points for ktv_layout_lrc_chorus: every inflate and bind overload ends in
 * ViewDataBinding with this layout id and a component, and the binding the mapper builds for that
 * id is returned cast to this type. Overloads without a component pass DataBindingUtil's default
 * one, null unless the app set one.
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

/**
 * Binding for ktv_layout_lrc_chorus with no view fields. Only the root is reachable, through the
 * base class.
 */
public abstract class KtvLayoutLrcChorusBinding extends ViewDataBinding {
  protected KtvLayoutLrcChorusBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KtvLayoutLrcChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root, yet the binding still wraps the layout's
    // own root, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KtvLayoutLrcChorusBinding>inflateInternal(inflater, R.layout.ktv_layout_lrc_chorus, root, attachToRoot, component);
  }

  @NonNull
  public static KtvLayoutLrcChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater ignores the layout root's layout_* attributes; the view
    // gets default params when added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KtvLayoutLrcChorusBinding>inflateInternal(inflater, R.layout.ktv_layout_lrc_chorus, null, false, component);
  }

  @NonNull
  public static KtvLayoutLrcChorusBinding bind(@NonNull View view) {
    // view should be the root of an inflated ktv_layout_lrc_chorus for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvLayoutLrcChorusBinding bind(@NonNull View view, @Nullable Object component) {
    return (KtvLayoutLrcChorusBinding)bind(component, view, R.layout.ktv_layout_lrc_chorus);
  }
}
