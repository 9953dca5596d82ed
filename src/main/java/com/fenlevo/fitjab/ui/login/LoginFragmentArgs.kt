/*
 * Carries the login screen's one navigation argument, popBackAfter, to and from a Bundle under the
 * key "popBackAfter".
 */
package com.fenlevo.fitjab.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
        val popBackAfter: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("popBackAfter", this.popBackAfter)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val __popBackAfter : Boolean
            // A bundle without the key produces false, the same as the constructor default.
            if (bundle.containsKey("popBackAfter")) {
                __popBackAfter = bundle.getBoolean("popBackAfter")
            } else {
                __popBackAfter = false
            }
            return LoginFragmentArgs(__popBackAfter)
        }
    }
}
