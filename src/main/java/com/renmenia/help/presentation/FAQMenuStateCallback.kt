/*
 * Passes each category-list UI state to the menu fragment's handler and renders success through
 * FAQMenuListCallback.
 */
package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.core.presentation.UiState

internal class FAQMenuStateCallback(
    private val fragment: FAQMenuFragment,
) : (UiState<List<FAQCategory>>) -> Unit {
    override fun invoke(uiState: UiState<List<FAQCategory>>) {
        // The list's element type is erased at runtime, so this cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        fragment.handleUiState(uiState, handleSuccess = { FAQMenuListCallback(fragment)(it as List<FAQCategory>) })
    }
}
