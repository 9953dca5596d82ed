/*
 * Exposes the fragment_change_password views as typed final fields and holds a bindable
 * ProfileViewModel for the concrete subclass to evaluate against. Callers get it through the
 * static inflate or bind methods, which give DataBindingUtil the layout id. DataBindingUtil builds
 * the subclass, locates the views and passes them to the protected constructor. After that, the
 * subclass's setViewModel drives the screen: it stores the model in mViewModel and triggers a
 * binding pass.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.profile.ProfileViewModel;

/**
 * Binding for the fragment_change_password layout: the new and repeated password fields with
 * their wrappers and the progress bar, with the bindable viewModel.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout newPasswordWrapper;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout repeatNewPasswordWrapper;

  @NonNull
  public final TextInputEditText tvNewPassword;

  @NonNull
  public final TextInputEditText tvRepeatNewPassword;

  /**
   * Set only by the subclass's setViewModel; while null, the subclass treats every watched field
   * as absent.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * _localFieldCount tells the parent how many observable fields the subclass may register; views
   * come in already located.
   */
  protected FragmentChangePasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout newPasswordWrapper, ProgressBar progressBar,
      TextInputLayout repeatNewPasswordWrapper, TextInputEditText tvNewPassword,
      TextInputEditText tvRepeatNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPasswordWrapper = newPasswordWrapper;
    this.progressBar = progressBar;
    this.repeatNewPasswordWrapper = repeatNewPasswordWrapper;
    this.tvNewPassword = tvNewPassword;
    this.tvRepeatNewPassword = tvRepeatNewPassword;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty so the views update.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil picks the subclass from fragment_change_password.
    return (FragmentChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * No parent: the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_change_password layout.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
