/*
 * Calls onAction on the fragment's dialog; does nothing when dialog is null.
 */
package com.renmenia.scc.presentation.creditlimit

class DismissBottomDialogAction(
    private val fragment: SetCreditLimitFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dialog?.onAction()
    }
}
