/*
 * Identity transform that returns a LinkExternalBankAccountsResponse unchanged, for
 * handleExternalAccount.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse

val IdentityAccountsResponseLambda = { it: LinkExternalBankAccountsResponse ->
    it
}
