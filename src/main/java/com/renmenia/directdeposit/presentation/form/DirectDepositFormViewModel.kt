/*
 * Loads the manual deposit form and publishes its text as a one-shot UI state that observers read
 * through manualForm.
 */
package com.renmenia.directdeposit.presentation.form

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.directdeposit.domain.usecase.GetManualFormContinuation
import com.renmenia.directdeposit.domain.usecase.GetManualFormDependencies
import kotlinx.coroutines.withContext

class DirectDepositFormViewModel(
    private val getManualFormUseCase: GetManualFormDependencies
) : BaseViewModel() {

    private val _manualFormResult = SingleLiveEvent<UiState<String>>()
    val manualForm: SingleLiveEvent<UiState<String>> = _manualFormResult

    fun loadManualForm() {
        // launchTransformed posts the transformed success into _manualFormResult, so a null output
        // reaches observers as an empty string rather than null.
        launchTransformed(
            {
                // Runs the use case on the dispatcher it carries, so the caller's coroutine
                // context does not choose the thread for this work.
                withContext(getManualFormUseCase.dispatcher) {
                    GetManualFormContinuation(getManualFormUseCase).invoke()
                }
            },
            _manualFormResult,
            transform = { response ->
                response.output.orEmpty()
            }
        )
    }

}
