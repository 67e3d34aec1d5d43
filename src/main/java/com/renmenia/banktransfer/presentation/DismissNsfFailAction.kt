/*
 * Callback for BankTransferNsfFailDialog: it navigates to the debit-card transfer route, then
 * finishes the activity that hosts the dialog.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.banktransfer.presentation.views.BankTransferNsfFailDialog
import com.renmenia.banktransfer.util.finishHostActivity
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DebitCardTransferRoute

internal class DismissNsfFailAction(
    private val dialog: BankTransferNsfFailDialog,
) : () -> Unit {
    override fun invoke() {
        ArouterNavigator.navigate(DebitCardTransferRoute.instance)
        dialog.finishHostActivity()
    }
}
