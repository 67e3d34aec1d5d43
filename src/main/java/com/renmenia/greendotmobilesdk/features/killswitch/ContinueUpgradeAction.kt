/*
 * Zero-argument callback that asks the fragment to show its upgrade flow for the token response
 * captured at construction.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse

internal class ContinueUpgradeAction(
    private val fragment: KillSwitchFragment,
    private val tokenResponse: SdkTokenResponse
) : () -> Unit {

    override operator fun invoke() {
        fragment.showUpgrade(tokenResponse)
    }
}
