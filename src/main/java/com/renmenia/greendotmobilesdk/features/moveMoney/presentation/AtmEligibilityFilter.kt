/*
 * Provides one lazily made predicate over account status for the ATM locator check, and it returns
 * true for every status, null included, so it never blocks the locator.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus

class AtmEligibilityFilter : Function1<AccountStatus?, Boolean> {
    companion object {
        private val sharedInstance: AtmEligibilityFilter by lazy(LazyThreadSafetyMode.NONE) { AtmEligibilityFilter() }

        fun getInstance(): AtmEligibilityFilter {
            return sharedInstance
        }
    }

    override fun invoke(packet: AccountStatus?): Boolean {
        return true
    }
}
