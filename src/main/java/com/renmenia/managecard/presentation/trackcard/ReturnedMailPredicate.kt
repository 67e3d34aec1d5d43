/*
 * Decides whether an account response carries the "returnedMail" status reason. The constructor
 * flag chooses which response type the input is cast to.
 */
package com.renmenia.managecard.presentation.trackcard

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse

class ReturnedMailPredicate(private val isAccountFlow: Boolean) : (Any) -> Boolean {
    override fun invoke(response: Any): Boolean {
        // For the account flow only the first secured credit card account is checked. A null list
        // or null reasons gives false.
        return if (isAccountFlow) {
            (response as SCCAccountResponse).sccAccounts?.firstOrNull()?.accountStatusReasons?.contains("returnedMail") ?: false
        } else {
            (response as AccountDetailsResponse).statusReasons?.contains("returnedMail") ?: false
        }
    }
}
