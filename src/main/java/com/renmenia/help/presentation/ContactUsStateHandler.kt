/*
 * Passes contact-us UI state to the fragment's handleUiState. On success it casts the data to
 * ContactUsResponse and binds it with a new ContactUsInfoBinder.
 */
package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.core.presentation.UiState

class ContactUsStateHandler(private val fragment: ContactUsFragment) : (UiState<ContactUsResponse>) -> Unit {
    override fun invoke(contactUsResponse: UiState<ContactUsResponse>) {
        fragment.handleUiState(
            contactUsResponse,
            handleSuccess = { ContactUsInfoBinder(fragment)(it as ContactUsResponse) }
        )
    }
}
