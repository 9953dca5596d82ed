/*
 * Fills the view_sharing binding by locating its fifteen views once at construction, and declares
 * no variables or observed fields, so binding passes have nothing to apply. The static table maps
 * fourteen view ids to slots 1 to 14, and the root ConstraintLayout takes slot 0. The dirty-flag
 * methods keep the usual lock-guarded pattern, but executeBindings only clears the flags.
 */
package com.fenlevo.fitjab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlevo.fitjab.R;

public class ViewSharingBindingImpl extends ViewSharingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's value is its index in the bindings array that the private constructor reads.
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.fitjab_logo, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.tv_completed_level_title, 4);
        sViewsWithIds.put(R.id.horizontal_info, 5);
        sViewsWithIds.put(R.id.ic_duration, 6);
        sViewsWithIds.put(R.id.label_duration, 7);
        sViewsWithIds.put(R.id.tv_workout_duration, 8);
        sViewsWithIds.put(R.id.ic_level, 9);
        sViewsWithIds.put(R.id.label_level, 10);
        sViewsWithIds.put(R.id.tv_workout_level, 11);
        sViewsWithIds.put(R.id.ic_intensity, 12);
        sViewsWithIds.put(R.id.label_intensity, 13);
        sViewsWithIds.put(R.id.tv_workout_intensity, 14);
    }

    public ViewSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root at 0 plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the casts follow the slot numbers above, for example slot 2 is
        // fitjab_logo and slot 0 is the root parentLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Only the root was found without an id entry, so only its tag is reset.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it keeps hasPendingBindings true
                // until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock ends the pending state after one pass; no view values are
        // written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: all bits set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
