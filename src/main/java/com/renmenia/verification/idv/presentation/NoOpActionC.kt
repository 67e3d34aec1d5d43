/*
 * Stateless singleton action; invoking it has no effect at all.
 */
package com.renmenia.verification.idv.presentation

object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
