/*
 * Keeps the bill-pay repository and dispatcher that the dashboard collectors run on, and exposes
 * one event stream of UI states holding a list of bill payments.
 */
package com.renmenia.billpay.presentation.dashboard

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

internal class BillPayDashboardViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * globalDelivery points to this same instance, so anything posted here reaches its observers.
     */
    private val mutableGlobalDelivery: SingleLiveEvent<UiState<ArrayList<BillPayment>>> = SingleLiveEvent()

    val globalDelivery: SingleLiveEvent<UiState<ArrayList<BillPayment>>> = mutableGlobalDelivery
}
