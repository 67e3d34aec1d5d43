/*
 * Shared do-nothing callable for places that require a () -> Unit action.
 */
package com.renmenia.vault.presentation.detail

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
