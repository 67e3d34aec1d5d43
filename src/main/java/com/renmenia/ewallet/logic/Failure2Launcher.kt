/*
 * Failure callback that launches the send of Retry in viewModelScope, then calls handleAddFailure
 * with a null error. handleAddFailure does not wait for the send to finish.
 */
package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.ewallet.presentation.WalletAction
import kotlinx.coroutines.launch

internal class Failure2Launcher(private val viewModel: EWalletViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.effectChannel.send(WalletAction.Retry) }
        viewModel.handleAddFailure(error = null)
    }
}
