/*
 * Turns a delete click on an account or card item into the fragment's removal warning for that
 * same item.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.AccountCardUIModel

class ItemDeleteClickReference2(receiver: LinkAccountDashboardFragment) : (AccountCardUIModel) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(item: AccountCardUIModel) {
        fragment.showRemoveWarning(item)
    }
}
