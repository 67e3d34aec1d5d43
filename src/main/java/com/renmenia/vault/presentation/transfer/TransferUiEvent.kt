/*
 * Inputs sent to the transfer screen's logic. Init carries the same vaultId and navFromDetailPage
 * values that VaultTransferFragmentArgs reads.
 */
package com.renmenia.vault.presentation.transfer

sealed class TransferUiEvent {
    data class Init(val vaultId: String, val navFromDetailPage: Boolean) : TransferUiEvent()
    data class EditAmount(val amount: String) : TransferUiEvent()
    object Confirm : TransferUiEvent()
    object Cancel : TransferUiEvent()
    object Clear : TransferUiEvent()
}
