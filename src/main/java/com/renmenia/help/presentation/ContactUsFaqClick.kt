/*
 * Handles a tap on the FAQs link: it logs an FAQ help event, then navigates from the contact-us
 * screen to the FAQ screen.
 */
package com.renmenia.help.presentation

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R
import com.renmenia.help.event.HelpChannel

class ContactUsFaqClick(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackHelpEvent(HelpChannel.FAQ)
        fragment.findNavController().navigate(R.id.action_contactUsFragment_to_faqFragment)
    }
}
