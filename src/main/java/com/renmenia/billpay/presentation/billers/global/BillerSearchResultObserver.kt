/*
 * Applies successful biller searches to the fragment: hides the loader, drops results for an
 * outdated query, then picks view state 3 or 4 and refreshes the adapter.
 */
package com.renmenia.billpay.presentation.billers.global

import android.view.View
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse
import com.renmenia.core.presentation.UiState

class BillerSearchResultObserver(private val fragment: AddGlobalBillPayeeFragment) :
    (UiState<BillPayeesListResponse>) -> Unit {
    override fun invoke(state: UiState<BillPayeesListResponse>) {
        if (state is UiState.SuccessState) {
            fragment.binding.loadingView.visibility = View.GONE
            val currentSearch = fragment.binding.searchView.searchViewTextValue

            val payeesListResponse = state.data
            // A late response for an older query must not overwrite newer input; typing "ab" after
            // "a" makes the "a" response hide the list and stop here.
            if (currentSearch != payeesListResponse.searchname) {
                fragment.binding.list.visibility = View.GONE
                return
            }

            if (payeesListResponse.payees.isNullOrEmpty().not()) {
                fragment.applyViewState(3)
            } else {
                fragment.applyViewState(4)
            }

            fragment.adapter.apply {
                this.query = payeesListResponse.searchname
                // Null payees become an empty list, so the adapter never holds null.
                billers = payeesListResponse.payees ?: ArrayList()
                notifyDataSetChanged()
            }
        }
    }
}
