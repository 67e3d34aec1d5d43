package com.renmenia.inbox.presentation

/**
 * Performs the same navigateHome step as InboxReloadAction.
 */
internal class InboxRetryAction(private val fragment: InboxFragment) : () -> Unit {
    override fun invoke() {
        InboxFragment.navigateHome(fragment)
    }
}
