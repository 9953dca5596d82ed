/*
 * Navigation actions from the subscription screen: one to the set screen by its action id, and the
 * global splash-screen action taken from the sets graph.
 */
package com.fenlevo.fitjab.ui.subscription

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

class SubscriptionFragmentDirections private constructor() {
  companion object {
    fun actionSubscriptionFragmentToSetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_setFragment)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()
  }
}
