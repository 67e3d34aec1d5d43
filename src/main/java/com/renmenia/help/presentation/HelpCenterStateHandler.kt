package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.core.presentation.UiState

/**
 * Sends help-center state to the fragment. Data goes to HelpCenterSuccessHandler and an error
 * to HelpCenterErrorStateHandler.
 */
class HelpCenterStateHandler(private val fragment: HelpCenterFragment) :
    (UiState<Pair<HelpCenterResponse, FAQResponse>>) -> Unit {
    override fun invoke(state: UiState<Pair<HelpCenterResponse, FAQResponse>>) {
        fragment.handleUiState(
            state,
            onErrorState = HelpCenterErrorStateHandler(fragment),
            onSuccess = HelpCenterSuccessHandler(fragment)
        )
    }
}
