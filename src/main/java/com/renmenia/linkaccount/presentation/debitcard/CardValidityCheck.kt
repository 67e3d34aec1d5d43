/*
 * Delegates the given text to ActivateCardValidators' expiry validator and returns its result
 * unchanged.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators

internal object CardValidityCheck : (String) -> Boolean {

    override fun invoke(cardNumber: String): Boolean {
        return ActivateCardValidators.expiryValidator.isValid(cardNumber)
    }
}
