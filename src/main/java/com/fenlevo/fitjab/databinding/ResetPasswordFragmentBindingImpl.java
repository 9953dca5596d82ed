/*
 * Binds the reset-password screen's views to a ResetPasswordViewModel and a ResetPasswordFragment.
 * The view model's isEmailValid, isLoading and isEmailFieldEmpty observables drive the button's
 * background, enabled state and text colour, the email error message and the progress bar's
 * visibility. Setters and observable change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, re-reads just
 * the values whose bits are set and pushes them into the views. Clicks on the reset button go
 * through one callback to the fragment's resetPassword, and every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

public class ResetPasswordFragmentBindingImpl extends ResetPasswordFragmentBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image, text and email views are looked up by id, into binding slots 4 to 6,
        // while slots 0 to 3 are filled from tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.email, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ResetPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root ScrollView, the three tagged views and the three id-mapped
        // views, and the array indexes are the slot numbers the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldId cases 0 to 3 in onFieldChange
        // and the four updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The views found by tag have their tags reset to null once they are held in fields.
        this.btnResetPassword.setTag(null);
        this.emailWrapper.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass also attaches the click
        // listener built just above, whose source id 1 comes back as sourceId on a click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and every view update in executeBindings is keyed on
                // a mask containing it, so all of them run; plain assignment replaces narrower
                // bits that 0x40 already covers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x10 from setMe, which no view update
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select the fragment and the view model; any other id leaves both untouched
        // and returns false.
        if (1 == variableId) {
            setMe((com.fenlevo.fitjab.ui.resetPassword.ResetPasswordFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.fenlevo.fitjab.ui.resetPassword.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.resetPassword.ResetPasswordFragment Me) {
        // The fragment is read only when the reset button is clicked, so bit 0x10 requests a
        // rebind but no view update in executeBindings depends on it.
        this.mMe = Me;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenlevo.fitjab.ui.resetPassword.ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every view mask, so a new view model, or null, re-reads its
            // observables and moves the listener registrations to the new ones.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slots 0 and 1 both hold the view
        // model's isEmailValid field, 2 holds isLoading and 3 holds isEmailFieldEmpty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmailValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmailValid1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmailFieldEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelIsEmailValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmailValid, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set, and other ids are
        // ignored; bit 0x1 is only in masks 0x6f and 0x61, so it refreshes just the button text
        // colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailValid1(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmailValid1, int fieldId) {
        // Bit 0x2 falls in masks 0x62 and 0x6a, refreshing the button background, the enabled
        // state and the email error message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 only reaches mask 0x64, the progress bar visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailFieldEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmailFieldEmpty, int fieldId) {
        // Bit 0x8 is in mask 0x6a, so a change in the empty state recomputes the email error
        // message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit map: 0x1 and 0x2 are the two isEmailValid slots, 0x4 isLoading, 0x8 isEmailFieldEmpty,
     * 0x10 the fragment, 0x20 the view model and 0x40 a full rebind, while bits from 0x80 up are
     * set inside this method from values just read. Each group of views is refreshed only when its
     * mask shares a bit with the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits and cause a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when the view model or an observable is null: colour 0, null
        // drawable, false booleans and null error text.
        int colorIsEmailVal = 0;
        com.fenlevo.fitjab.ui.resetPassword.ResetPasswordFragment me = mMe;
        int progressBarIsVisible = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailFieldEmpty = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid = null;
        android.graphics.drawable.Drawable btnResetPasswordIsEmailVa = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid1 = null;
        com.fenlevo.fitjab.ui.resetPassword.ResetPasswordViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsEmailFieldEmptyGet = null;
        boolean viewModelGetIsEmailFieldEmparseBoolean = false;
        java.lang.Boolean viewModelIsEmailValidGet = null;
        boolean viewModelGetIsEmailValidParseBoolea = false;
        boolean viewModelIsEmailValidOrFieldEmpty = false;
        java.lang.Boolean viewModelIsLoadingGet = null;
        boolean viewModelGetIsLoadingParseBoolean = false;
        java.lang.String emailWrapperAndroidStringEm = null;
        java.lang.Boolean viewModelIsEmailValid1Get = null;
        boolean viewModelIsEmailValidParseBoolean1 = false;

        // 0x6f covers every source bit except 0x10, so a change from setMe alone skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmailValid()
                            viewModelIsEmailValid = viewModel.isEmailValid();
                        }
                        // updateRegistration runs even when the field is null, so slot 0's
                        // listener follows the current observable or is dropped when there is
                        // none.
                        updateRegistration(0, viewModelIsEmailValid);


                        if (viewModelIsEmailValid != null) {
                            // read viewModel.isEmailValid().get()
                            viewModelIsEmailValidGet = viewModelIsEmailValid.get();
                        }

                        // safeUnbox turns a null Boolean into false, so a missing view model or
                        // unset value gives the grey text colour.
                        viewModelGetIsEmailValidParseBoolea = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailValidGet);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelGetIsEmailValidParseBoolea) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read viewModel.isEmailValid().get() ? @color/colorWhite : @color/colorBtnTextGray
                    colorIsEmailVal = viewModelGetIsEmailValidParseBoolea ? getColorFromResource(btnResetPassword, R.color.colorWhite) : getColorFromResource(btnResetPassword, R.color.colorBtnTextGray);
                }
                // Mask 0x6a also includes the empty-field bit 0x8, because the error message below
                // combines both fields even though this block reads only isEmailValid.
                if ((dirtyFlags & 0x6aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmailValid()
                            viewModelIsEmailValid1 = viewModel.isEmailValid();
                        }
                        updateRegistration(1, viewModelIsEmailValid1);


                        if (viewModelIsEmailValid1 != null) {
                            // read viewModel.isEmailValid().get()
                            viewModelIsEmailValid1Get = viewModelIsEmailValid1.get();
                        }
                        viewModelIsEmailValidParseBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailValid1Get);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelIsEmailValidParseBoolean1) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // When the email is invalid, bit 0x800 is set so the empty-field observable is
                    // read below; when it is valid that bit stays clear and the read is skipped.
                    if((dirtyFlags & 0x6aL) != 0) {
                        if(viewModelIsEmailValidParseBoolean1) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // Example: valid gives bg_btn, while invalid or null gives bg_btn_gray.
                    if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.isEmailValid().get() ? @drawable/bg_btn : @drawable/bg_btn_gray
                        btnResetPasswordIsEmailVa = viewModelIsEmailValidParseBoolean1 ? getDrawableFromResource(btnResetPassword, R.drawable.bg_btn) : getDrawableFromResource(btnResetPassword, R.drawable.bg_btn_gray);
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        updateRegistration(2, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading().get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                        // Example: isLoading holding true makes the progress bar VISIBLE, while
                        // false or null makes it GONE so it takes no layout space.
                        viewModelGetIsLoadingParseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);

                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelGetIsLoadingParseBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
                        progressBarIsVisible = viewModelGetIsLoadingParseBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        // the empty-field state is only needed while the email is not valid
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmailFieldEmpty()
                    viewModelIsEmailFieldEmpty = viewModel.isEmailFieldEmpty();
                }
                // Slot 3 is registered only in passes where the email is invalid; in other passes
                // its registration is left as it was.
                updateRegistration(3, viewModelIsEmailFieldEmpty);


                if (viewModelIsEmailFieldEmpty != null) {
                    // read viewModel.isEmailFieldEmpty().get()
                    viewModelIsEmailFieldEmptyGet = viewModelIsEmailFieldEmpty.get();
                }
                viewModelGetIsEmailFieldEmparseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailFieldEmptyGet);
        }
        // Worked cases: a valid email gives true and no error, an invalid email with an empty
        // field gives true and no error, and an invalid email with text gives false and the
        // email_validation string. While the email is valid the empty-field boolean stays false
        // but is never consulted.
        if ((dirtyFlags & 0x6aL) != 0) {


                // read viewModel.isEmailValid().get() ? true : viewModel.isEmailFieldEmpty().get()
                viewModelIsEmailValidOrFieldEmpty = viewModelIsEmailValidParseBoolean1 ? true : viewModelGetIsEmailFieldEmparseBoolean;
            if((dirtyFlags & 0x6aL) != 0) {
                if(viewModelIsEmailValidOrFieldEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // no error while the email is valid or the field is empty
                emailWrapperAndroidStringEm = viewModelIsEmailValidOrFieldEmpty ? null : emailWrapper.getResources().getString(R.string.email_validation);
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Background and enabled state are set from the same boolean in the same pass, so they
            // always agree after a pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnResetPassword, btnResetPasswordIsEmailVa);
            this.btnResetPassword.setEnabled(viewModelIsEmailValidParseBoolean1);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener object never changes, so it is attached only on the full rebind set by
            // invalidateAll.
            this.btnResetPassword.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.btnResetPassword.setTextColor(colorIsEmailVal);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // Receives null when no error should show, or else the email_validation text.
            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.emailWrapper, emailWrapperAndroidStringEm);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.progressBar5.setVisibility(progressBarIsVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // me != null
        boolean meJavaLangObjectNull = false;
        // me
        com.fenlevo.fitjab.ui.resetPassword.ResetPasswordFragment me = mMe;


        // The fragment is read from mMe at click time, so a setMe call takes effect on the next
        // click without a rebind, and a null fragment makes the click do nothing; sourceId is not
        // checked because this binding creates one callback.
        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {



            me.resetPassword();
        }
    }
    // dirty flag: one bit per observed field and variable, all bits set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
