/*
 * Wraps a Play BillingClient for subscriptions and exposes the results as LiveData and RxJava
 * Observables. setup must supply the SKU ids, and initAndListenForNewPurchases must build the
 * client, before any connection-based call runs, because both are lateinit. Every query first
 * passes through startConnection, which reuses a ready client or connects, and retries the whole
 * chain on a failed setup. Purchases from the billing flow arrive in the client listener, are
 * signature-checked and posted to onPurchasesUpdatedBinding. Plans come from cachedPlan or the API
 * service, and onCleared ends the connection and disposes the subscriptions.
 */
package com.fenlevo.fitjab.ui.subscription

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.fenlevo.fitjab.data.local.entity.Plan
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.TimeUnit

class SubscriptionViewModel : ViewModel() {

    /**
     * Filled by showAlert when the connection step of purchaseSubscription fails.
     */
    val errorBinding = MutableLiveData<String>()

    /**
     * Built only in initAndListenForNewPurchases; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBillingClient: BillingClient
    /**
     * Read by getSubscriptionsDetailsList, so setup must run before that call.
     */
    lateinit var skuIdList: List<String>

    /**
     * Collects the subscriptions made by purchaseSubscription, checkPurchasesInPlayStore and
     * refresh; they are disposed together in onCleared.
     */
    val compositeDisposable = CompositeDisposable()

    private val isLoading = ObservableField(false)
    /**
     * Receives the first owned subscription found by checkPurchasesInPlayStore.
     */
    var ownedPurchase = MutableLiveData<Purchase>()

    /**
     * Gets one message per purchase whose signature check fails in the purchase listener.
     */
    var error = MutableLiveData<String>()

    fun isLoading() = isLoading

    val onPurchasesUpdatedBinding = MutableLiveData<List<Purchase>>()

    val plan = MutableLiveData<Plan>()

    companion object {
        // Lives in the companion, so every instance of this view model shares it; refresh posts it
        // without calling the API whenever it is non-null.
        private var cachedPlan: Plan? = null
    }

    fun setup(skuIdList: List<String>) {
        this.skuIdList = skuIdList
    }

    fun initAndListenForNewPurchases(context: Context) {
        mBillingClient = BillingClient.newBuilder(context)
            .setListener { billingResult, list ->
                // Fall back to the owned purchases when the item is already owned or nothing came back
                var purchases = when (billingResult) {
                    // The listener's first argument is compared as an Int response code against
                    // the billing constants.
                    BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> getOwnedPurchases()
                    else -> list
                }
                // With OK and an empty list, the owned purchases are queried. ITEM_ALREADY_OWNED
                // already queried them above, so it is excluded to avoid a second query.
                if (billingResult != BillingClient.BillingResponse.ITEM_ALREADY_OWNED && purchases.isNullOrEmpty()) {
                    purchases = getOwnedPurchases()
                }

                // If the fallback is empty too, nothing is posted and observers see no update.
                if (!purchases.isNullOrEmpty()) {
                    var validPurchases = mutableListOf<Purchase>()
                    purchases.forEach { purchase ->
                        var isPurchaseValid = verifyValidSignature(
                            purchase.originalJson,
                            purchase.signature
                        )
                        if (isPurchaseValid) {
                            validPurchases.add(purchase)
                        } else {
                            error.value = "${purchase.sku} is not valid "
                        }
                    }
                    // Posts an empty list when every purchase fails verification.
                    onPurchasesUpdatedBinding.value = validPurchases
                }
            }
            .build()
    }

    /**
     * Only an IOException is turned into false; any other exception from verifyPurchase propagates
     * into the listener.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {

        return try {
            val base64Key = "REPLACE_WITH_BASE64_PUBLIC_KEY"
            Security.verifyPurchase(base64Key, signedData, signature)

        } catch (e: IOException) {
            Log.e(javaClass.name, "Got an exception trying to validate a purchase: $e")
            false
        }
    }

    /**
     * Each subscription waits 200 ms, then emits at once if the client is ready, or else waits for
     * setup. A non-OK setup code errors, and retry(3) resubscribes from the delay, so there are up
     * to four attempts in all.
     */
    private fun startConnection(): Observable<Unit> = Observable.just(Unit)
        .delay(200, TimeUnit.MILLISECONDS)
        .flatMap {
            Observable.create<Unit> { emmiter ->
                if (mBillingClient.isReady) {
                    emmiter.onNext(Unit)
                    emmiter.onComplete()
                } else {
                    mBillingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(responseCode: Int) {
                            if (responseCode == BillingClient.BillingResponse.OK) {
                                emmiter.onNext(Unit)
                            } else {
                                // tryOnError does nothing if the stream is already disposed, so a
                                // late setup result is not reported as an undeliverable error.
                                emmiter.tryOnError(Error("Billing setup $responseCode"))
                            }
                            // Once an error has been signalled, this onComplete is ignored.
                            emmiter.onComplete()
                        }

                        // Reuses this same listener, so a later successful setup calls
                        // onBillingSetupFinished again on an emitter that has already completed,
                        // and its signals are dropped.
                        override fun onBillingServiceDisconnected() {
                            // Reconnect right away, ignoring any failure
                            try {
                                mBillingClient.startConnection(this)
                            } catch (e: Exception) {
                            }

                        }
                    })
                }
            }
        }
        .retry(3)

    /**
     * Guarded by isReady so that a client that never connected is not ended.
     */
    private fun endConnection() {
        if (mBillingClient.isReady) {
            mBillingClient.endConnection()
        }
    }

    fun getSubscriptionsDetailsList(): Observable<List<SkuDetails>> {
        // The sort key is the text that DateTimeUtil produces, so the order follows string
        // comparison of those texts.
        return getSubscriptions(skuIdList)
            .map { it.sortedBy { DateTimeUtil.formatIso8601PeriodToString(it.subscriptionPeriod) } }
    }

    fun getSubscriptionDetails(skuId: String): Observable<SkuDetails> {
        // getSubscriptions emits only when the counts match, so a single id yields exactly one
        // element here.
        return getSubscriptions(listOf(skuId)).map { it.first() }
    }

    /**
     * Succeeds only when Play returns as many details as ids were asked for: asking for 3 ids and
     * getting 2 back errors with "count: 2".
     */
    private fun getSubscriptions(skuIdList: List<String>): Observable<List<SkuDetails>> {
        return startConnection()
            .flatMap {
                Observable.create<List<SkuDetails>> { emitter ->
                    val params =
                        SkuDetailsParams.newBuilder().setSkusList(skuIdList).setType(BillingClient.SkuType.SUBS)
                    mBillingClient.querySkuDetailsAsync(
                        params.build()
                    ) { responseCode, skuDetailsList ->
                        if (responseCode != 0 || skuDetailsList == null) {
                            // A responseCode of 0 is treated as success.
                            emitter.onError(Error("SkuDetails Error responseCode: $responseCode"))

                        } else if (skuDetailsList.size == skuIdList.size) {
                            emitter.onNext(skuDetailsList)

                        } else {
                            emitter.onError(Error("SkuDetails Error skuDetailsList.count: ${skuDetailsList.size}"))
                        }
                        emitter.onComplete()
                    }
                }
            }
    }

    /**
     * The purchase result is not returned here; it arrives in the listener set in
     * initAndListenForNewPurchases.
     */
    fun purchaseSubscription(activity: Activity, subscriptionId: String) {
        startConnection()
            .subscribeOnMain(
                {
                    val flowParams = BillingFlowParams
                        .newBuilder()
                        .setSku(subscriptionId)
                        .setType(BillingClient.SkuType.SUBS)
                        .build()

                    mBillingClient.launchBillingFlow(activity, flowParams)
                },
                ::showAlert
            )
            .disposedBy(compositeDisposable)
    }

    /**
     * An empty query clears the stored lastPurchaseForPlayStoreAccount; otherwise the first owned
     * purchase is posted to ownedPurchase.
     */
    fun checkPurchasesInPlayStore(context: Context) {
        startConnection()
            .subscribeOnMain(
                {
                    var purchases = getOwnedPurchases()
                    if (purchases.isEmpty()) {
                        InstanceContainer.provideSharedPreferencesManager(context).lastPurchaseForPlayStoreAccount = null
                    } else {
                        ownedPurchase.postValue(purchases.first())
                    }
                })
            .disposedBy(compositeDisposable)
    }

    /**
     * Any exception, including a client that was never built, is turned into an empty list.
     */
    private fun getOwnedPurchases(): List<Purchase> {
        return try {
            mBillingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Emits true when at least one subscription is owned.
     */
    fun checkIsHasActiveSubscription(): Observable<Boolean> =
        getOwnedPurchasesObservable().map { it.isNotEmpty() }

    fun getOwnedPurchasesObservable(): Observable<List<Purchase>> =
        startConnection()
            .map { getOwnedPurchases() }

    /**
     * A null history list becomes an empty list, and the emission is delayed by 50 ms.
     */
    fun getPurchaseHistory(): Observable<List<Purchase>> =
        startConnection()
            .flatMap {
                Observable.create<List<Purchase>> { emitter ->
                    mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { responseCode, purchasesList ->
                        if (responseCode != 0) {
                            emitter.onError(Error("SkuDetails Error responseCode: $responseCode"))
                        } else {
                            emitter.onNext(purchasesList ?: emptyList())
                        }
                    }
                }.delay(50, TimeUnit.MILLISECONDS)
            }

    /**
     * With no owned purchase, first() throws NoSuchElementException, which arrives as onError.
     * Otherwise the purchase's SKU details supply the sku, title and price, and the purchase
     * supplies the token.
     */
    fun getOwnedPurchaseData(context: Context): Observable<PurchaseData> =
        getOwnedPurchasesObservable()
            .map { it.first() }
            .flatMap { lastPurchase ->
                getSubscriptionDetails(lastPurchase.sku).map { lastPurchase to it }
            }
            .map { (purchase, details) ->
                PurchaseData(
                    context.applicationContext.packageName,
                    details.sku,
                    purchase.purchaseToken,
                    subsTitle = details.title,
                    price = details.price
                )
            }

    /**
     * The client connection is ended before the pending subscriptions are disposed.
     */
    override fun onCleared() {
        super.onCleared()
        endConnection()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    private fun showAlert(throwable: Throwable) {
        errorBinding.value = throwable.message
    }

    /**
     * The API error path posts null, so observers of plan must handle a null value.
     */
    fun refresh(locale: String) {
        cachedPlan?.let {
            plan.postValue(it)
            return
        }

        InstanceContainer.provideApiService()
            .getPlans(locale)
            .subscribeOnMain({
                plan.postValue(it)
            }, {
                plan.postValue(null)
            })
            .disposedBy(compositeDisposable)

    }

    /**
     * Returns the flag as it was stored, then sets it to true, so a later call reads true if the
     * manager keeps the value.
     */
    fun isSubscriptionShown(context: Context): Boolean {
        return InstanceContainer
            .provideSharedPreferencesManager(context)
            .let {
                val isShown = it.isSubscriptionShown
                it.isSubscriptionShown = true
                isShown
            }
    }

}
