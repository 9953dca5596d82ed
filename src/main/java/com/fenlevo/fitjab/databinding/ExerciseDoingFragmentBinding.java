/*
 * Exposes the exercise_doing_fragment view tree as six typed final fields, including the root
 * itself. Instances come from the static inflate and bind methods, which pass the layout id to
 * DataBindingUtil. DataBindingUtil creates the concrete subclass, which locates every view and
 * hands them to the protected constructor to store once. There are no bindable variables, so the
 * holder keeps no state beyond these references.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.customViews.CustomCircleView;
import com.fenlevo.fitjab.customViews.CustomProgressBar;
import com.fenlevo.fitjab.customViews.CustomViewPager;

/**
 * Holder for exercise_doing_fragment with no bound variables: the exercise pager, the overall
 * progress bar with its timeout markers, the total timer and the close button. The root is
 * parentConstraintLayout.
 */
public abstract class ExerciseDoingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final CustomCircleView circleTimeout;

  @NonNull
  public final CustomViewPager exerciseHolder;

  @NonNull
  public final CustomProgressBar mainExerciseProgress;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final TextView tvTimer;

  /**
   * The arguments arrive already located by the subclass; _localFieldCount counts the observable
   * fields it watches, none here.
   */
  protected ExerciseDoingFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnClose, CustomCircleView circleTimeout,
      CustomViewPager exerciseHolder, CustomProgressBar mainExerciseProgress,
      ConstraintLayout parentConstraintLayout, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.circleTimeout = circleTimeout;
    this.exerciseHolder = exerciseHolder;
    this.mainExerciseProgress = mainExerciseProgress;
    this.parentConstraintLayout = parentConstraintLayout;
    this.tvTimer = tvTimer;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ExerciseDoingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExerciseDoingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil maps exercise_doing_fragment to this binding's
    // subclass.
    return (ExerciseDoingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.exercise_doing_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and takes no layout params from a
   * container.
   */
  @NonNull
  public static ExerciseDoingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExerciseDoingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ExerciseDoingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.exercise_doing_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ExerciseDoingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExerciseDoingFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the exercise_doing_fragment layout.
    return (ExerciseDoingFragmentBinding)bind(component, view, R.layout.exercise_doing_fragment);
  }
}
