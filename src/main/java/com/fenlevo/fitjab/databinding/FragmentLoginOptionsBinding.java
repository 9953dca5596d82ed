/*
 * Declares the view holder for the login options screen. It holds references to the log-in and
 * sign-up buttons and the contact text, plus the bindable me that receives their clicks. The
 * subclass implements setMe. The static inflate variants end in DataBindingUtil.inflate with
 * fragment_login_options, and bind passes an existing view to ViewDataBinding.bind.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment;

/**
 * Binding for fragment_login_options: the log-in, sign-up and contact buttons, with the
 * bindable me whose methods the buttons call.
 */
public abstract class FragmentLoginOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TextView tvContactEmail;

  /**
   * The subclass's click handler reads this each time a view is pressed, so a later setMe takes
   * effect on the next click.
   */
  @Bindable
  protected LoginOptionsFragment mMe;

  /**
   * The subclass passes the three views from slots 1 to 3 and a local field count of 0, since
   * nothing here is observed.
   */
  protected FragmentLoginOptionsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, Button btnSignUp, TextView tvContactEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.tvContactEmail = tvContactEmail;
  }

  /**
   * Implemented by the subclass, which stores the value, notifies BR.me observers and schedules a
   * rebind.
   */
  public abstract void setMe(@Nullable LoginOptionsFragment me);

  @Nullable
  public LoginOptionsFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentLoginOptionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentLoginOptionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_options, null, false, component);
  }

  public static FragmentLoginOptionsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginOptionsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_login_options layout.
    return (FragmentLoginOptionsBinding)bind(component, view, R.layout.fragment_login_options);
  }
}
