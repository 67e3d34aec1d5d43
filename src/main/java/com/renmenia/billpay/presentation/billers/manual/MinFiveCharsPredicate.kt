/*
 * Accepts text of five or more characters. Shorter text, including empty text, fails.
 */
package com.renmenia.billpay.presentation.billers.manual

object MinFiveCharsPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.length >= 5
    }
}
