/*
 * Accepts text of two or more characters. Empty or one-character text fails.
 */
package com.renmenia.billpay.presentation.billers.manual

object MinTwoCharsPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.length >= 2
    }
}
