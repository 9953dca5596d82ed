/*
 * Wires the subscription layout's views to a SubscriptionFragment. The constructor maps the view
 * tree into a 13-slot bindings array, stores the widgets, and creates seven click listeners, each
 * carrying a source id from 1 to 7. invalidateAll sets the 0x2 dirty bit and requests a rebind.
 * executeBindings then attaches the listeners only when that bit is present. A click comes back
 * through _internalCallbackOnClick with its source id, which reads mMe at that moment and calls
 * the matching fragment method, so setMe may run before or after the listeners are attached.
 * mDirtyFlags is read and written only inside synchronized(this).
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

/**
 * Implementing Listener lets each OnClickListener route its click back here together with the
 * source id it was built with.
 */
public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots, e.g. R.id.subs1 to slot 6, which the private
     * constructor then casts and passes on as subs1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so this binding has no child bindings to invalidate or execute.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subs1, 6);
        sViewsWithIds.put(R.id.subs2, 7);
        sViewsWithIds.put(R.id.subs3, 8);
        sViewsWithIds.put(R.id.image_pricing_top, 9);
        sViewsWithIds.put(R.id.textViewTitle, 10);
        sViewsWithIds.put(R.id.textViewDescription, 11);
        sViewsWithIds.put(R.id.textViewFreeTrial, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout (slot 0) and inner LinearLayout (slot 1) are kept only so their tags
     * can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Listener n carries source id n - 16, from mCallback17 with id 1 to mCallback23 with id 7;
     * e.g. mCallback20 carries 4, which dispatches to restoreSubscriptions.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 through 12, the highest being textViewFreeTrial in slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false; argument order follows the superclass, e.g. slot 2 is the restore button and slot
        // 9 the pricing image.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the view tags that were used to find these views while mapping bindings.
        this.btnRestoreSubs.setTag(null);
        this.imageButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.privacyText.setTag(null);
        this.termsText.setTag(null);
        // Records this binding on the root view so a later bind or DataBindingUtil.getBinding on
        // that view finds it.
        setRootTag(root);
        // listeners
        mCallback23 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 7);
        mCallback19 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 2);
        // Must follow listener creation, because the rebind it schedules attaches those listener
        // fields in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2, the only bit
                // executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including 0x1 from setMe, even though executeBindings does
            // nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted: setVariable(1, fragment) calls setMe and returns true, while any
        // other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            // Throws ClassCastException if a non-null object of another type is passed for id 1.
            setMe((com.fenlevo.fitjab.ui.subscription.SubscriptionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.subscription.SubscriptionFragment Me) {
        this.mMe = Me;
        synchronized(this) {
            // Bit 0x1 records the change to me, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set while views are being updated
            // stay pending for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;

        // Runs only after invalidateAll; e.g. dirtyFlags 0x3 attaches all seven listeners, while
        // 0x1 from setMe alone changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRestoreSubs.setOnClickListener(mCallback20);
            this.imageButton.setOnClickListener(mCallback23);
            this.privacyText.setOnClickListener(mCallback22);
            this.subs1.setOnClickListener(mCallback17);
            this.subs2.setOnClickListener(mCallback18);
            this.subs3.setOnClickListener(mCallback19);
            this.termsText.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mMe is read at click time, so a click after setMe(null) is ignored instead of
                // throwing.
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.chooseFirstSubs();
                }
                break;
            }
            case 2: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.chooseSecondSubs();
                }
                break;
            }
            case 3: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.chooseThirdSubs();
                }
                break;
            }
            case 4: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.restoreSubscriptions();
                }
                break;
            }
            case 5: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.navigateToTermsAndConditionsWebPage();
                }
                break;
            }
            case 6: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.navigateToPrivacyPolicyWebPage();
                }
                break;
            }
            case 7: {
                com.fenlevo.fitjab.ui.subscription.SubscriptionFragment me = mMe;
                boolean meJavaLangObjectNull = (me) != (null);
                if (meJavaLangObjectNull) {
                    me.closeClicked();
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
