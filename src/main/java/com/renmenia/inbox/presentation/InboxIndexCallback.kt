/*
 * Passes each index it receives on to the inbox fragment's toolbar-title update.
 */
package com.renmenia.inbox.presentation

internal class InboxIndexCallback(
    private val fragment: InboxFragment
): (Int) -> Unit {

    override fun invoke(index: Int) {
        fragment.updateToolbarTitle(index)
    }

}
