/*
 * Provides one lazily made, reused no-argument action that opens the ATM locations route through
 * the router, which ItemClickFunction passes as the allowed action for the ATM locator item.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.AtmLocationsRoute

class AtmLocatorNavigation : Function0<Unit> {
    companion object {
        private val sharedInstance: AtmLocatorNavigation by lazy(LazyThreadSafetyMode.NONE) {
            AtmLocatorNavigation()
        }

        fun getInstance(): AtmLocatorNavigation {
            return sharedInstance
        }
    }

    override fun invoke() {
        ArouterNavigator.navigate(AtmLocationsRoute.instance)
    }
}
