/*
 * Login screen that signs a user in with e-mail and password. The sign-in layout is inflated
 * through data binding and given both the view model and this fragment, so the layout can call
 * authUser and navigateToResetPasswordFragment. The text listeners copy the e-mail and password
 * into the view model as the user types. authUser sends those values to the base class's authUser.
 * navigateNext, hideKeyboard and showAlert are hooks that the base class can call. The binding is
 * assigned in onCreateView, so every later step depends on that callback having run first.
 */
package com.fenlevo.fitjab.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.Auth
import com.fenlevo.fitjab.databinding.FragmentSignInBinding
import com.fenlevo.fitjab.extensions.doAfterTextChange
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.showSnackBar

class LoginFragment : BaseAuthFragment() {

    private lateinit var binding: FragmentSignInBinding
    /**
     * These overrides give the base class the actions that lead to the set screen and the
     * subscription screen.
     */
    override val setAction: NavDirections = LoginFragmentDirections.actionAuthFragmentToSetFragment()
    override val subscriptionAction: NavDirections = LoginFragmentDirections.actionAuthFragmentToSubscriptionFragment()

    override fun getTitle(): String? = getString(R.string.login)
    /**
     * This getter reads the base class's loginViewModel on every access, so it holds whatever
     * injection has assigned to it.
     */
    private val viewModel: LoginViewModel
        get() = loginViewModel

    override fun injection() {
        initLoginViewModel()
        initSubscriptionViewModel()
        initFinishedTrainingViewModel()
        initLanguageHelper()
    }

    override fun setArgsFromBundle() {

    }

    override fun isBottomAppBarVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fragments call onCreateView before onActivityCreated, so the binding already exists when
        // the view model and listeners are attached.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // Setting the fragment on the binding lets layout expressions call this fragment's public
        // methods.
        binding.me = this
        observeFormValidation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSocial()
    }

    private fun observeFormValidation() {

        binding.email.doAfterTextChange {
            // Strip a trailing space (e.g. added by keyboard autocomplete) from the e-mail
            if (it.length > 1) {
                if (it.endsWith(" ")) {
                    binding.email.setText(it.trim())
                }
            }
            // This reads the field's current text instead of it, so the trimmed value reaches the
            // view model.
            viewModel.email = binding.email.text.toString()
        }
        binding.password.doAfterTextChange {
            // The password is stored exactly as typed, with no trimming.
            viewModel.password = it
        }
    }


    fun navigateToResetPasswordFragment() {
        val directions = LoginFragmentDirections.actionAuthFragmentToResetPasswordFragment()
        findNavController().navigateSafe(directions)
    }

    fun authUser() {
        // The Auth request takes the typed credentials, the grant type literal "password" and two
        // nulls. The current language is passed to the view model alongside it.
        authUser(viewModel.authUser(
                Auth(
                    viewModel.email,
                    viewModel.password,
                    "password",
                    null,
                    null
                ),
                languageHelper.getLanguage()))
    }

    override fun navigateNext() {
        // arguments!! throws if the fragment has no arguments bundle. When popBackAfter is true,
        // login returns to the previous screen instead of moving forward.
        if (LoginFragmentArgs.fromBundle(arguments!!).popBackAfter) {
            findNavController().popBackStack()
        } else {
            navigateToSetOrSubscription()
        }
    }

    override fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun showAlert(text: String) {
        binding.root.showSnackBar(text)
    }
}
