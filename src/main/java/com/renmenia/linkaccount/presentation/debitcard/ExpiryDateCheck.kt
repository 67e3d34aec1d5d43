/*
 * Passes when the parsed date's epoch milliseconds reach expiryDate; a null parse result counts as
 * 0L.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.commonui.components.CardExpiryEditText

internal class ExpiryDateCheck(
    private val expiryDate: Long
) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return (CardExpiryEditText.expiryFormat.parse(value)?.time ?: 0L) >= expiryDate
    }
}
