/*
 * Base fragment for the SDK's start-up gate. It verifies reCAPTCHA with the site key from a token
 * response, then uses the SDK status, bypass flag, maintenance info, host type and upgrade
 * requirement to decide whether to continue, warn, ask for an upgrade or stop. Each decision is
 * packaged as a small callable action class that receives this fragment and calls back into
 * resolveState, handleTokenResponse and showUpgrade. Subclasses supply finishFlow, onGenericError
 * and showUpgrade, and may override isKillSwitchBypassed. Outcomes reach the host app through
 * GDMobileClient.notifyState.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.renmenia.commonapi.domain.model.auth.response.LoginSource
import com.renmenia.commonapi.domain.model.auth.response.SdkStatus
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.UpgradeRequirement
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.commonui.components.modal.showOfflineModeWarning
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.isNetworkConnected
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.GDState
import org.koin.android.ext.android.inject

abstract class KillSwitchFragment : BaseFragment() {

    /**
     * Maps an upgrade requirement to the state to report, or to null when nothing should be
     * reported. Examples: (true, NOT_REQUIRED) gives
     * IN_MAINTENANCE_NOT_REQUIRE_UPGRADE_WITH_LOGIN, (false, NOT_REQUIRED) gives null, and (false,
     * RECOMMEND_UPGRADE) gives RECOMMEND_UPGRADE. REQUIRE_UPGRADE and null give null for either
     * flag.
     */
    internal fun resolveState(allowLogin: Boolean, requirement: UpgradeRequirement?): GDState? = when (requirement) {
        UpgradeRequirement.NOT_REQUIRED -> if (allowLogin) GDState.IN_MAINTENANCE_NOT_REQUIRE_UPGRADE_WITH_LOGIN else null
        UpgradeRequirement.RECOMMEND_UPGRADE -> if (allowLogin) GDState.IN_MAINTENANCE_RECOMMEND_UPGRADE_WITH_LOGIN else GDState.RECOMMEND_UPGRADE
        else -> null
    }

    /**
     * Chooses how to proceed after a token response. onLoginCompleted receives the upgrade
     * requirement for state reporting, and onContinue is the path onward into the flow.
     */
    internal fun handleTokenResponse(
        tokenResponse: SdkTokenResponse,
        onLoginCompleted: (UpgradeRequirement?) -> Unit,
        onContinue: () -> Unit
    ) {
        when (tokenResponse.hostType) {
            // External hosts get no modal whatever the upgrade requirement is: the state is
            // reported first, then the flow continues.
            LoginSource.EXTERNAL -> {
                onLoginCompleted.invoke(tokenResponse.versionCheck?.isUpdateRequired)
                onContinue.invoke()
            }

            else -> when (tokenResponse.versionCheck?.isUpdateRequired) {
                // For other hosts the requirement picks a modal, and NOT_REQUIRED or a null
                // version check goes straight to onContinue. A recommended upgrade lets the
                // negative button continue without upgrading.
                UpgradeRequirement.RECOMMEND_UPGRADE -> {
                    requireActivity().showModalFromActivity(
                        icon = ModalIcon.UPGRADE,
                        title = getString(StringRes.recommend_upgrade_title),
                        message = getString(StringRes.recommend_upgrade_message),
                        positiveButtonText = getString(StringRes.recommend_upgrade_affirm),
                        positiveButtonCallback = KillSwitchFourthAction(fragment = this),
                        negativeButtonText = getString(StringRes.recommend_upgrade_negative),
                        negativeButtonCallback = onContinue,
                    )
                }

                // A required upgrade offers only a positive button, so onContinue is never reached
                // on this path.
                UpgradeRequirement.REQUIRE_UPGRADE -> {
                    requireActivity().showModalFromActivity(
                        icon = ModalIcon.UPGRADE,
                        title = getString(StringRes.require_upgrade_title),
                        message = getString(StringRes.require_upgrade_message),
                        positiveButtonText = getString(StringRes.require_upgrade_affirm),
                        positiveButtonCallback = KillSwitchFifthAction(fragment = this),
                    )
                }

                else -> onContinue()
            }
        }
    }

    /**
     * Injected lazily by Koin, so it is resolved on first use in verifyRecaptcha.
     */
    protected val recaptchaManager: RecaptchaManager by inject()

    abstract fun finishFlow()

    abstract fun onGenericError(error: UiState.ErrorState)

    /**
     * Subclasses return true to skip the maintenance and token-type checks after reCAPTCHA
     * succeeds.
     */
    open fun isKillSwitchBypassed(): Boolean = false

    abstract fun showUpgrade(tokenResponse: SdkTokenResponse)

    /**
     * Entry point of the gate. A missing config, or a null or empty reCAPTCHA site key, skips
     * verification; the generic error dialog is shown and then the flow finishes.
     */
    fun verifyRecaptcha(tokenResponse: SdkTokenResponse) {
        tokenResponse.config?.let { config ->
            config.recaptchaSiteKey?.takeIf { it.isNotEmpty() }?.let { siteKey ->
                recaptchaManager.siteKey = siteKey
                // On failure, RECAPTCHA_ERROR is reported to the host before any modal appears.
                // Offline devices get the offline warning, and online ones get a reCAPTCHA error
                // modal.
                recaptchaManager.initHandle(
                    onFailed = {
                        GDMobileClient.notifyState(GDState.RECAPTCHA_ERROR)
                        if (!requireContext().isNetworkConnected()) {
                            showOfflineModeWarning(KillSwitchFirstAction(fragment = this))
                        } else {
                            showModal(
                                title = getString(StringRes.recaptcha_error_title),
                                positiveButtonText = getString(StringRes.modal_ok),
                                positiveButtonCallback = KillSwitchSecondAction(fragment = this),
                            )
                        }
                    },
                    onSuccess = {
                        when (tokenResponse.status) {
                            // Only SDK_ENABLE proceeds, and any other status shows the
                            // SDK-disabled modal. All three actions are built up front, but at
                            // most one runs, checked in this order: bypass, then maintenance
                            // present, then token type.
                            SdkStatus.SDK_ENABLE -> {
                                KillSwitchUpdateAction(fragment = this, response = tokenResponse).also { handleKillSwitch ->
                                    ShowLoginWarningAction(fragment = this, tokenResponse = tokenResponse).also { handleWarning ->
                                        HandleTokenTypeAction(fragment = this, tokenResponse = tokenResponse).also { checkTokenType ->
                                            when {
                                                isKillSwitchBypassed() -> handleKillSwitch.invoke()

                                                // Maintenance takes precedence over the host-type
                                                // check, and isLoginAllowed decides whether the
                                                // warning lets the user go on.
                                                tokenResponse.maintenance != null -> handleWarning.invoke(
                                                    isLoginAllowed(tokenResponse),
                                                    tokenResponse.hostType)

                                                else -> checkTokenType.invoke(tokenResponse.hostType)
                                            }
                                        }
                                    }
                                }
                            }

                            else -> requireActivity().showModalFromActivity(
                                icon = ModalIcon.WARNING, title = getString(StringRes.sdk_disabled_title), message = getString(StringRes.sdk_disabled_message),
                                positiveButtonText = getString(StringRes.modal_ok),
                                positiveButtonCallback = KillSwitchThirdAction(fragment = this),
                            )
                        }
                    }
                )
            } ?: showGenericErrorDialog { finishFlow() }
        } ?: showGenericErrorDialog { finishFlow() }
    }

    /**
     * Each of the three listed error codes reports its own state to the host and ends the flow,
     * while any other error goes to the subclass's onGenericError. The codes are checked in order,
     * so if several are present the first match wins.
     */
    fun handleError(errorState: UiState.ErrorState) {
        when {
            errorState.containsErrorCode(30033) -> {
                GDMobileClient.notifyState(GDState.NO_ACCESS)
                finishFlow()
            }

            errorState.containsErrorCode(30034) -> {
                GDMobileClient.notifyState(GDState.IN_MAINTENANCE_DISABLE_LOGIN)
                finishFlow()
            }

            errorState.containsErrorCode(30035) -> {
                GDMobileClient.notifyState(GDState.REQUIRE_UPGRADE)
                finishFlow()
            }

            else -> onGenericError(errorState)
        }
    }

    // Login is allowed unless the maintenance info explicitly disables it
    fun isLoginAllowed(tokenResponse: SdkTokenResponse) = !(tokenResponse.maintenance?.disableLogin ?: false)

    /**
     * Opens the store listing for this app by appending the package name to the store URI. The
     * flags start it in a new task and clear that task.
     */
    fun openStore() {
        Uri.parse(getString(StringRes.store_uri) + requireContext().packageName).also { uri ->
            Intent(Intent.ACTION_VIEW, uri).also { intent ->
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the store URI, the same intent is retried with the web
                    // URI. The retry happens only after resolveActivity confirms a handler, so
                    // this second attempt does not throw ActivityNotFoundException.
                    intent.data = Uri.parse(getString(StringRes.store_web_uri) + requireContext().packageName)
                    var success = false
                    activity?.packageManager
                        ?.let { intent.resolveActivity(it) }
                        ?.let {
                            success = true
                            startActivity(intent)
                        }

                    // success stays false when no activity, package manager or handler is
                    // available, and then the user is told a browser is needed.
                    if (!success) Toast.makeText(requireContext(), getString(StringRes.error_user_need_browser), Toast.LENGTH_LONG).apply {
                        show()
                    }
                }
            }
        }

    }
}
