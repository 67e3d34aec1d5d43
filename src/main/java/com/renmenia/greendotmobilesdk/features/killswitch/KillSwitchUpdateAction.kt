/*
 * Callback that passes the SdkTokenResponse captured at construction to the fragment's showUpgrade
 * on each invocation.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse

internal class KillSwitchUpdateAction(
    private val fragment: KillSwitchFragment,
    private val response: SdkTokenResponse
) : () -> Unit {

    override fun invoke() {
        fragment.showUpgrade(response)
    }
}
