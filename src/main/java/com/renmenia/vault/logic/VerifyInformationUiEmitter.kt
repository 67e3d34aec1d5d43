/*
 * Runs SSN verification by emitting state-reducing functions into a flow collector, in order: show
 * loading, the verification reducer, then hide loading. The verification reducer reports outcomes
 * two ways: it returns a copied UI state for the banner, and it sends navigation events on the
 * view model's event channel.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.enroll.VaultVerifyInformationUiState
import com.renmenia.vault.presentation.enroll.VaultVerifyInformationIntent
import com.renmenia.vault.presentation.enroll.VaultVerifyEvent
import kotlinx.coroutines.flow.FlowCollector

class VerifyInformationUiEmitter(
    private val viewModel: VaultVerifyInformationViewModel,
    private val enrollParams: VaultVerifyInformationIntent.Enroll
) {
    // validate ssn
    // then accept the ISIRSCERT terms
    suspend fun emit(flowCollector: FlowCollector<suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState>) {
        // Trigger loading state
        flowCollector.emit(viewModel.showLoading())

        // Execute API call
        flowCollector.emit(VerifyInformationContentUpdate(viewModel, enrollParams)::invoke)

        // Hide loading state
        flowCollector.emit(viewModel.hideLoading())
    }

    class VerifyInformationContentUpdate(
        private val viewModel: VaultVerifyInformationViewModel,
        private val enrollParams: VaultVerifyInformationIntent.Enroll
    ){
        suspend operator fun invoke(
            currentState: VaultVerifyInformationUiState,
        ): VaultVerifyInformationUiState {
            val ssn: String = enrollParams.ssn // pass ssn we captured
            when (val result = viewModel.validateSsnUseCase(ssn)) {
                is ApiResult.Success -> {
                    // Runs on every successful validation call, before isValidated is checked, so
                    // it runs whether or not the SSN matched.
                    viewModel.saveUsernameUseCase()
                    // Remaining attempts, e.g. max 3 with 1 mismatch gives 2; at 3 mismatches it
                    // gives 0.
                    val spots = result.value.maxMismatchCount - result.value.mismatchCount
                    if (result.value.isValidated == false) {
                        viewModel.eventChannel.send(VaultVerifyEvent.Back)
                        // When no attempts remain, Dismiss is sent right after Back.
                        if (spots <= 0) {
                            viewModel.eventChannel.send(VaultVerifyEvent.Dismiss)
                        }
                        // The banner shows the same remaining count that decided the Dismiss
                        // above.
                        return currentState.copy(isShowRemainValidErrorBanner = true, remainValidCount = spots)
                    } else {
                        // Terms acceptance is requested only after a validated SSN; either outcome
                        // falls through to the final return that hides the banner.
                        when (val result2 = viewModel.updateTermAcceptanceUseCase.updateTermAcceptance(
                            TermsDocument.ISIRSCERT,
                            true
                        )
                        ) {
                            is ApiResult.Failure -> {
                                viewModel.eventChannel.send(VaultVerifyEvent.Retry)
                            }

                            is ApiResult.Success -> {
                                viewModel.eventChannel.send(VaultVerifyEvent.Submit)
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    viewModel.eventChannel.send(VaultVerifyEvent.Retry)
                    // A failed validation call leaves the state, including any shown banner,
                    // unchanged.
                    return currentState
                }
            }
            return currentState.copy(isShowRemainValidErrorBanner = false)
        }
    }
}
