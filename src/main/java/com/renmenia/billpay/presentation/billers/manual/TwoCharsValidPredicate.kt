package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.core.extentions.isValidState

object TwoCharsValidPredicate : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        // && short-circuits, so isValidState runs only on strings of two or more chars.
        return text.length >= 2 && text.isValidState()
    }
}
