/*
 * Builds NavDirections for leaving the exercise screen. Two private data classes pack a date and a
 * FinishedTraining under the keys "date" and "finishedTraining" for the two finish destinations.
 * The companion offers factories for those two actions plus pass-throughs to global actions in
 * NavigationDirections. The private constructor means callers use only the companion's functions,
 * which return plain NavDirections.
 */
package com.fenlevo.fitjab.ui.exercise

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.NewsPost

class ExerciseDoingFragmentDirections private constructor() {
    /**
     * The action to the plain finish screen. As a data class, two instances with equal date and
     * training compare equal.
     */
    private data class ActionExerciseDoingFragmentToFinishExerciseFragment(
        val date: Long,
        val finishedTraining: FinishedTraining
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_exerciseDoingFragment_to_finishExerciseFragment
        /**
         * A new Bundle is built on every call. date is stored as a long. The training is stored as
         * Parcelable when its class allows, otherwise as Serializable, and otherwise
         * UnsupportedOperationException is thrown.
         */
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putLong("date", this.date)
                if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    result.putParcelable("finishedTraining", this.finishedTraining as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    result.putSerializable("finishedTraining", this.finishedTraining as
                            java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(FinishedTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Uses the same argument keys and storage rules as the plain action; only the action id
     * differs, so both finish screens read identical arguments.
     */
    private data class ActionExerciseDoingFragmentToFinishExerciseAfterSignUpFragment(
        val date: Long,
        val finishedTraining: FinishedTraining
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_exerciseDoingFragment_to_finishExerciseAfterSignUpFragment
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putLong("date", this.date)
                if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    result.putParcelable("finishedTraining", this.finishedTraining as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    result.putSerializable("finishedTraining", this.finishedTraining as
                            java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(FinishedTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The return type hides the private class, so callers only see the action id and
         * arguments.
         */
        fun actionExerciseDoingFragmentToFinishExerciseFragment(
            date: Long,
            finishedTraining: FinishedTraining
        ): NavDirections =
                ActionExerciseDoingFragmentToFinishExerciseFragment(date, finishedTraining)

        fun actionExerciseDoingFragmentToFinishExerciseAfterSignUpFragment(
            date: Long,
            finishedTraining: FinishedTraining
        ): NavDirections =
                ActionExerciseDoingFragmentToFinishExerciseAfterSignUpFragment(date,
                        finishedTraining)

        /**
         * Each global action below delegates straight to NavigationDirections and passes its
         * arguments unchanged, including nullable ones.
         */
        fun actionGlobalNewsFeedListFragment(): NavDirections =
                NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * Callers that omit isScrollToProgress get false.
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
