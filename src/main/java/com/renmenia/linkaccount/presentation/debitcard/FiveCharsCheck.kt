/*
 * Passes text of five characters or more, so "1234" fails.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal object FiveCharsCheck : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return value.length >= 5
    }
}
