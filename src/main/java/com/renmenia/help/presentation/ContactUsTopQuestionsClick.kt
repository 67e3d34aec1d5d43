/*
 * Handles a tap on the top questions link: it logs a top-questions help event, then pops the back
 * stack or finishes.
 */
package com.renmenia.help.presentation

import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.help.event.HelpChannel

class ContactUsTopQuestionsClick(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackHelpEvent(HelpChannel.TOP_QUESTIONS)
        fragment.popBackStackOrFinish()
    }
}
