/*
 * Posts a successful search, wrapped in a SuccessState, to payeeSearchLiveData, also exposed as
 * payeeSearchResult. postValue allows this to run off the main thread.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse
import com.renmenia.core.presentation.UiState

internal class PayeeSearchSuccessHandler(
    private val viewModel: AddGlobalBillPayeeViewModel
) : (BillPayeesListResponse) -> Unit {

    override fun invoke(it: BillPayeesListResponse) =
        viewModel.payeeSearchLiveData.postValue(UiState.SuccessState(it))
}
