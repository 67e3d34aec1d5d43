/*
 * Ends the CVV flow: if the host activity's flow_success_destination argument names MOVE_MONEY, it
 * first posts that section on the shared EventBusCore, then finishes the activity.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.debitcardtransfer.DebitCardTransferActivity

internal class CvvFlowFinishAction(
    private val fragment: DebitCardTransferVerifyCvvFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity as DebitCardTransferActivity
        // Null navArgs or a missing key compares unequal here, so only the finish call runs.
        if (activity.navArgs?.getString("flow_success_destination") == DeepLinkSection.MOVE_MONEY.name) {
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
        }
        fragment.activity?.finish()
    }
}
