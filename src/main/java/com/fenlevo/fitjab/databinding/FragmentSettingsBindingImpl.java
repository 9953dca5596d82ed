/*
 * Finds the eight views of fragment_settings by id and hands them to the parent's typed fields.
 * The rebind hooks do nothing beyond tracking a dirty flag. mapBindings fills an array indexed by
 * the numbers in sViewsWithIds, and the private constructor casts each slot into the parent's
 * parameter order. The flag is set by invalidateAll and cleared by executeBindings, and it only
 * drives hasPendingBindings.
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
 * The layout has no expressions; the fragment sets its row listeners itself.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the root,
    // so the highest slot 8 gives the array length 9 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonEditProfile, 1);
    sViewsWithIds.put(R.id.buttonLanguage, 2);
    sViewsWithIds.put(R.id.buttonChangePass, 3);
    sViewsWithIds.put(R.id.viewTos, 4);
    sViewsWithIds.put(R.id.viewPrivacy, 5);
    sViewsWithIds.put(R.id.view_share, 6);
    sViewsWithIds.put(R.id.textViewVersion, 7);
    sViewsWithIds.put(R.id.textViewLanguage, 8);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the views by slot; for example, the
    // view with R.id.view_share lands in bindings[6].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: bindings[3] comes first as
    // buttonChangePass, and bindings[6] becomes viewShare. Zero local fields means no observable
    // is watched.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's tag after mapBindings has read it; setRootTag then records this binding on
    // the root, so a later bind on the same view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Accepts any id and stores nothing, because the parent declares no bindable variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the dirty flag under the lock, which turns hasPendingBindings false; no view is
    // written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
