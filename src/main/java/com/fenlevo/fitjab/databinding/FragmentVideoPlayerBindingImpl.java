/*
 * Builds the video player screen's binding by locating its close button, container, exercise label
 * and player view through mapBindings and passing them to FragmentVideoPlayerBinding. With nothing
 * to evaluate, the rebind hooks only keep a dirty flag. invalidateAll sets it and schedules a
 * pass, and executeBindings clears it. hasPendingBindings reads it.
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
 * The layout has no variables and no expressions, so binding only locates the four views.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every view is found by id; only the root carries a tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.layout, 2);
    sViewsWithIds.put(R.id.tv_exercise, 3);
    sViewsWithIds.put(R.id.video_player, 4);
  }
  // views
  @NonNull
  private final android.view.ViewGroup mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 5 slots: slot 0 is the root, and slots 1 to 4 follow sViewsWithIds. For
    // example, R.id.video_player lands in slot 4 and is cast to an ExoPlayer PlayerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
        );
    // The root is typed only as ViewGroup. Its tag is cleared after mapBindings used it, and
    // setRootTag then records this binding on the root so a later bind on the same view returns
    // it.
    this.mboundView0 = (android.view.ViewGroup) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which leaves hasPendingBindings true until executeBindings clears
    // the flag.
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
    // Only clears the dirty flag under the lock; no view is written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
