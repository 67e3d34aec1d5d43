/*
 * Copies the identifier and status from an add-payee response onto the given payee and returns
 * that same payee, now changed. A null identifier becomes an empty string.
 */
package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse
import com.renmenia.commonapi.domain.model.billpay.Payee

class PayeeAddressUpdater(val payee: Payee) : (AddPayeeResponse) -> Payee {
    override fun invoke(response: AddPayeeResponse): Payee {
        payee.payeeIdentifier = response.payeeidentifier ?: ""
        payee.payeeStatus = response.payeestatus
        return payee
    }

}
