/*
 * A suspending callable that gets contact-us data by calling the view model's contactUsUseCase
 * directly, with no change of dispatcher.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.core.data.remote.ApiResult

class ContactUsDataLoader(private val viewModel: ContactUsViewModel) {

    suspend operator fun invoke(): ApiResult<ContactUsResponse> =
        viewModel.contactUsUseCase()

}
