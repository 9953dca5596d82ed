/*
 * Carries the level list's two navigation arguments, a set id and a set name, to and from an
 * Android Bundle under the keys "setId" and "setName". toBundle writes both values. fromBundle
 * reads them back and rejects a bundle that lacks either key or holds a null name, so a round trip
 * through both methods yields an equal object.
 */
package com.fenlevo.fitjab.ui.levelList

import android.os.Bundle
import androidx.navigation.NavArgs

data class LevelFragmentArgs(
        val setId: Int,
        val setName: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("setId", this.setId)
        result.putString("setName", this.setName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.fenlevo.fitjab.ui.levelList.LevelFragmentArgs {
            bundle.classLoader = com.fenlevo.fitjab.ui.levelList.LevelFragmentArgs::class.java.classLoader
            val __setId : Int
            if (bundle.containsKey("setId")) {
                __setId = bundle.getInt("setId")
            } else {
                throw IllegalArgumentException("Required argument \"setId\" is missing and does not have an android:defaultValue")
            }
            val __setName : String?
            if (bundle.containsKey("setName")) {
                __setName = bundle.getString("setName")
                // A key that is present but mapped to null is rejected with its own message,
                // separately from the missing-key case below.
                if (__setName == null) {
                    throw IllegalArgumentException("Argument \"setName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setName\" is missing and does not have an android:defaultValue")
            }
            return LevelFragmentArgs(__setId, __setName)
        }
    }
}
