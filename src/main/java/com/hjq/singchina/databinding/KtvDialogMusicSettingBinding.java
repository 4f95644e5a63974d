/*
 * Gives typed access to the four id-bearing views of the ktv_dialog_music_setting layout: an
 * effect spinner, two range seek bars and a switch button. Static factories either inflate the
 * layout or attach to an existing view. The forms without a component argument supply
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding.
 */
package com.hjq.singchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.singchina.R;
import com.hjq.widget.view.SwitchButton;
import com.jaygoo.widget.RangeSeekBar;

public abstract class KtvDialogMusicSettingBinding extends ViewDataBinding {
  @NonNull
  public final Spinner ctrlEffect;

  @NonNull
  public final RangeSeekBar sbVol1;

  @NonNull
  public final RangeSeekBar sbVol2;

  @NonNull
  public final SwitchButton switchEar;

  /**
   * Only stores the views handed in; the subclass decides which located view goes to each field.
   */
  protected KtvDialogMusicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner ctrlEffect, RangeSeekBar sbVol1, RangeSeekBar sbVol2, SwitchButton switchEar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctrlEffect = ctrlEffect;
    this.sbVol1 = sbVol1;
    this.sbVol2 = sbVol2;
    this.switchEar = switchEar;
  }

  @NonNull
  public static KtvDialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvDialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KtvDialogMusicSettingBinding>inflateInternal(inflater, R.layout.ktv_dialog_music_setting, root, attachToRoot, component);
  }

  @NonNull
  public static KtvDialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvDialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<KtvDialogMusicSettingBinding>inflateInternal(inflater, R.layout.ktv_dialog_music_setting, null, false, component);
  }

  @NonNull
  public static KtvDialogMusicSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvDialogMusicSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is a ktv_dialog_music_setting root; a missing or different
    // layout tag makes the lookup throw.
    return (KtvDialogMusicSettingBinding)bind(component, view, R.layout.ktv_dialog_music_setting);
  }
}
