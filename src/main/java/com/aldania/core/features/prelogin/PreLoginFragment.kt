/*
 * Runs the screen a logged-out user first sees and decides where that user goes next. onCreate
 * handles the app's attribution conversion result: it either registers a listener or replays a
 * result that has already arrived, and the listener may open the promo screen. onCreate then calls
 * restoreSessionAfterCrash, which either rebuilds the session from preferences and jumps to the
 * pager or forwards to login. onCreateView binds the layout, shows or hides the buttons by feature
 * flags and registers for the results that PreLoginPromoFragment sends when its view is destroyed.
 * The shared state is AppSession, NetworkStatic.session, AccountDataHolder and the application
 * preferences.
 */
package com.aldania.core.features.prelogin

import xf.AccountDataHolder
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.PreLoginEventObserver
import base.PreLoginResultListener
import com.appsflyer.AppsFlyerLib
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.GDApplication
import com.aldania.core.MainActivity
import com.aldania.core.features.auth.event.RegistrationReportingEvent
import com.aldania.core.features.prelogin.event.CricketPromoCheckEvent
import com.aldania.core.features.prelogin.event.PreLoginEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.NetworkStatic
import databinding.FragmentPreLoginBinding
import deeplink.PromoDeepLinkListener
import featurecontrol.FeatureControlManager
import featureflags.FeatureFlags
import java.util.UUID
import kotlinx.coroutines.launch
import prefs.PreferenceUtils
import xm.AppSession
import strings.StringResolver
import theme.ThemeManager

class PreLoginFragment : BaseFragment() {

    /**
     * Replaced with a new instance each time onCreateView runs, so it lives only as long as one
     * view.
     */
    var registrationReportingEvent: RegistrationReportingEvent? = null
    /**
     * Holds the "PreLoginActivateYourCard" value from the most recent feature-flag emission, and
     * is false until the first emission.
     */
    var activateYourCardShown = false
    val preLoginEvent = PreLoginEvent()
    lateinit var binding: FragmentPreLoginBinding
    /**
     * The campaign check fills this event: every callback sets the results detail, but text and
     * flag are set and the event reported only on the success path.
     */
    val cricketPromoCheckEvent = CricketPromoCheckEvent()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gdApplication = GDApplication.getInstance()
        if (gdApplication != null) {
            // Opens the promo screen only when no user is logged in and the host is a MainActivity
            // whose isShowCampaign is true; any other activity leaves isShowCampaign false.
            val attributionListener = object : GDApplication.AttributionListener {
                override fun onConversionDataSuccess(isSuccess: Boolean) {
                    synchronized(AppSession) {}
                    val isLoggedIn = AppSession.instance.isLoggedIn

                    var isShowCampaign = false
                    val activity = activity
                    if (activity is MainActivity) {
                        isShowCampaign = activity.isShowCampaign
                    }

                    val content =
                        "isLoggedIn:$isLoggedIn, localConfigCricket:true, isShowCampaign:$isShowCampaign"
                    // Example: logged out with the campaign on gives "isLoggedIn:false,
                    // localConfigCricket:true, isShowCampaign:true".
                    cricketPromoCheckEvent.set(Report.EventKey.ResultsDetailKey(), content)

                    if (!isLoggedIn
                        && isShowCampaign
                    ) {
                        // If the promo was already shown, navigation happens with no report and no
                        // deep-link wait.
                        if (AccountDataHolder.getInstance().isPromoShown) {
                            // Posting to the main looper makes the navigation run on the main
                            // thread, whatever thread delivers the callback.
                            Handler(Looper.getMainLooper()).post {
                                lifecycleScope.launch {
                                    findNavController().navigate(R.id.pre_login_promo_fragment, null, null)
                                }
                            }
                            return
                        }

                        if (isSuccess) {
                            val successMessage = getString(R.string.promo_conversion_success)
                            cricketPromoCheckEvent.setText(successMessage)
                            cricketPromoCheckEvent.setFlag(true)
                            cricketPromoCheckEvent.report(null)

                            Handler(Looper.getMainLooper()).post {
                                lifecycleScope.launch {
                                    findNavController().navigate(R.id.pre_login_promo_fragment, null, null)
                                }
                            }
                            return
                        }

                        // When the conversion was not a success, this subscribes for a deep link
                        // with a 3-second timeout and hands the start time and this fragment to
                        // PromoDeepLinkListener.
                        val timeStart = System.currentTimeMillis()
                        val timeOutInSeconds = 3
                        val deepLinkListener =
                            PromoDeepLinkListener(timeOutInSeconds, timeStart, this@PreLoginFragment)
                        AppsFlyerLib.getInstance().subscribeForDeepLink(
                            deepLinkListener,
                            timeOutInSeconds.toLong()
                        )
                    }
                }
            }
            // -1: no conversion data yet, 0: received without success, 1: received with success
            when (gdApplication.conversionDataState) {
                -1 -> gdApplication.attributionListener = attributionListener
                // Data has already arrived, so the result is replayed through the listener
                // built above for this fragment.
                0 -> attributionListener.onConversionDataSuccess(false)
                1 -> attributionListener.onConversionDataSuccess(true)
            }
        }

        // Runs after the attribution handling, so a crash restore or a forward to login can
        // navigate away in the same onCreate.
        restoreSessionAfterCrash()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreLoginBinding.inflate(inflater, container, false)
        binding.themeProvider = ThemeManager.getInstance().themeProvider
        binding.lifecycleOwner = this
        registrationReportingEvent = RegistrationReportingEvent()
        val ctx = requireContext()
        // Every flag emission re-evaluates both buttons, and a disabled flag sets GONE so the
        // button takes no space.
        FeatureControlManager(ctx, null).featureFlagsLiveData.observe(viewLifecycleOwner) { featureControl: FeatureFlags ->
            activateYourCardShown = featureControl.isEnabled("PreLoginActivateYourCard")
            binding.activateYourCard.visibility = if (activateYourCardShown) View.VISIBLE else View.GONE
            binding.openAnAccount.visibility = if (featureControl.isEnabled("PreLoginOpenAnAccount")) View.VISIBLE else View.GONE
        }
        // The title stays null when there is no context; otherwise the app name fills the
        // placeholder keyed "1".
        binding.title.text = context?.let {
            val appName = context?.getString(R.string.file_name_prefix)
            StringResolver.resolve(it, R.string.pre_login_title, mapOf("1" to appName))
        }

        // PreLoginPromoFragment sets these two keys in its onDestroyView. Codes 0 and 1 tell the
        // shared listener class which result arrived, and tying the listeners to the view
        // lifecycle removes them with the view.
        parentFragmentManager.setFragmentResultListener(
            "intent_key_go_login",
            viewLifecycleOwner,
            PreLoginResultListener(this, 0)
        )
        parentFragmentManager.setFragmentResultListener(
            "from_prelogin_promo",
            viewLifecycleOwner,
            PreLoginResultListener(this, 1)
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, including returns from other screens.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.PreLogin))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel().events.observe(viewLifecycleOwner, Observer(PreLoginEventObserver(this)))
    }

    override val isLoggedIn: Boolean
        get() = false

    /**
     * Takes one of two paths: a crash-restart restore that navigates to the pager and returns, or
     * a check of the login source that may open login before setupNavigation.
     */
    fun restoreSessionAfterCrash() {
        synchronized(AppSession) {}
        val appSession = AppSession.instance
        val isCrashRestart = appSession.applicationPrefs.getPreference<Boolean>("key_is_crash_restart")
        // An absent flag reads as false, because the Boolean branch of getPreference falls back to
        // false.
        if ((isCrashRestart ?: false) && BaseFragment.canRestoreSession()) {
            AppSession.ensureInitialized()
            // The restore runs only while the stored count is 0 or 1. For example, a count of 1 is
            // saved as 2, so the next crash restart skips the restore and falls through to the
            // login check.
            if (appSession.crashRestartCount < 2) {
                AppSession.ensureInitialized()
                AppSession.ensureInitialized()
                val crashRestartCount = appSession.crashRestartCount + 1
                PreferenceUtils.put(appSession.applicationPrefs, "key_crash_restart_count", crashRestartCount)
                val networkStatic = NetworkStatic
                // The network session is marked logged in with a fresh client session id and the
                // stored tokens, and a missing token becomes an empty string.
                networkStatic.session.isLoggedIn = true
                val session = networkStatic.session
                session.clientSessionId = UUID.randomUUID().toString()
                AppSession.ensureInitialized()
                session.accessToken =
                    appSession.applicationPrefs.getPreference<String>("key_access_token") ?: ""
                AppSession.ensureInitialized()
                session.refreshToken =
                    appSession.applicationPrefs.getPreference<String>("key_refresh_token") ?: ""
                val accountDataHolder = AccountDataHolder.getInstance()
                AppSession.ensureInitialized()
                accountDataHolder.cellPhone =
                    appSession.applicationPrefs.getPreference<String>("key_cell_phone") ?: ""
                AppSession.ensureInitialized()
                accountDataHolder.userEmail =
                    appSession.applicationPrefs.getPreference<String>("key_user_email") ?: ""
                AppSession.ensureInitialized()
                accountDataHolder.productCode =
                    appSession.applicationPrefs.getPreference<String>("key_product_code") ?: ""
                // clear the stored session data
                AppSession.ensureInitialized()
                // These keys are wiped only after their values are copied into NetworkStatic and
                // AccountDataHolder, so from here on the restored session exists only in memory.
                PreferenceUtils.put(appSession.applicationPrefs, "key_access_token", "")
                PreferenceUtils.put(appSession.applicationPrefs, "key_refresh_token", "")
                PreferenceUtils.put(appSession.applicationPrefs, "key_cell_phone", "")
                PreferenceUtils.put(appSession.applicationPrefs, "key_user_email", "")
                PreferenceUtils.put(appSession.applicationPrefs, "key_product_code", "")
                AppSession.ensureInitialized()
                // Clearing the flag keeps the next launch from restoring again unless the flag is
                // set once more.
                PreferenceUtils.put(appSession.applicationPrefs, "key_is_crash_restart", false)
                // Goes to the pager with no animation and forwards this fragment's arguments; the
                // return skips the login check and setupNavigation.
                val options = NavOptions.Builder().setEnterAnim(0).setExitAnim(0).build()
                findNavController().navigate(
                    R.id.navpager_fragment,
                    arguments,
                    options
                )
                return
            }
        }

        var loginSource: String? = null
        val argument = arguments
        if (argument != null) {
            loginSource = argument.getString("intent_extra_login_source")
        }

        // Opens login without animation for a time-out or logout-button source, or whenever
        // canRestoreSession() is true, even though the crash flag was false.
        if ((!loginSource.isNullOrBlank()
                    && ("intent_extra_login_source_time_out" == loginSource
                    || "intent_extra_login_source_logout_button" == loginSource))
            || BaseFragment.canRestoreSession()
        ) {
            val options = NavOptions.Builder().setEnterAnim(0).setExitAnim(0).build()
            findNavController().navigate(
                R.id.login_fragment,
                arguments,
                options
            )
        }

        // Reached on every path except a successful crash restore.
        setupNavigation()
    }
}

// Reads a stored preference value of the requested type, null when the key is absent.
private inline fun <reified T> SharedPreferences.getPreference(key: String): T? =
    when (T::class) {
        // Only String yields null for a missing key; Int, Float and Long give -1, and Boolean
        // gives false.
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, -1) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0f) as T?
        Long::class -> getLong(key, -1L) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
