/*
 * Declares the special-offer layout binding: its nine view fields, the bindable `me` fragment
 * variable, and static ways to obtain an instance. The inflate overloads inflate
 * R.layout.fragment_special_offer, and the bind overloads attach to a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass
 * implements setMe.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment;

public abstract class FragmentSpecialOfferBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final SimpleDraweeView imageViewBanner;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final View subs1;

  @NonNull
  public final View subs2;

  @NonNull
  public final View subs3;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView textViewPercent;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Written by the subclass's setMe. getMe returns the last value set, or null before any.
   */
  @Bindable
  protected SpecialOfferFragment mMe;

  protected FragmentSpecialOfferBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, SimpleDraweeView imageViewBanner, TextView privacyText, View subs1,
      View subs2, View subs3, TextView termsText, TextView textViewPercent, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.imageViewBanner = imageViewBanner;
    this.privacyText = privacyText;
    this.subs1 = subs1;
    this.subs2 = subs2;
    this.subs3 = subs3;
    this.termsText = termsText;
    this.textViewPercent = textViewPercent;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setMe(@Nullable SpecialOfferFragment me);

  @Nullable
  public SpecialOfferFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentSpecialOfferBinding)DataBindingUtil.<FragmentSpecialOfferBinding>inflate(inflater, R.layout.fragment_special_offer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (FragmentSpecialOfferBinding)DataBindingUtil.<FragmentSpecialOfferBinding>inflate(inflater, R.layout.fragment_special_offer, null, false, component);
  }

  public static FragmentSpecialOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSpecialOfferBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the result of the library's bind for this layout id to this binding type.
    return (FragmentSpecialOfferBinding)bind(component, view, R.layout.fragment_special_offer);
  }
}
