/*
 * Gives typed access to the RecyclerView of level_fragment and to the bindable viewModel, with
 * static factories that inflate the layout or bind to a view made from it. setViewModel is
 * abstract and implemented in LevelFragmentBindingImpl, while getViewModel returns the stored
 * value. All factories go through DataBindingUtil or ViewDataBinding.bind with
 * R.layout.level_fragment.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.levelList.LevelViewModel;

/**
 * Binding for level_fragment: the list of levels of one set, with the bindable viewModel.
 */
public abstract class LevelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLevels;

  @Bindable
  protected LevelViewModel mViewModel;

  protected LevelFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLevels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLevels = rvLevels;
  }

  /**
   * LevelFragmentBindingImpl only assigns the field here and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable LevelViewModel viewModel);

  @Nullable
  public LevelViewModel getViewModel() {
    // Null until setViewModel, or setVariable with BR.viewModel, has run.
    return mViewModel;
  }

  @NonNull
  public static LevelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component set as the process default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is also added to root.
    return (LevelFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.level_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LevelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a container.
    return (LevelFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.level_fragment, null, false, component);
  }

  public static LevelFragmentBinding bind(@NonNull View view) {
    // For a view inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LevelFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the level_fragment layout.
    return (LevelFragmentBinding)bind(component, view, R.layout.level_fragment);
  }
}
