/*
 * A suspending callable that gets FAQs for one feature name, running the use case on the
 * dispatcher that the use case itself exposes.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class FaqFeatureNameLoader(
    private val viewModel: FAQViewModel,
    private val featureName: String
) {
    suspend operator fun invoke(): ApiResult<FAQResponse> = withContext(viewModel.faqByFeatureNameUseCase.dispatcher) {
        viewModel.faqByFeatureNameUseCase(featureName)
    }
}
