/*
 * Exposes the views of the fragment_set layout and a bindable SetViewModel. The views are the
 * horizontal slider with its placeholder, the share banner with its close button, the
 * no-connection text and the set list inside a NestedScrollView. Static factories inflate
 * R.layout.fragment_set through DataBindingUtil, with the default component when none is given, or
 * bind to an existing root. The caller then passes the view model to setViewModel. Only the
 * visibility of tvNoInternet depends on the view model; the caller drives the other views itself.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.fenlevo.fitjab.ui.setList.SetViewModel;

/**
 * Binding for the fragment_set layout: the slider and its placeholder, the share banner, the
 * no-connection message and the list of sets, with the bindable viewModel.
 */
public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonCloseShareView;

  @NonNull
  public final RecyclerView recyclerViewSlider;

  @NonNull
  public final RecyclerView rvSets;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final LinearLayout viewShare;

  @NonNull
  public final FrameLayout viewSlider;

  @NonNull
  public final View viewSliderPlaceholder;

  /**
   * Replaced through setViewModel, which also moves the observation of its no-internet field. A
   * null value hides tvNoInternet.
   */
  @Bindable
  protected SetViewModel mViewModel;

  /**
   * Receives the eight views after the subclass has cast them from its slot array.
   * _localFieldCount tells the superclass how many observable slots to reserve.
   */
  protected FragmentSetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonCloseShareView, RecyclerView recyclerViewSlider,
      RecyclerView rvSets, NestedScrollView scrollView, TextView tvNoInternet,
      LinearLayout viewShare, FrameLayout viewSlider, View viewSliderPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCloseShareView = buttonCloseShareView;
    this.recyclerViewSlider = recyclerViewSlider;
    this.rvSets = rvSets;
    this.scrollView = scrollView;
    this.tvNoInternet = tvNoInternet;
    this.viewShare = viewShare;
    this.viewSlider = viewSlider;
    this.viewSliderPlaceholder = viewSliderPlaceholder;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies BR.viewModel and requests a
   * rebind, which re-reads the error field.
   */
  public abstract void setViewModel(@Nullable SetViewModel viewModel);

  @Nullable
  public SetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the view under root. A non-null root with false only provides layout
    // parameters.
    return (FragmentSetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached view with no parent-derived layout parameters.
    return (FragmentSetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_set, null, false, component);
  }

  public static FragmentSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_set layout.
    return (FragmentSetBinding)bind(component, view, R.layout.fragment_set);
  }
}
