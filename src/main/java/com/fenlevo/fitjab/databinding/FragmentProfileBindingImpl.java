/*
 * Connects four clickable views of the profile layout to methods of the bindable ProfileFragment,
 * and locates the other views for the fragment to fill itself. The constructor fills a slot array
 * with mapBindings, hands the slots to the superclass fields, creates four OnClickListener objects
 * numbered 1 to 4 and invalidates everything. The first executeBindings pass then installs those
 * listeners. A click comes back through _internalCallbackOnClick with its number, which reads mMe
 * at that moment and calls the matching method. Because the listeners resolve mMe at click time,
 * later setMe calls need no rebinding.
 */
package com.fenlevo.fitjab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.generated.callback.OnClickListener;

/**
 * btnEditProfile calls me.navigateToChangeLanguageOrEditProfile(), unlockBlock
 * me.navigateToSubsFragment(), the restore label inside it me.restorePurchasedSubscriptions()
 * and subscriptionProblemBlock me.navigateToGooglePlay().
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 are the clickable views, found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slots 5 to 18 are found by id. The numbers must match the casts in
    // the private constructor, for example slot 6 becomes avatar and slot 18 becomes withSignup.
    sViewsWithIds.put(R.id.account_info, 5);
    sViewsWithIds.put(R.id.avatar, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.rv_progress_list, 8);
    sViewsWithIds.put(R.id.scroll_view, 9);
    sViewsWithIds.put(R.id.subs_info, 10);
    sViewsWithIds.put(R.id.subs_period, 11);
    sViewsWithIds.put(R.id.tv_training_count, 12);
    sViewsWithIds.put(R.id.tv_training_minutes, 13);
    sViewsWithIds.put(R.id.tv_user_email, 14);
    sViewsWithIds.put(R.id.tv_user_name, 15);
    sViewsWithIds.put(R.id.view_empty_progress, 16);
    sViewsWithIds.put(R.id.view_progress, 17);
    sViewsWithIds.put(R.id.with_signup, 18);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback43;
  @Nullable
  private final View.OnClickListener mCallback44;
  @Nullable
  private final View.OnClickListener mCallback45;
  @Nullable
  private final View.OnClickListener mCallback46;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 19 covers the root, the four tagged clickable views and the fourteen ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, because nothing here registers an observable.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        );
    // Clears the binding tags that mapBindings used to find these views, leaving their tags empty.
    this.btnEditProfile.setTag(null);
    this.subscriptionProblemBlock.setTag(null);
    this.unlockBlock.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback43 = new OnClickListener(this, 1);
    mCallback44 = new OnClickListener(this, 2);
    mCallback45 = new OnClickListener(this, 3);
    mCallback46 = new OnClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the full invalidate that installs the listeners, whereas setMe only sets 0x1.
        mDirtyFlags = 0x2L;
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
    // Only BR.me is accepted. Any other id returns false, so callers can tell that the variable
    // does not belong to this layout.
    if (com.fenlevo.fitjab.BR.me == variableId) {
      setMe((com.fenlevo.fitjab.ui.profile.ProfileFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets flag 0x1, which executeBindings never tests, so replacing me changes no view. Clicks that
   * happen after this call reach the new object.
   */
  public void setMe(@Nullable com.fenlevo.fitjab.ui.profile.ProfileFragment Me) {
    this.mMe = Me;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.fenlevo.fitjab.BR.me);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidate sets 0x2, for example the one at construction. A pass after setMe
    // alone, with flags 0x1, skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      // The listeners are fixed objects that read mMe at click time, so they are set only on a
      // full invalidate.
      this.btnEditProfile.setOnClickListener(mCallback43);
      this.unlockBlock.setOnClickListener(mCallback44);
      this.mboundView3.setOnClickListener(mCallback45);
      this.subscriptionProblemBlock.setOnClickListener(mCallback46);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId follows the callback order: 1 edit/language button, 2 unlock block, 3 restore, 4 problem block.
    switch(sourceId) {
      // Each case copies mMe into a local once, so the null check and the call both use the same
      // object even if setMe runs in between. A null me makes the click do nothing.
      case 1: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.profile.ProfileFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.navigateToChangeLanguageOrEditProfile();
        }
        break;
      }
      // Handles clicks on unlockBlock and opens the subscription screen when me is present.
      case 2: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.profile.ProfileFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.navigateToSubsFragment();
        }
        break;
      }
      // Handles clicks on mboundView3, the TextView in slot 3.
      case 3: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.profile.ProfileFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.restorePurchasedSubscriptions();
        }
        break;
      }
      // Handles clicks on subscriptionProblemBlock. Like the other cases, it is skipped while me
      // is null.
      case 4: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.profile.ProfileFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          me.navigateToGooglePlay();
        }
        break;
      }
    }
  }
}
