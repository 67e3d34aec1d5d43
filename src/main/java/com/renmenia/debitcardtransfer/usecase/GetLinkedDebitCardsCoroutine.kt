/*
 * Fetches the external debit cards linked to the current account in one suspend call. It reads the
 * stored account identifier and passes it to the external cards repository; a missing or
 * non-String identifier becomes an empty string, which is still sent.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse
import com.renmenia.core.data.remote.ApiResult

class GetLinkedDebitCardsCoroutine(
    private val useCase: DebitCardUseCaseDependencies
) {
    suspend operator fun invoke(): ApiResult<GetExternalDebitCardsResponse> {
        // Read the account identifier from shared storage
        val accountIdentifier = useCase.sharedStorage.read(
            String::class,
            "account_identifier",
            ""
        ) as? String ?: ""

        return useCase.externalCardsRepository.getExternalCard(accountIdentifier)
    }
}
