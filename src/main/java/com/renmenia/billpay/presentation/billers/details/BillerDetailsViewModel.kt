package com.renmenia.billpay.presentation.billers.details

import com.renmenia.billpay.event.DeleteBillerEvent
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The extension functions run their repository calls on this dispatcher.
 */
class BillerDetailsViewModel(
    internal val billPayRepository: BillPayRepository,
    internal val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val _billers = SingleLiveEvent<UiState<ArrayList<BillPaymentTransactionModel>>>()
    val billers: SingleLiveEvent<UiState<ArrayList<BillPaymentTransactionModel>>> = _billers

    private val _deleteResult = SingleLiveEvent<UiState<Unit>>()
    val deleteResult: SingleLiveEvent<UiState<Unit>> = _deleteResult

    /**
     * Both delete handlers mutate this one instance before tracking it, so each report overwrites
     * the last.
     */
    internal var deleteBillerEvent = DeleteBillerEvent()
}
