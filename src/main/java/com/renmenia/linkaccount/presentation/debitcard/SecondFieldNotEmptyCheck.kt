/*
 * Ignores its argument and passes when the fragment's lastFourField holds at least one character.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal class SecondFieldNotEmptyCheck(
    private val fragment: LinkDebitCardDetailsFragment
) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return fragment.binding.lastFourField.text.length > 0
    }
}
