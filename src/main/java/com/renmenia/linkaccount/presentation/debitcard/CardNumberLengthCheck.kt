/*
 * Returns true for text of 19 characters or more; 18 characters fail.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal object CardNumberLengthCheck : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return value.length >= 19
    }
}
