/*
 * Declares typed fields for the fourteen views of fragment_view_pager, plus static factories that
 * either inflate that layout or bind to a view built from it. The protected constructor only
 * stores the views that its subclass found. Its parameters are in alphabetical field order, and
 * the subclass follows that order when casting slots. No variable is declared, so apart from the
 * factories the class is a plain holder.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import com.fenlevo.fitjab.R;

/**
 * Holder for one exercise page (fragment_view_pager) with no bound variables: the looping
 * animation, the rest progress bar, title and timer, the arrows, the next-exercise preview and
 * the complete button. The root is mainViewHolder, which takes the taps that skip an exercise.
 */
public abstract class FragmentViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView imgLeftArrow;

  /**
   * A Fresco view, so Fresco must be initialized before this layout is inflated, or inflation
   * fails.
   */
  @NonNull
  public final SimpleDraweeView imgNextExercise;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final FrameLayout mainViewHolder;

  @NonNull
  public final ProgressBar timoutProgressbar;

  @NonNull
  public final TextView tvExerciseTimer;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvLastExercise;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextExerciseTitle;

  @NonNull
  public final ConstraintLayout videoConstraintLayout;

  /**
   * An ExoPlayer view that shows nothing until a player is attached to it with setPlayer.
   */
  @NonNull
  public final PlayerView videoPlayer;

  /**
   * The parameters run alphabetically from bottomView to videoPlayer; mainViewHolder sits among
   * them even though it is the root.
   */
  protected FragmentViewPagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, Button btnComplete, ImageView imgLeftArrow,
      SimpleDraweeView imgNextExercise, ImageView imgRightArrow, FrameLayout mainViewHolder,
      ProgressBar timoutProgressbar, TextView tvExerciseTimer, TextView tvExerciseTitle,
      TextView tvLastExercise, TextView tvNext, TextView tvNextExerciseTitle,
      ConstraintLayout videoConstraintLayout, PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnComplete = btnComplete;
    this.imgLeftArrow = imgLeftArrow;
    this.imgNextExercise = imgNextExercise;
    this.imgRightArrow = imgRightArrow;
    this.mainViewHolder = mainViewHolder;
    this.timoutProgressbar = timoutProgressbar;
    this.tvExerciseTimer = tvExerciseTimer;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvLastExercise = tvLastExercise;
    this.tvNext = tvNext;
    this.tvNextExerciseTitle = tvNextExerciseTitle;
    this.videoConstraintLayout = videoConstraintLayout;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component set as the process default with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // fragment_view_pager; with attachToRoot true the inflated view is added to root.
    return (FragmentViewPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a container.
    return (FragmentViewPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, null, false, component);
  }

  public static FragmentViewPagerBinding bind(@NonNull View view) {
    // For a view inflated by other means; the default component is filled in as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewPagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_view_pager layout.
    return (FragmentViewPagerBinding)bind(component, view, R.layout.fragment_view_pager);
  }
}
