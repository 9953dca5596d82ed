/*
 * Exposes the app's global navigation actions under this screen's name. Each function passes its
 * arguments unchanged to NavigationDirections and returns the resulting NavDirections. The private
 * constructor leaves only the companion functions usable.
 */
package com.fenlevo.fitjab.ui.changeLanguage

import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

class LanguageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalNewsFeedListFragment(): NavDirections =
            NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * Callers that omit the flag pass false.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
            NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

        /**
         * LanguageFragment uses this action after a language is chosen.
         */
        fun actionGlobalSetFragment(): NavDirections =
            NavigationDirections.actionGlobalSetFragment()

        /**
         * Both the post, which may be null, and its id are passed on as given.
         */
        fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections
                = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

        fun actionGlobalExercisesPreviewFragment(
            level: ExerciseLevel?,
            levelId: Int,
            title: String
        ): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(
            level,
            levelId,
            title
        )

        fun actionGlobalSplashScreenFragment(): NavDirections =
            NavigationDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections =
            NavigationDirections.actionGlobalSubscriptionFragment()
    }
}
