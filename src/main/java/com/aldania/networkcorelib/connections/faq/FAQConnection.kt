/*
 * Fetches FAQ categories, the FAQ entries for a tag, and help-center info from the gateway. Each
 * call builds fresh gateway headers, gets a call object from the service, then passes it to fetch
 * with the class to decode into. The methods share no state.
 */
package com.aldania.networkcorelib.connections.faq

import com.aldania.networkcorelib.connections.faq.data.FAQCategoryResponse
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class FAQConnection: GatewayConnection() {
    suspend fun getFAQCategoryList(): FAQCategoryResponse {
        val headers = getGatewayHeader()
        val faqCategoryCall = getService().getFAQCategory(headers = headers)
        return fetch(faqCategoryCall,FAQCategoryResponse::class.java)
    }

    /**
     * The tag goes to the service unchanged and selects which FAQ list comes back.
     */
    suspend fun getFAQList(tag :String): FAQResponse {
        val headers = getGatewayHeader()
        val faqCall = getService().getFAQList(headers = headers, tag = tag)
        return fetch(faqCall,FAQResponse::class.java)
    }

    suspend fun getHelpCenterInfo(): HelpCenterResponse {
        val headers = getGatewayHeader()
        val faqCall = getService().getHelpCenterInfo(headers = headers)
        return fetch(faqCall,HelpCenterResponse::class.java)
    }
}
