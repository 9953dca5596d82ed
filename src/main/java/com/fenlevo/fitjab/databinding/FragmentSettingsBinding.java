/*
 * Exposes the views of the fragment_settings layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already built from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.fragment_settings; the shorter
 * ones only fill in the default component or a null parent first. FragmentSettingsBindingImpl
 * finds the views and passes them to the protected constructor, which only stores them.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;

/**
 * Holder for fragment_settings with no bound variables: the rows of the settings screen and
 * the language and version labels.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonChangePass;

  @NonNull
  public final LinearLayout buttonEditProfile;

  @NonNull
  public final LinearLayout buttonLanguage;

  @NonNull
  public final TextView textViewLanguage;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final LinearLayout viewPrivacy;

  @NonNull
  public final LinearLayout viewShare;

  @NonNull
  public final LinearLayout viewTos;

  /**
   * The parameters run in alphabetical field order, so the subclass must cast its slots to match
   * this order, not the order of the views in the layout. _localFieldCount goes to ViewDataBinding
   * as the number of observable slots to watch.
   */
  protected FragmentSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonChangePass, LinearLayout buttonEditProfile,
      LinearLayout buttonLanguage, TextView textViewLanguage, TextView textViewVersion,
      LinearLayout viewPrivacy, LinearLayout viewShare, LinearLayout viewTos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangePass = buttonChangePass;
    this.buttonEditProfile = buttonEditProfile;
    this.buttonLanguage = buttonLanguage;
    this.textViewLanguage = textViewLanguage;
    this.textViewVersion = textViewVersion;
    this.viewPrivacy = viewPrivacy;
    this.viewShare = viewShare;
    this.viewTos = viewTos;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever component was set as the process default through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout
    // id; with attachToRoot true the new view is also added to root.
    return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a container.
    return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // For a view inflated by other means; the default component is filled in as in the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_settings layout.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
