/*
 * Turns each TransferEffect collected from a flow into a UI action on the fragment, with one
 * branch for each of the four subtypes. The success and error effects open alternate-styled modals
 * with a single primary button. Success hands control to the fragment's onSuccessDone, and error
 * to NavigateBackAction. NavigateBack leaves the screen at once. ShowConfirmDialog is routed
 * through handleUnknownError with a ShowConfirmDialogAction, which opens the confirmation modal.
 */
package com.renmenia.vault.presentation.transfer

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.util.handleUnknownError
import kotlinx.coroutines.flow.FlowCollector

class TransferEffectCollector(private val fragment: VaultTransferFragment) :
    FlowCollector<TransferEffect> {
    override suspend fun emit(value: TransferEffect) {
        when (value) {
            is TransferEffect.ShowTransferSuccessDialog -> {
                // amount, fromAccount and toAccount are passed as format arguments in that order,
                // so the placeholders in transferSuccessMessage must follow it.
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.transferSuccessTitle),
                    message = fragment.getString(
                        StringRes.transferSuccessMessage,
                        value.amount,
                        value.fromAccount,
                        value.toAccount
                    ),
                    buttonText = fragment.getString(StringRes.dialogPrimaryButton),
                    primaryCallback = fragment.onSuccessDone
                )
            }

            TransferEffect.NavigateBack -> fragment.navigateBack()
            is TransferEffect.ShowErrorDialog -> {
                // The only button on the error dialog leaves the screen through navigateBack.
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.transferErrorTitle),
                    message = fragment.getString(StringRes.transferErrorMessage),
                    buttonText = fragment.getString(StringRes.dialogPrimaryButton),
                    primaryCallback = NavigateBackAction(fragment)
                )
            }

            is TransferEffect.ShowConfirmDialog -> {
                fragment.handleUnknownError(ShowConfirmDialogAction(fragment))
            }
        }
    }
}
