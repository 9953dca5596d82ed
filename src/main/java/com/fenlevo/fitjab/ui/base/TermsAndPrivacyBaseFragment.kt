/*
 * Gives fragments two actions that open the terms and conditions page and the privacy policy page
 * through ACTION_VIEW intents, so the system picks an app to show each URL constant.
 */
package com.fenlevo.fitjab.ui.base

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.fenlevo.fitjab.util.Constants

abstract class TermsAndPrivacyBaseFragment : BaseFragment() {

    fun navigateToTermsAndConditionsWebPage() {
        navigateToTermsAndConditionsWebPage(this)
    }

    fun navigateToPrivacyPolicyWebPage() {
        navigateToPrivacyPolicyWebPage(this)
    }

    /**
     * These static versions let any Fragment open the same pages without extending this class.
     */
    companion object {

        fun navigateToTermsAndConditionsWebPage(fragment: Fragment) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_AND_CONDITIONS_URL))
            )
        }

        fun navigateToPrivacyPolicyWebPage(fragment: Fragment) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_URL))
            )
        }
    }
}
