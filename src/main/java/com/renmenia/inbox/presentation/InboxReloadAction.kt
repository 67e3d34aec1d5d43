package com.renmenia.inbox.presentation

/**
 * Performs the same navigateHome step as InboxRetryAction.
 */
internal class InboxReloadAction(private val fragment: InboxFragment) : () -> Unit {
    override fun invoke() {
        InboxFragment.navigateHome(fragment)
    }
}
