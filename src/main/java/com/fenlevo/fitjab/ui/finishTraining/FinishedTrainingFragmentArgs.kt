/*
 * Carries one required FinishedTraining value between navigation destinations by packing it into a
 * Bundle and unpacking it again. toBundle picks Parcelable or Serializable storage from the
 * entity's class, and fromBundle repeats that check when reading the same "finishedTraining" key.
 */
package com.fenlevo.fitjab.ui.finishTraining

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import java.io.Serializable

data class FinishedTrainingFragmentArgs(
  val finishedTraining: FinishedTraining
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
      result.putParcelable("finishedTraining", this.finishedTraining as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
      result.putSerializable("finishedTraining", this.finishedTraining as Serializable)
    } else {
      throw UnsupportedOperationException(FinishedTraining::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinishedTrainingFragmentArgs {
      // The class loader is set before reading so that a stored Parcelable can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(FinishedTrainingFragmentArgs::class.java.classLoader)
      val __finishedTraining : FinishedTraining?
      if (bundle.containsKey("finishedTraining")) {
        if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java) ||
            Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
          // Bundle.get returns the value whichever way it was stored, so one cast covers both the
          // Parcelable and the Serializable case.
          __finishedTraining = bundle.get("finishedTraining") as FinishedTraining?
          if(__finishedTraining == null) {
            throw IllegalArgumentException("Argument \"finishedTraining\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(FinishedTraining::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key fails here, while a key present but holding null fails at the null check
        // above, with a different message.
        throw IllegalArgumentException("Required argument \"finishedTraining\" is missing and does not have an android:defaultValue")
      }
      return FinishedTrainingFragmentArgs(__finishedTraining)
    }
  }
}
