/*
 * Loads one page of statements, either for a given or stored account identifier or, when neither
 * is present, through the list call that takes no identifier.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.commonapi.domain.model.statements.StatementsResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class GetStatementsCoroutine constructor(
    private val filter: String,
    private val useCase: GetStatementsUseCase,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> ApiResult<StatementsResponse> {
    override suspend fun invoke(scope: CoroutineScope) = kotlin.run {
        // Falls back to the stored account identifier when none is given
        val accountIdentifier = filter.ifEmpty {
            useCase.sharedStorage.read(
                String::class,
                "account_identifier",
                ""
            ) as? String ?: ""
        }
        // The offset is pageNumber times pageSize, so pages count from zero: page 2 with size 20
        // starts at item 40. An identifier that is still empty after the fallback picks
        // fetchStatementList; any other identifier is passed to fetchStatementPage.
        return@run when {
            accountIdentifier.isEmpty() -> useCase.accountRepository.fetchStatementList(
                pageNumber.times(pageSize),
                pageSize,
                forceRefresh
            )

            else -> useCase.accountRepository.fetchStatementPage(
                pageNumber.times(pageSize),
                pageSize,
                forceRefresh,
                accountIdentifier
            )
        }
    }
}
