/*
 * Sends a delete click to showRemoveWarning rather than directly to a delete job.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.AccountCardUIModel

internal class ItemDeleteClickReference(
    private val receiver: LinkAccountDashboardFragment
) : Function1<AccountCardUIModel, Unit> {
    override fun invoke(model: AccountCardUIModel) {
        receiver.showRemoveWarning(model)
    }
}
