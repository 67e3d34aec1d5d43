package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.ewallet.presentation.EWalletActionsState
import kotlinx.coroutines.launch

internal class Failure2Launcher(private val viewModel: EWalletViewModel) : (() -> Unit) {
    override fun invoke() {
        // send runs in a launched coroutine, so handleAddFailure can run before Retry arrives.
        viewModel.viewModelScope.launch { viewModel.effectChannel.send(EWalletActionsState.Retry) }
        viewModel.handleAddFailure(error = null)
    }
}
