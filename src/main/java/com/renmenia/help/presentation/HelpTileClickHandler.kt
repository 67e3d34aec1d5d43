package com.renmenia.help.presentation

import com.renmenia.help.event.HelpEventLocation
import com.renmenia.help.presentation.data.FaqSearchResultItem

class HelpTileClickHandler(
    private val fragment: HelpTileFragment,
) : (FaqSearchResultItem) -> Unit {
    /**
     * Logs the tap with the current top-question index before the question is selected.
     */
    override fun invoke(item: FaqSearchResultItem) {
        fragment.viewModel.logEvent(
            eventLocation = HelpEventLocation.A_TOP_QUESTION,
            eventParam = fragment.topQuestionIndex.value
        )
        fragment.viewModel.selectQuestion(item)
    }
}
