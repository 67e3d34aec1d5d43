package com.renmenia.managecard.presentation.selectcard

import com.renmenia.managecard.domain.usecase.GetAllAccountsInvokeSuspend
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads all accounts on the use case's dispatcher
 */
internal class LoadManageCardsCoroutine(
    private val viewModel: SelectCardViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun invoke(): Any? {
        val useCase = viewModel.getAllAccountsUseCase
        // Runs the load on the use case's dispatcher, passes forceRefresh through, and returns the
        // result untyped.
        return withContext(useCase.dispatcher, GetAllAccountsInvokeSuspend(forceRefresh, useCase, null))
    }
}
