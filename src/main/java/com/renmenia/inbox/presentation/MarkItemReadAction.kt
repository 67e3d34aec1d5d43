/*
 * Given a message key, calls the fragment's updateInboxFilter with that key and false.
 */
package com.renmenia.inbox.presentation

internal class MarkItemReadAction(private val fragment: InboxFragment) : (Int) -> Unit {
    override fun invoke(messageKey: Int) {
        fragment.updateInboxFilter(messageKey, false)
    }
}
