package com.renmenia.dda.presentation.tile

import com.renmenia.commonapi.domain.usecase.GetLastTransactionsInvokeSuspend
import kotlinx.coroutines.withContext

internal class LoadLastTransactionsLambda(private val viewModel: DemandDepositViewModel) {

    /**
     * Runs the use case's suspend call on the use case's own dispatcher, passing null for both
     * extra arguments.
     */
    suspend operator fun invoke() = withContext(
        viewModel.getAccountTransactionsUseCase.dispatcher,
        GetLastTransactionsInvokeSuspend(viewModel.getAccountTransactionsUseCase, null, null)
    )

}
