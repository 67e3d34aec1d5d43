package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.TransferUiState

internal class TransferSetFlagLambda : suspend (TransferUiState) -> TransferUiState {
    /**
     * Runs after the effect is sent: keeps the error cleared and disables the button.
     */
    override suspend operator fun invoke(it: TransferUiState) = it.copy(errorMsgRes = 0, transferButtonEnabled = false)
}
