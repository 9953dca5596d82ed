/*
 * Wraps a countdown_fragment view tree so callers reach its three views as typed final fields. The
 * static inflate and bind methods pass the layout id to DataBindingUtil, which creates the
 * matching subclass. That subclass finds the views and hands them to the protected constructor,
 * which stores them once.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import com.fenlevo.fitjab.R;

/**
 * Holder for countdown_fragment with no bound variables: typed references to the background
 * image, the level title and the countdown number.
 */
public abstract class CountdownFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views come in
   * already located.
   */
  protected CountdownFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imageView, TextView tvCountdown, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static CountdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil chooses the binding class from the layout id, so the cast to this type holds
    // for countdown_fragment.
    return (CountdownFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.countdown_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CountdownFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the root is neither attached nor given layout params from a container.
    return (CountdownFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.countdown_fragment, null, false, component);
  }

  public static CountdownFragmentBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CountdownFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the countdown_fragment layout.
    return (CountdownFragmentBinding)bind(component, view, R.layout.countdown_fragment);
  }
}
