/*
 * Holds contact-us page state for observers and logs help channel events through the base view
 * model's logEvent.
 */
package com.renmenia.help.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.help.event.HelpChannel

class ContactUsViewModel(
    val contactUsUseCase: ContactUsUseCase
) : BaseViewModel() {

    /**
     * The page's loads post to this; observers get the read-only view.
     */
    val mutableState = MutableLiveData<UiState<ContactUsResponse>>()
    val state: LiveData<UiState<ContactUsResponse>> = mutableState

    fun trackHelpEvent(helpEvent: HelpChannel) {
        // The event name is fixed, so events from every channel differ only by helpEvent.type.
        logEvent("Contact_us", helpEvent.type)
    }

}
