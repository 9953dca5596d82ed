/*
 * Exposes the views of the fragment_profile layout and a bindable ProfileFragment called me. The
 * me field is what the layout's click handlers call into. Seventeen view fields cover the account
 * header, the subscription unlock and problem blocks, the sign-up section and the training
 * progress list with its empty text. Callers inflate through the static factories, which all reach
 * DataBindingUtil.inflate with R.layout.fragment_profile, or bind to an existing root. They then
 * pass the fragment to setMe. Until setMe is called with a non-null value, clicks on the bound
 * views do nothing, because the click dispatch checks me for null.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.profile.ProfileFragment;

/**
 * Binding for fragment_profile: the user header, the subscription blocks shown once logged in
 * and the training progress, with the bindable me whose methods the buttons call.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountInfo;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageButton btnEditProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProgressList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subsInfo;

  @NonNull
  public final TextView subsPeriod;

  @NonNull
  public final LinearLayout subscriptionProblemBlock;

  @NonNull
  public final TextView tvTrainingCount;

  @NonNull
  public final TextView tvTrainingMinutes;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout unlockBlock;

  @NonNull
  public final TextView viewEmptyProgress;

  @NonNull
  public final LinearLayout viewProgress;

  @NonNull
  public final LinearLayout withSignup;

  /**
   * Written only through setMe in the subclass and read at click time by the click dispatcher. A
   * null value makes every click a no-op.
   */
  @Bindable
  protected ProfileFragment mMe;

  /**
   * Receives the views after the subclass has pulled them from its slot array. The superclass
   * sizes its observable-field slots from _localFieldCount.
   */
  protected FragmentProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountInfo, SimpleDraweeView avatar,
      ImageButton btnEditProfile, ProgressBar progressBar, RecyclerView rvProgressList,
      NestedScrollView scrollView, TextView subsInfo, TextView subsPeriod,
      LinearLayout subscriptionProblemBlock, TextView tvTrainingCount, TextView tvTrainingMinutes,
      TextView tvUserEmail, TextView tvUserName, LinearLayout unlockBlock,
      TextView viewEmptyProgress, LinearLayout viewProgress, LinearLayout withSignup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfo = accountInfo;
    this.avatar = avatar;
    this.btnEditProfile = btnEditProfile;
    this.progressBar = progressBar;
    this.rvProgressList = rvProgressList;
    this.scrollView = scrollView;
    this.subsInfo = subsInfo;
    this.subsPeriod = subsPeriod;
    this.subscriptionProblemBlock = subscriptionProblemBlock;
    this.tvTrainingCount = tvTrainingCount;
    this.tvTrainingMinutes = tvTrainingMinutes;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.unlockBlock = unlockBlock;
    this.viewEmptyProgress = viewEmptyProgress;
    this.viewProgress = viewProgress;
    this.withSignup = withSignup;
  }

  /**
   * The implementation stores the value, marks a dirty flag, notifies listeners of BR.me and
   * requests a rebind.
   */
  public abstract void setMe(@Nullable ProfileFragment me);

  /**
   * Returns whatever setMe last stored, and null before the first call.
   */
  @Nullable
  public ProfileFragment getMe() {
    return mMe;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the view under root. A non-null root with false only supplies layout
    // parameters.
    return (FragmentProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached view, so the caller adds binding.getRoot() to its container.
    return (FragmentProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_profile layout.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
