/*
 * Screen state for vault detail, holding only whether loading shows.
 */
package com.renmenia.vault.presentation.detail

data class VaultDetailUiState(
    val isShowLoading: Boolean =false,
)
