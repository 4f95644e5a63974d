/*
 * Gives typed access to the views of the ktv_activity_room layout, together with static factories
 * that inflate that layout or attach to an already inflated view. Each factory without a component
 * argument passes DataBindingUtil's default component to its deprecated overload. That overload
 * hands the layout id to ViewDataBinding, so the concrete binding is picked from the root view's
 * tag. The constructor only stores the views it receives, leaving a subclass to decide which found
 * view fills which field.
 */
package com.hjq.singchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;

public abstract class KtvActivityRoomBinding extends ViewDataBinding {
  @NonNull
  public final Guideline g1;

  @NonNull
  public final Guideline g2;

  @NonNull
  public final ImageView ivBackgroundPicture;

  @NonNull
  public final ImageView ivChorus;

  @NonNull
  public final ImageView ivLeave;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final LinearLayout llChooseSong;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvSpeakers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoOnSeat;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the eleven views arrive already
   * located and are only assigned here.
   */
  protected KtvActivityRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline g1, Guideline g2, ImageView ivBackgroundPicture, ImageView ivChorus,
      ImageView ivLeave, ImageView ivMic, LinearLayout llChooseSong, ConstraintLayout root,
      RecyclerView rvSpeakers, TextView tvName, TextView tvNoOnSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.g1 = g1;
    this.g2 = g2;
    this.ivBackgroundPicture = ivBackgroundPicture;
    this.ivChorus = ivChorus;
    this.ivLeave = ivLeave;
    this.ivMic = ivMic;
    this.llChooseSong = llChooseSong;
    this.root = root;
    this.rvSpeakers = rvSpeakers;
    this.tvName = tvName;
    this.tvNoOnSeat = tvNoOnSeat;
  }

  @NonNull
  public static KtvActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KtvActivityRoomBinding>inflateInternal(inflater, R.layout.ktv_activity_room, root, attachToRoot, component);
  }

  @NonNull
  public static KtvActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<KtvActivityRoomBinding>inflateInternal(inflater, R.layout.ktv_activity_room, null, false, component);
  }

  @NonNull
  public static KtvActivityRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtvActivityRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of ktv_activity_room; the lookup throws if the view has no
    // tag or its tag names a different layout.
    return (KtvActivityRoomBinding)bind(component, view, R.layout.ktv_activity_room);
  }
}
