/*
 * Emits three state reducers in order for starting the vault from the about screen: show loading,
 * check the balance and choose a next step, then hide loading. The middle reducer returns the
 * state unchanged and reports its outcome only as an effect sent on the view model's stateChannel.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.enroll.VaultAboutEffect
import com.renmenia.vault.presentation.enroll.VaultAboutIntent
import com.renmenia.vault.presentation.enroll.VaultAboutUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AboutPartialUiFlow(private val viewModel: VaultAboutViewModel, private val params: VaultAboutIntent.StartVault) {

    suspend fun collect(collector: FlowCollector<suspend (VaultAboutUiState) -> VaultAboutUiState>) {
        // Emitted first so loading is visible while the balance call suspends.
        collector.emit(value = { it.showLoadingElement() })

        collector.emit(value = AboutUiScanCallback(viewModel, params))

        // Emitted last, so loading is hidden after every outcome of the check, including its early
        // returns.
        collector.emit(value = HideLoadingUpdate()::invoke)
    }

    internal class AboutUiScanCallback(private val viewModel: VaultAboutViewModel, private val params: VaultAboutIntent.StartVault) :
        suspend (VaultAboutUiState) -> VaultAboutUiState {
        override suspend operator fun invoke(state: VaultAboutUiState): VaultAboutUiState {
            // Stop here with a dialog or close when the balance is not positive or could not be loaded
            when (val res = viewModel.getAvailableBalanceUseCase()) {
                is ApiResult.Success -> {
                    // A successful but non-positive balance shows a dialog and skips navigation.
                    if (res.value.isPositive.not()) {
                        viewModel.stateChannel.send(VaultAboutEffect.ShowDialog)
                        return state
                    }
                }

                else -> {
                    // Any non-success result closes the screen.
                    viewModel.stateChannel.send(VaultAboutEffect.Close)
                    return state
                }
            }
            when {
                // Navigation needs both interest and no load in progress; otherwise the effect is
                // Dismiss.
                params.hasInterest && viewModel.isLoading.not() ->
                    viewModel.stateChannel.send(VaultAboutEffect.NavToVerifyPage(viewModel.text))

                else ->
                    viewModel.stateChannel.send(VaultAboutEffect.Dismiss)
            }
            // Suspends 100 ms after sending the effect and before returning.
            delay(100L)
            return state
        }
    }

}
