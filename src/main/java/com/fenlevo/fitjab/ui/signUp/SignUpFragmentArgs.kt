/*
 * Carries the single popBackAfter navigation argument to and from a Bundle under the key
 * "popBackAfter". toBundle always writes it, and fromBundle falls back to false when the key is
 * absent, matching the constructor default.
 */
package com.fenlevo.fitjab.ui.signUp

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
        val popBackAfter: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putBoolean("popBackAfter", this.popBackAfter)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            val __popBackAfter : Boolean
            if (bundle.containsKey("popBackAfter")) {
                __popBackAfter = bundle.getBoolean("popBackAfter")
            } else {
                __popBackAfter = false
            }
            return SignUpFragmentArgs(__popBackAfter)
        }
    }
}
