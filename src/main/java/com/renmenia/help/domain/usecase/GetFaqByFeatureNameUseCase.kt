/*
 * Fetches one FAQ article by its id from the help repository, running the call on the injected
 * dispatcher and returning the repository's ApiResult unchanged, with no mapping or error
 * handling.
 */
package com.renmenia.help.domain.usecase

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetFaqByFeatureNameUseCase(
    private val helpRepository: HelpRepository,
    val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(id: String): ApiResult<FAQResponse>{
        return withContext(dispatcher){
            return@withContext helpRepository.getFaqArticle(id)
        }
    }
}
