/*
 * Binds the sign-in screen's views to a LoginViewModel and a LoginFragment. Four observable
 * Boolean fields on the view model control the sign-in button's background, text colour and
 * enabled state, the error text on the email and password wrappers, and the progress bar's
 * visibility. Setters and field-change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. Four click callbacks route through _internalCallbackOnClick, keyed by a numeric
 * source id, to methods on the fragment.
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

/**
 * Implements the callback listener interface so that each OnClickListener built in the constructor
 * calls back into _internalCallbackOnClick with its own id.
 */
public class FragmentSignInBindingImpl extends FragmentSignInBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry an id but no binding expression to fixed slots 9 to 13 of the bindings
     * array. Slots 0 to 8 hold the tagged views that the constructor reads by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.internal_container, 9);
        sViewsWithIds.put(R.id.constraintLayout2, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.terms_start_text, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: slots 0 to 13, covering the tagged views plus the
        // five id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, which gives the base class the four observable slots (0 to
        // 3) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[7]
                , (android.widget.FrameLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag each bound view carried so mapBindings could place it in the bindings
        // array.
        this.btnResetPassword.setTag(null);
        this.btnSignIn.setTag(null);
        this.emailWrapper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.passwordWrapper.setTag(null);
        this.privacyText.setTag(null);
        this.progressBar.setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks are assigned, because the first executeBindings pass installs
        // them under flag 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with only flag 6. That single bit is enough for
            // a full rebind, since every mask in executeBindings includes 0x40. For example, 0x61
            // is 0x40 | 0x20 | 0x1.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit, including a pending full invalidation, is still
            // unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only ids 1 (me) and 2 (viewModel) are known here; any other id returns false so the
        // caller can tell this binding lacks that variable. A value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setMe((com.fenlevo.fitjab.ui.login.LoginFragment) variable);
        } else if (2 == variableId) {
            setViewModel((com.fenlevo.fitjab.ui.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.login.LoginFragment Me) {
        // Flag 0x10 is outside every mask tested in executeBindings, so a new fragment changes no
        // view. Click handlers read mMe at click time instead.
        this.mMe = Me;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.fenlevo.fitjab.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x20 is part of the 0x61, 0x62, 0x64 and 0x68 masks, so a new view model
            // re-reads all four observables and re-registers their listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 form valid, 1 password valid, 2
        // email valid, 3 loading. Other slots return false, which means no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsFormValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsPasswordValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelIsEmailValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsFormValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFormValid, int fieldId) {
        // ObservableField.set notifies with field id 0 (BR._all). That marks flag 0 and returns
        // true so the base class schedules executeBindings; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPasswordValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEmailValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent even if setMe or setViewModel runs concurrently.
        com.fenlevo.fitjab.ui.login.LoginFragment me = mMe;
        com.fenlevo.fitjab.ui.login.LoginViewModel viewModel = mViewModel;
        boolean viewModelIsFormValidGet = false;
        int viewModelIsLoadingInt8View0None = 0;
        boolean viewModelIsEmailValidGet = false;
        java.lang.String emailWrapperErrorViewGetResourcesGetStringEmail_validation = null;
        java.lang.String passwordWrapperErrorViewGetResourcesGetStringPassword_validation = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPasswordValid = null;
        android.graphics.drawable.Drawable btnSignInViewColorColorWhiteViewBgColorBtnGrayBtnSignInViewBgBg_btnBgBg_btn_gray = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid = null;
        int colorWhiteViewBtnSignInString1String2 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFormValid = null;
        boolean viewModelIsPasswordValidGet = false;
        boolean viewModelIsLoadingGet = false;

        // 0x6f covers flags 0 to 3, 5 and 6. When only 0x10 (me) is set, all view-model reads are
        // skipped.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 is form valid (0x1), viewModel (0x20) or initial (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFormValid
                    viewModelIsFormValid = viewModel.isFormValid();
                }
                // Points slot 0's change listener at the current field. Passing null drops the
                // listener on any previous field.
                updateRegistration(0, viewModelIsFormValid);


                // With no view model or no field, the value stays false, so the button is shown
                // disabled with the gray styling.
                if (viewModelIsFormValid != null) {
                    // read viewModel.isFormValid.get()
                    viewModelIsFormValidGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFormValid.get());
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsFormValidGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.isFormValid.get() ? @color/colorWhite : @color/colorBtnTextGray
                colorWhiteViewBtnSignInString1String2 = viewModelIsFormValidGet ? getColorFromResource(btnSignIn, R.color.colorWhite) : getColorFromResource(btnSignIn, R.color.colorBtnTextGray);
                // read viewModel.isFormValid.get() ? @drawable/bg_btn : @drawable/bg_btn_gray
                btnSignInViewColorColorWhiteViewBgColorBtnGrayBtnSignInViewBgBg_btnBgBg_btn_gray = viewModelIsFormValidGet ? getDrawableFromResource(btnSignIn, R.drawable.bg_btn) : getDrawableFromResource(btnSignIn, R.drawable.bg_btn_gray);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPasswordValid
                    viewModelIsPasswordValid = viewModel.isPasswordValid();
                }
                updateRegistration(1, viewModelIsPasswordValid);


                if (viewModelIsPasswordValid != null) {
                    // read viewModel.isPasswordValid.get()
                    viewModelIsPasswordValidGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPasswordValid.get());
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelIsPasswordValidGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read viewModel.isPasswordValid.get() ? null : @string/password_validation
                passwordWrapperErrorViewGetResourcesGetStringPassword_validation = viewModelIsPasswordValidGet ? null : passwordWrapper.getResources().getString(R.string.password_validation);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmailValid
                    viewModelIsEmailValid = viewModel.isEmailValid();
                }
                // Slot 2 is re-pointed the same way as slot 0, so later email-validity changes set
                // flag 0x4.
                updateRegistration(2, viewModelIsEmailValid);


                if (viewModelIsEmailValid != null) {
                    // read viewModel.isEmailValid.get()
                    viewModelIsEmailValidGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailValid.get());
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelIsEmailValidGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.isEmailValid.get() ? null : @string/email_validation
                emailWrapperErrorViewGetResourcesGetStringEmail_validation = viewModelIsEmailValidGet ? null : emailWrapper.getResources().getString(R.string.email_validation);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(3, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.get());
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingInt8View0None = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a pass that carries flag 0x40, which is set by the
        // constructor's invalidateAll or a later invalidateAll call.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnResetPassword.setOnClickListener(mCallback6);
            this.btnSignIn.setOnClickListener(mCallback5);
            this.privacyText.setOnClickListener(mCallback4);
            this.termsText.setOnClickListener(mCallback3);
        }
        // Background, enabled state and text colour are applied together from the single
        // isFormValid reading, so the button's look always matches whether it can be tapped.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSignIn, btnSignInViewColorColorWhiteViewBgColorBtnGrayBtnSignInViewBgBg_btnBgBg_btn_gray);
            this.btnSignIn.setEnabled(viewModelIsFormValidGet);
            this.btnSignIn.setTextColor(colorWhiteViewBtnSignInString1String2);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs only when flag 0x4, 0x20 or 0x40 was set, so other field changes leave the
            // email wrapper untouched.
            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.emailWrapper, emailWrapperErrorViewGetResourcesGetStringEmail_validation);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.passwordWrapper, passwordWrapperErrorViewGetResourcesGetStringPassword_validation);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Uses the same 0x68 mask that guarded the computation above, so the value passed here
            // was computed in this pass.
            this.progressBar.setVisibility(viewModelIsLoadingInt8View0None);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // me != null
                boolean meJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.login.LoginFragment me = mMe;


                meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {


                    me.navigateToTermsAndConditionsWebPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // me != null
                boolean meJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.login.LoginFragment me = mMe;


                meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {


                    me.navigateToPrivacyPolicyWebPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // me != null
                boolean meJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.login.LoginFragment me = mMe;


                meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {


                    me.authUser();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // me != null
                boolean meJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.login.LoginFragment me = mMe;


                meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {


                    me.navigateToResetPasswordFragment();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFormValid
        flag 1 (0x2L): viewModel.isPasswordValid
        flag 2 (0x4L): viewModel.isEmailValid
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): me
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding (click listeners)
        flags 7, 9, 11 (0x80L, 0x200L, 0x800L): viewModel.isFormValid.get() is false
        flags 8, 10, 12 (0x100L, 0x400L, 0x1000L): viewModel.isFormValid.get() is true
        flag 13 (0x2000L): viewModel.isLoading.get() is false
        flag 14 (0x4000L): viewModel.isLoading.get() is true
        flag 15 (0x8000L): viewModel.isEmailValid.get() is false
        flag 16 (0x10000L): viewModel.isEmailValid.get() is true
        flag 17 (0x20000L): viewModel.isPasswordValid.get() is false
        flag 18 (0x40000L): viewModel.isPasswordValid.get() is true
    flag mapping end*/
}
