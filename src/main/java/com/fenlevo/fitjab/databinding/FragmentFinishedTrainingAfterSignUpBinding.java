/*
 * Declares the typed view holder for the finished-training screen shown after sign-up. It holds
 * public final references to the layout's views, the nested binding of the included sharing
 * layout, and two bindable variables, me and viewModel. The static inflate and bind methods all
 * end in DataBindingUtil or ViewDataBinding, which build the concrete subclass, and that subclass
 * passes the views it finds to the constructor here. Callers set me and viewModel through the
 * abstract setters, which the subclass turns into dirty flags and a scheduled rebind.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel;

/**
 * Binding for the fragment_finished_training_after_sign_up layout: the level image, the
 * congratulation, the workout stats and exercises, the share and progress buttons, and the
 * hidden sharing layout drawn into the shared image, with the bindable me and viewModel.
 */
public abstract class FragmentFinishedTrainingAfterSignUpBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final Button btnProgress;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final SimpleDraweeView imgFinishedLevel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFinishedExercises;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewSharingBinding sharing;

  @NonNull
  public final TextView tvCongratulat;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvWorkoutDuration;

  @NonNull
  public final TextView tvWorkoutIntensity;

  @NonNull
  public final TextView tvWorkoutLevel;

  @Bindable
  protected FinishedTrainingAfterSignUpFragment mMe;

  @Bindable
  protected FinishedTrainingViewModel mViewModel;

  /**
   * Stores views that the subclass has already taken from the inflated hierarchy. _localFieldCount
   * is how many observable slots the binding watches, and the subclass passes 2 (sharing and
   * isLoading).
   */
  protected FragmentFinishedTrainingAfterSignUpBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, FrameLayout btnClose, Button btnProgress, Button btnShare,
      SimpleDraweeView imgFinishedLevel, ProgressBar progressBar, RecyclerView rvFinishedExercises,
      NestedScrollView scrollView, ViewSharingBinding sharing, TextView tvCongratulat,
      TextView tvMessage, TextView tvShowMore, TextView tvWorkoutDuration,
      TextView tvWorkoutIntensity, TextView tvWorkoutLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnProgress = btnProgress;
    this.btnShare = btnShare;
    this.imgFinishedLevel = imgFinishedLevel;
    this.progressBar = progressBar;
    this.rvFinishedExercises = rvFinishedExercises;
    this.scrollView = scrollView;
    this.sharing = sharing;
    // The included layout rebinds through this binding.
    setContainedBinding(this.sharing);
    this.tvCongratulat = tvCongratulat;
    this.tvMessage = tvMessage;
    this.tvShowMore = tvShowMore;
    this.tvWorkoutDuration = tvWorkoutDuration;
    this.tvWorkoutIntensity = tvWorkoutIntensity;
    this.tvWorkoutLevel = tvWorkoutLevel;
  }

  /**
   * Implemented by the subclass, which stores the value in mMe, notifies BR.me observers and
   * requests a rebind. The click handlers read mMe only when a click happens.
   */
  public abstract void setMe(@Nullable FinishedTrainingAfterSignUpFragment me);

  /**
   * Returns the last value given to setMe, or null before any call.
   */
  @Nullable
  public FinishedTrainingAfterSignUpFragment getMe() {
    return mMe;
  }

  /**
   * Implemented by the subclass. A new value makes the next rebind re-read isLoading, re-register
   * for its changes and reset the progress bar.
   */
  public abstract void setViewModel(@Nullable FinishedTrainingViewModel viewModel);

  @Nullable
  public FinishedTrainingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default DataBindingComponent. When attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentFinishedTrainingAfterSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishedTrainingAfterSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentFinishedTrainingAfterSignUpBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_finished_training_after_sign_up, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is returned unattached and no parent's layout parameters
   * are applied.
   */
  @NonNull
  public static FragmentFinishedTrainingAfterSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishedTrainingAfterSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentFinishedTrainingAfterSignUpBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_finished_training_after_sign_up, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentFinishedTrainingAfterSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFinishedTrainingAfterSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_finished_training_after_sign_up layout.
    return (FragmentFinishedTrainingAfterSignUpBinding)bind(component, view, R.layout.fragment_finished_training_after_sign_up);
  }
}
