/*
 * Singleton callback that opens the IDV cause route with the fixed cause "ACHPull", passing null
 * as the navigation source.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.IdvCauseRoute

object OpenAchPullAction : () -> Unit {
    override fun invoke() {
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(IdvCauseRoute("ACHPull"))
        )
    }
}
