package com.renmenia.inbox.presentation

/**
 * Performs the same navigateToHome step as InboxReloadAction.
 */
internal class InboxRetryAction(private val fragment: InboxFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToHome()
    }
}
