/*
 * Base class for login-style screens that authenticates a user with a server, restores any owned
 * store purchase, uploads locally saved trainings and then hands navigation to the subclass.
 * Subclasses call the init methods to fill the view-model fields, then setupSocial and authUser.
 * authUser chains the auth response through restoreOwnedPurchaseIfPossible, and on success passes
 * a token string to saveNonSavedTrainings, whose observers call navigateNext. The subscriptions
 * made here are added to loginViewModel's compositeDisposable.
 */
package com.fenlevo.fitjab.ui.login

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.Auth
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.remote.response.ErrorResponse
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.TermsAndPrivacyBaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.SocialSigningHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

abstract class BaseAuthFragment : TermsAndPrivacyBaseFragment() {

    /**
     * Set by initLoginViewModel. authUser, navigateToSetOrSubscription and the social buttons read
     * it, so it must be initialized before any of them runs.
     */
    protected lateinit var loginViewModel: LoginViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private lateinit var finishedTrainingViewModel: FinishedTrainingViewModel
    protected lateinit var languageHelper: LanguageHelper

    /**
     * Destination used by navigateToSetOrSubscription when an active subscription is reported;
     * subscriptionAction is used otherwise.
     */
    protected abstract val setAction: NavDirections
    protected abstract val subscriptionAction: NavDirections

    abstract fun hideKeyboard()

    abstract fun showAlert(text: String)

    protected abstract fun navigateNext()

    /**
     * Created lazily on first use. Its message callback is routed to the subclass's showAlert.
     */
    private val socialSigningHelper: SocialSigningHelper by lazy {
        SocialSigningHelper(this, "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com") { text -> showAlert(text) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the sign-in helper after the normal handling, so
        // sign-in flows started by this fragment can complete.
        socialSigningHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Must run before restoreOwnedPurchaseIfPossible or navigateToSetOrSubscription, which read
     * subscriptionViewModel without a check. Needs an attached context.
     */
    protected fun initSubscriptionViewModel() {
        subscriptionViewModel = ViewModelProviders.of(this)
            .get(SubscriptionViewModel::class.java)
            .also { subscriptionViewModel ->
                subscriptionViewModel.initAndListenForNewPurchases(context!!)
            }
    }

    protected fun initFinishedTrainingViewModel() {
        val finishedTrainingViewModelFactory =
            InstanceContainer.provideFinishTrainingViewModelFactory(context?.applicationContext!!)
        finishedTrainingViewModel = ViewModelProviders.of(this, finishedTrainingViewModelFactory)
            .get(FinishedTrainingViewModel::class.java)
    }

    protected fun initLanguageHelper() {
        // Requires the host activity to be MainActivity, otherwise the cast throws.
        languageHelper = (activity as MainActivity).languageHelper
    }

    protected fun initLoginViewModel() {
        val loginViewModelFactory =
            InstanceContainer.provideLoginViewModelFactory(context?.applicationContext!!)
        loginViewModel = ViewModelProviders.of(this, loginViewModelFactory)
            .get(LoginViewModel::class.java)
    }

    /**
     * Reads the owned purchase, then fetches its expiration dates from the server, then saves it
     * locally. All steps are run on the io scheduler.
     */
    protected fun restoreOwnedPurchaseIfPossible(): Observable<Unit> {
        return subscriptionViewModel.getOwnedPurchaseData(context!!)
            .flatMap { purchaseData ->
                return@flatMap loginViewModel.getSubscriptionExpirationDatesObservable(
                    PurchaseInfo(
                        purchaseData.packageName,
                        purchaseData.productId,
                        purchaseData.purchaseToken
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap { purchaseValidation ->
                        purchaseData.expiredDate = purchaseValidation.expiryTimeMillis
                        // The stored purchase takes its dates from the server validation, not from
                        // the local purchase data.
                        purchaseData.purchaseDate = purchaseValidation.startTimeMillis
                        return@flatMap loginViewModel.saveLastPurchaseObservable(
                            context!!,
                            purchaseData
                        )
                            .subscribeOn(Schedulers.io())
                    }
            }
            .subscribeOn(Schedulers.io())
            .map {}
            .onErrorReturn {
                // Any failure in the chain is logged and turned into Unit, so a failed purchase
                // restore never fails the login that waits on it.
                Log.e("BaseAuthFragment", it.toString())
                return@onErrorReturn Unit
            }
    }

    /**
     * Each call adds new observers to the view model's data. Success and error both end in
     * navigateNext, so the screen moves on even when syncing fails.
     */
    protected fun saveNonSavedTrainings(token: String) {
        finishedTrainingViewModel.sendLocallySavedTrainingsToNetwork(token)

        finishedTrainingViewModel.finishedTrainingAndExercises.observe(this) {
            context?.let { context ->
                context.showToast(
                    getString(R.string.your_trainings_are_synced)
                )
            }
            navigateNext()
        }
        finishedTrainingViewModel.error.observe(this) {
            context?.let { context -> context.showToast(it) }
            navigateNext()
        }
    }

    /**
     * hideKeyboard runs before the request is subscribed. The auth response is kept through the
     * purchase-restore step by mapping Unit back to it.
     */
    protected fun authUser(observable: Observable<AuthResponse>) {
        hideKeyboard()
        observable
            .flatMap { response ->
                return@flatMap restoreOwnedPurchaseIfPossible()
                    .map { response }
            }
            .subscribeOnMain({ authResponse ->

                saveNonSavedTrainings("${authResponse.tokenType} ${authResponse.accessToken}")

                // The toast is only shown while a context is attached.
                context?.showToast(getString(R.string.you_successfully_authorized))
            }, {
                // When no error response can be built from the throwable, the generic server_error
                // text is shown.
                val errorResponse = ErrorResponse.create(it)
                Dialog.showDialog(
                    context!!,
                    DialogInterface.OnClickListener { _, _ -> },
                    getString(R.string.error),
                    getString(errorResponse?.messageId ?: R.string.server_error),
                    getString(R.string.ok),
                    null
                )
            })
            .disposedBy(loginViewModel.compositeDisposable)
    }

    /**
     * Chooses the next destination from a single boolean: true goes to setAction, false goes to
     * subscriptionAction.
     */
    protected fun navigateToSetOrSubscription() {
        subscriptionViewModel.checkIsHasActiveSubscription()
            .subscribeOnMain(onNext = {
                if (it)
                    findNavController().navigateSafe(setAction)
                else
                    findNavController().navigateSafe(subscriptionAction)
            })
            .disposedBy(loginViewModel.compositeDisposable)
    }

    protected fun setupSocial() {
        // Requires the fragment's view to exist, so it must be called after the view is created.
        view!!.findViewById<AppCompatImageButton>(R.id.buttonGoogle).setOnClickListener {
            socialSigningHelper.signInGoogle {
                // If the account or its idToken is null, nothing is sent and no message is shown.
                it?.idToken?.let { token ->
                    authUser(
                        loginViewModel.authSocial(
                            Auth(null, null, "assertion", token, "google"),
                            languageHelper.getLanguage()
                        )
                    )
                }
            }

        }
        // The Facebook callback yields the token itself. A null token is ignored in the same way
        // as for Google.
        view!!.findViewById<AppCompatImageButton>(R.id.buttonFacebook).setOnClickListener {
            socialSigningHelper.signInFacebook {
                it?.let { token ->
                    authUser(
                        loginViewModel.authSocial(
                            Auth(null, null, "assertion", token, "facebook"),
                            languageHelper.getLanguage()
                        )
                    )
                }
            }
        }
    }
}
