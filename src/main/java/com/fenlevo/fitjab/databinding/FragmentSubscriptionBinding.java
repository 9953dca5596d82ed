/*
 * Holds typed references to the views of the subscription layout and to the SubscriptionFragment
 * they are bound to, and offers static factories that inflate or bind that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their sibling. Every path then
 * ends in a cast of what DataBindingUtil returns for R.layout.fragment_subscription.
 * FragmentSubscriptionBindingImpl supplies the views through the constructor and implements setMe,
 * and clicks reach the fragment only after setMe has stored it.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.subscription.SubscriptionFragment;

/**
 * Abstract because setMe is left to the subclass; every view field is final and assigned once in
 * the constructor, so it refers to the same view for the binding's lifetime.
 */
public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRestoreSubs;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final SimpleDraweeView imagePricingTop;

  @NonNull
  public final TextView privacyText;

  /**
   * subs1 to subs3 are typed only as View, so callers get click and visibility handling but need a
   * cast for any widget-specific API.
   */
  @NonNull
  public final View subs1;

  @NonNull
  public final View subs2;

  @NonNull
  public final View subs3;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFreeTrial;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected SubscriptionFragment mMe;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields it
   * tracks; the subclass passes 0 here.
   */
  protected FragmentSubscriptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnRestoreSubs, ImageButton imageButton, SimpleDraweeView imagePricingTop,
      TextView privacyText, View subs1, View subs2, View subs3, TextView termsText,
      TextView textViewDescription, TextView textViewFreeTrial, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestoreSubs = btnRestoreSubs;
    this.imageButton = imageButton;
    this.imagePricingTop = imagePricingTop;
    this.privacyText = privacyText;
    this.subs1 = subs1;
    this.subs2 = subs2;
    this.subs3 = subs3;
    this.termsText = termsText;
    this.textViewDescription = textViewDescription;
    this.textViewFreeTrial = textViewFreeTrial;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations store the fragment, mark it dirty and request a rebind; with null stored,
   * every click handler does nothing.
   */
  public abstract void setMe(@Nullable SubscriptionFragment me);

  @Nullable
  public SubscriptionFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return (FragmentSubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the views get no parent layout params and
    // stay detached until the caller adds the root.
    return (FragmentSubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of inflating a new one; the view must come from
   * R.layout.fragment_subscription.
   */
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Goes through ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
