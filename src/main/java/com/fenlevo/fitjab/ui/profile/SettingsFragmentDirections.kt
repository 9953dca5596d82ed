/*
 * Navigation directions for the settings screen. Three actions go to screens reached only from
 * settings and carry no arguments. The remaining functions forward to the global actions in
 * NavigationDirections, passing their arguments through, so they match the directions produced
 * elsewhere.
 */
package com.fenlevo.fitjab.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

/**
 * The private constructor means callers use only the companion functions.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds just the action id, with an empty argument bundle.
     */
    fun actionSettingsFragmentToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_languageFragment)

    fun actionSettingsFragmentToEditProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_editProfileFragment)

    fun actionSettingsFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_changePasswordFragment)

    /**
     * Global actions are delegated rather than rebuilt, so their ids and arguments come from one
     * place.
     */
    fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * When the caller omits it, isScrollToProgress defaults to false.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    /**
     * The post object may be null; the id is always passed.
     */
    fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    fun actionGlobalExercisesPreviewFragment(
        level: ExerciseLevel?,
        levelId: Int,
        title: String
    ): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId,
        title)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavigationDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
