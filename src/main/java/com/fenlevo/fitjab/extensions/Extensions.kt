/*
 * Small extensions used across the app: view visibility and messages, screen size in dp, exercise
 * labels, text-change callbacks, finished-exercise list building, per-period subscription prices,
 * locale-aware number strings and navigation that logs instead of crashing. The functions are
 * independent; the number formatting ones share the locale from
 * LanguageHelper.getLocaleForNumbers().
 */
package com.fenlevo.fitjab.extensions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.FinishedExercise
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.NumberFormatter
import java.util.Currency
import java.util.Locale

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * GONE also removes the view from layout while INVISIBLE keeps its space; withGone picks which one
 * hiding uses.
 */
fun View.visible(visible: Boolean, withGone: Boolean = true) {
    this.visibility = if (visible) View.VISIBLE else if (withGone) View.GONE else View.INVISIBLE
}

fun View.showSnackBar(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_LONG).show()
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/**
 * Width in density-independent units, for example 1080 pixels at density 3.0 gives 360.
 */
val Context.width: Float
    get() {
        return resources.displayMetrics.run { widthPixels / density }
    }

val Context.height: Float
    get() {
        return resources.displayMetrics.run { heightPixels / density }
    }

/**
 * Only the "iteration" type gets a count prefix, so quantity 10 and title "Squats" give "10x
 * Squats"; any other type returns the bare title.
 */
fun Exercise.getFullTitle(): String {
    return when (type) {
        "iteration" -> String.format(LanguageHelper.getLocaleForNumbers(), "%dx %s", quantity, title)
        else -> title
    }
}

/**
 * Each call adds one more watcher and none is removed; the callback gets the whole text after
 * every change, and a null Editable arrives as the string "null".
 */
fun EditText.doAfterTextChange(afterTextChanged: (String) -> Unit) {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }
    }
    this.addTextChangedListener(textWatcher)
}

/**
 * Builds one FinishedExercise per entry from 0, the key, the paired exercise and Long, and
 * currentDate; order follows HashMap iteration, and an empty map gives an empty list.
 */
fun HashMap<Int, Pair<Exercise, Long>>.convertToFinishedExerciseList(currentDate: Long): List<FinishedExercise> {
    val finishedExerciseList = arrayListOf<FinishedExercise>()
    this.entries.forEach {
        finishedExerciseList.add(
            FinishedExercise(
                0,
                it.key,
                it.value.first,
                it.value.second,
                currentDate
            )
        )
    }
    return finishedExerciseList
}

/**
 * For "time" and "timeout" the quantity reads as seconds, as in "30s Plank"; any other type gets a
 * count, as in "12x Plank".
 */
fun String.addQuantityPrefix(type: String, quantity: Int): String {
    return when (type) {
        "time", "timeout" -> String.format(LanguageHelper.getLocaleForNumbers(), "%ds %s", quantity, this)
        else -> String.format(LanguageHelper.getLocaleForNumbers(), "%dx %s", quantity, this)
    }
}

/**
 * Registers the handler only while the LiveData has no observers, so a later call is ignored even
 * with another owner; the inner observe resolves to the member method, not this extension.
 */
fun <T> MutableLiveData<T>.observe(lifecycleOwner: LifecycleOwner, handler: (T) -> Unit) {
    if (!this.hasObservers())
        this.observe(lifecycleOwner, Observer { handler.invoke(it) })
}

/**
 * Divides the micros by 1E06 and then by the number read from the subscription period, so
 * 12,000,000 micros over 12 gives 1.0 before formatting. The symbol uses the default locale, and
 * any exception, such as a period that does not parse as a Double, returns the store's formatted
 * price.
 */
fun SkuDetails.getPricePerMonth(monthShort: String): String {
    return try {
        val number = DateTimeUtil.formatIso8601PeriodToString(subscriptionPeriod).toString().toDouble()
        val result = NumberFormatter.formatFPToString(this.priceAmountMicros / 1E06 / number)
        return Currency.getInstance(
            priceCurrencyCode
        )
            .getSymbol(Locale.getDefault()) + result + "/" + monthShort
    } catch (e: Exception) {
        this.price
    }
}

/**
 * Same steps for the introductory price, falling back to introductoryPrice on any exception.
 */
fun SkuDetails.getIntroductoryPricePerMonth(monthShort: String): String {
    return try {
        val number = DateTimeUtil.formatIso8601PeriodToString(subscriptionPeriod).toString().toDouble()
        val result = NumberFormatter.formatFPToString(this.introductoryPriceAmountMicros.toDouble() / 1E06 / number)
        Currency.getInstance(
            priceCurrencyCode
        )
            .getSymbol(Locale.getDefault()) + result + "/" + monthShort
    } catch (e: Exception) {
        this.introductoryPrice
    }
}

fun Int.toLocalizedString(): String {
    return String.format(LanguageHelper.getLocaleForNumbers(), "%d", this)
}

fun Long.toLocalizedString(): String {
    return String.format(LanguageHelper.getLocaleForNumbers(), "%d", this)
}


/**
 * Catches every Throwable from navigate; it is rethrown only when
 * Constants.IS_THROW_NON_FATAL_EXCEPTION is set, otherwise it is logged and the navigation is
 * skipped.
 */
fun NavController.navigateSafe(@NonNull dest: Int) {
    try {
        navigate(dest)
    } catch (t: Throwable) {
        if (Constants.IS_THROW_NON_FATAL_EXCEPTION) {
            throw t
        }

        Log.e("NavController", "navigateSafe", t)
    }
}

fun NavController.navigateSafe(@NonNull dest: NavDirections) {
    try {
        navigate(dest)
    } catch (t: Throwable) {
        if (Constants.IS_THROW_NON_FATAL_EXCEPTION) {
            throw t
        }

        Log.e("NavController", "navigateSafe", t)
    }
}
