/*
 * Gives the change-password screen the app-wide navigation actions. Each companion function passes
 * its arguments unchanged to NavigationDirections and returns the NavDirections built there. The
 * class holds no state, and its private constructor means it is used only through the companion.
 */
package com.fenlevo.fitjab.ui.profile

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

class ChangePasswordFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * isScrollToProgress defaults to false when the caller leaves it out.
     */
    public fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    public fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    /**
     * data may be null, but newsPostId must always be given, and both are passed on as they are.
     */
    public fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int):
        NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    public fun actionGlobalExercisesPreviewFragment(level: ExerciseLevel?, levelId: Int,
        title: String): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level,
        levelId, title)

    public fun actionGlobalSplashScreenFragment(): NavDirections =
        NavigationDirections.actionGlobalSplashScreenFragment()

    public fun actionGlobalSubscriptionFragment(): NavDirections =
        NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
