package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.TransferUiState

internal class TransferClearFlagLambda : suspend (TransferUiState) -> TransferUiState {
    /**
     * Runs before the vault lookup: clears the error and re-enables the button.
     */
    override suspend operator fun invoke(it: TransferUiState) = it.copy(errorMsgRes = 0, transferButtonEnabled = true)
}
