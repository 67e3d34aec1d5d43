/*
 * Shows the maintenance warning when the SDK is enabled but under maintenance. The callback
 * receives whether login is allowed and the host type. External hosts that may log in skip the
 * modal and go straight to HandleKillSwitchAction, and every other case shows a warning modal
 * whose button is handled by ConditionalKillSwitchAction.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.LoginSource
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.greendotmobilesdk.StringRes

internal class ShowLoginWarningAction(
    private val fragment: KillSwitchFragment,
    private val tokenResponse: SdkTokenResponse
) : (Boolean, LoginSource?) -> Unit {

    override operator fun invoke(allowLogin: Boolean, loginSource: LoginSource?) {
        // A maintenance message from the response wins over the built-in text.
        val modalMessage = tokenResponse.maintenance?.message
        val handleKillSwitchUpdate = HandleKillSwitchAction(fragment = fragment, tokenResponse = tokenResponse)
        when {
            // The modal is skipped only when both conditions hold, so an external host with login
            // disabled still sees the warning.
            allowLogin && loginSource == LoginSource.EXTERNAL -> handleKillSwitchUpdate.invoke()
            else -> fragment.requireActivity().showModalFromActivity(
                icon = ModalIcon.WARNING, message = modalMessage ?: when {
                    // The fallback text depends on whether login is allowed.
                    allowLogin -> fragment.getString(StringRes.maintenance_allow_login_message)
                    else -> fragment.getString(StringRes.maintenance_disable_login_message)
                }, positiveButtonText = fragment.getString(StringRes.modal_ok),
                positiveButtonCallback = ConditionalKillSwitchAction(
                    isEnabled = allowLogin, fragment = fragment, onDisabled = handleKillSwitchUpdate
                ),
            )
        }
    }
}
