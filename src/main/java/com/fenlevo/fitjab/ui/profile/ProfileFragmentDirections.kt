/*
 * Builds the navigation actions that can be taken from the profile screen. The language and
 * settings actions carry no arguments. The training-detail action wraps a FinishedTraining in a
 * private NavDirections that packs it into a Bundle. Each global action forwards to
 * NavigationDirections, so callers reach every route through this one entry point.
 */
package com.fenlevo.fitjab.ui.profile

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.NewsPost

import java.io.Serializable

/**
 * The constructor is private, so the companion's functions are the only way to build actions.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToLanguageFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_profileFragment_to_languageFragment)

        fun actionProfileFragmentToTrainingDetailFragment(finishedTraining: FinishedTraining):
                NavDirections = ActionProfileFragmentToTrainingDetailFragment(finishedTraining)

        fun actionProfileFragmentToSettingsFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_profileFragment_to_settingsFragment)

        fun actionGlobalNewsFeedListFragment() =
                NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * The default of false matches the fallback used by ProfileFragmentArgs.fromBundle when
         * the key is missing.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false) =
                NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

        fun actionGlobalSetFragment() = NavigationDirections.actionGlobalSetFragment()

        fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int) =
                NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

        fun actionGlobalExercisesPreviewFragment(
            level: ExerciseLevel?,
            levelId: Int,
            title: String
        ) = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId, title)

        fun actionGlobalSplashScreenFragment() = NavigationDirections.actionGlobalSplashScreenFragment()

        fun actionGlobalSubscriptionFragment() = NavigationDirections.actionGlobalSubscriptionFragment()
    }

    private data class ActionProfileFragmentToTrainingDetailFragment(
        val finishedTraining: FinishedTraining
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_trainingDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The storage method is chosen by checking FinishedTraining's class at runtime.
            // Parcelable is checked first, so a class implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                result.putParcelable("finishedTraining", this.finishedTraining as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                result.putSerializable("finishedTraining", this.finishedTraining as Serializable)
            } else {
                // This is reached only if FinishedTraining implements neither interface, so
                // building the arguments fails when navigating instead of dropping the training.
                throw UnsupportedOperationException(FinishedTraining::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
