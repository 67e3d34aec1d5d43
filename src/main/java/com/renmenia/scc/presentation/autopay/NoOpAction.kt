/*
 * Supplies an empty button callback for modals that need no follow-up action.
 */
package com.renmenia.scc.presentation.autopay

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
