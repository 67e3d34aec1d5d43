/*
 * Fetches a document by year and statement id and writes its file content to a local PDF named
 * fileName. A repository failure is rewrapped with the same error, and a success with a null
 * documentFile becomes a failure carrying an ApiException.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import java.io.File
import kotlinx.coroutines.CoroutineScope

class GetTaxStatementDetailsCoroutine constructor(
    private val useCase: GetTaxStatementDetailsUseCase,
    private val year: Int, private val statementId: String, private val fileName: String
) : suspend (CoroutineScope) -> ApiResult<File> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<File> {
        return (useCase.accountRepository.fetchDocumentById(year, statementId)).run {
            when (this) {
                is ApiResult.Failure -> ApiResult.Failure(error)
                is ApiResult.Success -> {
                    // return@run leaves the whole run block, so a null file skips file creation;
                    // the scope only supplies its class name to the error message.
                    val pdf = value.documentFile
                        ?: return@run ApiResult.Failure(
                            ApiException(
                                "${scope.javaClass.name} pdf byteCode is empty",
                            )
                        )
                    ApiResult.Success(
                        useCase.pdfManager.createPdfFile(
                            pdf, fileName
                        )
                    )
                }
            }
        }
    }
}
