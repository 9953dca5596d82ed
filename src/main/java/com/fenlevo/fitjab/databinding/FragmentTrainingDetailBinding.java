/*
 * Holds typed references to the views of the training detail layout and to the
 * TrainingDetailFragment bound to it. Among them is the binding of an included sharing layout,
 * which is held as an object rather than as a single view. Static inflate and bind overloads all
 * end in DataBindingUtil for R.layout.fragment_training_detail; those without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view and registers the
 * sharing binding as contained, so this binding can drive the child's rebinds and lifecycle. setMe
 * is left to FragmentTrainingDetailBindingImpl.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.progress.TrainingDetailFragment;

/**
 * Abstract because setMe is implemented by the subclass; all view fields are final and set once in
 * the constructor.
 */
public abstract class FragmentTrainingDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTime;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout horizontalInfo;

  @NonNull
  public final ImageView icDuration;

  @NonNull
  public final ImageView icIntensity;

  @NonNull
  public final ImageView icLevel;

  @NonNull
  public final SimpleDraweeView imgFinishedLevel;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelIntensity;

  @NonNull
  public final TextView labelLevel;

  @NonNull
  public final TextView level;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFinishedExercises;

  @NonNull
  public final TextView set;

  /**
   * A nested binding rather than a view, so the sharing views are reached through its own fields
   * or its getRoot().
   */
  @NonNull
  public final ViewSharingBinding sharing;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvWorkoutDuration;

  @NonNull
  public final TextView tvWorkoutIntensity;

  @NonNull
  public final TextView tvWorkoutLevel;

  @Bindable
  protected TrainingDetailFragment mMe;

  /**
   * Views arrive in field order; the subclass passes 1 for _localFieldCount, that single local
   * field being sharing.
   */
  protected FragmentTrainingDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dateTime, View divider, ConstraintLayout horizontalInfo,
      ImageView icDuration, ImageView icIntensity, ImageView icLevel,
      SimpleDraweeView imgFinishedLevel, TextView labelDuration, TextView labelIntensity,
      TextView labelLevel, TextView level, ProgressBar progressBar,
      RecyclerView rvFinishedExercises, TextView set, ViewSharingBinding sharing,
      TextView tvShowMore, TextView tvWorkoutDuration, TextView tvWorkoutIntensity,
      TextView tvWorkoutLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTime = dateTime;
    this.divider = divider;
    this.horizontalInfo = horizontalInfo;
    this.icDuration = icDuration;
    this.icIntensity = icIntensity;
    this.icLevel = icLevel;
    this.imgFinishedLevel = imgFinishedLevel;
    this.labelDuration = labelDuration;
    this.labelIntensity = labelIntensity;
    this.labelLevel = labelLevel;
    this.level = level;
    this.progressBar = progressBar;
    this.rvFinishedExercises = rvFinishedExercises;
    this.set = set;
    this.sharing = sharing;
    // Must follow the assignment above, because it registers this.sharing, which is still null
    // before that line.
    setContainedBinding(this.sharing);
    this.tvShowMore = tvShowMore;
    this.tvWorkoutDuration = tvWorkoutDuration;
    this.tvWorkoutIntensity = tvWorkoutIntensity;
    this.tvWorkoutLevel = tvWorkoutLevel;
  }

  /**
   * Implementations store the fragment and request a rebind; with null stored, the show-more click
   * does nothing.
   */
  public abstract void setMe(@Nullable TrainingDetailFragment me);

  @Nullable
  public TrainingDetailFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FragmentTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return (FragmentTrainingDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_training_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrainingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the inflated views stay detached and get no parent
    // layout params.
    return (FragmentTrainingDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_training_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree, which must come from R.layout.fragment_training_detail.
   */
  public static FragmentTrainingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTrainingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result to this type.
    return (FragmentTrainingDetailBinding)bind(component, view, R.layout.fragment_training_detail);
  }
}
