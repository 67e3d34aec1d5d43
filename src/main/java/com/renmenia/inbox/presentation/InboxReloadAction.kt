package com.renmenia.inbox.presentation

/**
 * Performs the same navigateToHome step as InboxRetryAction.
 */
internal class InboxReloadAction(private val fragment: InboxFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToHome()
    }
}
