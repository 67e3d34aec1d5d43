/*
 * Runs the launch screen: it sets up view-model, theme and feature-flag observers, forces the
 * light theme, and checks the app version on every resume before moving on to MainActivity. The
 * version response is routed to handleUpdateRequired, which either opens MainActivity or shows an
 * update dialog whose store button tries a store URI and then a web URL. Between onStart and
 * onStop it is registered on EventBus, so failed API calls can raise a no-network dialog. A
 * companion helper shows a maintenance dialog, tagged by its message so the same text is never
 * stacked twice.
 */
package com.aldania.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import theme.ThemeManager
import com.appsflyer.AppsFlyerLib
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.prelogin.event.CricketPromoCheckEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.appversion.data.AppVersionRequest
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse
import com.aldania.networkcorelib.connections.appversion.data.DeviceOSVersion
import com.aldania.networkcorelib.connections.appversion.data.Version
import com.aldania.networkcorelib.eventbus.MessageEvent
import com.aldania.theme.ui.lib.ThemesApplicationProvider
import f5.ChangeListenerWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import qf.BaseIdvActivity
import qh.CampaignStateHandler
import qh.LoginStateHandler
import qh.RuleDisplayState
import qh.ThemeChangeHandler
import qh.ThemeDefaultHandler
import sm.AmmFeatureFlags
import xm.AppSession
import yk.CheckAppVersionAction
import yk.PreLoginViewModel

class SplashActivity : BaseIdvActivity() {

    lateinit var preLoginViewModel: PreLoginViewModel
    private var updateDialog: BaseDialogHandle? = null
    private val dialogTag = "PreLoginFragment"
    /**
     * Sent to MainActivity as the "is_Show_Campaign" extra when openMainActivity runs.
     */
    var showCampaign = false

    private var maintenanceDialog: BaseDialogHandle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // Observers are removed before they are added, so a recreated activity does not end up
        // with two observers attached to AmmFeatureFlags for this owner.
        preLoginViewModel = PreLoginViewModel(0)
        val flags = AmmFeatureFlags
        if (flags.hasObservers()) {
            flags.removeObservers(this)
        }

        flags.observe(this, { flagState ->

            "We're observing network connection in ${this@SplashActivity.javaClass.simpleName}"
        })

        // The handlers receive this activity so they can call back into its public methods and
        // fields.
        preLoginViewModel.loginState
            .observe(this, LoginStateHandler(this))

        preLoginViewModel.campaignState
            .observe(this, CampaignStateHandler(this))

        ThemeManager.themeUpdates
            .observe(this, ThemeChangeHandler(this))

        // The session theme is forced to the light theme before the theme list is checked, so the
        // lookup in the else branch resolves that name.
        AppSession.themeName = "go2bank_light"

        AppSession.getInstance().applyTheme("go2bank_light")

        val isEmpty = ThemeManager.themeList.value
            ?.isEmpty() == true

        // An empty list means the themes have not been loaded yet, so they are loaded and
        // ThemeDefaultHandler picks the default. Otherwise, the already loaded theme matching the
        // session name is selected, and a missing name yields null.
        if (isEmpty) {
            val application = ThemesApplicationProvider()
                .loadThemes(this)

            application
                .observe(this, ThemeDefaultHandler)
        } else {
            val currentTheme = AppSession.getInstance()
                .currentThemeName()
            (ThemeManager.selectedTheme
                .setValue(ThemeManager.themesByName[currentTheme]))
        }

        val isLogin = AppSession.getInstance()
            .isLoggedIn()

        // The deep-link subscription is registered only for a logged-in session, with a
        // CricketPromoCheckEvent handed to the listener wrapper.
        if (isLogin) {
            val event = CricketPromoCheckEvent()
            val currentTimeMillis = System.currentTimeMillis()
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink(ChangeListenerWrapper(2, currentTimeMillis, event), 3L)
        }

        // The layout is set last, after all observers and the theme are in place.
        setContentView(R.layout.fragment_splash_screen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the registrations in onCreate. Flag observers are removed only when some
        // exist, and they may already be gone after onStop.
        ThemeManager.themeUpdates
            .removeObservers(this)

        AmmFeatureFlags
            .let { instance ->

                instance.hasObservers()
                    .takeIf { it }
                    ?.let { instance.removeObservers(this) }
            }
    }

    fun showUpdateDialog(
        title: String,
        subtitle: String,
        doPositiveText: String,
        doNegativeText: String
    ) {
        // Any dialog still showing is dismissed first, so repeated version responses leave only
        // one update dialog on screen.
        updateDialog?.dismiss()

        val dialogCallback = object : BaseDialogHandle.Callback {
            override fun onShow() {}
            // Closing the dialog without updating still lets the user continue into MainActivity.
            override fun onClose() {
                updateDialog?.dismiss()
                openMainActivity()
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }

            override fun onCancel() { }
            override fun onConfirm(dialog: BaseDialogHandle, string: String) {
                var isOpenActivitySucceed = false
                val appStoreUrl = getString(R.string.app_store_url)
                val appStoreUri = Uri.parse("$appStoreUrl$packageName")
                val intent = Intent(Intent.ACTION_VIEW, appStoreUri)
                // CLEAR_TASK together with NEW_TASK clears the existing task when the store opens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    startActivity(intent)
                    isOpenActivitySucceed = true
                } catch (e: ActivityNotFoundException) {
                    // The store URI could not be handled, so the same intent is retargeted at the
                    // web URL and checked for a handler before it is launched. If nothing can open
                    // it, a toast is shown and the dialog stays open.
                    val appStoreUrlWeb = getString(R.string.app_store_url_web)
                    intent.data = Uri.parse("$appStoreUrlWeb$packageName")
                    if (intent.resolveActivity(packageManager) == null) {
                        Toast.makeText(
                            this@SplashActivity,
                            R.string.generic_error_user_need_browser,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        isOpenActivitySucceed = true
                        startActivity(intent)
                    }
                }
                // The dialog is dismissed only after a launch, so the user can retry when no app
                // could open the link.
                if (isOpenActivitySucceed) {
                    updateDialog?.dismiss()
                }
            }
        }
        updateDialog = BaseDialogHandle(
            1,
            11,
            title,
            subtitle,
            doPositiveText,
            doNegativeText,
            null,
            dialogCallback,
            true
        )
        updateDialog?.show(supportFragmentManager, dialogTag)
    }

    fun handleUpdateRequired(result: AppVersionResponse) {
        // A value of 1 passes empty negative text, which gives the required-update dialog no
        // "later" option. A value of 2 offers "later". Any other value does nothing, so the splash
        // screen stays up.
        when (result.isupdaterequired) {
            0 -> {
                openMainActivity()
            }

            1 -> {
                val title = getString(R.string.app_update_needed)
                val subtitle = getString(R.string.your_app_is_out_to_date)
                val doPositiveText = getString(R.string.open_google_play_store)
                showUpdateDialog(title, subtitle, doPositiveText, "")
            }

            2 -> {
                val title = getString(R.string.new_version_available)
                val subtitle = getString(R.string.new_version_available_for_your_device)
                val doPositiveText = getString(R.string.update)
                val doNegativeText = getString(R.string.later)
                showUpdateDialog(title, subtitle, doPositiveText, doNegativeText)
            }
        }
    }

    fun openMainActivity() {
        val intentMain = Intent(this@SplashActivity, MainActivity::class.java)
        intentMain.putExtra("is_Show_Campaign", showCampaign) // Pass campaign to mainActivity
        startActivity(intentMain)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        // Finishing removes the splash screen from the back stack, so pressing back from
        // MainActivity does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This is the device's Android release string. It is split by the view model's
        // parseVersion, and the app-side version is a fixed string parsed the same way.
        val currentVersion = Build.VERSION.RELEASE
        val currentVersions = preLoginViewModel.parseVersion(currentVersion)
        val requiredVersions = preLoginViewModel.parseVersion("1.72.0")

        val appVersion = AppVersionRequest().apply {
            currentVersions?.let { versions ->
                deviceOSVersion = DeviceOSVersion().apply {
                    // Only the first three segments are used, as major, minor and patch. A
                    // non-numeric segment becomes null, and a null parse result leaves the whole
                    // version object unset.
                    versions.forEachIndexed { index, s ->
                        when (index) {
                            0 -> major = s.toIntOrNull()
                            1 -> minor = s.toIntOrNull()
                            2 -> patch = s.toIntOrNull()
                        }
                    }
                }
            }

            requiredVersions?.let { versions ->
                version = Version().apply {
                    versions.forEachIndexed { index, s ->
                        when (index) {
                            0 -> major = s.toIntOrNull()
                            1 -> minor = s.toIntOrNull()
                            2 -> patch = s.toIntOrNull()
                        }
                    }
                }
            }
        }

        // A new check runs on every resume, including a return from the store, so an update made
        // there is re-evaluated.
        preLoginViewModel.actionExecutor
            .execute(
                CheckAppVersionAction(preLoginViewModel, appVersion, null)
            )
    }

    override fun onStart() {
        super.onStart()
        // Registration is required for @Subscribe methods to receive events. It is paired with
        // unregister in onStop, so events arrive only while the activity is started.
        EventBus.getDefault()
            .register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault()
            .unregister(this)
        // Feature-flag observers are also removed here, so the AmmFeatureFlags observer added in
        // onCreate stops observing once the activity stops.
        AmmFeatureFlags
            .removeObservers(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        val message = event.message

        // The match is case-sensitive and looks for "API Call" anywhere in the message. All other
        // events are ignored.
        val isOnError = message.contains("API Call", false)
        if (isOnError) {
            // The result is true when the network is available. Otherwise it takes the dialog's
            // suppressed flag, so the dialog appears only when the network is down and not
            // suppressed.
            val flagState = AmmFeatureFlags
                .isNetworkAvailable()
                .takeIf { it }
                ?: AmmFeatureFlags
                    .networkDialogState
                    .isSuppressed

            if (flagState) return

            val title = getString(R.string.no_network_connection_dialog_title)
            val body = getString(R.string.no_network_connection_dialog_body)
            val okButtonLabel = getString(R.string.OK)

            val purchaseNCardCallback = object : BaseDialogHandle.Callback {
                override fun onShow() { }
                override fun onClose() { }
                override fun onCancel() { }
                // Confirming moves on to MainActivity despite the failed call.
                override fun onConfirm(dialog: BaseDialogHandle, string: String) {
                    openMainActivity()
                }
            }

            BaseDialogHandle(
                1,
                12,
                title,
                body,
                okButtonLabel,
                null,
                null,
                purchaseNCardCallback,
                false
            )
                .show(supportFragmentManager, "No Network")
        }
    }

    companion object {

        fun showMaintenanceDialog(
            activity: SplashActivity,
            responseObject: AppVersionResponse,
            isModelGreenDot: Boolean
        ) {
            // A null or blank server message falls back to a local string, which is chosen by
            // isModelGreenDot. That same flag is also passed as the dialog's final constructor
            // argument.
            val maintenanceMessage = responseObject.maintenancemsg
                ?.takeIf { it.isNotBlank() }
                ?: if (isModelGreenDot) {
                    activity.getString(R.string.dialog_system_maintenance)
                } else {
                    activity.getString(R.string.dialog_system_maintenance_allow_login)
                }

            val fragmentManager = activity.supportFragmentManager

            // The message text doubles as the fragment tag, so a dialog with the same text is not
            // shown again while it exists. A different message can still open a second dialog.
            fragmentManager.findFragmentByTag(maintenanceMessage).let { maintenanceFragment ->
                if (maintenanceFragment == null) {
                    BaseDialogHandle(
                        1,
                        11,
                        null,
                        maintenanceMessage,
                        activity.getString(R.string.OK),
                        null,
                        null,
                        RuleDisplayState(activity, responseObject, isModelGreenDot),
                        isModelGreenDot
                    ).also {
                        // The handle is stored on the activity so that it remains reachable after
                        // this static helper returns.
                        activity.maintenanceDialog = it
                        it.show(fragmentManager, maintenanceMessage)
                    }
                }
            }
        }
    }
}
