/*
 * Ignores its argument and passes when the fragment's secondFourField holds at least one
 * character.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal class FirstFieldNotEmptyCheck(
    private val fragment: LinkDebitCardDetailsFragment
) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return fragment.binding.secondFourField.text.length > 0
    }
}
