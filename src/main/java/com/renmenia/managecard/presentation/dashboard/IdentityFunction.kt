/*
 * A singleton function object that returns the given contact-us response unchanged.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

object IdentityFunction : (ContactUsResponse) -> ContactUsResponse {
    override fun invoke(it: ContactUsResponse): ContactUsResponse {
        return it
    }
}
