/*
 * Success callback for credit payment responses that only hides the hub fragment's progress
 * indicator and ignores the response.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse

internal class HubCreditCardHandler(private val fragment: SCCHubFragment) : (GetCreditPaymentsResponse) -> Unit {
    override fun invoke(unused: GetCreditPaymentsResponse) {
        fragment.hideProgress()
    }
}
