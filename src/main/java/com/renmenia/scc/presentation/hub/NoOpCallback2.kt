/*
 * Callback object that does nothing when invoked and holds no state.
 */
package com.renmenia.scc.presentation.hub

object NoOpCallback2 : () -> Unit {
    override fun invoke() {}
}
