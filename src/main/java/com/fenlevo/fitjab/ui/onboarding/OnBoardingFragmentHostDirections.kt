/*
 * Builds the NavDirections objects that the onboarding host screen hands to navigation. The two
 * local actions put their popBackAfter flag into a Bundle under the key "popBackAfter". The two
 * global actions are passed straight on to NavGraphSectionSetsDirections. The constructor and both
 * action classes are private, so callers get instances only through the companion functions.
 */
package com.fenlevo.fitjab.ui.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

class OnBoardingFragmentHostDirections private constructor() {
  companion object {
    /**
     * If popBackAfter is left out, the Bundle still holds the key, set to false.
     */
    public fun actionOnBoardingFragmentHostToSignUpFragment(popBackAfter: Boolean = false):
        NavDirections = ActionOnBoardingFragmentHostToSignUpFragment(popBackAfter)

    public fun actionOnBoardingFragmentHostToAuthFragment(popBackAfter: Boolean = false):
        NavDirections = ActionOnBoardingFragmentHostToAuthFragment(popBackAfter)

    public fun actionGlobalSplashScreenFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

    public fun actionGlobalSubscriptionFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()

    /**
     * Because this is a data class, two instances with the same popBackAfter value are equal, and
     * getArguments builds a new Bundle on each call.
     */
    private data class ActionOnBoardingFragmentHostToSignUpFragment(
      val popBackAfter: Boolean = false
    ) : NavDirections {
      public override fun getActionId(): Int =
          R.id.action_onBoardingFragmentHost_to_signUpFragment

      public override fun getArguments(): Bundle =
        run {
          val result = Bundle()
          result.putBoolean("popBackAfter", this.popBackAfter)
          return result
        }
    }

    private data class ActionOnBoardingFragmentHostToAuthFragment(
      val popBackAfter: Boolean = false
    ) : NavDirections {
      public override fun getActionId(): Int =
          R.id.action_onBoardingFragmentHost_to_authFragment

      public override fun getArguments(): Bundle =
        run {
          val result = Bundle()
          result.putBoolean("popBackAfter", this.popBackAfter)
          return result
        }
    }
  }
}
