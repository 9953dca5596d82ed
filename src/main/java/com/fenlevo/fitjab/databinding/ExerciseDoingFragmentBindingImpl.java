/*
 * Concrete binding for exercise_doing_fragment: the constructor collects the root and five views
 * in a single mapBindings pass and passes all six to the parent. It then marks the root with this
 * binding and queues a first pass. With no expressions and no watched fields, every pass only
 * reads and clears the dirty flag.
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
public class ExerciseDoingFragmentBindingImpl extends ExerciseDoingFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot in the bindings array that the private constructor reads for that
    // view.
    sViewsWithIds.put(R.id.exercise_holder, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.tv_timer, 3);
    sViewsWithIds.put(R.id.main_exercise_progress, 4);
    sViewsWithIds.put(R.id.circle_timeout, 5);
  }
  // views
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ExerciseDoingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ExerciseDoingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent's parameters: slot 2 is btnClose, 5 circleTimeout, 1
    // exerciseHolder, 4 the progress bar, 0 the root and 3 the timer.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.fenlevo.fitjab.customViews.CustomCircleView) bindings[5]
        , (com.fenlevo.fitjab.customViews.CustomViewPager) bindings[1]
        , (com.fenlevo.fitjab.customViews.CustomProgressBar) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // The root arrives as parentConstraintLayout, so its tag is cleared through that field rather
    // than a separate root reference.
    this.parentConstraintLayout.setTag(null);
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
