/*
 * A stateless callback that takes a Unit value and does nothing.
 */
package com.renmenia.scc.presentation.creditlimit

object NoOpUnitAction : (Unit) -> Unit {
    override fun invoke(value: Unit) {
    }
}
