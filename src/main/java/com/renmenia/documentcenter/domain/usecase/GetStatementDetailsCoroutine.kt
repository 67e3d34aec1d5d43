/*
 * Downloads one statement through the account repository and turns its content into a local PDF
 * file. A repository failure is passed on with the same error. A success whose statements field is
 * null becomes a failure carrying an ApiException. Otherwise the content and fileName go to the
 * file helper, and the File it returns is wrapped in a success.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import java.io.File
import kotlinx.coroutines.CoroutineScope

class GetStatementDetailsCoroutine constructor(
    private val useCase: GetStatementDetailsUseCase,
    private val statementId: String,
    private val accountIdentifier: String,
    private val downloadPdf: Boolean,
    private val fileName: String
) : suspend (CoroutineScope) -> ApiResult<File> {

    /**
     * The scope is read only to put its class name into the empty-content error message;
     * return@run leaves the whole run block, so file creation is skipped in that case.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResult<File> {

        return (useCase.accountRepository.fetchStatement(
            statementId,
            accountIdentifier,
            loadData = downloadPdf
        )).run {
            when (this) {
                is ApiResult.Failure -> {
                    ApiResult.Failure(
                        error
                    )
                }

                is ApiResult.Success -> {
                    val pdf = value.statements
                        ?: return@run ApiResult.Failure(
                            ApiException(
                                "${scope.javaClass.name} pdf byteCode is empty",
                            )
                        )
                    ApiResult.Success(
                        useCase.pdfManager.createPdfFile(
                            pdf,
                            fileName
                        )
                    )
                }
            }
        }
    }
}
