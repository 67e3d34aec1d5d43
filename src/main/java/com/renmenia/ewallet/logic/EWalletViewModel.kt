/*
 * Routes wallet intents through a channel to a single collector, and exposes the wallet UI state
 * and one-shot actions as flows. handleIntent queues each intent, and the coroutine started in
 * init passes them to IntentCollector, which reads and writes the account fields and mutableState.
 * Failed add attempts become analytics events.
 */
package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.ewallet.event.AddEWalletEvent
import com.renmenia.ewallet.presentation.EWalletIntent
import com.renmenia.ewallet.presentation.EWalletUiState
import com.renmenia.ewallet.presentation.WalletAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin

class EWalletViewModel : BaseViewModel() {
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    /**
     * Unbuffered, so each send suspends until the collector takes the intent; handleIntent
     * therefore sends from its own coroutine.
     */
    val intentChannel = Channel<EWalletIntent>()
    internal val effectChannel = Channel<WalletAction>()
    val effects: Flow<WalletAction> = effectChannel.receiveAsFlow()

    val mutableState = MutableStateFlow(EWalletUiState())
    val state: StateFlow<EWalletUiState> = mutableState.asStateFlow()

    /**
     * Empty until an InitWalletStatus intent stores them.
     */
    var accountId = ""
    var last4Pan = ""

    init {
        viewModelScope.launch {
            intentChannel.receiveAsFlow().collect(IntentCollector(this@EWalletViewModel))
        }
    }

    fun handleIntent(intent: EWalletIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * Instance shortcut that passes this view model to the companion version.
     */
    fun handleAddFailure(error: Throwable?) = handleAddFailure(this, error)

    companion object {
        // Falls back to the HTTP status when the API error carries no code
        @JvmStatic
        fun handleAddFailure(viewModel: EWalletViewModel, e: Throwable?) {
            val apiException = e as? ApiException
            // A null or non-ApiException error yields the string "null"; an ApiException with no
            // first error code and code 404 yields "404".
            val code = apiException?.firstError?.code ?: apiException?.code.toString()
            viewModel.trackEvent(AddEWalletEvent().apply {
                this.attempted = true
                this.code = code
                results = "failed"
            })
        }
    }
}
