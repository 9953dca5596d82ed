/*
 * Turns a Double into text with two decimals, a dot as the decimal separator and a space as the
 * grouping separator, then drops a ".00" that the formatting produces.
 */
package com.fenlevo.fitjab.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberFormatter {

    companion object {

        fun formatFPToString(number: Double): String {
            val symbolFormatter = DecimalFormatSymbols(Locale.ENGLISH)
            symbolFormatter.decimalSeparator = '.'
            symbolFormatter.groupingSeparator = ' '
            val formatter = DecimalFormat("#,##0.00", symbolFormatter)
            // DOWN truncates toward zero instead of rounding, so 2.999 gives "2.99".
            formatter.roundingMode = RoundingMode.DOWN
            val formatedValue = formatter.format(number)
            // For example, 1234.0 formats as "1 234.00" and becomes "1 234", while 1234.5 stays "1
            // 234.50".
            return formatedValue.replace(".00", "")
        }

    }

}
