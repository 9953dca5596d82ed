/*
 * Declares typed handles for every view of the finished_training_fragment layout and the two
 * bindable variables, with static factories that inflate that layout or bind it to an existing
 * view. The overloads without a DataBindingComponent pass the default one. Each one casts the
 * result of DataBindingUtil or ViewDataBinding.bind to this type. A concrete subclass supplies
 * each view through the constructor and implements setMe and setViewModel. getMe and getViewModel
 * return whatever those setters stored, which may be null.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingFragment;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel;

public abstract class FinishedTrainingFragmentBinding extends ViewDataBinding {
  /**
   * Close control; the subclass sends its clicks to the fragment's navigateUp.
   */
  @NonNull
  public final FrameLayout btnClose;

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
  public final ImageView logo;

  /**
   * The subclass shows or hides this from the view model's loading flag.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFinishedExercises;

  /**
   * The subclass fills this from index 0 of the mapped views, which is the layout's root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCongratulat;

  @NonNull
  public final TextView tvMessage;

  /**
   * The subclass sends its clicks to the fragment's showMoreOrLess.
   */
  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvWorkoutDuration;

  @NonNull
  public final TextView tvWorkoutIntensity;

  @NonNull
  public final TextView tvWorkoutLevel;

  /**
   * Fragment that receives the click callbacks. While it is null, both clicks do nothing.
   */
  @Bindable
  protected FinishedTrainingFragment mMe;

  /**
   * Supplies the loading flag that decides the progress bar's visibility.
   */
  @Bindable
  protected FinishedTrainingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it passes 1, for the
   * loading flag. Each view argument is stored as given.
   */
  protected FinishedTrainingFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnClose, View divider, ConstraintLayout horizontalInfo,
      ImageView icDuration, ImageView icIntensity, ImageView icLevel,
      SimpleDraweeView imgFinishedLevel, TextView labelDuration, TextView labelIntensity,
      TextView labelLevel, ImageView logo, ProgressBar progressBar,
      RecyclerView rvFinishedExercises, NestedScrollView scrollView, TextView tvCongratulat,
      TextView tvMessage, TextView tvShowMore, TextView tvWorkoutDuration,
      TextView tvWorkoutIntensity, TextView tvWorkoutLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.divider = divider;
    this.horizontalInfo = horizontalInfo;
    this.icDuration = icDuration;
    this.icIntensity = icIntensity;
    this.icLevel = icLevel;
    this.imgFinishedLevel = imgFinishedLevel;
    this.labelDuration = labelDuration;
    this.labelIntensity = labelIntensity;
    this.labelLevel = labelLevel;
    this.logo = logo;
    this.progressBar = progressBar;
    this.rvFinishedExercises = rvFinishedExercises;
    this.scrollView = scrollView;
    this.tvCongratulat = tvCongratulat;
    this.tvMessage = tvMessage;
    this.tvShowMore = tvShowMore;
    this.tvWorkoutDuration = tvWorkoutDuration;
    this.tvWorkoutIntensity = tvWorkoutIntensity;
    this.tvWorkoutLevel = tvWorkoutLevel;
  }

  public abstract void setMe(@Nullable FinishedTrainingFragment me);

  @Nullable
  public FinishedTrainingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FinishedTrainingViewModel viewModel);

  @Nullable
  public FinishedTrainingFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FinishedTrainingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinishedTrainingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root. The cast assumes this layout's
    // binding class.
    return (FinishedTrainingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.finished_training_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FinishedTrainingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinishedTrainingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the view stays detached for the caller to add.
    return (FinishedTrainingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.finished_training_fragment, null, false, component);
  }

  public static FinishedTrainingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FinishedTrainingFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from this layout.
    return (FinishedTrainingFragmentBinding)bind(component, view, R.layout.finished_training_fragment);
  }
}
