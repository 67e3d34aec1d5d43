/*
 * Runs the fragment's token-response handling for the captured response. It reports states as
 * login-allowed through KillSwitchStateHandler and continues into ShowUpgradeAction.
 * ShowLoginWarningAction uses it when maintenance permits login.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse

internal class HandleKillSwitchAction(
    private val fragment: KillSwitchFragment,
    private val tokenResponse: SdkTokenResponse
) : () -> Unit {

    override operator fun invoke() {
        fragment.handleTokenResponse(
            onLoginCompleted = KillSwitchStateHandler(fragment),
            tokenResponse = tokenResponse,
            onContinue = ShowUpgradeAction(fragment = fragment, tokenResponse = tokenResponse)
        )
    }
}
