/*
 * Navigates to the shared BillPayRoute instance through ArouterNavigator each time it is invoked,
 * taking no input.
 */
package com.renmenia.inbox.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BillPayRoute

internal object DefaultRouteAction : () -> Unit {
    override fun invoke() {
        ArouterNavigator.navigate(BillPayRoute.instance)
    }
}
