/*
 * Declares the view holder for the language list screen: one RecyclerView reference plus static
 * inflate and bind entry points. Each inflate variant fills in the default DataBindingComponent or
 * a null parent, then calls DataBindingUtil.inflate with the fragment_language_list layout. bind
 * passes an existing view to ViewDataBinding.bind.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevo.fitjab.R;

/**
 * Holder for fragment_language_list with no bound variables: the list of languages.
 */
public abstract class FragmentLanguageListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLanguageList;

  /**
   * Stores the list that the subclass found by id. The subclass passes a local field count of 0
   * because nothing is observed.
   */
  protected FragmentLanguageListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLanguageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLanguageList = rvLanguageList;
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentLanguageListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_language_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentLanguageListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_language_list, null, false, component);
  }

  public static FragmentLanguageListBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLanguageListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of the fragment_language_list layout.
    return (FragmentLanguageListBinding)bind(component, view, R.layout.fragment_language_list);
  }
}
