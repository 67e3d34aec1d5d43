/*
 * Lists the vault detail screen's events: retry, dismiss, back, a paging load-state change, and a
 * bottom-sheet click identified by its index.
 */
package com.renmenia.vault.presentation.detail

sealed class VaultDetailViewEvent {
    object RetryEvent : VaultDetailViewEvent()
    object DismissEvent : VaultDetailViewEvent()
    object BackEvent : VaultDetailViewEvent()
    data class TransactionListRefresh(val loadState: androidx.paging.LoadState) : VaultDetailViewEvent()
    data class ClickBottomListItem(val index: Int) : VaultDetailViewEvent()
}
