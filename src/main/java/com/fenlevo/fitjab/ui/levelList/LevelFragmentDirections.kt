/*
 * Builds the NavDirections objects that the level list hands to the navigation controller to move
 * to another screen. Only the move to the exercises preview is defined here, as a private data
 * class holding its arguments. The other companion functions pass straight through to
 * NavigationDirections for the global actions. The private constructor means callers reach all of
 * these only through the companion.
 */
package com.fenlevo.fitjab.ui.levelList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost
import java.io.Serializable

class LevelFragmentDirections private constructor() {
    /**
     * Holds the arguments for the local action; as a data class, two instances with the same
     * level, id and title compare equal.
     */
    private data class ActionLevelFragmentToExercisesPreviewFragment(
            val level: ExerciseLevel,
            val levelId: Int,
            val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_levelFragment_to_exercisesPreviewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The level is stored through whichever of Parcelable or Serializable its class
            // implements, with Parcelable checked first. A class implementing neither fails only
            // when the bundle is built, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
                result.putParcelable("level", this.level as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
                result.putSerializable("level", this.level as Serializable)
            } else {
                throw UnsupportedOperationException(ExerciseLevel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("levelId", this.levelId)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        /**
         * Takes a non-null level, unlike actionGlobalExercisesPreviewFragment below, which also
         * accepts null.
         */
        fun actionLevelFragmentToExercisesPreviewFragment(
                level: ExerciseLevel,
                levelId: Int,
                title: String
        ): NavDirections = ActionLevelFragmentToExercisesPreviewFragment(level, levelId, title)

        fun actionGlobalNewsFeedListFragment(): NavDirections =
                NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * Defaults to false, so a plain call opens the profile without scrolling to progress.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
                NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

        fun actionGlobalSetFragment(): NavDirections =
                NavigationDirections.actionGlobalSetFragment()

        fun actionGlobalNewsFeedListDetailsFragment(
                data: NewsPost?,
                newsPostId: Int
        ): NavDirections =
                NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

        fun actionGlobalExercisesPreviewFragment(
                level: ExerciseLevel?,
                levelId: Int,
                title: String
        ): NavDirections =
                NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId, title)

        fun actionGlobalSplashScreenFragment(): NavDirections =
                NavigationDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment(): NavDirections =
                NavigationDirections.actionGlobalSubscriptionFragment()
    }
}
