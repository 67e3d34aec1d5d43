package com.aldania.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldania.baseuilib.basecomponent.ClientTimeoutService
import com.aldania.core.features.auth.viewmodel.AccountApplicationStatusViewModel
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import callbacks.HomeTabCallbacks
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.networkcorelib.gateway.NetworkStatic
import homenav.HomeTab
import com.aldania.go2bank.R
import qf.BaseIdvActivity
import navigation.UpButtonListener
import com.aldania.baseuilib.basecomponent.BaseFragment
import java.util.Date

/**
 * The app's main screen host (MainActivity, DeeplinkActivity): a toolbar over the navigation graph
 * that starts at the pre-login page and goes on to log in and home. It keeps what the splash passed
 * on (whether to show the campaign) and the state of the log-in on a cold start.
 */
open class LoginActivity : BaseIdvActivity() {

    /** Whether the server asked for the campaign (the splash's extra). */
    var isShowCampaign = false

    /** True when this activity was started fresh rather than restored. */
    var isColdStart = false

    /** Set by the log-in page once it is ready on a cold start. */
    var isLoginStateReady = false
    var loginStateCheckCount = 0

    /** A deep link that came with the intent, opened once the user is logged in. */
    var pendingDeepLink: String? = null

    /** True once the logged-in session's pages may load (the home pages wait for it). */
    val sessionReady = MutableLiveData(false)

    /** A refresh of the home dashboard asked for by another page, taken by the next dashboard view. */
    var refreshPending = false

    /** The hub answer of the session (the home pages apply a pending tab when it comes). */
    val hubResponse = MutableLiveData<Any?>()

    /**
     * The page that answers the toolbar's up (or close) button itself while it is shown
     * ([UpButtonListener.canHandleBack]); it sets and clears this.
     */
    var activeFragment: androidx.fragment.app.Fragment? = null

    /** The home tabs' page (HomeNavPagerFragment) while it is shown. */
    var homeTabCallbacks: HomeTabCallbacks? = null

    /** The page shown in the home tabs. */
    val navigationState = NavigationState()

    class NavigationState {
        val destinationId = MutableLiveData<Int>()
    }

    lateinit var toolbar: Toolbar
        private set

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Ends the session when the Security page's log-out time passed without a touch
     * ([ClientTimeoutService]'s broadcast), as the log-out does, and shows the log-in page.
     */
    private val clientTimeoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!NetworkStatic.session.isLoggedIn) return
            AccountApplicationStatusViewModel(AuthConnection()).apply {
                status.observe(this@LoginActivity) { navigateToLogin("intent_extra_login_source_time_out", backSession = true) }
            }.reAuth()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isColdStart = savedInstanceState == null
        LocalBroadcastManager.getInstance(this).registerReceiver(clientTimeoutReceiver, IntentFilter("action_client_timeout"))
        readIntent(intent)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        viewToolbarShadow = findViewById(R.id.view_toolbar_shadow)
        setSupportActionBar(toolbar)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.title = destination.label ?: ""
            if (destination.id == R.id.navpager_fragment && NetworkStatic.session.isLoggedIn && sessionReady.value != true) {
                sessionReady.value = true
            }
            // The log-out time is checked from the log-in on (the checks stop after a log-out).
            if (destination.id == R.id.navpager_fragment) ClientTimeoutService.scheduleCheck(this)
        }
    }

    /** Each touch starts the log-out time again. */
    override fun onUserInteraction() {
        super.onUserInteraction()
        ClientTimeoutService.mInteractionTime = Date()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clientTimeoutReceiver)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val page = activeFragment
        if (page is UpButtonListener && page is BaseFragment && page.canHandleBack()) {
            page.onBackPressed()
            return true
        }
        return super.onSupportNavigateUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
    }

    private fun readIntent(intent: Intent?) {
        intent ?: return
        isShowCampaign = intent.getBooleanExtra("is_Show_Campaign", isShowCampaign)
        pendingDeepLink = intent.getStringExtra("deep_link") ?: intent.dataString ?: pendingDeepLink
    }

    /** Shows the home tab of this index (HomeTab order). */
    fun selectTab(index: Int) {
        HomeNavPagerFragment.pendingTab = HomeTab.values()[index]
        (homeTabCallbacks as? HomeNavPagerFragment)?.applyPendingTab()
    }

    /** The help center: the home's Help tab, where the article [helpCenterId] a page names is among its questions. */
    fun openHelpCenter(helpCenterId: String) = selectTab(HomeTab.Help.ordinal)

    fun setPageTitle(title: CharSequence?) = setToolbarTitle(title)

    fun updateTitle(title: CharSequence?) = setToolbarTitle(title)

    fun setActivityTitle(title: CharSequence?) = setToolbarTitle(title)

    /** A page's title in the toolbar (its up arrow goes back). */
    fun setBackTitle(title: CharSequence?) = setToolbarTitle(title)

    /** Home, from a page of the log-in ([args] for the home pages). */
    fun navigateHome(fragment: androidx.fragment.app.Fragment, args: Bundle?) {
        navController.navigate(
            R.id.navpager_fragment, args,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    fun setToolbarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    /** The home tabs' bottom bar while the home pages show it. */
    fun navigationBar(): View? = findViewById(R.id.bottom_navigation)

    /**
     * Back to the log-in page, clearing the pages of the session ([backSession]: the session was
     * ended, the page gets it as intent_extra_back_session).
     */
    @JvmOverloads
    fun navigateToLogin(source: String? = null, backSession: Boolean = false) {
        val args = Bundle().apply {
            source?.let { putString("intent_extra_login_source", it) }
            if (backSession) putBoolean("intent_extra_back_session", true)
        }
        navController.navigate(
            R.id.login_fragment, args,
            NavOptions.Builder().setPopUpTo(R.id.pre_login_fragment, false).build()
        )
    }

    /** The home pages, with the log-in pages taken off the back stack. */
    fun navigateToHome() {
        navController.navigate(
            R.id.navpager_fragment, null,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }
}
