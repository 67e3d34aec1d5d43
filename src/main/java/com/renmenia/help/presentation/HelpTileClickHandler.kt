package com.renmenia.help.presentation

import com.renmenia.help.event.HelpEventLocation
import com.renmenia.help.presentation.data.FaqSearchResultItem

class HelpTileClickHandler(
    private val fragment: HelpTileFragment,
) : (FaqSearchResultItem) -> Unit {
    /**
     * Logs the tap with the tile's position before the question is selected.
     */
    override fun invoke(item: FaqSearchResultItem) {
        fragment.viewModel.logTileClick(HelpEventLocation.A_TOP_QUESTION, fragment.tilePosition)
        fragment.viewModel.navigateToFaq(item)
    }
}
