/*
 * Implements the finished-training binding. It maps the inflated views into a 16-slot array, wires
 * four click listeners that forward to the fragment held in mMe, and shows or hides the progress
 * bar from the view model's isLoading field. Setters, observed-field callbacks and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose inputs changed. The included sharing
 * binding is invalidated, given the lifecycle owner and rebound along with this one, and its
 * pending work counts as pending here.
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
import com.fenlevo.fitjab.generated.callback.OnClickListener;

/**
 * Shows the progress bar only while viewModel.isLoading() holds true. btnClose calls
 * me.closeScreen(), tvShowMore me.showMoreOrLess(), btnShare me.shareTrainingResults() and
 * btnProgress me.navigateToProgressFragment().
 */
public class FragmentFinishedTrainingAfterSignUpBindingImpl extends FragmentFinishedTrainingAfterSignUpBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // mapBindings fills one array of 16 slots. Slots 0 and 1 are the two FrameLayouts kept
    // privately, 2 to 6 are the tagged views, 7 is the included binding, and 8 to 15 are the views
    // found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(1,
        new String[] {"view_sharing"},
        new int[] {7},
        new int[] {R.layout.view_sharing});
    // Slot 1 holds the included view_sharing, bound into slot 7. Slots 2 to 6 are found by tags.
    sViewsWithIds = new SparseIntArray();
    // These views are found by resource id rather than by tag, each at a fixed slot that the
    // constructor below casts from.
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(R.id.img_finished_level, 9);
    sViewsWithIds.put(R.id.tv_congratulat, 10);
    sViewsWithIds.put(R.id.tv_message, 11);
    sViewsWithIds.put(R.id.tv_workout_duration, 12);
    sViewsWithIds.put(R.id.tv_workout_level, 13);
    sViewsWithIds.put(R.id.tv_workout_intensity, 14);
    sViewsWithIds.put(R.id.rv_finished_exercises, 15);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback47;
  @Nullable
  private final View.OnClickListener mCallback48;
  @Nullable
  private final View.OnClickListener mCallback49;
  @Nullable
  private final View.OnClickListener mCallback50;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentFinishedTrainingAfterSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 16 must cover every slot number used in the static block and in the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentFinishedTrainingAfterSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives observable slot 0 to sharing and slot 1 to
    // viewModel.isLoading, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (com.fenlevo.fitjab.databinding.ViewSharingBinding) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        );
    // Clears the lookup tags on the tagged views once they are mapped.
    this.btnClose.setTag(null);
    this.btnProgress.setTag(null);
    this.btnShare.setTag(null);
    this.progressBar.setTag(null);
    this.tvShowMore.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback47 = new OnClickListener(this, 1);
    mCallback48 = new OnClickListener(this, 2);
    mCallback49 = new OnClickListener(this, 3);
    mCallback50 = new OnClickListener(this, 4);
    // Marks everything dirty, so the first pass sets the listeners and the progress bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x10 is set, but both masks in executeBindings include it, so a full pass sets
        // the listeners and also recomputes the progress bar.
        mDirtyFlags = 0x10L;
    }
    // The included binding is invalidated too, so its views refresh on the same pass.
    sharing.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending rebind in the included layout counts as pending here.
    if (sharing.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than me or viewModel returns false and leaves the value unset.
    if (com.fenlevo.fitjab.BR.me == variableId) {
      setMe((com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment) variable);
    }
    else if (com.fenlevo.fitjab.BR.viewModel == variableId) {
      setViewModel((com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMe(@Nullable com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment Me) {
    this.mMe = Me;
    synchronized(this) {
      // Bit 0x4 is in neither mask of executeBindings, so a new me changes no view. The listeners
      // pick it up on the next click.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding that me changed, before the rebind runs.
    notifyPropertyChanged(com.fenlevo.fitjab.BR.me);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 falls inside the 0x1a mask. The next pass reads isLoading from the new view model,
      // or hides the progress bar when it is null.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.fenlevo.fitjab.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included layout follows the same lifecycle.
    sharing.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is sharing and slot 1 is isLoading, as registered by updateRegistration. A true
    // return schedules a rebind; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSharing((ViewSharingBinding) object, fieldId);
      case 1 :
        return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSharing(ViewSharingBinding Sharing, int fieldId) {
    // Only a whole-object change (id 0) marks sharing dirty. Bit 0x1 is outside the 0x1a mask, so
    // it leads only to the sharing pass at the end of executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
    // field id 0 means the whole value changed, which is what ObservableField.set reports
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that lands during the pass sets new
    // bits and gets its own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel viewModel = mViewModel;
    ObservableField<Boolean> viewModelIsLoading = null;
    boolean viewModelIsLoadingGet = false;
    // Example: if viewModel is set and isLoading holds true, dirty bit 0x8 & 0x1a is nonzero and
    // the bar becomes VISIBLE. If viewModel is null, the value stays false and the bar is GONE.
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;

    // 0x1a is isLoading, viewModel and a full invalidate; a setMe alone (0x4) changes no view.
    if ((dirtyFlags & 0x1aL) != 0) {
      if (viewModel != null) {
        // read viewModel.isLoading()
        viewModelIsLoading = viewModel.isLoading();
      }
      // Moves the observer in slot 1 to the current isLoading field. When viewModel is null this
      // passes null and stops watching the old field.
      updateRegistration(1, viewModelIsLoading);

      if (viewModelIsLoading != null) {
        // read viewModel.isLoading().get()
        viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading.get());
      }
      // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
      viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The listeners read mMe at click time, so they are set only on a full invalidate.
      this.btnClose.setOnClickListener(mCallback47);
      this.btnProgress.setOnClickListener(mCallback50);
      this.btnShare.setOnClickListener(mCallback49);
      this.tvShowMore.setOnClickListener(mCallback48);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Uses the same mask as the read above, so visibility is written only when it was
      // recomputed.
      this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
    // The included layout's bindings run after this binding's own.
    executeBindingsOn(sharing);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId 1 is btnClose, 2 tvShowMore, 3 btnShare, 4 btnProgress. A click before me is set does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Runs on the fragment that is current at click time, not the one present when the
          // listener was attached.
          me.closeScreen();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Same pattern for tvShowMore: the fragment current at click time gets the call.
          me.showMoreOrLess();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Same pattern for btnShare.
          me.shareTrainingResults();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingAfterSignUpFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Same pattern for btnProgress.
          me.navigateToProgressFragment();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): sharing
      flag 1 (0x2L): viewModel.isLoading
      flag 2 (0x4L): me
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
