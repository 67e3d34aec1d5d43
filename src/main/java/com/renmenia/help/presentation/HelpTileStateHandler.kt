/*
 * Binds FAQ tiles from UI state. Success binds its data, and an error binds null. A null state and
 * any other state leave the tiles unchanged.
 */
package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.core.presentation.UiState

class HelpTileStateHandler(private val fragment: HelpTileFragment) :
    (UiState<FAQResponse>?) -> Unit {
    override fun invoke(state: UiState<FAQResponse>?) {
        when (state) {
            is UiState.SuccessState -> fragment.bindFaqs(state.data)

            is UiState.ErrorState -> fragment.bindFaqs(null)

            else -> {}
        }
    }
}
