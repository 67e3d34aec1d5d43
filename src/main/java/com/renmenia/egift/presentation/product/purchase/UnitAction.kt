/*
 * Shared no-argument function that does nothing and returns Unit.
 */
package com.renmenia.egift.presentation.product.purchase

object UnitAction : () -> Unit {
    override fun invoke() = Unit
}
