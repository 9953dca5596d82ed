/*
 * Shows the reset-password form. The layout is bound to this fragment and to its view model, and
 * every edit of the email field is copied into the view model. resetPassword is public so the
 * bound layout can call it. It starts the request, then observes the view model's response and
 * error message. On a response it shows a toast and navigates back; on an error it shows a dialog.
 * injection must have set viewModel before onActivityCreated reads it.
 */
package com.fenlevo.fitjab.ui.resetPassword

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.ResetPasswordFragmentBinding
import com.fenlevo.fitjab.extensions.doAfterTextChange
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.util.InstanceContainer

class ResetPasswordFragment : BaseFragment() {

    private lateinit var viewModel: ResetPasswordViewModel
    private lateinit var binding: ResetPasswordFragmentBinding

    override fun isBottomAppBarVisible(): Boolean = false

    override fun getTitle(): String? = getString(R.string.reset_password)

    /**
     * The factory receives the application context; context!! throws if the fragment is not
     * attached.
     */
    override fun injection() {
        viewModel = ViewModelProviders.of(this,
            InstanceContainer.provideResetPasswordViewModelFactory(context?.applicationContext!!))
            .get(ResetPasswordViewModel::class.java)
    }

    override fun setArgsFromBundle() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.reset_password_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This needs binding from onCreateView and viewModel from injection; if either is missing,
        // the lateinit access throws.
        binding.me = this
        binding.viewModel = viewModel
        observeFormValidation()
    }

    private fun observeFormValidation() {
        // Each change overwrites viewModel.email, so the request uses the text present at the time
        // of the tap.
        binding.email.doAfterTextChange { viewModel.email = it }
    }

    fun resetPassword() {
        viewModel.resetPassword()
        // The observers are added on each call, after the request has started, with this fragment
        // as the lifecycle owner.
        viewModel.resetResponse.observe(this) { response ->
            context?.let { showToast(it, response.message) }
            findNavController().navigateUp()
        }
        viewModel.errorMessageId.observe(this){
            // The click listener is empty, so tapping OK does nothing further.
            Dialog.showDialog(context!!, DialogInterface.OnClickListener { _, _ -> }, getString(R.string.error), getString(it), getString(R.string.ok), null)
        }
    }

}
