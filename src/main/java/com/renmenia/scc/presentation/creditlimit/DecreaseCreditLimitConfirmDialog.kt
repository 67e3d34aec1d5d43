/*
 * Runs when a credit-limit decrease succeeds. It clears the progress indicator, notifies the
 * fragment's dialog callback, then opens an alternate-style modal. The message is filled with the
 * amount and subtitle text, and the primary button leads home through
 * DecreaseCreditLimitNavigateToHome.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

internal class DecreaseCreditLimitConfirmDialog(
    private val fragment: DecreaseCreditLimitFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit): Unit {
        fragment.hideProgress()
        // The safe call skips the notification when no callback is set.
        fragment.dialogCallback?.onAction()
        // If component or either value is null, an empty string takes its place, so the message
        // still formats with two arguments.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(StringRes.decreaseCreditLimitDialogTitle),
            message = fragment.getString(
                StringRes.decreaseCreditLimitDialogMessage,
                fragment.component?.amountText?.value ?: "",
                fragment.component?.subtitle?.value ?: ""
            ),
            buttonText = fragment.getString(StringRes.dialogPrimaryButtonText),
            primaryCallback = DecreaseCreditLimitNavigateToHome(fragment)
        )
    }
}
