/*
 * Returns the URL of the first term whose type equals the ATOMIC document value, or an empty
 * string when no term matches or that URL is null.
 */
package com.renmenia.directdeposit.presentation.bump

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument

internal object AtomicTermSelector : (List<Term>) -> String {
    override fun invoke(terms: List<Term>): String =
        terms.firstOrNull { it.termType == TermsDocument.ATOMIC.value }?.url.orEmpty()
}
