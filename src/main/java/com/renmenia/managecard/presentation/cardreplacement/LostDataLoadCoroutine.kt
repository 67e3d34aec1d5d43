package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.managecard.domain.usecase.GetReportLostDataSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class LostDataLoadCoroutine(private val viewModel: CardReplacementViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Runs the report-lost data load on that use case's dispatcher and returns whatever it
        // yields.
        return withContext(viewModel.getReportLostDataUseCase.dispatcher, block = GetReportLostDataSuspend(viewModel.getReportLostDataUseCase))
    }
}
