/*
 * Holds app-wide flags and cached data in one preferences file, exposed as properties that read
 * and write through SharedPreferenceHelper on every access. Lists and purchase data round-trip as
 * JSON using TypeToken types built in each getter. Dates are stored as epoch milliseconds, with -1
 * meaning unset. The "never shown" and "never scheduled" flags default to true, and the other
 * booleans default to false.
 */
package com.fenlevo.fitjab.util

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.local.entity.PostLike
import com.fenlevo.fitjab.data.local.entity.Slider
import com.fenlevo.fitjab.data.pojo.PurchaseData
import java.util.Date

// not encrypted prefs
class SharedPreferencesManager(context: Context) {

    /**
     * getInstance(context) builds the manager on the first call; later calls return that same
     * object and ignore their context argument.
     */
    companion object : SingletonHolder<SharedPreferencesManager, Context>(::SharedPreferencesManager)

    private val prefsHelper: SharedPreferenceHelper = SharedPreferenceHelper(

        "com.fenlevo.fitjab.shared", context)

    var newsPosts: List<NewsPost>?
        get() {
            /**
             * The anonymous TypeToken subclass keeps the generic List<NewsPost> type at runtime,
             * so Gson produces NewsPost elements rather than generic maps.
             */
            val type = object : TypeToken<List<NewsPost>>() {}.type
            return prefsHelper.getValue("newsPosts", type)
        }
        set(value) {
            prefsHelper.setValue(value, "newsPosts")
        }

    var userPostLikes: List<PostLike>?
        get() {
            val type = object : TypeToken<List<PostLike>>() {}.type
            return prefsHelper.getValue("userPostLikes", type)
        }
        set(value) {
            prefsHelper.setValue(value, "userPostLikes")
        }

    var sliders: List<Slider>?
        get() {
            val type = object : TypeToken<List<Slider>>() {}.type
            return prefsHelper.getValue("sliders", type)
        }
        set(value) {
            prefsHelper.setValue(value, "sliders")
        }

    var specialOfferPopupPresentDate: Date?
        get() {
            // -1 is the unset marker. Assigning null stores -1, and reading -1 gives null; any
            // other number becomes a Date with that many milliseconds.
            val value = prefsHelper.getLong("specialOfferPopupPresentDate", -1)
            return if (value == -1L) null else {
                Date(value)
            }
        }
        set(value) {
            prefsHelper.putLong("specialOfferPopupPresentDate", value?.time ?: -1)
        }

    /**
     * Stored under the key "isSpecialOfferPopupShow", not the property name, and reads true until
     * something is written.
     */
    var isSpecialOfferPopupNeverShown: Boolean
        get() = prefsHelper.getBoolean("isSpecialOfferPopupShow", true)
        set(value) {
            prefsHelper.putBoolean("isSpecialOfferPopupShow", value)
        }

    var isSpecialOfferWasNeverScheduled: Boolean
        get() = prefsHelper.getBoolean("isSpecialOfferWasNeverScheduled", true)
        set(value) {
            prefsHelper.putBoolean("isSpecialOfferWasNeverScheduled", value)
        }

    var rateAppPopupPresentDate: Date?
        get() {
            val value = prefsHelper.getLong("rateAppPopupPresentDate", -1)
            return if (value == -1L) null else {
                Date(value)
            }
        }
        set(value) {
            prefsHelper.putLong("rateAppPopupPresentDate", value?.time ?: -1)
        }

    /**
     * Like the special-offer flag, the key "isRateAppPopupShow" differs from the property name and
     * defaults to true.
     */
    var isRateAppPopupNeverShown: Boolean
        get() = prefsHelper.getBoolean("isRateAppPopupShow", true)
        set(value) {
            prefsHelper.putBoolean("isRateAppPopupShow", value)
        }

    var isSubscriptionShown: Boolean
        get() = prefsHelper.getBoolean("isSubscriptionShown", false)
        set(value) {
            prefsHelper.putBoolean("isSubscriptionShown", value)
        }

    var lastPurchaseForPlayStoreAccount: PurchaseData?
        get() {
            // A single object, not a list; a missing or unparsable value reads as null.
            val type = object : TypeToken<PurchaseData>() {}.type
            return prefsHelper.getValue("lastPurchaseInfo", type)
        }
        set(value) {
            prefsHelper.setValue(value, "lastPurchaseInfo")
        }

    /**
     * Setting null removes the key, so the getter then returns null.
     */
    var lasShownAlertVersion: String?
        get() = prefsHelper.getString("lasShownAlertVersion")
        set(value) {
            prefsHelper.putString("lasShownAlertVersion", value)
        }

    var firebaseToken: String?
        get() = prefsHelper.getString("firebaseToken")
        set(value) {
            prefsHelper.putString("firebaseToken", value)
        }

    /**
     * Defaults to false, so a fresh install reads as not sent.
     */
    var firebaseTokenWasSent: Boolean
        get() = prefsHelper.getBoolean("firebaseTokenWasSent", false)
        set(value) {
            prefsHelper.putBoolean("firebaseTokenWasSent", value)
        }
}
