/*
 * Shared callback that does nothing, for places that need a no-argument action.
 */
package com.renmenia.scc.presentation.hub

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
