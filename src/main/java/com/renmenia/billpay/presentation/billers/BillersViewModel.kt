/*
 * Loads the customer's bill payees from the repository and publishes the outcome as a UI state.
 * getPayeeList runs the repository call on the injected dispatcher and passes it to the base
 * class's launchTransformed with PayeeListExtractor, which fills mutableBillers.
 */
package com.renmenia.billpay.presentation.billers

import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BillersViewModel(private val billPayRepository: BillPayRepository, private val dispatcher: CoroutineDispatcher) :
    BaseViewModel() {

    private val mutableBillers = SingleLiveEvent<UiState<ArrayList<Payee>>>()
    /**
     * Same event object as mutableBillers, so observers of billers receive whatever getPayeeList
     * posts.
     */
    val billers: SingleLiveEvent<UiState<ArrayList<Payee>>> = mutableBillers

    /** Loads the customer's payees into [billers]. */
    fun getPayeeList() {
        launchTransformed({ withContext(dispatcher) { billPayRepository.getBillPayments() } }, mutableBillers, transform = PayeeListExtractor)
    }

}
