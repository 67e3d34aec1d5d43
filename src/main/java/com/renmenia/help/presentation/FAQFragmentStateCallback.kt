/*
 * Passes each UI state of an FAQ item to the fragment's state handler, which on success hands the
 * cast item to FAQFragmentItemsCallback for rendering.
 */
package com.renmenia.help.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.help.domain.model.FaqDataItem

internal class FAQFragmentStateCallback(
    private val fragment: FAQFragment,
) : (UiState<FaqDataItem>) -> Unit {
    override fun invoke(uiState: UiState<FaqDataItem>) {
        fragment.handleUiState(uiState, handleSuccess = { FAQFragmentItemsCallback(fragment)(it as FaqDataItem) })
    }
}
