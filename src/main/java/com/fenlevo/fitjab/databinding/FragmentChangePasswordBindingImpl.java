/*
 * Keeps the two password error messages and the progress bar in step with three
 * ObservableField<Boolean> values read from ProfileViewModel. A new view model sets bit 0x8, a
 * full invalidate sets 0x10, and a change in a watched field sets that field's own bit.
 * requestRebind then leads to executeBindings, which recomputes only the blocks whose masks hit
 * the dirty bits. Each pass re-registers listeners on whatever fields the current model returns,
 * so replacing or clearing the model moves or drops them. All reads and writes of the dirty bits
 * happen under this object's lock.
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
 * Shows the password errors while viewModel.isPasswordValid() or
 * viewModel.isRepeatedPasswordValid() holds false, and the progress bar while
 * viewModel.isLoading() holds true.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the two edit texts are found by id, in slots 4 and 5; the views the expressions write
    // to carry tags that place them in slots 0 to 3.
    sViewsWithIds.put(R.id.tv_new_password, 4);
    sViewsWithIds.put(R.id.tv_repeat_new_password, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: root, two wrappers, progress bar and two edit texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, matching the registration ids 0 to 2 used in executeBindings and
    // onFieldChange.
    super(bindingComponent, root, 3
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        );
    // Clears the tags mapBindings used to place these views; setRootTag then stores this binding
    // on the root.
    this.newPasswordWrapper.setTag(null);
    this.progressBar.setTag(null);
    this.repeatNewPasswordWrapper.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidate bit, replacing any pending bits; since that bit reaches
        // every block, no pending update is lost.
        mDirtyFlags = 0x10L;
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
    // viewModel is the only variable; any other id returns false and changes nothing.
    if (com.fenlevo.fitjab.BR.viewModel == variableId) {
      setViewModel((com.fenlevo.fitjab.ui.profile.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenlevo.fitjab.ui.profile.ProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // With a null model every field reads as null, so the next pass shows both errors and hides
      // the progress bar.
      mDirtyFlags |= 0x8L;
    }
    // Tells observers of this binding's viewModel property; super.requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(com.fenlevo.fitjab.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsPasswordValid((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsRepeatedPasswordValid((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsPasswordValid(ObservableField<Boolean> ViewModelIsPasswordValid, int fieldId) {
    // field id 0 means the whole value changed, which is what ObservableField.set reports
    if (fieldId == 0) {
      // Marks only the password block dirty; returning true tells the caller a rebind is needed.
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsRepeatedPasswordValid(ObservableField<Boolean> ViewModelIsRepeatedPasswordValid, int fieldId) {
    // field id 0 means the whole value changed, which is what ObservableField.set reports
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
    // field id 0 means the whole value changed, which is what ObservableField.set reports
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bits are copied and cleared under the lock, so a change that lands during this pass sets new
    // bits and gets its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mViewModel is read once so every block works from the same model.
    com.fenlevo.fitjab.ui.profile.ProfileViewModel viewModel = mViewModel;
    ObservableField<Boolean> viewModelIsPasswordValid = null;
    // The booleans default to false, which is what a null model or field yields.
    boolean viewModelIsPasswordValidGet = false;
    java.lang.String newPasswordWrapperError = null;
    ObservableField<Boolean> viewModelIsRepeatedPasswordValid = null;
    boolean viewModelIsRepeatedPasswordValidGet = false;
    java.lang.String repeatNewPasswordWrapperError = null;
    ObservableField<Boolean> viewModelIsLoading = null;
    boolean viewModelIsLoadingGet = false;
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;

    // Each block runs for its own field bit, for a new viewModel (0x8) and for a full invalidate
    // (0x10).
    if ((dirtyFlags & 0x19L) != 0) {
      if (viewModel != null) {
        // read viewModel.isPasswordValid()
        viewModelIsPasswordValid = viewModel.isPasswordValid();
      }
      // Runs even when the model is null: registering null on slot 0 drops the listener on the
      // previous field, and a non-null field gets one so its changes set bit 0x1.
      updateRegistration(0, viewModelIsPasswordValid);

      // safeUnbox turns a null Boolean into false. Example: the field holding true gives a null
      // error, while false or null gives the password_validation string.
      if (viewModelIsPasswordValid != null) {
        // read viewModel.isPasswordValid().get()
        viewModelIsPasswordValidGet = ViewDataBinding.safeUnbox(viewModelIsPasswordValid.get());
      }
      // read viewModel.isPasswordValid().get() ? null : @string/password_validation
      newPasswordWrapperError = viewModelIsPasswordValidGet ? null : newPasswordWrapper.getResources().getString(R.string.password_validation);
    }
    // 0x1a is 0x10, 0x8 and the repeated-password bit 0x2.
    if ((dirtyFlags & 0x1aL) != 0) {
      if (viewModel != null) {
        // read viewModel.isRepeatedPasswordValid()
        viewModelIsRepeatedPasswordValid = viewModel.isRepeatedPasswordValid();
      }
      updateRegistration(1, viewModelIsRepeatedPasswordValid);

      if (viewModelIsRepeatedPasswordValid != null) {
        // read viewModel.isRepeatedPasswordValid().get()
        viewModelIsRepeatedPasswordValidGet = ViewDataBinding.safeUnbox(viewModelIsRepeatedPasswordValid.get());
      }
      // read viewModel.isRepeatedPasswordValid().get() ? null : @string/repeated_password_validation
      repeatNewPasswordWrapperError = viewModelIsRepeatedPasswordValidGet ? null : repeatNewPasswordWrapper.getResources().getString(R.string.repeated_password_validation);
    }
    // 0x1c is 0x10, 0x8 and the loading bit 0x4; loading true gives VISIBLE, and false or null
    // gives GONE.
    if ((dirtyFlags & 0x1cL) != 0) {
      if (viewModel != null) {
        // read viewModel.isLoading()
        viewModelIsLoading = viewModel.isLoading();
      }
      updateRegistration(2, viewModelIsLoading);

      if (viewModelIsLoading != null) {
        // read viewModel.isLoading().get()
        viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading.get());
      }
      // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
      viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {
      // Writes wait until every value is computed and use the same masks, so a change in isLoading
      // alone (0x4) leaves both error messages untouched.
      com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.newPasswordWrapper, newPasswordWrapperError);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.repeatNewPasswordWrapper, repeatNewPasswordWrapperError);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isPasswordValid
      flag 1 (0x2L): viewModel.isRepeatedPasswordValid
      flag 2 (0x4L): viewModel.isLoading
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
