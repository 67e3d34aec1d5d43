/*
 * Returns true for any string with at least one character, so whitespace-only text passes.
 */
package com.renmenia.billpay.presentation.billers.global

internal object NotEmptyValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
