/*
 * Short-circuits: names under two characters fail before isValidName runs.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.core.extentions.isValidName

internal object NameValidCheck : (String) -> Boolean {

    override fun invoke(name: String): Boolean {
        return name.length >= 2 && isValidName(name)
    }
}
