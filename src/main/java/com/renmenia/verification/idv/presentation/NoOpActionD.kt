/*
 * Empty no-argument function object; each call returns without doing anything.
 */
package com.renmenia.verification.idv.presentation

object NoOpActionD : () -> Unit {
    override fun invoke() {
    }
}
