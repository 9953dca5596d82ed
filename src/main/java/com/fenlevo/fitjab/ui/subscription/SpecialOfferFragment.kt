/*
 * Shows a discounted subscription offer with three plan buttons, filled from Play Billing
 * SkuDetails and from a PopupSettings object read from the navigation arguments. setupViewModel
 * chooses which SKU id list to load, setSubscriptionDataToView fills one plan view per SKU, and
 * the chooseXSubs methods start a purchase by list index. willTryToAuth sets a flag that onResume
 * consumes to retry the last chosen SKU once the user is logged in. Purchase history is observed
 * so that the screen closes when past purchases exist and the show-once constant is on.
 */
package com.fenlevo.fitjab.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.SkuDetails
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import com.fenlevo.fitjab.databinding.FragmentSpecialOfferBinding
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer

class SpecialOfferFragment : BaseSubscriptionFragment() {

    private val layoutId = R.layout.fragment_special_offer
    /**
     * Set by willTryToAuth, and cleared in continuePurchaseIfNeeded on the next resume, so one
     * sign-in leads to at most one retried purchase.
     */
    private var continuePurchaseAfterResume = false
    private val popupManager by lazy { InstanceContainer.providePopupManager(context!!) }
    private lateinit var binding: FragmentSpecialOfferBinding
    /**
     * Id of the plan most recently tapped. onResume uses it once and then nulls it, so a later
     * resume does not retry it.
     */
    private var lastChosenSubscriptionId: String? = null
    private val userRepository by lazy { InstanceContainer.provideUserRepository(context!!) }
    /**
     * Set in setPopupSettings from popupSettings.percentage. It stays empty until the view is
     * created.
     */
    var percentText = ""

    private lateinit var popupSettings: PopupSettings

    /**
     * binding must already be inflated here, or the lateinit access throws.
     */
    override fun getSubscriptionViews() = mutableListOf(binding.subs1, binding.subs2, binding.subs3)

    override fun setSubscriptionDataToView(parentView: View, sku: SkuDetails) {
        data class PurchaseButtonInfo(
            val title: String,
            val details: String,
            val isBestSeller: Boolean
        )

        // The lookup below only matches when this text equals "1", "3" or "12". Otherwise the name
        // falls back to this text, details become null and the best-seller badge is hidden.
        val title = DateTimeUtil.formatIso8601PeriodToString(sku.subscriptionPeriod).toString()
        // App-link offers show fixed discount labels and other offers show billing-period text. In
        // both maps only the annual plan is marked best seller.
        val purchaseButtonInfoMap = if (isAppLink()) mapOf<String, PurchaseButtonInfo>(
            "12" to PurchaseButtonInfo(getString(R.string.annually), "60% off", true),
            "3" to PurchaseButtonInfo(getString(R.string.quarterly), "40% off", false),
            "1" to PurchaseButtonInfo(getString(R.string.monthly), "30% off", false)
        ) else mapOf<String, PurchaseButtonInfo>(
            "1" to PurchaseButtonInfo(getString(R.string.monthly), getString(R.string.billed_for_1_month_upfront), false),
            "3" to PurchaseButtonInfo(getString(R.string.quarterly), getString(R.string.billed_for_3_month_upfront), false),
            "12" to PurchaseButtonInfo(getString(R.string.annually), getString(R.string.billed_for_12_month_upfront), true)
        )
        val purchaseButtonInfo = purchaseButtonInfoMap[title]
        parentView.findViewById<TextView>(R.id.textViewName)
            .text = purchaseButtonInfo?.title ?: title
        // The regular price goes in the old-price field and the introductory price is shown as the
        // current price.
        parentView.findViewById<TextView>(R.id.textViewOldPrice)
            .text = sku.price
        parentView.findViewById<TextView>(R.id.textViewPrice)
            .text = sku.introductoryPrice
        parentView.findViewById<TextView>(R.id.textViewDetails)
            .text = purchaseButtonInfo?.details
        parentView.findViewById<TextView>(R.id.textViewBestSeller)
            .visibility = if(purchaseButtonInfo?.isBestSeller == true) View.VISIBLE else View.GONE

    }

    override fun setupViewModel(viewModel: SubscriptionViewModel) {
        viewModel.setup(if (isAppLink())
            Constants.appLinkDiscountIdList
        else
            Constants.skuDiscountIdList
        )
    }

    override fun showAlert(text: String) {
        binding.root.showSnackBar(text)
    }

    override fun willTryToAuth() {
        continuePurchaseAfterResume = true
    }

    override fun chooseFirstSubs() {
        // Each chooser indexes skuIdList directly, so the list needs at least three entries.
        doPurchase(subscriptionViewModel.skuIdList[0])
        lastChosenSubscriptionId = subscriptionViewModel.skuIdList[0]
    }

    override fun chooseSecondSubs() {
        doPurchase(subscriptionViewModel.skuIdList[1])
        lastChosenSubscriptionId = subscriptionViewModel.skuIdList[1]
    }

    override fun chooseThirdSubs() {
        doPurchase(subscriptionViewModel.skuIdList[2])
        lastChosenSubscriptionId = subscriptionViewModel.skuIdList[2]
    }

    fun navigateBackAndSchedule() {
        popupManager.specialOfferWasDismissed()
        navigateBack()
    }

    /**
     * Purchases only if an auth attempt was flagged and isLoggedIn emits true. The flag is cleared
     * right away, without waiting for that result.
     */
    private fun continuePurchaseIfNeeded(chosenSubscriptionId: String) {
        if (continuePurchaseAfterResume) {
            userRepository.isLoggedIn().subscribeOnMain({
                if (it) {
                    doPurchase(chosenSubscriptionId)
                }
            })
        }
        continuePurchaseAfterResume = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.me = this
        observePurchaseHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPopupSettings()
        // Arguments are parsed again here. The default title is replaced only for app-link offers
        // whose settings carry a non-null title.
        if(isAppLink() && SpecialOfferFragmentArgs.fromBundle(arguments!!).data.title != null) {
                binding.textViewTitle.text = SpecialOfferFragmentArgs.fromBundle(arguments!!).data.title
        }
    }

    private fun observePurchaseHistory() {
        subscriptionViewModel.getPurchaseHistory().subscribeOnMain({ purchases ->
            if (Constants.SHOW_SPECIAL_OFFER_ONCE && purchases.isNotEmpty()) {
                navigateBack()
            }
        }).disposedBy(subscriptionViewModel.compositeDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens unless a plan was tapped before this resume.
        lastChosenSubscriptionId?.let {
            continuePurchaseIfNeeded(it)
            lastChosenSubscriptionId = null
        }
    }

    private fun setPopupSettings() {
        popupSettings = SpecialOfferFragmentArgs.fromBundle(arguments!!).data
        // A missing banner view or a bad URL is silently ignored, and percentText is still set
        // after it.
        try {
            view!!.findViewById<SimpleDraweeView>(R.id.image_view_banner)
                .setImageURI("${Constants.BASE_URL}${popupSettings.image_url}")
        } catch (e: Exception) {
        }
        percentText = getString(R.string.subscribe_now_safe, popupSettings.percentage.toString())
    }

    /**
     * Selects both the discount SKU list and the label set for each plan.
     */
    private fun isAppLink() = SpecialOfferFragmentArgs.fromBundle(arguments!!).showTitleFormSettings
}
