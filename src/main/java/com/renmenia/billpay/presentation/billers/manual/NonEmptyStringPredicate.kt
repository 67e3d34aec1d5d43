/*
 * Reports whether a string has any characters; whitespace-only strings pass.
 */
package com.renmenia.billpay.presentation.billers.manual

object NonEmptyStringPredicate : Function1<String, Boolean> {

    override fun invoke(text: String): Boolean = text.isNotEmpty()
}
