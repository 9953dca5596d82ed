/*
 * Builds the NavDirections objects for navigation actions that leave the set list screen. Each
 * private data class pairs one action id with the arguments it packs into a Bundle. Because the
 * classes are private, callers can get them only through the companion object's factory functions.
 * The global actions are passed straight to NavigationDirections, so this class offers those
 * routes under its own name. The Bundle keys are string literals, and the receiving screen must
 * read them back with the same names and types.
 */
package com.fenlevo.fitjab.ui.setList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; all access goes through the companion
 * object.
 */
public class SetFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal setId and setName compare equal and share a hash
   * code.
   */
  private data class ActionSetFragmentToLevelFragment(
    public val setId: Int,
    public val setName: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_setFragment_to_levelFragment

    /**
     * Each call builds a new Bundle, so changing the returned Bundle does not affect later calls.
     */
    public override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putInt("setId", this.setId)
        result.putString("setName", this.setName)
        return result
      }
  }

  private data class ActionSetFragmentToSpecialOfferFragment(
    public val `data`: PopupSettings,
    public val showTitleFormSettings: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_setFragment_to_specialOfferFragment

    public override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // Picks the storage form by checking PopupSettings' type at run time. Parcelable is tried
        // first, so a type that implements both is stored as Parcelable. If it implements neither,
        // getArguments throws instead of leaving the "data" key out.
        if (Parcelable::class.java.isAssignableFrom(PopupSettings::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PopupSettings::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(PopupSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When the factory is called without this argument, the value stored is false.
        result.putBoolean("showTitleFormSettings", this.showTitleFormSettings)
        return result
      }
  }

  private data class ActionSetFragmentToNewsFeedListDetailsFragment(
    public val `data`: NewsPost?,
    public val newsPostId: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_setFragment_to_newsFeedListDetailsFragment

    public override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // Works like the PopupSettings check, but data is nullable here, so a null NewsPost is
        // still written under "data" as a null entry.
        if (Parcelable::class.java.isAssignableFrom(NewsPost::class.java)) {
          result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsPost::class.java)) {
          result.putSerializable("data", this.data as Serializable?)
        } else {
          throw UnsupportedOperationException(NewsPost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("newsPostId", this.newsPostId)
        return result
      }
  }

  private data class ActionSetFragmentToExerciseFragment(
    public val level: ExerciseLevel?,
    public val levelId: Int,
    public val title: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_setFragment_to_exerciseFragment

    public override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The same type check applies to ExerciseLevel; a null level is stored as a null entry
        // under "level".
        if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
          result.putParcelable("level", this.level as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
          result.putSerializable("level", this.level as Serializable?)
        } else {
          throw UnsupportedOperationException(ExerciseLevel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("levelId", this.levelId)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    /**
     * The return type is the NavDirections interface, which keeps the private class out of
     * callers' view.
     */
    public fun actionSetFragmentToLevelFragment(setId: Int, setName: String): NavDirections =
        ActionSetFragmentToLevelFragment(setId, setName)

    public fun actionSetFragmentToSpecialOfferFragment(`data`: PopupSettings,
        showTitleFormSettings: Boolean = false): NavDirections =
        ActionSetFragmentToSpecialOfferFragment(data, showTitleFormSettings)

    public fun actionSetFragmentToNewsFeedListDetailsFragment(`data`: NewsPost?,
        newsPostId: Int): NavDirections = ActionSetFragmentToNewsFeedListDetailsFragment(data,
        newsPostId)

    public fun actionSetFragmentToExerciseFragment(level: ExerciseLevel?, levelId: Int,
        title: String): NavDirections = ActionSetFragmentToExerciseFragment(level, levelId, title)

    /**
     * From here on, each global action returns whatever NavigationDirections builds, with the
     * arguments passed through unchanged.
     */
    public fun actionGlobalNewsFeedListFragment(): NavDirections =
        NavigationDirections.actionGlobalNewsFeedListFragment()

    /**
     * When no argument is given, isScrollToProgress is false.
     */
    public fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)

    public fun actionGlobalSetFragment(): NavDirections = NavigationDirections.actionGlobalSetFragment()

    public fun actionGlobalNewsFeedListDetailsFragment(`data`: NewsPost?, newsPostId: Int):
        NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data, newsPostId)

    public fun actionGlobalExercisesPreviewFragment(level: ExerciseLevel?, levelId: Int, title: String):
        NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId,
        title)

    public fun actionGlobalSplashScreenFragment(): NavDirections =
        NavigationDirections.actionGlobalSplashScreenFragment()

    public fun actionGlobalSubscriptionFragment(): NavDirections =
        NavigationDirections.actionGlobalSubscriptionFragment()
  }
}
