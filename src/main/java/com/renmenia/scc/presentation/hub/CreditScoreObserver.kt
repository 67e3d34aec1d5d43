/*
 * Turns a credit score response into a CreditScoreInfo with its scores and min and max bounds,
 * shows it in the header's vantage score view, then hides the fragment's progress indicator.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.creditscore.domain.model.CreditScoreInfo

class CreditScoreObserver(private val fragment: SCCHubFragment) : (CreditScoreResponse) -> Unit {
    override fun invoke(it: CreditScoreResponse) {
        // The last update date is the selected account's EqCSA terms acceptance time, or an empty
        // string when no account is selected or no matching acceptance or time exists.
        val csaTerm = fragment.selectedAccount?.termsacceptances?.firstOrNull { term ->
            term.termsIdentifier == TermsDocument.EqCSA.termsIdentifier
        }?.termsAcceptanceDateTime ?: ""

        val data = CreditScoreInfo(
            creditScores = it.creditScores,
            minScore = it.creditScoreDetail?.minScore,
            maxScore = it.creditScoreDetail?.maxScore,
            lastUpdateDate = csaTerm
        )
        fragment.headBinding.vantageScoreView.setData(data)
        fragment.hideProgress()
    }
}
