/*
 * Callback that opens Plaid Link on the fragment with the linktoken from a GetLinkTokenResponse.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse

class AchTokenResponseLambda(private val fragment: LinkAccountPlaidFragment) : (GetLinkTokenResponse) -> Unit {
    override fun invoke(p1: GetLinkTokenResponse) {
        fragment.openPlaidLink(p1.linktoken)
    }
}
