package com.renmenia.banktransfer.presentation

object StringConcatUtil {
    // The last argument only labels the result for null-check diagnostics.
    @JvmStatic
    fun concat(first: String, second: String, punctuation: String, constant: String): String =
        "$first$second$punctuation"
}
