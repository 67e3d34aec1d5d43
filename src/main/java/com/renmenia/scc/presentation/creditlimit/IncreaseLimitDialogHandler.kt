/*
 * Unit observer that hides progress, notifies the fragment's dialog listener if one is set, and
 * then shows an alternate-style success modal whose Done button runs ReturnToIncreaseLimitAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.R

internal class IncreaseLimitDialogHandler(
    private val fragment: IncreaseCreditLimitFragment,
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.hideProgress()
        fragment.dialogListener?.onAction()
        // The message is formatted with the founding model's amount text and subtitle; each
        // becomes an empty string when the model or its value is null.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(R.string.gd_sdk_scc_cli_increase_success_title),
            message = fragment.getString(
                R.string.gd_sdk_scc_cli_increase_success_message,
                fragment.foundingModel?.amountText?.value ?: "",
                fragment.foundingModel?.subtitle?.value ?: ""
            ),
            buttonText = fragment.getString(R.string.gd_sdk_done),
            primaryCallback = ReturnToIncreaseLimitAction(fragment)
        )
    }
}
