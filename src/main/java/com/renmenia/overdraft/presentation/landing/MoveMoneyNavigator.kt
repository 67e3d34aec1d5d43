/*
 * Opens the debit card transfer screen and sets the move-money section as its success destination.
 * It is a stateless singleton, so any caller can invoke it directly.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.core.os.bundleOf
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute

internal object MoveMoneyNavigator : () -> Unit {
    override fun invoke() {
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(
                BaseRoute(
                    route = "/debitcardtransfer/DebitCardTransferActivity",
                    bundle = bundleOf("flow_success_destination" to DeepLinkSection.MOVE_MONEY.name)
                )
            )
        )
    }
}
