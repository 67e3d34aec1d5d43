/*
 * Immutable UI state of three flags, each defaulting to false.
 */
package com.renmenia.ewallet.presentation

data class EWalletUiState(
    val isWalletButtonVisible: Boolean = false,
    val isWalletAdded: Boolean = false,
    val isShowLoading: Boolean = false
)
