/*
 * Declares the typed view fields for the view_sharing layout and the static entry points that
 * inflate or bind it through DataBindingUtil. Each field holds one view and is assigned once in
 * the constructor, with ViewSharingBindingImpl supplying the views. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(), and those without a
 * parent inflate the layout unattached.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;

public abstract class ViewSharingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fitjabLogo;

  @NonNull
  public final ConstraintLayout horizontalInfo;

  @NonNull
  public final ImageView icDuration;

  @NonNull
  public final ImageView icIntensity;

  @NonNull
  public final ImageView icLevel;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelIntensity;

  @NonNull
  public final TextView labelLevel;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvCompletedLevelTitle;

  @NonNull
  public final TextView tvWorkoutDuration;

  @NonNull
  public final TextView tvWorkoutIntensity;

  @NonNull
  public final TextView tvWorkoutLevel;

  @NonNull
  public final ConstraintLayout view;

  protected ViewSharingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView fitjabLogo, ConstraintLayout horizontalInfo,
      ImageView icDuration, ImageView icIntensity, ImageView icLevel, ImageView imgBackground,
      TextView labelDuration, TextView labelIntensity, TextView labelLevel,
      ConstraintLayout parentLayout, TextView tvCompletedLevelTitle, TextView tvWorkoutDuration,
      TextView tvWorkoutIntensity, TextView tvWorkoutLevel, ConstraintLayout view) {
    // _localFieldCount sizes the base class's table of observed fields, and ViewSharingBindingImpl
    // passes 0 because it watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.fitjabLogo = fitjabLogo;
    this.horizontalInfo = horizontalInfo;
    this.icDuration = icDuration;
    this.icIntensity = icIntensity;
    this.icLevel = icLevel;
    this.imgBackground = imgBackground;
    this.labelDuration = labelDuration;
    this.labelIntensity = labelIntensity;
    this.labelLevel = labelLevel;
    this.parentLayout = parentLayout;
    this.tvCompletedLevelTitle = tvCompletedLevelTitle;
    this.tvWorkoutDuration = tvWorkoutDuration;
    this.tvWorkoutIntensity = tvWorkoutIntensity;
    this.tvWorkoutLevel = tvWorkoutLevel;
    this.view = view;
  }

  @NonNull
  public static ViewSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class for R.layout.view_sharing.
    return (ViewSharingBinding)DataBindingUtil.inflate(inflater, R.layout.view_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates the layout unattached, so its root's layout
    // parameters are not resolved against any parent.
    return (ViewSharingBinding)DataBindingUtil.inflate(inflater, R.layout.view_sharing, null, false, component);
  }

  public static ViewSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSharingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view is expected to be the root of an inflated view_sharing hierarchy.
    return (ViewSharingBinding)bind(component, view, R.layout.view_sharing);
  }
}
