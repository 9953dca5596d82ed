/*
 * Exposes the app-wide navigation actions under this screen's own directions class, so callers on
 * the news post details screen can navigate without using the shared class directly. Each function
 * passes its arguments unchanged to the same-named function of NavigationDirections and returns
 * its result.
 */
package com.fenlevo.fitjab.ui.newsFeed

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

/**
 * The private constructor stops instances from being created; callers use only the companion
 * functions.
 */
class NewsFeedListDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalNewsFeedListFragment(): NavDirections = NavigationDirections.actionGlobalNewsFeedListFragment()
        /**
         * Passes false when the caller gives no argument.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections = NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)
        fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()
        fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)
        fun actionGlobalExercisesPreviewFragment(level: ExerciseLevel?, levelId: Int, title: String): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId, title)
        fun actionGlobalSplashScreenFragment(): NavDirections = NavigationDirections.actionGlobalSplashScreenFragment()
        fun actionGlobalSubscriptionFragment(): NavDirections = NavigationDirections.actionGlobalSubscriptionFragment()
    }
}
