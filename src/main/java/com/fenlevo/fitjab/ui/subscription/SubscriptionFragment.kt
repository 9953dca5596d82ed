/*
 * Renders a subscription paywall: up to three purchase cards built from billing SKU details, a
 * header taken from the observed plan, and a restore button shown only to logged-out users. It
 * overrides hooks of BaseSubscriptionFragment to supply the card views, the SKU id list, per-card
 * rendering, alerts and navigation. The binding is inflated in onCreateView and must exist before
 * onActivityCreated, getSubscriptionViews or showAlert use it. Rx subscriptions are handed to the
 * view model's compositeDisposable, and the plan LiveData is observed with this fragment as owner.
 */
package com.fenlevo.fitjab.ui.subscription

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import com.android.billingclient.api.SkuDetails
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Plan
import com.fenlevo.fitjab.databinding.FragmentSubscriptionBinding
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer

open class SubscriptionFragment : BaseSubscriptionFragment() {

    private lateinit var binding: FragmentSubscriptionBinding
    /**
     * Last value emitted by loginViewModel.isLoggedIn(); it decides whether the restore button is
     * visible.
     */
    private var isLoggedIn = false

    /**
     * Read once in onCreateView; a subclass may override it to inflate a different layout into the
     * same binding type.
     */
    protected open val layoutId: Int = R.layout.fragment_subscription

    /**
     * Fills one card; the formatted period string picks its title, billing text and best-offer
     * flag, e.g. "12" gives the annual title and a highlighted card, while an unmatched value like
     * "6" shows "6" as the title, is not highlighted, and has empty details unless a trial exists.
     */
    override fun setSubscriptionDataToView(parentView: View, sku: SkuDetails) {
        // Local holder for the text and highlight flag of one period.
        data class PurchaseButtonInfo(
            val title: String,
            val details: String,
            val isBestOffer: Boolean
        )

        val period = DateTimeUtil.formatIso8601PeriodToString(sku.subscriptionPeriod).toString()
        // Keyed by the subscription period length in months
        val purchaseButtonInfo = mapOf(
            "1" to PurchaseButtonInfo(
                title = getString(R.string.monthly),
                details = getString(R.string.billed_for_1_month_upfront),
                isBestOffer = false
            ),
            "3" to PurchaseButtonInfo(
                title = getString(R.string.quarterly),
                details = getString(R.string.billed_for_3_month_upfront),
                isBestOffer = false
            ),
            "12" to PurchaseButtonInfo(
                title = getString(R.string.annually),
                details = getString(R.string.billed_for_12_month_upfront),
                isBestOffer = true
            )
        )[period]

        parentView.findViewById<TextView>(R.id.textViewName).text = purchaseButtonInfo?.title ?: period
        parentView.findViewById<TextView>(R.id.textViewPrice).text = sku.price

        // A non-blank free trial replaces the billing text with the trial length; otherwise the
        // billing text is used, or an empty string for unmatched periods.
        val details =
            if (sku.freeTrialPeriod.isNullOrBlank()) purchaseButtonInfo?.details.orEmpty()
            else getString(
                R.string.free_n_day_trial_period,
                DateTimeUtil.formatIso8601PeriodToString(sku.freeTrialPeriod).toString()
            )
        setBestSubscriptionView(parentView, purchaseButtonInfo?.isBestOffer ?: false, details)
    }

    override fun setupViewModel(viewModel: SubscriptionViewModel) {
        viewModel.setup(Constants.skuIdList)
    }

    /**
     * Card order subs1, subs2, subs3 lines up with skuIdList indexes 0, 1, 2 used by the choose
     * methods below.
     */
    override fun getSubscriptionViews(): List<View> =
        mutableListOf(binding.subs1, binding.subs2, binding.subs3)

    override fun showAlert(text: String) {
        binding.root.showSnackBar(text)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casting to MainActivity throws if the fragment is hosted elsewhere; the flag set next is
        // cleared again in navigateBack.
        subscriptionViewModel.refresh((activity as MainActivity).languageHelper.getLanguage())
        InstanceContainer.provideSharedPreferencesManager(context!!).isSubscriptionShown = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Exposes this fragment to the layout's binding expressions, then starts the login check
        // that drives the restore button.
        binding.me = this
        setVisibilityForRestoreSubscriptions()
    }

    override fun injection() {
        super.injection()

        // Each plan emission, including null, goes to setPlan.
        observe(subscriptionViewModel.plan, this, ::setPlan)
    }

    /**
     * Requires skuIdList to hold at least three ids; a shorter list throws
     * IndexOutOfBoundsException here or in the next two methods.
     */
    override fun chooseFirstSubs() {
        doPurchase(subscriptionViewModel.skuIdList[0])
    }

    override fun chooseSecondSubs() {
        doPurchase(subscriptionViewModel.skuIdList[1])
    }

    override fun chooseThirdSubs() {
        doPurchase(subscriptionViewModel.skuIdList[2])
    }

    /**
     * Starts a purchase flow for the SKU of the first owned purchase. An empty purchase list makes
     * first() throw NoSuchElementException, which shows the no-active-subscription alert; any
     * other error shows the billing-connection alert.
     */
    fun restoreSubscriptions() {
        disposedBy(
            subscriptionViewModel.getOwnedPurchasesObservable()
                .map { it.first().sku }
                .subscribeOnMain(
                    onNext = {
                        subscriptionViewModel.purchaseSubscription(activity!!, it)
                    },
                    onError = {
                        if (it is NoSuchElementException) showAlert(getString(R.string.you_do_not_have_actual_subs))
                        else showAlert(getString(R.string.no_connection_with_billing_service))
                    }
                ),
            subscriptionViewModel.compositeDisposable
        )
    }

    /**
     * The map stores the login state and emits Unit, so onNext reads the field. Exceptions while
     * touching the binding are swallowed.
     */
    private fun setVisibilityForRestoreSubscriptions() {
        disposedBy(
            loginViewModel.isLoggedIn()
                .map { isLoggedIn = it }
                .subscribeOnMain(
                    onNext = {
                        try {
                            binding.btnRestoreSubs.visibility = if (!isLoggedIn) View.VISIBLE
                            else View.GONE
                        } catch (ignore: Exception) {
                        }
                    }
                ),
            subscriptionViewModel.compositeDisposable
        )
    }

    /**
     * The best offer uses the alternate details view, the bestseller badge and the selected
     * background; other cards use the plain details view. Because the details text is set before
     * the try block, a failure on badge or background is only logged.
     */
    private fun setBestSubscriptionView(view: View, isBest: Boolean, details: String) {
        if (isBest) {
            view.findViewById<TextView>(R.id.textViewDetails).visibility = View.GONE
            view.findViewById<TextView>(R.id.textViewDetailsBest).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.textViewDetailsBest).text = details
        } else {
            view.findViewById<TextView>(R.id.textViewDetails).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.textViewDetailsBest).visibility = View.GONE
            view.findViewById<TextView>(R.id.textViewDetails).text = details
        }

        try {
            view.findViewById<TextView>(R.id.textViewBestSeller).visibility =
                if (isBest) View.VISIBLE else View.GONE
            view.findViewById<LinearLayout>(R.id.cardView).background =
                AppCompatResources.getDrawable(
                    context!!,
                    if (isBest) R.drawable.bg_subscription_selected else R.drawable.bg_subscription
                )
        } catch (e: Exception) {
            Log.e("setBestSubscriptionView", e.toString())
        }
    }

    /**
     * The title falls back to the go_premium string, and the description is hidden when blank. The
     * image is the bundled drawable when image_url is blank, otherwise Constants.BASE_URL followed
     * by image_url; image errors are ignored.
     */
    private fun setPlan(plan: Plan?) {
        view!!.findViewById<TextView>(R.id.textViewTitle).text =
            plan?.title ?: getString(R.string.go_premium)
        view!!.findViewById<TextView>(R.id.textViewDescription).apply {
            text = plan?.description
            visibility = if (plan?.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        try {
            if (plan?.image_url.isNullOrBlank()) {
                view!!.findViewById<SimpleDraweeView>(R.id.image_pricing_top)
                    .setActualImageResource(R.drawable.pricing_image)
            } else {
                view!!.findViewById<SimpleDraweeView>(R.id.image_pricing_top)
                    .setImageURI("${Constants.BASE_URL}${plan!!.image_url}")
            }
        } catch (ignore: Exception) {
        }
    }

    override fun navigateBack() {
        // Navigation happens only after deleteUserData emits, and the shown flag is cleared first,
        // so the splash screen sees it as false.
        observe(loginViewModel.deleteUserData(), this) {
            InstanceContainer.provideSharedPreferencesManager(context!!).isSubscriptionShown = false
            navigateSafe(
                findNavController(),
                SubscriptionFragmentDirections.actionGlobalSplashScreenFragment()
            )
        }
    }

    override fun navigateNext() {
        navigateSafe(
            findNavController(),
            SubscriptionFragmentDirections.actionSubscriptionFragmentToSetFragment()
        )
    }

    fun closeClicked() {
        // Closing behaves exactly like navigateNext.
        navigateNext()
    }

    /**
     * Does nothing here; trial text comes from each SKU's freeTrialPeriod in
     * setSubscriptionDataToView.
     */
    override fun setHasTrial(hasTrial: Boolean) {
    }

    override fun willTryToAuth() {
    }
}
