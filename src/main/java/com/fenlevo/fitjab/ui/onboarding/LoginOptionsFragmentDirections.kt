/*
 * Typed navigation actions for the login options screen. Each private data class pairs one action
 * id with a bundle carrying a popBackAfter flag, and the companion factories are the only way to
 * build them, returning plain NavDirections. The two global actions are passed through from
 * NavGraphSectionSetsDirections.
 */
package com.fenlevo.fitjab.ui.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavGraphSectionSetsDirections
import com.fenlevo.fitjab.R

/**
 * The private constructor means callers use only the companion.
 */
class LoginOptionsFragmentDirections private constructor() {
  private data class ActionLoginOptionsFragmentToAuthFragment(
    val popBackAfter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginOptionsFragment_to_authFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A new Bundle is built on every call, so the flag reflects this instance. It is false
      // unless the factory was given true.
      result.putBoolean("popBackAfter", this.popBackAfter)
      return result
    }
  }

  private data class ActionLoginOptionsFragmentToSignUpFragment(
    val popBackAfter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginOptionsFragment_to_signUpFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("popBackAfter", this.popBackAfter)
      return result
    }
  }

  companion object {
    fun actionGlobalSplashScreenFragment() =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment() =
        NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()

    fun actionLoginOptionsFragmentToAuthFragment(popBackAfter: Boolean = false): NavDirections =
        ActionLoginOptionsFragmentToAuthFragment(popBackAfter)

    fun actionLoginOptionsFragmentToSignUpFragment(popBackAfter: Boolean = false): NavDirections =
        ActionLoginOptionsFragmentToSignUpFragment(popBackAfter)
  }
}
