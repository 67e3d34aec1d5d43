package com.renmenia.inbox.presentation

import com.renmenia.core.presentation.UiState

internal class ObserveUiStateAction(private val fragment: InboxFragment) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        // A new callback is built for every state, and only it is passed; the other handlers are
        // null.
        val inboxIndexCallback: InboxIndexCallback = InboxIndexCallback(fragment)
        fragment.handleUiState<Any?>(uiState,null,null,null,inboxIndexCallback)
    }
}
