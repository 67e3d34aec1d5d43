/*
 * Handles a tap on the phone number: if the fragment has a phone number, it logs a voice-call help
 * event and dials that number.
 */
package com.renmenia.help.presentation

import com.renmenia.core.extentions.dialPhone
import com.renmenia.help.event.HelpChannel

class ContactUsCallClick(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        fragment.phoneNumber?.let {
            fragment.viewModel.trackHelpEvent(HelpChannel.VOICE_CALL)
            fragment.dialPhone(it)
        }
    }
}
