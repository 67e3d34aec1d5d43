/*
 * Accepts text only if it has two or more characters and zm.DateFormatter.isStateValid accepts it.
 */
package com.renmenia.billpay.presentation.billers.manual


object TwoCharsValidPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.length >= 2 && zm.DateFormatter.isStateValid(text)
    }
}
