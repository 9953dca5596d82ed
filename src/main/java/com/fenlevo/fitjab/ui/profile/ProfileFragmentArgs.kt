/*
 * Carries the profile screen's one navigation argument. toBundle writes isScrollToProgress under
 * its key, and fromBundle reads it back from that same key, so the two stay in step.
 */
package com.fenlevo.fitjab.ui.profile

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
    val isScrollToProgress: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isScrollToProgress", this.isScrollToProgress)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            val __isScrollToProgress : Boolean
            // If the key is absent, the value falls back to false, the same default as the
            // constructor.
            if (bundle.containsKey("isScrollToProgress")) {
                __isScrollToProgress = bundle.getBoolean("isScrollToProgress")
            } else {
                __isScrollToProgress = false
            }
            return ProfileFragmentArgs(__isScrollToProgress)
        }
    }
}
