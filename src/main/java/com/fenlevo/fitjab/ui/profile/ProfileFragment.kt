/*
 * Shows the signed-in user's profile, subscription status and finished-training history. On
 * activity creation it starts purchase listening, reads the scroll flag, builds the list adapter
 * behind a skeleton placeholder and observes the access token. Only a token emission loads user
 * data, purchase state and progress, so those sections stay empty until a token arrives.
 * Companion-object caches keep the last progress totals, trainings and purchase across fragment
 * instances; they are replayed at once when a token arrives, before fresh data replaces them.
 * Purchase display runs as a nested chain: fetch validation dates, save, then show the dates and
 * check the token.
 */
package com.fenlevo.fitjab.ui.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.ProgressData
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.databinding.FragmentProfileBinding
import com.fenlevo.fitjab.extensions.hide
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.toLocalizedString
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel
import com.fenlevo.fitjab.ui.imagePicker.ImagePickerActivity
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.ui.progress.ProgressListSection
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.dateMonthYearTimeFormat

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.NoSuchElementException

import pro.userx.UserX

class ProfileFragment : BaseFragment(), ProgressListSection.OnTrainingClickListener {

    /**
     * One-shot flag from the navigation arguments; cleared after the first scroll so later history
     * emissions do not jump the view again.
     */
    private var isNeedScrollToProgress: Boolean = false
    /**
     * Reset to false before observing the token and set true on each emission; decides whether the
     * edit button opens settings or language selection.
     */
    private var isUserAuthorized: Boolean = false
    /**
     * Placeholder rows over the progress list, shown until the first setTrainings call hides them.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    private lateinit var finishedViewModel: FinishedTrainingViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private lateinit var languageHelper: LanguageHelper

    /**
     * Must be assigned, by the last-purchase observer or by restorePurchasedSubscriptions, before
     * checkPurchaseExpiredDates or navigateToGooglePlay reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchaseInfo: PurchaseInfo
    private var binding: FragmentProfileBinding? = null

    private var finishedExerciseAdapter: SectionedRecyclerViewAdapter? = null

    override fun getTitle(): String? {
        return null
    }

    override fun isBottomAppBarVisible(): Boolean {
        return true
    }

    override fun injection() {
        // Requires the fragment to be attached, because context!! throws otherwise.
        val loginFactory = InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext)
        loginViewModel = ViewModelProviders.of(this, loginFactory).get(LoginViewModel::class.java)

        subscriptionViewModel = ViewModelProviders.of(this)
                .get(SubscriptionViewModel::class.java)

        // The host must be MainActivity, or this cast throws ClassCastException.
        languageHelper = (activity as MainActivity).languageHelper
    }

    override fun setArgsFromBundle() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImagePickerActivity.clearCache(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Exposes the fragment to the layout's binding expressions under the variable me.
        binding?.me = this
        subscriptionViewModel.initAndListenForNewPurchases(context!!)
        // initProgress must run before changeViewIfAuthorized, because a token emission calls
        // loadProgressWithToken, which uses finishedViewModel; initRecyclerView must also come
        // first so setTrainings has an adapter.
        initProgress()
        initRecyclerView()
        changeViewIfAuthorized()
    }

    private fun changeViewIfAuthorized() {
        isUserAuthorized = false
        // Each token emission calls getUserData and loadProgressWithToken again, and both register
        // further observers.
        loginViewModel.getAccessToken().observe(viewLifecycleOwner) { token ->
            binding?.withSignup?.visible(true)
            binding?.btnEditProfile?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.ic_bar_settings))
            getUserData()
            isUserAuthorized = true
            loadProgressWithToken(token)
        }

        loginViewModel.error.observe(viewLifecycleOwner) {
            binding?.root?.showSnackBar(it)
        }
    }

    private fun getUserData() {
        // setSubsInfo writes the same value back into the cache, so the following null leaves the
        // cache empty until fresh purchase data calls setSubsInfo again.
        if (cachedPurchaseData != null) {
            binding?.progressBar?.hide()
            setSubsInfo(cachedPurchaseData!!)
            cachedPurchaseData = null
        }

        loginViewModel.getUserData().observe(this) {
            UserX.setUserId(it.email)
            binding?.tvUserName?.text = it.name
            binding?.tvUserEmail?.text = it.email

            binding?.avatar?.hierarchy?.setPlaceholderImage(R.drawable.ic_user_placeholder)
            binding?.avatar?.setImageURI(Constants.BASE_URL + it.avatar)
        }

        // A stored last purchase starts the validation chain in checkPurchaseExpiredDates.
        loginViewModel.getLastPurchase().observe(this) {
            purchaseInfo = PurchaseInfo(it.packageName, it.productId, it.purchaseToken)
            checkPurchaseExpiredDates(it)
        }

        // On a purchase error the unlock block replaces the account info.
        loginViewModel.purchaseError.observe(this) {
            binding?.progressBar?.hide()
            binding?.unlockBlock?.visible(true)
            binding?.accountInfo?.visible(false)
        }
    }

    /**
     * Nested chain: copy the validated start and expiry times into purchaseData, save it, and only
     * if the save reports true, show it and check the token against the current time. A false
     * check shows the subscription problem block; a failed save shows nothing and leaves the
     * progress bar as it was.
     */
    private fun checkPurchaseExpiredDates(purchaseData: PurchaseData) {
        loginViewModel.getSubscriptionExpirationDates(purchaseInfo).observe(this) { purchaseValidation ->
            purchaseData.expiredDate = purchaseValidation.expiryTimeMillis
            purchaseData.purchaseDate = purchaseValidation.startTimeMillis
            loginViewModel.saveLastPurchase(context!!, purchaseData).observe(this@ProfileFragment) { isSaved ->
                if (isSaved) {
                    setSubsInfo(purchaseData)
                    binding?.progressBar?.hide()
                    loginViewModel.checkPurchaseToken(
                            purchaseInfo,
                            DateTimeUtil.getCurrentDateTime()
                    ).observe(this@ProfileFragment) {
                        if (!it) {
                            binding?.subscriptionProblemBlock?.visible(true)
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    internal fun setSubsInfo(purchaseData: PurchaseData) {
        cachedPurchaseData = purchaseData

        binding?.unlockBlock?.visible(false)
        binding?.accountInfo?.visible(true)
        binding?.subsInfo?.text = purchaseData.subsTitle
        binding?.subsPeriod?.text = "${getString(R.string.subscription_from)} ${DateTimeUtil.formatLongToDateTimePattern(purchaseData.purchaseDate, dateMonthYearTimeFormat)} - ${DateTimeUtil.formatLongToDateTimePattern(purchaseData.expiredDate, dateMonthYearTimeFormat)}"
    }

    /**
     * Takes the first owned purchase and pairs it with its SKU details. An empty purchase list
     * makes first() throw NoSuchElementException, which the error branch reports as having no
     * current subscription; any other error is reported as no connection to billing. The
     * subscription is disposed with the view model's composite disposable.
     */
    fun restorePurchasedSubscriptions() {
        subscriptionViewModel
                .getOwnedPurchasesObservable()
                .map { it.first() }
                .flatMap { lastPurchase ->
                    subscriptionViewModel.getSubscriptionDetails(lastPurchase.sku).map { lastPurchase to it }
                }.subscribeOnMain(
                        { pair: Pair<Purchase, SkuDetails> ->
                            val details = pair.second
                            val purchase = pair.first
                            // The purchaseDate and expiredDate that setSubsInfo shows are written
                            // later by checkPurchaseExpiredDates from the validation result, not
                            // taken from this call.
                            val purchaseData = PurchaseData(
                                    context!!.applicationContext.packageName,
                                    details.sku,
                                    purchase.purchaseToken,
                                    0, 0,
                                    details.title,
                                    details.price)

                            // Assigned before checkPurchaseExpiredDates, because that method reads
                            // purchaseInfo rather than its argument to fetch the dates.
                            purchaseInfo = PurchaseInfo(purchaseData.packageName, purchaseData.productId, purchaseData.purchaseToken)
                            checkPurchaseExpiredDates(purchaseData)
                        },
                        {
                            if (it is NoSuchElementException) {
                                binding?.root?.showSnackBar(getString(R.string.you_do_not_have_actual_subs))
                            } else {
                                binding?.root?.showSnackBar(getString(R.string.no_connection_with_billing_service))
                            }
                        }
                ).disposedBy(subscriptionViewModel.compositeDisposable)
    }

    fun navigateToSubsFragment() {
        findNavController().navigateSafe(ProfileFragmentDirections.actionGlobalSubscriptionFragment())
    }

    fun navigateToChangeLanguageOrEditProfile() {
        if (isUserAuthorized) {
            navigateToSettingsFragment()
        } else {
            navigateToLanguageFragment()
        }
    }

    private fun navigateToSettingsFragment() {
        findNavController().navigateSafe(ProfileFragmentDirections.actionProfileFragmentToSettingsFragment())
    }

    private fun navigateToLanguageFragment() {
        findNavController().navigateSafe(ProfileFragmentDirections.actionProfileFragmentToLanguageFragment())
    }

    fun navigateToGooglePlay() {
        // Builds the store subscriptions page URL from the current productId and packageName.
        val url = "https://play.google.com/store/account/subscriptions?sku=" + purchaseInfo.productId + "&package=" + purchaseInfo.packageName
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The data observers are tied to the fragment rather than to its view, so they can fire
        // after this point; every binding access goes through ?. and does nothing once binding is
        // null.
        this.binding = null
    }

    private fun initProgress() {
        // Requires navigation arguments; arguments!! throws if the fragment was opened without
        // them.
        isNeedScrollToProgress = ProfileFragmentArgs.fromBundle(arguments!!).isScrollToProgress
        finishedViewModel = ViewModelProviders
                .of(this, InstanceContainer.provideFinishTrainingViewModelFactory(context?.applicationContext!!))
                .get(FinishedTrainingViewModel::class.java)
    }

    private fun initRecyclerView() {
        finishedExerciseAdapter = SectionedRecyclerViewAdapter()

        binding?.rvProgressList?.setHasFixedSize(true)
        // Binds the skeleton to the list with the empty adapter, so placeholder rows show until
        // data arrives.
        skeletonScreen = Skeleton.bind(binding?.rvProgressList)
                .adapter(finishedExerciseAdapter)
                .load(R.layout.rv_item_finished_training_skeleton)
                .show()

    }

    private fun loadProgressWithToken(token: String) {
        // Replays cached data so a recreated view fills immediately; each setter writes the cache
        // back before it is nulled.
        if (cachedProgressData != null) {
            setProgressData(cachedProgressData!!)
            cachedProgressData = null
        }

        if (cachedTrainings != null) {
            setTrainings(cachedTrainings!!)
            cachedTrainings = null
        }

        // The pair carries the trainings grouped by date string first and the progress totals
        // second.
        finishedViewModel.getFinishedTrainingsWithProgressData(token, languageHelper.getLanguage()).observe(this) { trainingHistory ->
            setProgressData(trainingHistory.second)
            setTrainings(trainingHistory.first)

            if (isNeedScrollToProgress) {
                isNeedScrollToProgress = false
                // Scrolls so the progress block is at the top, truncating its float y, for example
                // 840.7 to 840; it falls back to 0 when the binding is gone.
                binding?.scrollView?.scrollY = binding?.viewProgress?.y?.toInt() ?: 0
            }

            // Exactly one of the empty-state view and the progress view is visible, depending on
            // whether any trainings came back.
            binding?.viewEmptyProgress?.isVisible = trainingHistory.first.isEmpty()
            binding?.viewProgress?.isVisible = trainingHistory.first.isNotEmpty()
        }

        finishedViewModel.error.observe(this) {
            binding?.root?.showSnackBar(it)
        }
    }


    private fun setTrainings(trainings: Map<String, List<FinishedTraining>>) {
        cachedTrainings = trainings
        // Rebuilds every section on each call, one per date entry, in the map's iteration order.
        finishedExerciseAdapter?.removeAllSections()

        for ((date, trainingList) in trainings) {
            val oneFinishedTrainingSection = ProgressListSection(trainingList, date, languageHelper.getLanguage(), this)
            finishedExerciseAdapter?.addSection(oneFinishedTrainingSection)
        }

        // Reassigning the adapter and hiding the skeleton replaces the placeholder rows with the
        // real sections.
        binding?.rvProgressList?.adapter = finishedExerciseAdapter
        skeletonScreen?.hide()
    }

    private fun setProgressData(progressData: ProgressData) {
        cachedProgressData = progressData
        binding?.tvTrainingCount?.text = progressData.totalFinishedTrainingsCount.toLocalizedString()
        binding?.tvTrainingMinutes?.text = progressData.totalFinishedTrainingMinutes.toLocalizedString()
    }

    override fun onTrainingClick(finishedTraining: FinishedTraining) {
        findNavController().navigateSafe(ProfileFragmentDirections.actionProfileFragmentToTrainingDetailFragment(finishedTraining))
    }


    /**
     * Static caches outlive any single fragment instance and are shared by all of them in the
     * process.
     */
    companion object {
        private var cachedProgressData: ProgressData? = null
        private var cachedPurchaseData: PurchaseData? = null
        private var cachedTrainings: Map<String, List<FinishedTraining>>? = null
    }
}
