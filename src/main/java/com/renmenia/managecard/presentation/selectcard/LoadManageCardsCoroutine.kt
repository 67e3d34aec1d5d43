package com.renmenia.managecard.presentation.selectcard

import com.renmenia.managecard.domain.usecase.invoke
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads all accounts on the use case's dispatcher
 */
internal class LoadManageCardsCoroutine(
    private val viewModel: SelectCardViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun invoke() = run {
        val useCase = viewModel.getAllAccountsUseCase
        // Runs the load on the use case's dispatcher, passes forceRefresh through, and returns its
        // result.
        withContext(useCase.dispatcher) { useCase(forceRefresh) }
    }
}
