/*
 * Handles a tap on the help guides link: it logs a guides help event, then pops the back stack or
 * finishes.
 */
package com.renmenia.help.presentation

import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.help.event.HelpChannel

class ContactUsGuidesClick(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackHelpEvent(HelpChannel.GUIDES)
        fragment.popBackStackOrFinish()
    }
}
