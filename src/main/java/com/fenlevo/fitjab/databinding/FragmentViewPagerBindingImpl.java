/*
 * Fills FragmentViewPagerBinding from one mapBindings pass over fragment_view_pager and leaves
 * every rebind hook empty. Unlike the other screens, the root FrameLayout is one of the typed
 * fields. It is read back as mainViewHolder rather than kept in a private mboundView0. The dirty
 * flag is set by invalidateAll and cleared by executeBindings, and it only drives
 * hasPendingBindings.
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
public class FragmentViewPagerBindingImpl extends FragmentViewPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The largest slot here is 15, so mapBindings is asked for 16 slots; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_constraint_layout, 1);
    sViewsWithIds.put(R.id.video_player, 2);
    sViewsWithIds.put(R.id.timout_progressbar, 3);
    sViewsWithIds.put(R.id.tv_exercise_title, 4);
    sViewsWithIds.put(R.id.tv_exercise_timer, 6);
    sViewsWithIds.put(R.id.img_left_arrow, 7);
    sViewsWithIds.put(R.id.img_right_arrow, 8);
    sViewsWithIds.put(R.id.bottom_view, 10);
    sViewsWithIds.put(R.id.tv_next, 11);
    sViewsWithIds.put(R.id.img_next_exercise, 12);
    sViewsWithIds.put(R.id.tv_next_exercise_title, 13);
    sViewsWithIds.put(R.id.tv_last_exercise, 14);
    sViewsWithIds.put(R.id.btn_complete, 15);
  }
  // views
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, the view with R.id.btn_complete is put in bindings[15] and becomes btnComplete.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical field order, so bindings[10] comes first as
    // bottomView, and bindings[0], the root, is passed as mainViewHolder. Zero local fields means
    // nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.Button) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
        );
    // The root is reached through the field because it is bindings[0]. Its tag is cleared after
    // mapBindings read it, and setRootTag then records this binding on the root.
    this.mainViewHolder.setTag(null);
    setRootTag(root);
    // Schedules the first pass; it writes nothing, but hasPendingBindings stays true until it
    // runs.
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the dirty flag under the lock.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
