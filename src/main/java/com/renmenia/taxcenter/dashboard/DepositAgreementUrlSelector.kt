/*
 * Returns the URL of the first term whose type equals the deposit account agreement value, or an
 * empty string when none matches.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument

object DepositAgreementUrlSelector : (List<Term>) -> String {
    override fun invoke(terms: List<Term>): String {
        val documentType = TermsDocument.DEPOSIT_ACCOUNT_AGREEMENT.value
        return terms.find { item ->
            item.termType == documentType
        }?.url ?: ""
    }
}
