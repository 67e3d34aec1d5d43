/*
 * Posts the FAQ response to the help center view model's faqLiveData wrapped in a SuccessState.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.core.presentation.UiState

class PostSuccessResult(private val viewModel: HelpCenterViewModel) : Function1<FAQResponse, Unit> {
    override fun invoke(it: FAQResponse) = viewModel.faqLiveData.postValue(UiState.SuccessState(it))
}
