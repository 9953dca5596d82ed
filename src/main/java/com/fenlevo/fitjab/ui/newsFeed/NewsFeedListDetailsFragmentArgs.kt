/*
 * Holds the details screen's two navigation arguments, the post itself and its id, and converts
 * them to and from a Bundle under the keys "data" and "newsPostId". Both keys are required when
 * reading, though the post under "data" may be null.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.NewsPost
import java.io.Serializable

data class NewsFeedListDetailsFragmentArgs(
  val `data`: NewsPost?,
  val newsPostId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs at runtime on `NewsPost`, choosing Parcelable before Serializable; a type
    // that is neither makes writing fail.
    if (Parcelable::class.java.isAssignableFrom(NewsPost::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(NewsPost::class.java)) {
      result.putSerializable("data", this.`data` as Serializable?)
    } else {
      throw UnsupportedOperationException(NewsPost::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("newsPostId", this.newsPostId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsFeedListDetailsFragmentArgs {
      // Without the app's class loader, the bundle could not rebuild the stored `NewsPost`.
      bundle.setClassLoader(NewsFeedListDetailsFragmentArgs::class.java.classLoader)
      val __dataExists = bundle.containsKey("data")
      val `data`: NewsPost?
      if (__dataExists) {
        if (Parcelable::class.java.isAssignableFrom(NewsPost::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsPost::class.java)) {
          // `get` returns whatever was stored, Parcelable or Serializable, and the cast keeps a
          // null value as null.
          `data` = bundle.get("data") as NewsPost?
        } else {
          throw UnsupportedOperationException(NewsPost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only a missing key fails here; a key stored with a null value is accepted.
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      val __newsPostIdExists = bundle.containsKey("newsPostId")
      val newsPostId : Int
      if (__newsPostIdExists) {
        newsPostId = bundle.getInt("newsPostId")
      } else {
        throw IllegalArgumentException("Required argument \"newsPostId\" is missing and does not have an android:defaultValue")
      }
      return NewsFeedListDetailsFragmentArgs(data, newsPostId)
    }
  }
}
