/*
 * Gives typed access to the head image and name text of the ktv_item_room_speaker layout, and
 * offers static factories to inflate it or attach to an existing view. The forms without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads,
 * which call ViewDataBinding.
 */
package com.hjq.singchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.singchina.R;

public abstract class KtvItemRoomSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the two views it is given; locating them in the tree is left to the subclass.
   */
  protected KtvItemRoomSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  @NonNull
  public static KtvItemRoomSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvItemRoomSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<KtvItemRoomSpeakerBinding>inflateInternal(inflater, R.layout.ktv_item_room_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static KtvItemRoomSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvItemRoomSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and takes no parent layout parameters.
    return ViewDataBinding.<KtvItemRoomSpeakerBinding>inflateInternal(inflater, R.layout.ktv_item_room_speaker, null, false, component);
  }

  @NonNull
  public static KtvItemRoomSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvItemRoomSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of ktv_item_room_speaker; a missing or different layout tag makes
    // the lookup throw.
    return (KtvItemRoomSpeakerBinding)bind(component, view, R.layout.ktv_item_room_speaker);
  }
}
