/*
 * Provides one lazily made, reused no-argument action that opens the check deposit route through
 * the router.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CheckDepositRoute

class RouterNavigationLambda : Function0<Unit> {
    companion object {
        private val sharedInstance: RouterNavigationLambda by lazy(LazyThreadSafetyMode.NONE) { RouterNavigationLambda() }

        fun getInstance(): RouterNavigationLambda {
            return sharedInstance
        }
    }

    override fun invoke() {
        ArouterNavigator.navigate(CheckDepositRoute.instance)
    }
}
