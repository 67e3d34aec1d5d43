package com.renmenia.vault.logic

import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.transfer.TransferUiState
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.transferPartialFlow(viewModel: VaultTransferViewModel) {
    // Each run flips viewModel.isReverse before the message, label and amount are read, so they
    // reflect the new direction. Applying it twice restores the original direction.
    val element: suspend (TransferUiState) -> TransferUiState =
        {
            viewModel.isReverse = !viewModel.isReverse
            TransferUiState(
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
    return emit(CoroutineFunctionAdapter(element))
}
