/*
 * Provides one lazily made predicate that lets bill pay through only when the account's access
 * level is Normal.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

class BillPayEligibilityFilter : Function1<AccountStatus?, Boolean> {
    companion object {
        private val sharedInstance: BillPayEligibilityFilter by lazy(LazyThreadSafetyMode.NONE) { BillPayEligibilityFilter() }

        fun getInstance(): BillPayEligibilityFilter {
            return sharedInstance
        }
    }

    override fun invoke(packet: AccountStatus?): Boolean {
        // A null status makes the left side null, which never equals Normal, so bill pay is
        // refused when no status is known.
        return packet?.accountStatus == FeatureAccessLevel.Normal
    }
}
