/*
 * Stores the chosen language code in shared preferences and turns it into locales and
 * configuration contexts. setLocale works out a code from the stored value, then the device
 * language if supported, then English; it saves that code and returns a context whose resources
 * use it. setNewLocale does the same for an explicit code. Both saves raise a changed flag that
 * stays set until setLanguageChangedStatusToDefault clears it. The getters read the stored code,
 * falling back to "En".
 */
package com.fenlevo.fitjab.ui.changeLanguage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.fenlevo.fitjab.FitJabApplication
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.SingletonHolder
import java.util.Locale

class LanguageHelper(val context: Context) {

    private var prefs: SharedPreferences = InstanceContainer.provideSharedPreferences(context)

    private val LANGUAGE_KEY = "language_key"
    private val LANGUAGE_ENGLISH = "En"
    private val IS_LANGUAGE_CHANGED = "is_language_changed"

    /**
     * The static locale getters get the instance with the application context, never a caller's
     * context.
     */
    companion object : SingletonHolder<LanguageHelper, Context>(::LanguageHelper) {
        /**
         * Statically returns locale for Date and Time representation
         * NOTE: Application context always was used
         */
        fun getLocaleForUI(): Locale = LanguageHelper.getInstance(FitJabApplication.appContext ).localeForUI

        /**
         * Statically returns locale for Number representation
         * NOTE: Application context always was used
         */
        fun getLocaleForNumbers(): Locale = LanguageHelper.getInstance(FitJabApplication.appContext).localeForNumbers
    }

    fun setLocale(c: Context): Context = updateResources(c, getDefaultLanguage(c).also(::persistLanguage))

    /**
     * Returns a new context built from a copy of the base configuration and leaves the base
     * context's resources unchanged. Locale lowercases the code, so "Ar" becomes language "ar". As
     * a side effect, the JVM default locale changes.
     */
    private fun updateResources(baseContext: Context, language: String): Context =
        Locale(language).let { locale ->
            Locale.setDefault(locale)

            baseContext.resources.configuration.run {
                Configuration(this).apply { setLocale(locale) }
            }.run {
                baseContext.createConfigurationContext(this)
            }
        }

    private fun getDefaultLanguage(c: Context): String {
        val currentLanguage = prefs.getString(LANGUAGE_KEY, null)

        if (currentLanguage.isNullOrEmpty()) {
            // Capitalising turns a device language such as "ru" into "Ru", the enum code format;
            // "de" matches no code and yields "En".
            val systemLanguage = Locale.getDefault().language.capitalize()

            return if (Languages.values().any { it.code == systemLanguage })
                Locale.getDefault().language.capitalize() else LANGUAGE_ENGLISH
        }

        return currentLanguage
    }

    fun setNewLocale(c: Context, language: String): Context =
        updateResources(c, language) .also {
            persistLanguage(language)
        }

    @SuppressLint("ApplySharedPref")
    private fun persistLanguage(language: String) {
        // commit writes synchronously, so both values are saved before this returns.
        prefs.edit().putString(LANGUAGE_KEY, language).commit()
        prefs.edit().putBoolean(IS_LANGUAGE_CHANGED, true).commit()
    }

    fun getLanguage(): String = prefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH)!!

    /**
     * Languages.valueOf needs the stored code to equal an enum constant name exactly and throws
     * otherwise. The return inside the lambda exits the whole function with the localised name.
     */
    fun getFullLanguage(c: Context): String =
        prefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH).also { code ->
            Languages.valueOf(code).nameRes.also { languageRes ->
                return c.getString(languageRes)
            }
        }

    fun getLanguageChangedStatus(): Boolean = prefs.getBoolean(IS_LANGUAGE_CHANGED, false)

    fun setLanguageChangedStatusToDefault(): Boolean =
        prefs.edit().putBoolean(IS_LANGUAGE_CHANGED, false).commit()

    fun getLanguageIconRes(): Int {
        return when (getLanguage()) {
            Languages.Ar.code -> R.drawable.ic_ar
            Languages.Tr.code -> R.drawable.ic_tur
            Languages.Ru.code -> R.drawable.ic_rus
            else -> R.drawable.ic_eng
        }
    }

    fun getLocale(res: Resources): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.configuration.locales[0]
        } else {
            res.configuration.locale
        }
    }

    /**
     *  This means: Date and Time representation.
     */
    val localeForUI: Locale
        get() {
            val locale = Locale(getLanguage())
            // For Arabic, the Unicode extension nu-latn selects Latin digits while keeping the
            // Arabic language.
            if (getLanguage() == Languages.Ar.code && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val locBuilder: Locale.Builder = Locale.Builder()
                locBuilder.setLocale(locale).setExtension('u', "nu-latn")
                return locBuilder.build()
            }
            return locale
        }

    /**
     *  This means: English numbers
     */
    val localeForNumbers: Locale
        get() =  Locale.ENGLISH

    val isRtl: Boolean
        get() = getLanguage() == Languages.Ar.code

}
