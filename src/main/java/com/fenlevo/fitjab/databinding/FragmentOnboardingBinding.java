/*
 * Exposes the background image, title and message views of the fragment_onboarding layout as
 * public final fields, and offers factories that either inflate that layout or attach to a root
 * view that already exists. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_onboarding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so callers only choose the parent and whether to attach
 * to it. The object DataBindingUtil returns is cast to this abstract type, so the layout has to
 * map to a subclass of it.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;

/**
 * Holder for one onboarding slide with no bound variables: background image, title and message.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * The subclass locates the three views before calling this constructor. The superclass uses
   * _localFieldCount to size the slots that observable fields register in.
   */
  protected FragmentOnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView bg, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated view is added to root. When root is non-null but
    // attachToRoot is false, root only supplies layout parameters.
    return (FragmentOnboardingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the view comes back detached and without layout
    // parameters taken from a parent.
    return (FragmentOnboardingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_onboarding layout.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
