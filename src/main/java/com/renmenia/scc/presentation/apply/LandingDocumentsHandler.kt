/*
 * Hides progress, then stores the fetched terms on the landing fragment, where its link click
 * handler reads them.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.model.docscenter.TermsResponse

internal class LandingDocumentsHandler(
    private val fragment: SCCLandingFragment
) : Function1<TermsResponse, Unit> {
    override fun invoke(response: TermsResponse) {
        fragment.hideProgress()
        fragment.documents = response.terms
    }
}
