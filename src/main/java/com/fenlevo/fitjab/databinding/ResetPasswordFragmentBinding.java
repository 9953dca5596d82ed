/*
 * Wraps the views of reset_password_fragment in typed final fields and declares the bindable me
 * and viewModel, with abstract setters and plain getters. It also provides static factories over
 * DataBindingUtil for inflating that layout or binding to an existing view of it. A subclass
 * passes the found views to the protected constructor and implements both setters, so how a set
 * variable reaches the views is decided there.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.resetPassword.ResetPasswordFragment;
import com.fenlevo.fitjab.ui.resetPassword.ResetPasswordViewModel;

/**
 * Binding for the reset_password_fragment layout: the email field and its wrapper, the reset
 * button and the progress bar, with the bindable me and viewModel.
 */
public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final TextView text;

  @Bindable
  protected ResetPasswordFragment mMe;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected ResetPasswordViewModel mViewModel;

  /**
   * The parameters are in alphabetical field order, from btnResetPassword to text, and the
   * subclass passes its cast slots in that order.
   */
  protected ResetPasswordFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnResetPassword, TextInputEditText email,
      TextInputLayout emailWrapper, ImageView img, ProgressBar progressBar5, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetPassword = btnResetPassword;
    this.email = email;
    this.emailWrapper = emailWrapper;
    this.img = img;
    this.progressBar5 = progressBar5;
    this.text = text;
  }

  /**
   * Abstract here, so whether setting me schedules a rebind depends on the subclass.
   */
  public abstract void setMe(@Nullable ResetPasswordFragment me);

  @Nullable
  public ResetPasswordFragment getMe() {
    // Returns the last stored value, or null if setMe never ran.
    return mMe;
  }

  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    // Returns the stored view model without triggering a rebind.
    return mViewModel;
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component set as the process default with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout;
    // with attachToRoot true the view is also added to root.
    return (ResetPasswordFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.reset_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a container.
    return (ResetPasswordFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.reset_password_fragment, null, false, component);
  }

  public static ResetPasswordFragmentBinding bind(@NonNull View view) {
    // For a view inflated without data binding; the default component is filled in as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ResetPasswordFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the reset_password_fragment layout.
    return (ResetPasswordFragmentBinding)bind(component, view, R.layout.reset_password_fragment);
  }
}
