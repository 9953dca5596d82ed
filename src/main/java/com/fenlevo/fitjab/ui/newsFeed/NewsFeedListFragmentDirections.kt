/*
 * Provides the navigation actions that the news feed list screen can trigger. Every companion
 * function except next forwards to the shared global NavigationDirections, so those destinations
 * behave the same from any screen. next builds a local action that carries a news post and its id.
 * The private Next class gives that action the R.id.next id and packs both values into a Bundle
 * when navigation asks for its arguments.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.NewsPost
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class NewsFeedListFragmentDirections private constructor() {

    companion object {

        fun actionGlobalNewsFeedListFragment(): NavDirections =
            NavigationDirections.actionGlobalNewsFeedListFragment()

        /**
         * When isScrollToProgress is left out, it is passed as false.
         */
        fun actionGlobalProfileFragment(isScrollToProgress: Boolean = false): NavDirections =
            NavigationDirections.actionGlobalProfileFragment(isScrollToProgress)


        /**
         * A null post is allowed, and newsPostId is always passed along with it.
         */
        fun next(
            data: NewsPost?, newsPostId: Int
        ): NavDirections = Next(data, newsPostId)


        fun actionGlobalSetFragment(): NavDirections =
            NavigationDirections.actionGlobalSetFragment()


        fun actionGlobalNewsFeedListDetailsFragment(
            data: NewsPost?, newsPostId: Int
        ): NavDirections = NavigationDirections.actionGlobalNewsFeedListDetailsFragment(data,
            newsPostId)


        fun actionGlobalExercisesPreviewFragment(
            level: ExerciseLevel?, levelId: Int, title: String
        ): NavDirections = NavigationDirections.actionGlobalExercisesPreviewFragment(level, levelId,
            title)


        fun actionGlobalSplashScreenFragment(): NavDirections =
            NavigationDirections.actionGlobalSplashScreenFragment()


        fun actionGlobalSubscriptionFragment(): NavDirections =
            NavigationDirections.actionGlobalSubscriptionFragment()

    }

    private data class Next(
        val data: NewsPost?, val newsPostId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.next
        override fun getArguments(): Bundle {
            var result = Bundle()
            // Parcelable is checked first, so a NewsPost that implements both interfaces is stored
            // with putParcelable; a null data is stored as null under "data".
            if (Parcelable::class.java.isAssignableFrom(NewsPost::class.java)) {
                result.putParcelable("data", this.data as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsPost::class.java)) {
                result.putSerializable("data", this.data as Serializable?)
            } else {
                // This is thrown only when getArguments runs, not when Next is built.
                throw UnsupportedOperationException(NewsPost::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("newsPostId", this.newsPostId)

            return result
        }
    }
}
