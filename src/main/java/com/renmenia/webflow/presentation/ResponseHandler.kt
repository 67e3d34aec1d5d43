/*
 * On a successful web flow response, loads the URL the server returned into the fragment.
 */
package com.renmenia.webflow.presentation

import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse

class ResponseHandler(private val fragment: WebFlowFragment) :
    (LoginWebFlowResponse) -> Unit {
    override fun invoke(response: LoginWebFlowResponse) {
        fragment.loadUrl(response.url)
    }
}
