/*
 * Returns a contact-us response unchanged, for code that expects a mapping function.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

object FaqIdentityMapper : Function1<ContactUsResponse, ContactUsResponse>{
    override fun invoke(response: ContactUsResponse): ContactUsResponse {
        return response
    }
}
