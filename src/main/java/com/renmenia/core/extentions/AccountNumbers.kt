package com.renmenia.core.extentions

import android.util.Patterns

/**
 * Whether a typed recipient names a customer's account by its own identifier: an e-mail address, or a phone number
 * (ten digits, with or without the usual separators).
 */
fun isAccountNumber(input: String?): Boolean {
    val text = input?.trim().orEmpty()
    if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) return true
    return text.matches(Regex("^[0-9()\\-. +]+$")) && text.count(Char::isDigit) == 10
}
