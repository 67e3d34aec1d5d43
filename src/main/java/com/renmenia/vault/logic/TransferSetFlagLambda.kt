/*
 * Reducer that resets errorMsgRes to 0 and disables the transfer button, leaving other fields
 * unchanged.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.transfer.VaultTransferUiState

class TransferSetFlagLambda : suspend (VaultTransferUiState) -> VaultTransferUiState {
    override suspend operator fun invoke(it: VaultTransferUiState) = it.copy(errorMsgRes = 0, transferButtonEnable = false)
}
