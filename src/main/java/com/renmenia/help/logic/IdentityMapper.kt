package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

/**
 * Returns the contact-us response unchanged, as a function value of the mapper's type.
 */
object IdentityMapper: (ContactUsResponse) -> ContactUsResponse {
    override fun invoke(it: ContactUsResponse): ContactUsResponse {
        return it
    }
}
