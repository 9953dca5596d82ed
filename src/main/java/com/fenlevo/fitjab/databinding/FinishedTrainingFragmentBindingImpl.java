/*
 * Concrete binding for finished_training_fragment that captures the views, watches the view
 * model's loading flag and routes two clicks to the fragment. Bits in mDirtyFlags record what
 * changed: 0x1 for the loading field, 0x2 for the fragment, 0x4 for the view model and 0x8 for a
 * full invalidation. executeBindings snapshots and clears them. When any of 0x1, 0x4 or 0x8 is
 * set, it re-reads and re-registers the loading field and sets the progress bar to VISIBLE or
 * GONE. It attaches both listeners only on full invalidation. Clicks arrive at
 * _internalCallbackOnClick with source id 1 for close and 2 for show more.
 */
package com.fenlevo.fitjab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.generated.callback.OnClickListener;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingFragment;
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel;

public class FinishedTrainingFragmentBindingImpl extends FinishedTrainingFragmentBinding  implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to their indexes in the mapBindings array. Indexes 0 to 3 (root, close button,
    // show-more text and progress bar) have no entry here and are read directly by the
    // constructor.
    sViewsWithIds.put(R.id.img_finished_level, 4);
    sViewsWithIds.put(R.id.logo, 5);
    sViewsWithIds.put(R.id.tv_congratulat, 6);
    sViewsWithIds.put(R.id.tv_message, 7);
    sViewsWithIds.put(R.id.horizontal_info, 8);
    sViewsWithIds.put(R.id.ic_duration, 9);
    sViewsWithIds.put(R.id.label_duration, 10);
    sViewsWithIds.put(R.id.tv_workout_duration, 11);
    sViewsWithIds.put(R.id.ic_level, 12);
    sViewsWithIds.put(R.id.label_level, 13);
    sViewsWithIds.put(R.id.tv_workout_level, 14);
    sViewsWithIds.put(R.id.ic_intensity, 15);
    sViewsWithIds.put(R.id.label_intensity, 16);
    sViewsWithIds.put(R.id.tv_workout_intensity, 17);
    sViewsWithIds.put(R.id.rv_finished_exercises, 18);
    sViewsWithIds.put(R.id.divider, 19);
  }
  // listeners
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback1;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FinishedTrainingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the array size, covering indexes 0 through 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FinishedTrainingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field, id 0, which holds the loading flag once executeBindings
    // registers it.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (View) bindings[19]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[15]
        , (ImageView) bindings[12]
        , (SimpleDraweeView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[13]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[18]
        , (NestedScrollView) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[11]
        , (TextView) bindings[17]
        , (TextView) bindings[14]
        );
    this.btnClose.setTag(null);
    this.progressBar.setTag(null);
    this.scrollView.setTag(null);
    this.tvShowMore.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 attaches the listeners. Since 0x8 & 0xd is non-zero, it also refreshes the progress
        // bar.
        mDirtyFlags = 0x8L;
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
    // variable ids: 1 = me, 2 = viewModel
    if (1 == variableId) {
      setMe((FinishedTrainingFragment) variable);
    }
    else if (2 == variableId) {
      setViewModel((FinishedTrainingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMe(@Nullable FinishedTrainingFragment Me) {
    this.mMe = Me;
    synchronized(this) {
      // 0x2 lies outside both 0xd and 0x8, so a new fragment alone schedules a bind that touches
      // no view. Clicks read mMe when they happen.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setViewModel(@Nullable FinishedTrainingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 & 0xd is non-zero, so a new view model makes the next bind look up and register its
      // loading field.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the loading flag registered in executeBindings. Any other id is not tracked
    // and reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
    // field id 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class to schedule a rebind.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock keeps changes made during the bind for the next
      // pass.
      mDirtyFlags = 0;
    }
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    FinishedTrainingFragment me = mMe;
    ObservableField<Boolean> viewModelIsLoading = null;
    Boolean viewModelIsLoadingJavaLangObjectNull = null;
    FinishedTrainingViewModel viewModel = mViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = false;

    // 0xd is 0x1 | 0x4 | 0x8: a changed loading value, a new view model, or a full invalidation.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.isLoading()
          viewModelIsLoading = viewModel.isLoading();
        }
        // Registering on each such pass moves the listener onto the current field, and removes it
        // when the view model or its field is null.
        updateRegistration(0, viewModelIsLoading);

        if (viewModelIsLoading != null) {
          // read viewModel.isLoading().get()
          viewModelIsLoadingJavaLangObjectNull = viewModelIsLoading.get();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().get())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoadingJavaLangObjectNull);
      if((dirtyFlags & 0xdL) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().get()) ? View.VISIBLE : View.GONE
        viewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The listeners are set only on full invalidation because mCallback1 and mCallback2 never
      // change.
      this.btnClose.setOnClickListener(mCallback1);
      this.tvShowMore.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // For example, a null view model or a null flag unboxes to false and hides the bar with
      // GONE, while true shows it with VISIBLE.
      this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id given to each OnClickListener in the constructor; any other id is
    // ignored.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // me
        FinishedTrainingFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        // mMe is read once, so the check and the call see the same fragment. With none set, the
        // close click does nothing.
        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.navigateUp();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // me
        FinishedTrainingFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        // Same single read of mMe as for close; with no fragment, show more does nothing.
        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.showMoreOrLess();
        }
        break;
      }
    }
  }
}
