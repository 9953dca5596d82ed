/*
 * Gives the finished-training screen its outgoing navigation actions, each forwarding to
 * NavigationDirections with its arguments unchanged. This makes the global destinations reachable
 * from here without redefining them. The private constructor leaves the companion functions as the
 * only way in.
 */
package com.fenlevo.fitjab.ui.finishTraining

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

class FinishedTrainingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * isScrollToProgress defaults to false, so callers that only open the profile can leave it
     * out.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    /**
     * Both the nullable post and its id are forwarded as given, and nothing here checks that they
     * match.
     */
    fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    fun actionGlobalExercisesPreviewFragment(
        level: ExerciseLevel?,
        levelId: Int,
        title: String,
    ): NavDirections =
        NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId,
        title)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavigationDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
