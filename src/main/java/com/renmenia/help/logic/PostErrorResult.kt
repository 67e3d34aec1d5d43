/*
 * Posts the throwable, possibly null, to faqLiveData wrapped in an ErrorState; postValue allows
 * calls off the main thread.
 */
package com.renmenia.help.logic

import com.renmenia.core.presentation.UiState

class PostErrorResult(private val viewModel: HelpCenterViewModel) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) = viewModel.faqLiveData.postValue(UiState.ErrorState(it))
}
