/*
 * Fetches the payment list for one payee by calling getPayments through the repository's api.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.domain.model.billpay.Payee

internal class PaymentListByPayeeFetch(
    private val repository: BillPayRepositoryImpl,
    private val payeeId: String,
    private val payee: Payee
) {
    /**
     * Declaring invoke as an operator lets an instance be called like a function, and the return
     * type comes from getPayments.
     */
    suspend operator fun invoke() =
        repository.api.getPayments(payeeId,
            null,
            payee.payeeIdentifier,
            true,
            payee.name)
}
