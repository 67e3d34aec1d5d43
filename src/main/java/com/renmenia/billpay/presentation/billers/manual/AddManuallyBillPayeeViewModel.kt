package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.billpay.event.AddBillerEvent
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.repository.TransactionRepository
import kotlinx.coroutines.CoroutineDispatcher

class AddManuallyBillPayeeViewModel(
    val billPayRepository: BillPayRepository,
    val zipcodeRepository: TransactionRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val saveState: SingleLiveEvent<UiState<Payee>> = SingleLiveEvent()
    /**
     * Same instance as saveState, so observers of either see every posted value.
     */
    val saveResult: SingleLiveEvent<UiState<Payee>> = saveState
    /**
     * Mutated in place by the success and failure actions before each publish.
     */
    var addBillerEvent = AddBillerEvent()

    val zipLocationState: SingleLiveEvent<Pair<String, String>?> = SingleLiveEvent()
    /**
     * Same instance as zipLocationState; null means the lookup found no usable match.
     */
    val zipLocation: SingleLiveEvent<Pair<String, String>?> = zipLocationState

}
