/*
 * Decides which startup popup to show and records in preferences that it was shown or when it
 * should come back. An app link passed to shouldShowSpecialOfferFromAppLink is held in memory
 * until showStartPopupIfNeeded consumes it, and it takes priority over the special-offer popup.
 * Due dates for the special offer and the rate-app dialog are stored through
 * SharedPreferencesManager and compared with the current time by isNeedShow. Callers reach the
 * class through the companion's getInstance.
 */
package com.fenlevo.fitjab.util

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.LayoutInflater

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.android.billingclient.api.Purchase
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import com.fenlevo.fitjab.ui.rateApp.AlertDialogRateApp

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The stored flag defaults to true, meaning onboarding has not been shown yet, and showOnBoarding
 * writes false.
 */
private const val ON_BOARDING_SHOWN_KEY = "FIRST_START"

class PopupManager(private val context: Context) {

    private val prefs: SharedPreferences
    private val prefsManager: SharedPreferencesManager
    /**
     * Kept only in memory, so a pending link is lost if the process ends before
     * showStartPopupIfNeeded runs.
     */
    private var lastAppLink: Uri? = null

    init {
        prefs = InstanceContainer.provideSharedPreferences(context)
        prefsManager = SharedPreferencesManager.getInstance(context)
    }

    fun showStartPopupIfNeeded(navController: NavController,
                               specialOfferAction: NavDirections,
                               deepLinkSubscribeAction: NavDirections, deepLinkSubscribeSpecialOfferAction: NavDirections,
                               popupSettings: PopupSettings, purchasedSubscriptions: List<Purchase>, ownedSubscriptions: List<Purchase>) {
        // At most one popup is shown per call, and a pending app link suppresses the special
        // offer.
        if (isNeedShowAppLinkOfferOrAlert()) {
            showAppLinkOfferOrAlert(navController, deepLinkSubscribeAction, deepLinkSubscribeSpecialOfferAction, ownedSubscriptions)
        } else if (isNeedShowSpecialOfferPopup(popupSettings, purchasedSubscriptions)) {
            showSpecialOfferPopup(navController, specialOfferAction)
        }
    }

    /**
     * Reports true if an app link is pending, onboarding is still unshown, or the special offer
     * has never been shown.
     */
    fun isHasNotShownPopupsAtStartup(): Boolean {
        return isNeedShowAppLinkOfferOrAlert() || isNeedShowOnBoardingPopup() || prefsManager.isSpecialOfferPopupNeverShown
    }

    private fun showOnBoarding(navController: NavController, action: NavDirections) {
        // The flag is written before navigating, so onboarding counts as shown even if the user
        // leaves it at once.
        prefs.edit().putBoolean(ON_BOARDING_SHOWN_KEY, false).apply()
        navController.navigate(action)
    }

    private fun isNeedShowOnBoardingPopup(): Boolean {
        return prefs.getBoolean(ON_BOARDING_SHOWN_KEY, true)
    }

    private fun showSpecialOfferPopup(navController: NavController, action: NavDirections) {
        prefsManager.isSpecialOfferPopupNeverShown = false
        navController.navigate(action)
    }

    private fun scheduleSpecialOfferPopup(days: Int) {
        prefsManager.specialOfferPopupPresentDate = DateTimeUtil.addDays(Date(), days)
        prefsManager.isSpecialOfferWasNeverScheduled = false
    }

    private fun isNeedShowSpecialOfferPopup(popupSettings: PopupSettings, purchasedSubscriptions: List<Purchase>): Boolean {
        // When the offer is limited to one showing and any purchase exists, the offer is only
        // marked as shown and false is returned. Otherwise, when the settings enable it, the offer
        // is due once its scheduled date arrives or if it was never shown. In every other case the
        // result is false.
        if (Constants.SHOW_SPECIAL_OFFER_ONCE && purchasedSubscriptions.isNotEmpty())
            prefsManager.isSpecialOfferPopupNeverShown = false
        else if (popupSettings.show_action) {
            val presentDate = prefsManager.specialOfferPopupPresentDate?.time
            return isNeedShow(presentDate) || prefsManager.isSpecialOfferPopupNeverShown
        }
        return false
    }

    fun specialOfferWasDismissed() {
        // Dismissing the offer pushes its next appearance seven days from now.
        scheduleNextSpecialOfferPopup()
    }

    private fun scheduleNextSpecialOfferPopup() {
        scheduleSpecialOfferPopup(7)
    }

    fun showRateAppPopupIfNeeded(context: Context, inflater: LayoutInflater) {
        if (isNeedShowRateApp()) {
            showRateAppPopup(context, inflater)
        }
    }

    fun scheduleNextRateAppPopup() {
        scheduleRateAppPopup(7)
    }

    private fun isNeedShowRateApp(): Boolean {
        val presentDate = prefsManager.rateAppPopupPresentDate?.time
        return isNeedShow(presentDate) || prefsManager.isRateAppPopupNeverShown
    }

    private fun showRateAppPopup(context: Context, inflater: LayoutInflater) {
        // Only the never-shown flag is cleared here. The next appearance is set separately, when a
        // caller invokes scheduleNextRateAppPopup.
        prefsManager.isRateAppPopupNeverShown = false
        AlertDialogRateApp(context, inflater).show()
    }

    private fun scheduleRateAppPopup(days: Int) {
        prefsManager.rateAppPopupPresentDate = DateTimeUtil.addDays(Date(), days)
    }

    private fun isNeedShow(presentDate: Long?): Boolean {
        presentDate?.let {
            // toDays truncates toward zero, so a date less than a day ahead still counts as due.
            // For example, 23 hours ahead gives 0 days and returns true, while 30 hours ahead
            // gives 1 day and returns false. A null date is never due.
            val diff = presentDate - Date().time
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            return days <= 0
        }
        return false
    }

    fun shouldShowSpecialOfferFromAppLink(data: Uri) {
        lastAppLink = data
    }

    private fun isNeedShowAppLinkOfferOrAlert(): Boolean {
        return lastAppLink != null
    }

    private fun showAppLinkOfferOrAlert(navController: NavController, actionSubscribe: NavDirections,
                                        actionSubscribeSpecialOffer: NavDirections,
                                        ownedSubscriptions: List<Purchase>) {
        // Following the link also marks the special offer as shown. A path ending in "/subscribe"
        // goes to the plain subscription screen, any other path goes to the special-offer one, and
        // a missing path falls back to the plain screen.
        if (ownedSubscriptions.isEmpty()) {
            prefsManager.isSpecialOfferPopupNeverShown = false
            lastAppLink?.path?.let {
                if (it.endsWith("/subscribe") == false) {
                    navController.navigate(actionSubscribeSpecialOffer)
                } else {
                    navController.navigate(actionSubscribe)
                }
            } ?: navController.navigate(actionSubscribe)
        } else {
            // A user who already owns a subscription gets an informational alert instead of any
            // navigation.
            AlertDialog.Builder(context).setTitle(context.getString(R.string.you_already_have_an_active_subscription))
                .setNeutralButton(context.getString(R.string.ok), null).show()
        }
        // The link is cleared on both branches, so each link is acted on only once.
        lastAppLink = null
    }

    companion object : SingletonHolder<PopupManager, Context>(::PopupManager)

}
