/*
 * Predicate for SSN text: accepts empty input, any 11-character input, or input containing exactly
 * nine digits.
 */
package com.renmenia.vault.presentation.enroll

import com.renmenia.core.extentions.digitsOrEmpty

internal object SsnValidator : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        // 允许空值、带分隔符的SSN格式、完整的9位数字
        val digitsOnly = value.digitsOrEmpty()
        // For example, "123-45-6789" passes on length, "123456789" passes on its digit count, and
        // "12345678" fails.
        return value.isEmpty() ||
                (value.length == 11) || // SSN with dashes (XXX-XX-XXXX)
                (digitsOnly.length == 9) // Unformatted SSN (XXXXXXXXX)
    }
}
