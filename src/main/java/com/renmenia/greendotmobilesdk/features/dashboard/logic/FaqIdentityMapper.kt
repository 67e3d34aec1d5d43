/*
 * Mapper that returns a ContactUsResponse unchanged, typed to allow a nullable result.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

object FaqIdentityMapper : Function1<ContactUsResponse, ContactUsResponse?> {
    override fun invoke(response: ContactUsResponse): ContactUsResponse? {
        return response
    }

}
