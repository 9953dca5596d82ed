/*
 * Holds the one required navigation argument, the Exercise to play, and moves it to and from a
 * Bundle under the key "exercise". toBundle and fromBundle both choose the storage form by whether
 * Exercise implements Parcelable or Serializable. Both throw UnsupportedOperationException if it
 * implements neither.
 */
package com.fenlevo.fitjab.ui.exerciseVideoInstruction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.Exercise
import java.io.Serializable

data class VideoPlayerFragmentArgs(
  val exercise: com.fenlevo.fitjab.data.local.entity.Exercise
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(com.fenlevo.fitjab.data.local.entity.Exercise::class.java)) {
      result.putParcelable("exercise", this.exercise as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.fenlevo.fitjab.data.local.entity.Exercise::class.java)) {
      result.putSerializable("exercise", this.exercise as Serializable)
    } else {
      throw UnsupportedOperationException(Exercise::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
      // Sets the app's class loader so that a Parcelable Exercise can be unmarshalled.
      bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
      val __exercise : com.fenlevo.fitjab.data.local.entity.Exercise?
      if (bundle.containsKey("exercise")) {
        if (Parcelable::class.java.isAssignableFrom(com.fenlevo.fitjab.data.local.entity.Exercise::class.java) ||
            Serializable::class.java.isAssignableFrom(com.fenlevo.fitjab.data.local.entity.Exercise::class.java)) {
          // bundle.get returns the value whichever way it was stored, so one cast covers both
          // forms.
          __exercise = bundle.get("exercise") as com.fenlevo.fitjab.data.local.entity.Exercise?
        } else {
          throw UnsupportedOperationException(Exercise::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored null and a missing key both fail with IllegalArgumentException, because the
        // argument is non-null and has no default.
        if (__exercise == null) {
          throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
      }
      return VideoPlayerFragmentArgs(__exercise)
    }
  }
}
