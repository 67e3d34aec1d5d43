/*
 * Error callback that ignores the error and resets the selected card details to a response whose
 * two fields are both null.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.core.presentation.UiState
import kotlin.Unit

class ClearCreditCardResultAction(
    private val viewModel: SCCPaymentViewModel
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        viewModel.selectedCardDetails = GetBillSectionResponse(null, null)
    }
}
