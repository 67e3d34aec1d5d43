/*
 * Adds a manually entered bill payee and resolves the city and state for a zip code. Saving runs
 * AddManuallyPayeeContinuation through launchTransformed, with PayeeAddressUpdater turning the
 * response into the payee. ShowSuccessAction or ShowFailureAction then records the outcome in the
 * shared addBillerEvent.
 */
package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.billpay.event.AddBillerEvent
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.repository.TransactionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddManuallyBillPayeeViewModel(
    val billPayRepository: BillPayRepository,
    val zipcodeRepository: TransactionRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val saveState: SingleLiveEvent<UiState<Payee>> = SingleLiveEvent()
    /**
     * Same object as saveState, not a copy.
     */
    val saveResult: SingleLiveEvent<UiState<Payee>> = saveState
    /**
     * Reused across saves. Each outcome action overwrites its results and code before tracking it.
     */
    var addBillerEvent = AddBillerEvent()

    val zipLocationState: SingleLiveEvent<Pair<String, String>?> = SingleLiveEvent()
    val zipLocation: SingleLiveEvent<Pair<String, String>?> = zipLocationState

    /** Adds [payee] (entered by its address); the added payee or the failure goes to [saveResult]. */
    fun saveManuallyPayee(payee: Payee) {
        launchTransformed(
            { AddManuallyPayeeContinuation(this@AddManuallyBillPayeeViewModel, payee).invoke() },
            saveState,
            onSuccess = ShowSuccessAction(this),
            onError = { ShowFailureAction(this).invoke(UiState.ErrorState(it)) },
            transform = PayeeAddressUpdater(payee)
        )
    }

    /** Looks the city and state of [zipCode] up; they go to [zipLocation]. */
    fun lookupLocationByZip(zipCode: String) {
        // The continuation does not switch threads itself, so the repository query runs on
        // dispatcher here. Failures go to handleError.
        launch(::handleError) { withContext(dispatcher) { LookupLocationByZipContinuation(this@AddManuallyBillPayeeViewModel, zipCode).invoke() } }
    }

    fun publishAddBillerEvent(event: AddBillerEvent) = trackEvent(event)

}
