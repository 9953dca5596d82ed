/*
 * Concrete binding for exercise_fragment that captures the inflated views and tracks pending work
 * as bits in mDirtyFlags. On rebind it enables the button only when the fragment reports a level,
 * and it points the button's clicks at the fragment. setMe marks bit 0x1 and a full invalidation
 * sets 0x4. executeBindings takes and clears the mask under the lock, then applies only the parts
 * whose bits are set. Clicks reach _internalCallbackOnClick through an OnClickListener built with
 * this object and source id 1.
 */
package com.fenlevo.fitjab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.generated.callback.OnClickListener;
import com.fenlevo.fitjab.ui.exerciseList.ExerciseFragment;
import com.fenlevo.fitjab.ui.exerciseList.ExerciseViewModel;

public class ExerciseFragmentBindingImpl extends ExerciseFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its index in the array that mapBindings fills. Indexes 0 and 1, the
    // root layout and the button, have no id entry here; the constructor reads them directly.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 2);
    sViewsWithIds.put(R.id.rv_videos, 3);
    sViewsWithIds.put(R.id.viewInfo, 4);
    sViewsWithIds.put(R.id.tv_duration, 5);
    sViewsWithIds.put(R.id.tv_level, 6);
    sViewsWithIds.put(R.id.tv_level_desc, 7);
    sViewsWithIds.put(R.id.tv_inventory, 8);
    sViewsWithIds.put(R.id.title_exercises_preview, 9);
    sViewsWithIds.put(R.id.rv_exercises, 10);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final Button mboundView1;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback7;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ExerciseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size, covering indexes 0 through 10 as read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ExerciseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields are tracked, which is why onFieldChange has nothing to report.
    super(bindingComponent, root, 0
        , (NestedScrollView) bindings[2]
        , (RecyclerView) bindings[10]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new OnClickListener(this, 1);
    // Schedules the first bind so that the click listener and the enabled state get applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 attaches the click listener. Since 0x4 & 0x5 is non-zero, it also recomputes the
        // enabled state.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids other than 1 and 2, so callers can tell that the variable does not
    // belong to this layout.
    boolean variableSet = true;
    // variable ids: 1 = me, 2 = viewModel
    if (1 == variableId) {
      setMe((ExerciseFragment) variable);
    }
    else if (2 == variableId) {
      setViewModel((ExerciseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMe(@Nullable ExerciseFragment Me) {
    this.mMe = Me;
    synchronized(this) {
      // 0x1 falls inside the 0x5 mask, so the next bind recomputes the enabled state without
      // reattaching the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setViewModel(@Nullable ExerciseViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask under the lock means a setter that runs during the bind marks
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExerciseFragment me = mMe;
    if ((dirtyFlags & 0x5L) != 0) {
      // read me.level
      Object meLevel = null;
      // read me.level != null
      boolean meLevelJavaLangObjectNull = false;

      if (me != null) {
        meLevel = me.getLevel();
      }
      // For example, a null fragment or a null level gives false and disables the button, while
      // any non-null level enables it.
      meLevelJavaLangObjectNull = (meLevel) != (null);

      this.mboundView1.setEnabled(meLevelJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mCallback7);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // me
    ExerciseFragment me = mMe;

    // me != null
    boolean meJavaLangObjectNull = false;

    // mMe is read once, so the check and the call see the same fragment. sourceId is not examined
    // because only listener id 1 exists. With no fragment set, the click does nothing.
    meJavaLangObjectNull = (me) != (null);
    if (meJavaLangObjectNull) {
      me.navigateToCountdownFragment();
    }
  }
}
