/*
 * Runs the FAQ query use case on its own dispatcher. Because invoke has no operator modifier,
 * callers must call it by name.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class FaqSearchLoader(private val viewModel: FAQViewModel, private val query: String) {
    suspend fun invoke(): ApiResult<FAQResponse> = withContext(viewModel.faqUseCase.dispatcher) {
        viewModel.faqUseCase(query)
    }
}
