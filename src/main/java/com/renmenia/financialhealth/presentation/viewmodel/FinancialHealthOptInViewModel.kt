/*
 * Saves the user's opt-in choice and exposes the result as a read-only event for the view to
 * observe.
 */
package com.renmenia.financialhealth.presentation.viewmodel

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.financialhealth.usecase.FinancialHealthInteractor
import com.renmenia.financialhealth.usecase.invoke
import kotlinx.coroutines.withContext

class FinancialHealthOptInViewModel(private val financialHealthSetOptInUseCase: FinancialHealthInteractor) :
    BaseViewModel() {

    private val optInResultMutable = SingleLiveEvent<UiState<String>>()
    val optInResult: SingleLiveEvent<UiState<String>> get() = optInResultMutable

    /**
     * Runs the interactor's invoke on the interactor's own dispatcher. The block yields a redirect
     * url, an empty string or a failure, and it is handed to launchWithLiveData together with the
     * mutable event.
     */
    fun setOptInResult(optedIn: Boolean) {
        launchWithLiveData(block = {
            withContext(financialHealthSetOptInUseCase.dispatcher) { financialHealthSetOptInUseCase.invoke(optedIn) }
        }, optInResultMutable)
    }
}
