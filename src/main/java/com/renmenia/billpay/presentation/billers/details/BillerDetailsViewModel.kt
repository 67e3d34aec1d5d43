/*
 * Holds the biller details screen's state. getBiller fetches the payee's payments on the injected
 * dispatcher and publishes the mapped sections to billers. deleteBiller publishes the delete
 * outcome to deleteResult, and its success and failure handlers then record deleteBillerEvent
 * through trackEvent.
 */
package com.renmenia.billpay.presentation.billers.details

import com.renmenia.billpay.event.DeleteBillerEvent
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel
import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

class BillerDetailsViewModel(
    internal val billPayRepository: BillPayRepository,
    internal val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val _billers = SingleLiveEvent<UiState<ArrayList<BillPaymentTransactionModel>>>()
    val billers: SingleLiveEvent<UiState<ArrayList<BillPaymentTransactionModel>>> = _billers

    private val _deleteResult = SingleLiveEvent<UiState<Unit>>()
    val deleteResult: SingleLiveEvent<UiState<Unit>> = _deleteResult

    /**
     * One mutable event shared by both delete handlers. Each delete overwrites its results and
     * code before tracking it, so it only keeps the last outcome.
     */
    internal var deleteBillerEvent = DeleteBillerEvent()

    /** Loads the scheduled payments and the paid transactions of [payee] into [billers], by section. */
    fun getBiller(payee: Payee) {
        // The unchecked cast types the repository result as a list response, so it matches the
        // mapper's input type.
        @Suppress("UNCHECKED_CAST")
        launchTransformed({ getPayeeListByPayee(payee) as ApiResult<BillPaymentListResponse> }, _billers, transform = BillPayListMapper(this))
    }

    /** Deletes [payee]; the outcome goes to [deleteResult]. */
    fun deleteBiller(payee: Payee) {
        launchWithLiveData({ deletePayee(payee) }, _deleteResult, onSuccess = DeleteSuccessHandler(this), onError = DeleteFailureHandler(this))
    }
}
