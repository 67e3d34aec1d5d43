/*
 * Runs biller searches for the add-payee screen. searchPayees hands fetchPayeeSearchCoroutine to
 * the base view model's launcher. PayeeSearchSuccessHandler then posts the list to
 * payeeSearchLiveData, and PayeeSearchErrorHandler posts a failure to payeeSearchEvent. The public
 * names below are the same instances under a second name.
 */
package com.renmenia.billpay.presentation.billers.global

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

internal class AddGlobalBillPayeeViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Written only by PayeeSearchSuccessHandler, through postValue.
     */
    val payeeSearchLiveData: MutableLiveData<UiState<BillPayeesListResponse>> = MutableLiveData()

    /**
     * Holds a reference to payeeSearchLiveData, not a copy, so observers of either name see the
     * same values.
     */
    val payeeSearchResult: MutableLiveData<UiState<BillPayeesListResponse>> = payeeSearchLiveData

    /**
     * Written only by PayeeSearchErrorHandler; payeeSearchEvents refers to this same instance.
     */
    val payeeSearchEvent: SingleLiveEvent<UiState<BillPayeesListResponse>> = SingleLiveEvent()

    val payeeSearchEvents: SingleLiveEvent<UiState<BillPayeesListResponse>> = payeeSearchEvent

    /** Searches the billers whose name matches [query]; the answer goes to [payeeSearchResult], a failure to [payeeSearchEvents]. */
    fun searchPayees(query: String): Job =
        launchCoroutine({ fetchPayeeSearchCoroutine(query) }, PayeeSearchSuccessHandler(this), PayeeSearchErrorHandler(this))

}
