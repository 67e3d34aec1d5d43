/*
 * Groups the repository, the PDF file helper and the dispatcher that
 * GetTaxStatementDetailsCoroutine reaches through its useCase field.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonui.utils.DownloadFileHelper
import kotlinx.coroutines.CoroutineDispatcher

class GetTaxStatementDetailsUseCase constructor(
    val accountRepository: AccountRepository,
    val pdfManager: DownloadFileHelper,
    val dispatcher: CoroutineDispatcher
)
