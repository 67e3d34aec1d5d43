/*
 * Fetches a document's status and the document itself at the same time on the use case's
 * dispatcher, caches the document data in DocumentCenterUseCase.docsCenterInfo, and returns both
 * as a pair.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DocumentCenterInvokeCoroutine constructor(private val useCase: DocumentCenterUseCase, private val accountIdentifier: String) {
    suspend operator fun invoke() = run {
        // The status call uses the stored account identifier, which falls back to an empty string
        // when the key is missing or holds no String.
        val accountId = useCase.sharedStorage.read(
            String::class,
            "account_identifier",
            ""
        ) as? String ?: ""
        withContext(useCase.dispatcher) {
            val consentStatusDeferred =
                async { useCase.accountRepository.fetchDocumentStatus(accountId) }
            val taxFormsResponseDeferred =
                async { useCase.accountRepository.fetchDocument(accountIdentifier) }

            // The document data is cached before the status is unwrapped, so it stays cached even
            // if that unwrapping throws.
            DocumentCenterUseCase.docsCenterInfo = taxFormsResponseDeferred.await().data
            val consentStatusResponse = consentStatusDeferred.await().getOrThrow()
            // Awaiting the finished Deferred again returns the same result and does not fetch a
            // second time.
            return@withContext ApiResult.Success(Pair(consentStatusResponse, taxFormsResponseDeferred.await().data))
        }
    }
}
