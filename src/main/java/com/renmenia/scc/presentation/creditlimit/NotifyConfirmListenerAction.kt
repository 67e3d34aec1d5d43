/*
 * Sets a CreditLimitDismissListener built from the dialog on its listener; skipped when listener
 * is null.
 */
package com.renmenia.scc.presentation.creditlimit

class NotifyConfirmListenerAction(
    private val dialog: CreditLimitConfirmDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.listener?.setDismissListener(CreditLimitDismissListener(dialog))
    }
}
