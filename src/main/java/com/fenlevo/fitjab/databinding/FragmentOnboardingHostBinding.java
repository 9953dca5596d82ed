/*
 * Exposes the views of the fragment_onboarding_host layout as public final fields: the ViewPager2
 * that pages the slides, three indicator images and the log-in and sign-in buttons. It also
 * provides factories that inflate that layout or attach to an existing root. Each inflate overload
 * reaches DataBindingUtil.inflate with R.layout.fragment_onboarding_host. The component-less
 * overloads substitute DataBindingUtil.getDefaultComponent(). The result is cast to this abstract
 * type, so the layout has to resolve to a subclass of it. Exactly three indicator fields exist, so
 * a pager with a different page count has no matching indicator views here.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlevo.fitjab.R;

/**
 * Holder for fragment_onboarding_host with no bound variables: the slide pager, one indicator
 * per slide and the sign-up and log-in buttons.
 */
public abstract class FragmentOnboardingHostBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView introIndicator0;

  @NonNull
  public final ImageView introIndicator1;

  @NonNull
  public final ImageView introIndicator2;

  @NonNull
  public final ViewPager2 viewPagerOnboarding;

  /**
   * Receives the six views after the subclass has located them. The superclass takes
   * _localFieldCount to size its observable-field slots.
   */
  protected FragmentOnboardingHostBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, Button btnSignIn, ImageView introIndicator0,
      ImageView introIndicator1, ImageView introIndicator2, ViewPager2 viewPagerOnboarding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSignIn = btnSignIn;
    this.introIndicator0 = introIndicator0;
    this.introIndicator1 = introIndicator1;
    this.introIndicator2 = introIndicator2;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @NonNull
  public static FragmentOnboardingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added under root. With a non-null root and false,
    // root only provides layout parameters.
    return (FragmentOnboardingHostBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_host, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return (FragmentOnboardingHostBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_host, null, false, component);
  }

  public static FragmentOnboardingHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOnboardingHostBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_onboarding_host layout.
    return (FragmentOnboardingHostBinding)bind(component, view, R.layout.fragment_onboarding_host);
  }
}
