package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument

// Picks the URL of the overdraft protection term, or an empty string when there is none.
internal val OverdraftTermUrlSelector: (List<Term>) -> String = { terms ->
    terms.find { it.termType == TermsDocument.OVERDRAFT_PROTECTION.value }?.url
        ?: ""
}
