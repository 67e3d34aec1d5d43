/*
 * Adapts an item click into a call of the fragment's handleAddClick with the clicked model.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.AccountCardUIModel

internal class ItemClickFunction(
    private val receiver: LinkAccountDashboardFragment
) : Function1<AccountCardUIModel, Unit> {
    override fun invoke(model: AccountCardUIModel) {
        receiver.handleAddClick(model)
    }
}
