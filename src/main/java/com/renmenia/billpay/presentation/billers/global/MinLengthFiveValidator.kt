/*
 * Returns true for five or more characters, so a four-character entry fails.
 */
package com.renmenia.billpay.presentation.billers.global

internal object MinLengthFiveValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.length >= 5
}
