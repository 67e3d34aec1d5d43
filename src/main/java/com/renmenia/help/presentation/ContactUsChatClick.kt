/*
 * Handles a tap on the chat link: it logs a chat help event, then asks the fragment to check
 * TwilioChat eligibility, passing ConversationLauncher as the featureAllowed callback.
 */
package com.renmenia.help.presentation

import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.help.event.HelpChannel

class ContactUsChatClick(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackHelpEvent(HelpChannel.CHAT)
        fragment.checkEligibility(FeatureKey.TwilioChat, featureAllowed = ConversationLauncher(fragment))
    }
}
