/*
 * Accepts an empty note; otherwise the trimmed note may hold only ASCII letters, digits, spaces
 * and the listed punctuation.
 */
package com.renmenia.egift.presentation.product.purchase

internal class NoteTextValidator(private val fragment: EGiftRewardsPurchaseNoteFragment): (String) -> Boolean {
    override fun invoke(input: String): Boolean = true.takeIf { input.isEmpty() }
        ?: input.trim().matches("^([a-zA-Z0-9 .,'\u2019;:*!()\\-]*)$".toRegex())
}
