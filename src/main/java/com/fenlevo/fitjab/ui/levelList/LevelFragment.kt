/*
 * Shows the levels of one exercise set, taken from the navigation args. When the activity is
 * ready, the fragment waits for the last purchase and access token from LoginViewModel and then
 * asks LevelViewModel for the levels. On a purchase error it falls back to a stored purchase with
 * no token. The resulting list fills ExerciseLevelAdapter behind a skeleton placeholder while
 * keeping the scroll position, and tapping a row opens the exercises preview.
 */
package com.fenlevo.fitjab.ui.levelList

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.gson.Gson
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.databinding.LevelFragmentBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.ScrollStateManager

class LevelFragment : BaseFragment(),
    BaseAdapter.ItemClickListener<ExerciseLevel> {
    private val args: LevelFragmentArgs by navArgs()
    private var setId: Int = 0
    private var setName: String? = null
    private var binding: LevelFragmentBinding? = null
    private var adapter: ExerciseLevelAdapter? = null
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * The lambda dereferences binding only when it is called, so it must run only while the view
     * exists, between onCreateView and onDestroyView.
     */
    private var scrollStateManager: ScrollStateManager<RecyclerView> = ScrollStateManager { binding!!.rvLevels }
    private lateinit var levelViewModel: LevelViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var languageHelper: LanguageHelper

    override fun setArgsFromBundle() {
        setId = args.setId
        setName = args.setName
    }

    override fun getTitle(): String? {
        return setName
    }

    override fun isBottomAppBarVisible(): Boolean {
        return false
    }

    /**
     * Both factories receive the application context, and languageHelper comes from the host
     * activity, which must be a MainActivity or the cast throws.
     */
    override fun injection() {
        levelViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideLevelViewModelFactory(
                context!!.applicationContext
            )
        ).get(LevelViewModel::class.java)
        loginViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideLoginViewModelFactory(
                context!!.applicationContext
            )
        ).get(LoginViewModel::class.java)
        languageHelper = (activity as MainActivity).languageHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.level_fragment, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.viewModel = levelViewModel
        // Loading starts before the adapter and observers exist; LiveData still hands the latest
        // levels value to observeData's observer once it subscribes.
        validatePurchaseTokenAndLoadAllLevels()
        initLevelsList()
        observeData()
    }

    override fun onPause() {
        super.onPause()
        scrollStateManager.onPause()
    }

    /**
     * The skeleton wraps the real adapter and shows frozen rv_item_level_skeleton rows until
     * observeData calls hide.
     */
    private fun initLevelsList() {
        adapter = ExerciseLevelAdapter(context!!)
        binding?.rvLevels?.adapter = adapter
        adapter?.setListener(this)
        skeletonScreen = Skeleton.bind(binding?.rvLevels)
            .adapter(adapter)
            .load(R.layout.rv_item_level_skeleton)
            .frozen(true)
            .show()
    }

    private fun validatePurchaseTokenAndLoadAllLevels() {
        // loadLevels needs both values, so the token is observed only after a purchase arrives;
        // the purchase is sent as JSON built from its package name, product id and purchase token.
        loginViewModel.getLastPurchase().observe(this) { purchase ->
            loginViewModel.getAccessToken().observe(this) { token: String ->
                levelViewModel.loadLevels(
                    setId, languageHelper.getLanguage(), token,
                    Gson().toJson(
                        PurchaseInfo(
                            purchase.packageName,
                            purchase.productId,
                            purchase.purchaseToken
                        )
                    )
                )
            }
        }

        // On a purchase error the levels are still requested, with a null token and with the
        // purchase saved for the Play Store account if there is one, else null.
        loginViewModel.purchaseError.observe(this) { error: String ->
            Log.d("Purchase errorId->", error)
            val purchaseData = InstanceContainer.provideSharedPreferencesManager(context!!)
                .lastPurchaseForPlayStoreAccount
            val purchase = if (purchaseData != null) Gson().toJson(purchaseData) else null
            levelViewModel.loadLevels(
                setId, languageHelper.getLanguage(), null, purchase
            )
        }
    }

    private fun observeData() {
        // The scroll state is saved before setList and restored after it, so the current position
        // survives the new data. The skeleton hides only for a non-empty list, so an empty result
        // leaves the placeholder on screen.
        levelViewModel.levels.observe(viewLifecycleOwner) { list: List<ExerciseLevel> ->
            scrollStateManager.saveScrollStateIfNeeded()
            adapter?.setList(list)
            scrollStateManager.restoreScrollState()
            if (list.isNotEmpty()) skeletonScreen?.hide()
        }
        levelViewModel.error.observe(viewLifecycleOwner) { error: String ->
            binding?.root?.showSnackBar(error)
            Log.e("Level errorId", error)
        }
    }

    /**
     * Passes the tapped level, -1 as the second argument, and the level title as the title
     * argument of the preview screen.
     */
    override fun onClick(position: Int, item: ExerciseLevel) {
        findNavController().navigateSafe(
            LevelFragmentDirections.actionLevelFragmentToExercisesPreviewFragment(
                item,
                -1, item.title
            )
        )
    }

    /**
     * The adapter listener is cleared so the adapter no longer points back to this fragment, whose
     * instance can outlive its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter?.setListener(null)
        adapter = null
        skeletonScreen = null
    }
}
