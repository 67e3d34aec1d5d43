/*
 * A shared do-nothing action for places that need a () -> Unit.
 */
package com.renmenia.egift.presentation.product

object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
