/*
 * Emits one reducer that, when applied, flips the view model's isReverse flag and builds a new
 * transfer state. The reducer takes account names from the previous state and every other value
 * from the view model.
 */
package com.renmenia.vault.logic

import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<suspend (VaultTransferUiState) -> VaultTransferUiState>.transferPartialFlow(viewModel: VaultTransferViewModel) {
    // The flip happens when the reducer runs, not when it is emitted. The title resource follows
    // the new flag, and the last field is always false.
    val element: suspend (VaultTransferUiState) -> VaultTransferUiState =
        {
            viewModel.isReverse = !viewModel.isReverse
            VaultTransferUiState(
                viewModel.getMessageRes(),
                if (viewModel.isReverse) StringRes.reversedTransferRes else StringRes.defaultTransferRes,
                viewModel.getActionLabel(),
                viewModel.formatAmount(),
                it.toAccountName,
                it.fromAccountName,
                viewModel.isOverLimitWarning(),
                false,
            )
        }
    return emit(element)
}
