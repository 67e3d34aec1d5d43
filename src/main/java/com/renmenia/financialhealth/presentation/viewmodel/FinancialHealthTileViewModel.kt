/*
 * Loads the tile's opt-in flow result, an ApiResult carrying either a redirect url or an empty
 * string, and publishes it through a read-only event that the tile observes.
 */
package com.renmenia.financialhealth.presentation.viewmodel

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.financialhealth.usecase.FinancialHealthGetOptInUseCase
import com.renmenia.financialhealth.usecase.getOptInFlowResult
import kotlinx.coroutines.withContext

class FinancialHealthTileViewModel(
    private val financialHealthGetOptInFlowUseCase: FinancialHealthGetOptInUseCase,
    val sessionCache: SharedPrefsStore
) : BaseViewModel() {
    private val optInFlowResultMutable = SingleLiveEvent<UiState<String>>()
    val optInFlowResult: SingleLiveEvent<UiState<String>> get() = optInFlowResultMutable
    var flowState = 0

    /**
     * Switches to the use case's dispatcher before calling getOptInFlowResult, so the summary and
     * url requests run there. launchWithLiveData is given the mutable event that receives the
     * result.
     */
    fun getOptInResult() {
        launchWithLiveData(block = {
            withContext(financialHealthGetOptInFlowUseCase.dispatcher) { financialHealthGetOptInFlowUseCase.getOptInFlowResult() }
        }, optInFlowResultMutable)
    }
}
