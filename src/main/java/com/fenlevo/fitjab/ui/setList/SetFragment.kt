/*
 * Shows the home screen's list of exercise sets, a slider of promoted items and a share banner,
 * and routes taps to level, exercise, subscription, special-offer or news screens. View models are
 * obtained in injection(), and their LiveData feeds the list, the slider and the level navigation.
 * Each resume reloads the sets, re-checks purchases, refreshes the slider and may open a start-up
 * popup once settings and purchase data have all arrived. Level loads from slider taps and from
 * the events stream both end in the exercise view model's level observer. App-link and event
 * handlers are attached in onCreate and after the first sets emission, and released in onDestroy
 * and onDetach.
 */
package com.fenlevo.fitjab.ui.setList

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import com.fenlevo.fitjab.data.local.entity.Slider
import com.fenlevo.fitjab.databinding.FragmentSetBinding
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.exerciseList.ExerciseViewModel
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.ui.subscription.SubscriptionViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.EventsManager
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.MarginItemDecoration
import com.fenlevo.fitjab.util.ScrollStateManager
import com.fenlevo.fitjab.util.adapters.SingleLayoutAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import kotlin.text.toIntOrNull

/**
 * A top-level property outlives any single fragment instance, so once the share banner is closed
 * it stays hidden for every later SetFragment in the same process.
 */
private var shareViewIsVisible: Boolean = true

class SetFragment : BaseFragment(), BaseAdapter.ItemClickListener<ExerciseSet> {

    private var adapter: ExerciseSetAdapter? = null
    private var binding: FragmentSetBinding? = null
    private lateinit var setViewModel: SetViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private lateinit var sliderViewModel: SliderViewModel
    private lateinit var languageHelper: LanguageHelper
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    private var popupDisposable: Disposable? = null
    /**
     * Built on first access, which happens in the ownedPurchase observer; context must still be
     * attached at that point or the !! throws.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(
            this,
            InstanceContainer.provideLoginViewModelFactory(context?.applicationContext!!)
        )[LoginViewModel::class.java]
    }
    private lateinit var sliderAdapter: SingleLayoutAdapter<Slider>
    /**
     * Scoped to this fragment, so the level LiveData observed in injection() survives view
     * recreation.
     */
    private val exerciseViewModel: ExerciseViewModel by lazy {
        ViewModelProviders.of(
            this,
            InstanceContainer.provideExerciseViewModelFactory(
                requireActivity().applicationContext
            )
        )[ExerciseViewModel::class.java]
    }
    /**
     * The scroll view is looked up lazily through the binding, so this throws once the view is
     * destroyed.
     */
    private var scrollStateManager = ScrollStateManager<NestedScrollView> {
        binding!!.scrollView
    }
    /**
     * Looks the slider up by id through the fragment's view on each call, so it also throws once
     * the view is gone.
     */
    private var scrollStateManagerSlider = ScrollStateManager<RecyclerView> {
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSlider)
    }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * The sets observer fires on every emission, and this flag keeps subscribeToEvents() from
     * adding a second subscription to the events stream.
     */
    private var subscribed: Boolean = false

    /**
     * Observers here use the fragment as lifecycle owner, not viewLifecycleOwner, so they stay
     * active between onDestroyView and a later onCreateView.
     */
    override fun injection() {
        setViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideSetViewModelFactory(context!!.applicationContext)
        ).get(SetViewModel::class.java)
        sliderViewModel = ViewModelProviders.of(
            this
        ).get(SliderViewModel::class.java)
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)
        languageHelper = (activity as MainActivity).languageHelper
        // Regular and discount SKU ids are joined into one list before setup.
        subscriptionViewModel.setup(Constants.skuIdList + Constants.skuDiscountIdList)
        subscriptionViewModel.initAndListenForNewPurchases(context!!)
        sliderViewModel.setup(context!!, (activity as MainActivity).languageHelper.getLanguage())

        // Every level loaded through loadAndNavigateToLevel(), whether from the slider or the
        // events stream, is turned into navigation here.
        observe(exerciseViewModel.level, this) {
            navigateToLevel(it)
        }
        observe(subscriptionViewModel.ownedPurchase, this) {
            loginViewModel.updatePurchaseDates(it, context!!)
        }
    }

    override fun getTitle(): String? {
        return null
    }

    override fun isBottomAppBarVisible(): Boolean {
        return true
    }

    override fun setArgsFromBundle() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and cleared in onDestroy, so the activity's handler points at
        // this fragment for its whole life; the cast requires the host activity to be
        // MainActivity.
        setupAppLinkHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is set on the binding before the list and observers are wired.
        binding?.setViewModel(setViewModel)
        initSetsList()
        observeData()
        setupShareView()
        setupSlider()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so popups, purchase checks, sets and slider are all refreshed when
        // the user comes back to this screen.
        checkPopup()
        checkPurchasesInPlayStore()
        getExerciseSets()
        sliderViewModel.refresh()
    }

    /**
     * The language-changed flag is passed to loadSets() and then cleared, so only the first load
     * after a language change sees true.
     */
    private fun getExerciseSets() {
        setViewModel.loadSets(
            languageHelper.getLanguage(),
            languageHelper.getLanguageChangedStatus()
        )
        setLanguageChangedStatusToDefault()
    }

    private fun setLanguageChangedStatusToDefault() {
        if (languageHelper.getLanguageChangedStatus()) {
            languageHelper.setLanguageChangedStatusToDefault()
        }
    }

    override fun onPause() {
        super.onPause()
        // Scroll positions saved here are restored when the next sets or slider data arrive.
        scrollStateManager.onPause()
        scrollStateManagerSlider.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        unSubscribeFromEvents()
    }

    private fun initSetsList() {
        adapter = ExerciseSetAdapter(context!!)
        binding?.rvSets?.adapter = adapter
        adapter?.setListener(this)
        // The skeleton wraps rvSets with placeholder rows built from the skeleton layout until a
        // non-empty list arrives.
        skeletonScreen = Skeleton.bind(binding?.rvSets)
            .adapter(adapter)
            .load(R.layout.rv_item_set_skeleton)
            .show()
    }

    private fun observeData() {
        observe(setViewModel.sets, viewLifecycleOwner) {
            adapter?.setList(it)
            scrollStateManager.restoreScrollState()
            // An empty list leaves the skeleton visible; only a list with at least one set hides
            // it.
            if (it.isNotEmpty()) {
                skeletonScreen?.hide()
            }
            (activity as MainActivity).subscribeToEvents()
            subscribeToEvents()
        }
        observe(setViewModel.error, viewLifecycleOwner) {
            binding?.root?.let { root ->
                showSnackBar(root, it)
            }
        }
        observe(sliderViewModel.data, viewLifecycleOwner) {
            // An empty slider list shows the placeholder and hides the slider; a list of three
            // items does the reverse.
            binding?.viewSlider?.isVisible = it.isNotEmpty()
            binding?.viewSliderPlaceholder?.isVisible = it.isEmpty()
            sliderAdapter.setData(it)
            scrollStateManagerSlider.restoreScrollState()
        }
    }

    /**
     * A locked set sends the user to the subscription screen; an unlocked one opens its levels
     * with the set's id and title.
     */
    override fun onClick(position: Int, item: ExerciseSet) {

        val navDirections = item.let {
            if (it.isLocked()) {
                SetFragmentDirections.actionGlobalSubscriptionFragment()
            } else {
                SetFragmentDirections.actionSetFragmentToLevelFragment(it.id, it.title)
            }
        }
        findNavController().navigateSafe(navDirections)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once binding is null, any call to scrollStateManager's lookup throws, so scroll state is
        // only touched between onViewCreated and here.
        binding = null
        adapter?.setListener(null)
        adapter = null
        skeletonScreen = null
    }

    override fun onDestroy() {
        // The handler is cleared before super.onDestroy() while the activity reference is still
        // held, and a popup check still waiting for its sources is dropped.
        freeAppLinkHandler()
        popupDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Nothing happens unless the popup manager reports popups not yet shown at startup.
     */
    private fun checkPopup() {
        val popupManager = InstanceContainer.providePopupManager(context!!)
        if (popupManager.isHasNotShownPopupsAtStartup()) {
            // A zip still waiting from an earlier resume is dropped, so repeated resumes do not
            // queue several popups.
            popupDisposable?.dispose()
            // zip waits for one item from each of the three sources and emits them together; if
            // any source errors, the error branch runs instead.
            popupDisposable = Observable.zip(
                setViewModel.popupSettingsObservable(languageHelper.getLanguage()),
                subscriptionViewModel.getPurchaseHistory(),
                subscriptionViewModel.getOwnedPurchasesObservable(),
                Function3<PopupSettings, List<Purchase>, List<Purchase>, Triple<PopupSettings, List<Purchase>, List<Purchase>>> { popupSettings, purchaseHistory, ownedPurchases ->

                    Triple(popupSettings, purchaseHistory, ownedPurchases)

                })
                .subscribeOnMain({
                    // Three candidate directions are passed along with settings, history and owned
                    // purchases: special offer, subscription, and special offer with the extra
                    // true argument; the popup manager chooses among them.
                    popupManager.showStartPopupIfNeeded(
                        findNavController(),
                        SetFragmentDirections.actionSetFragmentToSpecialOfferFragment(it.first),
                        SetFragmentDirections.actionGlobalSubscriptionFragment(),
                        SetFragmentDirections.actionSetFragmentToSpecialOfferFragment(
                            it.first,
                            true
                        ),
                        it.first,
                        it.second,
                        it.third
                    )
                }, {
                    // A failure is logged and reported as a billing connection problem, whichever
                    // source failed.
                    Log.e("checkPopup", it.toString())
                    binding?.root?.let { root ->
                        showSnackBar(
                            root,
                            getString(R.string.no_connection_with_billing_service)
                        )
                    }
                })
        }
    }

    private fun checkPurchasesInPlayStore() {
        subscriptionViewModel.checkPurchasesInPlayStore(context!!)
    }

    private fun setupShareView() {
        // Visibility comes from the process-wide flag, so a banner closed earlier stays hidden
        // when the view is recreated.
        binding?.viewShare?.isVisible = shareViewIsVisible
        binding?.viewShare?.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "http://share-link.example/share"
                )
                type = "text/plain"
            }

            // The chooser lets the user pick the target app, titled with the app name.
            val shareIntent = Intent.createChooser(sendIntent, resources.getString(R.string.app_name))
            startActivity(shareIntent)
        }
        // Closing updates the shared flag first so later views read the new state.
        view!!.findViewById<ImageButton>(R.id.buttonCloseShareView).setOnClickListener {
            shareViewIsVisible = false
            binding?.viewShare?.isVisible = shareViewIsVisible
        }
    }

    private fun setupSlider() {
        // Images are loaded from BASE_URL joined with the item's relative image path.
        sliderAdapter =
            SingleLayoutAdapter<Slider>(
                R.layout.rv_item_slider,
                { holder, item ->
                    holder.findViewById<SimpleDraweeView>(R.id.imageView).setImageURI(
                        Constants.BASE_URL + item.image_url
                    )
                    // "level" items start an asynchronous load and navigation waits for the level
                    // observer; "post" items open the news detail directly; any other slider_type
                    // does nothing.
                    holder.findViewById<TextView>(R.id.textViewTitle).text = item.title
                },
                { _, item ->
                    when (item.slider_type) {
                        "level" -> {
                            //navigate to level
                            loadAndNavigateToLevel(item.item_id)
                        }
                        "post" -> {
                            //navigate to post
                            findNavController().navigateSafe(
                                SetFragmentDirections.actionSetFragmentToNewsFeedListDetailsFragment(
                                    null,
                                    item.item_id
                                )
                            )
                        }
                    }
                })
        // The RTL flag from the language helper and the view's own layout direction both go to the
        // decoration.
        val isRtl = languageHelper.isRtl
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSlider).adapter = sliderAdapter
        // Runs once per onViewCreated on a freshly inflated RecyclerView, so decorations do not
        // build up across view recreations.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewSlider).addItemDecoration(
            MarginItemDecoration(
                resources.getDimension(R.dimen.margin_medium).toInt(),
                view!!.findViewById<RecyclerView>(R.id.recyclerViewSlider).layoutDirection,
                isRtl = isRtl
            )
        )
    }

    /**
     * Only starts the load; the result reaches navigateToLevel() through the observer set in
     * injection().
     */
    private fun loadAndNavigateToLevel(itemId: Int) {
        exerciseViewModel.loadLevel(
            itemId,
            languageHelper.getLanguage()
        )
    }

    /**
     * Locked levels go to the subscription screen; unlocked ones open the exercise screen with the
     * level itself, -1 and the level's title.
     */
    private fun navigateToLevel(data: ExerciseLevel) {
        data.let {
            if (it.isLocked()) {
                findNavController().navigateSafe(
                    SetFragmentDirections.actionGlobalSubscriptionFragment()
                )
            } else {
                findNavController().navigateSafe(
                    SetFragmentDirections.actionSetFragmentToExerciseFragment(
                        it,
                        -1,
                        data.title
                    )
                )
            }
        }
    }

    private fun setupAppLinkHandler() {
        (activity as MainActivity).appLinkReceiveHandler = {
            if (findNavController().currentDestination == null || findNavController().currentDestination?.id != R.id.setFragment) {
                findNavController().navigate(R.id.setFragment)
            }
            checkPopup()
        }
    }

    /**
     * Clearing the handler stops the activity from calling into a destroyed fragment.
     */
    private fun freeAppLinkHandler() {
        (activity as MainActivity).appLinkReceiveHandler = null
    }

    private fun subscribeToEvents() {
        if (subscribed) {
            return
        }
        subscribed = true
        // Each event is a string: "12" parses to level 12 and loads it, while text that is not an
        // integer, such as "abc", only navigates to the sets screen.
        EventsManager.instance.shouldShowLevel
            .subscribe {
                val levelId = it.toIntOrNull()
                if (levelId != null) {
                    loadAndNavigateToLevel(levelId)
                } else {
                    findNavController().navigateSafe(
                        NavigationDirections.actionGlobalSetFragment()
                    )
                }
            }.disposedBy(compositeDisposable)
    }


    /**
     * Called from onDetach; the flag is reset along with disposing the subscriptions.
     */
    private fun unSubscribeFromEvents() {
        subscribed = false
        compositeDisposable.dispose()
    }
}
