package com.renmenia.overdraft.presentation.navigator

import kotlinx.coroutines.CoroutineScope

class OverdraftNavigationLoader(private val viewModel: OverdraftNavigatorViewModel) :
    suspend (CoroutineScope) -> Any? {
    /**
     * Returns Any?, which OverdraftDestinationMapper turns into a navigation model.
     */
    override suspend fun invoke(p1: CoroutineScope) = viewModel.eligibilityUseCase.getOverdraftEligibility()
}
