/*
 * Exposes the app-wide navigation actions for the after-sign-up finish screen. Each function only
 * forwards its arguments to the matching NavigationDirections function and returns the
 * NavDirections it builds, so this class adds no behaviour of its own. The private constructor
 * leaves the companion functions as the only way to use it.
 */
package com.fenlevo.fitjab.ui.finishTraining

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

class FinishedTrainingAfterSignUpFragmentDirections private constructor() {
    companion object {
        fun actionGlobalNewsFeedListFragment(): NavDirections = NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * isScrollToProgress defaults to false when callers omit it.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections = NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

        fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

        fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

        fun actionGlobalExercisesPreviewFragment(level: ExerciseLevel?, levelId: Int, title: String): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId, title)

        fun actionGlobalSplashScreenFragment(): NavDirections = NavigationDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections = NavigationDirections.actionGlobalSubscriptionFragment()
    }
}
