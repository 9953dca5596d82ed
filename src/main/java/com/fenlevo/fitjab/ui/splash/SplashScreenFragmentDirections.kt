/*
 * Provides the navigation actions available from the splash screen as NavDirections objects with
 * no arguments, each wrapping an action id from the navigation graph. The private constructor
 * leaves the companion functions as the only entry point. The two global actions are not defined
 * here and delegate to the sets section graph's directions.
 */
package com.fenlevo.fitjab.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

class SplashScreenFragmentDirections private constructor() {
  companion object {
    fun actionSplashScreenFragmentToOnBoardingFragmentHost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_onBoardingFragmentHost)

    fun actionSplashScreenFragmentToSetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_setFragment)

    fun actionSplashScreenFragmentToSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_subscriptionFragment)

    fun actionSplashScreenFragmentToLoginOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginOptionsFragment)

    /**
     * This forwards to the sets graph's global action, so callers on this screen can reach it
     * through this class.
     */
    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()
  }
}
