/*
 * Intents sent through handleIntents pass through a one-slot channel, and each is turned into a
 * flow of reducer functions. A scan step applies those reducers to the running UI state starting
 * from a default VaultAboutUiState. Equal consecutive states are dropped, and the result is shared
 * eagerly in viewModelScope, replaying the latest state to new collectors. Effects travel
 * separately over a rendezvous channel exposed as stateFlow, and both channels are closed in
 * onCleared.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.enroll.VaultAboutEffect
import com.renmenia.vault.presentation.enroll.VaultAboutIntent
import com.renmenia.vault.presentation.enroll.VaultAboutUiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class VaultAboutViewModel(
    val vaultUseCase: VaultUseCase,
    val getTermsUseCase: GetTermsUseCase,
    val getAvailableBalanceUseCase: GetAvailableBalanceUseCase
) : BaseViewModel() {

    var isLoading: Boolean = false
    val pageSize = 5
    var text: String = ""

    /**
     * With capacity one and DROP_OLDEST, send never suspends; an intent not yet taken is discarded
     * when a newer one arrives.
     */
    val intentChannel = Channel<VaultAboutIntent>(1, BufferOverflow.DROP_OLDEST)
    /**
     * Rendezvous, so a sender suspends until a stateFlow collector receives the effect.
     */
    val stateChannel = Channel<VaultAboutEffect>(Channel.RENDEZVOUS)
    /**
     * receiveAsFlow hands each effect to only one collector.
     */
    val stateFlow = stateChannel.receiveAsFlow()

    // Each intent yields reducers that are applied in turn to the current state.
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: SharedFlow<VaultAboutUiState> = intentChannel.receiveAsFlow()
        .flatMapLatest {
            // flatMapLatest cancels the previous intent's reducer flow as soon as a new intent
            // arrives.
            when (it) {
                is VaultAboutIntent.Idle -> handleIdle()
                is VaultAboutIntent.StartVault -> handleStartVault(it)
            }
        }
        .scan(VaultAboutUiState()) { currentState, reducer ->
            reducer(currentState)
        }
        .distinctUntilChanged()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * The partial flow is built only when this flow is collected, so each intent gets a fresh
     * instance.
     */
    private fun handleIdle(): Flow<suspend (VaultAboutUiState) -> VaultAboutUiState> = flow {
        VaultAboutPartialFlow(this@VaultAboutViewModel).collect(this)
    }

    private fun handleStartVault(
        intent: VaultAboutIntent.StartVault
    ): Flow<suspend (VaultAboutUiState) -> VaultAboutUiState> = flow {
        AboutPartialUiFlow(this@VaultAboutViewModel, intent).collect(this)
    }

    override fun onCleared() {
        super.onCleared()
        stateChannel.close()
        intentChannel.close()
    }

    /**
     * Sending from a launched coroutine means the intent is queued asynchronously, after this call
     * returns.
     */
    fun handleIntents(intent: VaultAboutIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
