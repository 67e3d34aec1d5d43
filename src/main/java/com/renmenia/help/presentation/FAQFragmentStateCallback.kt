package com.renmenia.help.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.help.domain.model.FaqDataItem

internal class FAQFragmentStateCallback(
    private val fragment: FAQFragment,
) : (UiState) -> Unit {
    override fun invoke(uiState: UiState) {
        // Only a success state reaches FAQFragmentItemsCallback, typed as FaqDataItem.
        fragment.handleUiState<FaqDataItem>(uiState, forSuccess = FAQFragmentItemsCallback(fragment))
    }
}
