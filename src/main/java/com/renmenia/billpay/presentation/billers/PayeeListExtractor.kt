package com.renmenia.billpay.presentation.billers

import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse

// Takes the payees out of the response, an empty list when there are none
object PayeeListExtractor : (BillPayeesListResponse) -> ArrayList<Payee> {
    /**
     * A non-null list is returned as the same instance, not a copy.
     */
    override fun invoke(response: BillPayeesListResponse): ArrayList<Payee> {
        return response.payees ?: arrayListOf()
    }
}
