/*
 * On a card account update, hides the progress indicator and then rebinds the account from the
 * fragment.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse

internal class HubCardUpdatedHandler(private val fragment: SCCHubFragment) : (SCCAccountResponse) -> Unit {
    override fun invoke(it: SCCAccountResponse) {
        fragment.hideProgress()
        fragment.bindAccount()
    }
}
