/*
 * Provides NavDirections for global navigation actions. Actions without arguments use
 * ActionOnlyNavDirections, and the splash and subscription actions delegate to
 * NavGraphSectionSetsDirections. Each action with arguments gets a private data class, which gives
 * value equality. Its getArguments packs the fields into a new Bundle, keyed by the parameter
 * names, for the destination to read back.
 */
package com.fenlevo.fitjab

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost
import java.io.Serializable

class NavigationDirections private constructor() {
  companion object {
    fun actionGlobalNewsFeedListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_newsFeedListFragment)

    /**
     * Callers may omit the flag, and it then defaults to false.
     */
    fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        ActionGlobalProfileFragment(isScrollToProgress)

    fun actionGlobalSetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_setFragment)

    /**
     * Both the post and its id always go into the bundle, and a null post is stored as a null
     * entry.
     */
    fun actionGlobalNewsFeedListDetailsFragment(
      data: NewsPost?,
      newsPostId: Int
    ): NavDirections = ActionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    fun actionGlobalExercisesPreviewFragment(
      level: ExerciseLevel?,
      levelId: Int,
      title: String
    ): NavDirections = ActionGlobalExercisesPreviewFragment(level, levelId, title)

    fun actionGlobalSplashScreenFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSplashScreenFragment()

    fun actionGlobalSubscriptionFragment(): NavDirections =
        NavGraphSectionSetsDirections.actionGlobalSubscriptionFragment()
  }

  /**
   * The action id is fixed, and the bundle always holds exactly one boolean.
   */
  private data class ActionGlobalProfileFragment(
    val isScrollToProgress: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isScrollToProgress", this.isScrollToProgress)
      return result
    }
  }

  private data class ActionGlobalNewsFeedListDetailsFragment(
    val `data`: NewsPost?,
    val newsPostId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_newsFeedListDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the NewsPost class, not on the instance, so a null post takes the
      // same branch and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(NewsPost::class.java)) {
        result.putParcelable("data", this.`data` as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NewsPost::class.java)) {
        result.putSerializable("data", this.`data` as Serializable?)
      } else {
        // This is thrown only when getArguments runs, that is, when navigation uses these
        // directions, and only if NewsPost is neither Parcelable nor Serializable.
        throw UnsupportedOperationException(NewsPost::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("newsPostId", this.newsPostId)
      return result
    }
  }

  private data class ActionGlobalExercisesPreviewFragment(
    val level: ExerciseLevel?,
    val levelId: Int,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_exercisesPreviewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Like the news action, the branch depends only on the ExerciseLevel type, so a null level
      // is stored under the key as null.
      if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
        result.putParcelable("level", this.level as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
        result.putSerializable("level", this.level as Serializable?)
      } else {
        throw UnsupportedOperationException(ExerciseLevel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("levelId", this.levelId)
      // Because the title is non-null, the destination always receives a string under this key.
      result.putString("title", this.title)
      return result
    }
  }
}
