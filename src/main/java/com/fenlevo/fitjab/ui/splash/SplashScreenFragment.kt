/*
 * On every resume the splash screen first asks the update manager whether a newer build exists.
 * Only when that check lets the flow continue does it read login state, then subscription state,
 * and navigate to one of four destinations. An up-to-date app, or an optional update whose alert
 * was already shown or dismissed, proceeds to the login check. A forced update shows a dialog
 * whose only button opens the store. Every subscription here is disposed through the login view
 * model's composite disposable.
 */
package com.fenlevo.fitjab.ui.splash

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.UpdateNotification
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseMVVMFragment
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel
import com.fenlevo.fitjab.util.InAppUpdateManager
import com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.IMMEDIATE_UPDATE
import com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.UPDATE_AVAILABLE
import com.fenlevo.fitjab.util.InAppUpdateManager.UpdateAvailability.UP_TO_DATE
import com.fenlevo.fitjab.util.InstanceContainer

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_splash_screen.view.*

class SplashScreenFragment: BaseMVVMFragment() {
    override val layoutId: Int = R.layout.fragment_splash_screen
    override val titleId = null

    // Created on first access with a factory built from the application context, so the first
    // access must happen while the fragment is attached.
    private val loginViewModel by lazy {
        ViewModelProviders.of(this, InstanceContainer.provideLoginViewModelFactory(context?.applicationContext!!)).get(LoginViewModel::class.java)
    }

    // Listening for new purchases starts once, on the first subscription check, not when the
    // fragment is created.
    private val subscriptionViewModel by lazy {
        getViewModel(SubscriptionViewModel::class.java).apply {
            initAndListenForNewPurchases(context!!)
        }
    }

    private val updateManager by lazy {
        InAppUpdateManager(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.bgView.background = AppCompatResources.getDrawable(context!!, R.drawable.splash)
    }

    override fun onResume() {
        super.onResume()
        // checkLogin is passed as the continuation, so login and navigation run only after the
        // update check allows it; returning to this screen repeats the whole chain.
        checkUpdates(::checkLogin)
    }

    private fun checkLogin() {
        // The login Single becomes an Observable so it can be flat-mapped. For a logged-in user,
        // the FCM token call runs with the current language, and its emissions are mapped back to
        // the login flag. Navigation therefore waits for that call to emit.
        loginViewModel.isLoggedIn()
            .toObservable()
            .flatMap { isAuthorized ->
                (if (isAuthorized)
                    loginViewModel.sendFCMTokenIfNeeded((activity as MainActivity).languageHelper.getLanguage())
                else
                    Observable.just(Unit))
                    .map { isAuthorized }
            }
            .subscribeOnMain({ isAuthorized ->
                if (isAuthorized) checkSubscriptionAuthorized()
                else checkSubscriptionUnauthorized() })
            .disposedBy(loginViewModel.compositeDisposable)
    }

    private fun checkSubscriptionAuthorized() {
        subscriptionViewModel.checkIsHasActiveSubscription()
            .subscribeOnMain({ isHasSubscription ->
                if (isHasSubscription || subscriptionViewModel.isSubscriptionShown(context!!)) {
                    findNavController().navigateSafe(
                        SplashScreenFragmentDirections.actionSplashScreenFragmentToSetFragment()
                    )
                } else {
                    findNavController().navigateSafe(SplashScreenFragmentDirections.actionSplashScreenFragmentToSubscriptionFragment())
                }
            })
            .disposedBy(loginViewModel.compositeDisposable)

    }

    private fun checkSubscriptionUnauthorized() {
        subscriptionViewModel.checkIsHasActiveSubscription()
            .subscribeOnMain({ isHasSubscription ->
                if (isHasSubscription) findNavController().navigateSafe(SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginOptionsFragment())
                else findNavController().navigateSafe(SplashScreenFragmentDirections.actionSplashScreenFragmentToOnBoardingFragmentHost())
            })
            .disposedBy(loginViewModel.compositeDisposable)

    }

    private fun checkUpdates(handler: () -> Unit) {
        // Each result is destructured into the notification text, the availability state and the
        // version.
        updateManager.getUpdateAvailability((activity as MainActivity).languageHelper.getLanguage())
            .subscribeOnMain({ (notification, availability, version) ->
                when (availability) {
                    UP_TO_DATE -> handler()
                    UPDATE_AVAILABLE -> {
                        // The optional update alert is shown only once per version
                        if (version != updateManager.getLasShownAlertVersion()) {
                            // The version is stored before the dialog appears, so the alert is not
                            // shown again for this version even if the user leaves without
                            // answering.
                            updateManager.setLasShownAlertVersion(version)
                            showUpdateAvailableAlert(notification, handler)
                        } else {
                            handler()
                        }
                    }
                    // The forced-update branch never calls handler, so login and navigation stop
                    // here. Any other availability value does nothing and the app stays on the
                    // splash screen.
                    IMMEDIATE_UPDATE -> showImmediateAvailableAlert(notification)
                    else -> {}
                }
            })
            .disposedBy(loginViewModel.compositeDisposable)
    }

    private fun showUpdateAvailableAlert(n: UpdateNotification, handler: () -> Unit) {
        // A fallback title is used only for the optional alert; the forced alert shows the
        // notification title as given.
        val title = if(n.title.isBlank()) "New version available" else n.title
        // The dialog cannot be cancelled, so the user must choose: Dismiss continues the startup
        // flow and Update leaves for the store.
        AlertDialog.Builder(context!!)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(n.description)
            .setNegativeButton(R.string.dismiss) { _, _ -> handler() }
            .setPositiveButton(R.string.update) { _, _ -> updateApp() }
            .show()
    }

    private fun showImmediateAvailableAlert(n: UpdateNotification) {
        AlertDialog.Builder(context!!)
            .setCancelable(false)
            .setTitle(n.title)
            .setMessage(n.description)
            .setPositiveButton(R.string.update) { _, _ -> updateApp() }
            .show()
    }

    private fun updateApp() {
        goToAppStore()
    }

    private fun goToAppStore() {
        val appPackageName = activity?.packageName
        try {
            // The market scheme targets an installed store app. If no activity can handle it, the
            // same listing is opened as a web URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            )
        }
        // The activity finishes after the store is launched, so the app does not continue past the
        // update prompt.
        activity?.finish()
    }
}
