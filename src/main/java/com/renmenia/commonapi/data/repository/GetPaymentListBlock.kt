package com.renmenia.commonapi.data.repository

/* Fetches the payment list for one account, leaving the other query parameters at their defaults */
internal class GetPaymentListBlock(
    private val repository: BillPayRepositoryImpl,
    private val accountId: String
) {
    /**
     * Calls the API directly, so there is no ApiResult wrapping and no dispatcher switch.
     */
    suspend operator fun invoke() = repository.api.getPayments(accountId, null, null, null, null)
}
