/*
 * Declares typed handles for the views of the exercise_fragment layout and the two bindable
 * variables, and provides static factories that inflate that layout or bind it to an existing
 * view. Each overload without a DataBindingComponent passes the default one. Each one then
 * delegates to DataBindingUtil or ViewDataBinding.bind with R.layout.exercise_fragment and casts
 * the result to this type. The concrete subclass passes in the views through the constructor and
 * implements the setters. getMe and getViewModel return whatever those setters stored, which may
 * be null.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.exerciseList.ExerciseFragment;
import com.fenlevo.fitjab.ui.exerciseList.ExerciseViewModel;

public abstract class ExerciseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvExercises;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView titleExercisesPreview;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInventory;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final LinearLayout viewInfo;

  /**
   * Fragment that layout expressions read. The subclass uses it to enable the button and to handle
   * its clicks, so a null value leaves the button disabled and clicks ignored.
   */
  @Bindable
  protected ExerciseFragment mMe;

  @Bindable
  protected ExerciseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already resolved from the inflated hierarchy and are stored as given.
   */
  protected ExerciseFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollView, RecyclerView rvExercises, RecyclerView rvVideos,
      TextView titleExercisesPreview, TextView tvDuration, TextView tvInventory, TextView tvLevel,
      TextView tvLevelDesc, LinearLayout viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.rvExercises = rvExercises;
    this.rvVideos = rvVideos;
    this.titleExercisesPreview = titleExercisesPreview;
    this.tvDuration = tvDuration;
    this.tvInventory = tvInventory;
    this.tvLevel = tvLevel;
    this.tvLevelDesc = tvLevelDesc;
    this.viewInfo = viewInfo;
  }

  public abstract void setMe(@Nullable ExerciseFragment me);

  @Nullable
  public ExerciseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ExerciseViewModel viewModel);

  @Nullable
  public ExerciseFragment getMe() {
    return mMe;
  }

  @NonNull
  public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the layout's binding class is this type. With attachToRoot true,
    // the inflated view is added to root.
    return (ExerciseFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.exercise_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflated view stays detached for the caller to place.
    return (ExerciseFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.exercise_fragment, null, false, component);
  }

  public static ExerciseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExerciseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from this layout. The cast relies on that view
    // carrying this layout.
    return (ExerciseFragmentBinding)bind(component, view, R.layout.exercise_fragment);
  }
}
