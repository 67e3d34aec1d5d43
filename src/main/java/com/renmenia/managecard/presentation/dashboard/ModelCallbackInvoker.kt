/*
 * Runs the item's navigation action, if it has one.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.managecard.domain.model.ManageCardItem

class ModelCallbackInvoker(
    private val model: ManageCardItem
) : () -> Unit {
    override fun invoke() {
        model.navigation?.invoke()
    }
}
