/*
 * Turns an EditAmount event into a new transfer state. It parses the typed text into a BigDecimal,
 * stores it on the view model, then copies three values derived by the view model into the state.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.cleanAmount as digitsOnly
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class TransferAmountMapper(
    private val viewModel: VaultTransferViewModel,
    private val input: TransferUiEvent.EditAmount
) {
    suspend operator fun invoke(prev: VaultTransferUiState): VaultTransferUiState {
        val rawAmount = input.amount
        // Null or empty text, or text that digitsOnly leaves empty, becomes zero, so this branch
        // never parses an empty string.
        val amount = if (rawAmount.isNullOrEmpty() || rawAmount.digitsOnly().isEmpty()) {
            BigDecimal(0.0)
        } else {
            BigDecimal(rawAmount.digitsOnly())
        }
        val dollars = Currency.getInstance(Locale.US)
        // The amount is stored before the three view-model calls below, so any of them that read
        // enteredAmount see the new value.
        viewModel.enteredAmount = amount
        return prev.copy(
            amountColor = viewModel.getActionLabel(),
            errorMsgRes = viewModel.getMessageRes(),
            transferButtonEnable = viewModel.isOverLimitWarning()
        )
    }
}
