/*
 * Turns on the loading flag in the view model state. MutableStateFlow.update retries the copy if
 * another writer changes the state in between.
 */
package com.renmenia.ewallet.logic

import kotlinx.coroutines.flow.update

class EnableStateFlag(private val viewModel: EWalletViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.update {
            it.copy(isShowLoading = true)
        }
    }
}
