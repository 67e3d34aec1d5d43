/*
 * Runs after a successful set-credit-limit request. It hides progress, triggers the fragment's
 * dialog action if one exists, and opens an alternate-style modal. The message embeds the limit
 * amount, and the primary button goes to the hub through SetCreditLimitOpenHubAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

internal class SetCreditLimitConfirmDialog(
    private val fragment: SetCreditLimitFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit): Unit {
        fragment.hideProgress()
        fragment.dialog?.onAction()
        // A null amountText value becomes an empty string, but limitComponent itself is read
        // without a null check.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(StringRes.setCreditLimitDialogTitle),
            message = fragment.getString(
                StringRes.setCreditLimitDialogMessage,
                fragment.limitComponent.amountText.value ?: ""
            ),
            buttonText = fragment.getString(StringRes.dialogPrimaryButtonText),
            primaryCallback = SetCreditLimitOpenHubAction(fragment)
        )
    }
}
