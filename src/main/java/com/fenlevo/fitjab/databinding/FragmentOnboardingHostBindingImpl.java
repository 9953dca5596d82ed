/*
 * Finds the pager, the three indicators and the two buttons and binds nothing else, since the
 * layout declares no variables. A static id-to-slot table drives mapBindings. Slot 0 is the root
 * FrameLayout, and the private constructor casts each slot into the matching superclass field. The
 * single dirty flag exists only so a new binding reports pending work until executeBindings clears
 * it.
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
 * The layout has no expressions, so binding only locates the views.
 */
public class FragmentOnboardingHostBindingImpl extends FragmentOnboardingHostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below: slot 1 is the pager, slots 2 to 4 are the
    // indicators, slot 5 is btnSignIn and slot 6 is btnLogin.
    sViewsWithIds.put(R.id.view_pager_onboarding, 1);
    sViewsWithIds.put(R.id.intro_indicator_0, 2);
    sViewsWithIds.put(R.id.intro_indicator_1, 3);
    sViewsWithIds.put(R.id.intro_indicator_2, 4);
    sViewsWithIds.put(R.id.btn_sign_in, 5);
    sViewsWithIds.put(R.id.btn_login, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentOnboardingHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 covers the root plus the six ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentOnboardingHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's tag is cleared first, then setRootTag marks the root with this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so any invalidate simply sets it.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only reads and resets the flags.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
