/*
 * A callback that does nothing, for places that require one.
 */
package com.renmenia.dda.presentation.checkingAccount

object EmptyAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
