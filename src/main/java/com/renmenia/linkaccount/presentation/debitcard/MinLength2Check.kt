/*
 * Passes text of two or more characters; one character fails.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal object MinLength2Check : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return value.length >= 2
    }
}
