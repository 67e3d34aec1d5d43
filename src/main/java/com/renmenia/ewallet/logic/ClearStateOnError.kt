/*
 * Error callback that hides the wallet button by copying the state with isWalletButtonVisible
 * false. The Throwable is never read.
 */
package com.renmenia.ewallet.logic

import kotlinx.coroutines.flow.update

class ClearStateOnError(private val viewModel: EWalletViewModel) : (Throwable) -> Unit {
    override fun invoke(ignored: Throwable) {
        viewModel.mutableState.update {
            it.copy(isWalletButtonVisible = false)
        }
    }
}
