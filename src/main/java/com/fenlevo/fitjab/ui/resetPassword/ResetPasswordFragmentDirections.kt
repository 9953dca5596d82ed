/*
 * Offers the global splash and subscription actions available from the reset-password screen. Each
 * one delegates to NavGraphSectionSetsDirections and is reached only through the companion.
 */
package com.fenlevo.fitjab.ui.resetPassword

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections

class ResetPasswordFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()
  }
}
