/*
 * Fetches an FAQ topic by its slug from the help repository, switching to the injected dispatcher
 * for the call and returning the repository's ApiResult as it is.
 */
package com.renmenia.help.domain.usecase

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetFaqUseCase(
    private val helpRepository: HelpRepository,
    val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(slug: String): ApiResult<FAQResponse> {
       return withContext(dispatcher){
           return@withContext helpRepository.getFaqTopic(slug)
       }
    }
}
