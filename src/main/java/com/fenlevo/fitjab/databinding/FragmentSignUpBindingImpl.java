/*
 * Binds the sign-up screen's views to two variables: a SignUpFragment held as `me` and a
 * SignUpViewModel. The sign-in button, progress bar and four input wrappers track six Boolean
 * ObservableFields read from the view model. Each change becomes a bit in mDirtyFlags: setters and
 * observable callbacks OR in their bits and request a rebind. executeBindings later takes and
 * clears the whole mask under the same lock and refreshes only the views whose masks it
 * intersects. Clicks on the terms text, the privacy text and the sign-in button reach
 * _internalCallbackOnClick, which calls the fragment that is current at click time.
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;

/**
 * Implements the click Listener so that each listener object made in the constructor calls back
 * into this instance with its own source id: 1, 2 or 3.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five ids are found by view id and go into slots 10 to 14 of the 15-slot bindings
        // array. mapBindings fills slots 0 to 9 from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.repeat_password, 13);
        sViewsWithIds.put(R.id.terms_start_text, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The private constructor does not pass bindings[0] and bindings[2] to the superclass, so they
     * are kept here, only to have their tags cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings walks the view tree under root and collects 15 views into an array indexed by
     * binding slot. The private constructor then casts each slot to its view type.
     */
    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 is the number of observable slots this binding may register, one for each view-model
     * field watched in executeBindings (ids 0 to 5). A layout that puts a different view type at
     * an index makes the cast throw ClassCastException.
     */
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free.
        this.btnSignIn.setTag(null);
        this.emailWrapper.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nameWrapper.setTag(null);
        this.passwordWrapper.setTag(null);
        this.privacyText.setTag(null);
        this.progressBar.setTag(null);
        this.repeatPasswordWrapper.setTag(null);
        this.termsText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind. Until it runs, no click listener is attached and no
        // view-model field is registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // full-refresh bit 0x100. Every mask tested in executeBindings (0x1bf, 0x181
                // through 0x1a0, and 0x100) contains that bit, so one pass rebuilds all views and
                // listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any recorded change until executeBindings takes the mask and resets it to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 sets `me` and id 2 sets the view model. Any other id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setMe((com.fenlevo.fitjab.ui.signUp.SignUpFragment) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.fenlevo.fitjab.ui.signUp.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.signUp.SignUpFragment Me) {
        // Bit 0x40 is not part of 0x1bf or of any view mask in executeBindings, so setting `me`
        // alone triggers a pass that updates no view. The click handlers read mMe directly at
        // click time instead.
        this.mMe = Me;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenlevo.fitjab.ui.signUp.SignUpViewModel ViewModel) {
        // Bit 0x80 is in every field mask (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0). Replacing
        // the view model therefore re-reads all six fields and moves all six registrations to the
        // new object's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 form valid,
        // 1 password, 2 email, 3 loading, 4 name, 5 repeated password. Returning true makes the
        // base class schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFormValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPasswordValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmailValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNameValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsRepeatedPasswordValid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableField reports when its value is set. Any other id is
     * ignored and returns false, so no rebind follows. Each handler sets the bit matching its slot
     * (0x1 here, up to 0x20 for slot 5).
     */
    private boolean onChangeViewModelIsFormValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFormValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPasswordValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNameValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsNameValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only mask 0x1a0, so a change here refreshes just the repeat-password
     * wrapper.
     */
    private boolean onChangeViewModelIsRepeatedPasswordValid(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRepeatedPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask inside the lock. A field change that arrives while views are
        // being updated then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works from a single fragment and
        // view-model pair even if a setter runs meanwhile.
        com.fenlevo.fitjab.ui.signUp.SignUpFragment me = mMe;
        com.fenlevo.fitjab.ui.signUp.SignUpViewModel viewModel = mViewModel;
        int viewModelIsFormValid_0_ViewColor = 0;
        int buttonBgSrc = 0;
        java.lang.String viewModelIsPasswordValid_1_ViewTextPasswordValidation = null;
        java.lang.String viewModelIsEmailValid_2_ViewTextEmailValidation = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading2;
        boolean viewModelIsLoading = false;
        int viewModelIsLoading1 = 0;
        java.lang.String viewModelIsNameValid_4_ViewTextNameValidation = null;
        java.lang.String viewModelIsRepeatedPasswordValid_5_ViewTextErrView = null;
        boolean viewModelIsFormValid = false;
        boolean viewModelIsPasswordValid = false;
        boolean viewModelIsEmailValid = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsNameValid2;
        boolean viewModelIsNameValid = false;
        boolean viewModelIsRepeatedPasswordValid = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFormValid1;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPasswordValid2;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid2;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRepeatedPasswordValid2;
        android.graphics.drawable.Drawable viewModelIsFormValid_0_ViewBackground = null;

        // 0x1bf covers the six field bits, the view-model bit 0x80 and the full-refresh bit 0x100,
        // but not 0x40. A change to `me` alone therefore skips every read below.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: a change in isFormValid sets only 0x1. 0x1 & 0x181 is nonzero, so this
            // block runs, while 0x1 & 0x182 is zero, so the password block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {
                        viewModelIsFormValid1 = null;
                if (viewModel != null) {
                    // read viewModel.isFormValid()
                    viewModelIsFormValid1 = viewModel.isFormValid();
                }
                // Moves the slot-0 listener to the current field object. With no view model the
                // field is null, and passing null drops the earlier registration.
                updateRegistration(0, viewModelIsFormValid1);


                // With a null view model or field, viewModelIsFormValid stays false, and safeUnbox
                // also turns a null Boolean into false. Both cases give the disabled
                // colorBtnTextGray and bg_btn_gray button.
                if (viewModelIsFormValid1 != null) {
                    // read viewModel.isFormValid().get()
                    viewModelIsFormValid = ViewDataBinding.safeUnbox(viewModelIsFormValid1.get());
                }
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelIsFormValid) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                    // read viewModel.isFormValid() ? @color/colorWhite : @color/colorBtnTextGray
                    viewModelIsFormValid_0_ViewColor = getColorFromResource(btnSignIn, ((viewModelIsFormValid) ? (R.color.colorWhite) : (R.color.colorBtnTextGray)));
                    // read viewModel.isFormValid() ? @drawable/bg_btn : @drawable/bg_btn_gray
                    buttonBgSrc = ((viewModelIsFormValid) ? (R.drawable.bg_btn) : (R.drawable.bg_btn_gray));
                    // read viewModel.isFormValid() ? @drawable/bg_btn : @drawable/bg_btn_gray
                    viewModelIsFormValid_0_ViewBackground = getDrawableFromResource(btnSignIn, buttonBgSrc);
            }

            // Same read, register and unbox steps for the password field in slot 1. The error text
            // is the password_validation string when the value is false or missing, and null when
            // it is true.
            if ((dirtyFlags & 0x182L) != 0) {


                    viewModelIsPasswordValid2 = null;
                if (viewModel != null) {
                    // read viewModel.isPasswordValid()
                    viewModelIsPasswordValid2 = viewModel.isPasswordValid();
                }
                updateRegistration(1, viewModelIsPasswordValid2);


                if (viewModelIsPasswordValid2 != null) {
                    // read viewModel.isPasswordValid().get()
                    viewModelIsPasswordValid = ViewDataBinding.safeUnbox(viewModelIsPasswordValid2.get());
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelIsPasswordValid) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                    // read !viewModel.isPasswordValid() ? passwordWrapper.getResources().getString(R.string.password_validation) : null
                    viewModelIsPasswordValid_1_ViewTextPasswordValidation = ((!viewModelIsPasswordValid) ? (passwordWrapper.getResources().getString(R.string.password_validation)) : (null));


                }

            // Email field in slot 2: email_validation text when false or missing, null when true.
            if ((dirtyFlags & 0x184L) != 0) {


                    viewModelIsEmailValid2 = null;
                if (viewModel != null) {
                    // read viewModel.isEmailValid()
                    viewModelIsEmailValid2 = viewModel.isEmailValid();
                }
                updateRegistration(2, viewModelIsEmailValid2);


                if (viewModelIsEmailValid2 != null) {
                    // read viewModel.isEmailValid().get()
                    viewModelIsEmailValid = ViewDataBinding.safeUnbox(viewModelIsEmailValid2.get());
                }
            if((dirtyFlags & 0x184L) != 0) {
                if(viewModelIsEmailValid) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                    // read !viewModel.isEmailValid() ? emailWrapper.getResources().getString(R.string.email_validation) : null
                    viewModelIsEmailValid_2_ViewTextEmailValidation = ((!viewModelIsEmailValid) ? (emailWrapper.getResources().getString(R.string.email_validation)) : (null));


                }

            // Loading field in slot 3: true maps to View.VISIBLE; false, null or no view model
            // maps to View.GONE.
            if ((dirtyFlags & 0x188L) != 0) {


                    viewModelIsLoading2 = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading2 = viewModel.isLoading();
                }
                updateRegistration(3, viewModelIsLoading2);


                if (viewModelIsLoading2 != null) {
                    // read viewModel.isLoading().get()
                    viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelIsLoading2.get());
                }
            if((dirtyFlags & 0x188L) != 0) {
                if(viewModelIsLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                    // read viewModel.isLoading() ? View.VISIBLE : View.GONE
                    viewModelIsLoading1 = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                }

            // Name field in slot 4: name_validation text when false or missing, null when true.
            if ((dirtyFlags & 0x190L) != 0) {


                    viewModelIsNameValid2 = null;
                if (viewModel != null) {
                    // read viewModel.isNameValid()
                    viewModelIsNameValid2 = viewModel.isNameValid();
                }
                updateRegistration(4, viewModelIsNameValid2);


                if (viewModelIsNameValid2 != null) {
                    // read viewModel.isNameValid().get()
                    viewModelIsNameValid = ViewDataBinding.safeUnbox(viewModelIsNameValid2.get());
                }
            if((dirtyFlags & 0x190L) != 0) {
                if(viewModelIsNameValid) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    // read !viewModel.isNameValid() ? nameWrapper.getResources().getString(R.string.name_validation) : null
                    viewModelIsNameValid_4_ViewTextNameValidation = ((!viewModelIsNameValid) ? (nameWrapper.getResources().getString(R.string.name_validation)) : (null));


                }

            // Repeated-password field in slot 5: repeated_password_validation text when false or
            // missing, null when true.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    viewModelIsRepeatedPasswordValid2 = null;
                if (viewModel != null) {
                    // read viewModel.isRepeatedPasswordValid()
                    viewModelIsRepeatedPasswordValid2 = viewModel.isRepeatedPasswordValid();
                }
                updateRegistration(5, viewModelIsRepeatedPasswordValid2);


                if (viewModelIsRepeatedPasswordValid2 != null) {
                    // read viewModel.isRepeatedPasswordValid().get()
                    viewModelIsRepeatedPasswordValid = ViewDataBinding.safeUnbox(viewModelIsRepeatedPasswordValid2.get());
                }
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelIsRepeatedPasswordValid) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                    // read !viewModel.isRepeatedPasswordValid() ? repeatPasswordWrapper.getResources().getString(R.string.repeated_password_validation) : null
                    viewModelIsRepeatedPasswordValid_5_ViewTextErrView = ((!viewModelIsRepeatedPasswordValid) ? (repeatPasswordWrapper.getResources().getString(R.string.repeated_password_validation)) : (null));


                }
        }
        // Background, enabled state and text color all come from the same Boolean in one pass, so
        // the button's look always matches whether it can be clicked.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSignIn, viewModelIsFormValid_0_ViewBackground);
            this.btnSignIn.setEnabled(viewModelIsFormValid);
            this.btnSignIn.setTextColor(viewModelIsFormValid_0_ViewColor);
        }
        // The listeners are final, and the fragment is read only at click time, so they are
        // attached once, on the full refresh, and never replaced.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSignIn.setOnClickListener(mCallback32);
            this.privacyText.setOnClickListener(mCallback31);
            this.termsText.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Receives null when the field is true and the validation message otherwise. The name,
            // password and repeat-password wrappers below follow the same rule under their own
            // masks.
            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.emailWrapper, viewModelIsEmailValid_2_ViewTextEmailValidation);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.nameWrapper, viewModelIsNameValid_4_ViewTextNameValidation);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.passwordWrapper, viewModelIsPasswordValid_1_ViewTextPasswordValidation);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Uses the VISIBLE or GONE value computed in the loading block, under the same 0x188
            // mask.
            this.progressBar.setVisibility(viewModelIsLoading1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.fenlevo.fitjab.util.Bindings.setErrorMessage(this.repeatPasswordWrapper, viewModelIsRepeatedPasswordValid_5_ViewTextErrView);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor: 1 for the terms text, 2 for
        // the privacy text, 3 for the sign-in button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // me
                com.fenlevo.fitjab.ui.signUp.SignUpFragment androidHandlersFragmentNavigateToTermsAndConditionsWebPage = null;
                // me != null
                boolean androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull = false;
                // me.navigateToTermsAndConditionsWebPage()
                androidHandlersFragmentNavigateToTermsAndConditionsWebPage = mMe;

                androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull = (androidHandlersFragmentNavigateToTermsAndConditionsWebPage) != (null);
                // mMe was copied to a local first, so the null test and the call use the same
                // reference. Before setMe is called, or after it is set to null, a click does
                // nothing.
                if (androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull) {

                    androidHandlersFragmentNavigateToTermsAndConditionsWebPage.navigateToTermsAndConditionsWebPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // me
                com.fenlevo.fitjab.ui.signUp.SignUpFragment androidHandlersFragmentNavigateToPrivacyPolicyWebPage = null;
                // me != null
                boolean androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull = false;
                // me.navigateToPrivacyPolicyWebPage()
                androidHandlersFragmentNavigateToPrivacyPolicyWebPage = mMe;

                androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull = (androidHandlersFragmentNavigateToPrivacyPolicyWebPage) != (null);
                if (androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull) {

                    androidHandlersFragmentNavigateToPrivacyPolicyWebPage.navigateToPrivacyPolicyWebPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // me
                com.fenlevo.fitjab.ui.signUp.SignUpFragment androidHandlersFragmentSignUp = null;
                // me != null
                boolean androidHandlersFragmentSignUpJavaLangObjectNull = false;
                // me.signUp()
                androidHandlersFragmentSignUp = mMe;

                androidHandlersFragmentSignUpJavaLangObjectNull = (androidHandlersFragmentSignUp) != (null);
                // The sign-in button stays disabled while the form is invalid, so this call comes
                // only from an enabled button.
                if (androidHandlersFragmentSignUpJavaLangObjectNull) {

                    androidHandlersFragmentSignUp.signUp();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFormValid()
        flag 1 (0x2L): viewModel.isPasswordValid()
        flag 2 (0x4L): viewModel.isEmailValid()
        flag 3 (0x8L): viewModel.isLoading()
        flag 4 (0x10L): viewModel.isNameValid()
        flag 5 (0x20L): viewModel.isRepeatedPasswordValid()
        flag 6 (0x40L): me
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isNameValid()?nameWrapper.getResources().getString(R.string.name_validation):null
        flag 10 (0x400L): viewModel.isNameValid()?nameWrapper.getResources().getString(R.string.name_validation):null
        flag 11 (0x800L): viewModel.isRepeatedPasswordValid()?repeatPasswordWrapper.getResources().getString(R.string.repeated_password_validation):null
        flag 12 (0x1000L): viewModel.isRepeatedPasswordValid()?repeatPasswordWrapper.getResources().getString(R.string.repeated_password_validation):null
        flag 13 (0x2000L): viewModel.isFormValid()
        flag 14 (0x4000L): viewModel.isFormValid()
        flag 15 (0x8000L): viewModel.isFormValid()
        flag 16 (0x10000L): viewModel.isFormValid()
        flag 17 (0x20000L): viewModel.isFormValid()
        flag 18 (0x40000L): viewModel.isFormValid()
        flag 19 (0x80000L): viewModel.isLoading()?View.VISIBLE:View.GONE
        flag 20 (0x100000L): viewModel.isLoading()?View.VISIBLE:View.GONE
        flag 21 (0x200000L): viewModel.isEmailValid()?emailWrapper.getResources().getString(R.string.email_validation):null
        flag 22 (0x400000L): viewModel.isEmailValid()?emailWrapper.getResources().getString(R.string.email_validation):null
        flag 23 (0x800000L): viewModel.isPasswordValid()?passwordWrapper.getResources().getString(R.string.password_validation):null
        flag 24 (0x1000000L): viewModel.isPasswordValid()?passwordWrapper.getResources().getString(R.string.password_validation):null
    flag mapping end*/
}
