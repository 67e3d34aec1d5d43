/*
 * Loads debit card data through the view model's cards and accounts use case, running the call on
 * that use case's dispatcher.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.usecase.DebitCardsDataCoroutine
import kotlinx.coroutines.withContext

suspend fun loadDebitCardsData(viewModel: LinkAccountDashboardViewModel) = withContext(
    viewModel.manageCardsAndAccountsUseCase.dispatcher
) { DebitCardsDataCoroutine(viewModel.manageCardsAndAccountsUseCase)() }
