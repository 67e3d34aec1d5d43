/*
 * A stateless singleton callback that navigates through ArouterNavigator to the TaxCenterRoute
 * instance each time it is invoked.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.TaxCenterRoute

internal object NavigateTransferRouteAction : Function0<Unit> {
    override fun invoke() {
        ArouterNavigator.navigate(TaxCenterRoute.instance)
    }
}
