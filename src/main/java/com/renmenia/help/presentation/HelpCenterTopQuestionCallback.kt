/*
 * Logs a TOP_QUESTION event, then asks the view model to open the chosen question's FAQ. The
 * trailing Unit makes the with block match the function type.
 */
package com.renmenia.help.presentation

import com.renmenia.help.event.HelpEventAction
import com.renmenia.help.presentation.data.FAQSearchResultItem

internal class HelpCenterTopQuestionCallback(
    private val fragment: HelpCenterFragment,
) : (FAQSearchResultItem) -> Unit {
    override fun invoke(it: FAQSearchResultItem) = with(fragment) {
        viewModel.logHelpCenterEvent(HelpEventAction.TOP_QUESTION)
        viewModel.navigateToFaq(it)
        Unit
    }
}
