/*
 * Wires the training detail layout to a TrainingDetailFragment and to the binding of the included
 * view_sharing layout. The constructor maps 21 view slots, with slot 3 holding a
 * ViewSharingBinding. It stores the views and creates one click listener with source id 1.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also call through
 * to sharing, so the child is invalidated, flushed and given a lifecycle owner together with this
 * binding. The only view update here is attaching the show-more listener when bit 0x4 is set. A
 * click reads mMe and calls showMoreOrLess if it is non-null.
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

public class FragmentTrainingDetailBindingImpl extends FragmentTrainingDetailBinding implements com.fenlevo.fitjab.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 entries match the slot count passed to mapBindings; setIncludes marks the view in
        // slot 1 as holding an include of view_sharing whose binding goes to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"view_sharing"},
            new int[] {3},
            new int[] {com.fenlevo.fitjab.R.layout.view_sharing});
        // Maps view ids to slots 4 through 20, e.g. R.id.progressBar to slot 20, the highest index
        // in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_finished_level, 4);
        sViewsWithIds.put(R.id.set, 5);
        sViewsWithIds.put(R.id.level, 6);
        sViewsWithIds.put(R.id.dateTime, 7);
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
        sViewsWithIds.put(R.id.progressBar, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The only listener; its source id 1 is never checked because _internalCallbackOnClick has
     * just one action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentTrainingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentTrainingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers sharing, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.fenlevo.fitjab.databinding.ViewSharingBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // tvShowMore needs its tag cleared because it is the view that later gets the click
        // listener.
        this.tvShowMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.fenlevo.fitjab.generated.callback.OnClickListener(this, 1);
        // Must follow listener creation, since the rebind it schedules attaches mCallback11.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit executeBindings checks; sharing keeps its own dirty state, so it
                // is invalidated separately.
                mDirtyFlags = 0x4L;
        }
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
        // Reports pending work if either this binding or the sharing child has some, so a flush
        // covers both.
        if (sharing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setMe((com.fenlevo.fitjab.ui.progress.TrainingDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable com.fenlevo.fitjab.ui.progress.TrainingDetailFragment Me) {
        this.mMe = Me;
        synchronized(this) {
            // Bit 0x2 marks me as changed, but no view update depends on it; clicks read mMe
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the sharing binding uses the same lifecycle as this one.
        sharing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is sharing, matching the single local field declared in the
                // constructor.
                return onChangeSharing((com.fenlevo.fitjab.databinding.ViewSharingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharing(com.fenlevo.fitjab.databinding.ViewSharingBinding Sharing, int fieldId) {
        // fieldId 0 is the data binding id for a whole-object change; setting 0x1 and returning
        // true asks ViewDataBinding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
        com.fenlevo.fitjab.ui.progress.TrainingDetailFragment me = mMe;

        // The listener is attached only after invalidateAll; dirtyFlags of 0x1 or 0x2 alone leave
        // it as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvShowMore.setOnClickListener(mCallback11);
        }
        // Runs the sharing binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(sharing);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mMe is read at click time, so a click after setMe(null) is ignored.
        com.fenlevo.fitjab.ui.progress.TrainingDetailFragment me = mMe;
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
            me.showMoreOrLess();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharing
        flag 1 (0x2L): me
        flag 2 (0x4L): null
    flag mapping end*/
}
