/*
 * Hosts the app's navigation graph and a bottom bar with three tab buttons, and restyles the bar
 * whenever the controller reaches one of the tab roots. A tab click pops back to the set screen
 * and then navigates to that tab's root. Back pops the stack unless the current screen is a
 * top-level one. View intents that carry a path become a rebuilt deep-link Uri, which goes to a
 * popup manager and to any registered handler, both at creation and for later intents. Screens
 * call subscribeToEvents and unSubscribeFromEvents as a pair to turn event-bus posts into
 * navigation.
 */
package com.fenlevo.fitjab.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.fenlevo.fitjab.NavigationDirections
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.ActivityMainBinding
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.util.EventsManager
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.services.FCMService
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KFunction0

class MainActivity : AppCompatActivity() {

    private var currentController: NavController? = null
    /**
     * Order matters: setupTabButtons picks destinations by index 0, 1 and 2, so reordering this
     * list rebinds the fab, profile and news buttons. Each pair links a root destination to the
     * styling routine run when it is shown.
     */
    private var rootTabFragments: List<Pair<Int, KFunction0<Unit>>> = listOf(
        R.id.setFragment to ::colorBtnsNeutral,
        R.id.profileFragment to ::colorProfileBtn,
        R.id.newsFeedListFragment to ::colorNewsBtn
    )

    /**
     * On these destinations back finishes the activity instead of popping.
     */
    private val topNavigationFragments = listOf(
        R.id.splashScreenFragment,
        R.id.setFragment,
        R.id.onBoardingFragmentHost,
        R.id.loginOptionsFragment
    )

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in attachBaseContext, which runs before onCreate, so it is set before any screen
     * can read it.
     */
    lateinit var languageHelper: LanguageHelper
    /**
     * Set from outside; it receives each deep link built in handleIntent and does nothing while
     * unset.
     */
    var appLinkReceiveHandler: ((Uri) -> Unit)? = null

    /**
     * Guards subscribeToEvents so repeated calls add no duplicate subscriptions.
     */
    private var subscribed = false
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * The base context is wrapped with the helper's locale before the activity uses it, so
     * resources resolve in the chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase!!.applicationContext

        languageHelper = InstanceContainer.provideLanguageHelper(appContext)
        super.attachBaseContext(languageHelper.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the layout and binding exist, so it relies only on the intent and the popup
        // manager.
        handleIntent(intent)
        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Exposes this activity to the layout's data-binding expressions.
        binding.me = this

        // The controller of the section_set nav host drives all navigation in this activity.
        currentController = findNavController(R.id.section_set)

        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                // Only destinations listed in rootTabFragments restyle the bar; other screens keep
                // the last styling.
                rootTabFragments.find { it.first == destination.id }?.second?.let {
                    try {
                        it.invoke()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // Adding the listener also reports the current destination at once, so the bar gets its
        // first styling here.
        currentController?.addOnDestinationChangedListener(listener)
        setupTabButtons()

        FCMService.handleOnResumeLauncher(intent)
    }

    private fun setupTabButtons() {
        binding.fab.setOnClickListener {
            // Index 0 of the mapped ids is setFragment, following rootTabFragments order.
            navigateToTab(rootTabFragments.map { it.first }[0])
        }

        binding.tvProfileFragment.setOnClickListener {
            navigateToTab(rootTabFragments.map { it.first }[1])
        }

        binding.tvNewsFeed.setOnClickListener {
            navigateToTab(rootTabFragments.map { it.first }[2])
        }
    }

    private fun navigateToTab(@IdRes id: Int) {
        // Pops back to setFragment, keeping it, before each tab navigation, so tabs never stack on
        // each other; for example, going to profile and then news leaves setFragment followed by
        // newsFeedListFragment.
        val options = NavOptions.Builder().setPopUpTo(R.id.setFragment, false).build()
        currentController?.navigate(id, null, options)
    }

    override fun onBackPressed() {
        // Pops only when the screen is neither top-level nor the graph's start destination; if
        // popBackStack reports that nothing was popped, the activity finishes.
        if (!topNavigationFragments.contains(currentController?.currentDestination?.id) && currentController?.currentDestination?.id != currentController?.graph?.startDestination) {
            if (currentController?.popBackStack() == true) return
        }
        finish()
    }

    private fun colorProfileBtn() {
        // Each of the three styling routines sets all three buttons, so the one that ran last
        // fully decides the bar. Here profile gets the accent color and news turns gray. The fab
        // is hidden and shown around its tint and icon change.
        binding.fab.hide()
        binding.fab.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorProgressBarBg))
        binding.fab.setImageResource(R.drawable.ic_fitjab_logo)
        binding.fab.show()
        binding.tvProfileFragment.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.tvProfileFragment.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_tab_user_colored), null, null)
        binding.tvNewsFeed.setTextColor(ContextCompat.getColor(this, R.color.colorBtnTextGray))
        binding.tvNewsFeed.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_tab_news), null, null)
    }

    private fun colorNewsBtn() {
        binding.fab.hide()
        binding.fab.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorProgressBarBg))
        binding.fab.setImageResource(R.drawable.ic_fitjab_logo)
        binding.fab.show()
        binding.tvProfileFragment.setTextColor(ContextCompat.getColor(this, R.color.colorBtnTextGray))
        binding.tvProfileFragment.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_tab_user), null, null)
        binding.tvNewsFeed.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.tvNewsFeed.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_tab_news_colored), null, null)
    }

    private fun colorBtnsNeutral() {
        binding.fab.hide()
        binding.fab.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))
        binding.fab.setImageResource(R.drawable.ic_fitjab_logo_selected)
        binding.fab.show()
        binding.tvProfileFragment.setTextColor(ContextCompat.getColor(this, R.color.colorBtnTextGray))
        binding.tvProfileFragment.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_tab_user), null, null)
        binding.tvNewsFeed.setTextColor(ContextCompat.getColor(this, R.color.colorBtnTextGray))
        binding.tvNewsFeed.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_tab_news), null, null)
    }

    /**
     * Intents delivered to the running activity go through the same deep-link and push handling as
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        FCMService.handleOnResumeLauncher(intent)
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data

        // Only VIEW intents with data count. A link whose last segment is abc becomes the fixed
        // base Uri with abc appended, while a Uri with no path segments is ignored.
        if (Intent.ACTION_VIEW == action && data != null) {
            data.lastPathSegment?.let {
                val deepLink = Uri.parse("content://io.fitjab/special_offer_30/").buildUpon().appendPath(it).build()
                val manager = InstanceContainer.providePopupManager(this)
                manager.shouldShowSpecialOfferFromAppLink(deepLink)
                appLinkReceiveHandler?.invoke(deepLink)
            }
        }
    }

    fun subscribeToEvents() {
        if (subscribed) {
            return
        }
        subscribed = true
        EventsManager.instance.apply {
            // A numeric payload opens the details for that id and anything else opens the news
            // list; for example, 42 opens details with id 42 and x opens the list.
            shouldShowPost.subscribe {
                val id = it.toIntOrNull()
                currentController?.navigate(if (id != null) NavigationDirections.actionGlobalNewsFeedListDetailsFragment(null, id) else NavigationDirections.actionGlobalNewsFeedListFragment())
            }.disposedBy(compositeDisposable)

            // Every profile event navigates through the global profile action, whatever screen is
            // showing.
            shouldShowProfile.subscribe {
                currentController?.navigate(NavigationDirections.actionGlobalProfileFragment())
            }.disposedBy(compositeDisposable)
        }
    }

    /**
     * Called by each screen on resume: only the root tabs show the bottom bar.
     */
    fun setBottomAppBarVisible(visible: Boolean) {
        binding.bottomAppBar.visible(visible)
    }

    /**
     * Resetting the flag lets the next subscribeToEvents subscribe again.
     */
    fun unSubscribeFromEvents() {
        subscribed = false
        // clear() keeps the container usable for a later subscribeToEvents()
        compositeDisposable.clear()
    }
}
