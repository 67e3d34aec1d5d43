/*
 * Passes the query unchanged to the repository's getBill call.
 */
package com.renmenia.billpay.presentation.billers.global

internal suspend fun AddGlobalBillPayeeViewModel.fetchPayeeSearchRepositoryCoroutine(query: String) =
    billPayRepository.getBill(query)
