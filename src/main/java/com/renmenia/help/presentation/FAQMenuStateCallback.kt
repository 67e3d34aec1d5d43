package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.core.presentation.UiState

internal class FAQMenuStateCallback(
    private val fragment: FAQMenuFragment,
) : (UiState) -> Unit {
    override fun invoke(uiState: UiState) {
        // Only a success state reaches FAQMenuListCallback, typed as a category list.
        fragment.handleUiState<List<FAQCategory>>(uiState, forSuccess = FAQMenuListCallback(fragment))
    }
}
