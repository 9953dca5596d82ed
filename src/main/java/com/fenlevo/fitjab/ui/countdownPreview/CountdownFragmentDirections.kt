/*
 * Builds the navigation actions that lead away from the countdown screen. The one local action
 * carries an ExerciseLevel to the exercise-doing screen by packing it into a Bundle under the key
 * "level". The other factory methods only forward to NavigationDirections for global destinations.
 * The constructor is private, so callers get actions only through the companion object.
 */
package com.fenlevo.fitjab.ui.countdownPreview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost
import java.io.Serializable

class CountdownFragmentDirections private constructor() {
  /**
   * Being a data class, two actions holding equal levels compare equal.
   */
  private data class ActionCountdownFragmentToExerciseDoingFragment(
    val level: ExerciseLevel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_countdownFragment_to_exerciseDoingFragment

    override fun getArguments(): Bundle =
      @Suppress("CAST_NEVER_SUCCEEDS")
      run {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a level type that implements both is
        // stored with putParcelable, and the destination must read "level" the same way.
        if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
          result.putParcelable("level", this.level as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
          result.putSerializable("level", this.level as Serializable)
        } else {
          // Reached only when ExerciseLevel implements neither interface; the exception surfaces
          // when the navigation controller asks for arguments, not when the action is created.
          throw UnsupportedOperationException(ExerciseLevel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionCountdownFragmentToExerciseDoingFragment(level: ExerciseLevel): NavDirections =
        ActionCountdownFragmentToExerciseDoingFragment(level)

    fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * isScrollToProgress defaults to false, so callers may omit it.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    fun actionGlobalNewsFeedListDetailsFragment(data: NewsPost?, newsPostId: Int): NavDirections =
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
