package com.renmenia.transactions.domain.model

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse

/**
 * Data for disputing a transaction: the deposit account agreement and
 * dispute form terms, if present, and the Contact Us response.
 */
data class DisputeTransactionData(
    val depositTerm: Term?,
    val disputeTerm: Term?,
    val contactUsResponse: ContactUsResponse
)
