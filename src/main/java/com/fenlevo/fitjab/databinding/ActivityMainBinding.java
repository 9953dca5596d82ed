/*
 * Gives typed access to the activity_main views and a bindable MainActivity named me, leaving the
 * binding logic to a concrete subclass. Callers get an instance through the static inflate or bind
 * methods, which pass the layout id to DataBindingUtil. DataBindingUtil builds the subclass that
 * matches the layout, locates the views and passes them to the protected constructor, which only
 * stores them. The view fields are final and set once, while me changes only through the
 * subclass's setMe and is read back by getMe.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.MainActivity;

/**
 * Binding for the activity_main layout: the bottom bar with its three tabs. The navigation host
 * is a fragment, found through R.id.section_set rather than through this binding.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomAppBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView tvNewsFeed;

  @NonNull
  public final TextView tvProfileFragment;

  /**
   * Written by the subclass's setMe; stays null until that is called.
   */
  @Bindable
  protected MainActivity mMe;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the view
   * arguments arrive already located.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomAppBar, FloatingActionButton fab,
      TextView tvNewsFeed, TextView tvProfileFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAppBar = bottomAppBar;
    this.fab = fab;
    this.tvNewsFeed = tvNewsFeed;
    this.tvProfileFragment = tvProfileFragment;
  }

  public abstract void setMe(@Nullable MainActivity me);

  @Nullable
  public MainActivity getMe() {
    return mMe;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because DataBindingUtil picks the binding class from the layout id, here
   * activity_main.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
