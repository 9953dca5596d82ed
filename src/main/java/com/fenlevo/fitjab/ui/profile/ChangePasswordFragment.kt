/*
 * Lets the user set a new password through ProfileViewModel. injection gets the view model from a
 * factory built on the application context. onActivityCreated binds it to the layout and copies
 * both password fields into it as the user types. The save menu item checks isFormValid and, if it
 * holds true, sends a User carrying only the new password to updateUserData. Success shows a toast
 * and goes back up, and each errorId emission opens an error dialog. profileViewModel is lateinit,
 * so injection has to run before anything reads it.
 */
package com.fenlevo.fitjab.ui.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.databinding.FragmentChangePasswordBinding
import com.fenlevo.fitjab.extensions.doAfterTextChange
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.ui.base.BaseMVVMDataBindingFragment
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.util.InstanceContainer

class ChangePasswordFragment : BaseMVVMDataBindingFragment<FragmentChangePasswordBinding>() {

    private lateinit var profileViewModel: ProfileViewModel

    override val layoutId: Int = R.layout.fragment_change_password

    override val titleId: Int = R.string.change_password

    override fun injection() {
        val provider = InstanceContainer
            .provideProfileViewModelFactory(context?.applicationContext!!)

        profileViewModel = ViewModelProviders.of(this, provider)[ProfileViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == R.id.save) {
            updateData()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.viewModel = profileViewModel
        observeFormValidation()
    }

    private fun observeFormValidation() {
        // updateData reads the view model's values, not the fields, so these listeners have to be
        // in place before save is pressed.
        binding?.tvNewPassword?.doAfterTextChange { profileViewModel.password = it }
        binding?.tvRepeatNewPassword?.doAfterTextChange {
            profileViewModel.repeatedPassword = it
        }
    }

    private fun updateData() {
        // The User starts with its defaults, and only the password is filled in below.
        val user = User()

        //  validating data
        if (profileViewModel.isFormValid.get()!!) {
            // If isFormValid holds false, pressing save does nothing, and a null value throws at
            // the !! check.
            user.password = profileViewModel.password

            profileViewModel.updateUserData(user).run {
                observe(this@ChangePasswordFragment)
                {
                    // Runs on each emission from updateUserData: it shows a toast and then pops
                    // this screen with navigateUp.
                    context?.showToast(getString(R.string.you_successfully_updated_data))
                    findNavController().navigateUp()
                }
            }

            // Each id is a string resource used as the dialog message, and the OK listener is
            // empty, so the button only closes the dialog.
            profileViewModel.errorId.observe(this@ChangePasswordFragment) { id ->
                Dialog.showDialog(context!!,
                    DialogInterface.OnClickListener { _, _ ->
                    }, getString(R.string.error), getString(id), getString(R.string.ok), null
                )
            }
        }
    }
}
