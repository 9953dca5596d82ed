/*
 * Drives the sign-up form: text listeners copy each field into SignUpViewModel, and signUp sends
 * those values with the current language, waits for any owned purchase to be restored, then saves
 * unsaved trainings under the new token. viewModel must be set by injection before
 * onActivityCreated, which binds it and starts the listeners, and binding must already be inflated
 * by onCreateView. A failure at any step of the chain ends in one error dialog.
 */
package com.fenlevo.fitjab.ui.signUp

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.remote.response.ErrorResponse
import com.fenlevo.fitjab.databinding.FragmentSignUpBinding
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.doAfterTextChange
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.login.BaseAuthFragment
import com.fenlevo.fitjab.util.InstanceContainer

class SignUpFragment : BaseAuthFragment() {

    private lateinit var viewModel: SignUpViewModel
    private lateinit var binding: FragmentSignUpBinding

    private lateinit var viewModelFactory: SignUpViewModelFactory

    override val setAction: NavDirections =
        SignUpFragmentDirections.actionSignUpFragmentToSetFragment()
    override val subscriptionAction: NavDirections =
        SignUpFragmentDirections.actionSignUpFragmentToSubscriptionFragment()

    override fun isBottomAppBarVisible(): Boolean = false

    override fun getTitle() = getString(R.string.sign_up)

    override fun injection() {
        // context!! throws if the fragment is not attached, so this must run only while it is.
        viewModelFactory = InstanceContainer.provideSignUpViewModelFactory(context!!.applicationContext)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SignUpViewModel::class.java]
        initLoginViewModel()
        initSubscriptionViewModel()
        initFinishedTrainingViewModel()
        initLanguageHelper()
    }

    override fun setArgsFromBundle() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resizing the window for the soft keyboard keeps the lower fields in view while typing.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSocial()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.me = this
        observeFormValidation()
    }

    private fun observeFormValidation() {

        @Suppress("DEPRECATION")
        binding.privacyText.text = Html.fromHtml(resources.getString(R.string.privacy_text))

        binding.name.doAfterTextChange { viewModel.userName = it }
        binding.email.doAfterTextChange {
            if (it.length > 1 && it.endsWith(" "))
                binding.email.setText(it.trim())
            // Reads the field rather than it, so the view model gets the trimmed text when setText
            // ran.
            viewModel.email = binding.email.text.toString()
        }
        binding.password.doAfterTextChange { viewModel.password = it }
        binding.repeatPassword.doAfterTextChange { viewModel.repeatedPassword = it }
    }

    fun signUp() {
        // The language comes from MainActivity, so the fragment must be hosted by it. The flatMap
        // maps the restore result back to the auth response so the success handler still has the
        // token, joined from tokenType and accessToken as in "Bearer abc"; a failed request or
        // restore reaches the error handler.
        viewModel.signUp(
            User(
                viewModel.email,
                viewModel.password,
                viewModel.userName
            ), (activity as MainActivity).languageHelper.getLanguage()
        )
            .flatMap { response: AuthResponse ->
                restoreOwnedPurchaseIfPossible().map { response }
            }
            .subscribeOnMain({ response: AuthResponse ->
                saveNonSavedTrainings("${response.tokenType} ${response.accessToken}")
                context?.showToast(getString(R.string.you_successfully_authorized))
            }, { throwable ->
                val errorMessage = ErrorResponse.create(throwable)?.messageId ?: R.string.server_error
                // An error for which ErrorResponse.create gives no messageId falls back to the
                // server_error text; the dialog's click listener does nothing.
                Dialog.showDialog(
                        context!!, DialogInterface.OnClickListener { _, _ -> },
                        getString(R.string.error),
                        getString(errorMessage),
                        getString(R.string.ok),
                        null
                )
            }).disposedBy(viewModel.compositeDisposable)
    }

    override fun navigateNext() {
        // arguments!! throws when the fragment was opened without arguments; popBackAfter true
        // returns to the previous screen instead of moving on.
        if (SignUpFragmentArgs.fromBundle(arguments!!).popBackAfter) {
            findNavController().popBackStack()
        } else {
            navigateToSetOrSubscription()
        }
    }

    /**
     * The safe cast leaves the keyboard as is when no input method service is returned.
     */
    override fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun showAlert(text: String) {
        binding.root.showSnackBar(text)
    }
}
