/*
 * Hosts the SDK's navigation and routes each incoming intent, both at creation and on re-delivery,
 * to login, the dashboard, an exit with logout, or a stored deep-link destination. A deep-link
 * string is read from extras or the intent data, matched against known values, and kept in the
 * injected DeepLinkRoute, which later navigation reads. The base class's session callbacks set up
 * the pending nav graph and start destination, or send the user to login after a restore. Logout
 * runs in a coroutine on the use case's dispatcher and is not tied to this activity's lifecycle.
 */
package com.renmenia.greendotmobilesdk.features.entry.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.greendotmobilesdk.service.SessionTimeOutService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Registered with ARouter under this path, so it can be started by path string rather than by
 * class reference.
 */
@Route(path = "/gdsdk/GDSdkActivity")
class GDSdkActivity : GDBaseActivity() {

    /**
     * Koin resolves these dependencies lazily, on first access rather than at construction.
     */
    private val recaptchaService: RecaptchaManager by inject()
    internal val sessionTimeOutService: SessionTimeOutService by inject()
    private val deepLinkViewModel: DeepLinkRoute by inject()
    private val signInUseCase: LogoutUseCase by inject()

    // Destinations on which a restored session does not send the user back to login
    private val destinationIds = listOf(
        ViewIds.skipLoginDestination,
        ViewIds.skipLoginOtherDestination,
        ViewIds.entryDestination,
    )

    /**
     * Handles incoming intents for the activity and logs out on certain actions
     * @param intent The incoming intent
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return

        // Intents replayed from the recent tasks list are ignored
        val isLaunchedFromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0

        if (isLaunchedFromHistory) {
            when (intent.action) {
                "action_move_login" -> {
                    // The deep link is stored before navArgs are reset by moveToLogin, so the
                    // login flow can read the pending destination afterwards.
                    selectDestination(
                        getDeepLinkValue(intent),
                        intent.data?.toString()
                    )
                    moveToLogin(intent.extras ?: bundleOf())
                }

                "start_dashboard" -> {
                    showProgressBar()
                    selectDestination(
                        getDeepLinkValue(intent),
                        intent.data?.toString()
                    )
                    // Navigation waits until the lifecycle reaches RESUMED, so when this runs from
                    // onCreate the navigate call is deferred until the screen is active; the
                    // intent extras become the dashboard's arguments.
                    lifecycleScope.launchWhenResumed {
                        navController.navigate(ViewIds.dashboardDestination, intent.extras)
                    }
                }

                "exit_sdk" -> {
                    showProgressBar()
                    // Starts logout in the background and then finishes at once; the coroutine is
                    // not cancelled when the activity is destroyed.
                    invokeLogoutWithCache(
                        callInvoke = false,
                        isLogoutFromSessionTimeout = true
                    )
                    // Finishes the activity and also removes its task from the recent tasks list.
                    finishAndRemoveTask()
                }

                else -> {
                    selectDestination(
                        getDeepLinkValue(intent),
                        intent.data?.toString()
                    )

                    // With an account identifier, any stored deep link is left for the dashboard
                    // flow; without one, navigation happens only if some destination was stored,
                    // possibly by an earlier intent, since unmatched values never clear it.
                    if (hasAccountIdentifier()) {
                        lifecycleScope.launchWhenResumed {
                            navController.navigate(ViewIds.dashboardDestination)
                        }
                    } else {
                        deepLinkViewModel.destination?.let { destination ->
                            navController.navigate(ViewIds.entryDestination, destination.route?.bundle)
                        }
                    }
                }
            }
        }
    }

    /**
     * Displays the logout confirmation dialog
     */
    fun showLogoutDialog() {
        analytics.reportPageView("Logout")
        // When the auth behavior is BEHAVIOR_LOGOUT, the title and positive button both use
        // logOutLabel and a message is shown; otherwise the dialog has only a title.
        val isLoginCtc = CommonApiConfig.authResponse == AuthBehavior.BEHAVIOR_LOGOUT
        showModalFromActivity(
            icon = ModalIcon.LOGOUT,
            title = getString(if (isLoginCtc) StringRes.logOutLabel else StringRes.logoutDialogTitle),
            message = if (isLoginCtc) getString(StringRes.logoutDialogMessage) else null,
            positiveButtonText = if (isLoginCtc) getString(StringRes.logOutLabel) else getString(StringRes.logoutConfirmLabel),
            positiveButtonCallback = {
                logout()
            },
            negativeButtonText = getString(StringRes.cancelLabel),
            negativeButtonCallback = {
                analytics.trackEvent("Logout_Action", "cancel")
            },
        )
    }

    override fun onSessionReady() {
        // These pending values and navArgs are held for the base class to build the nav host with;
        // no navigation happens here.
        pendingNavGraphId = AppResources.sdkNavGraph
        pendingStartDestId = ViewIds.entryDestination
        navArgs = intent.extras
    }

    override fun onSessionRestored(data: Bundle) {
        // Example: restored on the dashboard with no account identifier, the user goes to login;
        // restored on entryDestination, nothing changes.
        val dest = navController.currentDestination?.id
        if (dest !in destinationIds && !hasAccountIdentifier()) {
            moveToLogin(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so light mode is in place when the theme is applied and the
        // activity is not recreated for a mode change.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onDestroy() {
        hideProgressBar()
        super.onDestroy()
        // The reCAPTCHA client is closed after the base class finishes its own teardown.
        recaptchaService.close()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    override fun moveToLogin(data: Bundle) {
        // navArgs is assigned first so setupNavHost builds the host with these arguments.
        navArgs = data
        setupNavHost()
        hideProgressBar()
    }

    private fun getDeepLinkValue(intent: Intent): String? {
        // Sources are tried in order: push extra, then nested bundle key, then the data URI path.
        // Example: an intent with neither extra and data path "/manage/movemoney" yields that
        // path, which maps to MOVE_MONEY.
        return intent.getStringExtra("intent_extra_pns_deep_link_value")
            ?: intent.getBundleExtra("KEY_INTENT_EXTRAS")?.getString("deep_link")
            ?: intent.data?.path
    }

    private fun selectDestination(deepLinkValue: String?, deepLinkRawValue: String?) {
        // A null value returns early and leaves any previously stored destination untouched.
        deepLinkValue ?: return
        val destination = when {
            // This check is a substring match, so any path containing the reset-password segment
            // matches; every other value below must match exactly, including case.
            deepLinkValue.contains("/account/auth/reset-password") -> {
                DeepLinkDestination.LOGIN_RECOVERY.also {
                    // The full raw data string, not just the path, goes into the route's bundle,
                    // and only if the route and its bundle exist.
                    it.route?.bundle?.putString("intent_key_login_recovery_url_key", deepLinkRawValue)
                }
            }

            else -> {
                // Each push-style key and its web-style path lead to the same destination; for
                // example, "ecash" and "/manage/ecash" both give DEPOSIT_CASH.
                when (deepLinkValue) {
                    "activate_track_card", "/manage/dashboard", "home" -> DeepLinkDestination.HOME
                    "move_money", "/manage/movemoney" -> DeepLinkDestination.MOVE_MONEY
                    "transactions_dda", "/manage/dashboard/transaction" -> DeepLinkDestination.DDA_HUB
                    "ach_pull", "/manage/bank-transfer/dashboard" -> DeepLinkDestination.BANK_TRANSFER
                    "/manage/card-management/select-card", "manage_card" -> DeepLinkDestination.MANAGE_CARD
                    "locator", "/manage/dashboard/atmlocations" -> DeepLinkDestination.ATM_LOCATIONS
                    "/manage/billpay", "billpay" -> DeepLinkDestination.PAY_BILLS
                    "scc", "/manage/scc/transaction" -> DeepLinkDestination.SCC
                    "/manage/dashboard/scc/transaction" -> DeepLinkDestination.SCC_HUB
                    "settings", "/manage/settings" -> DeepLinkDestination.MENU
                    "/manage/cbl/hub", "cbl" -> DeepLinkDestination.CBL_HUB
                    "support", "faq", "/manage/help/index" -> DeepLinkDestination.HELP
                    "/manage/egift", "rewards" -> DeepLinkDestination.REWARDS
                    "/manage/manage-external", "manage_external_accounts" -> DeepLinkDestination.LINKED_ACCOUNTS
                    "card_swap", "/manage/cardswap" -> DeepLinkDestination.CARD_SWAP
                    "/manage/experiancreditcareadvantage", "Experian_Financial_Health" -> {
                        DeepLinkDestination.FINANCIAL_HEALTH
                    }

                    "tax_info", "/manage/tax-info" -> DeepLinkDestination.TAX_INFO
                    "statement", "/manage/document-center", "legal" -> DeepLinkDestination.DOCUMENT_CENTER
                    "/manage/vault", "vault" -> DeepLinkDestination.VAULT
                    "cash_a_check", "/manage/cashacheck" -> DeepLinkDestination.INGO
                    "overdraft", "/manage/od/over-draft" -> DeepLinkDestination.OVERDRAFT
                    "/manage/ecash", "ecash" -> DeepLinkDestination.DEPOSIT_CASH
                    "/manage/rewards/refer-a-friend", "refer_a_friend" -> {
                        DeepLinkDestination.REFER_A_FRIEND
                    }

                    "notification_inbox", "/manage/settings/notifications/inbox" -> DeepLinkDestination.INBOX
                    "security_settings", "/manage/settings/security" -> DeepLinkDestination.SECURITY_SETTINGS
                    "/manage/settings/personal/info", "personal_info" -> {
                        DeepLinkDestination.PERSONAL_INFO
                    }

                    "cbl_autopay", "/manage/cbl/auto-pay" -> {
                        DeepLinkDestination.CBL_AUTO_PAY
                    }

                    "cbl_payment", "/manage/cbl/make-payment" -> {
                        DeepLinkDestination.CBL_MAKE_PAYMENT
                    }

                    "scc_payment", "/manage/scc/payment/make-payment" -> DeepLinkDestination.SCC_MAKE_PAYMENT
                    "/manage/scc/payment/auto-pay/set-up", "scc_autopay" -> DeepLinkDestination.SCC_AUTO_PAY
                    "/manage/egift/wallet", "rewards_wallet" -> DeepLinkDestination.REWARDS_WALLET
                    "scc_creditscore_optin", "/manage/scc/credit-score/set-up" -> {
                        DeepLinkDestination.SCC_CREDIT_SCORE_SETUP
                    }

                    "notification_settings", "/manage/settings/notifications" -> {
                        DeepLinkDestination.NOTIFICATION_SETTINGS
                    }

                    "directdeposit", "/manage/direct-deposit" -> DeepLinkDestination.DIRECT_DEPOSIT
                    "backup_balance" -> {
                        DeepLinkDestination.BACKUP_BALANCE
                    }

                    "/manage/direct-deposit/deposit-switch", "directdepositswitch", "/manage/direct-deposit/bump" -> {
                        DeepLinkDestination.DIRECT_DEPOSIT_SWITCH
                    }

                    "debit_card_transfer", "/manage/debit-card-transfer" -> DeepLinkDestination.DEBIT_CARD_TRANSFER
                    "/plaid/oauth" -> DeepLinkDestination.PLAID_OAUTH
                    else -> {
                        // Unknown values give null, so the stored destination is not overwritten.
                        null
                    }
                }
            }
        }
        destination?.let {
            // Stored on the shared DeepLinkRoute, which handleIntent and the other flows read when
            // they navigate.
            deepLinkViewModel.destination = destination
        }
    }

    private fun requestNotificationPermission() {
        // Asks only when the permission is not already granted, so users who have granted it see
        // no prompt.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Registering is allowed here because this runs during onCreate; AndroidX throws if a
            // launcher is registered after the activity reaches STARTED.
            val requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean? -> }
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun invokeLogoutWithCache(callInvoke: Boolean, isLogoutFromSessionTimeout: Boolean) {
        // GlobalScope keeps the logout running after the activity finishes, for example after
        // finishAndRemoveTask in the exit_sdk branch.
        GlobalScope.launch {
            GDLogger.debug("timeout SDK logout API invoke")
            // Runs on the dispatcher the use case supplies, with both flags passed through
            // unchanged.
            withContext(signInUseCase.dispatcher) {
                signInUseCase(callInvoke, isLogoutFromSessionTimeout)
            }
        }
    }
}
