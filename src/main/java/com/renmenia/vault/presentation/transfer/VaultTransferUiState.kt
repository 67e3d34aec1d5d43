/*
 * Immutable snapshot of the transfer screen. The defaults give a hidden subtitle, an unchanged
 * title, a disabled button and no loading view.
 */
package com.renmenia.vault.presentation.transfer

data class VaultTransferUiState(
    val errorMsgRes: Int = 0,
    val contentRes: Int = 0,
    val amountColor: String? = null,
    val balanceInContent: String? = null,
    val fromAccountName: String? = null,
    val toAccountName: String? = null,
    val transferButtonEnable: Boolean = false,
    val isShowLoading: Boolean = false,
)
