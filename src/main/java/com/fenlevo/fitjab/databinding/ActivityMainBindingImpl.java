/*
 * Concrete binding for activity_main: the constructor finds the root and four views in one pass
 * and hands the four to the parent holder. It then tags the root with this binding and queues one
 * binding pass. With no observed fields and no expressions, that pass and every later one only
 * read and clear the dirty flag.
 */
package com.fenlevo.fitjab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;

/**
 * No expression reads me; the activity sets the tab listeners itself, so the variable is
 * only stored.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every view is found by id; only the root carries a tag.
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array that mapBindings fills; the private constructor reads the
    // same slots, so both must change together.
    sViewsWithIds.put(R.id.bottom_app_bar, 1);
    sViewsWithIds.put(R.id.tv_profile_fragment, 2);
    sViewsWithIds.put(R.id.fab, 3);
    sViewsWithIds.put(R.id.tv_news_feed, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is watched; arguments follow the parent's
    // parameter order, so fab comes from slot 3 and tvProfileFragment from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to place the root; setRootTag then stores this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (com.fenlevo.fitjab.BR.me == variableId) {
      setMe((com.fenlevo.fitjab.ui.MainActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMe(@Nullable com.fenlevo.fitjab.ui.MainActivity Me) {
    this.mMe = Me;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so no change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
