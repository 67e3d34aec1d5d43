/*
 * Callback with an empty invoke, so calling it has no effect.
 */
package com.renmenia.verification.idv.presentation

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
