/*
 * Fetches the FAQ summary from the help repository on the injected dispatcher; the repository's
 * ApiResult passes through unchanged, so handling success or failure is left to the caller.
 */
package com.renmenia.help.domain.usecase

import com.renmenia.commonapi.domain.model.faq.FAQCategoriesResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetFaqCategoriesUseCase(
    private val helpRepository: HelpRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<FAQCategoriesResponse>{
        return withContext(dispatcher){
            return@withContext helpRepository.getFaqSummary()
        }
    }
}
