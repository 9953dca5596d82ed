/*
 * Holds the sign-in layout's views as typed final fields, along with the two bindable variables
 * and static factories that inflate fragment_sign_in or bind to a view already built from it. The
 * setters are abstract, so the generated subclass decides how storing a variable affects pending
 * bindings. The getters here just return the stored reference. All inflate overloads finish in
 * DataBindingUtil.inflate with the layout id, and both bind overloads finish in
 * ViewDataBinding.bind.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.login.LoginFragment;
import com.fenlevo.fitjab.ui.login.LoginViewModel;

/**
 * Binding for the fragment_sign_in layout: the email and password fields with their wrappers,
 * the sign-in and reset buttons, the terms and privacy links and the progress bar, with the
 * bindable me and viewModel.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final FrameLayout constraintLayout2;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final NestedScrollView internalContainer;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView termsStartText;

  @NonNull
  public final TextView termsText;

  @Bindable
  protected LoginFragment mMe;

  /**
   * Follows the same pattern as mMe; it stays null until a view model is set through setViewModel
   * or setVariable.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The parameters are in alphabetical field order, from btnResetPassword to termsText, and the
   * subclass passes its cast slots in that order.
   */
  protected FragmentSignInBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnResetPassword, Button btnSignIn,
      FrameLayout constraintLayout2, TextInputEditText email, TextInputLayout emailWrapper,
      NestedScrollView internalContainer, TextInputEditText password,
      TextInputLayout passwordWrapper, TextView privacyText, ProgressBar progressBar,
      TextView termsStartText, TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetPassword = btnResetPassword;
    this.btnSignIn = btnSignIn;
    this.constraintLayout2 = constraintLayout2;
    this.email = email;
    this.emailWrapper = emailWrapper;
    this.internalContainer = internalContainer;
    this.password = password;
    this.passwordWrapper = passwordWrapper;
    this.privacyText = privacyText;
    this.progressBar = progressBar;
    this.termsStartText = termsStartText;
    this.termsText = termsText;
  }

  /**
   * Abstract here, so the effect of storing me on pending bindings is left to the subclass.
   */
  public abstract void setMe(@Nullable LoginFragment me);

  @Nullable
  public LoginFragment getMe() {
    // Returns the last value stored by setMe, or null if it was never called.
    return mMe;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns the stored view model without triggering a rebind.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component set as the process default with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // fragment_sign_in; with attachToRoot true the inflated view is also added to root.
    return (FragmentSignInBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a container.
    return (FragmentSignInBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    // For a view inflated without data binding; the default component is filled in as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_sign_in layout.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
