/*
 * Carries the one required ExerciseLevel argument to and from a Bundle under the key "level". It
 * chooses Parcelable or Serializable storage by checking ExerciseLevel's class at run time, and
 * throws UnsupportedOperationException when neither applies.
 */
package com.fenlevo.fitjab.ui.exercise

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel

data class ExerciseDoingFragmentArgs(
    val level: ExerciseLevel
) : NavArgs {
    /**
     * Parcelable is checked first, so a level class that implements both interfaces is stored as
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
            result.putParcelable("level", this.level as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
            result.putSerializable("level", this.level as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ExerciseLevel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExerciseDoingFragmentArgs {
            // Uses this class's loader so the stored level can be rebuilt from the Bundle.
            bundle.classLoader = ExerciseDoingFragmentArgs::class.java.classLoader
            val __level : ExerciseLevel?
            if (bundle.containsKey("level")) {
                if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
                    __level = bundle.get("level") as ExerciseLevel?
                } else {
                    throw UnsupportedOperationException(ExerciseLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a null value both throw IllegalArgumentException, so
                // fromBundle never returns an args object with a null level.
                if (__level == null) {
                    throw IllegalArgumentException("Argument \"level\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does"
                        + " not have an android:defaultValue")
            }
            return ExerciseDoingFragmentArgs(__level)
        }
    }
}
