/*
 * Onboarding screen offering log-in, sign-up and contact-by-email choices. The layout binding
 * receives this fragment, and each choice either navigates through the navigation controller or
 * launches a mail app.
 */
package com.fenlevo.fitjab.ui.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.FragmentLoginOptionsBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.ui.base.BaseMVVMDataBindingFragment

class LoginOptionsFragment :
    BaseMVVMDataBindingFragment<FragmentLoginOptionsBinding>() {
    override val layoutId: Int = R.layout.fragment_login_options
    override val titleId: Nothing? = null

    override fun bindData() {
        super.bindData()
        // Set after the base bindData so the binding already exists; if binding is null the safe
        // call skips the assignment.
        binding?.me = this
    }

    fun openLoginPage() {
        findNavController().navigateSafe(
            LoginOptionsFragmentDirections.actionLoginOptionsFragmentToAuthFragment()
        )
    }

    fun openSignUpPage() {
        findNavController().navigateSafe(
            LoginOptionsFragmentDirections.actionLoginOptionsFragmentToSignUpFragment()
        )
    }

    /**
     * SENDTO with a mailto URI limits matching activities to ones that handle mailto, with the
     * address taken from contact_email. Both branches of the try expression yield Unit.
     */
    fun navigateToContactEmail() = try {
        startActivity(Intent(Intent.ACTION_SENDTO).apply {
            data =
                Uri.parse("mailto:${getString(R.string.contact_email)}")
        })
    } catch (e: ActivityNotFoundException) {
        // No mail app on the device: the tap does nothing.
    }
}
