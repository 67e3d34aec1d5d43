/*
 * Hosts the home screen's bottom navigation bar and keeps its checked item in step with a nested
 * NavController. onCreate copies a requested tab from the arguments into the shared companion
 * field pendingTab and registers fragment-result listeners. onCreateView inflates the layout,
 * wires the bar to the controller, and styles its labels and tints. onViewCreated leaves at once
 * when no session is logged in; otherwise it applies any pending tab and starts observers that
 * re-check the bar's item. The bar and navController are lateinit and set only in onCreateView, so
 * methods that touch them must run after it.
 */
package com.aldania.core.features.home

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import callbacks.HomeTabCallbacks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import com.aldania.core.MainActivity
import com.aldania.core.features.dashboard.HomeDashboardReportingEvent
import com.aldania.core.features.home.viewmodel.HomeNavPagerViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.gateway.NetworkStatic
import com.aldania.themelib.model.base.GlobalFont
import databinding.HomeNavPagerFragmentBinding
import eligibility.FeatureEligibilityHelper
import featurecontrol.FeatureControlManager
import handlers.ActivityResultHandler
import homenav.BaseHomeFragment
import homenav.HomeNavObserver
import homenav.HomeNavPagerThemeModel
import homenav.HomeTab
import homenav.NavResultListener
import listeners.CardStatusObserver
import listeners.TabDestinationListener
import prefs.PreferenceUtils
import xm.AppSession
import theme.ThemeManager
import theme.ThemeProvider
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Implements HomeTabCallbacks so MainActivity can ask it to switch tabs; onViewCreated stores it
 * as the activity's homeTabCallbacks.
 */
class HomeNavPagerFragment : BaseHomeFragment(), HomeTabCallbacks {

    val homeTabName = "Home"
    val moveMoneyTabName = "Move_Money"
    val helpTabName = "Help_center"
    val menuTabName = "Menu"
    private var tabsInitialized = false

    /**
     * Assigned in onCreateView; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var binding: HomeNavPagerFragmentBinding
    private lateinit var homeNavPagerThemeModel: HomeNavPagerThemeModel
    /**
     * Public because the companion's navigateAndReport reassigns it on every call.
     */
    lateinit var navController: NavController
    private var currentTab: HomeTab? = null

    /**
     * Scoped to this fragment; onCreateView hands it the bar's menu.
     */
    val viewModel: HomeNavPagerViewModel by viewModels()
    /**
     * The nullable cast gives null when the provider is null, so applyTabFont then uses a null
     * typeface and the 10 sp fallback.
     */
    private val fontManager = ThemeManager.instance.getProvider() as ThemeProvider?
    private val navItemListener = ActivityResultHandler(7, this)

    /**
     * Reads the static pendingTab, then selects and checks the matching item. Setting
     * selectedItemId acts like a tap, so the listener installed in onCreateView runs.
     */
    fun applyPendingTab() {
        when (pendingTab) {

            HomeTab.Home -> {
                selectHomeTab()
            }

            HomeTab.MoveMoney -> {
                bottomNavigationView.selectedItemId = R.id.action_move_money
                bottomNavigationView.menu.findItem(R.id.action_move_money).isChecked = true
            }

            HomeTab.Help -> {
                bottomNavigationView.selectedItemId = R.id.action_help
                bottomNavigationView.menu.findItem(R.id.action_help).isChecked = true
            }

            HomeTab.Menu -> {
                bottomNavigationView.selectedItemId = R.id.action_menu
                bottomNavigationView.menu.findItem(R.id.action_menu).isChecked = true
            }

            else -> Unit
        }
        // Cleared after the when, so a request is applied at most once, and a null or unmatched
        // value is reset too.
        pendingTab = null
    }

    /**
     * Sets the inherited initialized flag before selecting Home, then checks the item explicitly
     * so the visual state matches the selection.
     */
    fun selectHomeTab() {
        initialized = true
        bottomNavigationView.selectedItemId = R.id.action_home
        bottomNavigationView.menu.findItem(R.id.action_home).isChecked = true
    }

    /**
     * Called for each destination the activity reports. It shows the bar and hides the activity's
     * action bar and toolbar every time, even for unlisted destinations.
     */
    fun syncTabWithDestination(destinationId: Int) {
        bottomNavigationView.isVisible = true
        (requireActivity() as MainActivity).supportActionBar?.hide()
        (requireActivity() as MainActivity).findViewById<Toolbar>(R.id.toolbar)?.isVisible = false

        (requireActivity() as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (requireActivity() as MainActivity).supportActionBar?.setDisplayShowHomeEnabled(false)

        // Maps the four tab root destinations to their items; any other id leaves the current
        // check unchanged.
        when (destinationId) {
            R.id.home_dashboard_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_home).isChecked = true
            }

            R.id.p2p_dashboard_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_move_money).isChecked = true
            }

            R.id.help_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_help).isChecked = true
            }

            R.id.settings_main_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_menu).isChecked = true
            }
        }
    }

    /**
     * Walks the bar's view tree: its first child is the menu view, each child of that is an item,
     * and an item's BaselineLayout holds the label TextViews. The ViewGroup casts assume this
     * structure.
     */
    fun applyTabFont() {
        val typeface = fontManager?.getFont(GlobalFont("averta"))?.typeface
        val menuView = bottomNavigationView.getChildAt(0) as ViewGroup
        for (i in 0 until menuView.childCount) {
            val barItem = menuView.getChildAt(i) as ViewGroup
            for (j in 0 until barItem.childCount) {
                val child = barItem.getChildAt(j)
                if (child is BaselineLayout) {
                    val baselineLayout = child as ViewGroup
                    for (k in 0 until baselineLayout.childCount) {
                        val view = baselineLayout.getChildAt(k)
                        if (view is TextView) {
                            view.typeface = typeface
                            // The size comes from the theme's xxSmallText in sp: a size of 12
                            // gives 12 sp, and a missing theme or value gives 10 sp.
                            view.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                fontManager?.getGlobal()?.font?.xxSmallText?.size?.toFloat() ?: 10f
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same mapping as syncTabWithDestination, but reads the controller's current destination; a
     * null destination matches no branch and changes nothing.
     */
    override fun syncNavSelection() {
        when (navController.currentDestination?.id) {
            R.id.home_dashboard_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_home).isChecked = true
            }

            R.id.p2p_dashboard_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_move_money).isChecked = true
            }

            R.id.help_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_help).isChecked = true
            }

            R.id.settings_main_fragment -> {
                bottomNavigationView.menu.findItem(R.id.action_menu).isChecked = true
            }
        }
    }

    /**
     * A "tab2go2" argument must be a HomeTab, or the cast throws ClassCastException; it is only
     * stored here and applied in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Capture navigation hint if it exists
        arguments?.getSerializable("tab2go2")?.let { passedTab ->
            pendingTab = passedTab as HomeTab
        }
        // Set up listeners for navigation results
        activity?.supportFragmentManager?.setFragmentResultListener(
            "navigationResult",
            this,
            NavResultListener(this, 0)
        )
        // Both listeners are tied to this fragment's lifecycle, so the fragment manager drops them
        // when it is destroyed; the integer tells the shared NavResultListener which key it
        // serves.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "weveGoneThroughHandler",
            this,
            NavResultListener(this, 1)
        )
    }

    /**
     * Order matters here: the bar and view model are set up first, then the controller, and only
     * then the listeners and tint that depend on both.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = HomeNavPagerFragmentBinding.inflate(inflater, container, false)
        bottomNavigationView = binding.bottomNavigation
        // Pass the bottom navigation menu
        // reference to the view model
        viewModel.bottomNavMenu = bottomNavigationView.menu
        homeNavPagerThemeModel = HomeNavPagerThemeModel()
        // Eligibility is observed with this fragment as owner, alongside the menu the view model
        // now holds.
        val featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)

        // listen for page navigation result
        parentFragmentManager.setFragmentResultListener(
            "navigation_result_from_standard_themed_page",
            viewLifecycleOwner,
            NavResultListener(this, 2)
        )

        // Only on first creation; after recreation the bar keeps the check state it restored.
        if (savedInstanceState == null) {
            // First creation: start on the home tab
            bottomNavigationView.selectedItemId = R.id.action_home
            bottomNavigationView.menu.findItem(R.id.action_home).isChecked = true
            bottomNavigationView.menu.findItem(R.id.action_move_money).isChecked = false
            bottomNavigationView.menu.findItem(R.id.action_help).isChecked = false
            bottomNavigationView.menu.findItem(R.id.action_menu).isChecked = false
        }


        // Store reference to shared navigation controller here
        val host =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Prefers the controller of the nested NavHostFragment; without one it falls back to the
        // nearest enclosing host's controller.
        val navHost = if (host != null) {
            host.findNavController()
        } else {
            NavHostFragment.findNavController(this)
        }

        navController = navHost

        // Then setup the bottom navigation view with shared navigation controller
        bottomNavigationView.setupWithNavController(navController)
        // This replaces the item listener set by setupWithNavController, so taps go to
        // navItemListener while the controller's destination sync stays in place.
        bottomNavigationView.setOnNavigationItemSelectedListener(navItemListener)
        applyTabFont()

        // The first matching state wins: checked items take tabColors[0] and all others
        // tabColors[1].
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(
                requireContext(), homeNavPagerThemeModel.tabColors[0]
            ), // selected color
            ContextCompat.getColor(
                requireContext(), homeNavPagerThemeModel.tabColors[1]
            ) // unselected color
        )

        val colorStateList = ColorStateList(states, colors)

        bottomNavigationView.itemIconTintList = colorStateList
        bottomNavigationView.itemTextColor = colorStateList

        // Re-checks Home after setup, whatever the restored state was.
        bottomNavigationView.menu.findItem(R.id.action_home).isChecked = true
        navController.addOnDestinationChangedListener(TabDestinationListener(1, this))

        return binding.root
    }

    /**
     * Back presses are not intercepted here and fall through to the default handling.
     */
    override fun shouldInterceptBack(): Boolean = false

    /**
     * Clears this fragment's and the parent's ViewModelStore before the base teardown;
     * requireParentFragment throws IllegalStateException when there is no parent fragment.
     */
    override fun onDestroy() {
        viewModelStore.clear()
        requireParentFragment().viewModelStore.clear()
        super.onDestroy()
    }

    /**
     * Without a logged-in session it pops the enclosing controller's back stack and skips all
     * remaining setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!NetworkStatic.session.isLoggedIn) {
            NavHostFragment.findNavController(this).popBackStack()
            return
        }

        // Acquire and release the session lock before using the session instance
        synchronized(AppSession.lock) {}
        // Marks the session as logged in and persists u_has_ever_logged_in = true in its
        // application preferences.
        AppSession.instance.run {
            loggedIn = true
            PreferenceUtils.putValue(applicationPrefs, "u_has_ever_logged_in", true)
        }

        // Both observers stop with the view lifecycle; the integer codes select their behavior.
        viewModel.cardIssuanceStatus.observe(viewLifecycleOwner, HomeNavObserver(this, 2))

        viewModel.retailCardState.status.observe(viewLifecycleOwner, CardStatusObserver(3))

        (activity as MainActivity).hubResponse.observe(viewLifecycleOwner, HomeNavObserver(this, 1))

        // Drops the icon tint set in onCreateView so icons keep their own colors; label text keeps
        // the color state list.
        bottomNavigationView.itemIconTintList = null

        // A tab stored by onCreate is applied now that the bar exists, and pendingTabSwitch is
        // reset first.
        if (pendingTab != null) {
            pendingTabSwitch = false
            applyPendingTab()
        }

        // Hide the activity toolbar and register this fragment with the activity
        val activity = this.activity as MainActivity
        activity.findViewById<Toolbar>(R.id.toolbar).isVisible = false

        activity.homeTabCallbacks = this

        // Each destination the activity publishes re-runs syncTabWithDestination, which keeps the
        // checked item aligned with navigation from outside the bar.
        activity.navigationState.destinationId.observe(viewLifecycleOwner) { destinationId ->
            syncTabWithDestination(destinationId)
        }

        // Runs once on the main thread after 300 ms, reading whatever destination is current at
        // that time.
        Handler(Looper.getMainLooper()).postDelayed({
            syncNavSelection()
        }, 300)
    }

    /**
     * Sets the request and applies it at once, so pendingTab is null again on return.
     */
    override fun openMoveMoneyTab() {

        // Select the Move Money tab
        pendingTab = HomeTab.MoveMoney
        applyPendingTab()
    }

    /**
     * Group 0 is made non-exclusive while every item is unchecked one by one; exclusive mode is
     * then restored and only the given item is checked.
     */
    fun checkOnlyItem(item: MenuItem) {
        bottomNavigationView.menu.setGroupCheckable(0, true, false)

        for (i in 0 until bottomNavigationView.menu.size()) {
            bottomNavigationView.menu.getItem(i).isChecked = false
        }

        bottomNavigationView.menu.setGroupCheckable(0, true, true)
        item.isChecked = true
    }

    /**
     * Static state shared by all instances; it lasts for the process, not the fragment, so values
     * carry over to a new pager.
     */
    companion object {
        var pendingTabSwitch = false
        var pendingTab: HomeTab? = null
        var initialTabApplied = false
        var bottomNavVisible = false
        var navItemsChecked = false

        var cardStatus = RetailCardStatus.PersoActivated
        var firstLaunch = true
        /** Whether a page may send the home pager to another tab (the account menu turns it off). */
        var navigateEnabled = true
        /** Set when the home dashboard has been drawn afresh. */
        var homeDirty = false
        /**
         * Returns the first checked item in menu order. A checked item with an unknown id is
         * skipped, and if nothing matches the result is Home; for example, with only the Help item
         * checked it returns Help.
         */
        fun getCheckedTab(bottomNav: BottomNavigationView): HomeTab {
            for (i in 0 until bottomNav.menu.size()) {

                if (bottomNav.menu.getItem(i).isChecked) {
                    when (bottomNav.menu.getItem(i).itemId) {
                        R.id.action_home -> return HomeTab.Home
                        R.id.action_move_money -> return HomeTab.MoveMoney
                        R.id.action_menu -> return HomeTab.Menu
                        R.id.action_help -> return HomeTab.Help
                    }
                }
            }
            return HomeTab.Home
        }

        /**
         * Looks up the controller again, then tries the raw destinationId first. NavController
         * throws IllegalArgumentException for an id the graph cannot reach, and only then is the
         * resolved id used; resolution falls back to the raw id when it returns null.
         */
        fun navigateAndReport(
            context: HomeNavPagerFragment,
            destinationId: Int,
            reportingEvent: HomeDashboardReportingEvent
        ) {
            val actualDestinationId =
                FeatureControlManager.instance.resolveDestination(destinationId, context.navController.graph)
                    ?: destinationId

            val host =
                context.childFragmentManager.findFragmentById(R.id.nav_host_fragment)
            val navHost = if (host != null) {
                host.findNavController()
            } else {
                NavHostFragment.findNavController(context)
            }

            context.navController = navHost

            try {
                context.navController.navigate(destinationId, null, null)
            } catch (e: IllegalArgumentException) {
                context.navController.navigate(actualDestinationId, null, null)
            }

            // Reached only if one of the two navigations succeeded; if the fallback also throws,
            // the exception propagates and nothing is reported.
            reportingEvent.report(null)
        }
    }
}
