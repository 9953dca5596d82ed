/*
 * Carries the one required FinishedTraining argument of the training detail screen into and out of
 * an Android Bundle under the key "finishedTraining". toBundle and fromBundle mirror each other:
 * each checks at runtime which serialization interface FinishedTraining implements and stores or
 * reads the value that way. If the type implements neither interface, both throw
 * UnsupportedOperationException.
 */
package com.fenlevo.fitjab.ui.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import java.io.Serializable

data class TrainingDetailFragmentArgs(val finishedTraining: FinishedTraining) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is always stored
        // as a Parcelable.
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
        fun fromBundle(bundle: Bundle): TrainingDetailFragmentArgs {
            // The Bundle gets this class's class loader so that the stored FinishedTraining can be
            // unmarshalled into the app's own class.
            bundle.classLoader = TrainingDetailFragmentArgs::class.java.classLoader
            val __finishedTraining : FinishedTraining?
            if (bundle.containsKey("finishedTraining")) {
                if (Parcelable::class.java.isAssignableFrom(FinishedTraining::class.java) ||
                        Serializable::class.java.isAssignableFrom(FinishedTraining::class.java)) {
                    __finishedTraining = bundle.get("finishedTraining") as FinishedTraining?
                } else {
                    throw UnsupportedOperationException(FinishedTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected with IllegalArgumentException, so the
                // returned args always hold a non-null training.
                requireNotNull(__finishedTraining) { "Argument \"finishedTraining\" is marked as non-null but was passed a null value." }
            } else {
                // The argument has no default, so every caller must put it in the Bundle before
                // navigating here.
                throw IllegalArgumentException("Required argument \"finishedTraining\" is missing and does not have an android:defaultValue")
            }
            return TrainingDetailFragmentArgs(__finishedTraining)
        }
    }
}
