/*
 * Passes text of at least two characters: "ab" passes, "a" fails.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal object MinLength2OtherCheck : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return value.length >= 2
    }
}
