/*
 * Checks whether an account waits on identity verification, from its status and its first primary
 * holder's KYC data.
 */
package com.renmenia.greendotmobilesdk.features.enrollment.logic

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.account.AccountGate

class EnrollmentPendingChecker {

    fun isIdvPending(accountDetailsResponse: AccountDetailsResponse): Boolean {
        val accountStatus = accountDetailsResponse.status
        // Null when the holder list is null or has no primary holder.
        val stateData = accountDetailsResponse.accountHolders
            ?.filter { it.user.primaryAccountHolder }
            ?.getOrNull(0)
            ?.user
            ?.kycStateData

        // Status matches case-insensitively, so "PENDING" counts, and the holder's pending gate
        // must also equal the IDV gate.
        return accountStatus.equals("pending", ignoreCase = true) &&
               stateData?.kycPendingGate == AccountGate.IDV.gate
    }
}
