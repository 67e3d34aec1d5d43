package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

/** Passes the contact-us FAQ model through unchanged. */
private object IdentityFaqMapper : (ContactUsResponse) -> ContactUsResponse {
    /**
     * Identity mapping, for callers that require a mapper function.
     */
    override fun invoke(contactUs: ContactUsResponse): ContactUsResponse {
        return contactUs
    }
}
