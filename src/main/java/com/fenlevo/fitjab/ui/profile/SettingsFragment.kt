/*
 * Settings screen that sends the user to profile editing, language, password, terms, privacy and
 * sharing, and offers logout from its options menu. Taps become navigateSafe calls built from
 * SettingsFragmentDirections. Logout runs in a fixed order: confirm in a dialog, delete user data
 * through the LoginViewModel, then unsubscribe, clear a preference flag and go to the splash
 * screen. onResume refills the language and version labels from languageHelper and the package
 * manager.
 */
package com.fenlevo.fitjab.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.FragmentSettingsBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseMVVMDataBindingFragment
import com.fenlevo.fitjab.ui.base.TermsAndPrivacyBaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.InstanceContainer

class SettingsFragment : BaseMVVMDataBindingFragment<FragmentSettingsBinding>() {

    override val layoutId: Int = R.layout.fragment_settings
    override val titleId: Int = R.string.settings

    /**
     * Taken from the host MainActivity in injection(); onResume reads it, so injection() must have
     * run before the first resume.
     */
    lateinit var languageHelper: LanguageHelper

    private lateinit var loginViewModel: LoginViewModel

    override fun injection() {
        setupLoginViewModel()
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        languageHelper = (activity as MainActivity).languageHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, and the logout item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The logout item is consumed here and returns true; every other item goes to the
        // superclass.
        if (item.itemId == R.id.logout) {
            showLogOutAlert()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.buttonEditProfile).setOnClickListener {
            navigateSafe(findNavController(), SettingsFragmentDirections.actionSettingsFragmentToEditProfileFragment())
        }

        view.findViewById<LinearLayout>(R.id.buttonLanguage).setOnClickListener {
            navigateSafe(findNavController(), SettingsFragmentDirections.actionSettingsFragmentToLanguageFragment())
        }

        view.findViewById<LinearLayout>(R.id.buttonChangePass).setOnClickListener {
            navigateSafe(findNavController(), SettingsFragmentDirections.actionSettingsFragmentToChangePasswordFragment())
        }

        view.findViewById<LinearLayout>(R.id.viewTos).setOnClickListener {
            TermsAndPrivacyBaseFragment.navigateToTermsAndConditionsWebPage(this)
        }

        view.findViewById<LinearLayout>(R.id.viewPrivacy).setOnClickListener {
            TermsAndPrivacyBaseFragment.navigateToPrivacyPolicyWebPage(this)
        }

        setupShareView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume rather than once in onViewCreated, so a language chosen on
        // another screen shows when this one comes back to the front.
        view!!.findViewById<TextView>(R.id.textViewLanguage).text =
            languageHelper.getFullLanguage(context!!)

        try {
            val versionName =
                context!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
            view!!.findViewById<TextView>(R.id.textViewVersion).apply {
                // If versionName is 1.4.0, the label is the version string resource, one space,
                // then 1.4.0.
                text = getString(R.string.version) + " " + versionName
            }
        } catch (ignore: Throwable) {
            // If reading the package info throws, the label is blanked rather than left with stale
            // text.
            view!!.findViewById<TextView>(R.id.textViewVersion).text = ""
        }
    }

    private fun setupLoginViewModel() {
        // Built from the application context instead of the fragment's own context.
        val viewModelFactory =
            InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext)

        // Passing this scopes the LoginViewModel to this fragment, not to the activity.
        loginViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LoginViewModel::class.java)
    }

    private fun showLogOutAlert() {
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                // Only the positive button does anything; any other button leaves the user logged
                // in.
                DialogInterface.BUTTON_POSITIVE -> {
                    // Once the user data is deleted, leave to the splash screen
                    loginViewModel.deleteUserData().observe(this) {
                        (activity as MainActivity).unSubscribeFromEvents()

                        // Resets isSubscriptionShown to false after the data is deleted and before
                        // leaving the screen.
                        InstanceContainer.provideSharedPreferencesManager(context!!).apply {
                            isSubscriptionShown = false
                        }

                        navigateSafe(findNavController(), SettingsFragmentDirections.actionGlobalSplashScreenFragment())
                    }

                    // The snackbar is skipped when the binding is already gone, so an error that
                    // arrives after the view is destroyed is dropped.
                    loginViewModel.error.observe(this) { message ->
                        binding?.root?.let {
                            showSnackBar(it, message)
                        }
                    }
                }
            }
        }

        // Nothing is deleted until the user presses the positive button in this dialog.
        Dialog.showDialog(
            context!!,
            listener,
            getString(R.string.log_out),
            getString(R.string.are_you_sure),
            getString(R.string.yes),
            getString(R.string.no)
        )
    }

    private fun setupShareView() {
        binding?.viewShare?.setOnClickListener {
            // ACTION_SEND with type text/plain carries a share link as EXTRA_TEXT.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "http://sportapp.example/share")
                type = "text/plain"
            }

            // createChooser always shows a picker titled with the app name, even if the user has
            // set a default app for sharing.
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.app_name))
            startActivity(shareIntent)
        }
    }
}
