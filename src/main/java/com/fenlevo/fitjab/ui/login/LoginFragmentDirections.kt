/*
 * Factories for the navigation actions that leave the login screen. Two global actions delegate to
 * NavGraphSectionSetsDirections. Three actions take no arguments and wrap their ids in
 * ActionOnlyNavDirections, which carry an empty argument bundle.
 */
package com.fenlevo.fitjab.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSplashScreenFragment(): NavDirections =
                NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections =
                NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()

        fun actionAuthFragmentToResetPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authFragment_to_resetPasswordFragment)

        fun actionAuthFragmentToSetFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authFragment_to_setFragment)

        fun actionAuthFragmentToSubscriptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authFragment_to_subscriptionFragment)
    }
}
