/*
 * Accepts text of at least two characters, the same test as MinTwoCharsPredicate.
 */
package com.renmenia.billpay.presentation.billers.manual

object MinTwoCharsFilter : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.length >= 2
    }
}
