/*
 * A shared () -> Unit action whose invoke does nothing.
 */
package com.renmenia.egift.presentation.product.purchase

internal object NoOpAction: () -> Unit {
    override fun invoke() {}
}
