/*
 * Posts a search failure, wrapped in an ErrorState, to the view model's payeeSearchEvent; the
 * error itself may be null.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.core.presentation.UiState

internal class PayeeSearchErrorHandler(
    private val viewModel: AddGlobalBillPayeeViewModel
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) =
        viewModel.payeeSearchEvent.postValue(UiState.ErrorState(error))
}
