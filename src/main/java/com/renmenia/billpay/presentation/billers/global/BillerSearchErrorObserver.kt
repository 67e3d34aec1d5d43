/*
 * Reacts only to search error states whose error is non-null and not a NetworkException, switching
 * the fragment to view state 2 and handing the error to a BillerRetryAction.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse
import com.renmenia.core.data.remote.NetworkException
import com.renmenia.core.presentation.UiState

class BillerSearchErrorObserver(private val fragment: AddGlobalBillPayeeFragment) :
    (UiState<BillPayeesListResponse>) -> Unit {
    override fun invoke(state: UiState<BillPayeesListResponse>) {
        if (state is UiState.ErrorState) {
            val error = state.error
            if (error != null && error !is NetworkException) {
                fragment.applyViewState(2)
                fragment.handleError(handleOtherError = BillerRetryAction(fragment))
            }
        }
    }
}
