/*
 * Converts dp to pixels with the system density, rounded, e.g. 3 dp at 2.75 gives 8.
 */
package com.fenlevo.fitjab.util

import android.content.res.Resources
import kotlin.math.roundToInt

object DynamicUnitUtils {
    fun convertDpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
