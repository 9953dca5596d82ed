/*
 * Binds the special-offer screen to a SpecialOfferFragment held as `me`. Six click listeners route
 * taps to fragment methods, and textViewPercent shows me.getPercentText(). Only two dirty bits
 * exist: 0x1 when `me` is set and 0x2 for a full refresh. executeBindings attaches listeners only
 * on a full refresh and rewrites the percent text on either bit. No observable is registered, so
 * the text changes only when setMe or invalidateAll runs.
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

/**
 * Implements the click Listener so that each of the six listener objects calls back here with its
 * source id, 1 to 6.
 */
public class FragmentSpecialOfferBindingImpl extends FragmentSpecialOfferBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 10 of the 11-slot bindings array are found by these ids. Slots 0 to 5 come
        // from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subs1, 6);
        sViewsWithIds.put(R.id.subs2, 7);
        sViewsWithIds.put(R.id.subs3, 8);
        sViewsWithIds.put(R.id.image_view_banner, 9);
        sViewsWithIds.put(R.id.text_view_title, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * bindings[0] and bindings[2] are not passed to the superclass, so they are kept here, only to
     * have their tags cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public FragmentSpecialOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means this binding registers no observables, which is why
     * onFieldChange has nothing to handle.
     */
    private FragmentSpecialOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.imageButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.privacyText.setTag(null);
        this.termsText.setTag(null);
        this.textViewPercent.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback37 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 5);
        mCallback38 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 6);
        mCallback35 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind, which attaches all six listeners and sets the percent text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value. Both masks tested
                // in executeBindings, 0x2 and 0x3, contain this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setMe or invalidateAll until executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised. Any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setMe((com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment Me) {
        this.mMe = Me;
        synchronized(this) {
            // 0x1 is in mask 0x3 but not in 0x2, so the next pass re-reads the percent text but
            // leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing was registered. A change inside the fragment reaches the
        // screen only after setMe or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setMe arriving during this pass sets
            // a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment me = mMe;
        java.lang.String mePercentText = null;

        // Runs for either bit. With `me` null, mePercentText stays null and the text view is given
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (me != null) {
                    // read me.getPercentText()
                    mePercentText = me.getPercentText();
                }
        }
        // Only the full-refresh bit attaches listeners. They are final and read mMe at click time,
        // so a new fragment needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageButton.setOnClickListener(mCallback38);
            this.privacyText.setOnClickListener(mCallback37);
            this.subs1.setOnClickListener(mCallback33);
            this.subs2.setOnClickListener(mCallback34);
            this.subs3.setOnClickListener(mCallback35);
            this.termsText.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Reached on the same 0x3 mask as the read above, so text and fragment stay in step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPercent, mePercentText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping subs2 fires the listener built with id 2, which lands in case 2 and
        // calls chooseSecondSubs on the current fragment.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentChooseFirstSubsJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentChooseFirstSubs = null;
                // me.chooseFirstSubs()
                androidHandlersFragmentChooseFirstSubs = mMe;

                androidHandlersFragmentChooseFirstSubsJavaLangObjectNull = (androidHandlersFragmentChooseFirstSubs) != (null);
                // When no fragment is set the tap is ignored. The same check guards all six cases.
                if (androidHandlersFragmentChooseFirstSubsJavaLangObjectNull) {

                    androidHandlersFragmentChooseFirstSubs.chooseFirstSubs();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentChooseSecondSubsJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentChooseSecondSubs = null;
                // me.chooseSecondSubs()
                androidHandlersFragmentChooseSecondSubs = mMe;

                androidHandlersFragmentChooseSecondSubsJavaLangObjectNull = (androidHandlersFragmentChooseSecondSubs) != (null);
                if (androidHandlersFragmentChooseSecondSubsJavaLangObjectNull) {

                    androidHandlersFragmentChooseSecondSubs.chooseSecondSubs();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentChooseThirdSubsJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentChooseThirdSubs = null;
                // me.chooseThirdSubs()
                androidHandlersFragmentChooseThirdSubs = mMe;

                androidHandlersFragmentChooseThirdSubsJavaLangObjectNull = (androidHandlersFragmentChooseThirdSubs) != (null);
                if (androidHandlersFragmentChooseThirdSubsJavaLangObjectNull) {

                    androidHandlersFragmentChooseThirdSubs.chooseThirdSubs();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentNavigateToTermsAndConditionsWebPage = null;
                // me.navigateToTermsAndConditionsWebPage()
                androidHandlersFragmentNavigateToTermsAndConditionsWebPage = mMe;

                androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull = (androidHandlersFragmentNavigateToTermsAndConditionsWebPage) != (null);
                if (androidHandlersFragmentNavigateToTermsAndConditionsWebPageJavaLangObjectNull) {

                    androidHandlersFragmentNavigateToTermsAndConditionsWebPage.navigateToTermsAndConditionsWebPage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentNavigateToPrivacyPolicyWebPage = null;
                // me.navigateToPrivacyPolicyWebPage()
                androidHandlersFragmentNavigateToPrivacyPolicyWebPage = mMe;

                androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull = (androidHandlersFragmentNavigateToPrivacyPolicyWebPage) != (null);
                if (androidHandlersFragmentNavigateToPrivacyPolicyWebPageJavaLangObjectNull) {

                    androidHandlersFragmentNavigateToPrivacyPolicyWebPage.navigateToPrivacyPolicyWebPage();
                }
                break;
            }
            // Source id 6 belongs to imageButton, the only tap here that calls
            // navigateBackAndSchedule.
            case 6: {
                // localize variables for thread safety
                // me != null
                boolean androidHandlersFragmentNavigateBackAndScheduleJavaLangObjectNull = false;
                // me
                com.fenlevo.fitjab.ui.subscription.SpecialOfferFragment androidHandlersFragmentNavigateBackAndSchedule = null;
                // me.navigateBackAndSchedule()
                androidHandlersFragmentNavigateBackAndSchedule = mMe;

                androidHandlersFragmentNavigateBackAndScheduleJavaLangObjectNull = (androidHandlersFragmentNavigateBackAndSchedule) != (null);
                if (androidHandlersFragmentNavigateBackAndScheduleJavaLangObjectNull) {

                    androidHandlersFragmentNavigateBackAndSchedule.navigateBackAndSchedule();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): me
        flag 1 (0x2L): null
    flag mapping end*/
}
