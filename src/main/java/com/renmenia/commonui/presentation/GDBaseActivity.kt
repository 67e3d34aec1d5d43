/*
 * Serves as a shared base screen that inflates a data-bound container, applies the theme and
 * system bar color, and then either hosts a navigation graph or switches to a compose view. For
 * navigation screens, onCreate starts a coroutine that runs onSessionReady, then loadData, then
 * setupNavHost, so pendingNavGraphId, pendingStartDestId and navArgs must be set before that
 * coroutine reaches setupNavHost. A local broadcast receiver, registered in onCreate and removed
 * in onDestroy, reacts to logout broadcasts by going to login or showing a session timeout modal,
 * reading and clearing flags in AutoLogoutState. Key and touch input refresh the auto-logout
 * timer, and each resume checks the stored account identifier.
 */
package com.renmenia.commonui.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renmenia.commonui.components.modal.ModalDialogFragment
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.commonui.databinding.ComposeContainerBinding
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.autologout.AutoLogoutTimer
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.GDSdkExitRoute
import com.renmenia.core.router.GDSdkLoginRoute
import com.renmenia.core.router.BaseRoute
import com.renmenia.greendotmobilesdk.ComposeResourceIds
import com.renmenia.greendotmobilesdk.FontResources
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.aldania.conversationsdk.base.ConversationSDKProvider
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@Suppress("TooManyFunctions")
open class GDBaseActivity : BaseActivity() {
    companion object {
        // Transitions
        private const val NO_ANIMATION = 0

        /**
         * Broadcast action and extras for logout: the key's auto value marks a timer-driven
         * logout, and the login source key is written into the login route's bundle.
         */
        private const val ACTION_LOGOUT = "action_logout"
        private const val ACTION_LOGOUT_BUNDLE_KEY = "action_logout_bundle_key"
        private const val ACTION_LOGOUT_BUNDLE_AUTO_VALUE = "ACTION_LOGOUT_BUNDLE_AUTO_VALUE"
        private const val ACTION_LOGOUT_BUNDLE_VALUE = "action_logout_bundle_value"
        private const val ACTION_LOGIN_SOURCE_KEY = "action_login_source_key"
    }

    protected lateinit var navController: NavController
    protected lateinit var binding: ComposeContainerBinding

    protected val themeModel: ThemeModel by inject()

    protected val localStorage: SharedPrefsStore by inject()

    private val broadcastManager: LocalBroadcastManager by inject()

    protected val analytics: AnalyticsTracker by inject()

    private val autoLogoutManager: AutoLogoutTimer by inject()

    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Holds the last session timeout modal so the receiver can ignore further logout broadcasts
     * while it is still visible.
     */
    private var modalDialog: ModalDialogFragment? = null

    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver stays registered from onCreate to onDestroy, so broadcasts arrive even
            // in the background, and launchWhenCreated defers the work until the lifecycle is at
            // least CREATED.
            if (intent?.action == ACTION_LOGOUT) {
                // Skip while the modal dialog is visible
                if (modalDialog?.isVisible != true) {
                    // An auto logout needs AutoLogoutState.isTimedOut, clears it, ends the
                    // conversation and goes straight to login tagged with the auto value, while
                    // any other logout needs isPaused and shows a modal first.
                    val autoLogout = intent?.getStringExtra(ACTION_LOGOUT_BUNDLE_KEY) == ACTION_LOGOUT_BUNDLE_AUTO_VALUE
                    if (autoLogout) {
                        lifecycleScope.launchWhenCreated {
                            if (AutoLogoutState.isTimedOut) {
                                AutoLogoutState.isTimedOut = false
                                ConversationSDKProvider.onDestroyConversation()
                                moveToLogin(Bundle().apply {
                                    putString(ACTION_LOGIN_SOURCE_KEY, ACTION_LOGOUT_BUNDLE_AUTO_VALUE)
                                })
                            }
                        }
                    } else {
                        lifecycleScope.launchWhenCreated {
                            if (AutoLogoutState.isPaused) {
                                AutoLogoutState.isTimedOut = false
                                AutoLogoutState.isPaused = false
                                // The button passes the intent's extra, which may be null, and
                                // logout then falls back to the default source, so a missing extra
                                // becomes "action_logout_bundle_value".
                                modalDialog = showModalFromActivity(
                                    icon = ModalIcon.WAIT,
                                    title = getString(StringRes.sessionTimeoutTitle),
                                    message = getString(StringRes.sessionTimeoutMessage),
                                    positiveButtonText = getString(StringRes.sessionTimeoutButton),
                                    positiveButtonCallback = {
                                        logout(intent?.getStringExtra(ACTION_LOGOUT_BUNDLE_KEY))
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when nothing is stored or the stored value is not a String.
     */
    val accessToken: String
        get() = localStorage.read(String::class, "access_token", "") as? String ?: ""

    fun setProgressMessage(
        @androidx.annotation.StringRes messageId: Int = StringRes.progressDefaultMessage,
        @androidx.annotation.StringRes detailId: Int? = null,
        fontStyle: Int = FontResources.progressMessageStyle,
        detailFontStyle: Int = 0
    ) {
        // Needs binding, which is only assigned in onCreate. A null detailId clears any earlier
        // detail text.
        binding.progressView.message = getString(messageId)
        binding.progressView.messageDetail = detailId?.let { getString(it) }
        binding.progressView.messageFontStyle = fontStyle
        binding.progressView.messageDetailFontStyle = detailFontStyle
    }

    open fun onActivityFinishing() = Unit

    protected open suspend fun loadData() = Unit

    protected open fun usesComposeRoot(): Boolean = false

    @CallSuper
    protected open fun onSessionReady() {}

    /**
     * Called from every onResume with an empty Bundle, so a screen resumed after the account
     * identifier was cleared is sent to login.
     */
    protected open fun onSessionRestored(data: Bundle) {
        if (!hasAccountIdentifier()) {
            moveToLogin(data)
        }
    }
    protected open fun moveToLogin(data: Bundle) {
        GDLogger.debug("move to login")
        // The data is merged into the bundle held by the login route instance, and if that bundle
        // is null the data is dropped.
        GDSdkLoginRoute.instance.bundle?.putAll(data)
        val postcard = ArouterNavigator.build(GDSdkLoginRoute.instance)
        ArouterNavigator.resolveNavigation(null, postcard)
    }

    fun logout(source: String? = ACTION_LOGOUT_BUNDLE_VALUE) {
        val autoLogoutEnabled: Boolean = AutoLogoutState.isEnabled
        if (autoLogoutEnabled) {
            // An empty or null source is replaced by the default, so logout("") records
            // "action_logout_bundle_value".
            GDSdkLoginRoute.instance.bundle?.putString(
                ACTION_LOGIN_SOURCE_KEY,
                if (!source.isNullOrEmpty()) source else ACTION_LOGOUT_BUNDLE_VALUE
            )
        }
        // With auto logout enabled the user lands on login and this screen stays. Otherwise the
        // exit route is used and the whole task is finished.
        val nextRoute: BaseRoute = if (autoLogoutEnabled) GDSdkLoginRoute.instance else GDSdkExitRoute.instance
        // The conversation is destroyed before navigating away
        ArouterNavigator.navigateWithPreAction(nextRoute, {
            ConversationSDKProvider.onDestroyConversation()
        })
        if (!autoLogoutEnabled) {
            finishAndRemoveTask()
        }
    }

    fun showProgressBar() {
        AndroidUtils.hideKeyboard(this, null)
        binding.progressView.setVisibility(View.VISIBLE)
    }

    fun hideProgressBar(animate: Boolean? = null) {
        // A null or false argument hides the view at once. With true it fades out over 200 ms,
        // becomes GONE, and gets its alpha reset to 1 so the next showProgressBar is opaque.
        if (animate == true) {
            binding.progressView.animate()
                .alpha(0f)
                .setDuration(200L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.progressView.setVisibility(View.GONE)
                        binding.progressView.alpha = 1f
                    }
                })
        } else {
            binding.progressView.setVisibility(View.GONE)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            GDLogger.debug("timeout window action down (dispatchKeyEvent)invoke")
            // Refresh the last activity time
            if (AutoLogoutState.isTimedOut) {
                autoLogoutManager.lastActivity = Date()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // This is the same down-action check as for key events, and the timer is refreshed under
        // the same isTimedOut condition.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            GDLogger.debug("timeout window action down (dispatchTouchEvent)invoke")
            // Refresh the last activity time
            if (AutoLogoutState.isTimedOut) {
                autoLogoutManager.lastActivity = Date()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun hasAccountIdentifier(): Boolean {
        // A value made only of whitespace counts as having no identifier.
        val accountIdentifier = localStorage.read(String::class, "account_identifier", "") as? String ?: ""
        return accountIdentifier.isNotBlank()
    }

    // Nav graph, start destination and arguments applied once the nav host is set up; -1 means none
    protected var pendingNavGraphId: Int = -1
    protected var pendingStartDestId: Int = -1
    var navArgs: Bundle? = Bundle()

    protected fun setupNavHost() {
        // The cast throws if the container does not hold a NavHostFragment. With pendingNavGraphId
        // at -1 no graph is set here and the host keeps whatever it already has.
        val navHost = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
        navController = navHost.navController
        if (pendingNavGraphId != -1) {
            val graph = navController.navInflater.inflate(pendingNavGraphId)
            if (pendingStartDestId != -1) {
                // A start destination override only takes effect together with a pending graph.
                // navArgs becomes the start destination's arguments.
                graph.setStartDestination(pendingStartDestId)
            }
            navController.setGraph(graph, navArgs)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transition animations are turned off here and again in onPause and finish.
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
        // The receiver is registered before super.onCreate, so broadcasts sent while the screen is
        // being created are still caught.
        broadcastManager.registerReceiver(logoutReceiver, IntentFilter(ACTION_LOGOUT))
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = DataBindingUtil.setContentView(this, ComposeResourceIds.commonui_activity_gdbase)
        binding.setTheme(themeModel)

        if (!usesComposeRoot()) {
            // loadData is suspending, so setupNavHost runs only after it finishes. Compose-root
            // screens skip the session, data and navigation steps entirely.
            lifecycleScope.launch {
                onSessionReady()
                loadData()
                setupNavHost()
            }
        } else {
            binding.fragmentContainer.setVisibility(View.GONE)
            binding.composeView.setVisibility(View.VISIBLE)
        }
        val colorInt = themeModel.systemBarColor?.let {
            when (val color: Any = it) {
                is Int -> {
                    color
                }
                else -> {
                    val colorSign = "#"
                    var colorString = it
                    // Move the trailing alpha of "#RRGGBBAA" to the front
                    if (9 == colorString.length && colorString.startsWith(colorSign)) {
                        val rgb = colorString.removePrefix(colorSign).slice(0..5)
                        val alpha = colorString.removePrefix(colorSign).slice(6..7)
                        colorString = StringBuilder().append(colorSign).append(alpha).append(rgb).toString()
                    }
                    Color.parseColor(colorString)
                }
            }
        }
        // When no system bar color is set, -1 is passed on.
        AndroidUtils.setSystemBarsColor(this, this, colorInt ?: -1)
    }

    override fun onDestroy() {
        broadcastManager.unregisterReceiver(logoutReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onSessionRestored(Bundle())
    }

    override fun onPause() {
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
        // The onActivityFinishing hook runs only when the screen is really closing and not just
        // paused, and it runs before super.onPause.
        if (isFinishing) {
            onActivityFinishing()
        }
        super.onPause()
    }

    override fun finish() {
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
        super.finish()
    }
}
