/*
 * A callback that does nothing, for places needing an empty action.
 */
package com.renmenia.scc.presentation.scra

object ScraNoOpAction : () -> Unit {
    override operator fun invoke() {}
}
