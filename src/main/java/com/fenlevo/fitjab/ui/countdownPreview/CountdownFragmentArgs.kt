/*
 * Carries the one required level navigation argument into and out of a Bundle under the key
 * "level". toBundle stores it as a Parcelable if ExerciseLevel implements that interface, and
 * otherwise as a Serializable. fromBundle reads the value back and throws IllegalArgumentException
 * when the key is missing or the value is null. Both methods throw UnsupportedOperationException
 * if ExerciseLevel implements neither interface.
 */
package com.fenlevo.fitjab.ui.countdownPreview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import java.io.Serializable

data class CountdownFragmentArgs(
    val level: ExerciseLevel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountdownFragmentArgs {
            // Setting this class's loader lets the bundle unparcel the app's own ExerciseLevel
            // class.
            bundle.classLoader = CountdownFragmentArgs::class.java.classLoader
            val __level : ExerciseLevel?
            if (bundle.containsKey("level")) {
                if (Parcelable::class.java.isAssignableFrom(ExerciseLevel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExerciseLevel::class.java)) {
                    __level = bundle.get("level") as ExerciseLevel?
                } else {
                    throw UnsupportedOperationException(ExerciseLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the argument is non-null.
                if (__level == null) {
                    throw IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            return CountdownFragmentArgs(__level)
        }
    }
}
