/*
 * Builds navigation directions for two global actions that carry no arguments, and
 * NavigationDirections forwards its matching calls here.
 */
package com.fenlevo.fitjab

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphSectionSetsDirections private constructor() {
  companion object {
    fun actionGlobalSplashScreenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreenFragment)

    fun actionGlobalSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_subscriptionFragment)
  }
}
