package com.renmenia.inbox.presentation

import com.renmenia.core.presentation.UiState

internal class ObserveUiStateAction(private val fragment: InboxFragment) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        // A new callback is built for every state, and only it is passed; the error goes to the fragment's own handling.
        val inboxIndexCallback: InboxIndexCallback = InboxIndexCallback(fragment)
        fragment.handleUiState(uiState, handleSuccess = { inboxIndexCallback(it as Int) })
    }
}
