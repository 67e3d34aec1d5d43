/*
 * Callback that passes only the first external bank account reference id to onPublicTokenReceived,
 * and passes null when the id list is null or empty.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse

class ExternalAccountIdsLambda(private val fragment: LinkAccountPlaidFragment) : (LinkExternalBankAccountsResponse) -> Unit {
    override fun invoke(p1: LinkExternalBankAccountsResponse) {
        fragment.onPublicTokenReceived(p1.externalbankaccountreferenceids?.firstOrNull())
    }
}
