/*
 * Accepts recipient input that is non-empty and either passes isAccountNumber or, when a contact
 * is selected, matches it through the fragment's matchesTransactorQuery. With no contact selected,
 * only account numbers pass.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.core.extentions.isAccountNumber

internal class RecipientInputValidator(private val fragment: EGiftRewardsPurchaseAsGiftFragment) :
    (String) -> Boolean {
    override fun invoke(input: String): Boolean = input.isNotEmpty() &&
            (isAccountNumber(input) ||
                    (
                            fragment.selectedTransactor != null &&
                                    fragment.matchesTransactorQuery(
                                        input
                                    )
                            ))
}
