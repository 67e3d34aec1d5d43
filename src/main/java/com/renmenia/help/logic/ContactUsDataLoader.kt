package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.core.presentation.UiState

class ContactUsDataLoader(private val viewModel: ContactUsViewModel) {

    /**
     * Loads contact-us data on the caller's coroutine context, with no dispatcher switch.
     */
    suspend operator fun invoke(): UiState<ContactUsResponse> =
        viewModel.contactUsUseCase.load()

}
