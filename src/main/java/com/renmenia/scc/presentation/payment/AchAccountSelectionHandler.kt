/*
 * Callback that records a picked ACH delivery-date response as the view model's selected account,
 * then refreshes the date text from it.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse
import kotlin.Unit

class AchAccountSelectionHandler(
    private val viewModel: SCCPaymentViewModel
) : (AchDeliveryDateResponse) -> Unit {
    override fun invoke(response: AchDeliveryDateResponse) {
        viewModel.selectedAchAccount = response
        viewModel.updateDateText()
    }
}
