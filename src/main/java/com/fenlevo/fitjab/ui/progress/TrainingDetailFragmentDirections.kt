/*
 * Offers, under the training detail screen's name, the app-wide navigation actions that can be
 * taken from that screen. Each function returns the NavDirections built by NavigationDirections
 * from the same arguments.
 */
package com.fenlevo.fitjab.ui.progress

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

/**
 * The private constructor means the class is used only through its companion functions.
 */
class TrainingDetailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * isScrollToProgress is false unless the caller passes true.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    /**
     * data may be null, but newsPostId must always be given.
     */
    fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int):
        NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data,
        newsPostId)

    /**
     * level may be null, while levelId and title are always required.
     */
    fun actionGlobalExercisesPreviewFragment(level: ExerciseLevel?, levelId: Int, title: String):
        NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId,
        title)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavigationDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
