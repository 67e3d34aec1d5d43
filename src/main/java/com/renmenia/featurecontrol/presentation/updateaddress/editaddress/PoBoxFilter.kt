/*
 * Checks the trimmed text against two case-insensitive regexes and returns true only when neither
 * one matches.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

// Rejects P.O. box and general delivery addresses.
internal object PoBoxFilter : (String) -> Boolean {

    override fun invoke(address: String): Boolean {
        val trimmed = address.trim()

        // matches must cover the whole trimmed string, so "PO Box 12" and "p.o. box 5" match and
        // are rejected.
        val containsPOBox = Regex(
            "(?i)([\\s\\S]*\\s+)?p(\\.)?\\s*o(\\.)?(\\s+[\\s\\S]*\\s+)?\\s?box(\\s+[\\s\\S]*)?"
        ).matches(trimmed)

        // containsMatchIn finds the two words anywhere, with any whitespace between them.
        val containsGeneralDelivery = Regex(
            "(?i)general\\s+delivery"
        ).containsMatchIn(trimmed)

        return !(containsPOBox || containsGeneralDelivery)
    }
}
