/*
 * Merges the add-payee response into the payee given at construction. It mutates and returns that
 * same object rather than a copy.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse
import com.renmenia.commonapi.domain.model.billpay.Payee

internal class PayeeInfoMapper(
    private val payee: Payee
) : (AddPayeeResponse) -> Payee {

    override fun invoke(it: AddPayeeResponse) =
            payee.apply {
                // A null identifier becomes an empty string; the status is copied as returned,
                // null included.
                payeeIdentifier = it.payeeidentifier ?: ""
                payeeStatus = it.payeestatus
            }
}
