/*
 * Failure callback that launches a coroutine to send Dismiss, then calls handleAddFailure with no
 * error. The send is not awaited, so the failure handling can run before Dismiss is delivered.
 */
package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.ewallet.presentation.WalletAction
import kotlinx.coroutines.launch

class Failure1Launcher(private val viewModel: EWalletViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.effectChannel.send(WalletAction.Dismiss) }
        viewModel.handleAddFailure(error = null)
    }
}
