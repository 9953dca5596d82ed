/*
 * Implements the login options binding. It maps the root LinearLayout and three tagged views into
 * a four-slot array and wires one click listener per view. Each listener passes its source id to
 * _internalCallbackOnClick, which calls the matching method on the fragment stored in mMe at that
 * moment. The dirty flags decide only whether the listeners are attached. invalidateAll sets 0x2,
 * which attaches them on the next pass; setMe sets 0x1, which changes no view.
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
 * btnLogin calls me.openLoginPage(), btnSignUp me.openSignUpPage() and tvContactEmail
 * me.navigateToContactEmail().
 */
public class FragmentLoginOptionsBindingImpl extends FragmentLoginOptionsBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no views looked up by id; each view is found by its layout tag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback40;
  @Nullable
  private final View.OnClickListener mCallback41;
  @Nullable
  private final View.OnClickListener mCallback42;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentLoginOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, and 1 to 3 are the two buttons and the contact text, in the order
    // the base constructor takes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLoginOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the lookup tags once the views are mapped.
    this.btnLogin.setTag(null);
    this.btnSignUp.setTag(null);
    this.tvContactEmail.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback40 = new OnClickListener(this, 1);
    mCallback41 = new OnClickListener(this, 2);
    mCallback42 = new OnClickListener(this, 3);
    // Sets the full-invalidate bit, so the first pass attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit executeBindings tests.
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
    if (com.fenlevo.fitjab.BR.me == variableId) {
      setMe((com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment) variable);
    }
    else {
      // Any id other than BR.me returns false and stores nothing.
      variableSet = false;
    }
    return variableSet;
  }

  public void setMe(@Nullable com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment Me) {
    this.mMe = Me;
    synchronized(this) {
      // executeBindings never tests 0x1, so this rebind changes no view, because the listeners
      // already read mMe when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.fenlevo.fitjab.BR.me);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots exist, so every change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a flag set during the pass schedules its own
    // rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The listeners are fixed objects that read mMe at click time, so they are set only on a
      // full invalidate.
      this.btnLogin.setOnClickListener(mCallback40);
      this.btnSignUp.setOnClickListener(mCallback41);
      this.tvContactEmail.setOnClickListener(mCallback42);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId 1 is btnLogin, 2 btnSignUp, 3 tvContactEmail. A click before me is set does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Calls the fragment held at click time, not the one present when the listener was
          // attached.
          me.openLoginPage();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Same pattern for btnSignUp: the fragment current at click time gets the call.
          me.openSignUpPage();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // me
        com.fenlevo.fitjab.ui.onboarding.LoginOptionsFragment me = mMe;
        // me != null
        boolean meJavaLangObjectNull = false;

        meJavaLangObjectNull = (me) != (null);
        if (meJavaLangObjectNull) {
          // Same pattern for tvContactEmail.
          me.navigateToContactEmail();
        }
        break;
      }
    }
  }
}
