/*
 * Holds the immutable display state of a transfer-detail screen; every field defaults to empty,
 * disabled or hidden.
 */
package com.renmenia.banktransfer.presentation

data class BankTransferTransactionDetailUiState(
    val amount: String? = null,
    val icon: Int? = null,
    val transferContent: String? = null,
    val transferInfo: List<Triple<Int, String, Boolean>>? = null,
    val cancelEnable: Boolean = false,
    val isShowLoading: Boolean = false,
)
