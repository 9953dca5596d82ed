/*
 * Carries the level, levelId and title arguments for the exercise list screen and converts them to
 * and from a Bundle under those three keys. toBundle picks Parcelable or Serializable storage for
 * level by checking ExerciseLevel's runtime class. fromBundle requires every key to be present, so
 * a bundle written by toBundle reads back all three values.
 */
package com.fenlevo.fitjab.ui.exerciseList

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.fenlevo.fitjab.data.local.entity.ExerciseLevel

import java.io.Serializable

data class ExerciseFragmentArgs(
  val level: ExerciseLevel?,
  val levelId: Int,
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If ExerciseLevel implements neither interface, this throws, even when level is null.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExerciseFragmentArgs {
      // Bundle values are unmarshalled with this class loader, which lets app classes such as
      // ExerciseLevel be rebuilt.
      bundle.classLoader = ExerciseFragmentArgs::class.java.classLoader
      val __level : ExerciseLevel?
      if (bundle.containsKey("level")) {
        if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java) ||
            Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
          __level = bundle.get("level") as ExerciseLevel?
        } else {
          throw UnsupportedOperationException(ExerciseLevel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
      }
      val __levelId : Int
      if (bundle.containsKey("levelId")) {
        __levelId = bundle.getInt("levelId")
      } else {
        throw IllegalArgumentException("Required argument \"levelId\" is missing and does not have an android:defaultValue")
      }
      val __title : String
      if (bundle.containsKey("title")) {
        // A title key that is present but holds null is rejected, since title is non-null.
        __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return ExerciseFragmentArgs(__level, __levelId, __title)
    }
  }
}
