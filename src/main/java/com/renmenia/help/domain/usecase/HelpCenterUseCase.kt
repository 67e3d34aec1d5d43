/*
 * Loads the help center data: the FAQ categories and the top-questions article are requested
 * concurrently on the injected dispatcher and combined into one successful ApiResult pair.
 */
package com.renmenia.help.domain.usecase

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.core.FeatureKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HelpCenterUseCase(
    private val helpRepository: HelpRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<Pair<HelpCenterResponse, FAQResponse>> {
        return withContext(dispatcher) {
            val categoriesRequest =
                async { helpRepository.getFaqCategories() }
            val topQuestionsRequest =
                async { helpRepository.getFaqArticle(FeatureKey.HelpCenterTopQuestions.name) }
            // Categories are awaited first, then top questions, each unwrapped with getOrThrow
            // before the pair is built.
            ApiResult.Success( Pair(categoriesRequest.await().getOrThrow() ,topQuestionsRequest.await().getOrThrow()))
        }
    }
}
