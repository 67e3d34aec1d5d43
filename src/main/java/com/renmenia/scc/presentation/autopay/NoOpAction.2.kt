package com.renmenia.scc.presentation.autopay

/**
 * Shared do-nothing action, used as the error modal's button handler.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
