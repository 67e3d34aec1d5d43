/*
 * Opens card swap from bill pay: builds a CardSwapRoute whose bundle marks the source as bill_pay,
 * then hands its postcard to ArouterNavigator.
 */
package com.renmenia.billpay.presentation.dashboard

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardSwapRoute

object BillPayNavigationAction: Function0<Unit>{
    override fun invoke() {
        val bunlde = bundleOf("source" to "bill_pay")
        val postcard = ArouterNavigator.buildPostcard(CardSwapRoute(bunlde))
        ArouterNavigator.resolveNavigation(null, postcard)
    }
}
