/*
 * Builds a CreditLineModel from the returned credit line info and opens the set-credit-limit
 * screen with it under the credit_limit bundle key.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.modal.CreditLineModel

class ShowCreditLimitResultAction(
    private val fragment: UpdateCreditLineFragment,
) : (CreditLineInfo) -> Unit {
    override fun invoke(response: CreditLineInfo) {
        fragment.hideProgress()
        // Missing response fields reach Money as null; the optional credit line comes from the
        // fragment's sessionStore, not the response.
        val creditLimitModel = CreditLineModel(
            currentCreditLine = Money(response.creditLine?.currentcreditline),
            optionalCreditLine = fragment.sessionStore,
            minFundingAmount = Money(response.availableFundingAmount?.min),
            maxFundingAmount = Money(response.availableFundingAmount?.max),
        )
        // The receiving screen must read the model back under the same credit_limit key.
        fragment.findNavController().navigate(
            ViewIds.setCreditLimitFragment,
            bundleOf("credit_limit" to creditLimitModel)
        )
    }
}
