/*
 * Provides one lazily made, reused no-argument action that opens the bill pay route, used as the
 * allowed action after the bill pay predicate passes.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BillPayRoute

class BillPayNavigation : Function0<Unit> {
    companion object {
        private val sharedInstance: BillPayNavigation by lazy(LazyThreadSafetyMode.NONE) { BillPayNavigation() }

        fun getInstance(): BillPayNavigation {
            return sharedInstance
        }
    }

    override fun invoke() {
        ArouterNavigator.navigate(BillPayRoute.instance)
    }
}
