/*
 * Backs the login screen. Assigning email or password re-runs validation, which updates
 * isFormValid, isEmailValid and isPasswordValid. The auth calls return Observables and toggle
 * isLoading, while most other methods subscribe to repository streams and hand back a fresh
 * MutableLiveData that gets the result. Those subscriptions go into compositeDisposable, which
 * onCleared disposes. Failures of user and token calls land in error, and purchase failures land
 * in purchaseError. updatePurchaseDates chains the stored purchase, the server time and a store
 * lookup to refresh saved subscription dates.
 */
package com.fenlevo.fitjab.ui.login

import android.content.Context
import android.util.Patterns
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.Purchase
import com.fenlevo.fitjab.data.local.entity.User
import com.fenlevo.fitjab.data.pojo.Auth
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.data.pojo.PurchaseValidation
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.util.InstanceContainer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Collects subscriptions started here so onCleared can cancel them; a disposable added after
     * disposal is disposed at once by CompositeDisposable.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val isLoading = ObservableField<Boolean>(false)
    val isFormValid = ObservableField<Boolean>(false)
    /**
     * Receives the localizedMessage of failures from getUserData, getAccessToken and
     * deleteUserData.
     */
    var error = MutableLiveData<String>()
    val isEmailValid = ObservableField<Boolean>(true)
    val isPasswordValid = ObservableField<Boolean>(true)
    /**
     * Receives failure messages from the purchase and subscription methods, kept apart from login
     * errors.
     */
    val purchaseError = MutableLiveData<String>()

    /**
     * Each assignment re-runs validateForm, so isFormValid follows the latest email and password
     * pair.
     */
    var email: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var password: String = ""
        set(value) {
            field = value
            validateForm()
        }


    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun isLoggedIn(): Single<Boolean> = userRepository.isLoggedIn()

    private fun validateForm() {
        // The && short-circuits: while the email is invalid, validatePassword is not called and
        // isPasswordValid keeps its previous value.
        isFormValid.set(validateEmail() && validatePassword())
    }

    private fun validateEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches().apply {
        isEmailValid.set(this)
    }

    /**
     * Length check only: "12345" fails, "123456" passes.
     */
    private fun validatePassword(): Boolean = (password.length >= 6).apply { isPasswordValid.set(this) }

    fun authUser(auth: Auth, locale: String): Observable<AuthResponse> {
        // Set when the method is called, before anyone subscribes; only a completion or error of
        // the returned stream clears it.
        isLoading.set(true)
        return userRepository.authUser(auth, locale).doOnError { isLoading.set(false) }
            .doOnComplete { isLoading.set(false) }
    }

    fun authSocial(auth: Auth, locale: String): Observable<AuthResponse> {
        isLoading.set(true)
        return userRepository.authSocial(auth, locale).doOnError { isLoading.set(false) }
            .doOnComplete { isLoading.set(false) }
    }

    fun getUserData(): MutableLiveData<User> {
        // A new LiveData on each call; it gets a value only on success, while a failure goes to
        // the shared error field.
        val user = MutableLiveData<User>()
        // Repository work runs on the io scheduler and results are delivered on the main thread,
        // where LiveData.setValue must be called.
        val disposable = userRepository.getUserData()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                {
                    user.value = it
                },
                {
                    error.value = it.localizedMessage
                }
            )
        compositeDisposable.add(disposable)
        return user
    }

    private fun getAccessTokenObservable(): Single<String> {
        return userRepository.getAccessToken()
    }

    fun getAccessToken(): MutableLiveData<String> {
        val accessToken = MutableLiveData<String>()
        val disposable = getAccessTokenObservable()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                {
                    accessToken.value = it
                },
                {
                    error.value = it.localizedMessage
                }
            )
        compositeDisposable.add(disposable)
        return accessToken
    }

    fun deleteUserData(): MutableLiveData<Unit> {
        // also returns the new LiveData after the delete subscription has been started and
        // registered.
        return MutableLiveData<Unit>().also {
            userRepository.deleteUser().subscribeOnMain(
                { unit ->
                    it.value = unit
                },
                { throwable: Throwable ->
                    error.value = throwable.localizedMessage
                }).disposedBy(compositeDisposable)
        }
    }

    fun saveLastPurchase(context: Context, purchase: PurchaseData): MutableLiveData<Boolean> {
        // Only ever set to true; a failure leaves it empty and reports through purchaseError.
        val lastPurchase = MutableLiveData<Boolean>()
        val disposable = saveLastPurchaseObservable(context, purchase)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                {
                    lastPurchase.value = true
                },
                {
                    purchaseError.value = it.localizedMessage
                }
            )
        disposable.disposedBy(compositeDisposable)
        return lastPurchase
    }

    fun saveLastPurchaseObservable(context: Context, purchase: PurchaseData): Observable<Unit> {
        // The preference write happens as soon as this method runs, before the returned stream is
        // subscribed and whatever the repository save later does.
        InstanceContainer.provideSharedPreferencesManager(context)
            .lastPurchaseForPlayStoreAccount = purchase
        return userRepository.saveLastPurchase(purchase)
    }

    fun getLastPurchase(): MutableLiveData<PurchaseData> {
        val lastPurchase = MutableLiveData<PurchaseData>()
        val disposable = userRepository.getLastPurchase()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                {
                    lastPurchase.value = it
                },
                {
                    purchaseError.value = it.localizedMessage
                }
            )
        compositeDisposable.add(disposable)
        return lastPurchase
    }

    fun checkPurchaseToken(
        purchaseInfo: PurchaseInfo,
        currentDateTime: Long
    ): MutableLiveData<Boolean> {

        val hasSubscription = MutableLiveData<Boolean>()
        // The safe calls handle a null from the repository; then nothing is subscribed and
        // hasSubscription never gets a value.
        val disposable =
            userRepository.checkPurchaseToken(purchaseInfo, currentDateTime)?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribeOn(Schedulers.io())?.subscribe({ check ->
                hasSubscription.value = check
            }, { errorThrowable ->
                purchaseError.value = errorThrowable.localizedMessage
            })

        disposable?.let { compositeDisposable.add(it) }

        return hasSubscription
    }

    fun getSubscriptionExpirationDates(purchaseInfo: PurchaseInfo): MutableLiveData<PurchaseValidation> {
        val dates = MutableLiveData<PurchaseValidation>()
        compositeDisposable.add(
            getSubscriptionExpirationDatesObservable(purchaseInfo).subscribeOnMain(
                {
                    dates.value = it
                },
                {
                    purchaseError.value = it.localizedMessage
                }
            )
        )
        return dates
    }

    fun getSubscriptionExpirationDatesObservable(purchaseInfo: PurchaseInfo): Observable<PurchaseValidation> =
        userRepository.getSubscriptionDates(purchaseInfo)

    /**
     * Refreshes the stored purchase dates from the store when the saved
     * subscription expires within one day of the server time.
     */
    fun updatePurchaseDates(purhcase: Purchase, context: Context) {
        // Milliseconds in one day: 24 × 60 × 60 × 1000.
        val oneDayMs = 86_400_000
        // Stored purchase, then server time, then, when needed, store validation, then a save;
        // each step runs after the previous one emits.
        userRepository.getLastPurchase().toObservable()
            .flatMap { purchaseData: PurchaseData ->
                InstanceContainer.provideApiService().getCurrentTimeMs().flatMap { currentTime ->
                    if (currentTime.current_time_in_ms > (purchaseData.expiredDate - oneDayMs)) {
                        getSubscriptionExpirationDatesObservable(
                            PurchaseInfo(
                                purhcase.packageName,
                                purhcase.sku,
                                purhcase.purchaseToken
                            )
                        )
                            .flatMap { validation ->
                                purchaseData.apply {
                                    expiredDate = validation.expiryTimeMillis
                                    purchaseDate = validation.startTimeMillis
                                }
                                // Saves to both shared preferences and the repository through
                                // saveLastPurchaseObservable.
                                saveLastPurchaseObservable(
                                    context,
                                    purchaseData
                                )
                            }
                    } else Observable.just(Unit)
                }
            }
            .subscribeOnMain({}).disposedBy(compositeDisposable)
    }

    fun sendFCMTokenIfNeeded(locale: String): Observable<Unit> =
        if (userRepository.firebaseTokenWasNotSent()) {
            userRepository.sendFCMToken(locale)
        } else {
            // A token that has already been sent yields an immediate Unit, so callers can chain
            // the result the same way in both cases.
            Observable.just(Unit)
        }
}
