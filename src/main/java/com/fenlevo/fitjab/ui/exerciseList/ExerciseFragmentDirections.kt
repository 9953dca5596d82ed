/*
 * Builds NavDirections for navigating away from the exercises preview screen. The two local
 * actions are private data classes that each pack one required argument into a Bundle, using the
 * same Parcelable-or-Serializable check as ExerciseFragmentArgs. Every global action delegates to
 * NavigationDirections. Callers see only the NavDirections interface, which they get through the
 * companion functions.
 */
package com.fenlevo.fitjab.ui.exerciseList

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost

import java.io.Serializable

/**
 * With a private constructor, the type serves only as a namespace for its companion functions.
 */
class ExerciseFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with equal exercises compare equal.
   */
  private data class ActionExercisesPreviewFragmentToVideoPlayerFragment(
    val exercise: Exercise
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_exercisesPreviewFragment_to_videoPlayerFragment

    /**
     * The argument is non-null here, so it is cast to a non-nullable type, unlike level in
     * ExerciseFragmentArgs.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
        result.putParcelable("exercise", this.exercise as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
        result.putSerializable("exercise", this.exercise as Serializable)
      } else {
        throw UnsupportedOperationException(Exercise::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionExercisesPreviewFragmentToCountdownFragment(
    val level: ExerciseLevel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_exercisesPreviewFragment_to_countdownFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on ExerciseLevel's class; if it implements neither interface, getArguments
      // throws rather than building the Bundle.
      if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
        result.putParcelable("level", this.level as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
        result.putSerializable("level", this.level as Serializable)
      } else {
        throw UnsupportedOperationException(ExerciseLevel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Returning NavDirections keeps the private action classes out of callers' reach.
     */
    fun actionExercisesPreviewFragmentToVideoPlayerFragment(exercise: Exercise):
        NavDirections = ActionExercisesPreviewFragmentToVideoPlayerFragment(exercise)

    fun actionExercisesPreviewFragmentToCountdownFragment(level: ExerciseLevel):
        NavDirections = ActionExercisesPreviewFragmentToCountdownFragment(level)

    fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * With no argument, isScrollToProgress is passed as false.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    /**
     * data may be null, and newsPostId is passed along with it unchanged.
     */
    fun actionGlobalNewsFeedListDetailsFragment(
      `data`: NewsPost?,
      newsPostId: Int
    ): NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    /**
     * Takes the same three values, with the same nullability, that ExerciseFragmentArgs holds.
     */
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
