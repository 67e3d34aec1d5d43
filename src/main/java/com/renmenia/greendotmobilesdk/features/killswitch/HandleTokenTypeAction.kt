/*
 * Runs the fragment's token-response handling for the captured response, reporting states as
 * login-disabled through DisabledLoginStateHandler and continuing with ContinueUpgradeAction.
 * verifyRecaptcha calls it when the SDK is enabled, not bypassed and has no maintenance info.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.LoginSource
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse

internal class HandleTokenTypeAction(
    private val fragment: KillSwitchFragment,
    private val tokenResponse: SdkTokenResponse
) : (LoginSource?) -> Unit {

    override operator fun invoke(loginSource: LoginSource?) {
        fragment.handleTokenResponse(
            onLoginCompleted = DisabledLoginStateHandler(fragment),
            tokenResponse = tokenResponse,
            onContinue = ContinueUpgradeAction(fragment = fragment, tokenResponse = tokenResponse)
        )
    }
}
