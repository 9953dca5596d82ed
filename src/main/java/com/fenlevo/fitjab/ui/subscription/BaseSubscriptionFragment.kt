/*
 * Base fragment for subscription screens: it wires the login and subscription view models, loads
 * SKU details into views supplied by subclasses, and records new purchases. injection() must run
 * before onActivityCreated(), because observeExistedSubscriptions() reads the lateinit
 * subscriptionViewModel. A purchase update runs a chain: fetch that SKU's details, ask
 * loginViewModel for expiration dates, save the purchase, then show an alert and call
 * navigateNext(). Subclasses provide the alert UI, the subscription views, view binding and the
 * handlers for choosing each plan.
 */
package com.fenlevo.fitjab.ui.subscription

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.SkuDetails
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.base.TermsAndPrivacyBaseFragment
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.InstanceContainer

abstract class BaseSubscriptionFragment : TermsAndPrivacyBaseFragment() {

    protected lateinit var subscriptionViewModel: SubscriptionViewModel
    protected lateinit var loginViewModel: LoginViewModel

    override fun injection() {
        val loginViewModelFactory = InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext)

        loginViewModel = ViewModelProviders.of(this, loginViewModelFactory).get(LoginViewModel::class.java)

        // Purchase and billing errors from both view models go to the subclass's showAlert().
        observe(loginViewModel.purchaseError, this) { showAlert(it) }

        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)

        observe(subscriptionViewModel.errorBinding, this) { showAlert(it) }
        subscriptionViewModel.initAndListenForNewPurchases(context!!)
        setupViewModel(subscriptionViewModel)

        // Only a true result shows the alert and navigates; a false save result does nothing.
        subscribeToNewPurchases(subscriptionViewModel, loginViewModel) { success ->
            if (success) {
                showAlert(getString(R.string.subscription_is_purchased))
                navigateNext()
            }
        }
    }

    protected abstract fun showAlert(text: String)

    /**
     * Both navigation hooks default to navigating up; subclasses override them to go elsewhere.
     */
    open fun navigateNext() {
        findNavController().navigateUp()
    }

    open fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun getTitle(): String? = null

    override fun setArgsFromBundle() {}

    override fun isBottomAppBarVisible(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeExistedSubscriptions()
    }

    protected abstract fun setupViewModel(viewModel: SubscriptionViewModel)

    private fun subscribeToNewPurchases(subscriptionViewModel: SubscriptionViewModel, loginViewModel: LoginViewModel, handler: (success: Boolean) -> Unit) {
        observe(subscriptionViewModel.onPurchasesUpdatedBinding, this) {
            // Only the first purchase in the update is handled; an empty list (all rejected) ends here.
            val purchase = it.firstOrNull() ?: return@observe
            val sku = purchase.sku
            subscriptionViewModel.getSubscriptionDetails(sku).subscribeOnMain({ sub ->
                val purchaseData = PurchaseData(purchase.packageName, purchase.sku, purchase.purchaseToken, 0, 0, sub.title, sub.price)
                val info = PurchaseInfo(purchase.packageName, purchase.sku, purchase.purchaseToken)
                observe(loginViewModel.getSubscriptionExpirationDates(info), this) { purchaseValidation ->
                    purchaseData.expiredDate = purchaseValidation.expiryTimeMillis
                    purchaseData.purchaseDate = purchaseValidation.startTimeMillis
                    // Saving happens only after the expiration dates arrive, so the stored record
                    // has both times set.
                    observe(loginViewModel.saveLastPurchase(context!!, purchaseData), this) { success ->
                        handler.invoke(success)
                    }
                }
            }, {
                // A failed SKU details lookup is only logged, so the purchase is not saved and the
                // user sees no alert.
                Log.e("subscribeToNewPurchases", "onError", it)
            }).disposedBy(subscriptionViewModel.compositeDisposable)
        }
    }

    /**
     * Public entry point for subclasses or their views to start a purchase for a SKU id.
     */
    fun doPurchase(chosenSubscriptionId: String) {
        purchaseSubscription(chosenSubscriptionId)
    }

    private fun purchaseSubscription(chosenSubscriptionId: String) {
        // Any exception from launching the billing flow is caught and discarded, including a null
        // activity, so the user sees nothing.
        try {
            subscriptionViewModel.purchaseSubscription(activity!!, chosenSubscriptionId)
        } catch (e: Exception) {

        }
    }

    protected open fun setHasTrial(hasTrial: Boolean) {}

    private fun observeExistedSubscriptions() {
        subscriptionViewModel.getSubscriptionsDetailsList().subscribeOnMain({
            val sorted = sortSubscriptions(it)
            // Views are matched by position, so getSubscriptionViews() needs at least as many
            // views as skuIdList has ids.
            sorted.forEachIndexed { index, skuDetails ->
                setSubscriptionDataToView(getSubscriptionViews()[index], skuDetails)
            }

            // True when any plan has a non-blank free trial; for example, periods "" and "P3D" map
            // to [true, false], which contains false.
            setHasTrial(sorted.map { sub -> sub.freeTrialPeriod.isNullOrBlank() }.contains(false))
        }, {
            showAlert(it.localizedMessage)
        }).disposedBy(subscriptionViewModel.compositeDisposable)
    }

    // Orders the details to match the view model's SKU id list
    private fun sortSubscriptions(subscriptions: List<SkuDetails>): List<SkuDetails> {
        // Output follows skuIdList order, and fetched details whose SKU is not in the list are
        // dropped; every listed id must be present or the !! throws.
        return subscriptionViewModel.skuIdList.map { id ->
            subscriptions.find { it.sku == id }!!
        }
    }

    protected abstract fun setSubscriptionDataToView(parentView: View, sku: SkuDetails)


    protected abstract fun getSubscriptionViews(): List<View>

    protected abstract fun willTryToAuth()

    abstract fun chooseFirstSubs()

    abstract fun chooseSecondSubs()

    abstract fun chooseThirdSubs()
}
