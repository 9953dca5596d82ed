/*
 * Declares the sign-up screen's binding: final references to thirteen views from fragment_sign_up,
 * plus two bindable variables, a SignUpViewModel and a SignUpFragment. A concrete subclass
 * implements the two setters. Every static inflate and bind overload resolves through
 * DataBindingUtil against the fragment_sign_up layout and casts the result to this type.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.ui.signUp.SignUpFragment;
import com.fenlevo.fitjab.ui.signUp.SignUpViewModel;

/**
 * Callers obtain an instance only through the static inflate or bind methods, which return the
 * concrete subclass for this layout.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignIn;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout emailWrapper;
    @NonNull
    public final TextInputEditText name;
    @NonNull
    public final TextInputLayout nameWrapper;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout passwordWrapper;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputEditText repeatPassword;
    @NonNull
    public final TextInputLayout repeatPasswordWrapper;
    @NonNull
    public final TextView termsStartText;
    @NonNull
    public final TextView termsText;
    /**
     * Both fields are written by the subclass setters and read back through getViewModel and
     * getMe. Both may be null until set.
     */
    @Bindable
    protected SignUpViewModel mViewModel;
    @Bindable
    protected SignUpFragment mMe;

    /**
     * _localFieldCount sets how many observable slots the base class reserves for the subclass's
     * updateRegistration calls. The view arguments are stored unchanged.
     */
    protected FragmentSignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    Button btnSignIn, TextInputEditText email, TextInputLayout emailWrapper,
                                    TextInputEditText name, TextInputLayout nameWrapper, TextInputEditText password,
                                    TextInputLayout passwordWrapper, TextView privacyText, ProgressBar progressBar,
                                    TextInputEditText repeatPassword, TextInputLayout repeatPasswordWrapper,
                                    TextView termsStartText, TextView termsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.email = email;
        this.emailWrapper = emailWrapper;
        this.name = name;
        this.nameWrapper = nameWrapper;
        this.password = password;
        this.passwordWrapper = passwordWrapper;
        this.privacyText = privacyText;
        this.progressBar = progressBar;
        this.repeatPassword = repeatPassword;
        this.repeatPasswordWrapper = repeatPasswordWrapper;
        this.termsStartText = termsStartText;
        this.termsText = termsText;
    }

    /**
     * Implementations store the fragment and request a rebind.
     */
    public abstract void setMe(@Nullable SignUpFragment Me);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel ViewModel);

    @Nullable
    public SignUpFragment getMe() {
        return mMe;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only because fragment_sign_up maps to a subclass of this type; any other
        // mapping would throw ClassCastException here.
        return ((FragmentSignUpBinding) (androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.fenlevo.fitjab.R.layout.fragment_sign_up, root, attachToRoot, component)));
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ((FragmentSignUpBinding) (androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.fenlevo.fitjab.R.layout.fragment_sign_up, null, false, component)));
    }

    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already-inflated view, which must come from fragment_sign_up, using the base
        // class's static bind with that layout id.
        return (FragmentSignUpBinding) bind(component, view, com.fenlevo.fitjab.R.layout.fragment_sign_up);
    }
}
