/*
 * Carries the single required finishedTraining navigation argument to the after-sign-up screen.
 * toBundle stores it under the key "finishedTraining" as Parcelable or as Serializable, whichever
 * the class implements. fromBundle reads it back from that same key and rejects a missing or null
 * value with IllegalArgumentException.
 */
package com.fenlevo.fitjab.ui.finishTraining

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import java.io.Serializable

data class FinishedTrainingAfterSignUpFragmentArgs(
    val finishedTraining: FinishedTraining
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable; a class implementing neither makes this method throw.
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
        fun fromBundle(bundle: Bundle): FinishedTrainingAfterSignUpFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own FinishedTraining
            // class when it reads the value back.
            bundle.classLoader = FinishedTrainingAfterSignUpFragmentArgs::class.java.classLoader
            val __finishedTraining : FinishedTraining?
            if (bundle.containsKey("finishedTraining")) {
                if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java) ||
                        Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    __finishedTraining = bundle.get("finishedTraining") as FinishedTraining?
                } else {
                    throw UnsupportedOperationException(FinishedTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the argument is
                // non-null.
                if (__finishedTraining == null) {
                    throw IllegalArgumentException("Argument \"finishedTraining\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"finishedTraining\" is missing and does not have an android:defaultValue")
            }
            return FinishedTrainingAfterSignUpFragmentArgs(__finishedTraining)
        }
    }
}
