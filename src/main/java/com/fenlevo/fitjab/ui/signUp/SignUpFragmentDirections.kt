/*
 * Supplies argument-free NavDirections for leaving the sign-up screen: two actions use their own
 * R.id action IDs, and two global actions take their directions from
 * NavGraphSectionSetsDirections. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.fenlevo.fitjab.ui.signUp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionSignUpFragmentToSetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_signUpFragment_to_setFragment)

        fun actionSignUpFragmentToSubscriptionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_signUpFragment_to_subscriptionFragment)

        fun actionGlobalSplashScreenFragment(): NavDirections = NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections = NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()
    }
}
