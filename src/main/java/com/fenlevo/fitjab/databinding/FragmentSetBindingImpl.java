/*
 * Keeps the visibility of tvNoInternet in step with the view model's no-internet field. A static
 * table maps view ids to slots for mapBindings, and the constructor casts the slots into the
 * superclass fields. Three dirty bits drive rebinding: 0x1 when the observed field changes, 0x2
 * when setViewModel runs and 0x4 for invalidateAll. executeBindings re-reads the field and applies
 * VISIBLE or GONE whenever any of the bits is set. Each pass also re-registers the field in local
 * slot 0, and onFieldChange uses that slot to route change callbacks back as flag 0x1.
 */
package com.fenlevo.fitjab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.fenlevo.fitjab.R;

/**
 * Shows tvNoInternet only while viewModel.getNoInternetError() holds true.
 */
public class FragmentSetBindingImpl extends FragmentSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is left out because tvNoInternet is found by its binding tag. The other numbers must
    // match the casts in the private constructor, for example slot 8 becomes rvSets.
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.view_slider, 3);
    sViewsWithIds.put(R.id.recyclerViewSlider, 4);
    sViewsWithIds.put(R.id.view_slider_placeholder, 5);
    sViewsWithIds.put(R.id.buttonCloseShareView, 6);
    sViewsWithIds.put(R.id.view_share, 7);
    sViewsWithIds.put(R.id.rv_sets, 8);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 covers the root, tvNoInternet and the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the observed no-internet ObservableField.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.view.View) bindings[5]
        );
    // Clears the binding tag that mapBindings used to find tvNoInternet.
    this.tvNoInternet.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 stands for invalidate-all and falls inside the 0x7 mask that executeBindings tests.
        mDirtyFlags = 0x4L;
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
    if (com.fenlevo.fitjab.BR.viewModel == variableId) {
      setViewModel((com.fenlevo.fitjab.ui.setList.SetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenlevo.fitjab.ui.setList.SetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 records a new view model, so the next pass reads the error field from the new object.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.fenlevo.fitjab.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration.
    switch (localFieldId) {
      case 0 :
        // Slot 0 is registered with the no-internet ObservableField only, so the cast matches what
        // updateRegistration stored there.
        return onChangeViewModelNoInternetError((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNoInternetError(ObservableField<Boolean> ViewModelNoInternetError, int fieldId) {
    // field id 0 means the whole value changed, which is what ObservableField.set reports
    if (fieldId == 0) {
      synchronized(this) {
          // Setting 0x1 and returning true lets the superclass schedule a rebind.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenlevo.fitjab.ui.setList.SetViewModel viewModel = mViewModel;
    ObservableField<Boolean> viewModelNoInternetError = null;
    boolean viewModelNoInternetErrorGet = false;
    int viewModelNoInternetErrorViewVISIBLEViewGONE = 0;

    // 0x7 covers all three flags, so a change of field, view model or full invalidate each
    // re-evaluate the visibility.
    if ((dirtyFlags & 0x7L) != 0) {
      // With a null view model the field stays null, the registration below is cleared and the
      // text ends up GONE.
      if (viewModel != null) {
        // read viewModel.noInternetError
        viewModelNoInternetError = viewModel.getNoInternetError();
      }
      // Registered on every pass, so replacing the view model moves the listener to the new field.
      updateRegistration(0, viewModelNoInternetError);

      if (viewModelNoInternetError != null) {
        // read viewModel.noInternetError.get()
        viewModelNoInternetErrorGet = ViewDataBinding.safeUnbox(viewModelNoInternetError.get());
      }
      // read viewModel.noInternetError.get() ? View.VISIBLE : View.GONE
      viewModelNoInternetErrorViewVISIBLEViewGONE = viewModelNoInternetErrorGet ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // Applied under the same mask, so the view is only touched when something it depends on
      // changed.
      this.tvNoInternet.setVisibility(viewModelNoInternetErrorViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.noInternetError
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
