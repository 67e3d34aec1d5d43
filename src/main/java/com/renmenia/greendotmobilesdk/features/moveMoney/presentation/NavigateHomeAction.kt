/*
 * A stateless singleton callback that navigates through ArouterNavigator to the
 * DebitCardTransferRoute instance each time it is invoked.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DebitCardTransferRoute

internal object NavigateHomeAction : Function0<Unit> {
    override fun invoke() {
        ArouterNavigator.navigate(DebitCardTransferRoute.instance)
    }
}
