/*
 * Exposes the app's global navigation actions for use from the video player screen, each function
 * passing its arguments unchanged to the matching NavigationDirections action. With the private
 * constructor no instance can be made, so callers use only the companion functions, and the
 * destinations themselves are defined by NavigationDirections.
 */
package com.fenlevo.fitjab.ui.exerciseVideoInstruction

import androidx.navigation.NavDirections

class VideoPlayerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNewsFeedListFragment(): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * isScrollToProgress defaults to false, so callers may omit it.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalSetFragment()

    /**
     * data may be null, and newsPostId is passed alongside it unchanged.
     */
    fun actionGlobalNewsFeedListDetailsFragment(data: com.fenlevo.fitjab.data.local.entity.NewsPost?,
        newsPostId: Int): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    /**
     * level may be null; levelId and title are forwarded with it as given.
     */
    fun actionGlobalExercisesPreviewFragment(level: com.fenlevo.fitjab.data.local.entity.ExerciseLevel?,
        levelId: Int, title: String): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalExercisesPreviewFragment(level,
        levelId, title)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        com.fenlevo.fitjab.NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
