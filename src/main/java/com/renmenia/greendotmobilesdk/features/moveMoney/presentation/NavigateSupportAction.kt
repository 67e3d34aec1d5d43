/*
 * A stateless singleton callback that navigates through ArouterNavigator to the DirectDepositRoute
 * instance each time it is invoked.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute

internal object NavigateSupportAction : Function0<Unit> {
    override fun invoke() {
        ArouterNavigator.navigate(DirectDepositRoute.instance)
    }
}
