/*
 * Success callback that stores the fetched bill section response as the view model's selected card
 * details, replacing any earlier value.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import kotlin.Unit

class CreditCardResultSetter(
    private val viewModel: SCCPaymentViewModel
) : (GetBillSectionResponse) -> Unit {
    override fun invoke(cardDetails: GetBillSectionResponse) {
        viewModel.selectedCardDetails = cardDetails
    }
}
